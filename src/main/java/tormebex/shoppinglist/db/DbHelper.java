/*
 * Stores shopping lists and their items in a two-table SQLite database and maps rows to
 * ShoppingList and ShoppingItem objects. Items point to their list through list_id with no foreign
 * key, so deleteList removes both inside one transaction. Every method opens the database on entry
 * and closes it before returning, so callers create a DbHelper per use and keep no connection. The
 * purchased flag is stored as an INTEGER, and only the value 1 reads back as true.
 */
package tormebex.shoppinglist.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

import tormebex.shoppinglist.model.ShoppingItem;
import tormebex.shoppinglist.model.ShoppingList;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * Changing this makes SQLiteOpenHelper call onUpgrade on an existing database; onCreate runs
     * only when the database file does not yet exist.
     */
    public static int DATABASE_VERSION = 1;
    public static String DATABASE_NAME = "shoppinglistdb";

    /**
     * Both tables share the column names "id", "name" and "observations", which is why the join in
     * getAllLists qualifies them with the t1 and t2 aliases.
     */
    private String listsTable = "tbl_shopping_lists";
    private String itemsTable = "tbl_items_list";
    private String listsIdColumn = "id";
    private String listsNameColumn = "name";
    private String listsObservationsColumn = "observations";
    private String itemsIdColumn = "id";
    private String itemsListIdColumn = "list_id";
    private String itemsNameColumn = "name";
    private String itemsQuantityColumn = "quantity";
    private String itemsObservationsColumn = "observations";
    private String itemsPurchasedColumn = "purchased";

    private String createListsTableSql = "CREATE TABLE " + listsTable + " (" +
            listsIdColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            listsNameColumn + " TEXT, " +
            listsObservationsColumn + " TEXT" +
            ")";

    /**
     * purchased defaults to 0, so a row inserted without it reads as not purchased; list_id is a
     * plain INTEGER with no constraint tying it to the lists table.
     */
    private String createItemsTableSql = "CREATE TABLE " + itemsTable + " (" +
            itemsIdColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            itemsListIdColumn + " INTEGER, " +
            itemsNameColumn + " TEXT, " +
            itemsQuantityColumn + " INTEGER, " +
            itemsObservationsColumn + " TEXT, " +
            itemsPurchasedColumn + " INTEGER DEFAULT 0" +
            ")";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns one ShoppingList per row of the lists table with its item counts computed in SQL;
     * the result is an empty vector, never null, when there are no lists.
     */
    public Vector<ShoppingList> getAllLists() {

        Vector<ShoppingList> shoppingLists = new Vector<ShoppingList>();
        String[] selectedColumns = {listsIdColumn, listsNameColumn, listsObservationsColumn};
        SQLiteDatabase database = getReadableDatabase();
        // AUTOINCREMENT ids only grow, so descending id puts the most recently created list first.
        String sortOrder = "t1." + listsIdColumn + " DESC";
        // Each list with its total item count and its purchased item count
        String query = "SELECT " +
                "t1." + listsIdColumn + "," +
                "t1." + listsNameColumn + "," +
                "t1." + listsObservationsColumn + "," +
                " COUNT(" + "t2." + itemsIdColumn + ") AS total_items, " +
                "SUM(CASE WHEN t2." + itemsPurchasedColumn + " = 1 THEN 1 ELSE 0 END) AS purchased_items" +
                " FROM " + listsTable + " t1 " +
                "LEFT JOIN " + itemsTable + " t2 ON t1." + listsIdColumn + "=" + itemsListIdColumn +
                " GROUP BY " + "t1." + listsIdColumn + " ORDER BY " + sortOrder;

        // The LEFT JOIN keeps lists with no items. Their single joined row has NULL item columns,
        // so COUNT(t2.id) gives 0, and the CASE falls to ELSE 0, so purchased_items is 0 rather
        // than NULL. For example, a list with 3 items, 1 of them purchased, yields total_items 3
        // and purchased_items 1.
        Cursor cursor = database.rawQuery(query, null);
        int listId;
        String listName;
        String listObservations;
        int totalItems;
        int purchasedItems;

        while (cursor.moveToNext()) {

            listId = cursor.getInt(cursor.getColumnIndex(listsIdColumn));
            listName = cursor.getString(cursor.getColumnIndex(listsNameColumn));
            listObservations = cursor.getString(cursor.getColumnIndex(listsObservationsColumn));
            totalItems = cursor.getInt(cursor.getColumnIndex("total_items"));
            purchasedItems = cursor.getInt(cursor.getColumnIndex("purchased_items"));
            // Items are left null; only the counts are filled, and those are what MainActivity's
            // rows display.
            shoppingLists.add(new ShoppingList(listId, listName, listObservations, null, totalItems, purchasedItems));

        }

        cursor.close();
        database.close();
        return shoppingLists;

    }

    /**
     * With sortByNotPurchased true, rows with purchased 0 come before rows with 1, each group
     * ordered by name; with false, the order is by name alone.
     */
    public Vector<ShoppingItem> getItemsForList(int listId, boolean sortByNotPurchased) {

        Vector<ShoppingItem> shoppingItems = new Vector<ShoppingItem>();
        String[] selectedColumns = {itemsIdColumn, itemsListIdColumn, itemsNameColumn, itemsPurchasedColumn, itemsQuantityColumn, itemsObservationsColumn};
        SQLiteDatabase database = getReadableDatabase();
        String sortOrder = sortByNotPurchased ?
                itemsPurchasedColumn + " ASC, " + itemsNameColumn + " ASC" :
                itemsNameColumn + " ASC";
        // The list id is bound as a text argument; the INTEGER affinity of list_id still makes "5"
        // match the stored 5.
        Cursor cursor = database.query(itemsTable, selectedColumns, itemsListIdColumn + "=?", new String[]{"" + listId}, null, null, sortOrder, null);
        int itemId;
        int listIdFromCursor;
        String itemName;
        String itemObservations;
        int itemQuantity;
        int itemPurchased;
        ShoppingItem item;

        while (cursor.moveToNext()) {

            itemId = cursor.getInt(cursor.getColumnIndex(itemsIdColumn));
            listIdFromCursor = cursor.getInt(cursor.getColumnIndex(itemsListIdColumn));
            itemName = cursor.getString(cursor.getColumnIndex(itemsNameColumn));
            itemPurchased = cursor.getInt(cursor.getColumnIndex(itemsPurchasedColumn));
            itemQuantity = cursor.getInt(cursor.getColumnIndex(itemsQuantityColumn));
            itemObservations = cursor.getString(cursor.getColumnIndex(itemsObservationsColumn));
            // Any stored value other than 1 is read as not purchased.
            item = new ShoppingItem(itemId, listIdFromCursor, itemName, itemQuantity, itemObservations, itemPurchased == 1 ? true : false);
            shoppingItems.add(item);
        }

        cursor.close();
        database.close();

        return shoppingItems;

    }

    /**
     * Reads the first matching row; the id is the primary key, so at most one row can match.
     */
    public ShoppingItem getItem(int itemId) {

        String[] selectedColumns = {itemsIdColumn, itemsListIdColumn, itemsNameColumn, itemsPurchasedColumn, itemsQuantityColumn, itemsObservationsColumn};
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(itemsTable, selectedColumns, itemsIdColumn + "=?", new String[]{"" + itemId}, null, null, null, null);
        int itemIdFromCursor;
        int listId;
        String itemName;
        String itemObservations;
        int itemQuantity;
        int itemPurchased;
        ShoppingItem item = null;

        if (cursor != null) {

            cursor.moveToFirst();
            itemIdFromCursor = cursor.getInt(cursor.getColumnIndex(itemsIdColumn));
            listId = cursor.getInt(cursor.getColumnIndex(itemsListIdColumn));
            itemName = cursor.getString(cursor.getColumnIndex(itemsNameColumn));
            itemPurchased = cursor.getInt(cursor.getColumnIndex(itemsPurchasedColumn));
            itemQuantity = cursor.getInt(cursor.getColumnIndex(itemsQuantityColumn));
            itemObservations = cursor.getString(cursor.getColumnIndex(itemsObservationsColumn));
            item = new ShoppingItem(itemIdFromCursor, listId, itemName, itemQuantity, itemObservations, itemPurchased == 1 ? true : false);
            cursor.close();

        }

        database.close();
        return item;

    }

    /**
     * The item's own id is not written; AUTOINCREMENT assigns a new one, and the passed object is
     * not updated with it.
     */
    public void insertItem(ShoppingItem item) {

        SQLiteDatabase db = getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(itemsListIdColumn, item.getListId());
        values.put(itemsNameColumn, item.getName());
        // The Boolean is stored as 1 or 0, matching the readers' comparison with 1.
        values.put(itemsPurchasedColumn, item.isPurchased());
        values.put(itemsQuantityColumn, item.getQuantity());
        values.put(itemsObservationsColumn, item.getObservations());
        db.insert(itemsTable, null, values);
        db.close();

    }

    /**
     * Only name and observations are stored; the list's id and counts are ignored and the new id
     * comes from AUTOINCREMENT.
     */
    public void insertList(ShoppingList list) {

        SQLiteDatabase db = getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(listsNameColumn, list.getName());
        values.put(listsObservationsColumn, list.getObservations());
        db.insert(listsTable, null, values);
        db.close();

    }

    /**
     * Only the three list columns are read, so the counts are set to 0 and the items to null,
     * unlike getAllLists.
     */
    public ShoppingList getList(int listId) {

        String[] selectedColumns = {listsIdColumn, listsNameColumn, listsObservationsColumn};
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(listsTable, selectedColumns, listsIdColumn + "=?", new String[]{"" + listId}, null, null, null, null);
        int listIdFromCursor;
        String listName;
        String listObservations;
        ShoppingList list = null;

        if (cursor != null) {

            cursor.moveToFirst();
            listIdFromCursor = cursor.getInt(cursor.getColumnIndex(listsIdColumn));
            listName = cursor.getString(cursor.getColumnIndex(listsNameColumn));
            listObservations = cursor.getString(cursor.getColumnIndex(listsObservationsColumn));
            list = new ShoppingList(listIdFromCursor, listName, listObservations, null, 0, 0);
            cursor.close();

        }

        database.close();
        return list;

    }

    public void deleteItem(ShoppingItem item) {

        SQLiteDatabase db = getReadableDatabase();
        db.delete(itemsTable, itemsIdColumn + "=?", new String[]{"" + item.getId()});
        db.close();

    }

    /**
     * The list row and all rows with its list_id are removed in one transaction, so both deletes
     * commit together when setTransactionSuccessful precedes endTransaction.
     */
    public void deleteList(ShoppingList list) {

        SQLiteDatabase db = getReadableDatabase();
        db.beginTransaction();
        db.delete(listsTable, listsIdColumn + "=?", new String[]{"" + list.getId()});
        db.delete(itemsTable, itemsListIdColumn + "=?", new String[]{"" + list.getId()});
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }

    /**
     * Overwrites every column, including list_id, so all fields of the passed item must be set or
     * stored values are replaced with whatever it holds.
     */
    public void updateItem(ShoppingItem item) {

        SQLiteDatabase db = getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(itemsListIdColumn, item.getListId());
        values.put(itemsNameColumn, item.getName());
        values.put(itemsPurchasedColumn, item.isPurchased());
        values.put(itemsQuantityColumn, item.getQuantity());
        values.put(itemsObservationsColumn, item.getObservations());
        db.update(itemsTable, values, itemsIdColumn + "=?", new String[]{"" + item.getId()});
        db.close();

    }

    public void updateList(ShoppingList list) {

        SQLiteDatabase db = getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(listsNameColumn, list.getName());
        values.put(listsObservationsColumn, list.getObservations());
        db.update(listsTable, values, listsIdColumn + "=?", new String[]{"" + list.getId()});
        db.close();

    }

    /**
     * Writes only purchased for the row with this id, so an item carrying just id and purchased,
     * as ListenerService builds it, is enough.
     */
    public void updatePurchased(ShoppingItem item) {

        SQLiteDatabase db = getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(itemsPurchasedColumn, item.isPurchased());

        db.update(itemsTable, values, itemsIdColumn + "=?", new String[]{"" + item.getId()});
        db.close();

    }

    /**
     * Runs once, when the database file is first created, and creates both tables before any query
     * can reach them.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL(createListsTableSql);
        sqLiteDatabase.execSQL(createItemsTableSql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
