// Stand-in for Google Play services (not served here).
package com.google.android.gms.common;

/**
 * Empty here; the real ConnectionResult carries an error code.
 */
public final class ConnectionResult {
}
