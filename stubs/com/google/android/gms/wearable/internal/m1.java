// Stand-in for Google Play services (not served here): only what com.google.android.gms.wearable.internal.l1 uses.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;

final class m1 implements com.google.android.gms.common.api.j {

    m1(Status status, int requestId) {
    }
}
