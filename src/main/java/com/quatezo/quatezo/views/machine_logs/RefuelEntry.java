/*
 * Collects a refuel log entry (a machine, an optional fuel inventory item, a fuel quantity and
 * machine hours), stores it in Realm and then sends it to the server. The form opens empty for a
 * new entry or, when newFalseEditTrue is set, prefilled from intent extras for the item with the
 * given id. Machine and inventory are chosen on separate screens whose results come back in
 * onActivityResult under request codes 1 and 2. Saving runs validateSave, writes the entry in a
 * Realm transaction, posts or puts it by its local UUID and returns reload=true to the caller.
 */
package com.quatezo.quatezo.views.machine_logs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.MachineLogItem;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.MachineLogItemUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.activity.SelectInventoryActivity;
import com.quatezo.quatezo.views.ModelIndexActivity;

import io.realm.Realm;

public class RefuelEntry extends AppCompatActivity {
    /**
     * Server id of the item being edited, read from the id extra; 0 means none was given.
     */
    private Integer mliId;
    /**
     * Results of validateSave: NONE lets the save go ahead, and each other value maps to one alert
     * in saveRefuel.
     */
    private enum SaveError {NOMACHINE, NOID, NOFUEL, NONE}
    private Machine selectedMachine;
    private Boolean newFalseEditTrue;
    /**
     * Unit stored with the quantity: the current user's volume unit, or the unit passed in when
     * editing.
     */
    private String refuelQuantityUnit;
    /**
     * Only the inventory's local UUID is kept here; saveRefuel looks it up again to get the server
     * id.
     */
    private String selectedInventoryUUID;
    /**
     * Realm instance that selectedMachine is read from; it stays open until the screen is destroyed.
     */
    private Realm machineRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuel_entry);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.refuel));

        ((Button)findViewById(R.id.refuelLogMachine)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMachine();
            }
        });
        ((Button)findViewById(R.id.refuelLogInventory)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectInventory();
            }
        });

        Units userUnits = UserUtilities.getCurrentUserUnits();
        refuelQuantityUnit = userUnits != null ? userUnits.getVolume() : null;
        EditText fuelEdit = findViewById(R.id.logFuel);
        fuelEdit.setHint("Fuel Quantity (" + refuelQuantityUnit + ")");

        // Defaults to false, so an intent without the extra opens a new entry with the delete menu
        // item hidden.
        newFalseEditTrue    = getIntent().getBooleanExtra("newFalseEditTrue",false);
        if(newFalseEditTrue){ initialise(); }
    }
    private void initialise() {
        Intent intent = getIntent();
        // A missing or zero id leaves the form empty.
        mliId           = intent.getIntExtra("id",0);
        if(mliId != 0){
            Integer machineId                 = intent.getIntExtra("machineId",0);
            if(machineRealm == null){ machineRealm = Realm.getDefaultInstance(); }
            // Reading through the long-lived machineRealm keeps selectedMachine usable later in
            // validateSave and saveRefuel.
            selectedMachine                     = machineRealm.where(Machine.class).equalTo("id", machineId).findFirst();
            if (selectedMachine != null) {
                ((Button) findViewById(R.id.refuelLogMachine)).setVisibility(View.GONE);
                String refuelQuantity = intent.getStringExtra("refuelQuantity");
                if(refuelQuantity != null) { ((EditText)findViewById(R.id.logFuel)).setText(refuelQuantity);    }
                String machineHours = intent.getStringExtra("machineHours");
                if(machineHours != null) { ((EditText)findViewById(R.id.logMachineHours)).setText(machineHours);    }
                String tempUnit = intent.getStringExtra("refuelQuantityUnit");
                if(tempUnit != null) { refuelQuantityUnit = tempUnit; }
            }
        }
    }
    private void selectMachine(){
        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra("model", "vehicles");
        intent.putExtra("mode", "select_one");
        // Request code 1 is answered in onActivityResult with the chosen machine's uuidLocal.
        startActivityForResult(intent, 1);

    }
    private void selectInventory(){
        Intent intent = new Intent(this, SelectInventoryActivity.class);
        intent.putExtra("inventory_type", "Fuel");
        intent.putExtra("mode", "select_one");
        // Request code 2, limited to inventory of type Fuel.
        startActivityForResult(intent, 2);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.form_refuel, menu);
        // Delete is shown only in edit mode.
        if(!newFalseEditTrue) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.deleteRefuelButton) {
                    menu.getItem(i).setVisible(false);
                };
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer id = item.getItemId();
        if (id == R.id.saveRefuelButton) {
            saveRefuel();
        }else if(id == android.R.id.home){
            finish();
        }else if(id == R.id.deleteRefuelButton){
            // Deletes by the server id taken from the intent, then closes the form.
            new MachineLogItemUtilities().serverDelete(mliId);
            finish();
        }
        return true;
    }
    private void saveRefuel(){
        SaveError error = validateSave();
        if(error == SaveError.NONE) {
            // A new object is built on each save, with a fresh local UUID and the current time in
            // both timestamp fields; in edit mode it carries the original server id.
            MachineLogItem entry = new MachineLogItem();
            entry.setMachine(selectedMachine);
            entry.setUuidLocal();
            String timestamp = HYDateTime.getTimestampForNow(true);
            entry.setLogType("Refuel");
            entry.setDuplicateTimestampCheck(timestamp);
            entry.setTimestamp(timestamp);

            EditText fuelEdit = (EditText) findViewById(R.id.logFuel);
            // validateSave has already rejected an empty quantity, so a non-empty string is stored
            // here; machine hours may be empty.
            if(fuelEdit.getText() != null){
                entry.setRefuelQuantity(fuelEdit.getText().toString());
                entry.setRefuelQuantityUnit(refuelQuantityUnit);
            }
            EditText hoursEdit = (EditText) findViewById(R.id.logMachineHours);
            if(hoursEdit.getText() != null){ entry.setMachineHours(hoursEdit.getText().toString()); }
            if(newFalseEditTrue){ entry.setId(mliId); }

            // If the chosen inventory can no longer be found, the entry is saved without an
            // inventory id.
            if(selectedInventoryUUID != null){
                Inventory inventory = ObjectSearch.searchForInventory(selectedInventoryUUID);
                if(inventory != null){ entry.setInventoryID(inventory.getId()); }
            }

            // The entry is stored before the server call because serverPost and serverPut receive
            // only the local UUID.
            Realm realm     = Realm.getDefaultInstance(); realm.beginTransaction();
            realm.copyToRealm(entry); realm.commitTransaction(); realm.close();

            MachineLogItemUtilities mliU = new MachineLogItemUtilities();
            if (!newFalseEditTrue) { mliU.serverPost(entry.getUuidLocal()); }else{ mliU.serverPut(entry.getUuidLocal()); }

            // The history that opened an edit reloads on this, as after a repair edit.
            setResult(RESULT_OK, new Intent().putExtra("reload", true));
            finish();
        }else{
            switch(error){
                case NOMACHINE:
                    showAlert("No Machine Selected");
                    break;
                case NOID:
                    showAlert("Machine has not been uploaded to server. Please connect to internet and retry.");
                    break;
                case NOFUEL:
                    showAlert("No fuel quantity has been entered");
                    break;
            }
        }
    }
    private void showAlert(String message) {
        // Shows a cancellable message with a single OK button that just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Checks run in a fixed order and the first failure is returned, so a machine with no server
     * id gives NOID even when the fuel field is also empty; machine hours are not checked.
     */
    private SaveError validateSave(){
        if(selectedMachine != null){
            if(selectedMachine.getId() != null){
                EditText fuelEdit = (EditText) findViewById(R.id.logFuel);
                if(fuelEdit.getText() != null){
                    if(!fuelEdit.getText().toString().isEmpty()) {
                        return SaveError.NONE;
                    }else{
                        return SaveError.NOFUEL;
                    }
                }else{
                    return SaveError.NOFUEL;
                }
            }else{
                return SaveError.NOID;
            }
        }else{
            return SaveError.NOMACHINE;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1) {
            if(data != null){
                // The picker returns the machine's uuidLocal, which is looked up in machineRealm
                // so the object stays usable after this call.
                String uuidLocal = data.getStringExtra("uuidLocal");

                if(machineRealm == null){ machineRealm = Realm.getDefaultInstance(); }
                selectedMachine     = machineRealm.where(Machine.class).equalTo("uuidLocal", uuidLocal).findFirst();

                // A machine without a server id still becomes selectedMachine; the alert explains
                // the problem, and a later save fails with NOID.
                if(selectedMachine.getId() != null) {
                    ((Button) findViewById(R.id.refuelLogMachine)).setText(selectedMachine.getBrandAndModelAndReg());
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("This machine has not yet been saved to the cloud. Please connect to internet and retry.");
                    builder.setCancelable(true);
                    builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        }else if(requestCode == 2){
            if(data != null){
                String uuidLocal = data.getStringExtra("uuidLocal");
                // A short-lived Realm is enough here, since only the UUID and name are read before
                // it is closed.
                Realm realm = Realm.getDefaultInstance();
                Inventory inventory = realm.where(Inventory.class).equalTo("uuidLocal", uuidLocal).findFirst();
                // The button shows the inventory name; a UUID with no match leaves any earlier
                // choice in place.
                if(inventory != null){
                    selectedInventoryUUID = inventory.getUuidLocal();
                    ((Button)findViewById(R.id.refuelLogInventory)).setText(inventory.getName());
                }
                realm.close();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm that held selectedMachine, if an edit or a machine pick opened one.
        if(machineRealm != null){ machineRealm.close(); machineRealm = null; }
        super.onDestroy();
    }

}
