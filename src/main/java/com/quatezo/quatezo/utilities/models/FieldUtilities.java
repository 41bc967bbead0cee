/*
 * Keeps Field records in the local Realm database in step with the server. The local create,
 * update and delete methods change Realm inside their own transactions, and link each Field to a
 * Client, creating that Client locally first when the JSON carries one that is not stored yet. The
 * server methods record a queue item, send the request through HYApi, write any returned server
 * IDs back through updateRailsId, and report every outcome through fireCallback to the listener
 * given to setCallback. A Field must already exist locally before serverPost or serverPut, because
 * both look it up by its local uuid. Static helpers build a search string and total the area of a
 * list of fields.
 */
package com.quatezo.quatezo.utilities.models;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Queue;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.FieldUtilitiesCallback;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FieldUtilities implements FieldUtilitiesCallback {

    /**
     * Optional listener for server results. When it is null, fireCallback only logs and the result
     * is dropped.
     */
    private FieldUtilitiesCallback callback;
    /**
     * One instance shared by all three server calls to create queue items and to settle them once
     * a response arrives.
     */
    private QueueUtilities queueUtilities = new QueueUtilities();

    public FieldUtilities() {

    }

    /* Callback Handling */

    public void setCallback(FieldUtilitiesCallback callback) {
        this.callback = callback;
    }

    /**
     * Packs the five values into one CallbackParams for the listener. The network-failure paths
     * pass null for the code and the body, and delete passes a null local uuid, so listeners must
     * accept nulls.
     */
    public void fireCallback(APIAction apiAction, String localUuid, Integer railsId, Integer responseCode, HYApiResponse hyApiResponse) {
        if (callback != null) {
            CallbackParams callbackParams = new CallbackParams();
            callbackParams.setAll(apiAction, localUuid, railsId, responseCode, hyApiResponse);
            callback.didGetResponse(callbackParams);
        } else {
            Timber.d("FieldUtilities.fireCallback: Callback not set");
        }
    }

    /* Search String */

    public static String generateSearchString(String ownership, String fieldName, String cropName) {
        // Built as a leading ownership digit, then the ownership word and a space, then the field
        // name and crop name joined with no separator. For example, "Owned", "North", "Wheat"
        // gives "1 Owned NorthWheat", and "Client", "North", null gives "3Client North". When
        // strings are compared, the digit places Owned, Rented, Client and any other ownership in
        // that order.
        String search = "";

        if(ownership != null) {

            // Default for an ownership not matched below, so "Other" becomes "4Other " and a null
            // ownership becomes just "4".
            String ownershipNumber = "4";

            switch (ownership) {
                case "Owned":
                    ownershipNumber = "1 ";
                    break;
                case "Rented":
                    ownershipNumber = "2 ";
                    break;
                case "Client":
                    ownershipNumber = "3";
                    break;
            }

            ownership = ownershipNumber + ownership;
            ownership = ownership + " ";

            search = search + ownership;
        } else {
            search = search + "4";
        }

        // Append Field Name
        if(fieldName != null) {
            search = search + fieldName;
        }

        // Append Crop Name
        if(cropName != null) {
            search = search + cropName;
        }

        return search;
    }

    /* Responses */

    /**
     * Sets a Field's railsID if the Field does not have one yet.
     */
    public void updateRailsId(Integer id, String uuid) {
        Field field = ObjectSearch.searchForField(uuid);
        if (field != null) {
            // An existing server ID is never overwritten, so a repeated or late response cannot
            // change it.
            if (field.getId() == null) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                field.setId(id);
                realm.copyToRealmOrUpdate(field);
                realm.commitTransaction();
                realm.close();
                Timber.d("Updated Field ID %s", field.logIds());
            } else {
                Timber.d("Field already has IDs %s", field.logIds());
            }
        } else {
            Timber.d("Error Updating Field ID %s", uuid);
        }
    }

    /* CRUD Functions */

    public String localCreate(FieldJSON fieldJSON) {

        Field field = new Field();

       // The Client is resolved before beginTransaction, so any Client creation that
       // getClientFromRealm triggers runs outside this transaction.
       Client client = this.getClientFromRealm(fieldJSON);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        field.fromJSON(fieldJSON, false);

        /* Get Associations */
        if(client != null) {
            Timber.d("Field %s being linked with Client %s", field.logIds(), client.logIds());
            field.setClient(client);
        } else {
            Timber.d("Field %s not being linked with Client", field.logIds());
        }

        /* Insert Field */
        realm.copyToRealm(field);
        realm.commitTransaction();
        realm.close();

        Timber.d("localCreate: Field %s", field.logIds());

        // Callers use this uuid to find the record again through ObjectSearch.searchForField, for
        // example in serverPost.
        return field.getUuidLocal();

    }

    public void localUpdate(String uuid, FieldJSON fieldJSON) {

        Field field = ObjectSearch.searchForField(uuid);

        if(field != null) {

            Client client = this.getClientFromRealm(fieldJSON);

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            field.fromJSON(fieldJSON, false);

            /* Get Associations */
            if(client != null) {
                Timber.d("Field %s being linked with Client %s", field.logIds(), client.logIds());
                field.setClient(client);
            } else {
                Timber.d("Field %s not being linked with Client", field.logIds());
                // Unlike localCreate, an update with no resolvable Client removes any existing
                // link, so the stored Field matches the JSON.
                field.setClient(null);
            }

            /* Insert Field */
            realm.copyToRealmOrUpdate(field);
            realm.commitTransaction();
            realm.close();

        } else {
            Timber.d("Field not found %s", uuid);
        }

    }

    /**
     * A uuid that matches no Field only logs, so a repeated delete does nothing.
     */
    public void localDelete(String uuid) {
        Field field = ObjectSearch.searchForField(uuid);
        if (field != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            field.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("Field not found %s", uuid);
        }
    }

    /**
     * Removes every stored Field whose local uuid is not in the list. An empty list deletes them
     * all, and a null list deletes nothing.
     */
    public void localDeleteAllFieldsExcept(List<String> uuidExcludeList) {
        if(uuidExcludeList != null) {
            Timber.d("localDeleteAllClientsExcept %s fields", uuidExcludeList.size());

            RealmResults<Field> fieldRealmResults = this.getAllFields();
            // The loop counts down because RealmResults is live and shrinks as fields are deleted.
            // With [A, B, C] and B excluded, i=2 deletes C, i=1 keeps B, and i=0 deletes A, so no
            // index ever points past a removed entry.
            for(int i = fieldRealmResults.size() - 1; i >= 0; i--) {
                Field field = fieldRealmResults.get(i);

                boolean delete = true;

                if(uuidExcludeList.contains(field.getUuidLocal())) {
                    delete = false;
                }
                if(delete) {
                    Timber.d("localDeleteAllClientsExcept deleting field id %s %s ", field.getUuidLocal(), field.getId());
                    this.localDelete(field.getUuidLocal());
                }
            }
        } else {
            Timber.d("localDeleteAllClientsExcept %s clients", uuidExcludeList);
        }
    }

    /* Queries */

    public RealmResults<Field> getAllFields() {

        // Returns live results from the default Realm instance. They change as fields are added or
        // deleted.
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Field.class).findAll();
    }

    /* Helper Functions */

    private Client getClientFromRealm(FieldJSON fieldJSON) {
        /* Get Associations */
        Timber.d("getClientFromRealm");
        // An existing Client wins. A new one is created only when none is found and the JSON
        // carries client data, and it is then looked up by the uuid that localCreate returns. The
        // result is null when neither happens.
        Client client = ObjectSearch.searchForClient(fieldJSON);
        if(client == null) {
            if(fieldJSON.getClient() != null) {
                Timber.d("getClientFromRealm: Creating New Client");
                client = ObjectSearch.searchForClient(new ClientUtilities().localCreate(fieldJSON.getClient()));
            }
        }
        if(client != null) {
            Timber.d("getClientFromRealm: Client found %s", client.logIds());
        } else {
            Timber.d("getClientFromRealm: Client not found");
        }
        return client;
    }

    /* API Calls */

    // Field
    public void serverPost(String uuid) {

        // The Field is read here, before the request, and it is sent as it is now.
        final Field field = ObjectSearch.searchForField(uuid);
        Timber.d("testAPIPostField starting for Field %s", field.logIds());

        // The two uuids are copied into final strings so the callback uses them instead of reading
        // the Field object again.
        final String localID = field.getUuidLocal();
        final String localClientID = field.getClientUUID();

        // The queue item is created before the request is sent, and its uuid is kept so the
        // response can settle it.
        Queue queue = queueUtilities.createQueueItem(QueueUtilities.QueueModel.FIELD, QueueUtilities.QueueAction.NEW, uuid);
        final String queueUUID = queue.getUuid();

        // An unsynced Client is sent along with the Field, so its own "New" queue item is dropped
        if(field.getClient() != null) {
            if(field.getClient().getId() == null) {
                Realm realm = Realm.getDefaultInstance();
                // Only the first queue item that matches the Client's local uuid and the "New"
                // action is removed.
                Queue clientQueue = realm.where(Queue.class)
                        .equalTo("objectUUID", field.getClient().getUuidLocal())
                        .equalTo("action", "New")
                        .findFirst();

                if (clientQueue != null) {
                    queueUtilities.deleteQueueItem(clientQueue);
                }
                realm.close();
            }
        }

        new HYApi().postObject(APIControllers.fields, field).enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {

                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));

                HYApiResponse hyApiResponse = response.body();

                if(hyApiResponse != null) {

                    hyApiResponse.logParams();
                    Integer fieldRailsID = hyApiResponse.getResponse().getFieldID();
                    Integer clientRailsID = hyApiResponse.getResponse().getFieldClientID();

                    // If no field ID comes back, no local ID is written, but the listener is still
                    // told with a null ID.
                    if(fieldRailsID != null) {
                        updateRailsId(fieldRailsID, localID);
                        // The Client's server ID is stored only when the Field had a Client and
                        // the server returned an ID for it.
                        if(localClientID != null && clientRailsID != null) {
                            Timber.d("serverPOST: Updating Client railsID:%s localId%s", clientRailsID, localClientID);
                            new ClientUtilities().updateRailsId(clientRailsID, localClientID);
                        } else {
                            Timber.d("serverPOST: No Client for IDs railsID:%s localId%s", clientRailsID, localClientID);
                        }
                    }

                    fireCallback(APIAction.POST, localID, fieldRailsID, response.code(), response.body());

                } else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.POST, localID, null, response.code(), response.body());
                }

                // Runs for every HTTP response, success or error, after the listener has been
                // told. The code alone decides the queue item's state.
                queueUtilities.handleServerResponseForQueue(queueUUID, response.code());

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                fireCallback(APIAction.POST, localID, null, null, null);
            }
        });

    }

    public void serverPut(String uuid) {

        Field field = ObjectSearch.searchForField(uuid);
        Timber.d("testAPIPutField starting for Field %s", field.logIds());

        // A PUT needs the server ID in its path, so a Field that has never been posted sends
        // nothing and creates no queue item.
        if(field.getId() != null) {

            final String localID = field.getUuidLocal();

            final HYApi hyApi = new HYApi();

            Queue queue = queueUtilities.createQueueItem(QueueUtilities.QueueModel.FIELD, QueueUtilities.QueueAction.UPDATE, uuid);
            final String queueUUID = queue.getUuid();

            // An unsynced Client is sent along with the Field, so its own "New" queue item is dropped
            if(field.getClient() != null) {
                if(field.getClient().getId() == null) {
                    Realm realm = Realm.getDefaultInstance();
                    Queue clientQueue = realm.where(Queue.class)
                            .equalTo("objectUUID", field.getClient().getUuidLocal())
                            .equalTo("action", "New")
                            .findFirst();

                    if (clientQueue != null) {
                        queueUtilities.deleteQueueItem(clientQueue);
                    }
                    realm.close();
                }
            }

            hyApi.putObject(APIControllers.fields, field, field.getId()).enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {

                    Timber.d("Response: %s", response);
                    Timber.d("%s", new Gson().toJson(response.body()));

                    HYApiResponse hyApiResponse = response.body();

                    if(hyApiResponse != null) {

                        hyApiResponse.logParams();
                        // The returned field is used only to report its ID to the listener.
                        // Nothing from it is written back to Realm.
                        FieldJSON fieldJSONResponse = hyApiResponse.getResponse().getField();

                        if(fieldJSONResponse != null) {
                            Timber.d("HYApiResponse Field %s", fieldJSONResponse.getId());
                        }

                        fireCallback(APIAction.PUT, localID, fieldJSONResponse != null ? fieldJSONResponse.getId() : null, response.code(), response.body());

                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.PUT, localID, null, response.code(), response.body());
                    }

                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.PUT, localID, null, null, null);
                }
            });

        } else {
            Timber.d("testAPIPutField id == null");
        }

    }

    /**
     * Takes the server ID rather than a local uuid, so it can run after the local record is gone.
     */
    public void serverDelete(final Integer id) {

        Timber.d("testAPIDeleteField starting for Field %s", id);

        if(id != null) {

            // The queue item's object reference is the server ID as text, so ID 42 is stored as
            // "42".
            Queue queue = queueUtilities.createQueueItem(QueueUtilities.QueueModel.FIELD, QueueUtilities.QueueAction.DELETE, String.valueOf(id));
            final String queueUUID = queue.getUuid();

            final HYApi hyApi = new HYApi();

            hyApi.deleteObject(APIControllers.fields, id).enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {

                    Timber.d("Response: %s", response);
                    Timber.d("%s", new Gson().toJson(response.body()));

                    HYApiResponse hyApiResponse = response.body();

                    if(hyApiResponse != null) {

                        hyApiResponse.logParams();
                        // Both branches report the same values. With no local uuid, the server ID
                        // is the only key the listener gets.
                        fireCallback(APIAction.DELETE, null, id, response.code(), response.body());

                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.DELETE, null, id, response.code(), response.body());
                    }

                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.DELETE, null, id, null, null);
                }
            });

        } else {
            Timber.d("testAPIDeleteField id == null");
        }

    }

    /**
     * Returns null for a null list. Otherwise it returns the summed area converted to
     * areaUnitReturn, formatted to two decimals, so an empty list gives "0.00".
     */
    public static String getAreaForFields(RealmList<Field> fieldRealmList, HYUnitsUtilities.AreaUnit areaUnitReturn) {

        if(fieldRealmList != null) {

            Double allAreaConverted = 0d;

            for(int i = 0; i < fieldRealmList.size(); i++) {

                Field field = fieldRealmList.get(i);
                String area = field.getArea();
                String areaUnit = field.getAreaUnit();

                Timber.d("getAreaForFields() %s %s", area, areaUnit);

                // Fields with no area or no unit add nothing to the total.
                if(area != null && areaUnit != null) {

                    HYUnitsUtilities.AreaUnit areaUnit1 = HYUnitsUtilities.unitForString(areaUnit);

                    Timber.d("Double.valueOf(%s)", area);
                    // The area must be numeric text such as "20.18". Double.valueOf throws
                    // NumberFormatException for anything else, which stops the whole sum.
                    Double areaDouble = Double.valueOf(area);

                    if(areaDouble != null) {
                        Double areaConverted = HYUnitsUtilities.convertArea(areaDouble, areaUnit1, areaUnitReturn);
                        // A conversion that gives null is skipped rather than counted as zero.
                        if(areaConverted != null) {
                            allAreaConverted += areaConverted;
                        }
                    }

                }

            }

            Timber.d("getAreaForFields() returning %s %s", allAreaConverted, areaUnitReturn);

            // String.format uses the default locale, so the decimal separator can be a comma. A
            // total of 41.92 becomes "41.92" in an English locale.
            return String.format("%.2f", allAreaConverted);

        }

        return null;
    }

    /* Test Functions */

    public FieldJSON testCreateLocalField() {

        // Builds sample JSON only and stores nothing. Its result is meant for localCreate, which
        // also creates the nested test Client because that Client is not stored yet.
        FieldJSON fieldJSON = new FieldJSON();
        fieldJSON.setArea("20.18");
        fieldJSON.setAreaUnit("Acres");
        fieldJSON.setBoundaryCoords("51.59242899291178,-0.028839111328125;51.59178911925123,-0.00308990478515625;" +
                "51.586456488215426,-0.0048065185546875;51.587096436990265,-0.022058486938476562;" +
                "51.58581653042665,-0.039825439453125;");
        fieldJSON.setCenterLatitude("51.589122761669216");
        fieldJSON.setCenterLongitude("-0.021457672119140625");
        fieldJSON.setSpanLatitude("0.006612462485129811");
        fieldJSON.setSpanLongitude("0.03673553466796875");
        fieldJSON.setColorHex("#ff0000");
        fieldJSON.setCropName("Barley");
        fieldJSON.setName("Test Field");
        fieldJSON.setOwnership("Client");
        fieldJSON.setClient(new ClientUtilities().testCreateLocalClient());
        // Sets the duplicate check timestamp to now, so each call produces a distinct value.
        fieldJSON.setDuplicateTimestampCheck(HYDateTime.getTimestampForNowCorrect());

        Timber.d("created FieldJSON");

        return fieldJSON;

    }

    public FieldJSON testUpdateLocalField() {

        // Differs from the create sample in area, crop, name and ownership, so an update is
        // visible after localUpdate.
        FieldJSON fieldJSON = new FieldJSON();
        fieldJSON.setArea("21.74");
        fieldJSON.setAreaUnit("Acres");
        fieldJSON.setBoundaryCoords("51.59242899291178,-0.028839111328125;51.59178911925123,-0.00308990478515625;" +
                "51.586456488215426,-0.0048065185546875;51.587096436990265,-0.022058486938476562;" +
                "51.58581653042665,-0.039825439453125;");
        fieldJSON.setCenterLatitude("51.589122761669216");
        fieldJSON.setCenterLongitude("-0.021457672119140625");
        fieldJSON.setSpanLatitude("0.006612462485129811");
        fieldJSON.setSpanLongitude("0.03673553466796875");
        fieldJSON.setColorHex("#ff0000");
        fieldJSON.setCropName("Carrots");
        fieldJSON.setName("Edit Test Field");
        fieldJSON.setOwnership("Owned");
        // With no client data, getClientFromRealm will not create a Client for this JSON.
        fieldJSON.setClient(null);

        Timber.d("Updated FieldJSON");

        return fieldJSON;

    }

    /**
     * Implements the listener interface as a no-op. The results of this class go to the separate
     * callback field instead.
     */
    @Override
    public void didGetResponse(CallbackParams params) {}

}
