/*
 * Holds seven public int constants, s1 through s7, with consecutive values, so other code can
 * refer to them by name.
 */
package com.google.android.gms.ads.s;

public final class a_2 {
    public static final int s1 = 0x7f0c0047;
    public static final int s2 = 0x7f0c0048;
    public static final int s3 = 0x7f0c0049;
    public static final int s4 = 0x7f0c004a;
    public static final int s5 = 0x7f0c004b;
    public static final int s6 = 0x7f0c004c;
    public static final int s7 = 0x7f0c004d;
}
