// Stand-in for Google Play services (not served here): only what com.google.android.gms.wearable.internal.l1 uses.
package com.google.android.gms.wearable.internal;

interface h1 {

    void a(s2 callback, String path, String nodeId, byte[] data);
}
