// Stand-in for Google Mobile Ads (Google Play services, not served here): it serves no ad.
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard banner. */
    public static final AdSize g = new AdSize();
}
