// Stand-in for Google Play services (not served here): only what com.google.android.gms.wearable.internal.l1 uses.
package com.google.android.gms.wearable.internal;

final class s2 {

    s2(g3 call) {
    }
}
