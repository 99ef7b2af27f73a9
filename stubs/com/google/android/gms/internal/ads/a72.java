// Stand-in for Google Mobile Ads (not served here): only what com.google.android.gms.internal.ads.o00 uses.
package com.google.android.gms.internal.ads;

public class a72 {
    public boolean j;
}
