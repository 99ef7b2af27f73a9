// Stand-in for Google Mobile Ads (Google Play services, not served here): it serves no ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Called when an ad has loaded. */
    public void d() {
    }
}
