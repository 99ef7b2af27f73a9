// Stand-in for Google Mobile Ads (Google Play services, not served here): it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that never receives an ad: every load fails with "no fill". */
public class AdView extends View {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always fails at once with no fill; Google's AdView fetches ads asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }
}
