// Stand-in for the ads SDK's rewarded ad: a load succeeds, answering later on the main thread's
// queue as the SDK's network load does; showing it reports the reward to the listener, then the
// dismissal (callback b(), then d()). An ad shows once; a second show reports a show error and no
// reward.
package com.google.android.gms.ads.f0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;

public class b_2 {
    private l callback;
    private boolean shown;

    public static void a(Activity activity, String adUnitId, f request, c_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new b_2()));
    }

    public void a(l callback) {
        this.callback = callback;
    }

    /** Shows the ad. */
    public void a(Activity activity, RewardListener listener) {
        if (shown) {
            callback.a(new com.google.android.gms.ads.a_2());
            return;
        }
        shown = true;
        listener.onReward(new RewardItem());
        callback.b();
        callback.d();
    }
}
