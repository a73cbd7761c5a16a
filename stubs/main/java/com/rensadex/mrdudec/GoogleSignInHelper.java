// Stand-in for the Play Games sign-in and achievements service: silent sign-in signs in a local
// player, unlocks of a signed-in player are recorded, showAchievements logs them (tag
// "GoogleSignInHelper"). There is no sign-in UI, so no activity result is its own.
package com.rensadex.mrdudec;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInHelper {
    private static final String TAG = "GoogleSignInHelper";

    private boolean signedIn;
    private final Set<String> unlocked = new LinkedHashSet<>();

    public GoogleSignInHelper(Activity activity) {
    }

    public void signInSilently() {
        signedIn = true;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void unlockAchievement(String id) {
        if (signedIn) {
            unlocked.add(id);
            Log.i(TAG, "unlocked " + id);
        }
    }

    public void showAchievements() {
        Log.i(TAG, "achievements " + unlocked);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
