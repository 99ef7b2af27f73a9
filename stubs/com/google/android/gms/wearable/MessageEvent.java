// Stand-in for the Wearable data layer of Google Play services (not served here) and the paired watch.
package com.google.android.gms.wearable;

/**
 * A plain class here; the real MessageEvent is an interface.
 */
public class MessageEvent {

    private final String sourceNodeId;
    private final String path;
    private final byte[] data;

    public MessageEvent(String sourceNodeId, String path, byte[] data) {
        this.sourceNodeId = sourceNodeId;
        this.path = path;
        this.data = data;
    }

    /** The sender's node id. */
    public String e() {
        return sourceNodeId;
    }

    /** The path. */
    public String f() {
        return path;
    }

    /** The payload. */
    public byte[] g() {
        return data;
    }
}
