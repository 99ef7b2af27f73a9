// Stand-in for the Wearable data layer of Google Play services (not served here) and the paired watch.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.a_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Wearable {

    /** The Wearable API, handed to GoogleApiClient.Builder.addApi. */
    public static final a_2 c = new a_2();

    /** The nodes (watches) connected to this phone now. */
    static final List<Node> connectedNodes = new CopyOnWriteArrayList<>();

    /** The message client. */
    public static MessageClient a(Context context) {
        // The context is ignored.
        return new MessageClient();
    }

    /** The node client. */
    public static NodeClient b(Context context) {
        return new NodeClient();
    }

    /** A watch pairs with this phone. */
    public static void connect(Node node) {
        // The real Wearable has no such call; adding a node twice lists it twice.
        connectedNodes.add(node);
    }

    /** A watch goes out of reach. */
    public static void disconnect(Node node) {
        connectedNodes.remove(node);
    }
}
