// Stand-in for the Wearable data layer of Google Play services (not served here) and the paired watch.
package com.google.android.gms.wearable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A watch. What the phone sends to it while it is connected arrives in received. */
public class Node {

    /**
     * No display name or nearby flag, unlike the real Node.
     */
    private final String id;
    public final List<MessageEvent> received = new CopyOnWriteArrayList<>();

    public Node(String id) {
        this.id = id;
    }

    /** The node id. */
    public String x() {
        return id;
    }
}
