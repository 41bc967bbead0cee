/*
 * Shows one inventory record, read from Realm by the local UUID passed in the intent, together
 * with a map of its center point, its current total fetched from the API and a paged history of
 * its entries. onCreate binds the views and reads the record. It then starts the total request and
 * the first-page request, and sets up the map and the list. The list's scroll listener pulls
 * further pages while the isLoading flag and hasNextPageGlobal allow it. Saving a new entry posts
 * it through InventoryItemUtilities, and on a 200 status the list is cleared and the total and
 * page zero are fetched again.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemStatsJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYFieldUtilities;
import com.quatezo.quatezo.utilities.models.InventoryItemUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.InventoryItemUtilitesCallback;
import com.quatezo.quatezo.v3_ui.adapters.InventoryItemHistoryRecyclerAdapter;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.views.custom.LabelledTextView;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements OnMapReadyCallback so the map fragment found in onCreate hands its GoogleMap back
 * through onMapReady.
 */
public class InventoryItemHistoryActivity extends FragmentActivity implements OnMapReadyCallback {

    @BindView(R.id.inventory_name_title_txt)
    TextView inventoryNameTitleTxt;

    @BindView(R.id.current_qty_textview)
    LabelledTextView currentQuantityTextview;

    @BindView(R.id.max_qty_textview)
    LabelledTextView maxQuantityTextview;

    @BindView(R.id.min_qty_textview)
    LabelledTextView minQuantityTextview;

    @BindView(R.id.inventory_items_history_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.inventory_items_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.inventory_app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.inventory_id)
    TextView inventoryId;

    @BindView(R.id.inventory_item_history_type)
    TextView inventoryTypeTextView;

    @BindView(R.id.inventory_item_history_name)
    TextView inventoryNameTextView;

    /**
     * Null until a page arrives, then the server's has-next-page flag; shouldLoadNextPage treats
     * null as an initial load and true as more to fetch, so resetItems sets it back to null.
     */
    private Boolean hasNextPageGlobal;

    private Inventory inventory;
    private String inventoryUUID;
    private InventoryItemHistoryRecyclerAdapter mAdapter;
    /**
     * Shown in the current-quantity field until the total request answers, then replaced by the
     * server's total.
     */
    private String inventoryTotal = "Loading";
    /**
     * Backing list handed to the adapter; fetched pages are appended to it in place and resetItems
     * clears it, so every adapter built here points at this same instance.
     */
    private ArrayList<InventoryItemJSON> inventoryItems = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Page size sent with each history request, and also given to the infinite scroll listener.
     */
    public static final Integer recordsPerPage = 10;
    private Realm realm;
    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    /**
     * Zero-based index of the next page to request; it advances only after a response whose item
     * list is not null.
     */
    private int page = 0;

    /**
     * Boxed and unset at start; startLoading in setUpViews assigns it before initRecyclerView
     * attaches the scroll listener, so shouldLoadNextPage does not unbox null on that path.
     */
    private Boolean isLoading;
    /**
     * Recreated by each showLoadingScreen call; endLoading and the save callback act on whichever
     * dialog was made last.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inventory_item_history);
        ButterKnife.bind(this);
        // The Realm opened here is queried by setUpViews and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        // Must run before setUpViews, which looks up the inventory by this UUID.
        getIntentExtras();
        setUpViews();

        mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.inventory_item_map_fragment_view));
        // The map arrives later through onMapReady, which reads inventory, already loaded by
        // setUpViews by then.
        mapFragment.getMapAsync(this);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The map takes the full screen width and 40 percent of the height, truncated; a
        // 1920-pixel-tall screen gives a 768-pixel map.
        int height = (int) (displayMetrics.heightPixels * 0.4);
        mapFragment.getView().setLayoutParams(new LinearLayout.LayoutParams(width, height));

        // The first page request is already enqueued, but its callback runs on the main thread
        // after onCreate returns, so the adapter created here exists before notifyDataSetChanged
        // is called on it.
        initRecyclerView();
        //disables dragging on appBarLayout
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();

        // A fresh behavior whose drag callback refuses every drag, so touching the app bar cannot
        // collapse or expand it; it only takes effect once set on the layout params below.
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback(){
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behavior);

    }


    private void getIntentExtras() {
        // Expects the launching intent to carry extras with an inventory_uuid string.
        inventoryUUID = getIntent().getExtras().getString("inventory_uuid");
    }

    private void setUpViews() {
        // The rest of the screen expects a stored inventory with this uuidLocal to exist.
        inventory = realm.where(Inventory.class).equalTo("uuidLocal", inventoryUUID).findFirst();

        inventoryNameTitleTxt.setText("Inventory");
        // Placeholder total; the real value is set when getInventoryQuantityFromAPI responds.
        currentQuantityTextview.setValueText(inventoryTotal);
        maxQuantityTextview.setValueText(inventory.getMax_qty());
        minQuantityTextview.setValueText(inventory.getMin_qty());

        //SHOW INVENTORY DET
        inventoryNameTextView.setText(inventory.getName());
        inventoryTypeTextView.setText(inventory.getSubtype());
        // The number line is filled only when the record has a number; otherwise the view keeps
        // its layout text.
        if (inventory.getNumber() != null){
            inventoryId.setText("#" + inventory.getNumber());
        }
        // Both requests are asynchronous, so startLoading below still runs before either callback,
        // and the page response's endLoading always comes after it.
        getInventoryQuantityFromAPI();
        getInventoryItemsFromAPI();
        startLoading();
    }

    /**
     * Wires the shared inventoryItems list into an adapter and a vertical linear layout, then
     * attaches the scroll listener; mLayoutManager must be assigned first because
     * createInfiniteScrollListener passes it to the listener.
     */
    private void initRecyclerView() {
        Timber.d("initRecyclerView()");
        mAdapter = new InventoryItemHistoryRecyclerAdapter(inventoryItems, this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.addOnScrollListener(createInfiniteScrollListener());

    }

    /**
     * Opens the edit form for this inventory; its result returns through onActivityResult, which
     * re-reads the record.
     */
    @OnClick(R.id.edit_inventory_btn)
    public void editInventory(View view){
        Intent intent = new Intent(this, AddNewInventoryActivity.class);
        intent.putExtra("inventoryUUID", inventoryUUID);
        startActivityForResult(intent, 1);


    }

    @OnClick(R.id.inventory_history_new_entry_btn)
    public void addNewInventoryItem(View view){
        showInventoryItemDialog();
    }

    /**
     * Builds a modal entry form with a quantity field and an in/out selector; Save converts the
     * chosen label to its API entry type and passes the raw quantity text to saveInventoryItem.
     */
    private void showInventoryItemDialog(){
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.new_inventory_item_history_layout, null);
        final EditText inventoryQuantityEdt = alertLayout.findViewById(R.id.inventory_quantity_value_edt);

        Button saveButton = alertLayout.findViewById(R.id.save_inventory_item_btn);
        Button cancelButton = alertLayout.findViewById(R.id.cancel_inventory_item_btn);

        final NumberPicker inOutToggle = alertLayout.findViewById(R.id.in_out_toggle);
        inOutToggle.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // disable scroll/edit on numberPicker, select only
        inOutToggle.setMinValue(0);
        final String[] inventoryEntryOptions = InventoryItemUtilities.inventoryEntryOptions;
        // Picker values run from 0 to the option count minus 1, so the value doubles as an index
        // into inventoryEntryOptions; with three options, value 2 selects the third label.
        inOutToggle.setMaxValue(inventoryEntryOptions.length - 1);
        inOutToggle.setDisplayedValues(inventoryEntryOptions);

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.PopUpDialogStyle));

        final AlertDialog dialog = builder.create();
        dialog.setView(alertLayout);
        saveButton.setOnClickListener(v -> {
            Timber.d("saving inventory item: %s", inventoryQuantityEdt.getText().toString());
            Integer positionSelected = Integer.valueOf(inOutToggle.getValue());
            String entryType = InventoryItemUtilities.getApiEntryType(inventoryEntryOptions[positionSelected]);
            saveInventoryItem(inventoryQuantityEdt.getText().toString(), entryType);
            dialog.dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Neither back nor a tap outside closes the form; only Save or Cancel dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Applied after show, when the window exists; clearing the decor background leaves only
        // the inflated layout's own background visible.
        dialog.getWindow().getDecorView().getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
    }

    /**
     * Builds an entry stamped with device date and time and a duplicate-check timestamp, stores it
     * locally through localCreate, then posts the body that call returns. The callback is
     * registered before serverPost sends it.
     */
    private void saveInventoryItem(String quantity, String entryType){
        InventoryItemJSON item = new InventoryItemJSON();
        item.setCreatedAtDevice(HYDateTime.getTodaysDate() + " " + HYDateTime.getTimeNow());
        item.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        item.setQuantity(quantity);
        item.setEntryType(entryType);

        showLoadingScreen();
        InventoryItemUtilities utility = new InventoryItemUtilities();
        String post_body = utility.localCreate(item, inventoryUUID);
        utility.setCallback(new InventoryItemUtilitesCallback(){
            @Override
            public void didGetResponse(CallbackParams params) {
                // The save spinner from showLoadingScreen is cancelled first in every branch.
                progressDialog.cancel();
                final Integer statusCode = params.getStatus();
                // A null status is treated as no connection and any status other than 200 as a
                // connection error; neither branch refreshes the list.
                if (statusCode != null) {
                    if (statusCode != 200) {
                        showErrorDialog("Connection Error" + statusCode.toString() , "The entry is queued for upload next time you have the app open with internet.");
                    } else {
                        // On 200 a new spinner is shown and resetItems refetches; the page
                        // response's endLoading dismisses that spinner.
                        showLoadingScreen();
                        resetItems();
                    }
                } else {
                    showErrorDialog("No Internet Connection" , "The entry is queued for upload next time you have the app open with internet.");
                }
            }
        });
        utility.serverPost(post_body);
    }

    private void showErrorDialog(String title, String message){
        ErrorDialog errorDialog = new ErrorDialog(this);
        errorDialog.showErrorDialog(title, message);
    }

    private void showLoadingScreen(){
        // Also resets the current-quantity text to the loading string, which the next total
        // response overwrites.
        currentQuantityTextview.setValueText(getString(R.string.loading));

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.save_in_progress);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);

        progressDialog.show();
    }

    private GoogleMap.OnMyLocationButtonClickListener onMyLocationButtonClickListener =
            new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // Tapping the location button also raises the minimum zoom to 15 until the
                    // camera comes to rest. Returning false keeps the default move to the user's
                    // position.
                    HYFieldUtilities.holdMinZoomUntilIdle(mMap, 15);
                    return false;
                }
            };

    /**
     * Picks a hybrid or normal map from the user setting, turns on the my-location layer when fine
     * location is granted or the device runs below Android 6.0 (where permissions are not asked at
     * runtime), then centers on the inventory's stored coordinates.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if (UserUtilities.useSateliteMap()) {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_HYBRID");
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_NORMAL");
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mMap != null) {
                Timber.d("getLocations: mMap.setMyLocationEnabled(true)");
                mMap.setMyLocationEnabled(true);
            } else {
                Timber.d("getLocations: mMap == null");
            }

        }

        mMap.setOnMyLocationButtonClickListener(onMyLocationButtonClickListener);

        String latitudeString = inventory.getCenterLatitude();
        String longitudeString = inventory.getCenterLongitude();

        // Coordinates are stored as strings; when either is null or empty the map is hidden,
        // otherwise they are parsed and shown at zoom 10 with a marker titled with the inventory
        // name.
        if (latitudeString != null && longitudeString != null) {
            if (!latitudeString.isEmpty() && !longitudeString.isEmpty()) {
                LatLng latLng = new LatLng(Double.parseDouble(latitudeString), Double.parseDouble(longitudeString));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.0f));
                MarkerOptions newMarker = new MarkerOptions();
                newMarker.position(latLng);
                newMarker.title(inventory.getName());
                // The marker's tag holds the inventory's local UUID.
                mMap.addMarker(newMarker).setTag(inventory.getUuidLocal());
            } else {
                mapFragment.getView().setVisibility(View.GONE);
            }
        } else {
            mapFragment.getView().setVisibility(View.GONE);
        }

    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * Asks the inventory_items endpoint in total mode for this inventory and shows the first stats
     * entry's items total. A null body, which Retrofit returns for non-success responses, or a
     * null payload shows Error Loading, and a transport failure shows No Internet.
     */
    private void getInventoryQuantityFromAPI(){
        HYApiRequestIndexBody requestBody = new HYApiRequestIndexBody();
        requestBody.setMode("total");
        requestBody.setInventory_id(inventory.getId());
        HYApi api = new HYApi();

        Call<HYApiResponse> call = api.getObjects(APIControllers.inventory_items, requestBody);

        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("getInventoryQuantityFromAPI Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));
                HYApiResponse api_response = response.body();
                if (api_response != null) {
                    api_response.logParams();
                    if (api_response.getResponse() != null) {
                        InventoryItemStatsJSON stats = api_response.getResponse().getInventoryItemStats().get(0);
                        inventoryTotal = stats.getItemsTotal();
                        currentQuantityTextview.setValueText(inventoryTotal);
                        setInOutLabelValue(stats);
                    } else {
                        currentQuantityTextview.setValueText("Error Loading");
                    }

                } else {
                    currentQuantityTextview.setValueText("Error Loading");
                }
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.e("getInventoryQuantityFromAPI onFailure %s", t.getMessage());
                Timber.e("onFailure %s", t.getStackTrace());
                currentQuantityTextview.setValueText("No Internet");
            }
        });



    }

    /**
     * Requests page number page of this inventory's history, recordsPerPage entries at a time,
     * appends the returned items to inventoryItems, advances page and stores the server's
     * has-next-page flag. endLoading runs after both the success and failure callbacks.
     */
    private void getInventoryItemsFromAPI(){
        Timber.d("getInventoryItemsFromAPI()");
        HYApiRequestIndexBody requestBody = new HYApiRequestIndexBody();
        requestBody.setInventory_id(inventory.getId());
        requestBody.setPage(page);
        requestBody.setRecords_per_page(recordsPerPage);

        HYApi api = new HYApi();
        Call<HYApiResponse> call = api.getObjects(APIControllers.inventory_items, requestBody);

        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("getInventoryQuantityFromAPI Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));
                HYApiResponse api_response = response.body();
                if (api_response != null) {
                    api_response.logParams();
                    if (api_response.getResponse() != null) {
                        if (api_response.getResponse().getInventoryItems() != null) {
                            inventoryItems.addAll(api_response.getResponse().getInventoryItems());
                            // Page advances only here, so a failed response or one without items
                            // asks for the same page on the next scroll.
                            page++;
                            hasNextPageGlobal = api_response.getPaging().getHas_next_page();
                            mAdapter.notifyDataSetChanged();

                        }
                    }

                }
                endLoading();
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.e("getInventoryQuantityFromAPI onFailure %s", t.getMessage());
                Timber.e("onFailure %s", t.getStackTrace());
                endLoading();
            }
        });
    }

    private void setInOutLabelValue(InventoryItemStatsJSON stats){
        if (stats.getItemsIn() != null) {
        }

        if (stats.getItemsOut() != null){
        }

        if (stats.getItemsOut() != null) {
        }

        if (stats.getWaste() != null) {
        }

        if (stats.getAmend() != null) {
        }
    }

    /**
     * Loads the next page when the list is scrolled to its end, gated by shouldLoadNextPage so
     * requests never overlap and stop once the server reports no further page.
     */
    private InfiniteScrollListener createInfiniteScrollListener() {
        Timber.d("createInfiniteScrollListener()");
        return new InfiniteScrollListener(recordsPerPage, mLayoutManager) {
            @Override
            public void onScrolledToEnd(final int firstVisibleItemPosition) {
                if (shouldLoadNextPage()) {
                    Timber.d("onScrolledToEnd");
                    startLoading();
                    getInventoryItemsFromAPI();
                } else {
                    //no-op
                }
            }
        };
    }

    /**
     * True only when no request is in flight and either no page has arrived since the last reset
     * (flag null) or the server reported another page.
     */
    private Boolean shouldLoadNextPage() {
        if (!isLoading) { // if not already loading
            if (hasNextPageGlobal == null) { // if this is for initial load
                return true;
            } else if (hasNextPageGlobal.equals(true)) { // has more data to pull in
                return true;
            }
        }
        return false;
    }

    private void startLoading() {
        Timber.d("startLoading()");
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the loading flag, hides the list's progress bar and dismisses the latest progress
     * dialog if one was ever created.
     */
    private void endLoading() {
        Timber.d("endLoading()");
        isLoading = false;
        progressBar.setVisibility(View.GONE);

        if (progressDialog != null) {
            progressDialog.dismiss();
            Timber.d("dismissing dialog");
        } else {
            Timber.d("not dismissing dialog");
        }
    }


    /**
     * Restarts paging after a successful save: clears the shared list, resets page to 0 and the
     * next-page flag to null, binds a new adapter over the same list, then refetches the total and
     * the first page.
     */
    private void resetItems() {
        Timber.d("resetItems");
        inventoryItems.clear();
        page = 0;
        hasNextPageGlobal = null;
        mAdapter = new InventoryItemHistoryRecyclerAdapter(inventoryItems, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.invalidate();
        getInventoryQuantityFromAPI();
        getInventoryItemsFromAPI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        //after editing
        inventory = realm.where(Inventory.class).equalTo("uuidLocal", inventoryUUID).findFirst();
        // The form deletes the store too; this screen then has nothing to show.
        if (inventory == null) {
            finish();
            return;
        }
        inventoryNameTitleTxt.setText(inventory.getName());



    }
}
