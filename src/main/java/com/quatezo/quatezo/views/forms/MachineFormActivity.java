/*
 * Creates, edits or deletes a vehicle or implement record and queues the matching server call
 * through MachineUtilities. Two intent flags choose the mode and the kind. onCreate sets the
 * title, buttons and subtype hint from the kind, shows the width row only for implements and, when
 * editing, prefills the form from the stored machine. saveMachine checks the input, builds a
 * MachineJSON and writes it locally before the server call, and deleteMachine removes the machine
 * after a confirmation.
 */
package com.quatezo.quatezo.views.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.MachineUtilities;

import io.realm.Realm;

/**
 * Form for a vehicle or, with "vehicleFalseImplementTrue", an implement: brand, model, kind,
 * registration and, for an implement, its working width in the user's minor length unit. It creates one by default and edits the machine named by "uuidLocal" when
 * "newFalseEditTrue" is true. Saving goes through MachineUtilities and returns the machine's
 * "uuidLocal" with RESULT_OK.
 */
public class MachineFormActivity extends AppCompatActivity {

    private Boolean newFalseEditTrue;
    /**
     * Fixes the kind for the whole screen; false, the default when the extra is missing, means a
     * vehicle.
     */
    private Boolean vehicleFalseImplementTrue;
    /**
     * Comes from the intent in edit mode; for a new machine it is replaced by the id localCreate
     * returns.
     */
    private String uuidLocal;

    private EditText brandEdt;
    private EditText modelEdt;
    private EditText subtypeEdt;
    private EditText registrationEdt;
    private EditText widthEdt;
    /**
     * The unit name shown in the width label and saved next to a non-empty width; it stays null
     * for vehicles, whose path never reads it.
     */
    private String widthUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_form);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        brandEdt = findViewById(R.id.machine_form_brand);
        modelEdt = findViewById(R.id.machine_form_model);
        subtypeEdt = findViewById(R.id.machine_form_subtype);
        registrationEdt = findViewById(R.id.machine_form_registration);
        widthEdt = findViewById(R.id.machine_form_width);
        Button deleteBtn = findViewById(R.id.machine_form_delete);

        Intent intent = getIntent();
        newFalseEditTrue = intent.getBooleanExtra("newFalseEditTrue", false);
        vehicleFalseImplementTrue = intent.getBooleanExtra("vehicleFalseImplementTrue", false);
        uuidLocal = intent.getStringExtra("uuidLocal");

        String kind = vehicleFalseImplementTrue ? "Implement" : "Vehicle";
        subtypeEdt.setHint(vehicleFalseImplementTrue ? "e.g. Plough" : "e.g. Tractor");
        ((Button) findViewById(R.id.machine_form_save)).setText("Save " + kind);
        deleteBtn.setText("Delete " + kind);
        // Reads the first Units record and falls back to Metres when there is none; the Realm
        // instance is closed once the unit string is read.
        if (vehicleFalseImplementTrue) {
            Realm realm = Realm.getDefaultInstance();
            Units units = realm.where(Units.class).findFirst();
            widthUnit = units == null ? "Metres" : units.getLengthMinorWithDefaultMetres();
            realm.close();
            ((android.widget.TextView) findViewById(R.id.machine_form_width_label)).setText("Width (" + widthUnit + ")");
            findViewById(R.id.machine_form_width_row).setVisibility(View.VISIBLE);
        }
        if (newFalseEditTrue) {
            setTitle("Edit " + kind);
            // A missing machine leaves the form blank but keeps edit mode, and saving then reports
            // that it no longer exists.
            Machine machine = ObjectSearch.searchForMachine(uuidLocal);
            if (machine != null) {
                brandEdt.setText(machine.getBrand());
                modelEdt.setText(machine.getModel());
                subtypeEdt.setText(machine.getSubtype());
                registrationEdt.setText(machine.getRegistration());
                widthEdt.setText(machine.getWidth());
            }
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            setTitle("New " + kind);
        }

        findViewById(R.id.machine_form_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMachine();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormDialogs.confirmDelete(MachineFormActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        deleteMachine();
                    }
                });
            }
        });
    }

    private void saveMachine() {
        String brand = brandEdt.getText().toString().trim();
        String model = modelEdt.getText().toString().trim();
        // At least one of brand and model is needed: an empty brand with model "X" passes, while
        // both empty shows an alert and keeps the form open.
        if (brand.isEmpty() && model.isEmpty()) {
            FormDialogs.alert(this, "Please enter a brand or model").show();
            return;
        }

        MachineUtilities utilities = new MachineUtilities();
        MachineJSON machineJSON = new MachineJSON();
        if (newFalseEditTrue) {
            Machine machine = ObjectSearch.searchForMachine(uuidLocal);
            if (machine == null) {
                FormDialogs.alert(this, "This machine no longer exists").show();
                return;
            }
            // Starts from the stored machine, so the details this form does not show are kept.
            machineJSON.fromRealm(machine);
        } else {
            // The type and duplicate timestamp are set only for a new machine; an edit keeps the
            // stored ones through fromRealm.
            machineJSON.setType(vehicleFalseImplementTrue ? "Implement" : "Vehicle");
            machineJSON.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        }
        machineJSON.setBrand(brand);
        machineJSON.setModel(model);
        machineJSON.setSubtype(subtypeEdt.getText().toString().trim());
        machineJSON.setRegistration(registrationEdt.getText().toString().trim());
        String width = widthEdt.getText().toString().trim();
        // Width is read for both kinds but applied only to implements, so a vehicle keeps whatever
        // width fromRealm copied.
        if (vehicleFalseImplementTrue) {
            // An empty box clears both width and unit: "" saves null and null, while "6" saves "6"
            // with widthUnit.
            machineJSON.setWidth(width.isEmpty() ? null : width);
            machineJSON.setWidthUnit(width.isEmpty() ? null : widthUnit);
        }

        if (newFalseEditTrue) {
            // The local write comes before the server call, which is given only the local id.
            utilities.localUpdate(uuidLocal, machineJSON);
            utilities.serverPut(uuidLocal);
        } else {
            // The returned id is sent to serverPost and also returned to the caller as uuidLocal.
            uuidLocal = utilities.localCreate(machineJSON);
            utilities.serverPost(uuidLocal);
        }

        Intent result = new Intent();
        result.putExtra("uuidLocal", uuidLocal);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The server id is read before the local delete; a machine never posted is only deleted
     * locally.
     */
    private void deleteMachine() {
        Machine machine = ObjectSearch.searchForMachine(uuidLocal);
        if (machine != null) {
            Integer id = machine.getId();
            MachineUtilities utilities = new MachineUtilities();
            utilities.localDelete(uuidLocal);
            if (id != null) {
                utilities.serverDelete(id);
            }
        }
        // The result carries RESULT_OK with no data intent, unlike a save.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the form without saving or setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
