// Stand-in for the Google Mobile Ads ad request (AdRequest): an empty value made by e.a().
package com.google.android.gms.ads;

public final class c {
}
