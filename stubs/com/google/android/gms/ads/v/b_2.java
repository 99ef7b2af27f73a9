// Stand-in for Google Mobile Ads (not served here): only what com.google.android.gms.ads.v.d uses.
package com.google.android.gms.ads.v;

public class b_2 {
}
