// Stand-in for Google Play services (not served here).
package com.google.android.gms.common.api;

/** The result of a call. */
public interface j {
}
