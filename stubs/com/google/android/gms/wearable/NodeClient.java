// Stand-in for the Wearable data layer of Google Play services (not served here) and the paired watch.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class NodeClient {

    /** The nodes connected now. */
    public Task<List<Node>> g() {
        return new Task<List<Node>>(new ArrayList<>(Wearable.connectedNodes));
    }
}
