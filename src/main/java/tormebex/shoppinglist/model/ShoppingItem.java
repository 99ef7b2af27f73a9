/*
 * Models one entry of a shopping list as a plain data holder: the six-argument constructor fills
 * every field, and afterwards only id, listId and purchased can be changed. toJson exports five of
 * the fields, leaving out listId.
 */
package tormebex.shoppinglist.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingItem {

    private int id;
    /**
     * Identifier of the owning list; kept in memory only, since toJson does not write it.
     */
    private int listId;
    private int quantity;
    private boolean purchased;
    private String name;
    private String observations;


    public ShoppingItem() {

    }

    public ShoppingItem(int id, int listId, String name, int quantity, String observations, boolean purchased) {
        this.id = id;
        this.listId = listId;
        this.quantity = quantity;
        this.purchased = purchased;
        this.name = name;
        this.observations = observations;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }


    public String getName() {
        return name;
    }

    public String getObservations() {
        return observations;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * Returns this item as Json object.
     * @return This item as Json object.
     */
    public JSONObject toJson() {
        // A null name or observations makes org.json drop that key instead of storing a null
        // value.
        JSONObject json = new JSONObject();
        try {
            json.put("id", getId());
            json.put("name", getName());
            json.put("quantity", getQuantity());
            json.put("observations", getObservations());
            json.put("purchased", isPurchased());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
