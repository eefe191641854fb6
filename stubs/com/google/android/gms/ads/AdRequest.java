// Stand-in for the Google Mobile Ads ad request (AdRequest): an empty value made by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {

    /** Builds an empty request. */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
