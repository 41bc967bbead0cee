/*
 * Keeps a Realm-backed outbox of pending server changes, where each Queue row stores an action
 * string, an object type string and the local object id. createQueueItem merges a new request with
 * rows already pending for the same object. flushQueue walks every row at most once per 10
 * seconds, using a timestamp kept in shared preferences, and hands each row to the matching model
 * utility's server call. handleServerResponseForQueue then drops the row on 200 or 404 and
 * otherwise raises its try count. The enum values and the stored strings are converted by paired
 * helpers that must stay in step, since queries match on the strings.
 */
package com.quatezo.quatezo.utilities.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.InventoryItem;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.MachineLogItem;
import com.quatezo.quatezo.models.Queue;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.Timesheet;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.utilities.HYDateTime;

import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class QueueUtilities {
    /**
     * Name of the preferences file that holds the "flush" timestamp read and written by the two
     * methods below.
     */
    private static String PREF_NAME = "prefs";



    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when no flush has been recorded yet, so the first shouldFlush check passes,
     * because any current time minus 0 is far above 10000.
     */
    public static long getLastQueueFlush(Context context) {
        SharedPreferences sharedPref = getPrefs(context);
        return sharedPref.getLong("flush", 0);
    }

    /**
     * commit() writes synchronously. createQueueItem and flushQueue both call this, so queuing a
     * new item also pushes the next allowed flush 10 seconds out.
     */
    public static void setLastQueueFlush(Context context, long value) {
        SharedPreferences sharedPref = getPrefs(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("flush", value);
        editor.commit();
    }

    /**
     * Measures in milliseconds against the stored time. Example: last flush at 1,000,000 and now
     * 1,008,000 gives 8000, so this returns false. At 1,010,001 the gap is 10001, so it returns
     * true. A gap of exactly 10000 still returns false.
     */
    private boolean shouldFlush(Context context) {
        long lastFlush = QueueUtilities.getLastQueueFlush(context);
        long timeSince = System.currentTimeMillis() - lastFlush;
        if (timeSince > 10000) {
            Timber.d("shouldFlush: true");
            return true;
        } else {
            Timber.d("shouldFlush == false");
            return false;
        }
    }

    /**
     * Persisted as "New", "Edit" and "Delete" by stringForAction, and read back by
     * actionForString.
     */
    public enum QueueAction {
        NEW,
        UPDATE,
        DELETE
    }

    /**
     * Every value has a stored string, but flushQueue has no case for JOB, SETTINGS or TASKUPDATE.
     * Rows of those types reach its default branch, which only logs and leaves the row in place.
     */
    public enum QueueModel {
        CLIENT,
        FIELD,
        MACHINE,
        ACTIVITY,
        JOB,
        SETTINGS,
        MACHINELOGITEM,
        TASKUPDATE,
        TASK,
        TIMESHEET,
        GPSNOTE,
        UNIT,
        INVENTORY,
        INVENTORYITEM
    }

    /**
     * Builds an object with keys action, object_uuid, object_type and q_uuid. num_tries is added
     * as a string only when the count is non-null. If any put throws, the method returns null
     * rather than a partial object.
     */
    private JSONObject queueJsonObject(Queue queueItem) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", queueItem.getAction());
            jsonObject.put("object_uuid", queueItem.getObjectUUID());
            jsonObject.put("object_type", queueItem.getObjectType());
            jsonObject.put("q_uuid", queueItem.getUuid());
            if (queueItem.getNumberOfTries() != null) {
                jsonObject.put("num_tries", queueItem.getNumberOfTries().toString());
            }
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true only when one row matches all three of object id, action string and type
     * string. The Realm is closed before the null check, which needs only the reference and not
     * the row's fields.
     */
    public static Boolean isObjectInQueue(QueueModel model, QueueAction action, String objectID) {
        String actionString = stringForAction(action);
        String modelString = stringForModel(model);
        Realm realm = Realm.getDefaultInstance();
        Queue QueueItem = realm.where(Queue.class)
                .equalTo("objectUUID", objectID)
                .equalTo("action", actionString)
                .equalTo("objectType", modelString)
                .findFirst();
        realm.close();

        if (QueueItem != null) {
            return true;
        }
        return false;
    }

    /**
     * Merges requests for the same object. An exact match is returned unchanged. An UPDATE while a
     * NEW is pending returns the NEW row, because the later post also carries the edit. A DELETE
     * removes a pending NEW or, failing that, a pending Edit, and then still saves a Delete row.
     * If both a NEW and an Edit are pending, only the NEW is removed. Every other case saves a
     * fresh row.
     */
    public Queue createQueueItem(QueueModel model, QueueAction action, String objectID) {
        // Stamping the flush time here means any flushQueue call within the next 10 seconds
        // returns without sending anything.
        setLastQueueFlush(QuateZoApplication.getAppContext(), System.currentTimeMillis());

        Timber.d("createQueueItem");
        String actionString = stringForAction(action);
        String modelString = stringForModel(model);
        Realm realm = Realm.getDefaultInstance();
        Queue item = realm.where(Queue.class) // PREVIOUS QUEUE EXISTS FOR THIS APP EVENT AND ACTION
                .equalTo("objectUUID", objectID)
                .equalTo("action", actionString)
                .equalTo("objectType", modelString)
                .findFirst();
        // The literal strings for NEW and UPDATE are needed because the earlier rows are looked up
        // by their stored strings, not by the enum.
        String addAction = stringForAction(QueueAction.NEW);
        String editAction = stringForAction(QueueAction.UPDATE);
        if (item == null) {
            if (action.equals(QueueAction.UPDATE)) {
                Timber.d("ACTION == UPDATE");
                Queue previousQueueItem = realm.where(Queue.class)
                        .equalTo("objectUUID", objectID)
                        .equalTo("action", addAction)
                        .equalTo("objectType", modelString)
                        .findFirst();
                if (previousQueueItem == null) {
                    Timber.d("NO CREATE ITEM IN QUEUE");
                    // item is null on this path. saveQueueToRealm ignores the value passed in and
                    // always builds a new Queue.
                    item = saveQueueToRealm(model,action, item,objectID);
                } else {
                    Timber.d("FOUND CREATE ITEM IN QUEUE");
                    //the pending create item also carries the edit
                    item = previousQueueItem;
                }
            } else if (action.equals(QueueAction.DELETE)) {
                Queue previousQueueCreate = realm.where(Queue.class)
                        .equalTo("objectUUID", objectID)
                        .equalTo("action", addAction)
                        .equalTo("objectType", modelString)
                        .findFirst();
                Queue previousQueueEdit = realm.where(Queue.class)
                        .equalTo("objectUUID", objectID)
                        .equalTo("action", editAction)
                        .equalTo("objectType", modelString)
                        .findFirst();
                if (previousQueueCreate != null) {
                    // Deleting the row invalidates previousQueueCreate, so it is not used after
                    // this call.
                    deleteQueueItem(previousQueueCreate);
                } else if (previousQueueEdit != null) {
                    //remove previous item and save current item
                    deleteQueueItem(previousQueueEdit);
                }
                item = saveQueueToRealm(model,action, item,objectID);
            } else {
                Timber.d("SAVE QUEUE TO REALM");
                item = saveQueueToRealm(model,action, item,objectID);
            }
        } else {
            Timber.d("QUEUE FOR ACTION EXISTS %s", item.getUuid());
        }
        realm.close();
        return item;
    }

    /**
     * Creates a row with a fresh uuid, zero tries and the current timestamp, and writes it in its
     * own transaction on its own default Realm instance. The item parameter is overwritten before
     * it is read.
     */
    private Queue saveQueueToRealm( QueueModel model, QueueAction action,Queue item, String objectID) {
        String actionString = stringForAction(action);
        String modelString = stringForModel(model);
        Realm realm = Realm.getDefaultInstance();
        item = new Queue();
        item.setUuid();
        item.setObjectType(modelString);
        item.setAction(actionString);
        item.setObjectUUID(objectID);
        item.setNumberOfTries(0);
        item.setTimestamp(HYDateTime.getTimestampForNow(false));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(item);
        realm.commitTransaction();
        realm.close();
        Timber.d("saveQueueToRealm: queue id %s object id %s", item.getUuid(), item.getObjectUUID());
        return item;
    }


    /**
     * Both 200 and 404 remove the row, so it is not sent again. Any other status keeps it for the
     * next flush with one more try counted. httpStatus must be non-null, because equals is called
     * on it. An unknown queue uuid only logs an error.
     */
    public void handleServerResponseForQueue(String queueUUID, Integer httpStatus) {
        Realm realmInstance = Realm.getDefaultInstance();
        Queue queue = realmInstance.where(Queue.class).equalTo("uuid", queueUUID).findFirst();

        if (queue !=null) {
            Timber.d( "handleServerResponseForQueue: status %s", httpStatus);
            if (httpStatus.equals(200)) {
                deleteQueueItem(queue);
            } else if (httpStatus.equals(404)) {
                deleteQueueItem(queue);
            } else {
                incrementNumberOfTries(queue);
            }
        } else {
            Timber.e("handleServerResponseForQueue: Queue == null");
        }
        realmInstance.close();
    }

    /**
     * Adds one to the stored count. Example: 2 becomes 3. The count must be non-null, because
     * unboxing it for the addition would throw a NullPointerException. The setter runs inside the
     * transaction, as Realm requires for writes.
     */
    private void incrementNumberOfTries(Queue queueItem) {
        Timber.d("incrementNumberOfTries");
        Integer numberOfTries = queueItem.getNumberOfTries();
        numberOfTries = numberOfTries + 1;
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.beginTransaction();
        queueItem.setNumberOfTries(numberOfTries);
        realmInstance.copyToRealmOrUpdate(queueItem);
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * queueItem must be a managed Realm object for deleteFromRealm to work. After the commit the
     * object is invalid, and callers must not read it again.
     */
    public void deleteQueueItem(Queue queueItem) {
        Timber.d("deleteQueueItem");
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.beginTransaction();
        queueItem.deleteFromRealm();
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * Counts every queued row of any model and action. It falls back to 0 if the results are null.
     * Each branch closes the Realm before returning.
     */
    public Integer getQueueSize() {
        Realm realmInstance = Realm.getDefaultInstance();
        RealmResults<Queue> queueItems = realmInstance.where(Queue.class).findAll();
        Integer queueSize = 0;
        if (queueItems != null) {
            queueSize = queueItems.size();
            realmInstance.close();
            Timber.d("getQueueSize: %s",queueSize);
            return queueSize;
        } else {
            realmInstance.close();
            Timber.d("getQueueSize: %s",queueSize);
            return queueSize;
        }
    }

    /**
     * The flush timestamp is written before any row is processed, so a second call within 10
     * seconds, even from a response handler, returns at once.
     */
    public void flushQueue(Context context) {
        Timber.d("FlushQueue");
        if (shouldFlush(context)) {
            setLastQueueFlush(context, System.currentTimeMillis());

            Timber.d("flushQueue");
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Queue> queue = realm.where(Queue.class).findAll();
            JSONObject properties = new JSONObject();
            try {
                if (queue != null) {
                    properties.put("qCount", String.valueOf(queue.size()));
                } else {
                    properties.put("qCount", null);
                }


            } catch (Exception e) {

            }
            if (queue.size() > 0) {
                Log.i("QUEUE", "Size: " + String.valueOf(queue.size()));
                // The live RealmResults shrinks as rows are deleted during the pass, for example
                // by deleteQueueItem below. Iterating a copied list keeps the indexes stable while
                // the contains check below detects rows that are gone.
                List<Queue> queueItems = new ArrayList<>(queue);
                for (int i = 0; i < queueItems.size(); i++) {
                    Queue queueItem = queueItems.get(i);
                    // An entry deleted earlier in this pass (an unsynced client's "New", sent with
                    // its field) is no longer in the live results and is skipped.
                    if (!queue.contains(queueItem)) {
                        continue;
                    }
                    // The stored type and action strings must be among those the helpers know. An
                    // unknown string yields null, and switching on a null enum throws a
                    // NullPointerException.
                    QueueModel model = modelForString(queueItem.getObjectType());
                    QueueAction action = actionForString(queueItem.getAction());
                    Timber.d("QUEUE: " + model + ":" + action);
                    String objectId = queueItem.getObjectUUID();
                    Timber.d("UUID=" + objectId);
                    switch (model) {
                        // The pattern below repeats for each model. NEW and UPDATE send only if
                        // the object still exists locally by uuidLocal, and otherwise the row is
                        // dropped, since there is nothing left to send. DELETE sends without a
                        // local lookup.
                        case CLIENT:
                            ClientUtilities clientUtilities = new ClientUtilities();
                            switch (action) {
                                case NEW:
                                    Client clientNew = realm.where(Client.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (clientNew != null) {
                                        clientUtilities.serverPost(objectId);
                                    } else {
                                        Timber.d("client not found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case UPDATE:
                                    Client clientEdit = realm.where(Client.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (clientEdit != null) {
                                        clientUtilities.serverPut(objectId);
                                    } else {
                                        Timber.d("client not found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case DELETE:
                                    // The delete path expects objectId to be a numeric string. For
                                    // example, "42" becomes 42, while a non-numeric id throws a
                                    // NumberFormatException and ends the pass.
                                    clientUtilities.serverDelete(Integer.valueOf(objectId));
                                    break;
                                default:
                                    Log.i("QUEUE", "ACTION NOT DEFINED");
                            }
                            break;
                        case FIELD:
                            FieldUtilities fieldUtilities = new FieldUtilities();
                            switch (action) {
                                case NEW:
                                    Field fieldNew = realm.where(Field.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (fieldNew != null) {
                                        fieldUtilities.serverPost(objectId);
                                    } else {
                                        Timber.d("field not found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case UPDATE:
                                    Field fieldEdit = realm.where(Field.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (fieldEdit != null) {
                                        Timber.d("field not found locally");
                                        fieldUtilities.serverPut(objectId);
                                    } else {
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case DELETE:
                                    fieldUtilities.serverDelete(Integer.valueOf(objectId));
                                    break;
                                default:
                                    Log.i("QUEUE", "ACTION NOT DEFINED");
                            }
                            break;
                        case MACHINE:
                            MachineUtilities machineUtilities = new MachineUtilities();
                            switch (action) {
                                case NEW:
                                    Machine machineNew = realm.where(Machine.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (machineNew != null) {
                                        machineUtilities.serverPost(objectId);
                                    } else {
                                        Timber.d("machine not found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case UPDATE:
                                    Machine machineEdit = realm.where(Machine.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (machineEdit != null) {
                                        machineUtilities.serverPut(objectId);
                                    } else {
                                        Timber.d("machine not found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case DELETE:
                                    machineUtilities.serverDelete(Integer.valueOf(objectId));
                                    break;
                                default:
                                    Log.i("QUEUE", "ACTION NOT DEFINED");
                            }
                            break;
                        case ACTIVITY:
                            ActivityUtilities activityUtilities = new ActivityUtilities();
                            switch (action) {
                                case NEW:
                                    Activity activityNew = realm.where(Activity.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (activityNew != null) {
                                        activityUtilities.serverPost(objectId);
                                    } else {
                                        Timber.d("activity not found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case UPDATE:
                                    Activity activityEdit = realm.where(Activity.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (activityEdit != null) {
                                        activityUtilities.serverPut(objectId);
                                    } else {
                                        Timber.d("activity not found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case DELETE:
                                    activityUtilities.serverDelete(Integer.valueOf(objectId));
                                    break;
                                default:
                                    Timber.d("ACTION NOT DEFINED");
                            }
                            break;
                        case MACHINELOGITEM:
                            MachineLogItemUtilities machineLogItemUtilities = new MachineLogItemUtilities();
                            switch (action) {
                                case NEW:
                                    MachineLogItem machineLogItemNew = realm.where(MachineLogItem.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (machineLogItemNew != null) {
                                        machineLogItemUtilities.serverPost(objectId);
                                    } else {
                                        Timber.d("machine log item not found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case UPDATE:
                                    MachineLogItem machineLogItemEdit = realm.where(MachineLogItem.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (machineLogItemEdit != null) {
                                        machineLogItemUtilities.serverPut(objectId);
                                    } else {
                                        Timber.d("machine log item not found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case DELETE:
                                    machineLogItemUtilities.serverDelete(Integer.valueOf(objectId));
                                    break;
                                default:
                                    Log.i("QUEUE", "ACTION NOT DEFINED");
                            }
                            break;
                        case TASK:
                            TaskUtilities taskUtilities = new TaskUtilities();
                            switch (action) {
                                case NEW:
                                    Task taskNew = realm.where(Task.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (taskNew != null) {
                                        // The id passed is the found task's uuidLocal, which
                                        // equals objectId because of the query.
                                        taskUtilities.serverPostJob(taskNew.getUuidLocal());
                                    } else {
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case UPDATE:
                                    Task taskEdit = realm.where(Task.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (taskEdit != null) {
                                        taskUtilities.serverPutJob(taskEdit.getUuidLocal());
                                    } else {
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case DELETE:
                                    taskUtilities.serverDelete(Integer.valueOf(objectId), true);
                                    break;
                                default:
                                    Timber.e("TASK QUEUE NOT CONFIGURED %s", action);
                            }
                            break;
                        // There is no default branch here, so an action other than the three
                        // listed leaves the row in place without logging.
                        case GPSNOTE:
                            GPSNoteUtilities gpsNoteUtilities = new GPSNoteUtilities();
                            switch (action) {
                                case NEW:
                                    GPSNote gpsNoteNew = realm.where(GPSNote.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (gpsNoteNew != null) {
                                        gpsNoteUtilities.serverPost(objectId);
                                    } else {
                                        Timber.d("gps note note found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case UPDATE:
                                    GPSNote gpsNoteEdit = realm.where(GPSNote.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (gpsNoteEdit != null) {
                                        gpsNoteUtilities.serverPut(objectId);
                                    } else {
                                        Timber.d("gps note note found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case DELETE:
                                    gpsNoteUtilities.serverDelete(Integer.valueOf(objectId));
                                    break;
                            }
                            break;
                        // Only NEW is handled. The timesheet is serialised through TimesheetJSON
                        // from the Realm object, and the queue row's own uuid is passed along with
                        // it.
                        case TIMESHEET:
                            TimesheetUtilities tu = new TimesheetUtilities();
                            switch (action) {
                                case NEW: // timesheets are only ever posted, never updated
                                    Timesheet ts = realm.where(Timesheet.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (ts != null) {
                                        TimesheetJSON json = new TimesheetJSON();
                                        json.fromRealm(ts);
                                        tu.serverPost(json, queueItem.getUuid());

                                    } else {
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                default:
                                    Timber.e("Timesheet queue mode %s not defined", action);
                            }
                            break;
                        // Only UPDATE is handled for units, and it passes the found Units object
                        // and the queue uuid rather than the object id.
                        case UNIT:
                            UnitsModelUtilities unitsModelUtilities = new UnitsModelUtilities();
                            switch (action) {
                                case UPDATE:
                                    Units unit = realm.where(Units.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (unit != null) {
                                        unitsModelUtilities.updateUnits(unit, queueItem.getUuid());
                                    } else {
                                        Timber.e("UNIT NOT FOUND LOCALLY");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                default:
                                    Timber.e("QUEUE MODEL UNIT MODE %s NOT DEFINED", action);
                            }
                            break;
                        // As with GPSNOTE, INVENTORY and INVENTORYITEM have no default branch, so
                        // an unhandled action is skipped silently.
                        case INVENTORY:
                            InventoryUtilities inventoryUtilities = new InventoryUtilities();
                            switch (action) {
                                case NEW:
                                    Inventory inventoryNew = realm.where(Inventory.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (inventoryNew != null) {
                                        inventoryUtilities.serverPost(objectId);
                                    } else {
                                        Timber.d("Inventory found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case UPDATE:
                                    Inventory inventoryEdit = realm.where(Inventory.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (inventoryEdit != null) {
                                        inventoryUtilities.serverPut(objectId);
                                    } else {
                                        Timber.d("Inventory found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case DELETE:
                                    inventoryUtilities.serverDelete(Integer.valueOf(objectId));
                                    break;
                            }
                            break;
                        case INVENTORYITEM:
                            InventoryItemUtilities inventoryItemUtilities = new InventoryItemUtilities();
                            switch (action) {
                                case NEW:
                                    InventoryItem inventoryItemNew = realm.where(InventoryItem.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (inventoryItemNew != null) {
                                        inventoryItemUtilities.serverPost(objectId);
                                    } else {
                                        Timber.d("inventoryItem found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case UPDATE:
                                    InventoryItem inventoryItemItemEdit = realm.where(InventoryItem.class).equalTo("uuidLocal", objectId).findFirst();
                                    if (inventoryItemItemEdit != null) {
                                        inventoryItemUtilities.serverPut(objectId);
                                    } else {
                                        Timber.d("InventoryItem found locally");
                                        deleteQueueItem(queueItem);
                                    }
                                    break;
                                case DELETE:
                                    inventoryItemUtilities.serverDelete(Integer.valueOf(objectId));
                                    break;
                            }
                            break;
                        // Reached for JOB, SETTINGS and TASKUPDATE rows. It logs both the mapped
                        // and the stored strings but leaves the row queued.
                        default:
                            Timber.d("MODE NOT DEFINED");
                            Timber.d("stringForModel %s", stringForModel(model));
                            Timber.d("item.model %s", queueItem.getObjectType());
                            Timber.d("mode %s", stringForAction(action));
                            Timber.d("item.mode %s", queueItem.getAction());

                    }
                }
            } else {
                Log.i("QUEUE", "EMPTY");
            }
            // Closed only after the loop, because the live results and the local model lookups
            // above depend on this instance staying open.
            realm.close();
        }
    }

    /**
     * Matches the literal "Edit", the string stringForAction gives UPDATE, for any object type
     * with this local uuid. It returns false when only New or Delete rows exist.
     */
    public Boolean checkQueueForPendingUpdate(String localUUID) {
        Realm realm = Realm.getDefaultInstance();
        Queue queue = realm.where(Queue.class).equalTo("objectUUID", localUUID).equalTo("action", "Edit").findFirst();
        realm.close();
        if (queue != null) {
            return true;
        }
        return false;
    }

    /**
     * These strings are persisted in Queue rows and matched by queries, so they must agree with
     * actionForString. Changing one would stop existing rows from matching. The default branch is
     * not reached for the three current values.
     */
    private static String stringForAction(QueueAction mode) {
        switch (mode) {
            case UPDATE:
                return "Edit";
            case NEW:
                return "New";
            case DELETE:
                return "Delete";
            default:
                return null;
        }
    }

    /**
     * A null string throws a NullPointerException in the String switch. Any string other than the
     * three listed returns null.
     */
    private static QueueAction actionForString(String mode) {
        switch (mode) {
            case "New":
                return QueueAction.NEW;
            case "Edit":
                return QueueAction.UPDATE;
            case "Delete":
                return QueueAction.DELETE;
        }
        return null;
    }

    /**
     * Must mirror modelForString exactly. For example, MACHINELOGITEM is stored as
     * "MachineLogItem", and that exact text is what modelForString maps back.
     */
    private static String stringForModel(QueueModel model) {
        switch (model) {
            case CLIENT:
                return "Client";
            case FIELD:
                return "Field";
            case MACHINE:
                return "Machine";
            case ACTIVITY:
                return "Activity";
            case SETTINGS:
                return "Settings";
            case JOB:
                return "Job";
            case MACHINELOGITEM:
                return "MachineLogItem";
            case TASKUPDATE:
                return "TaskUpdate";
            case TASK:
                return "Task";
            case TIMESHEET:
                return "Timesheet";
            case GPSNOTE:
                return "GPSNote";
            case UNIT:
                return "Unit";
            case INVENTORY:
                return "Inventory";
            case INVENTORYITEM:
                return "InventoryItem";
            default:
                return null;
        }
    }

    /**
     * Inverse of stringForModel. A null input throws in the switch, and an unknown string returns
     * null, which flushQueue cannot dispatch.
     */
    private QueueModel modelForString(String model) {
        switch (model) {
            case "Client":
                return QueueModel.CLIENT;
            case "Field":
                return QueueModel.FIELD;
            case "Machine":
                return QueueModel.MACHINE;
            case "Activity":
                return QueueModel.ACTIVITY;
            case "Settings":
                return QueueModel.SETTINGS;
            case "Job":
                return QueueModel.JOB;
            case "MachineLogItem":
                return QueueModel.MACHINELOGITEM;
            case "TaskUpdate":
                return QueueModel.TASKUPDATE;
            case "Task":
                return QueueModel.TASK;
            case "Timesheet":
                return QueueModel.TIMESHEET;
            case "GPSNote":
                return QueueModel.GPSNOTE;
            case "Unit":
                return QueueModel.UNIT;
            case "Inventory":
                return QueueModel.INVENTORY;
            case "InventoryItem":
                return QueueModel.INVENTORYITEM;
        }
        return null;
    }
}
