// Stand-in for the ads SDK's interstitial ad: a load succeeds, answering later on the main thread's
// queue as the SDK's network load does; showing it logs "interstitial shown" (tag "Ads") and
// dismisses it at once (callback b(), then d()). An ad shows once; a second show reports a show error.
package com.google.android.gms.ads.b0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;

public class a_2 {
    private l callback;
    private boolean shown;

    public static void a(Activity activity, String adUnitId, f request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new a_2()));
    }

    public void a(l callback) {
        this.callback = callback;
    }

    /** Shows the ad. */
    public void a(Activity activity) {
        if (shown) {
            callback.a(new com.google.android.gms.ads.a_2());
            return;
        }
        shown = true;
        Log.i("Ads", "interstitial shown");
        callback.b();
        callback.d();
    }
}
