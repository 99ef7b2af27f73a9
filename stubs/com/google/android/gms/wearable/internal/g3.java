// Stand-in for Google Play services (not served here): only what com.google.android.gms.wearable.internal.l1 uses.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;

abstract class g3 {

    g3(com.google.android.gms.common.api.f client) {
    }

    protected abstract com.google.android.gms.common.api.j a(Status status);

    protected abstract void a(com.google.android.gms.common.api.a_2.b_2 api);
}
