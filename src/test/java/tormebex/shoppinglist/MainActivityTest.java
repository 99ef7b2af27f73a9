/*
 * Stores two lists, one holding three items of which one is purchased, launches MainActivity and
 * checks that the rows show newest first with their item counts and bag icons.
 */
package tormebex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tormebex.shoppinglist.db.DbHelper;
import tormebex.shoppinglist.model.ShoppingItem;
import tormebex.shoppinglist.model.ShoppingList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsEveryListNewestFirstWithItsCounts() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.insertList(new ShoppingList(0, "Groceries", "weekly", null, 0, 0));
        db.insertList(new ShoppingList(0, "Hardware", "", null, 0, 0));
        db.insertItem(new ShoppingItem(0, 1, "Milk", 2, "", true));
        db.insertItem(new ShoppingItem(0, 1, "Eggs", 12, "", false));
        db.insertItem(new ShoppingItem(0, 1, "Bread", 1, "", false));

        MainActivity main = Screens.launch();

        ListView lists = main.findViewById(R.id.lstShoppingLists);
        assertEquals(2, lists.getCount());
        // Hardware was stored last, so it is row 0; with no items it shows 0 and the empty bag
        // icon.
        View hardware = Screens.row(main, R.id.lstShoppingLists, 0);
        assertEquals("Hardware", Screens.text(hardware, R.id.lblName));
        assertEquals("0", Screens.text(hardware, R.id.lblNumItems));
        assertEquals(R.drawable.img_bag_empty, shadowOf(((android.widget.ImageView) hardware.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
        View groceries = Screens.row(main, R.id.lstShoppingLists, 1);
        assertEquals("Groceries", Screens.text(groceries, R.id.lblName));
        assertEquals("weekly", Screens.text(groceries, R.id.lblObservations));
        // Groceries has 3 items: Milk is purchased, and Eggs and Bread remain.
        assertEquals("3", Screens.text(groceries, R.id.lblNumItems));
        assertEquals("1", Screens.text(groceries, R.id.lblNumPurchased));
        assertEquals("2", Screens.text(groceries, R.id.lblNumRemaining));
        // A list with items gets the full bag icon here.
        assertEquals(R.drawable.img_bag_full, shadowOf(((android.widget.ImageView) groceries.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
    }
}
