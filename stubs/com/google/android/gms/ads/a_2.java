// Stand-in for the Google Mobile Ads ad listener (AdListener), under the name the app's code calls.
// The stand-in never has an ad, so nothing calls a() or a(int); c() is called only when a test has
// marked an interstitial loaded and the app shows it (see h).
package com.google.android.gms.ads;

public abstract class a_2 {

    /** An ad was loaded. */
    public void a() {
    }

    /** The ad was closed. */
    public void c() {
    }

    /** Loading failed with this error code. */
    public void a(int errorCode) {
    }
}
