/*
 * Keeps Inventory records in the local Realm database and mirrors them to the server. The local
 * methods create, update and delete a record by its local UUID, and each one runs inside its own
 * short Realm transaction. The server methods look up the record and register a queue item. They
 * then send a POST, PUT or DELETE through HYApi without waiting, and when a reply comes they pass
 * the outcome to the registered listener and the HTTP code to the queue. A successful POST writes
 * the server's id and number back onto the local record through updateRailsId, and serverPut
 * relies on that, because it only sends records that already have an id.
 */
package com.quatezo.quatezo.utilities.models;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.InventoryUtilitiesCallback;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements its own callback interface with an empty handler, so results reach outside code only
 * through the listener installed with setCallback.
 */
public class InventoryUtilities implements InventoryUtilitiesCallback {
    //Utils
    private QueueUtilities queueUtilities = new QueueUtilities();

    //Callback
    private InventoryUtilitiesCallback callback;
    @Override
    public void didGetResponse(CallbackParams params){
    }

    /**
     * Holds a single listener. A later call replaces the earlier one, and passing null switches
     * reporting off.
     */
    public void setCallback(InventoryUtilitiesCallback callback) {
        this.callback = callback;
    }

    /**
     * Packs the five values into a new CallbackParams and hands it to the listener. After a
     * transport failure the code and response are null. For DELETE the local UUID is null and id
     * carries the server id that was deleted.
     */
    public void fireCallback(APIAction action, String localUUID, Integer id,  Integer responseCode, HYApiResponse response) {
        if(this.callback != null) {
            CallbackParams params = new CallbackParams();
            params.setAll(action, localUUID, id, responseCode, response);
            this.callback.didGetResponse(params);
        } else {
            // With no listener the outcome is only logged, so a server call started before
            // setCallback has its result lost.
            Timber.d("FieldUtilities.fireCallback: Callback not set"); // dont kill the app if its not set

        }
    }

    /**
     * Writes the server-assigned id and number onto the record found by sentUUID, but only while
     * its id is still null. A repeated or late POST reply therefore never overwrites an id already
     * stored. An unknown UUID is only logged.
     */
    public void updateRailsId(Integer receivedId, String receivedNumber, String sentUUID) {
        Inventory inventory = ObjectSearch.searchForInventory(sentUUID);
        if(inventory != null){
            if (inventory.getId() == null) {
                // Each method opens and closes its own default Realm instance, so no Realm is held
                // between calls.
                Realm realm = Realm.getDefaultInstance();
                // The id, the number and the upsert are committed together in one transaction, so
                // no reader sees an id without its number.
                realm.beginTransaction();
                inventory.setId(receivedId);
                inventory.setNumber(receivedNumber);
                realm.copyToRealmOrUpdate(inventory);
                realm.commitTransaction();
                realm.close();
                Timber.d("Updated Inventory ID %s", inventory.logIds());
            } else {
                Timber.d("Inventory already has IDs %s", inventory.logIds());
            }
        } else {
            Timber.d("Error Updating Inventory ID %s", sentUUID);
        }
    }

    /**
     * Builds a new Inventory from the JSON, stores it, and returns its local UUID. That UUID is
     * the key the other local and server methods take.
     */
    public String localCreate(InventoryJSON inventoryJSON){
        Inventory inventory = new Inventory();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        inventory.fromJSON(inventoryJSON);
        //Add to Realm
        realm.copyToRealm(inventory);
        realm.commitTransaction();
        realm.close();
        Timber.d("localCreate: Inventory %s", inventory.logIds());
        return inventory.getUuidLocal();
    }

    /**
     * Overwrites the record's fields from the JSON and upserts it. An unknown UUID is logged and
     * nothing changes. The server is not contacted; serverPut sends the change.
     */
    public void localUpdate(String uuidLocal, InventoryJSON inventoryJSON){
        Inventory inventory = ObjectSearch.searchForInventory(uuidLocal);
        if(inventory != null){
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            inventory.fromJSON(inventoryJSON);
            realm.copyToRealmOrUpdate(inventory);
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("Inventory not found %s", uuidLocal);
        }
    }

    /**
     * Removes only the local record. The server copy stays until serverDelete is called with its
     * server id, so read that id before this call if a server delete is to follow.
     */
    public void localDelete(String uuidLocal){
        Inventory inventory = ObjectSearch.searchForInventory(uuidLocal);
        if(inventory != null){
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            inventory.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("Inventory not found %s", uuidLocal);
        }
    }


    /**
     * Sends the record found by uuidLocal to the inventories endpoint. The queue item is created
     * before the request, and enqueue runs the request without waiting, so this method returns
     * before any reply.
     */
    public void serverPost(final String uuidLocal){
        Inventory inventory = ObjectSearch.searchForInventory(uuidLocal);
        // Kept in a final local so the anonymous callback can find the record again by this UUID
        // when the reply arrives.
        final String sentUUID = inventory.getUuidLocal();

        // Registers the pending NEW action. Its queue UUID is later handed back to the queue
        // together with the HTTP code.
        final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.INVENTORY, QueueUtilities.QueueAction.NEW, uuidLocal).getUuid();

        HYApi api = new HYApi();
        Call<HYApiResponse> call1 = api.postObject(APIControllers.inventories, inventory);
        call1.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s",response); //dump response * headers in
                Timber.d("%s",new Gson().toJson(response.body())); //dump
                HYApiResponse result = response.body();

                if(result != null){  //may need to split this into body null and result null
                    result.logParams();
                    // The server's id and number come from the response payload. Only a non-null
                    // id triggers the local write-back, but the listener receives receivedId even
                    // when it is null.
                    Integer receivedId = result.getResponse().getInventoryID();
                    String receivedNumber = result.getResponse().getInventoryNumber();
                    if(receivedId != null) {
                        updateRailsId(receivedId, receivedNumber, sentUUID);  // Save new ID
                    }
                    fireCallback(APIAction.POST, sentUUID, receivedId, response.code(), response.body());

                } else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.POST, sentUUID, null, response.code(), response.body());
                }
                // The queue receives the HTTP code on both branches. onFailure does not reach this
                // line, so a request that got no reply leaves its queue item as created.
                queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.d("onFailure %s",t.getMessage());
                Timber.d("onFailure %s",t.getStackTrace());
                // A transport failure reports no code and no response, only the action and the
                // local UUID.
                fireCallback(APIAction.POST, sentUUID, null, null, null);
            }
        });

    }

    /**
     * Sends an update only for a record that already has a server id, and passes that id to
     * putObject. A record without one is logged and skipped: no queue item is made and the
     * listener is not called.
     */
    public void serverPut(final String uuidLocal) {
        Inventory inventory = ObjectSearch.searchForInventory(uuidLocal);
        Timber.d("testAPIPutGPSNote starting for GPSNote %s", inventory.logIds());
        if (inventory.getId() != null) {
            final String sentUUID = inventory.getUuidLocal();

            final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.INVENTORY, QueueUtilities.QueueAction.UPDATE, uuidLocal).getUuid();

            HYApi api = new HYApi();
            Call<HYApiResponse> call1 = api.putObject(APIControllers.inventories, inventory, inventory.getId());
            call1.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s",response); //dump response * headers in
                    Timber.d("%s",new Gson().toJson(response.body())); //dump
                    HYApiResponse result = response.body();
                    if(result != null){
                        result.logParams();
                        // The id reported to the listener is taken from the returned inventory
                        // JSON, not from the local record, and is null when the reply carries
                        // none. Nothing is written back locally.
                        InventoryJSON inventoryJSON = result.getResponse().getInventory();
                        if(inventoryJSON != null) {
                            Timber.d("HYApiResponse GPSNote %s", inventoryJSON.getId());    // save id? do we need to do this? - i dont think so
                        }
                        fireCallback(APIAction.PUT, sentUUID, inventoryJSON != null ? inventoryJSON.getId() : null, response.code(), response.body());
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
            Timber.d("testAPIPutGPSNote id == null");
        }
    }

    /**
     * Deletes by server id, not by local UUID, so it still works after localDelete has removed the
     * record. The id as text is the queue item's key. A null id is logged, with no queue item and
     * no callback.
     */
    public void serverDelete(final Integer idF){
        Timber.d("testAPIDeleteGPSNote starting for GPSNote %s", idF);
        if(idF != null) {


            final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.INVENTORY, QueueUtilities.QueueAction.DELETE, String.valueOf(idF)).getUuid();

            HYApi api = new HYApi();
            Call<HYApiResponse> call1 = api.deleteObject(APIControllers.inventories, idF);
            call1.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response); //dump response * headers in
                    Timber.d("%s", new Gson().toJson(response.body())); //dump
                    HYApiResponse result = response.body();
                    if (result != null) {
                        result.logParams();
                        // Both branches report the same values to the listener; the non-null
                        // branch only adds logging of the response parameters.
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
                    fireCallback(APIAction.DELETE, null, idF, null, null);
                }
            });
        } else {
            Timber.d("testAPIDeleteGPSNote id == null");
        }
    }

    ////MARK: TEST FUNCTIONS ----------------------------------------------------------------------------
    public InventoryJSON testInventoryJSON(String name) {
        // Builds sample JSON with the given name, a fixed subtype, a centre point and a coords
        // string of latitude,longitude pairs split by semicolons. The centre repeats the first of
        // those four pairs.
        InventoryJSON inventoryJSON =  new InventoryJSON();

        inventoryJSON.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));

        inventoryJSON.setSubtype("Bale Stack");
        inventoryJSON.setName(name);
        inventoryJSON.setCenterLatitude("51.59242899291178"); //these could be created from below?
        inventoryJSON.setCenterLongitude("-0.028839111328125");
        inventoryJSON.setCoords("51.59242899291178,-0.028839111328125;51.59178911925123,-0.00308990478515625;51.586456488215426,-0.0048065185546875;51.587096436990265,-0.022058486938476562");

        return inventoryJSON;
    }
}
