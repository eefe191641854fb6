// Stand-in for the Google Mobile Ads interstitial (InterstitialAd). It never loads an ad: isLoaded()
// answers false, so the app goes straight on. Only a test's own call setLoaded(true) marks it
// loaded; then show() reports the ad closed to the listener's onAdClosed() at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Unused: no ad is requested. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** No ad comes. */
    public void loadAd(AdRequest request) {
    }

    /** A loaded ad is used up and reported closed at once. */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdClosed();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** For tests only: marks the ad loaded or not. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
