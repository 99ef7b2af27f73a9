/*
 * Holds a shopping list's name, observations and its counts of total and purchased items, all
 * fixed by the constructor except id, which setId can change. toJson exports these five values,
 * using snake_case keys for the two counts.
 */
package tormebex.shoppinglist.model;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingList {

    private int id;
    private String name;
    private String observations;
    /**
     * Count of items supplied by the caller; nothing here checks it against purchasedItems.
     */
    private int totalItems;
    private int purchasedItems;

    public ShoppingList() {

    }

    public ShoppingList(int id, String name, String observations, Date date, int totalItems, int purchasedItems) {
        this.id = id;
        this.name = name;
        this.observations = observations;
        this.totalItems = totalItems;
        this.purchasedItems = purchasedItems;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPurchasedItems() {
        return purchasedItems;
    }

    public String getName() {
        return name;
    }

    public String getObservations() {
        return observations;
    }

    public int getTotalItems() {
        return totalItems;
    }

    /**
     * Returns this list as Json object.
     * @return This list as Json object.
     */
    public JSONObject toJson() {
        // On a JSONException the stack trace is printed and the possibly partial object is
        // returned.
        JSONObject json = new JSONObject();
        try {
            json.put("id", getId());
            json.put("name", getName());
            json.put("observations", getObservations());
            json.put("total_items", getTotalItems());
            json.put("purchased_items", getPurchasedItems());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
