// Stand-in for the Google Mobile Ads request builder (AdRequest.Builder): a() builds an empty request.
package com.google.android.gms.ads;

public final class e {

    public c a() {
        return new c();
    }
}
