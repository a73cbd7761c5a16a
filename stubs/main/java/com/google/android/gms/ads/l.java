// Stand-in for the ads SDK's full-screen content callback: a subclass overrides the events it
// wants. The stand-in's ads report b() when shown, d() when dismissed and a(a_2) when a show fails.
package com.google.android.gms.ads;

public abstract class l {
    public void a() {
    }

    public void b() {
    }

    public void d() {
    }

    public void a(a_2 error) {
    }
}
