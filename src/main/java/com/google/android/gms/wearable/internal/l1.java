/*
 * Holds a path, a node id and a byte array for a g3 call on the given client. When the call runs,
 * it casts the api to t2 and passes the three values, with an s2 wrapping this call, to the h1
 * from x(). a(Status) builds the result as an m1 of that status and -1.
 */
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;

final class l1 extends g3 {
    private final byte[] data;
    private final String nodeId;
    private final String path;

    l1(k1 owner, com.google.android.gms.common.api.f client, String path, String nodeId, byte[] data) {
        super(client);
        this.path = path;
        this.nodeId = nodeId;
        this.data = data;
    }

    @Override
    protected final com.google.android.gms.common.api.j a(Status status) {
        return new m1(status, -1);
    }

    @Override
    protected final void a(com.google.android.gms.common.api.a_2.b_2 api) {
        t2 service = (t2) api;
        ((h1) service.x()).a(new s2(this), path, nodeId, data);
    }

}
