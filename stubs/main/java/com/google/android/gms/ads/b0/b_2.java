// Stand-in for the ads SDK's interstitial load callback: the loaded ad, or the load error.
package com.google.android.gms.ads.b0;

import com.google.android.gms.ads.m;

public abstract class b_2 {
    public abstract void a(a_2 ad);

    public abstract void a(m error);
}
