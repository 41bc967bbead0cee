/*
 * A manual test screen that runs local-save and server-sync round trips for each data model. A
 * NumberPicker selects the model, and four buttons go through create, update, delete and get; each
 * maps the picker's label to an APIControllers value and switches to a per-model test method.
 * Create methods build test JSON, store it through the model's utilities object, keep the returned
 * UUID in a field and post it. Update and delete reuse that UUID, so create must run first for the
 * same model in the same activity instance. Some creates read other models' UUIDs as parents, so
 * parents must be created before children. Results come back through callbacks registered in
 * onCreate, which toast each result message.
 */
package com.quatezo.quatezo.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.InventoryItem;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.models.ActivityUtilities;
import com.quatezo.quatezo.utilities.models.ClientUtilities;
import com.quatezo.quatezo.utilities.models.FieldUtilities;
import com.quatezo.quatezo.utilities.models.GPSNoteUtilities;
import com.quatezo.quatezo.utilities.models.InventoryItemUtilities;
import com.quatezo.quatezo.utilities.models.InventoryUtilities;
import com.quatezo.quatezo.utilities.models.MachineLogItemUtilities;
import com.quatezo.quatezo.utilities.models.MachineUtilities;
import com.quatezo.quatezo.utilities.models.TaskUtilities;
import com.quatezo.quatezo.utilities.models.callbacks.ActivityUtilitiesCallback;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.ClientUtilitiesCallback;
import com.quatezo.quatezo.utilities.models.callbacks.FieldUtilitiesCallback;
import com.quatezo.quatezo.utilities.models.callbacks.GPSNoteUtilitiesCallback;
import com.quatezo.quatezo.utilities.models.callbacks.InventoryItemUtilitesCallback;
import com.quatezo.quatezo.utilities.models.callbacks.InventoryUtilitiesCallback;
import com.quatezo.quatezo.utilities.models.callbacks.MachineLogItemUtilitiesCallback;
import com.quatezo.quatezo.utilities.models.callbacks.MachineUtilitiesCallback;
import com.quatezo.quatezo.utilities.models.callbacks.TaskUtilitiesCallback;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class IntegrationTestActivity extends AppCompatActivity {
    // Butterknife Bindings
    @BindView(R.id.modelPicker) NumberPicker modelPicker;
    /**
     * Set by ButterKnife.bind in onCreate. Despite the 'activity' in their names, these buttons
     * act on whichever model the picker selects.
     */
    @BindView(R.id.run_activity_post) Button activityPOST;
    @BindView(R.id.run_activity_put) Button activityPUT;
    @BindView(R.id.run_activity_delete) Button activityDELETE;
    @BindView(R.id.run_activity_get) Button activityGET;
    @BindView(R.id.run_log_objects) Button logObjects;
    /**
     * Read only through getQuerystringText, which turns a null getText() into an empty string.
     */
    @BindView(R.id.run_activity_get_querystring) EditText getQuerystring;

    // pickerValues used to UITEST items.
    String[] pickerValues = { "Activity", "Client", "Field", "GPSNote", "Machine", "Machine Log", "Task", "Task - Completed", "Inventory", "Inventory Item" };

    // Models
    private ActivityUtilities activityUtilities = new ActivityUtilities();
    /**
     * Each utilities object gets its result listener in onCreate before any button can be clicked.
     */
    private ClientUtilities clientUtilities = new ClientUtilities();
    private MachineUtilities machineUtilities = new MachineUtilities();
    private FieldUtilities fieldUtilities = new FieldUtilities();
    private GPSNoteUtilities gpsNoteUtilities = new GPSNoteUtilities();
    private MachineLogItemUtilities machineLogItemUtilities = new MachineLogItemUtilities();
    private TaskUtilities taskUtilities = new TaskUtilities();
    private InventoryUtilities inventoryUtilities = new InventoryUtilities();
    /**
     * Its listener is registered inside setInventoryCallback, together with the one for
     * inventoryUtilities.
     */
    private InventoryItemUtilities inventoryItemUtilities = new InventoryItemUtilities();

    // Testing UUIDs for getting/deleting
    private String activityUUID;
    /**
     * Each UUID field is set only by the matching testCreate method, and is read by the update and
     * delete methods and by child creates. They are plain fields, not saved in the Bundle, so
     * every new activity instance starts with them null.
     */
    private String clientUUID;
    private String machineUUID;
    private String fieldUUID;
    private String GPSNoteUUID;
    private String machineLogUUID;
    /**
     * Set by testCreateTask and used there to link the Job to the stored Task; neither the update
     * nor the delete switch has a tasks branch that reads it.
     */
    private String taskUUID;
    private String inventoryUUID;
    private String inventoryItemUUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_test);
        // Must follow setContentView so the bound views exist; every later use of modelPicker, the
        // buttons and the text field depends on it.
        ButterKnife.bind(this);

        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are scrolled rather than typed.
        modelPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        modelPicker.setMinValue(0);
        // Max is length minus one (9 for ten labels) because setDisplayedValues needs one label
        // per value in 0..max. The picker value then indexes pickerValues directly.
        modelPicker.setMaxValue(pickerValues.length - 1);
        modelPicker.setDisplayedValues(pickerValues);

        // Set utility response callbacks
        setActivityCallback();
        setClientCallback();
        setMachineCallback();
        setFieldCallback();
        setGPSNoteCallback();
        setMachineLogCallback();
        setTaskCallback();
        setInventoryCallback();

        // Each listener only logs and dispatches; the model is chosen inside create, update,
        // delete or get from the picker's value at click time.
        activityPOST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked activityPOST");
                create();
                Timber.d("POST finished");
            }
        });

        activityPUT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked activityPUT");
                update();
                Timber.d("PUT finished");
            }
        });

        activityDELETE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked activityDELETE");
                delete();
                Timber.d("DELETE finished");
            }
        });

        activityGET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked activityGET");
                get();
                // get() only enqueues the request, so this line is logged before the response or
                // failure callback runs.
                Timber.d("activityGET finished");
            }
        });

        logObjects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Produces output only when the picker shows Inventory or Inventory Item; every
                // other label reaches the default branch.
                logAllRealmObjects();
            }
        });

    }

    /**
     * Maps the displayed label to a controller by string match, so the case labels must equal
     * pickerValues exactly. Both task labels map to tasks: value 7 gives 'Task - Completed' and
     * returns tasks, and testCreateTask re-reads the picker to tell the two apart. An unmatched
     * label leaves result null.
     */
    private APIControllers getModelForPickerValue() {
        Integer index = modelPicker.getValue();
        String val = pickerValues[index];

        Timber.d("getModelForPickerValue: index:%s val:%s", index, val);

        APIControllers result = null;

        switch(val) {
            case "Activity":
                result = APIControllers.activities;
                break;
            case "Machine":
                result = APIControllers.machines;
                break;
            case "Field":
                result = APIControllers.fields;
                break;
            case "GPSNote":
                result = APIControllers.gps_notes;
                break;
            case "Machine Log":
                result = APIControllers.machine_log_items;
                break;
            case "Task":
                result = APIControllers.tasks;
                break;
            case "Task - Completed":
                result = APIControllers.tasks;
                break;
            case "Client":
                result = APIControllers.clients;
                break;
            case "Inventory":
                result = APIControllers.inventories;
                break;
            case "Inventory Item":
                result = APIControllers.inventory_items;
                break;
            default:
                Timber.d("getModelForPickerValue: APIController NOT found index:%s val:%s", index, val);
        }

        return result;
    }

    /**
     * Opens the default Realm, queries every object of the selected type sorted by id, and logs
     * each one's logIds(). The Realm is closed only after the loop, because results from a closed
     * Realm cannot be read.
     */
    public void logAllRealmObjects() {
        APIControllers model = getModelForPickerValue();

        List<?> objects = null;
        Realm realm = Realm.getDefaultInstance();

        switch (model) {
            case inventories:
                objects = realm.where(Inventory.class).findAll().sort("id");

                if (objects != null) {
                    Timber.d("Inventory.count %s", objects.size());
                    for (int i = 0; i < objects.size(); i++) {
                        // objects is declared List<?>, so each element is cast to the type queried
                        // in this branch.
                        Inventory result = (Inventory) objects.get(i);
                        Timber.d("%s", result.logIds());
                    }
                }

                break;
            case inventory_items:
                objects = realm.where(InventoryItem.class).findAll().sort("id");

                if (objects != null) {
                    Timber.d("Inventory.count %s", objects.size());
                    for (int i = 0; i < objects.size(); i++) {
                        InventoryItem result = (InventoryItem) objects.get(i);
                        Timber.d("%s", result.logIds());
                    }
                }

                break;
            default:
                Timber.d("logAllRealmObjects: APIController NOT found %s", model);
        }
        realm.close();
    }

    /**
     * Both task labels reach the tasks branch here; testCreateTask makes the distinction.
     */
    public void create() {
        APIControllers model = getModelForPickerValue();

        switch (model) {
            case inventories:
                testCreateInventory();
                break;
            case inventory_items:
                testCreateInventoryItem();
                break;
            case activities:
                testCreateActivity();
                break;
            case clients:
                testCreateClient();
                break;
            case fields:
                testCreateField();
                break;
            case gps_notes:
                testCreateGPSNotes();
                break;
            case machines:
                testCreateMachine();
                break;
            case machine_log_items:
                testCreateMachineLogItem();
                break;
            case tasks:
                testCreateTask();
                break;
            default:
                Timber.d("create: model not supported %s", model);
        }
    }

    /**
     * Each branch relies on the UUID stored by the matching create. Tasks have no branch here and
     * fall to the default log.
     */
    public void update() {
        APIControllers model = getModelForPickerValue();

        switch(model) {
            case inventories:
                testUpdateInventory();
                break;
            case inventory_items:
                testUpdateInventoryItem();
                break;
            case activities:
                testUpdateActivity();
                break;
            case clients:
                testUpdateClient();
                break;
            case fields:
                testUpdateField();
                break;
            case gps_notes:
                testUpdateGPSNote();
                break;
            case machines:
                testUpdateMachine();
                break;
            case machine_log_items:
                testUpdateMachineLogItem();
                break;
            default:
                Timber.d("update: model not supported %s", model);
        }
    }

    /**
     * Each branch relies on the UUID stored by the matching create. Tasks have no branch here and
     * fall to the default log.
     */
    public void delete() {
        APIControllers model = getModelForPickerValue();

        switch(model) {
            case inventories:
                testDeleteInventory();
                break;
            case inventory_items:
                testDeleteInventoryItem();
                break;
            case activities:
                testDeleteActivity();
                break;
            case clients:
                testDeleteClient();
                break;
            case fields:
                testDeleteField();
                break;
            case gps_notes:
                testDeleteGPSNote();
                break;
            case machines:
                testDeleteMachine();
                break;
            case machine_log_items:
                testDeleteMachineLogItem();
                break;
            default:
                Timber.d("delete: model not supported %s", model);
        }
    }

    /**
     * Requests page 0 with 10 records of the selected model through HYApi, and logs the reply
     * asynchronously.
     */
    public void get() {
        APIControllers model = getModelForPickerValue();
        getQuerystringText();

        HYApi api = new HYApi();

        HYApiRequestIndexBody body = new HYApiRequestIndexBody();
        body.setRecords_per_page(10);
        body.setPage(0);

        // enqueue returns at once; onResponse or onFailure runs later with the result.
        api.getObjects(model, body).enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Gson gson = new Gson();
                // The parsed body is serialised back to JSON with Gson so the whole object can be
                // logged as one string.
                String json = gson.toJson(response.body());
                Timber.d("%s", json);
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.d(t, "onFailure");
            }
        });
    }

    /**
     * Returns the field's text, or an empty string when getText() is null.
     */
    private String getQuerystringText() {
        String result = "";
        if(getQuerystring.getText() != null)
            result = getQuerystring.getText().toString();

        return result;
    }

    /**
     * Each setXCallback method installs a listener that shows the result's logMessage() as a long
     * toast and ignores null params. The toast is built on the application context.
     */
    private void setActivityCallback() {
        activityUtilities.setCallback(new ActivityUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                if (params != null) {
                    String text = params.logMessage();
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Covers both inventories and inventory items, so onCreate has a single setup call for the
     * two.
     */
    private void setInventoryCallback() {
        inventoryUtilities.setCallback(new InventoryUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                if (params != null) {
                    String text = params.logMessage();
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                }
            }
        });
        inventoryItemUtilities.setCallback(new InventoryItemUtilitesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                if (params != null) {
                    Toast.makeText(getApplicationContext(), params.logMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setClientCallback() {
        clientUtilities.setCallback(new ClientUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                if (params != null) {
                    Toast.makeText(getApplicationContext(), params.logMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setMachineCallback() {
        machineUtilities.setCallback(new MachineUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                if (params != null) {
                    String text = params.logMessage();
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setMachineLogCallback() {
        machineLogItemUtilities.setCallback(new MachineLogItemUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                if (params != null) {
                    String text = params.logMessage();
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setFieldCallback() {
        fieldUtilities.setCallback(new FieldUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                if (params != null) {
                    String text = params.logMessage();
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setGPSNoteCallback() {
        gpsNoteUtilities.setCallback(new GPSNoteUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                if (params != null) {
                    String text = params.logMessage();
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setTaskCallback() {
        taskUtilities.setCallback(new TaskUtilitiesCallback() {
            @Override
            public void didGetResponse(CallbackParams params) {
                if (params != null) {
                    String text = params.logMessage();
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Keeps the UUID returned by localCreate for later update and delete, then posts by that UUID.
     */
    public void testCreateActivity() {
        Timber.d("testActivity starting");

        ActivityJSON activityJSON = activityUtilities.testCreateLocalActivity();

        activityUUID = activityUtilities.localCreate(activityJSON);

        activityUtilities.serverPost(activityUUID);
    }

    /**
     * Needs activityUUID from testCreateActivity. serverPut is passed only the UUID, so the new
     * JSON reaches it solely through the local update that precedes it.
     */
    public void testUpdateActivity() {
        ActivityJSON activityJSON = activityUtilities.testUpdateLocalActivity();

        // update local
        activityUtilities.localUpdate(activityUUID, activityJSON);

        activityUtilities.serverPut(activityUUID);
    }

    /**
     * The id is read from the local record before localDelete runs, because serverDelete is given
     * this id instead of the UUID.
     */
    public void testDeleteActivity() {
        Integer id = ObjectSearch.searchForActivity(activityUUID).getId();

        // delete local
        activityUtilities.localDelete(activityUUID);

        activityUtilities.serverDelete(id);
    }

    /**
     * The stored clientUUID is also passed to testCreateTask.
     */
    public void testCreateClient() {
        Timber.d("testActivity starting");

        ClientJSON clientJSON = clientUtilities.testCreateLocalClient();

        clientUUID = clientUtilities.localCreate(clientJSON);

        clientUtilities.serverPost(clientUUID);
    }
    /**
     * Needs clientUUID from testCreateClient. The local update precedes serverPut, which gets only
     * the UUID.
     */
    public void testUpdateClient() {
        ClientJSON clientJSON = clientUtilities.testUpdateLocalClient();

        // update local
        clientUtilities.localUpdate(clientUUID, clientJSON);

        clientUtilities.serverPut(clientUUID);
    }

    /**
     * Reads the id before the local delete, since the server delete is by id.
     */
    public void testDeleteClient() {
        Integer id = ObjectSearch.searchForClient(clientUUID).getId();

        // delete local
        clientUtilities.localDelete(clientUUID);

        clientUtilities.serverDelete(id);
    }


    /**
     * The stored fieldUUID is the parent passed by testCreateGPSNotes, so a field must be created
     * before a GPS note.
     */
    public void testCreateField() {
        Timber.d("testActivity starting");

        FieldJSON fieldJSON = fieldUtilities.testCreateLocalField();

        fieldUUID = fieldUtilities.localCreate(fieldJSON);

        fieldUtilities.serverPost(fieldUUID);
    }

    public void testUpdateField() {
        FieldJSON fieldJSON = fieldUtilities.testUpdateLocalField();

        // update local
        fieldUtilities.localUpdate(fieldUUID, fieldJSON);

        fieldUtilities.serverPut(fieldUUID);
    }

    public void testDeleteField() {
        Integer id = ObjectSearch.searchForField(fieldUUID).getId();

        // delete local
        fieldUtilities.localDelete(fieldUUID);

        fieldUtilities.serverDelete(id);
    }

    /**
     * Passes fieldUUID as the parent. It is null unless a field was created earlier in this
     * activity instance.
     */
    public void testCreateGPSNotes() {
        Timber.d("testActivity starting");

        GPSNoteJSON gpsNoteJSON = gpsNoteUtilities.testCreateLocalGPSNote();

        GPSNoteUUID = gpsNoteUtilities.localCreate(gpsNoteJSON, fieldUUID);

        gpsNoteUtilities.serverPost(GPSNoteUUID);
    }

    public void testUpdateGPSNote() {
        GPSNoteJSON gpsNoteJSON = gpsNoteUtilities.testUpdateLocalGPSNote();

        // update local
        gpsNoteUtilities.localUpdate(GPSNoteUUID, gpsNoteJSON);

        gpsNoteUtilities.serverPut(GPSNoteUUID);
    }

    public void testDeleteGPSNote() {
        Integer id = ObjectSearch.searchForGPSNote(GPSNoteUUID).getId();

        // delete local
        gpsNoteUtilities.localDelete(GPSNoteUUID);

        gpsNoteUtilities.serverDelete(id);
    }

    /**
     * machineUUID is the parent for machine log items and is also passed to testCreateTask.
     */
    public void testCreateMachine() {
        Timber.d("testMachine starting");

        MachineJSON machineJSON = machineUtilities.testCreateLocalMachine();

        machineUUID = machineUtilities.localCreate(machineJSON);

        machineUtilities.serverPost(machineUUID);
    }

    public void testUpdateMachine() {
        MachineJSON machineJSON = machineUtilities.testUpdateLocalMachine();

        // update local
        machineUtilities.localUpdate(machineUUID, machineJSON);

        machineUtilities.serverPut(machineUUID);
    }

    public void testDeleteMachine() {
        Integer id = ObjectSearch.searchForMachine(machineUUID).getId();

        // delete local
        machineUtilities.localDelete(machineUUID);

        machineUtilities.serverDelete(id);
    }

    /**
     * Uses machineUUID as the parent, so a machine must be created first.
     */
    public void testCreateMachineLogItem() {
        Timber.d("testMachine starting");

        MachineLogItemJSON machineLogJSON = machineLogItemUtilities.testCreateLocalMachineLogItem();

        machineLogUUID = machineLogItemUtilities.localCreate(machineLogJSON, machineUUID);

        machineLogItemUtilities.serverPost(machineLogUUID);
    }

    public void testUpdateMachineLogItem() {
        MachineLogItemJSON machineLogJSON = machineLogItemUtilities.testUpdateLocalMachineLogItem();

        // update local
        machineLogItemUtilities.localUpdate(machineLogUUID, machineLogJSON);

        machineLogItemUtilities.serverPut(machineLogUUID);
    }

    /**
     * As with the other deletes: read the id, delete locally, then delete on the server by that
     * id.
     */
    public void testDeleteMachineLogItem() {
        Integer id = ObjectSearch.searchForMachineLogItem(machineLogUUID).getId();

        // delete local
        machineLogItemUtilities.localDelete(machineLogUUID);

        machineLogItemUtilities.serverDelete(id);
    }

    /**
     * Chooses the task variant from the picker label: 'Task - Completed' gives a task carrying Job
     * data, any other label a scheduled one. The task is stored with the activity, client and
     * machine UUIDs from earlier creates, which are null if those were not created. If a Job is
     * present, its inventory item is saved to Realm first, then the Job, and only then is the task
     * posted.
     */
    public void testCreateTask() {
        Integer index = modelPicker.getValue();
        String val = pickerValues[index];
        TaskJSON task = new TaskJSON();

        if(val.equals("Task - Completed")) {
            // Test submitting task that came with related Job objects
            Timber.d("testCreateTask with Job");
            task = taskUtilities.testCreateTaskWithJobObjects();
        }
        else {
            // Test submitting Task alone, without any Job related objects
            Timber.d("testTask  starting");
            task = taskUtilities.testCreateScheduledUnsavedObjects();
        }

        taskUUID = taskUtilities.localCreate(task, activityUUID, clientUUID, machineUUID, null, null, null);

        // Additional model object creation for Job type Task
        if(task.getJob() != null) {
            String invItmLocalUUID = null;

            // The item is saved before the Job so that searchForInventoryItem can find it when the
            // Job is linked below.
            if(task.getJob().getInventoryItem() != null) {
                // Create and save local InventoryItem
                InventoryItem invItem = new InventoryItem();
                invItem.fromJSON(task.getJob().getInventoryItem());
                invItmLocalUUID = invItem.getUuidLocal();

                // Links the item to the inventory stored by testCreateInventory, so that create
                // must have run for this link to be set.
                invItem.setInventory(ObjectSearch.searchForInventory(inventoryUUID));

                Realm realm = Realm.getDefaultInstance();
                // copyToRealmOrUpdate must run inside a write transaction; it inserts the object
                // or replaces one with the same primary key. close releases this thread's
                // instance.
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(invItem);
                realm.commitTransaction();
                realm.close();
            }

            // The Job is built from the task's job JSON and then linked to the Task stored by
            // localCreate above, which is why localCreate must come first.
            Job job = new Job();
            job.fromJSON(task.getJob());

            // Find local Task realm object
            job.setTask(ObjectSearch.searchForTask(taskUUID));

            // Find local InventoryItem realm object
            if(invItmLocalUUID != null) {
                job.setInventoryItem(ObjectSearch.searchForInventoryItem(invItmLocalUUID));
            }

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(job);
            realm.commitTransaction();
            realm.close();

        }

        // Posted only after the Task, the Job and any inventory item are stored.
        taskUtilities.serverPost(taskUUID, false);
    }

    /**
     * Passes 'Test Create' here and 'Test Update' in the update, so the change shows on the
     * record. The stored UUID is the parent for inventory items and for a Job's inventory item.
     */
    public void testCreateInventory() {
        Timber.d("testCreateInventory starting");

        InventoryJSON invJson = inventoryUtilities.testInventoryJSON("Test Create");

        inventoryUUID = inventoryUtilities.localCreate(invJson);
        inventoryUtilities.serverPost(inventoryUUID);
    }

    public void testUpdateInventory() {
        Timber.d("testCreateInventory starting");

        InventoryJSON invJson = inventoryUtilities.testInventoryJSON("Test Update");
        // Copies the stored record's id into the fresh JSON, so the update carries the same id as
        // the existing inventory.
        invJson.setId(ObjectSearch.searchForInventory(inventoryUUID).getId());

        inventoryUtilities.localUpdate(inventoryUUID, invJson);
        inventoryUtilities.serverPut(inventoryUUID);
    }

    public void testDeleteInventory() {

        Integer id = ObjectSearch.searchForInventory(inventoryUUID).getId();

        // delete local
        inventoryUtilities.localDelete(inventoryUUID);

        inventoryUtilities.serverDelete(id);
    }

    /**
     * Needs inventoryUUID from testCreateInventory as the parent. Create and update pass different
     * strings to testInventoryItemJSON so the update shows a change.
     */
    public void testCreateInventoryItem() {
        Timber.d("testCreateInventoryItem starting");

        InventoryItemJSON itemJson = inventoryItemUtilities.testInventoryItemJSON("20.22");

        inventoryItemUUID = inventoryItemUtilities.localCreate(itemJson, inventoryUUID);
        inventoryItemUtilities.serverPost(inventoryItemUUID);
    }

    public void testUpdateInventoryItem() {
        Timber.d("testUpdateInventoryItem starting");
        InventoryItemJSON itemJson = inventoryItemUtilities.testInventoryItemJSON("10.22");
        // Gives the fresh JSON the stored item's id, so the update keeps the same record id.
        itemJson.setId(ObjectSearch.searchForInventoryItem(inventoryItemUUID).getId());

        inventoryItemUtilities.localUpdate(inventoryItemUUID, itemJson);
        inventoryItemUtilities.serverPut(inventoryItemUUID);
    }

    public void testDeleteInventoryItem() {
        Timber.d("testDeleteInventoryItem %s", inventoryItemUUID);

        // The id is read before localDelete, because serverDelete takes the id, not the UUID.
        Integer id = ObjectSearch.searchForInventoryItem(inventoryItemUUID).getId();

        // delete local
        inventoryItemUtilities.localDelete(inventoryItemUUID);

        inventoryItemUtilities.serverDelete(id);
    }

}
