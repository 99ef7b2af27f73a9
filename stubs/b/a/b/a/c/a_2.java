// Stand-in for Google Mobile Ads (not served here): only what com.google.android.gms.internal.ads.l1 uses.
package b.a.b.a.c;

public interface a_2 {
}
