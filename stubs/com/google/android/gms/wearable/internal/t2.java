// Stand-in for Google Play services (not served here): only what com.google.android.gms.wearable.internal.l1 uses.
package com.google.android.gms.wearable.internal;

abstract class t2 implements com.google.android.gms.common.api.a_2.b_2 {

    abstract h1 x();
}
