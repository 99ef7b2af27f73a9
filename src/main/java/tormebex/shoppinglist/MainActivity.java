/*
 * Home screen that shows every shopping list with its item counts and opens screens to view, add
 * or edit a list. The shoppingLists vector is the adapter's backing store. refreshShoppingLists
 * reloads it in place from DbHelper on create, on resume, on return from the add or edit screen,
 * and when a "refresh_items" local broadcast arrives while the activity is started
 * (ListenerService sends one after the wearable updates an item). Once the Mobile Ads SDK
 * initializes, a banner is added to a hidden container that only its listener shows.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import tormebex.shoppinglist.model.ShoppingList;

public class MainActivity extends Activity {

    /**
     * Loaded once in onCreate and applied to every label in each adapter row.
     */
    Typeface typeface;
    private ListView listView;
    private ShoppingListAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled in place,
     * never reassigned, or the ListView would keep showing the old data.
     */
    private Vector<ShoppingList> shoppingLists;
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts are only handled while
     * visible; onResume's reload covers changes made while stopped.
     */
    BroadcastReceiver refreshReceiver;
    private AdView adView;
    private LinearLayout adContainer;

    /**
     * position indexes shoppingLists directly because the adapter reads the same vector. The
     * list's database id, not the position, is sent as "list_id".
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            int listSelected = shoppingLists.get(position).getId();
            Intent intent = new Intent(MainActivity.this, ActivityShoppingList.class);
            intent.putExtra("list_id", listSelected);
            startActivity(intent);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        typeface = AppConstants.loadFont(this);

        listView = (ListView) findViewById(R.id.lstShoppingLists);
        shoppingLists = new Vector<>();
        adapter = new ShoppingListAdapter(this, R.layout.lyt_item_to_buy, shoppingLists);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // Created before onStart can register it, since onCreate always runs first.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshShoppingLists();
            }
        };

        // onResume runs right after and reloads again; since each refresh clears first, the double
        // load on launch adds no duplicates.
        refreshShoppingLists();

        //Initializes the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                //Setup Ads view
                adView = new AdView(getApplicationContext());
                // The view is attached to a container that starts GONE, so the layout shows no
                // empty space unless a load succeeds.
                adView.setAdSize(AdSize.g);
                adView.setAdUnitId(AppConstants.bannerAdUnitId);

                adContainer = (LinearLayout) findViewById(R.id.adMob);
                adContainer.setVisibility(View.GONE);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().a();
                adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        adContainer.setVisibility(View.GONE);
                    }

                    // Only this callback makes the container visible; onAdFailedToLoad is the only
                    // other place that changes it, and it hides the container.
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

    /**
     * Request code 1 is sent both as the "request_code" extra and as the result request code; the
     * edit button uses 2 plus a list_id.
     */
    public void btnAddList_Click(View v) {

        Intent intent = new Intent(this, ActivityAddShoppingList.class);
        intent.putExtra("request_code", 1);
        startActivityForResult(intent, 1);

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshShoppingLists();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("refresh_items"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    /**
     * Ignores requestCode, resultCode and data, so returning from add (1) or edit (2), even after
     * a cancel, always triggers a full reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        refreshShoppingLists();
    }

    /**
     * Runs the query synchronously on the calling thread; getAllLists opens and closes the
     * database itself, so a fresh DbHelper per call holds no connection.
     */
    private void refreshShoppingLists() {

        DbHelper db = new DbHelper(this);
        shoppingLists.clear();
        shoppingLists.addAll(db.getAllLists());
        adapter.notifyDataSetChanged();

    }

    public void btnAbout_Click(View v) {

        Intent intent = new Intent(this, ActivityAbout.class);
        startActivity(intent);

    }

    /**
     * Inner, non-static class so rows can use the activity's typeface, layout inflater and
     * startActivityForResult.
     */
    public class ShoppingListAdapter extends ArrayAdapter<ShoppingList> {

        Vector<ShoppingList> items;

        public ShoppingListAdapter(Context context, int resource, Vector<ShoppingList> items) {
            super(context, resource, items);
            // This is the same Vector ArrayAdapter was given, so getView and the adapter's count
            // read one shared collection.
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows are reused as they are; every label, the icon and the edit listener
            // are reset below, so a row never shows data from a previous position.
            if (convertView == null) convertView = getLayoutInflater().inflate(R.layout.lyt_item_shopping_list, parent, false);

            final ShoppingList shoppingList = items.get(position);

            final ImageView icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            TextView lblTitleNumItems = (TextView) convertView.findViewById(R.id.lblTitleNumItems);
            TextView lblTitleNumPurchased = (TextView) convertView.findViewById(R.id.lblTitleNumPurchased);
            TextView lblTitleNumRemaining = (TextView) convertView.findViewById(R.id.lblTitleNumRemaining);
            TextView lblName = (TextView) convertView.findViewById(R.id.lblName);
            TextView lblObs = (TextView) convertView.findViewById(R.id.lblObservations);
            TextView lblNumItems = (TextView) convertView.findViewById(R.id.lblNumItems);
            TextView lblPurchased = (TextView) convertView.findViewById(R.id.lblNumPurchased);
            TextView lblRemaining = (TextView) convertView.findViewById(R.id.lblNumRemaining);
            ImageView btnEdit = (ImageView) convertView.findViewById(R.id.btnEdit);

            lblTitleNumItems.setTypeface(typeface);
            lblTitleNumPurchased.setTypeface(typeface);
            lblTitleNumRemaining.setTypeface(typeface);
            lblObs.setTypeface(typeface);
            lblName.setTypeface(typeface);
            lblNumItems.setTypeface(typeface);
            lblPurchased.setTypeface(typeface);
            lblRemaining.setTypeface(typeface);

			// Shows the full bag once at least one item is purchased; for example, 0 of 5
			// purchased shows the empty bag.
			icon.setImageResource(shoppingList.getPurchasedItems() > 0 ? R.drawable.img_bag_full : R.drawable.img_bag_empty);
            lblName.setText(shoppingList.getName());
            lblObs.setText(shoppingList.getObservations());
            lblNumItems.setText(shoppingList.getTotalItems() + "");
            lblPurchased.setText(shoppingList.getPurchasedItems() + "");
            // Left-to-right evaluation subtracts before appending the empty string; for example, 7
            // items with 3 purchased shows "4" rather than text concatenation.
            lblRemaining.setText(shoppingList.getTotalItems() - shoppingList.getPurchasedItems() + "");

            // A new listener on each bind captures this row's list, so a recycled view always
            // edits the list it currently shows.
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MainActivity.this, ActivityAddShoppingList.class);
                    intent.putExtra("request_code", 2);
                    intent.putExtra("list_id", shoppingList.getId());
                    startActivityForResult(intent, 2);

                }
            });

            return convertView;

        }

    }
	
}
