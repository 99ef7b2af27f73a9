/*
 * Adds or edits a shopping list, with the request_code extra choosing the mode: 1 adds a list, and
 * 2 loads the list given in list_id into the fields and enables delete. Saving a non-empty name
 * inserts or updates through DbHelper and finishes with the request code as the result. Delete
 * needs a second confirming tap, then removes the list and finishes with result 3. An interstitial
 * loaded in onCreate is shown after a list is added and after one is deleted, but only when its
 * b() check returns true.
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
import tormebex.shoppinglist.model.ShoppingList;

/**
 * Allows the user to add a new shopping list or edit an existing one
 * @see Activity
 */

public class ActivityAddShoppingList extends Activity{

    /**
     * listId is read only in edit mode, where it picks the list to load.
     */
    private int requestCode = 0, listId;
    private ShoppingList list = null;
    private ImageView btnDelete;
    private TextView lblTitle;
    private EditText txtName, txtObservations;
    private LinearLayout lytSaveDelete, lytConfirmCancel;

    private i interstitialAd;

    private Typeface typeface;

    private void showInterstitialAd() {
        // Calls c() only when b() returns true; otherwise nothing is shown.
        if (interstitialAd.b()) {
            interstitialAd.c();
        }
    }

    public void btnCancel_Click(View v){
        lytSaveDelete.setVisibility(View.VISIBLE);
        lytConfirmCancel.setVisibility(View.GONE);
    }

    public void btnConfirm_Click(View v){
        DbHelper dbHelper = new DbHelper(this);
        dbHelper.deleteList(this.list);
        setResult(3);
        // finish() does not stop this method, so the ad check below still runs after the list is
        // deleted.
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
        String observations = txtObservations.getText().toString().trim();
        if(name.equals("")){
            Toast.makeText(this, getString(R.string.activity_add_shopping_list_msg_error_name), Toast.LENGTH_LONG).show();
        }else{
            DbHelper dbHelper = new DbHelper(this);
            // A fresh list with id 0. In edit mode only the stored id is copied onto it before the
            // update, so the other values are the ones passed here.
            ShoppingList list = new ShoppingList(0, name,observations,null,0,0);

            switch (requestCode){
                case 0:
                    break;
                case 1:
                    dbHelper.insertList(list);
                    setResult(1);

                    //Interstitial Ads
                    showInterstitialAd();
                    break;
                case 2:
                    list.setId(this.list.getId());
                    dbHelper.updateList(list);
                    setResult(2);
                    break;
            }

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shopping_list);

        ImageView btnSave = (ImageView)findViewById(R.id.btnSave);
        btnDelete = (ImageView)findViewById(R.id.btnDelete);
        lblTitle = (TextView)findViewById(R.id.lblTitle);
        txtName = (EditText)findViewById(R.id.txtName);
        txtObservations = (EditText)findViewById(R.id.txtObservations);

        lytSaveDelete = (LinearLayout)findViewById(R.id.lytSaveDelete);
        lytConfirmCancel = (LinearLayout)findViewById(R.id.lytConfirmCancel);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A missing key gives 0, so save then finishes without writing.
            requestCode = bundle.getInt("request_code");

            if(requestCode == 2) {
                listId = bundle.getInt("list_id");

                DbHelper dbHelper = new DbHelper(this);

                lblTitle.setText(getString(R.string.activity_add_shopping_list_title_edit));

                list = dbHelper.getList(listId);
                txtName.setText(list.getName());
                txtObservations.setText(list.getObservations());
            }
        }

        if(list == null)
            btnDelete.setVisibility(View.GONE);

        typeface = AppConstants.loadFont(this);

        lblTitle.setTypeface(typeface);
        txtName.setTypeface(typeface);
        txtObservations.setTypeface(typeface);

        interstitialAd = new i(this);
        interstitialAd.a(AppConstants.interstitialAdUnitId);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .a();


        interstitialAd.a(adRequest);

    }
}
