// Stand-in for Google Mobile Ads (Google Play services, not served here): it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Nothing to set up here, so initialisation completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; Google's initialize completes asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
