// Stand-in for Firebase Analytics: logEvent writes each event to the Android log (tag
// "FirebaseAnalytics"), as its name followed by the parameters if any, e.g. "end_game {count_score=42}".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    @SuppressWarnings("deprecation")
    public void logEvent(String name, Bundle params) {
        String message = name;
        if (params != null && !params.isEmpty()) {
            Map<String, Object> values = new TreeMap<>();
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
            message += " " + values;
        }
        Log.i("FirebaseAnalytics", message);
    }
}
