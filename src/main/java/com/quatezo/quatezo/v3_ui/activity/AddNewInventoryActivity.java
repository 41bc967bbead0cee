/*
 * Creates a new inventory record or edits an existing one. Edit mode is used when the launching
 * intent's "inventoryUUID" extra matches a stored inventory. Name, capacity and subtype are edited
 * in fragments swapped into a container that hides the summary rows. Each fragment reports back
 * through a callback interface, which writes the value into its row and shows the summary again.
 * The location comes from a separate picker activity. Saving checks the rows, builds an
 * InventoryJSON, writes the inventory to the default Realm in one transaction, calls serverPut or
 * serverPost, and returns the local uuid to the caller.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.InventoryUtilities;
import com.quatezo.quatezo.v3_ui.fragments.InventoryCapacityInputFragment;
import com.quatezo.quatezo.v3_ui.fragments.InventoryNameInputFragment;
import com.quatezo.quatezo.v3_ui.fragments.InventoryTypeInputFragment;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.views.custom.LabelledTextWithImage;

import io.realm.Realm;

import timber.log.Timber;

public class AddNewInventoryActivity extends FragmentActivity
        implements InventoryNameInputFragment.InventoryNameCallbackListener,
        InventoryCapacityInputFragment.InventoryCapacityCallbackListener,
        InventoryTypeInputFragment.InventoryTypeCallbackListener

{

    /**
     * Passed to startActivityForResult so that onActivityResult can recognise the location
     * picker's reply.
     */
    private final int SELECT_INVENTORY_LOCATION_CODE = 1021;

    @BindView(R.id.inventory_name_text_row)
    LabelledTextWithImage inventoryNameTextRow;
    @BindView(R.id.inventory_capacity_text_row)
    LabelledTextWithImage inventoryCapacityTextRow;
    @BindView(R.id.inventory_location_text_row)
    LabelledTextWithImage selectInventoryLocationTextField;
    @BindView(R.id.inventory_subtype_text_row)
    LabelledTextWithImage inventorySubTypeTextField;
    @BindView(R.id.inventory_input_layout_fragment_container)
    FrameLayout inventoryInputLayoutFragmentContainer;
    @BindView(R.id.inventory_info_relative_layout)
    RelativeLayout inventoryInfoRelativeLayout;
    @BindView(R.id.delete_inventory_from_edit)
    Button deleteButton;

    /**
     * inventoryUUID stays null for a new inventory, and saveNewInventory and deleteInventory look
     * the record up again by it. Latitude and longitude are held here as separate strings, apart
     * from the location row text, and these are the values that get saved.
     */
    private String inventoryUUID, inventoryLatitude, inventoryLongitude;
    /**
     * The capacity bounds are kept raw here, because the capacity row only shows the formatted
     * "Min: x | Max: y" summary.
     */
    private String minCapacity, maxCapacity;

    private String[] suggestedInventorySubtypes = new String[]{
            "Bale Stack",
            "Fuel Tank",
            "Shed",
            "Pesticide",
            "Fertiliser"
    };

    /**
     * These start empty rather than null, so a new inventory saved with no location picked stores
     * the coords string ",".
     */
    public AddNewInventoryActivity() {
        inventoryLatitude = "";
        inventoryLongitude = "";
        minCapacity = "";
        maxCapacity = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_inventory);
        ButterKnife.bind(this);

        // get extras and determine whether this is a new or existing inventory to be displayed
        Bundle extras = getIntent().getExtras();
        // An inventoryUUID that matches no stored inventory is still kept, but the form stays
        // empty and saving then creates a new inventory because the lookup returns null.
        if (extras != null && extras.getString("inventoryUUID") != null) {
            inventoryUUID = extras.getString("inventoryUUID");
            Inventory inventory = ObjectSearch.searchForInventory(inventoryUUID);

            if (inventory != null) {
                Timber.d("editing inventory %s", inventory.logIds());
                // The delete button appears only in edit mode, and its click goes through a
                // confirmation dialog first.
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d("pressed delete inventory");
                        deleteButtonPressed();
                    }
                });

                // Copying the stored values means that saving without opening the location picker
                // or the capacity screen writes the same values back. For example, 10 and 50 show
                // as "Min: 10 | Max: 50".
                inventoryLatitude = inventory.getCenterLatitude();
                inventoryLongitude = inventory.getCenterLongitude();
                minCapacity = inventory.getMin_qty();
                maxCapacity = inventory.getMax_qty();
                inventoryNameTextRow.setValueText(inventory.getName());
                String capacityText = "Min: " + minCapacity + " | " + "Max: " + maxCapacity;
                inventoryCapacityTextRow.setValueText(capacityText);
                inventorySubTypeTextField.setValueText(inventory.getSubtype());

                // The row shows "lat,lng" only when both coordinates are stored; otherwise
                // setValueText receives null.
                String locationText = null;
                if (inventory.getCenterLatitude() != null && inventory.getCenterLongitude() != null) {
                    locationText =
                            inventory.getCenterLatitude() + "," + inventory.getCenterLongitude();
                }
                selectInventoryLocationTextField.setValueText(locationText);
            }
        }
        // Listeners are attached in both modes, after any prefilled values have been set.
        initViews();
    }

    private void initViews() {
        // Each of these rows opens its own input fragment. The location row is wired separately
        // through its @OnClick binding.
        inventoryNameTextRow.setOnClickListener(view -> {
            showInventoryNameScreen();
        });

        inventoryCapacityTextRow.setOnClickListener(view -> {
            showInventoryCapacityScreen();
        });

        inventorySubTypeTextField.setOnClickListener(view -> {
            showInventoryTypeScreen();
        });
    }

    /**
     * Deletion runs only from the positive button. Cancel, or dismissing the dialog, which
     * setCancelable(true) allows, leaves the record untouched.
     */
    private void deleteButtonPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.please_confirm));
        builder.setCancelable(true);

        builder.setPositiveButton(
                R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        deleteInventory();
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog deleteInventoryDialog = builder.create();
        deleteInventoryDialog.show();
    }

    /**
     * The id is read before deleteFromRealm, because a Realm object can no longer be read once it
     * is deleted. A record with no server id is only removed locally.
     */
    private void deleteInventory() {
        Inventory inventory = ObjectSearch.searchForInventory(inventoryUUID);

        if (inventory != null) {
            Integer id = inventory.getId();
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            inventory.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
            if (id != null) {
                new InventoryUtilities().serverDelete(id);
            }
            finish();
        } else {
            Timber.e("deleteInventory - no inventory found with uuid %s", inventoryUUID);
        }
    }

    @OnClick(R.id.inventory_location_text_row)
    void selectInventoryLocation(View view) {
        // The current coordinates are passed as "lat" and "lng" so the picker can start from them;
        // for a new inventory they are empty strings.
        Intent select_location = new Intent(this, SelectInventoryLocation.class);
        select_location.putExtra("lat", inventoryLatitude);
        select_location.putExtra("lng", inventoryLongitude);
        startActivityForResult(select_location, SELECT_INVENTORY_LOCATION_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_INVENTORY_LOCATION_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Get the value from the intent extras if present here
                    String inventoryCoord = data.getStringExtra("inventory_coordinates");
                    if (inventoryCoord != null) {
                        inventoryLatitude =
                                inventoryCoord.substring(0, inventoryCoord.indexOf(","));
                        inventoryLongitude =
                                inventoryCoord.substring(inventoryCoord.indexOf(",") + 1);
                        selectInventoryLocationTextField.setValueText(inventoryCoord);
                    }
                }
                break;
        }
    }

    /**
     * Leaves without saving, so edits held only in the rows and fields are dropped.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * Only name and subtype are required, and both are trimmed before the check. Capacity and
     * location may be left empty.
     */
    public void saveNewInventory(View view) {

        String inventoryName = inventoryNameTextRow.getTextFieldValue().trim();
        String inventorySubtype = inventorySubTypeTextField.getTextFieldValue().trim();
        String inventoryCapacity = inventoryCapacityTextRow.getTextFieldValue().trim();
        String inventoryLocation = selectInventoryLocationTextField.getTextFieldValue().trim();

        ErrorDialog errorDialog = new ErrorDialog(this);
        if (inventoryName.isEmpty()) {
            errorDialog.showErrorDialog("Invalid Entry", "Name cannot be empty");
            return;
        }
        if (inventorySubtype.isEmpty()) {
            errorDialog.showErrorDialog("Invalid Entry", "Subtype cannot be empty");
            return;
        }
        InventoryJSON json = new InventoryJSON();
        json.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        json.setSubtype(inventorySubtype);
        json.setName(inventoryName);
        json.setCenterLatitude(inventoryLatitude);
        json.setCenterLongitude(inventoryLongitude);
        // coords joins the held values, for example "-37.81" and "144.96" give "-37.81,144.96".
        json.setCoords(inventoryLatitude + "," + inventoryLongitude);
        json.setMinQty(minCapacity);
        json.setMaxQty(maxCapacity);

        Inventory inventory = null;
        if (inventoryUUID != null) {
            inventory = ObjectSearch.searchForInventory(inventoryUUID);
        }

        // The Realm is opened only after validation passes, so an early return never leaves a
        // transaction open.
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        // A new inventory is built wholly from json. An existing one only takes name, subtype,
        // centre coordinates, coords and capacity.
        if (inventory == null) {
            inventory = new Inventory();
            inventory.fromJSON(json);

        } else {
            //only update mutable fields!
            inventory.setName(json.getName());
            inventory.setSubtype(json.getSubtype());
            inventory.setCenterLatitude(json.getCenterLatitude());
            inventory.setCenterLongitude(json.getCenterLongitude());
            // A stored inventory without a location keeps its coords rather than "null,null".
            if (inventoryLatitude != null) {
                inventory.setCoords(json.getCoords());
            }
            inventory.setMin_qty(minCapacity);
            inventory.setMax_qty(maxCapacity);
        }

        // These are read before the Realm is closed, because the server call and the returned
        // result need them afterwards. A non-null id selects serverPut; otherwise serverPost is
        // used.
        String uuidLocal = inventory.getUuidLocal();
        Integer id = inventory.getId();

        // Inserts the new object, or merges the edited one by its primary key.
        realm.copyToRealmOrUpdate(inventory);

        realm.commitTransaction();
        realm.close();

        InventoryUtilities inventoryUtilities = new InventoryUtilities();
        if (id != null) {
            inventoryUtilities.serverPut(uuidLocal);
        } else {
            inventoryUtilities.serverPost(uuidLocal);
        }

        finishActivityAndReturn(uuidLocal);
    }

    private void showInventoryNameScreen() {
        inventoryInputLayoutFragmentContainer.setVisibility(View.VISIBLE);
        inventoryInfoRelativeLayout.setVisibility(View.GONE);
        // The name fragment is prefilled with the row's current text. replace keeps one input
        // fragment in the container at a time.
        InventoryNameInputFragment fragment = InventoryNameInputFragment.newInstance(inventoryNameTextRow.getTextFieldValue());
        FragmentManager fragmentManager = getSupportFragmentManager();
        Timber.d("fragments list size: %s", fragmentManager.getFragments().size());
        fragmentManager.beginTransaction().
                setCustomAnimations(R.anim.slide_in, R.anim.slide_out).
                replace(R.id.inventory_input_layout_fragment_container, fragment, "InventoryNameInputFragment").
                commit();
    }

    private void showInventoryCapacityScreen() {
        inventoryInputLayoutFragmentContainer.setVisibility(View.VISIBLE);
        inventoryInfoRelativeLayout.setVisibility(View.GONE);
        // The capacity fragment gets the raw held bounds, not the formatted row text.
        InventoryCapacityInputFragment fragment = InventoryCapacityInputFragment.newInstance(minCapacity, maxCapacity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Timber.d("fragments list size: %s", fragmentManager.getFragments().size());
        fragmentManager.beginTransaction().
                setCustomAnimations(R.anim.slide_in, R.anim.slide_out).
                replace(R.id.inventory_input_layout_fragment_container, fragment, "InventoryCapacityInputFragment").
                commit();
    }

    private void showInventoryTypeScreen() {
        inventoryInputLayoutFragmentContainer.setVisibility(View.VISIBLE);
        inventoryInfoRelativeLayout.setVisibility(View.GONE);
        // The type fragment starts with no current value.
        InventoryTypeInputFragment fragment = InventoryTypeInputFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Timber.d("fragments list size: %s", fragmentManager.getFragments().size());
        fragmentManager.beginTransaction().
                setCustomAnimations(R.anim.slide_in, R.anim.slide_out).
                replace(R.id.inventory_input_layout_fragment_container, fragment, "InventoryTypeInputFragment").
                commit();
    }

    /**
     * The caller receives RESULT_OK with the saved inventory's local uuid under the
     * "inventory_uuid" extra.
     */
    private void finishActivityAndReturn(String uuid) {

        Intent intent = new Intent();
        intent.putExtra("inventory_uuid", uuid);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Cancelling only swaps the visibility back. The fragment stays in the hidden container until
     * the next show call replaces it.
     */
    @Override
    public void onInventoryNameCancel() {
        inventoryInputLayoutFragmentContainer.setVisibility(View.GONE);
        inventoryInfoRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInventoryNameSave(String inventoryName) {
        inventoryNameTextRow.setValueText(inventoryName);
        inventoryInputLayoutFragmentContainer.setVisibility(View.GONE);
        inventoryInfoRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInventoryCapacityCancel() {
        inventoryInputLayoutFragmentContainer.setVisibility(View.GONE);
        inventoryInfoRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInventoryCapacitySave(String min_qty, String max_qty) {
        // Both raw bounds are stored because saveNewInventory reads these fields, not the row. For
        // example, "5" and "20" show as "Min: 5 | Max: 20".
        minCapacity = min_qty;
        maxCapacity = max_qty;
        String inventoryCapacity = "Min: " + min_qty + " | " + "Max: " + max_qty;
        inventoryCapacityTextRow.setValueText(inventoryCapacity);
        inventoryInputLayoutFragmentContainer.setVisibility(View.GONE);
        inventoryInfoRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInventoryTypeCancel() {
        inventoryInputLayoutFragmentContainer.setVisibility(View.GONE);
        inventoryInfoRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInventoryTypeSave(String inventoryType) {
        // saveNewInventory reads the subtype from this row.
        inventorySubTypeTextField.setValueText(inventoryType);
        inventoryInputLayoutFragmentContainer.setVisibility(View.GONE);
        inventoryInfoRelativeLayout.setVisibility(View.VISIBLE);
    }
}
