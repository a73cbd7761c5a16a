// Stand-in for the ads SDK's rewarded-ad load callback: the loaded ad, or the load error.
package com.google.android.gms.ads.f0;

import com.google.android.gms.ads.m;

public abstract class c_2 {
    public abstract void a(b_2 ad);

    public abstract void a(m error);
}
