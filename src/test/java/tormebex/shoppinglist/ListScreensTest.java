/*
 * Drives the add and edit list screen from MainActivity through Screens: it adds a list with
 * trimmed text, edits one list, deletes a list with its items behind a confirm step, and refuses a
 * blank name on both the list form and the item form. @Before stores Groceries (id 1, with item
 * Milk) and Hardware (id 2, with item Nails), so, with the newest first, row 1 is Groceries. Each
 * test checks the database and, after Screens.finish returns the result, the rows MainActivity
 * rebuilt.
 */
package tormebex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tormebex.shoppinglist.db.DbHelper;
import tormebex.shoppinglist.model.ShoppingItem;
import tormebex.shoppinglist.model.ShoppingList;

/** Adding, editing and deleting a list, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private DbHelper db;

    @Before
    public void storeTwoLists() {
        db = new DbHelper(RuntimeEnvironment.getApplication());
        db.insertList(new ShoppingList(0, "Groceries", "weekly", null, 0, 0));
        db.insertList(new ShoppingList(0, "Hardware", "screws", null, 0, 0));
        db.insertItem(new ShoppingItem(0, 1, "Milk", 2, "", false));
        db.insertItem(new ShoppingItem(0, 2, "Nails", 100, "", false));
    }

    @Test
    public void addsATrimmedListThatTheMainScreenShows() {
        MainActivity main = Screens.launch();
        Screens.click(main, R.string.general_add_list);
        // Adding a list is requested with code 1; editing uses code 2.
        assertEquals(1, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        Activity add = Screens.next(main);
        assertEquals(View.GONE, add.findViewById(R.id.btnDelete).getVisibility());

        // Leading and trailing spaces are trimmed before saving, as the row texts show.
        Screens.type(add, R.id.txtName, "  Bakery ");
        Screens.type(add, R.id.txtObservations, " fresh ");
        Screens.click(add, R.id.btnSave);
        assertTrue(add.isFinishing());
        Screens.finish(main, add);

        // The new list is the newest, so it takes row 0.
        View newest = Screens.row(main, R.id.lstShoppingLists, 0);
        assertEquals("Bakery", Screens.text(newest, R.id.lblName));
        assertEquals("fresh", Screens.text(newest, R.id.lblObservations));
        assertEquals(3, ((ListView) main.findViewById(R.id.lstShoppingLists)).getCount());
    }

    @Test
    public void editsOnlyTheChosenList() {
        MainActivity main = Screens.launch();
        Screens.row(main, R.id.lstShoppingLists, 1).findViewById(R.id.btnEdit).performClick();
        assertEquals(2, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        Activity edit = Screens.next(main);
        // Screens.text takes a View, so the window's decor view is passed as the row to reach the
        // title.
        assertEquals(main.getString(R.string.activity_add_shopping_list_title_edit), Screens.text(edit.getWindow().getDecorView(), R.id.lblTitle));
        assertEquals("Groceries", ((EditText) edit.findViewById(R.id.txtName)).getText().toString());
        assertEquals("weekly", ((EditText) edit.findViewById(R.id.txtObservations)).getText().toString());

        Screens.type(edit, R.id.txtName, "Food");
        Screens.type(edit, R.id.txtObservations, "monthly");
        Screens.click(edit, R.id.btnSave);
        Screens.finish(main, edit);

        assertEquals("Food", db.getList(1).getName());
        assertEquals("monthly", db.getList(1).getObservations());
        // Hardware keeps its name, so only the chosen list changed.
        assertEquals("Hardware", db.getList(2).getName());
        assertEquals("Food", Screens.text(Screens.row(main, R.id.lstShoppingLists, 1), R.id.lblName));
    }

    @Test
    public void deletesAListWithItsItemsOnlyAfterConfirming() {
        MainActivity main = Screens.launch();
        Screens.row(main, R.id.lstShoppingLists, 1).findViewById(R.id.btnEdit).performClick();
        Activity edit = Screens.next(main);

        Screens.click(edit, R.id.btnDelete);
        // Delete swaps the save and delete buttons for confirm and cancel, and Cancel swaps them
        // back.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lytConfirmCancel).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.lytSaveDelete).getVisibility());
        Screens.click(edit, R.string.general_cancel);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lytSaveDelete).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.lytConfirmCancel).getVisibility());
        assertEquals(2, db.getAllLists().size());

        Screens.click(edit, R.id.btnDelete);
        Screens.click(edit, R.string.general_confirm);
        assertTrue(edit.isFinishing());
        Screens.finish(main, edit);

        assertEquals(1, db.getAllLists().size());
        assertEquals("Hardware", db.getAllLists().get(0).getName());
        // Groceries' Milk is deleted with the list, while Hardware's Nails remains.
        assertTrue(db.getItemsForList(1, true).isEmpty());
        assertEquals(1, db.getItemsForList(2, true).size());
        assertEquals(1, ((ListView) main.findViewById(R.id.lstShoppingLists)).getCount());
    }

    @Test
    public void rejectsABlankNameAndStaysOpen() {
        MainActivity main = Screens.launch();
        Screens.click(main, R.string.general_add_list);
        Activity add = Screens.next(main);
        // A name of spaces only counts as blank after trimming, so it is refused.
        Screens.type(add, R.id.txtName, "   ");
        Screens.click(add, R.id.btnSave);
        assertEquals(main.getString(R.string.activity_add_shopping_list_msg_error_name), ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open and the database unchanged.
        assertFalse(add.isFinishing());
        assertEquals(2, db.getAllLists().size());

        // main is still running after the refused add, so its row 1, Groceries, can be opened
        // next.
        Activity list = Screens.open(main, 1);
        Screens.click(list, R.string.general_add_item);
        Activity addItem = Screens.next(list);
        Screens.type(addItem, R.id.txtName, "");
        Screens.click(addItem, R.id.btnSave);
        assertEquals(main.getString(R.string.activity_add_item_msg_error_name), ShadowToast.getTextOfLatestToast());
        assertFalse(addItem.isFinishing());
        // Groceries still holds only Milk.
        assertEquals(1, db.getItemsForList(1, true).size());
    }
}
