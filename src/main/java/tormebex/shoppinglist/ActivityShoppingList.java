/*
 * Shows one shopping list, chosen by the list_id extra, with its items in a ListView whose adapter
 * shares the items Vector. Ticking an item's checkbox restyles the row, stores the purchased flag
 * and reloads the items. The edit and add buttons open ActivityAddItem for a result, and every
 * returning result reloads the items. The email button sends the list as plain text through a
 * chooser, and a banner ad is set up after the ads SDK initializes.
 */
package tormebex.shoppinglist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Vector;

import tormebex.shoppinglist.db.DbHelper;
import tormebex.shoppinglist.model.ShoppingItem;
import tormebex.shoppinglist.model.ShoppingList;

/**
 * Shows the selected shopping list and its associated items
 */

public class ActivityShoppingList extends Activity {

    /** Ads **/
    private LinearLayout adContainer;
    private AdView adView;

    private Typeface typeface;

    /**
     * Used only in onCreate to read the list; item loads and writes each open their own DbHelper.
     */
    DbHelper database;
    ShoppingList list;
    /**
     * The same Vector the adapter was built with. reloadItems refills it in place and notifies the
     * adapter, so assigning a new Vector here would leave the rows stale.
     */
    private Vector<ShoppingItem> items;
    private ItemAdapter adapter;
    private int listId = 0;
    private TextView listNameLabel;
    private ListView itemsListView;
    BroadcastReceiver refreshReceiver;

    /**
     * Binds each lyt_item_to_buy row to an item, using the outer activity's typeface, layout
     * inflater, item editor and reloadItems.
     */
    public class ItemAdapter extends ArrayAdapter<ShoppingItem> {

        Context context;
        Vector<ShoppingItem> items;

        public ItemAdapter(Context context, int layoutId, Vector<ShoppingItem> itemsList){
            super(context, layoutId, itemsList);

            this.context = context;
            this.items = itemsList;
        }

        /**
         * Writes the item's purchased flag, then rereads every item of the list so the rows match
         * the stored state.
         */
        public void savePurchased(ShoppingItem item){
            DbHelper dbHelper = new DbHelper(context);
            dbHelper.updatePurchased(item);
            reloadItems();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the ListView has none to recycle; a recycled row still
            // carries the previous item's checkbox state and styles.
            if(convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.lyt_item_to_buy, parent, false);

            final CheckBox chkPurchased = (CheckBox)convertView.findViewById(R.id.chkPurchased);
            final TextView lblItem = (TextView)convertView.findViewById(R.id.lblItem);
            final TextView lblObservations = (TextView)convertView.findViewById(R.id.lblObservations);
            final ImageView btnEdit = (ImageView)convertView.findViewById(R.id.btnEdit);

            final ShoppingItem item = items.get(position);

            // Attached before the setChecked call below, so it replaces the listener left from the
            // row's previous item. setChecked then calls it whenever the recycled checkbox state
            // differs, which restyles the row and writes the same flag back with a reload. The
            // purchased styles are applied only through this listener.
            chkPurchased.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    lblItem.setTextAppearance(context, isChecked ? R.style.item_purchased_item : R.style.item_normal_item);
                    lblObservations.setTextAppearance(context, isChecked ? R.style.item_purchased_observations : R.style.item_normal_observations);

                    // Resource 0 removes the strike-through background.
                    lblItem.setBackgroundResource(isChecked ? R.drawable.text_strike : 0);

                    // Set again because the text appearance styles can replace the font.
                    lblItem.setTypeface(typeface);
                    lblObservations.setTypeface(typeface);

                    item.setPurchased(isChecked);
                    savePurchased(item);
                }
            });

            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ActivityShoppingList.this,ActivityAddItem.class);
                    // Request code 2 with the item id puts the editor in edit mode.
                    i.putExtra("request_code", 2);
                    i.putExtra("item_id", item.getId());
                    startActivityForResult(i,2);
                }
            });

            chkPurchased.setChecked(item.isPurchased());
            // For an item Milk with quantity 2 this shows "Milk (x2)".
            lblItem.setText(item.getName() + " (x" + item.getQuantity() + ")");
            // The observations line is made visible again when not empty, because a recycled row
            // may have hidden it.
            if(item.getObservations().equals("")){
                lblObservations.setVisibility(View.GONE);
            }else {
                lblObservations.setText(item.getObservations());
                lblObservations.setVisibility(View.VISIBLE);
            }

            lblItem.setTypeface(typeface);
            lblObservations.setTypeface(typeface);

            return convertView;
        }
    }

    private void reloadItems(){
        DbHelper dbHelper = new DbHelper(this);

        items.clear();
        // The true argument is passed through to DbHelper unchanged.
        items.addAll(dbHelper.getItemsForList(listId, true));
        adapter.notifyDataSetChanged();

    }

    public void btnAddItem_Click(View v){

        Intent i = new Intent(ActivityShoppingList.this,ActivityAddItem.class);
        i.putExtra("request_code", 1);
        i.putExtra("list_id", listId);
        startActivityForResult(i,1);
    }

    public void btnHome_Click(View v){
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void btnSendEmail_Click(View v){
        // Built from the in-memory items in their shown order. A list Weekly with observations Sat
        // and a purchased Milk x2 gives "Weekly", "  Sat", then "* Milk(X2) - " plus the purchased
        // string, each on its own line.
        String text = list.getName() + "\n";
        text += "  " + list.getObservations() + "\n";

        for(ShoppingItem item : items) {
            if (item.isPurchased())
                text += "* " + item.getName() + "(X" + item.getQuantity() + ") - " + getString(R.string.general_purchased) + "\n";
            else
                text += "* " + item.getName() + "(X" + item.getQuantity() + ")\n";

            if(!item.getObservations().equals(""))
                text += "  " + item.getObservations() + "\n";
        }

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);

        // The chooser offers every app that handles plain-text sends, not only mail apps.
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reloads for every result, cancel included, so adds (1), edits (2) and deletes (3) from
        // ActivityAddItem all appear.
        reloadItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);

        listNameLabel = (TextView)findViewById(R.id.lblListName);
        itemsListView = (ListView)findViewById(R.id.lstItems);

        typeface = AppConstants.loadFont(this);

        listNameLabel.setTypeface(typeface);

        database = new DbHelper(this);
        items = new Vector<ShoppingItem>();

        // Built over the empty Vector, which reloadItems fills once listId is known.
        adapter = new ItemAdapter(
                this,
                R.layout.lyt_item_to_buy,
                items
        );

        itemsListView.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        // Without extras the list is not loaded and no items are read.
        if(bundle != null){
            listId = bundle.getInt("list_id");
            list = database.getList(listId);
            listNameLabel.setText(list.getName());
            reloadItems();
        }

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadItems();
            }
        };

        //Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                adView = new AdView(getApplicationContext());
                adView.setAdSize(AdSize.g);
                adView.setAdUnitId(AppConstants.bannerAdUnitId);
                adContainer = (LinearLayout) findViewById(R.id.adMob);
                // Hidden until d() is called, and hidden again by onAdFailedToLoad.
                adContainer.setVisibility(View.GONE);
                adContainer.addView(adView);

                AdRequest adRequest = new AdRequest.Builder().a();
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        adContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void d() {
                        super.d();
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
                adView.loadAd(adRequest);
            }

        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so refresh_items broadcasts reload the items only
        // while the activity is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("refresh_items"));

    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }
}
