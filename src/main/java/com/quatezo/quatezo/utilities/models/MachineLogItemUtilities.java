/*
 * Keeps machine log items in the local Realm database and mirrors them to the server, and ties
 * each item to a parent machine. localCreate attaches a new item to a machine found by local UUID,
 * and refuses when that machine is missing or has no server id yet. The server methods register a
 * queue item, send the request through HYApi without waiting, and pass the outcome to the
 * registered listener and the HTTP code to the queue. A successful POST stores the new server id
 * through updateRailsId, which the UUID form of serverPut needs. A second serverPut overload sends
 * a JSON object directly, with no local lookup and no queue item.
 */
package com.quatezo.quatezo.utilities.models;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.MachineLogItem;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.MachineLogItemUtilitiesCallback;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements its own callback interface with an empty handler, so results leave only through the
 * listener installed with setCallback.
 */
public class MachineLogItemUtilities implements MachineLogItemUtilitiesCallback {
    //Utils
    private QueueUtilities queueUtilities = new QueueUtilities();

    //Callback
    private MachineLogItemUtilitiesCallback callback;
    @Override
    public void didGetResponse(CallbackParams params) {
    }

    /**
     * Keeps one listener. Each call replaces the previous one, and null stops reporting.
     */
    public void setCallback(MachineLogItemUtilitiesCallback callback) {
        this.callback = callback;
    }

    /**
     * Wraps the values in a new CallbackParams for the listener, or only logs when none is set.
     * localUUID is null for DELETE and for the JSON overload of serverPut. The code and response
     * are null after a transport failure.
     */
    public void fireCallback(APIAction action,  String localUUID, Integer id, Integer responseCode, HYApiResponse response) {
        if(this.callback != null) {
            CallbackParams params = new CallbackParams();
            params.setAll(action, localUUID, id, responseCode, response);
            this.callback.didGetResponse(params);
        } else {
            Timber.d("fireCallback: Callback not set");    // dont kill the app if its not set

        }
    }


    /**
     * Stores the server id on the item found by sentUUID only if it has none yet, so a repeated
     * POST reply leaves an existing id untouched. An unknown UUID is logged and nothing is
     * written.
     */
    public void updateRailsId(Integer recievedId, String sentUUID) {
        MachineLogItem machineLogItem = ObjectSearch.searchForMachineLogItem(sentUUID);
        if(machineLogItem != null) {
            if (machineLogItem.getId() == null) {
                // The id change and the upsert share one transaction and one Realm instance, which
                // is closed right after commit.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                machineLogItem.setId(recievedId);
                realm.copyToRealmOrUpdate(machineLogItem);
                realm.commitTransaction();
                realm.close();
                Timber.d("Updated MachineLogItem ID %s", machineLogItem.logIds());
            } else {
                Timber.d("MachineLogItem already has IDs %s", machineLogItem.logIds());
            }

        } else {
            Timber.d("Error Updating MachineLogItem ID %s", sentUUID);
        }
    }

    /**
     * Creates the item only under a machine that exists locally and already has a server id. In
     * either other case it returns null without opening Realm, so a caller must check the result
     * before using it as a key for localUpdate or serverPost.
     */
    public String localCreate(MachineLogItemJSON machineLogItemJSON, String machineLocalUUID){
        MachineLogItem mli = new MachineLogItem();
        Machine machine = ObjectSearch.searchForMachine(machineLocalUUID);
        if(machine != null) {
            if (machine.getId() != null) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // The fields and the machine link are both set before copyToRealm, so the single
                // insert stores the item already linked to its machine.
                mli.fromJSON(machineLogItemJSON);
                mli.setMachine(machine);

                //Add to Realm
                realm.copyToRealm(mli);
                realm.commitTransaction();
                realm.close();
                Timber.d("localCreate: MachineLogItem %s", mli.logIds());
                // The returned UUID is read from the object built here, after the commit.
                return mli.getUuidLocal();
            } else {
                Timber.d("Field has no rails ID %s", machine.logIds());
                return null;
            }
        } else {
            Timber.d("Machine %s Not Found MachineLogItem not created", machineLocalUUID );
            return null;
        }
    }

    /**
     * Replaces the item's fields from the JSON and upserts it. An unknown UUID is logged and
     * nothing changes. Nothing is sent to the server; serverPut sends the change.
     */
    public void localUpdate(String uuidLocal, MachineLogItemJSON machineLogItemJSON){
        MachineLogItem machineLogItem = ObjectSearch.searchForMachineLogItem(uuidLocal);
        if(machineLogItem != null){
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            machineLogItem.fromJSON(machineLogItemJSON);
            realm.copyToRealmOrUpdate(machineLogItem);
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("MachineLogItem not found %s", uuidLocal);
        }
    }

    /**
     * Removes only the local item. Read its server id first if serverDelete is to follow, since
     * the record is gone afterwards.
     */
    public void localDelete(String uuidLocal){
        MachineLogItem machineLogItem = ObjectSearch.searchForMachineLogItem(uuidLocal);
        if(machineLogItem != null){
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            machineLogItem.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("MachineLogItem not found %s", uuidLocal);
        }
    }


    /**
     * Looks up the item and returns early, with no queue item and no callback, when the UUID finds
     * nothing. Otherwise it posts the item to machine_log_items without waiting.
     */
    public void serverPost(final String uuidLocal){
        MachineLogItem mli = ObjectSearch.searchForMachineLogItem(uuidLocal);
        if (mli == null) {
            Timber.d("MachineLogItem not found %s", uuidLocal);
            return;
        }
        Timber.d("testAPIPostMachineLogItem starting for MachineLogItem %s", mli.logIds());
        // Held in a final local so the anonymous callback can use it to find the item again when
        // the reply arrives.
        final String sentUUID = mli.getUuidLocal();

        // Registers the pending NEW action. Its queue UUID goes back to the queue with the HTTP
        // code once a response arrives.
        final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.MACHINELOGITEM, QueueUtilities.QueueAction.NEW, uuidLocal).getUuid();

        HYApi api = new HYApi();
        Call<HYApiResponse> call1 = api.postObject(APIControllers.machine_log_items, mli);
        call1.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s",response); //dump response & headers in
                Timber.d("%s",new Gson().toJson(response.body())); //dump
                HYApiResponse result = response.body();

                if(result != null){  //may need to split this into body null and result null
                    result.logParams();
                    // Only a non-null id in the reply is saved locally. The listener receives
                    // recievedId either way, so a null there means the server returned no id.
                    Integer recievedId = result.getResponse().getMachineLogItemID();
                    if(recievedId != null) {
                        updateRailsId(recievedId, sentUUID);  // Save new ID
                    }
                    fireCallback(APIAction.POST, sentUUID, recievedId, response.code(), response.body());

                } else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.POST, sentUUID, null, response.code(), response.body());
                }
                // Runs for both response branches. onFailure does not reach this line, so a
                // request that never got a reply leaves its queue item as created.
                queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.d("onFailure %s",t.getMessage());
                Timber.d("onFailure %s",t.getStackTrace());
                // A transport failure reports only the action and the local UUID, with a null id,
                // code and response.
                fireCallback(APIAction.POST, sentUUID, null, null, null);
            }
        });

    }

    /**
     * Sends an update only when the item exists and already has a server id. If either is missing,
     * it returns with a log line and no queue item or callback.
     */
    public void serverPut(final String uuidLocal) {
        MachineLogItem mli = ObjectSearch.searchForMachineLogItem(uuidLocal);
        if (mli == null) {
            Timber.d("MachineLogItem not found %s", uuidLocal);
            return;
        }
        Timber.d("testAPIPutMachineLogItem starting for MachineLogItem %s", mli.logIds());
        if (mli.getId() != null) {
            final String sentUUID = mli.getUuidLocal();

            final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.MACHINELOGITEM, QueueUtilities.QueueAction.UPDATE, uuidLocal).getUuid();

            HYApi api = new HYApi();
            // The server id taken from the local item is passed with it to putObject.
            Call<HYApiResponse> call1 = api.putObject(APIControllers.machine_log_items, mli, mli.getId());
            call1.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s",response); //dump response * headers in
                    Timber.d("%s",new Gson().toJson(response.body())); //dump
                    HYApiResponse result = response.body();
                    if(result != null){
                        result.logParams();
                        // The id reported to the listener comes from the item JSON in the reply,
                        // not from the local record, and is null when the reply has none. Nothing
                        // is written back locally.
                        MachineLogItemJSON machineLogItemJSON = result.getResponse().getMachineLogItem();
                        if(machineLogItemJSON != null) {
                            Timber.d("HYApiResponse MachineLogItem %s", machineLogItemJSON.getId());    // save id? do we need to do this? - i dont think so
                        }
                        fireCallback(APIAction.PUT, sentUUID, machineLogItemJSON != null ? machineLogItemJSON.getId() : null, response.code(), response.body());
                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.PUT, sentUUID, null, response.code(), response.body());
                    }
                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    Timber.d("onFailure %s",t.getMessage());
                    Timber.d("onFailure %s",t.getStackTrace());
                    fireCallback(APIAction.PUT, sentUUID, null, null, null);
                }
            });
        } else {
            Timber.d("testAPIPutMachineLogItem id == null");
        }
    }

    /**
     * Sends a JSON item straight through putMachineLogItem when it carries an id. No local record
     * is read or changed and no queue item is made. Every callback from this overload has a null
     * local UUID, so the listener can only match it by the returned id.
     */
    public void serverPut(MachineLogItemJSON mliJ) {
        if (mliJ.getId() != null) {
            HYApi api = new HYApi();
            Call<HYApiResponse> call1 = api.putMachineLogItem(mliJ);
            call1.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s",response); //dump response * headers in
                    Timber.d("%s",new Gson().toJson(response.body())); //dump
                    HYApiResponse result = response.body();
                    if(result != null){
                        result.logParams();
                        MachineLogItemJSON machineLogItemJSON = result.getResponse().getMachineLogItem();
                        if(machineLogItemJSON != null) {
                            Timber.d("HYApiResponse MachineLogItem %s", machineLogItemJSON.getId());    // save id? do we need to do this? - i dont think so
                        }
                        // The id comes from the reply's item JSON, not from mliJ, so it is null
                        // whenever the server returns no item.
                        fireCallback(APIAction.PUT, null, machineLogItemJSON != null ? machineLogItemJSON.getId() : null, response.code(), response.body());
                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.PUT, null, null, response.code(), response.body());
                    }
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    Timber.d("onFailure %s",t.getMessage());
                    Timber.d("onFailure %s",t.getStackTrace());
                    fireCallback(APIAction.PUT, null, null, null, null);
                }
            });

        } else {
            Timber.d("testAPIPutMachineLogItem id == null");
        }
    }

    /**
     * Deletes by server id rather than local UUID, so it works after localDelete. The id as text
     * becomes the queue item's key. A null id is only logged, with no queue item and no callback.
     */
    public void serverDelete(final Integer idF){
        Timber.d("testAPIDeleteMachineLogItem starting for MachineLogItem %s", idF);
        if(idF != null) {

            // Registers the DELETE action before sending. Its queue UUID returns to the queue with
            // the HTTP code on any response.
            final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.MACHINELOGITEM, QueueUtilities.QueueAction.DELETE, String.valueOf(idF)).getUuid();

            HYApi api = new HYApi();
            Call<HYApiResponse> call1 = api.deleteObject(APIControllers.machine_log_items, idF);
            call1.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response); //dump response * headers in
                    Timber.d("%s", new Gson().toJson(response.body())); //dump
                    HYApiResponse result = response.body();
                    // Both branches pass the same values to the listener; the non-null branch only
                    // adds logging of the response parameters.
                    if (result != null) {
                        result.logParams();
                        fireCallback(APIAction.DELETE, null, idF, response.code(), response.body());
                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.DELETE, null, idF, response.code(), response.body());
                    }
                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    // On a transport failure the id is still reported, so the listener can tell
                    // which delete failed even though code and response are null.
                    fireCallback(APIAction.DELETE, null, idF, null, null);
                }
            });
        } else {
            Timber.d("testAPIDeleteMachineLogItem id == null");
        }
    }


    ////MARK: TEST FUNCTIONS ----------------------------------------------------------------------------
    public MachineLogItemJSON testCreateLocalMachineLogItem (){
        // Builds sample JSON for a new log item with fixed text values. The timestamp and the
        // duplicate check are each set by a separate call to getTimestampForNowCorrect.
        MachineLogItemJSON mliJ = new MachineLogItemJSON();
        mliJ.setInvoiceNumber("123456");
        mliJ.setLog_type("Repair");
        mliJ.setRepair_cost("30.45");
        mliJ.setRefuel_quantity("45");
        mliJ.setRefuel_price_per_qty("0.80");
        mliJ.setMachine_hours("2034");

        mliJ.setRepair_part_number("123455");
        mliJ.setRepair_description("hello world");
        mliJ.setStatus("Scheduled");

        mliJ.setTimestamp(HYDateTime.getTimestampForNowCorrect());
        mliJ.setDuplicate_timestamp_check(HYDateTime.getTimestampForNowCorrect());
        Timber.d("created MachineLogItemJSON");
        return mliJ;
    }

    public MachineLogItemJSON testUpdateLocalMachineLogItem () {
        // Builds sample JSON with changed values for an update, keeping the same repair cost as
        // the create sample. It sets no timestamps, and the id stays unset unless a caller sets
        // one.
        MachineLogItemJSON mliJ = new MachineLogItemJSON();
        mliJ.setInvoiceNumber("EDIT 123456");
        mliJ.setLog_type("Refuel");
        mliJ.setRepair_cost("30.45");
        mliJ.setRefuel_quantity("300");
        mliJ.setRefuel_price_per_qty("0.50");
        mliJ.setMachine_hours("3078");

        mliJ.setRepair_part_number("1234dfsdfsd55");
        mliJ.setRepair_description("edit HELLO world");
        mliJ.setStatus("Completed");

        Timber.d("Updated MachineLogItemJSON");
        return mliJ;
    }
}
