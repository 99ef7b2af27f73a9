// Stand-in for Google Mobile Ads (Google Play services, not served here): it serves no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
