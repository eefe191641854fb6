// Stand-in for the Google Mobile Ads interstitial (InterstitialAd). It never loads an ad: a.a()
// (is loaded) answers false, so the app goes straight on. Only a test's own call a.b(true) marks it
// loaded; then a() (show) reports the ad closed to the listener's c() at once.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public final Status a = new Status();
    private a_2 listener;

    public h(Context context) {
    }

    /** Set the ad unit id: unused, no ad is requested. */
    public void a(String adUnitId) {
    }

    /** Set the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Load: no ad comes. */
    public void a(c request) {
    }

    /** Show: a loaded ad is used up and reported closed at once. */
    public void a() {
        if (a.loaded) {
            a.loaded = false;
            listener.c();
        }
    }

    /** Whether an ad is loaded. */
    public static final class Status {
        boolean loaded;

        /** Is loaded. */
        public boolean a() {
            return loaded;
        }

        /** For tests only: marks the ad loaded or not. */
        public void b(boolean loaded) {
            this.loaded = loaded;
        }
    }
}
