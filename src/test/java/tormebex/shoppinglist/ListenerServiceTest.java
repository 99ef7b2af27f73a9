/*
 * Feeds ListenerService messages from a connected watch node and reads the JSON the service sends
 * back. send wraps a JSON string in a MessageEvent and calls onMessageReceived directly. reply
 * expects exactly one message delivered to the watch and returns its "lists" array, which holds
 * lists on /shopping_lists and items on /items_list. @Before stores two lists and three items,
 * connects the watch node and creates the service; @After destroys the service before
 * disconnecting the node.
 */
package tormebex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import tormebex.shoppinglist.db.DbHelper;
import tormebex.shoppinglist.model.ShoppingItem;
import tormebex.shoppinglist.model.ShoppingList;

/** The watch asks ListenerService for lists and items and ticks items. */
@RunWith(RobolectricTestRunner.class)
public class ListenerServiceTest {

    /**
     * Each test instance gets a new Node. Only nodes passed to Wearable.connect get replies, as
     * the last test shows.
     */
    private final Node watch = new Node("watch-1");
    private DbHelper db;
    private ServiceController<ListenerService> controller;
    private ListenerService service;

    @Before
    public void storeListsAndStartTheService() {
        db = new DbHelper(RuntimeEnvironment.getApplication());
        db.insertList(new ShoppingList(0, "Groceries", "weekly", null, 0, 0));
        db.insertList(new ShoppingList(0, "Hardware", "", null, 0, 0));
        db.insertItem(new ShoppingItem(0, 1, "Milk", 2, "skimmed", false));
        db.insertItem(new ShoppingItem(0, 1, "Eggs", 12, "", true));
        db.insertItem(new ShoppingItem(0, 2, "Nails", 100, "", false));
        Wearable.connect(watch);
        // create() runs onCreate only; messages are then delivered by calling onMessageReceived
        // directly.
        controller = Robolectric.buildService(ListenerService.class).create();
        service = controller.get();
        assertTrue(service.apiClient.d());
    }

    @After
    public void stopTheService() {
        controller.destroy();
        assertFalse(service.apiClient.d());
        Wearable.disconnect(watch);
    }

    private void send(Node from, String path, String json) {
        // getBytes uses the platform's default charset.
        service.onMessageReceived(new MessageEvent(from.x(), path, json.getBytes()));
    }

    /** The one reply that reached the watch, checked to be on that path. */
    private JSONArray reply(String path) throws Exception {
        assertEquals(1, watch.received.size());
        MessageEvent reply = watch.received.get(0);
        assertEquals(path, reply.f());
        // Item replies are also held under "lists".
        return new JSONObject(new String(reply.g())).getJSONArray("lists");
    }

    @Test
    public void sendsEveryListWithItsCounts() throws Exception {
        send(watch, "/shopping_lists", "{\"command\":\"get_lists\"}");

        JSONArray lists = reply("/shopping_lists");
        assertEquals(2, lists.length());
        // Lists come newest first, so Hardware, id 2, leads.
        assertEquals(2, lists.getJSONObject(0).getInt("id"));
        assertEquals("Hardware", lists.getJSONObject(0).getString("name"));
        assertEquals(1, lists.getJSONObject(0).getInt("total_items"));
        JSONObject groceries = lists.getJSONObject(1);
        assertEquals("Groceries", groceries.getString("name"));
        assertEquals("weekly", groceries.getString("observations"));
        assertEquals(2, groceries.getInt("total_items"));
        // Groceries holds Milk and Eggs, and Eggs is the purchased one.
        assertEquals(1, groceries.getInt("purchased_items"));
    }

    @Test
    public void sendsTheItemsOfTheAskedListOnly() throws Exception {
        send(watch, "/items_list", "{\"command\":\"get_items\",\"list_id\":1}");

        JSONArray items = reply("/items_list");
        assertEquals(2, items.length());
        JSONObject milk = items.getJSONObject(0);
        // Unpurchased Milk comes before purchased Eggs.
        assertEquals(1, milk.getInt("id"));
        assertEquals("Milk", milk.getString("name"));
        assertEquals(2, milk.getInt("quantity"));
        assertEquals("skimmed", milk.getString("observations"));
        assertFalse(milk.getBoolean("purchased"));
        assertEquals("Eggs", items.getJSONObject(1).getString("name"));
    }

    @Test
    public void savesATickedItemAndRefreshesTheOpenScreens() throws Exception {
        MainActivity main = Screens.launch();
        Activity list = Screens.open(main, 1);

        send(watch, "/items_list", "{\"command\":\"update_item\",\"list_id\":1,\"item_id\":1,\"purchased\":true}");
        // Runs the tasks queued on the main looper before the screens are checked.
        shadowOf(Looper.getMainLooper()).idle();

        ShoppingItem milk = db.getItem(1);
        // Only the purchased flag changes; the name, quantity and observations are kept.
        assertTrue(milk.isPurchased());
        assertEquals("Milk", milk.getName());
        assertEquals(2, milk.getQuantity());
        assertEquals("skimmed", milk.getObservations());
        // The service answers an update with the list's refreshed items.
        JSONArray items = reply("/items_list");
        assertEquals(2, items.length());
        assertTrue(items.getJSONObject(0).getBoolean("purchased"));
        // Groceries now has both Milk and Eggs purchased, so the count is 2.
        assertEquals("2", Screens.text(Screens.row(main, R.id.lstShoppingLists, 1), R.id.lblNumPurchased));
        // With both items purchased, sorting by name puts Eggs first.
        assertEquals("Eggs (x12)", Screens.text(Screens.row(list, R.id.lstItems, 0), R.id.lblItem));
    }

    @Test
    public void answersNothingToABadRequestOrToANodeThatIsNotConnected() {
        // Unparseable JSON, a missing command, get_items without list_id, an unknown command and
        // an unknown path each get no reply.
        send(watch, "/shopping_lists", "not json");
        send(watch, "/shopping_lists", "{\"list_id\":1}");
        send(watch, "/shopping_lists", "{\"command\":\"get_items\"}");
        send(watch, "/items_list", "{\"command\":\"delete_item\",\"list_id\":1}");
        send(watch, "/other", "{\"command\":\"get_lists\"}");
        assertTrue(watch.received.isEmpty());

        Node gone = new Node("watch-2");
        // watch-2 was never connected, so nothing reaches it or the watch.
        send(gone, "/shopping_lists", "{\"command\":\"get_lists\"}");
        assertTrue(gone.received.isEmpty());
        assertTrue(watch.received.isEmpty());
    }
}
