/*
 * Shows a form for one machine repair or service log entry, used both to create a new entry and to
 * edit an existing one. The mode comes from the launching intent: a "machineLogItemJSON" extra
 * means edit, and its absence means new. A new entry is built as a MachineLogItem, stored in Realm
 * and then posted to the server by its uuidLocal. An edited entry is sent as a MachineLogItemJSON
 * through serverPut, and a callback either closes the screen with a reload result or shows an
 * error. The machine comes from ModelIndexActivity (request code 1) or from the edited entry, and
 * the toggles keep repairStatus and repairType in step.
 */
package com.quatezo.quatezo.views.machine_logs;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.MachineLogItem;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.MachineLogItemUtilities;
import com.quatezo.quatezo.utilities.models.MachineUtilities;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.MachineLogItemUtilitiesCallback;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.views.ModelIndexActivity;

import io.realm.Realm;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;
import org.honorato.multistatetogglebutton.ToggleButton;

/**
 * Holds the form state in its fields, so the toggle listeners, the menu handler and the save paths
 * all read the same selectedMachine, mliId and repair strings.
 */
public class RepairEntryActivity extends AppCompatActivity {

    /**
     * Set only from Realm, by initialiseForEdit or onActivityResult; validateSave and updateMLI
     * refuse to save while it is null.
     */
    private Machine selectedMachine;
    /**
     * Shared by updateMLI, showLoadingScreen and the server callback, which dismisses whichever
     * dialog is current when the response arrives.
     */
    ProgressDialog progressDialog;
    /**
     * Server id of the entry being edited; assigned only in initialiseForEdit and used by the
     * delete item and by updateMLI.
     */
    private Integer mliId;
    /**
     * Opened lazily and kept for the activity's lifetime, because the Machine objects its queries
     * return are read later; onDestroy closes it.
     */
    private Realm realm;

    /**
     * Both defaults match toggle index 1, which onCreate selects for a new log.
     */
    private String repairType = "Repair";
    private String repairStatus = "Completed";

    /**
     * False for a new log and true once an edit payload was parsed; it picks the title, whether
     * the delete item shows and which save path runs.
     */
    private Boolean newFalseEditTrue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_entry);
        final ActionBar actionBar = getSupportActionBar();
        // The Up arrow arrives in onOptionsItemSelected as android.R.id.home and just finishes.
        actionBar.setDisplayHomeAsUpEnabled(true);
        Button repairLogMachine = (Button) findViewById(R.id.repairLogMachine);
        repairLogMachine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMachine();
            }
        });

        Intent intent = getIntent();
        // Only an edit launch carries this extra, so null means a new log.
        String jString = intent.getStringExtra("machineLogItemJSON");
        if (jString != null) {
            Gson gson = new Gson();
            MachineLogItemJSON mliJSON = gson.fromJson(jString, MachineLogItemJSON.class);
            // Set before initialiseForEdit and before the menu is built, since both the title and
            // onCreateOptionsMenu read it.
            newFalseEditTrue = true;
            initialiseForEdit(mliJSON);
        }

        // initialiseForEdit has already set both toggles by this point, before these listeners are
        // attached, so it sets repairStatus and repairType itself.
        final MultiStateToggleButton repairStatusToggle = (MultiStateToggleButton) findViewById(R.id.repairStatusToggle);
        final MultiStateToggleButton repairTypeToggle = (MultiStateToggleButton) findViewById(R.id.repairTypeToggle);
        repairStatusToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                // Index 0 means Scheduled and index 1 means Completed; any other index leaves
                // repairStatus unchanged.
                if (value == 0) {
                    repairStatus = "Scheduled";
                } else if (value == 1) {
                    repairStatus = "Completed";
                }
            }
        });
        repairTypeToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                // Index 0 means Service and index 1 means Repair, in the same order as the status
                // toggle.
                if (value == 0) {
                    repairType = "Service";
                } else if (value == 1) {
                    repairType = "Repair";
                }
            }
        });
        if (newFalseEditTrue) {
            setTitle("Edit Log");
        } else {
            setTitle("New Log");
            // Selects Completed and Repair so the toggles show the same values the fields start
            // with.
            repairStatusToggle.setValue(1);
            repairTypeToggle.setValue(1);
        }
    }

    /**
     * Fills the form from the edit payload. It first looks up the machine in Realm by its server
     * id, and if no local machine matches, it leaves every input and toggle untouched while mliId
     * stays set.
     */
    private void initialiseForEdit(MachineLogItemJSON mliJSON) {
        mliId = mliJSON.getId();

        Integer machineId = mliJSON.getMachine().getId();
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        selectedMachine = realm.where(Machine.class).equalTo("id", machineId).findFirst();
        if (selectedMachine != null) {
            // Each text field is filled only when the payload has a value, so a null field leaves
            // the input empty.
            String machineHours = mliJSON.getMachine_hours();
            if (machineHours != null) {
                EditText repairMachineHours = (EditText) findViewById(R.id.repairMachineHours);
                repairMachineHours.setText(machineHours);
            }
            String repairDescription = mliJSON.getRepair_description();
            if (repairDescription != null) {
                EditText repairDescriptionEdit = (EditText) findViewById(R.id.repairDescription);
                repairDescriptionEdit.setText(repairDescription);
            }
            String repairPartNumber = mliJSON.getRepair_part_number();
            if (repairPartNumber != null) {
                EditText repairPartNumberEdit = (EditText) findViewById(R.id.repairPartNumber);
                repairPartNumberEdit.setText(repairPartNumber);
            }
            String repairCost = mliJSON.getRepair_cost();
            if (repairCost != null) {
                EditText repairCostEdit = (EditText) findViewById(R.id.repairCost);
                repairCostEdit.setText(repairCost);
            }
            MultiStateToggleButton statusToggle = (MultiStateToggleButton) findViewById(R.id.repairStatusToggle);
            String status = mliJSON.getStatus();
            if (status != null) {
                // Any status other than "Scheduled", null included, selects index 1 and leaves
                // repairStatus at its "Completed" default; for example "Cancelled" shows as
                // Completed.
                if (status.equals("Scheduled")) {
                    statusToggle.setValue(0);
                    repairStatus = "Scheduled";
                } else {
                    statusToggle.setValue(1);
                }
            } else {
                statusToggle.setValue(1);
            }

            MultiStateToggleButton typeToggle = (MultiStateToggleButton) findViewById(R.id.repairTypeToggle);
            // This local shadows the field, so the field has to be written through this.repairType
            // below.
            String repairType = mliJSON.getLog_type();
            if (repairType != null) {
                if (repairType.equals("Service")) {
                    typeToggle.setValue(0);
                    this.repairType = "Service";
                } else {
                    typeToggle.setValue(1);
                }
            } else {
                typeToggle.setValue(1);
            }

            Button repairLogMachine = (Button) findViewById(R.id.repairLogMachine);
            MachineUtilities mu = new MachineUtilities();
            repairLogMachine.setText(selectedMachine.getBrandAndModelAndReg());
            // The button is hidden in edit mode, so the machine of an existing entry cannot be
            // changed from this screen.
            repairLogMachine.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the model list in single-pick mode for machines; request code 1 is the one
     * onActivityResult handles.
     */
    private void selectMachine() {
        Intent startModelIndexActivity = new Intent(this, ModelIndexActivity.class);
        startModelIndexActivity.putExtra("mode", "select_one");
        startModelIndexActivity.putExtra("model", "machines");
        startActivityForResult(startModelIndexActivity, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.form_repair, menu);
        // A new log has no mliId yet, so the delete item is hidden.
        if (newFalseEditTrue.equals(false)) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.deleteRepairButton) {
                    menu.getItem(i).setVisible(false);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Integer id = item.getItemId();
        if (id == R.id.saveRepairButton) {
            // New logs go through the local Realm write, while edits are sent straight to the
            // server as JSON.
            if (!newFalseEditTrue) {
                saveRepair();
            } else {
                // Edit so update not post
                updateMLI();
            }
        } else if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.deleteRepairButton) {
            // No callback is set here; the activity returns reload=true to its caller right after
            // the delete call is made.
            MachineLogItemUtilities mliu = new MachineLogItemUtilities();
            mliu.serverDelete(mliId);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("reload", true);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
        return true;
    }

    /**
     * Reached from the save item only when newFalseEditTrue is false. It validates the form,
     * writes a new MachineLogItem to Realm and then passes its uuidLocal to the server call.
     */
    private void saveRepair() {
        if (validateSave()) {
            MachineLogItem repair = new MachineLogItem();
            repair.setMachine(selectedMachine);
            repair.setUuidLocal();
            // One timestamp is used for both setters, so the duplicate check value always equals
            // the entry's timestamp.
            String nowTimestamp = HYDateTime.getTimestampForNow(true);
            repair.setStatus(repairStatus);
            repair.setLogType(repairType);
            repair.setDuplicateTimestampCheck(nowTimestamp);
            repair.setTimestamp(nowTimestamp);

            EditText costEdit = (EditText) findViewById(R.id.repairCost);
            // An empty input gives an empty string, so blank optional fields are stored as ""
            // rather than null.
            if (costEdit.getText() != null) {
                repair.setRepairCost(costEdit.getText().toString());
            }

            EditText descEdit = (EditText) findViewById(R.id.repairDescription);
            if (descEdit.getText() != null) {
                repair.setRepairDescription(descEdit.getText().toString());
            }

            EditText hoursEdit = (EditText) findViewById(R.id.repairMachineHours);
            if (hoursEdit.getText() != null) {
                repair.setMachineHours(hoursEdit.getText().toString());
            }

            EditText partEdit = (EditText) findViewById(R.id.repairPartNumber);
            if (partEdit.getText() != null) {
                repair.setRepairPartNumber(partEdit.getText().toString());
            }

            if (newFalseEditTrue) {
                repair.setId(mliId);
            }

            // A separate Realm is opened and closed just for this write. copyToRealm stores a
            // managed copy, so the unmanaged repair object can still be read after close for its
            // uuidLocal.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealm(repair);
            realm.commitTransaction();
            realm.close();

            MachineLogItemUtilities mliu = new MachineLogItemUtilities();
            if (!newFalseEditTrue) {
                mliu.serverPost(repair.getUuidLocal());
            } else {
                mliu.serverPut(repair.getUuidLocal());
            }
            finish();
        } else {
            // A failed validation keeps the activity open with everything the user typed.
            showAlert("Please select a machine and enter a repair description.");
        }
    }

    /**
     * Edit path. It checks for a machine, builds a MachineLogItemJSON from the current inputs and
     * toggles, and sends it with serverPut; the callback decides whether the screen closes.
     */
    private void updateMLI() {
        if (selectedMachine == null) {
            showAlert("Please select a machine.");
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Updating");
        progressDialog.setMessage("This should only take a second or two.");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
        MachineLogItemJSON repair = new MachineLogItemJSON();
        // The payload carries only the machine's id, taken from the local Machine record.
        repair.setMachine_id(selectedMachine.getId());
        repair.setStatus(repairStatus);
        repair.setLog_type(repairType);
        String nowTimestamp = HYDateTime.getTimestampForNow(true);
        repair.setTimestamp(nowTimestamp);

        EditText costEdit = (EditText) findViewById(R.id.repairCost);
        if (costEdit.getText() != null) {
            repair.setRepair_cost(costEdit.getText().toString());
        }

        EditText descEdit = (EditText) findViewById(R.id.repairDescription);
        if (descEdit.getText() != null) {
            repair.setRepair_description(descEdit.getText().toString());
        }

        EditText hoursEdit = (EditText) findViewById(R.id.repairMachineHours);
        if (hoursEdit.getText() != null) {
            repair.setMachine_hours(hoursEdit.getText().toString());
        }

        EditText partEdit = (EditText) findViewById(R.id.repairPartNumber);
        if (partEdit.getText() != null) {
            repair.setRepair_part_number(partEdit.getText().toString());
        }

        // The id from the edit payload tells the server which entry to replace.
        repair.setId(mliId);

        MachineLogItemUtilities mliu = new MachineLogItemUtilities();
        mliu.setCallback(new MachineLogItemUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                // A null status is reported as no internet connection; 200 closes the screen with
                // reload=true, and other codes keep the form open and show the code, for example
                // 404 gives "Error updating machine log (404)".
                Integer code = params.getStatus();
                // The dialog is dismissed first so the error dialog or finish() isn't covered by
                // the spinner.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (code == null) {
                    String codeString = String.valueOf(code);
                    String title = "Error updating machine log (No internet connection)";
                    showErrorDialog(title);
                } else if (code == 200) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("reload", true);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else if (code == 400) {
                    String title = "Error updating machine log (" + code + ")";
                    showErrorDialog(title);
                } else if (code == 401) {
                    String title = "Error s" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "updating machine log (" + code + ")";
                    showErrorDialog(title);
                } else if (code == 404) {
                    String title = "Error updating machine log (" + code + ")";
                    showErrorDialog(title);
                } else if (code == 500) {
                    String title = "Error updating machine log (" + code + ")";
                    showErrorDialog(title);
                } else {
                    String title = "Error updating machine log (" + code + ")";
                    showErrorDialog(title);
                }
            }
        });
        // Replaces the "Updating" dialog created above with the cancellable save dialog before the
        // request starts.
        showLoadingScreen();
        mliu.serverPut(repair);
    }

    private void showLoadingScreen() {
        // Only one progress dialog is tracked, so close any that is already showing
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.save_in_progress);
        // This dialog can be dismissed with Back, unlike the one updateMLI builds, so the user can
        // get rid of it before the callback arrives.
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    /**
     * Passes a fixed first text and the caller's text second to the shared ErrorDialog helper.
     */
    private void showErrorDialog(String title) {
        ErrorDialog errorDialog = new ErrorDialog(this);
        errorDialog.showErrorDialog("Error saving machine log item to cloud", title);
    }

    /**
     * Passes only with a selected machine and a non-empty description; the check uses isEmpty, so
     * a description of a single space passes.
     */
    private boolean validateSave() {
        EditText descEdit = (EditText) findViewById(R.id.repairDescription);
        if (descEdit.getText() != null &&
                !descEdit.getText().toString().isEmpty() &&
                selectedMachine != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Simple message box whose only button closes it; the form stays as it was.
     */
    private void showAlert(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RepairEntryActivity.this);
        builder.setMessage(title);
        builder.setCancelable(true);
        builder.setNegativeButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after closing keeps the lazy null checks in initialiseForEdit and
        // onActivityResult consistent.
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 from selectMachine is handled; resultCode isn't checked, and null
        // data, as when the picker returns nothing, leaves the selection unchanged.
        if (requestCode == 1) {
            if (data != null) {
                // The picker returns the machine's local uuid, so the machine is looked up in
                // Realm by uuidLocal rather than by server id.
                String uuidLocal = data.getStringExtra("uuidLocal");
                if (realm == null) {
                    realm = Realm.getDefaultInstance();
                }
                Machine machine = realm.where(Machine.class).equalTo("uuidLocal", uuidLocal).findFirst();
                // A machine without a server id hasn't been synced yet, and updateMLI sends that
                // id, so the machine is rejected and the user is asked to retry once online.
                if (machine.getId() != null) {
                    selectedMachine = machine;
                    Button repairMachineButton = (Button) findViewById(R.id.repairLogMachine);
                    MachineUtilities mu = new MachineUtilities();
                    repairMachineButton.setText(selectedMachine.getBrandAndModelAndReg());
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RepairEntryActivity.this);
                    builder.setMessage("This machine has not yet been saved to the cloud. " +
                            "Please connect to internet and retry.");
                    builder.setCancelable(true);
                    builder.setNegativeButton(
                            "Back",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        }
        // Called for every request code so results meant for other handlers still reach them.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
