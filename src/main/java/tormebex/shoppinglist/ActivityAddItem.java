/*
 * Adds or edits one shopping item, with the mode chosen by the request_code extra. Mode 1 adds to
 * the list given in list_id. Mode 2 loads the item given in item_id into the fields and enables
 * delete. Save checks the name, writes through DbHelper and finishes with the request code as the
 * result. Delete asks for confirmation by swapping two button rows, then removes the item and
 * finishes with result 3. An interstitial starts loading in onCreate and is called after a
 * confirmed delete.
 */
package tormebex.shoppinglist;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.i;

import tormebex.shoppinglist.db.DbHelper;
import tormebex.shoppinglist.model.ShoppingItem;

/**
 * Allows the user to add a new item or edit an existing one
 * @see Activity
 */

public class ActivityAddItem extends Activity{

    /**
     * A request code of 0, the default and also the value when no extras arrive, makes save finish
     * without writing. listId is read only in add mode and itemId only in edit mode.
     */
    private int requestCode = 0, itemId = 0, listId = 0;
    /**
     * Set only in edit mode, from the database; while it stays null the delete button is hidden.
     */
    private ShoppingItem item = null;
    private ImageView btnDelete;
    private TextView lblTitle;
    private EditText txtName, txtQuantity, txtObservations;
    private LinearLayout lytSaveDelete, lytConfirmCancel;

    private i interstitialAd;

    private Typeface typeface;

    private void showInterstitialAd() {
        interstitialAd.b();
    }

    public void btnCancel_Click(View v){
        lytSaveDelete.setVisibility(View.VISIBLE);
        lytConfirmCancel.setVisibility(View.GONE);
    }

    public void btnConfirm_Click(View v){
        DbHelper dbHelper = new DbHelper(this);
        dbHelper.deleteItem(item);
        setResult(3);
        // finish() does not stop this method, so the interstitial call below still runs after the
        // row is deleted and result 3 is set.
        finish();

        //Interstitial Ads
        showInterstitialAd();
    }

    public void btnDelete_Click(View v){
        lytSaveDelete.setVisibility(View.GONE);
        lytConfirmCancel.setVisibility(View.VISIBLE);
    }

    public void btnSave_Click(View v){

        String name = txtName.getText().toString().trim();
        int quantity = 1;
        // An empty or non-numeric quantity falls back to 1: "" or "abc" give 1, and " 4 " is
        // trimmed to 4. A negative number such as "-2" parses and is kept.
        try{
            quantity = Integer.parseInt(txtQuantity.getText().toString().trim());
        }catch(Exception ex){
            quantity = 1;
        }
        String observations = txtObservations.getText().toString().trim();
        // An empty or all-blank name shows an error and keeps the screen open with nothing saved.
        if(name.equals("")){
            Toast.makeText(this, getString(R.string.activity_add_item_msg_error_name), Toast.LENGTH_LONG).show();
        }else{
            DbHelper dbHelper = new DbHelper(this);
            // Built with id 0 and purchased false; the add case inserts it as it is.
            ShoppingItem item = new ShoppingItem(0, listId, name,quantity, observations, false);

            switch (requestCode){
                case 0:
                    break;
                case 1:
                    dbHelper.insertItem(item);
                    setResult(1);
                    break;
                case 2:
                    // Edit mode copies the stored id, list and purchased flag, so only the name,
                    // quantity and observations change.
                    item.setId(this.item.getId());
                    item.setListId(this.item.getListId());
                    item.setPurchased(this.item.isPurchased());
                    dbHelper.updateItem(item);
                    setResult(2);
                    break;
            }

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_item);

        ImageView btnSave = (ImageView)findViewById(R.id.btnSave);
        btnDelete = (ImageView)findViewById(R.id.btnDelete);
        lblTitle = (TextView)findViewById(R.id.lblTitle);
        txtName = (EditText)findViewById(R.id.txtName);
        txtQuantity = (EditText)findViewById(R.id.txtQuantity);
        txtObservations = (EditText)findViewById(R.id.txtObservations);

        lytSaveDelete = (LinearLayout)findViewById(R.id.lytSaveDelete);
        lytConfirmCancel = (LinearLayout)findViewById(R.id.lytConfirmCancel);

        typeface = AppConstants.loadFont(this);

        lblTitle.setTypeface(typeface);
        txtName.setTypeface(typeface);
        txtQuantity.setTypeface(typeface);
        txtObservations.setTypeface(typeface);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt returns 0 for a missing key, which puts save in the no-write mode.
            requestCode = bundle.getInt("request_code");

            if(requestCode == 1)
                listId = bundle.getInt("list_id");

            if(requestCode == 2) {
                itemId = bundle.getInt("item_id");

                DbHelper dbHelper = new DbHelper(this);

                lblTitle.setText(getString(R.string.activity_add_shopping_list_title_edit));

                item = dbHelper.getItem(itemId);
                txtName.setText(item.getName());
                // The empty string turns the int into text; setText with a bare int would be read
                // as a string resource id.
                txtQuantity.setText(item.getQuantity() + "");
                txtObservations.setText(item.getObservations());
            }
        }

        if(item == null)
            btnDelete.setVisibility(View.GONE);

        // Created and loaded here so the ad may be ready by the time a delete is confirmed.
        interstitialAd = new i(this);
        interstitialAd.a(AppConstants.interstitialAdUnitId);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .a();


        interstitialAd.a(adRequest);


    }
}
