/*
 * Drives a list's item screen through Screens: it shows and sorts items, adds, edits, deletes
 * after a confirmation, ticks items and sends the list by email, checking both the database and
 * the rows the adapter builds. Every test starts from the same data: Groceries (id 1) holds Milk
 * (purchased), Eggs and Bread, and Hardware (id 2) holds Nails. MainActivity shows lists newest
 * first, so row 0 opens Hardware and row 1 opens Groceries. Changes made in a child screen reach
 * the list only after Screens.finish hands back the child's result.
 */
package tormebex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tormebex.shoppinglist.db.DbHelper;
import tormebex.shoppinglist.model.ShoppingItem;
import tormebex.shoppinglist.model.ShoppingList;

/** A list's items, from a row of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ItemScreensTest {

    private DbHelper db;

    @Before
    public void storeTwoListsWithItems() {
        db = new DbHelper(RuntimeEnvironment.getApplication());
        // The tests assume ids follow insertion order: Groceries gets 1, Hardware gets 2 and the
        // items get 1 to 4 in order, and the getItem and getItemsForList calls rely on this.
        db.insertList(new ShoppingList(0, "Groceries", "weekly", null, 0, 0));
        db.insertList(new ShoppingList(0, "Hardware", "", null, 0, 0));
        db.insertItem(new ShoppingItem(0, 1, "Milk", 2, "skimmed", true));
        db.insertItem(new ShoppingItem(0, 1, "Eggs", 12, "", false));
        db.insertItem(new ShoppingItem(0, 1, "Bread", 1, "", false));
        db.insertItem(new ShoppingItem(0, 2, "Nails", 100, "", false));
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAListWithUnpurchasedItemsFirstThenByName() {
        Activity list = Screens.open(Screens.launch(), 1);

        assertEquals("Groceries", ((TextView) list.findViewById(R.id.lblListName)).getText().toString());
        assertEquals(3, ((ListView) list.findViewById(R.id.lstItems)).getCount());
        // Unpurchased Bread and Eggs come first by name, then purchased Milk, so the rows read
        // Bread, Eggs, Milk.
        View bread = Screens.row(list, R.id.lstItems, 0);
        assertEquals("Bread (x1)", Screens.text(bread, R.id.lblItem));
        // Empty observations hide the label instead of showing a blank line.
        assertEquals(View.GONE, bread.findViewById(R.id.lblObservations).getVisibility());
        assertEquals("Eggs (x12)", Screens.text(Screens.row(list, R.id.lstItems, 1), R.id.lblItem));
        View milk = Screens.row(list, R.id.lstItems, 2);
        assertEquals("Milk (x2)", Screens.text(milk, R.id.lblItem));
        assertEquals("skimmed", Screens.text(milk, R.id.lblObservations));
        assertEquals(View.VISIBLE, milk.findViewById(R.id.lblObservations).getVisibility());
        assertTrue(((CheckBox) milk.findViewById(R.id.chkPurchased)).isChecked());
    }

    @Test
    public void addsAnItemToTheOpenListAndSavesOneForAQuantityThatIsNotANumber() {
        Activity list = Screens.open(Screens.launch(), 0);
        Screens.click(list, R.string.general_add_item);
        // Adding an item is requested with code 1; editing uses code 2.
        assertEquals(1, shadowOf(list).peekNextStartedActivityForResult().requestCode);
        Activity add = Screens.next(list);
        Screens.type(add, R.id.txtName, "Screws");
        // "many" is not a number, so the saved quantity falls back to 1.
        Screens.type(add, R.id.txtQuantity, "many");
        Screens.type(add, R.id.txtObservations, "short");
        Screens.click(add, R.id.btnSave);
        assertTrue(add.isFinishing());
        Screens.finish(list, add);

        // Hardware now holds Nails and Screws, while Groceries keeps its three items.
        assertEquals(2, db.getItemsForList(2, true).size());
        assertEquals(3, db.getItemsForList(1, true).size());
        // Sorted by name, Nails is row 0 and Screws is row 1.
        assertEquals("Screws (x1)", Screens.text(Screens.row(list, R.id.lstItems, 1), R.id.lblItem));
        assertEquals("short", Screens.text(Screens.row(list, R.id.lstItems, 1), R.id.lblObservations));
    }

    @Test
    public void editsAnItemKeepingItsListAndPurchasedState() {
        Activity list = Screens.open(Screens.launch(), 1);
        // Row 2 is Milk, the only purchased item, which sorts last.
        Screens.row(list, R.id.lstItems, 2).findViewById(R.id.btnEdit).performClick();
        assertEquals(2, shadowOf(list).peekNextStartedActivityForResult().requestCode);
        Activity edit = Screens.next(list);
        assertEquals("Milk", field(edit, R.id.txtName));
        assertEquals("2", field(edit, R.id.txtQuantity));
        assertEquals("skimmed", field(edit, R.id.txtObservations));

        Screens.type(edit, R.id.txtName, "Oat milk");
        Screens.type(edit, R.id.txtQuantity, "3");
        Screens.type(edit, R.id.txtObservations, "");
        Screens.click(edit, R.id.btnSave);
        Screens.finish(list, edit);

        ShoppingItem milk = db.getItem(1);
        assertEquals("Oat milk", milk.getName());
        assertEquals(3, milk.getQuantity());
        // Clearing the field saves an empty string, not null.
        assertEquals("", milk.getObservations());
        // The list id and the purchased state come through the save unchanged.
        assertEquals(1, milk.getListId());
        assertTrue(milk.isPurchased());
        // The renamed item is still purchased, so it stays in row 2.
        assertEquals("Oat milk (x3)", Screens.text(Screens.row(list, R.id.lstItems, 2), R.id.lblItem));
    }

    @Test
    public void deletesAnItemOnlyAfterConfirming() {
        Activity list = Screens.open(Screens.launch(), 1);
        Screens.row(list, R.id.lstItems, 0).findViewById(R.id.btnEdit).performClick();
        Activity edit = Screens.next(list);

        Screens.click(edit, R.id.btnDelete);
        // Cancel only brings back the save and delete buttons; nothing is deleted.
        Screens.click(edit, R.string.general_cancel);
        assertEquals(3, db.getItemsForList(1, true).size());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lytSaveDelete).getVisibility());

        Screens.click(edit, R.id.btnDelete);
        Screens.click(edit, R.string.general_confirm);
        assertTrue(edit.isFinishing());
        Screens.finish(list, edit);

        // Bread is gone, so Eggs moves up to row 0 and Milk stays last.
        assertEquals(2, ((ListView) list.findViewById(R.id.lstItems)).getCount());
        assertEquals("Eggs (x12)", Screens.text(Screens.row(list, R.id.lstItems, 0), R.id.lblItem));
        // Hardware's item is untouched.
        assertEquals(1, db.getItemsForList(2, true).size());
    }

    @Test
    public void tickingAnItemSavesRestylesResortsAndUpdatesTheCounts() {
        Activity list = Screens.open(Screens.launch(), 1);
        View bread = Screens.row(list, R.id.lstItems, 0);
        TextView label = bread.findViewById(R.id.lblItem);
        // label belongs to the same row view whose checkbox is clicked, so the strike and the grey
        // colour must be applied to that view directly, not only to a rebuilt row.
        bread.findViewById(R.id.chkPurchased).performClick();

        assertTrue(db.getItem(3).isPurchased());
        assertEquals(R.drawable.text_strike, shadowOf(label.getBackground()).getCreatedFromResId());
        assertEquals(Color.parseColor("#9E9E9E"), label.getCurrentTextColor());
        // Eggs is now the only unpurchased item, so it leads, and Bread moves to row 1 ahead of
        // Milk.
        assertEquals("Eggs (x12)", Screens.text(Screens.row(list, R.id.lstItems, 0), R.id.lblItem));
        assertEquals("Bread (x1)", Screens.text(Screens.row(list, R.id.lstItems, 1), R.id.lblItem));

        // Row 2 is Milk, and clicking its ticked box unticks it.
        Screens.row(list, R.id.lstItems, 2).findViewById(R.id.chkPurchased).performClick();
        assertFalse(db.getItem(1).isPurchased());

        Screens.click(list, R.string.general_home);
        // The home intent starts a new MainActivity, where Groceries is still row 1.
        View groceries = Screens.row(Screens.next(list), R.id.lstShoppingLists, 1);
        // Groceries ends with Bread purchased and Eggs and Milk remaining, which gives 1 and 2.
        assertEquals("1", Screens.text(groceries, R.id.lblNumPurchased));
        assertEquals("2", Screens.text(groceries, R.id.lblNumRemaining));
    }

    @Test
    public void sendsTheListByEmail() {
        Activity list = Screens.open(Screens.launch(), 1);
        Screens.click(list, R.string.general_send_email);

        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/plain", email.getType());
        assertEquals(list.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the list name, then its observations indented two spaces, then one "*
        // name(Xqty)" line per item in screen order. A purchased item gets " - " and the purchased
        // label, and non-empty observations follow on an indented line. Bread and Eggs have no
        // observations, so no line follows them.
        assertEquals("Groceries\n  weekly\n* Bread(X1)\n* Eggs(X12)\n* Milk(X2) - "
                + list.getString(R.string.general_purchased) + "\n  skimmed\n", email.getStringExtra(Intent.EXTRA_TEXT));
    }
}
