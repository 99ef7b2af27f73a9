// Stand-in for Google Mobile Ads (Google Play services, not served here): it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

/** The interstitial ad. No ad is ever served, so it never loads and is never shown. */
public class i {

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Requests an ad; none is served. */
    public void a(AdRequest adRequest) {
    }

    /** Whether an ad has loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void c() {
    }
}
