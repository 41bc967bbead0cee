/*
 * Keeps inventory items in the local Realm store in step with the server. The local methods create
 * an item under an existing inventory, or change or delete one found by its local UUID. The server
 * methods send the stored item to the inventory_items endpoint as a POST, PUT or DELETE using
 * Retrofit's asynchronous enqueue. Each request first records a queue item through QueueUtilities,
 * and any HTTP response passes its status code back to update or remove that item. A POST that
 * returns a server ID writes it onto the local item, which serverPut then needs. A static helper
 * turns the display entry labels into API entry types.
 */
package com.quatezo.quatezo.utilities.models;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.InventoryItem;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.InventoryItemUtilitesCallback;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class InventoryItemUtilities implements InventoryItemUtilitesCallback {

    /**
     * Display labels for entry types. getApiEntryType matches each of these exact strings, so a
     * new or renamed label needs a matching case there or it maps to null.
     */
    public static String[] inventoryEntryOptions = {"In", "Out", "Amend - In", "Amend - Out", "Waste"};

    /**
     * Single listener for request outcomes; setCallback replaces any earlier one, and while it is
     * null fireCallback only logs.
     */
    private InventoryItemUtilitesCallback callback;
    /**
     * One QueueUtilities per instance, used by every request this object sends to create its queue
     * item and later resolve it by status code.
     */
    private QueueUtilities queueUtilities = new QueueUtilities();

    public void setCallback(InventoryItemUtilitesCallback newCallback) {
        callback = newCallback;
    }

    /**
     * Wraps the five values in one CallbackParams and calls the listener on the calling thread.
     * Transport failures pass null code and body, and delete outcomes always pass a null uuid.
     */
    public void fireCallback(APIAction action, String uuid, Integer id, Integer responseCode, HYApiResponse responseBody) {
        if(callback != null) {
            CallbackParams cp = new CallbackParams();
            cp.setAll(action, uuid, id, responseCode, responseBody);

            callback.didGetResponse(cp);
        }
        else {
            Timber.d("InventoryItemUtilites.fireCallback: Callback not set");
        }
    }

    // UPDATE RAILS ID
    public void updateRailsId(Integer id, String uuid) {
        Timber.d("updateRailsId");

        // The server ID is written only when the item has none yet, so a repeated POST response
        // never overwrites an existing ID. An unknown UUID only logs.
        InventoryItem itemObject = ObjectSearch.searchForInventoryItem(uuid);

        if(itemObject != null) {
            if(itemObject.getId() == null) {
                // The ID change, the copy and the commit all run inside one write transaction on
                // the default Realm, and that instance is closed after the commit.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                itemObject.setId(id);
                realm.copyToRealmOrUpdate(itemObject);
                realm.commitTransaction();
                realm.close();
                Timber.d("Updated InventoryItem ID %s", itemObject.logIds());
            }
            else {
                Timber.d("InventoryItem already has IDs %s", itemObject.logIds());
            }
        }
        else {
            Timber.d("Error Updating InventoryItem ID %s", uuid);
        }
    }



    // LOCAL CREATE
    public String localCreate(InventoryItemJSON inventoryItemJSON, String inventoryUuid) {
        // Create InventoryItem Model
        InventoryItem inventoryItem = new InventoryItem();
        // The only requirement is that the parent inventory exists locally; its server ID is not
        // checked. If it is missing, nothing is written and null is returned.
        Inventory fetchedInventory = ObjectSearch.searchForInventory(inventoryUuid);

        if(fetchedInventory != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // fromJSON runs first and setInventory runs after it, so the inventory found here is
            // the one the item ends up linked to.
            inventoryItem.fromJSON(inventoryItemJSON);
            inventoryItem.setInventory(fetchedInventory);

            realm.copyToRealm(inventoryItem);
            realm.commitTransaction();
            realm.close();

            Timber.d("localCreate: InventoryItem %s", inventoryItem.logIds());

            // The returned local UUID is the key the update, delete, post and put methods use to
            // find this item again.
            return inventoryItem.getUuidLocal();
        }
        else {
            Timber.d("InventoryItem not created");
            return null;
        }
    }

    // LOCAL UPDATE
    public void localUpdate(String inventoryItemUuid, InventoryItemJSON inventoryItemJSON) {
        // Search for InventoryItem
        InventoryItem inventoryItem = ObjectSearch.searchForInventoryItem(inventoryItemUuid);

        // Applies the JSON over the stored item in one transaction; an unknown UUID only logs and
        // changes nothing.
        if (inventoryItem != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            inventoryItem.fromJSON(inventoryItemJSON);

            realm.copyToRealmOrUpdate(inventoryItem);
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("InventoryItem not found %s", inventoryItemUuid);
        }
    }

    // LOCAL DELETE
    public void localDelete(String inventoryItemUuid) {
        // Search for InventoryItem
        InventoryItem inventoryItem = ObjectSearch.searchForInventoryItem(inventoryItemUuid);

        if (inventoryItem != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Removes the local copy only. The object can't be read afterwards, so a server ID
            // needed for serverDelete must be taken before this call.
            inventoryItem.deleteFromRealm();
            realm.commitTransaction();
            realm.close();

        } else {
            Timber.d("InventoryItem not found %s", inventoryItemUuid);
        }
    }

    // SERVER PUSH
    public void serverPost(String inventoryItemUuid) {
        // Search for InventoryItem Model
        InventoryItem inventoryItem = ObjectSearch.searchForInventoryItem(inventoryItemUuid);
        // An unknown UUID returns before any queue item is created or request is sent.
        if(inventoryItem == null) {
            Timber.d("InventoryItem not found %s", inventoryItemUuid);
            return;
        }

        // The UUID is kept in a final local so the response callbacks can use it without reading
        // the Realm object again.
        final String localUuid = inventoryItem.getUuidLocal();

        // The queue item exists before the request goes out, so it is recorded even if no response
        // ever arrives.
        final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.INVENTORYITEM, QueueUtilities.QueueAction.NEW, inventoryItemUuid).getUuid();

        HYApi apiService = new HYApi();
        Call<HYApiResponse> call = apiService.postObject(APIControllers.inventory_items, inventoryItem);

        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                // Runs for any HTTP response, success or error status. Whichever branch is taken,
                // the queue item is resolved by response.code() at the end of this method.
                Timber.d("Response: %s", response);

                Timber.d("%s", new Gson().toJson(response.body()));

                // Retrofit gives a null body for non-success status codes, which sends that case
                // to the else branch with only the status code.
                HYApiResponse HYApiResponse = response.body();

                if (HYApiResponse != null) {
                    HYApiResponse.logParams();

                    Integer inventoryItemID = HYApiResponse.getResponse().getInventoryItemID();

                    // The server ID is stored locally before fireCallback, so a listener reading
                    // the item from Realm already sees it.
                    if (inventoryItemID != null) {
                        updateRailsId(inventoryItemID, localUuid);
                    }

                    fireCallback(APIAction.POST, localUuid, inventoryItemID, response.code(), response.body());
                }
                else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.POST, localUuid, null, response.code(), response.body());
                }

                // Update or Destroy Queue/Errors
                queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                // A transport failure has no status code, so code and body are null, and this path
                // does not call handleServerResponseForQueue.
                fireCallback(APIAction.POST, localUuid, null, null, null);
            }
        });

    }

    public void serverPut(String inventoryItemUuid) {
        // Search for InventoryItem Model
        InventoryItem fetchedInventoryItem = ObjectSearch.searchForInventoryItem(inventoryItemUuid);
        if(fetchedInventoryItem == null) {
            Timber.d("InventoryItem not found %s", inventoryItemUuid);
            return;
        }
        Timber.d("serverPut starting for InventoryItem %s", fetchedInventoryItem.logIds());

        Integer idNow = fetchedInventoryItem.getId();

        // PUT needs the server ID for its URL; an item without one only logs, and no queue item is
        // created.
        if(idNow != null) {
            final String localUuid = fetchedInventoryItem.getUuidLocal();
            final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.INVENTORYITEM, QueueUtilities.QueueAction.UPDATE, inventoryItemUuid).getUuid();

            HYApi apiService = new HYApi();
            Call<HYApiResponse> call = apiService.putObject(APIControllers.inventory_items, fetchedInventoryItem, idNow);
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);

                    Timber.d("%s", new Gson().toJson(response.body()));

                    HYApiResponse HYApiResponse = response.body();

                    if(HYApiResponse != null) {
                        HYApiResponse.logParams();

                        InventoryItemJSON responseInventoryItem = HYApiResponse.getResponse().getInventoryItem();

                        if(responseInventoryItem != null) {
                            Timber.d("HYApiResponse InventoryItem %s", responseInventoryItem.getId());
                        }
                        // The reported ID comes from the item in the response, not from idNow, and
                        // is null when the server returned none. Nothing is written locally on a
                        // PUT.
                        fireCallback(APIAction.PUT, localUuid, responseInventoryItem != null ? responseInventoryItem.getId() : null, response.code(), response.body());
                    }
                    else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.PUT, localUuid,null, response.code(), response.body());
                    }

                    // Update or Destroy Queue/Errors
                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.PUT, localUuid, null, null, null);
                }
            });
        }
        else {
            Timber.d("testAPIPutGPSNote id == null");
        }
    }

    /**
     * Works from the server ID, not a local UUID, so it can run after localDelete has already
     * removed the item.
     */
    public void serverDelete(Integer inventoryItemId) {
        Timber.d("testAPIDeleteGPSNote starting for GPSNote %s", inventoryItemId);

        if(inventoryItemId != null) {
            // The queue item stores the server ID as a string, for example 7 becomes "7", where
            // the POST and PUT items store the local UUID.
            final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.INVENTORYITEM, QueueUtilities.QueueAction.DELETE, String.valueOf(inventoryItemId)).getUuid();

            HYApi apiService = new HYApi();
            Call<HYApiResponse> call = apiService.deleteObject(APIControllers.inventory_items, inventoryItemId);
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);

                    Timber.d("%s", new Gson().toJson(response.body()));

                    HYApiResponse HYApiResponse = response.body();

                    if(HYApiResponse != null) {
                        HYApiResponse.logParams();
                        // Both branches report the same action and ID; the body differs only in
                        // being null in the else branch.
                        fireCallback(APIAction.DELETE, null, inventoryItemId, response.code(), response.body());
                    }
                    else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.DELETE, null, inventoryItemId, response.code(), response.body());
                    }

                    // Update or Destroy Queue/Errors
                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.DELETE, null, inventoryItemId, null, null);
                }
            });
        }
            else {
                Timber.d("serverDelete id == null");
            }
        }


    // Utilities
    // Maps the client side entry options to the API entry types
    public static String getApiEntryType(String entryType) {
        // Matches exactly and is case-sensitive: "Amend - Out" gives "amend_out", but "out" or
        // "Amend-Out" falls to the default, which logs an error and returns null. A null input
        // returns null without logging.
        if(entryType != null) {
            switch (entryType) {
                case "In":
                    return "in";
                case "Out":
                    return "out";
                case "Amend - In":
                    return "amend_in";
                case "Amend - Out":
                    return "amend_out";
                case "Waste":
                    return "waste";
                default:
                    Timber.e("getApiEntryType %s not defined", entryType);
                    return null;
            }
        }
        return null;
    }

    // TESTS
    public InventoryItemJSON testInventoryItemJSON(String uuid) {
        // Builds a sample payload whose entry type is already in API form, with the quantity as a
        // decimal string and the device creation time made of today's date and the current time
        // joined by one space.
        InventoryItemJSON inventoryItemJSON = new InventoryItemJSON();
        // A fresh timestamp is taken on each call, so payloads built at different moments carry
        // different duplicate-check values.
        inventoryItemJSON.setDuplicateTimestampCheck(HYDateTime.getTimestampForNow(true));
        inventoryItemJSON.setEntryType("in");
        inventoryItemJSON.setNotes("test");
        inventoryItemJSON.setQuantity("22.82");
        inventoryItemJSON.setCreatedAtDevice(HYDateTime.getTodaysDate() + " " +  HYDateTime.getTimeNow());
        inventoryItemJSON.setInventoryId(1);

        return inventoryItemJSON;
    }

    /**
     * Empty body required by the implemented interface; outcomes go to the separate callback
     * field, not to this method.
     */
    @Override
    public void didGetResponse(CallbackParams callbackParams) {

    }
}
