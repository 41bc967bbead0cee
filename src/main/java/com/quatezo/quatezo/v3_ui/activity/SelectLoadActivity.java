/*
 * Lets the user describe a load and hands it back to the calling screen as string extras: amount,
 * rate, ticket number, unit type (mass, volume or count), a unit chosen on a two-entry picker, an
 * inventory and an in/out direction. onCreate binds the views, applies mass defaults and then
 * overwrites them from any extras passed in, so an existing load can be edited. Each unit-type row
 * calls a highlight method and a set*Units method as a pair; the set*Units methods share the
 * picker and the selectedLoadUnit/selectedLoadType fields. Choosing an inventory starts another
 * activity for a result, and onActivityResult updates the stored uuid and button text. saveLoad
 * reads everything back, sets RESULT_OK and finishes.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import timber.log.Timber;

public class SelectLoadActivity extends Activity {

    @BindView(R.id.mass_unit_layout) LinearLayout massUnitLayout;
    @BindView(R.id.mass_highlight_view) View massHighlightView;
    @BindView(R.id.volume_unit_layout)
    LinearLayout volumnUnitLayout;
    @BindView(R.id.volume_highlight_view) View volumnHighlightView;
    @BindView(R.id.count_unit_layout) LinearLayout countUnitLayout;
    @BindView(R.id.count_highlight_view) View countHighlightView;
    @BindView(R.id.load_unit_picker) NumberPicker loadUnitPicker;
    @BindView(R.id.load_value_edt) EditText loadValueEdt;
    @BindView(R.id.load_rate_value_edt) EditText loadRateValueEdt;
    @BindView(R.id.load_ticket_value_edt) EditText loadTicketValueEdt;
    @BindView(R.id.select_inventory_btn) Button selectInventoryBtn;
    @BindView(R.id.in_out_toggle) SegmentedGroup inventoryInOutPicker;

    /**
     * Stays null until a uuid arrives through the extras or a selection result; saveLoad puts it
     * in the result even when it is null.
     */
    private String selectedInventoryUUID;
    /**
     * Only used to set the radio buttons when editing; saveLoad recomputes it from the Out button
     * before returning it.
     */
    private String selectedInventoryInOut = "In";


    /**
     * These defaults match index 0 of the mass units, and setMassUnits(null) in onCreate assigns
     * them again anyway.
     */
    private String selectedLoadUnit = "Kilograms";
    private String selectedLoadType  = "Mass"; // Mass, Volume, Count

    /**
     * Each array holds exactly two labels, and the set*Units switches map the first to picker
     * value 0 and the second to 1, so adding a unit means changing both places.
     */
    private String[] loadMassUnits = {"Kilograms", "Tons"};
    private String[] loadVolumeUnits = {"Litres", "Gallons"};
    private String[] loadCountUnits = {"Bales", "Count"};

    /**
     * Matched in onActivityResult to recognise the inventory selection result.
     */
    private final int SELECT_INVENTORY_REQUEST_CODE = 7457;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_load);
        // Must run before any bound field is used, since those fields are null until binding.
        ButterKnife.bind(this);

        inventoryInOutPicker.setTintColor(ContextCompat.getColor(this, R.color.colorAccent));

        // Every screen starts in the mass state with Kilograms; extras read next replace this.
        setMassUnits(null);

        // Runs after setMassUnits so restored values win over the defaults.
        initialiseFromBundle();
    }

    private void initialiseFromBundle() {
        // No extras means a fresh entry, and the mass defaults stay.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){

            String loadAmount = bundle.getString("load_amount");
            if(loadAmount != null)
                loadValueEdt.setText(loadAmount);

            String loadRate = bundle.getString("load_rate");
            if(loadRate != null)
                loadRateValueEdt.setText(loadRate);

            String loadTicketNumber = bundle.getString("load_ticket");
            if(loadTicketNumber != null)
                loadTicketValueEdt.setText(loadTicketNumber);

            // Only a non-null value replaces the "In" default; the extra is read a second time for
            // the assignment, which gives the same string.
            String inventoryInOut = bundle.getString("inventory_inout") ;
            if(inventoryInOut != null){
                selectedInventoryInOut = bundle.getString("inventory_inout") ;
            }

            // Inventory uuid
            selectedInventoryUUID = bundle.getString("inventory_uuid");
            Timber.d("inventory_uuid %s", selectedInventoryUUID);

            // The radio buttons are set only when a uuid was passed; otherwise the toggle keeps
            // the checked state from the layout.
            if (selectedInventoryUUID != null){
                // find the inventory for the uuid and then change the button name

                Inventory selectedInventory = ObjectSearch.searchForInventory(selectedInventoryUUID);
                // If no inventory is found, the button keeps its text but the uuid is still kept
                // and returned by saveLoad.
                if(selectedInventory != null){
                    selectInventoryBtn.setText(selectedInventory.getName());
                }

                RadioButton inBtn = (RadioButton) findViewById(R.id.select_load_in_radio_btn);
                RadioButton outBtn = (RadioButton) findViewById(R.id.select_load_out_radio_btn);

                // Any value other than "Out" checks In.
                if (selectedInventoryInOut != null){
                    if (selectedInventoryInOut.equals("Out")){
                        inBtn.setChecked(false);
                        outBtn.setChecked(true);
                    } else {
                        inBtn.setChecked(true);
                        outBtn.setChecked(false);
                    }
                }

            }

            // Null when the extra is absent; each set*Units treats null as "use the first unit of
            // this type".
            selectedLoadUnit = bundle.getString("load_unit");
            // Falls back to "Mass" when the key is absent or holds null. An unknown type skips
            // both the highlight and the picker update, so the picker keeps the mass labels from
            // onCreate while selectedLoadType holds the unknown string that saveLoad returns.
            selectedLoadType = bundle.getString("load_type", selectedLoadType);
            if(selectedLoadType != null){
                switch (selectedLoadType){
                    case "Mass":
                        highlightMassView();
                        setMassUnits(selectedLoadUnit);
                        break;
                    case "Volume":
                        highlightVolumeView();
                        setVolumeUnits(selectedLoadUnit);
                        break;
                    case "Count":
                        highlightCountView();
                        setCountUnits(selectedLoadUnit);
                        break;
                    default:
                        Timber.d("selectedLoadType %s not defined", selectedLoadType);
                }
            }
        }
    }

    /**
     * Clears the labels before changing the range, because NumberPicker requires its label array
     * to cover every value from min to max, then installs the mass labels. A restored unit is
     * stored and selects its index; for example, "Tons" sets value 1. An unrecognised name is
     * stored but leaves the picker value unchanged. With null, Kilograms is stored.
     */
    private void setMassUnits(String restoredUnit){
        loadUnitPicker.setDisplayedValues(null);
        loadUnitPicker.setMinValue(0);
        loadUnitPicker.setMaxValue(loadMassUnits.length-1);
        loadUnitPicker.setDisplayedValues(loadMassUnits);
        if(restoredUnit != null) {
            selectedLoadUnit = restoredUnit;
            switch (selectedLoadUnit){
                case "Kilograms":
                    loadUnitPicker.setValue(0);
                    break;
                case "Tons":
                    loadUnitPicker.setValue(1);
                    break;
            }
        } else {
            selectedLoadUnit = loadMassUnits[0];
        }
        selectedLoadType = "Mass";

        // show the inventory button
        selectInventoryBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Same steps as setMassUnits with the volume labels: "Litres" maps to 0, "Gallons" to 1, and
     * null stores Litres.
     */
    private void setVolumeUnits(String restoredUnit){
        loadUnitPicker.setDisplayedValues(null);
        loadUnitPicker.setMinValue(0);
        loadUnitPicker.setMaxValue(loadVolumeUnits.length-1);
        loadUnitPicker.setDisplayedValues(loadVolumeUnits);
        if(restoredUnit != null){
            selectedLoadUnit = restoredUnit;
            switch (selectedLoadUnit){
                case "Litres":
                    loadUnitPicker.setValue(0);
                    break;
                case "Gallons":
                    loadUnitPicker.setValue(1);
                    break;
            }
        } else {
            selectedLoadUnit = loadVolumeUnits[0];
        }
        selectedLoadType = "Volume";

        // show the inventory button
        selectInventoryBtn.setVisibility(View.VISIBLE);

    }

    /**
     * Same steps as setMassUnits with the count labels: "Bales" maps to 0, "Count" to 1, and null
     * stores Bales.
     */
    private void setCountUnits(String restoredUnit){
        loadUnitPicker.setDisplayedValues(null);
        loadUnitPicker.setMinValue(0);
        loadUnitPicker.setMaxValue(loadCountUnits.length-1);
        loadUnitPicker.setDisplayedValues(loadCountUnits);
        if(restoredUnit != null) {
            selectedLoadUnit = restoredUnit;
            switch (selectedLoadUnit){
                case "Bales":
                    loadUnitPicker.setValue(0);
                    break;
                case "Count":
                    loadUnitPicker.setValue(1);
                    break;
            }
        } else {
            selectedLoadUnit = loadCountUnits[0];
        }
        selectedLoadType = "Count";

        selectInventoryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the unit to the first mass unit, discarding whatever the picker showed before.
     */
    @OnClick(R.id.mass_unit_layout)
    void onMassUnitClick(View view){
        highlightMassView();
        setMassUnits(null);
    }

    /**
     * Shows the in/out toggle, keeps the mass row at full opacity with its highlight bar, and dims
     * the other two rows to 0.4 with their bars hidden. The three highlight methods differ only in
     * which row is emphasised.
     */
    private void highlightMassView() {
        inventoryInOutPicker.setVisibility(View.VISIBLE);
        massUnitLayout.setAlpha(1.0f);
        massHighlightView.setVisibility(View.VISIBLE);
        volumnUnitLayout.setAlpha(0.4f);
        volumnHighlightView.setVisibility(View.GONE);
        countUnitLayout.setAlpha(0.4f);
        countHighlightView.setVisibility(View.GONE);
    }

    @OnClick(R.id.volume_unit_layout)
    void onVolumeUnitClick(View view){
        highlightVolumeView();
        setVolumeUnits(null);
    }

    /**
     * Volume row emphasised, mass and count dimmed.
     */
    private void highlightVolumeView() {
        inventoryInOutPicker.setVisibility(View.VISIBLE);
        massUnitLayout.setAlpha(0.4f);
        massHighlightView.setVisibility(View.GONE);
        volumnUnitLayout.setAlpha(1.0f);
        volumnHighlightView.setVisibility(View.VISIBLE);
        countUnitLayout.setAlpha(0.4f);
        countHighlightView.setVisibility(View.GONE);
    }

    @OnClick(R.id.count_unit_layout)
    void onCountUnitClick(View view){
        highlightCountView();
        setCountUnits(null);
    }

    /**
     * Count row emphasised, mass and volume dimmed.
     */
    private void highlightCountView() {
        inventoryInOutPicker.setVisibility(View.VISIBLE);
        massUnitLayout.setAlpha(0.4f);
        massHighlightView.setVisibility(View.GONE);
        volumnUnitLayout.setAlpha(0.4f);
        volumnHighlightView.setVisibility(View.GONE);
        countUnitLayout.setAlpha(1.0f);
        countHighlightView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves through the base back handling without setting a result, so the caller receives the
     * default cancelled result.
     */
    public void goBack(View v){
        super.onBackPressed();

    }

    /**
     * Only an empty amount is rejected. The rate and ticket may be empty, and no text is parsed,
     * so every value goes back exactly as typed.
     */
    public void saveLoad(View v){
        String loadAmount = loadValueEdt.getText().toString();
        String loadRate = loadRateValueEdt.getText().toString();
        String loadTicketNumber = loadTicketValueEdt.getText().toString();

        if (loadAmount.isEmpty()){
            new ErrorDialog(this).showErrorDialog("Invalid Entry", "Load cannot be zero.");
            return;
        }

        // Recomputed at save time: "Out" only when the Out button is checked, otherwise "In".
        selectedInventoryInOut = "In";
        RadioButton outBtn = (RadioButton) findViewById(R.id.select_load_out_radio_btn);
        if (outBtn.isChecked()){
            selectedInventoryInOut = "Out";
        }


        // The unit is the one the picker shows; nothing else follows its changes.
        selectedLoadUnit = loadUnitPicker.getDisplayedValues()[loadUnitPicker.getValue()];

        // The picker value indexes its current labels, so value 1 under the volume labels returns
        // "Gallons". The keys here are the same ones initialiseFromBundle reads.
        Intent data = new Intent();
        data.putExtra("load_amount", loadAmount);
        data.putExtra("load_unit", selectedLoadUnit);
        data.putExtra("load_type", selectedLoadType);
        data.putExtra("load_rate", loadRate);
        data.putExtra("load_ticket", loadTicketNumber);
        data.putExtra("inventory_uuid", selectedInventoryUUID);
        data.putExtra("inventory_inout", selectedInventoryInOut);
        Timber.d("SelectLoadActivity SaveLoad: inventory_inout = %s", selectedInventoryInOut);
        // setResult must come before finish for the caller to receive these extras.
        setResult(RESULT_OK, data);
        finish();
    }




    /**
     * Sends the mode and inventory-type extras and waits for the reply under
     * SELECT_INVENTORY_REQUEST_CODE.
     */
    @OnClick(R.id.select_inventory_btn)
    public void selectInventory(View v){
        Intent intent = new Intent(this, SelectInventoryActivity.class);
        intent.putExtra("mode", "select_one");
        intent.putExtra("inventory_type", "not_fuel");

        startActivityForResult(intent, SELECT_INVENTORY_REQUEST_CODE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The outcome depends only on whether an intent came back, not on resultCode.
        if (requestCode == SELECT_INVENTORY_REQUEST_CODE ){
            if (data != null){
                Timber.d("onActivityResult data != null %s %s", requestCode, resultCode);

                // The selection arrives under "uuidLocal", not "inventory_uuid".
                String uuid = data.getStringExtra("uuidLocal");
                Timber.d("onActivityResult: inventory_uuid %s ", uuid);

                // store the inventory uuid in a variable
                selectedInventoryUUID = uuid;


                // There are three outcomes. If the inventory is found with an id, the uuid is kept
                // and its name is shown, or the default label if the name is null. If it is found
                // without an id, the uuid is cleared and an error dialog appears. If it is not
                // found, the uuid is kept but the button label resets.
                Inventory selectedInventory = ObjectSearch.searchForInventory(uuid);
                if (selectedInventory != null) {
                    if (selectedInventory.getId() != null){
                        if(selectedInventory.getName() != null)
                            selectInventoryBtn.setText(selectedInventory.getName());
                        else {
                            selectInventoryBtn.setText(R.string.select_inventory);
                        }
                    } else {
                        selectedInventoryUUID = null;
                        selectInventoryBtn.setText(R.string.select_inventory);
                        showAlertInventoryHasNoId();
                    }

                } else {
                    selectInventoryBtn.setText(R.string.select_inventory);
                }

            } else {
                // No data clears any earlier selection, so saveLoad then returns a null uuid.
                Timber.d("onActivityResult data == null %s %s", requestCode, resultCode);
                selectedInventoryUUID = null;
                selectInventoryBtn.setText(R.string.select_inventory);
            }

        }
    }

    private void showAlertInventoryHasNoId() {
        ErrorDialog errorDialog = new ErrorDialog(this);
        errorDialog.showErrorDialog("Error Selecting Inventory", "Please wait for this Inventory to be saved to the cloud before using.");
    }
}
