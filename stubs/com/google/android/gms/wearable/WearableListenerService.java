// Stand-in for the Wearable data layer of Google Play services (not served here) and the paired watch.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The host hands the messages from the watch to onMessageReceived; it does not bind. */
public abstract class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Null here; the real service returns its binder.
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
