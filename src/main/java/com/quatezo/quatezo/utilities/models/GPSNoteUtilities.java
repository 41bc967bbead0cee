/*
 * Keeps GPS notes in the local Realm store in step with the server. The local methods create a
 * note under an existing field, or change or delete one found by its local UUID. The server
 * methods send the stored note to the gps_notes endpoint as a POST, PUT or DELETE using Retrofit's
 * asynchronous enqueue. Each request first records a queue item through QueueUtilities, and any
 * HTTP response hands its status code back to update or remove that item. A POST that returns a
 * server ID writes it onto the local note, which serverPut then needs for its URL. Every outcome
 * is reported to the registered callback through fireCallback.
 */
package com.quatezo.quatezo.utilities.models;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.GPSNoteUtilitiesCallback;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class GPSNoteUtilities implements GPSNoteUtilitiesCallback {

    /**
     * Single listener for request outcomes; setCallback replaces any earlier one, and while it is
     * null fireCallback only logs.
     */
    private GPSNoteUtilitiesCallback callback;
    /**
     * One QueueUtilities per instance, used by every request this object sends to create its queue
     * item and later resolve it by status code.
     */
    private QueueUtilities queueUtilities = new QueueUtilities();

    public void setCallback(GPSNoteUtilitiesCallback newCallback) {
        callback = newCallback;
    }

    /**
     * Packs the five values into one CallbackParams and calls the listener on the calling thread.
     * On a transport failure responseCode and responseBody are null, and delete outcomes always
     * carry a null uuid, so listeners must handle those nulls.
     */
    public void fireCallback(APIAction action, String uuid, Integer id, Integer responseCode, HYApiResponse responseBody) {
        if(callback != null) {
            CallbackParams cp = new CallbackParams();
            cp.setAll(action, uuid, id, responseCode, responseBody);

            callback.didGetResponse(cp);
        }
        else {
            Timber.d("FieldUtilities.fireCallback: Callback not set");
        }
    }

    // UPDATE RAILS ID
    public void updateRailsId(Integer gpsNoteID, String uuid) {
        // Looks the note up by local UUID and writes the server ID only when none is stored yet,
        // so a repeated POST response never overwrites an existing ID.
        GPSNote gpsNoteFetched = ObjectSearch.searchForGPSNote(uuid);

        if(gpsNoteFetched != null) {
            if(gpsNoteFetched.getId() == null) {
                // The ID change, the copy and the commit all happen inside one write transaction
                // on the default Realm, and that instance is closed straight after the commit.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                gpsNoteFetched.setId(gpsNoteID);
                realm.copyToRealmOrUpdate(gpsNoteFetched);
                realm.commitTransaction();
                realm.close();
                Timber.d("Updated GPSNote ID %s", gpsNoteFetched.logIds());
            }
            else {
                Timber.d("GPSNote already has IDs %s", gpsNoteFetched.logIds());
            }
        }
        else {
            Timber.d("Error Updating GPSNote ID %s", uuid);
        }
    }

    // LOCAL CREATE
    public String localCreate(GPSNoteJSON gpsNoteJSON, String fieldUUID) {
        // Create GPSNote Model
        GPSNote gpsNote = new GPSNote();
        // A note is written only if its parent field exists locally and already has a server ID;
        // in either failing case nothing is stored and null is returned.
        Field fetchedField = ObjectSearch.searchForField(fieldUUID);

        if(fetchedField != null) {
            if(fetchedField.getId() != null) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // fromJSON copies the payload first and setField runs after it, so the field found
                // here is the one the note ends up linked to.
                gpsNote.fromJSON(gpsNoteJSON);
                gpsNote.setField(fetchedField);

                realm.copyToRealm(gpsNote);
                realm.commitTransaction();
                realm.close();

                Timber.d("localCreate: GPSNote %s", gpsNote.logIds());

                // The local UUID returned here is the key that localUpdate, localDelete,
                // serverPost and serverPut use to find this note again.
                return gpsNote.getUuidLocal();
            }
            else {
                Timber.d("Field has no rails ID %s", fetchedField.logIds());
                return null;
            }
        }
        else {
            Timber.d("Field %s Not Found GPSNote not created", fieldUUID);
            return null;
        }
    }

    // LOCAL UPDATE
    public void localUpdate(String gpsNoteUuid, GPSNoteJSON gpsnoteJSON) {

        // Applies the JSON over the stored note in one transaction; an unknown UUID only logs and
        // changes nothing.
        GPSNote fetchedGPSNote = ObjectSearch.searchForGPSNote(gpsNoteUuid);

        if(fetchedGPSNote != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            fetchedGPSNote.fromJSON(gpsnoteJSON);

            realm.copyToRealmOrUpdate(fetchedGPSNote);
            realm.commitTransaction();
            realm.close();
        }
        else {
            Timber.d("GPSNote not found %s", gpsNoteUuid);
        }
    }


    // LOCAL DELETE
    public void localDelete(String gpsNoteUuid) {
        // Search for GPSNote
        GPSNote fetchedGPSNote = ObjectSearch.searchForGPSNote(gpsNoteUuid);

        if(fetchedGPSNote != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Removes the local copy only. Once deleted, the object can no longer be read, so any
            // server ID needed for serverDelete has to be taken before this call.
            fetchedGPSNote.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
        }
        else {
            Timber.d("GPSNote not found %s", gpsNoteUuid);
        }
    }

    // SERVER PUSH
    public void serverPost(String gpsNoteUuid) {
        // Search for GPSNote Model
        GPSNote fetchedGPSNote = ObjectSearch.searchForGPSNote(gpsNoteUuid);
        // An unknown UUID returns before a queue item is created or a request is sent.
        if(fetchedGPSNote == null) {
            Timber.d("GPSNote not found %s", gpsNoteUuid);
            return;
        }
        Timber.d("testAPIPostGPSNote starting for GPSNote %s", fetchedGPSNote.logIds());

        // The UUID is kept in a final local so the response callbacks can use it without reading
        // the Realm object again after the call returns.
        final String localUuid = fetchedGPSNote.getUuidLocal();

        // The queue item is created before the request goes out, so it exists even if no response
        // ever arrives.
        final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.GPSNOTE, QueueUtilities.QueueAction.NEW, gpsNoteUuid).getUuid();

        HYApi apiService = new HYApi();
        Call<HYApiResponse> call = apiService.postObject(APIControllers.gps_notes, fetchedGPSNote);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                // Runs for any HTTP response, success or error status; whichever branch is taken,
                // the queue item is resolved by response.code() at the end of this method.
                Timber.d("Response: %s", response);

                Timber.d("%s", new Gson().toJson(response.body()));

                // Retrofit gives a null body for non-success status codes, so that case goes to
                // the else branch and is reported with its status code only.
                HYApiResponse HYApiResponse = response.body();

                if(HYApiResponse != null) {
                    HYApiResponse.logParams();

                    Integer gpsNoteID = HYApiResponse.getResponse().getGPSNoteID();

                    // The server ID is written locally before fireCallback, so a listener that
                    // reads the note from Realm already sees the ID.
                    if(gpsNoteID != null) {
                        updateRailsId(gpsNoteID, localUuid);
                    }

                    fireCallback(APIAction.POST, localUuid, gpsNoteID, response.code(), response.body());
                }
                else {
                    Timber.d("HYApiResponse null");
                    // Here response.body() is null, so the listener receives only the status code.
                    fireCallback(APIAction.POST, localUuid,null, response.code(), response.body());
                }

                // Update or Destroy Queue/Errors
                queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
            }

            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                // A transport failure has no status code, so code and body are both null, and this
                // path does not call handleServerResponseForQueue.
                fireCallback(APIAction.POST, localUuid,null, null, null);
            }
        });
    }

    public void serverPut(String gpsNoteUuid) {
        // Search for GPSNote Model
        GPSNote fetchedGPSNote = ObjectSearch.searchForGPSNote(gpsNoteUuid);
        if(fetchedGPSNote == null) {
            Timber.d("GPSNote not found %s", gpsNoteUuid);
            return;
        }
        Timber.d("testAPIPutGPSNote starting for GPSNote %s", fetchedGPSNote.logIds());

        // PUT needs the server ID in the request URL; a note without one only logs, and no queue
        // item is created.
        Integer idNow = fetchedGPSNote.getId();

        if(idNow != null) {
            final String localUuid = fetchedGPSNote.getUuidLocal();
            final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.GPSNOTE, QueueUtilities.QueueAction.UPDATE, gpsNoteUuid).getUuid();

            HYApi apiService = new HYApi();
            Call<HYApiResponse> call = apiService.putObject(APIControllers.gps_notes, fetchedGPSNote, idNow);
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);

                    Timber.d("%s", new Gson().toJson(response.body()));

                    HYApiResponse HYApiResponse = response.body();

                    if(HYApiResponse != null) {
                        HYApiResponse.logParams();

                        // The ID passed to the listener comes from the note in the response, not
                        // from idNow, and is null if the server returned no note. Nothing is
                        // written locally on a PUT.
                        GPSNoteJSON responseGPSNote = HYApiResponse.getResponse().getGPSNote();

                        if(responseGPSNote != null) {
                            Timber.d("HYApiResponse GPSNote %s", responseGPSNote.getId());
                        }
                        fireCallback(APIAction.PUT, localUuid, responseGPSNote != null ? responseGPSNote.getId() : null, response.code(), response.body());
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
     * Takes the server ID rather than a local UUID, so it still works after localDelete has
     * removed the local note.
     */
    public void serverDelete(Integer gpsNoteId) {
        Timber.d("testAPIDeleteGPSNote starting for GPSNote %s", gpsNoteId);

        if(gpsNoteId != null) {
            // The queue item stores the server ID as its string form, for example 42 becomes "42",
            // where the POST and PUT items store the local UUID.
            final String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.GPSNOTE, QueueUtilities.QueueAction.DELETE, String.valueOf(gpsNoteId)).getUuid();

            HYApi apiService = new HYApi();
            Call<HYApiResponse> call = apiService.deleteObject(APIControllers.gps_notes, gpsNoteId);
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);

                    Timber.d("%s", new Gson().toJson(response.body()));

                    HYApiResponse HYApiResponse = response.body();

                    if(HYApiResponse != null) {
                        HYApiResponse.logParams();
                        // Both branches report the same action and ID; only the body differs,
                        // since it is null in the else branch.
                        fireCallback(APIAction.DELETE, null, gpsNoteId, response.code(), response.body());
                    }
                    else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.DELETE, null, gpsNoteId, response.code(), response.body());
                    }

                    // Update or Destroy Queue/Errors
                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
                }

                @Override
                public void onFailure(Call<HYApiResponse> call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.DELETE, null, gpsNoteId, null, null);
                }
            });
        }
        else {
            Timber.d("testAPIDeleteGPSNote id == null");
        }
    }

    /**
     * Empty body required by the implemented interface; outcomes go to the separate callback
     * field, not to this method.
     */
    @Override
    public void didGetResponse(CallbackParams callbackParams) {

    }

    // TESTS
    public GPSNoteJSON testCreateLocalGPSNote() {
        // Builds a sample payload with fixed values for creating a note through localCreate;
        // nothing is stored here.
        GPSNoteJSON gpsNoteJSON = new GPSNoteJSON();
        gpsNoteJSON.setByName("Jamie Harlow");
        gpsNoteJSON.setCoords("12345,12345");
        gpsNoteJSON.setColorHex("hex");
        gpsNoteJSON.setDate("2017-10-09");
        gpsNoteJSON.setDrawingType("Pin");
        gpsNoteJSON.setFieldId(28323);
        gpsNoteJSON.setNoteType("Note");
        gpsNoteJSON.setText("hello world");
        // A fresh timestamp on each call, so two payloads built at different moments carry
        // different duplicate-check values.
        gpsNoteJSON.setDuplicateTimestampCheck(HYDateTime.getTimestampForNowCorrect());

        Timber.d("created GPSNoteJSON");

        return gpsNoteJSON;
    }

    /**
     * Same fields with changed values but no duplicate-check timestamp, for trying out
     * localUpdate.
     */
    public GPSNoteJSON testUpdateLocalGPSNote() {
        GPSNoteJSON gpsNoteJSON = new GPSNoteJSON();
        gpsNoteJSON.setByName("EDIT Jamie Harlow");
        gpsNoteJSON.setCoords("EDIT 12345,12345");
        gpsNoteJSON.setColorHex("EDIT hex");
        gpsNoteJSON.setDate("EDIT 2017-10-09");
        gpsNoteJSON.setDrawingType("Pin");
        gpsNoteJSON.setFieldId(28323);
        gpsNoteJSON.setNoteType("Note");
        gpsNoteJSON.setText("EDIT hello world");

        Timber.d("Updated GPSNoteJSON");

        return gpsNoteJSON;
    }
}
