/*
 * Answers requests from a paired wearable. Each message carries a JSON body with a "command", and
 * the path plus that command decide whether to reply with all shopping lists or with one list's
 * items. Replies are built from DbHelper queries, serialized to JSON and sent back only to the
 * node the request came from. An "update_item" command first writes the purchased flag and sends a
 * local "refresh_items" broadcast so open screens reload, then returns the list's items. A
 * GoogleApiClient is built in onCreate and guarded in onDestroy, and its callbacks have no bodies.
 */
package tormebex.shoppinglist;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.Vector;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tormebex.shoppinglist.db.DbHelper;
import tormebex.shoppinglist.model.ShoppingItem;
import tormebex.shoppinglist.model.ShoppingList;

public class ListenerService extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built in onCreate; onDestroy checks it for null before using it.
     */
    GoogleApiClient apiClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service for connection and failure callbacks; the three overrides below
        // are empty, so no connection outcome changes behaviour.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Wearable.c);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient = builder.a();
        if (!apiClient.d()) {
            apiClient.a();
        }
    }

    @Override
    public void onDestroy() {

        if (apiClient != null && apiClient.d()) apiClient.b();
        super.onDestroy();

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    // Answers the wearable's requests for lists and items
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        String path = messageEvent.f();
        // These bytes are decoded with the platform default charset. The text must be a JSON
        // object with a string "command"; if parsing fails, requestType stays null and the return
        // below drops the message without a reply.
        String message = new String(messageEvent.g());
        JSONObject jsonObj = null;
        String requestType = null;

        try {
            jsonObj = new JSONObject(message);
            requestType = jsonObj.getString("command");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (requestType == null) return;

        // Any other path gets no reply; on "/shopping_lists" only "get_lists" is answered.
        switch (path) {

            case "/shopping_lists":

                switch (requestType) {
                    case "get_lists":
                        sendShoppingLists(messageEvent);
                        break;
                }

                break;

            case "/items_list":

                // Stays 0 when "list_id" is missing or not an int, so the reply then holds the
                // items stored under list id 0 instead of failing.
                int listId = 0;

                switch (requestType) {

                    case "get_items":

                        try {
                            listId = jsonObj.getInt("list_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;

                    // Builds a partial ShoppingItem carrying only id and purchased, which is all
                    // updatePurchased writes. The broadcast below is sent even if parsing failed,
                    // and the current items are still returned afterwards.
                    case "update_item":
                        try {
                            listId = jsonObj.getInt("list_id");
                            int itemId = jsonObj.getInt("item_id");
                            boolean purchased = jsonObj.getBoolean("purchased");
                            DbHelper db = new DbHelper(getApplicationContext());
                            ShoppingItem mItem = new ShoppingItem();
                            mItem.setId(itemId);
                            mItem.setPurchased(purchased);
                            db.updatePurchased(mItem);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent("refresh_items");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                        break;

                    // Unknown commands return here, so sendListItems is skipped.
                    default:
                        return;
                }

                sendListItems(messageEvent, listId);
                break;
        }

    }

    /**
     * Sends every list, newest first as getAllLists orders them, as one JSON object under the key
     * "lists", on the same path the request used.
     */
    private void sendShoppingLists(MessageEvent messageEvent) {

        DbHelper db = new DbHelper(getApplicationContext());
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String fromNodeId = messageEvent.e();
        Vector<ShoppingList> lists = db.getAllLists();

        if (lists != null) {

            for (ShoppingList list : lists) {
                jsonArray.put(list.toJson());
            }

            try {
                jsonObj.put("lists", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendMessage(fromNodeId, "/shopping_lists", jsonObj.toString());

        }

    }

    /**
     * Items arrive with not-purchased ones first, because sortByNotPurchased is true. They are
     * wrapped under the key "lists", the same key list replies use.
     */
    private void sendListItems(MessageEvent messageEvent, int listId) {

        DbHelper db = new DbHelper(getApplicationContext());
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String fromNodeId = messageEvent.e();
        Vector<ShoppingItem> items = db.getItemsForList(listId, true);

        if (items != null) {

            for (ShoppingItem item : items) {
                jsonArray.put(item.toJson());
            }

            try {
                jsonObj.put("lists", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendMessage(fromNodeId, "/items_list", jsonObj.toString());

        }

    }

    /**
     * Waits synchronously for the node collection, then sends the message bytes only to the node
     * whose id equals nodeId; if none matches, nothing is sent. Execution and interruption errors
     * are printed and swallowed, so the caller never learns of a failed send.
     */
    private void sendMessage(String nodeId, String path, String message) {

        try {

            for (Node node : Tasks.await(Wearable.b(getApplicationContext()).g())) {

                if (node.x().equals(nodeId))
                    Wearable.a(getApplicationContext()).a(node.x(), path, message.getBytes());

            }

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

}
