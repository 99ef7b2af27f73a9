// Stand-in for the Wearable data layer of Google Play services (not served here) and the paired watch.
package com.google.android.gms.wearable;

public class MessageClient {

    /** This phone's node id, the sender of the messages it sends. */
    private static final String LOCAL_NODE_ID = "phone";

    /** Sends a message; it arrives only at a connected node with that id. */
    public void a(String nodeId, String path, byte[] data) {
        // No result task; the real sendMessage gives one that fails for an unknown node.
        for (Node node : Wearable.connectedNodes) {
            if (node.x().equals(nodeId)) node.received.add(new MessageEvent(LOCAL_NODE_ID, path, data));
        }
    }
}
