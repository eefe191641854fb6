// Stand-in for the Google Mobile Ads ad listener (AdListener). The stand-in never has an ad, so
// nothing calls onAdLoaded() or onAdFailedToLoad(int); onAdClosed() is called only when a test has
// marked an interstitial loaded and the app shows it (see InterstitialAd).
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** Loading failed with this error code. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
