// Stand-in for Google Play services (not served here).
package com.google.android.gms.common.api;

/** An API of Google Play services. */
public final class a_2 {

    /** A client of an API. */
    public interface b_2 {
    }
}
