/*
 * Keeps machine records in the local Realm database in step with the server. The local methods
 * find a Machine by its local UUID and create, change or delete it inside a Realm write
 * transaction. The server methods first create a queue item, then send the request through HYApi
 * asynchronously. Each reply goes to the registered callback, and its status code goes to
 * QueueUtilities. A successful post writes the server-assigned id onto the local record, and
 * serverPut needs that id: while it is null, the put is skipped.
 */
package com.quatezo.quatezo.utilities.models;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.MachineUtilitiesCallback;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * This class is responsible for encapsulating machine related tasks.
 */

public class MachineUtilities implements MachineUtilitiesCallback {

    /**
     * Created once in the constructor and shared by all three server methods, which use it to
     * create queue items and later settle them by HTTP status code.
     */
    private QueueUtilities queueUtilities;

    /**
     * Optional listener for server outcomes; while it is null, fireCallback only logs. Replies
     * that arrive later go to whichever listener is set at that moment.
     */
    private MachineUtilitiesCallback callback;
    public void setCallback(MachineUtilitiesCallback callback) {
        this.callback = callback;
    }

    public MachineUtilities() {
        queueUtilities = new QueueUtilities();
    }

    /**
     * Packs the five values into a fresh CallbackParams for each call. A null code and response
     * mean the request failed before any HTTP reply, as the onFailure paths pass them.
     */
    public void fireCallback(APIAction action, String uuidLocal, Integer machineID, Integer code, HYApiResponse response) {
        if (callback != null) {
            CallbackParams params = new CallbackParams();
            params.setAll(action, uuidLocal, machineID, code, response);
            callback.didGetResponse(params);
            Timber.d("fireCallback: Firing");
        }
        else {
            Timber.d("fireCallback: Callback not set");
        }
    }

    /**
     * Appends each non-null part followed by a space, so any non-empty result ends in a space. For
     * example, ("Massey", null, "AB1") gives "Massey AB1 ", and all nulls give "". An empty string
     * still adds its trailing space.
     */
    public static String generateSearchString(String brand, String model, String registration) {
        String search = "";
        if (brand != null) {
            search = search + brand;
            search = search + " ";
        }
        if (model != null) {
            search = search + model;
            search = search + " ";
        }
        if (registration != null) {
            search = search + registration;
            search = search + " ";
        }
        return search;
    }

    /**
     * Writes the server id onto the local record found by UUID. The setId call comes after
     * beginTransaction so the change is allowed if the object is Realm-managed, and
     * copyToRealmOrUpdate stores it either way. A missing record is only logged.
     */
    public void updateRailsId(Integer id, String uuidLocal) {
        Machine machine = ObjectSearch.searchForMachine(uuidLocal);
        if (machine != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            machine.setId(id);
            realm.copyToRealmOrUpdate(machine);
            realm.commitTransaction();
            realm.close();
            Timber.d("Updated Machine ID %s", machine.logIds());
        }
        else {
            Timber.d("Error Updating Machine ID %s", uuidLocal);
        }
    }

    /**
     * fromJSON fills a new Machine, and copyToRealm inserts it. The UUID returned is read from
     * this object and is the key the other methods take.
     */
    public String localCreate(MachineJSON machine) {
        Machine machineRealm = new Machine();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        machineRealm.fromJSON(machine);
        realm.copyToRealm(machineRealm);
        realm.commitTransaction();
        realm.close();
        Timber.d("localCreate: Machine %s", machineRealm.logIds());
        return machineRealm.getUuidLocal();
    }

    /**
     * Overwrites the fields of an existing record from the JSON. If no record matches the UUID,
     * nothing is created and the method only logs.
     */
    public void localUpdate(String uuidLocal, MachineJSON machine) {
        Machine machineRealm = ObjectSearch.searchForMachine(uuidLocal);
        if (machineRealm != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            machineRealm.fromJSON(machine);
            realm.copyToRealmOrUpdate(machineRealm);
            realm.commitTransaction();
            realm.close();
        }
        else {
            Timber.d("Machine not found %s", uuidLocal);
        }
    }

    /**
     * Removes only the local record and sends nothing to the server. deleteFromRealm runs inside
     * the transaction because Realm allows deletes only during a write.
     */
    public void localDelete(String uuidLocal) {
        Machine machine = ObjectSearch.searchForMachine(uuidLocal);
        if (machine != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            machine.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
        }
        else {
            Timber.d("Machine not found %s", uuidLocal);
        }
    }

    /**
     * Queues a NEW item keyed by the local UUID before sending, then posts the whole Machine.
     * localUuid is captured for the asynchronous reply handlers.
     */
    public void serverPost(String uuidLocal) {
        Machine machine = ObjectSearch.searchForMachine(uuidLocal);
        if (machine == null) {
            Timber.d("Machine not found %s", uuidLocal);
            return;
        }
        Timber.d("testAPIPostMachine starting for Machine %s", machine.logIds());
        String localUuid = machine.getUuidLocal();
        String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.MACHINE, QueueUtilities.QueueAction.NEW, uuidLocal).getUuid();
        HYApi api = new HYApi();
        Call<HYApiResponse> call = api.postObject(APIControllers.machines, machine);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s",new Gson().toJson(response.body()));
                HYApiResponse hyResponse = response.body();
                Integer machineID = null;
                if (hyResponse != null) {
                    hyResponse.logParams();

                    // Only a non-null server id is written back, and that stored id is what
                    // serverPut later sends.
                    machineID = hyResponse.getResponse().getMachineID();
                    if (machineID != null) {
                        updateRailsId(machineID, localUuid);
                    }
                    // Fires after the id write, so a listener that reads the record sees the
                    // server id already stored.
                    fireCallback(APIAction.POST, localUuid, machineID, response.code(), response.body());

                }
                else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.POST, localUuid, null, response.code(), response.body());
                }
                // Settles the queue item from the HTTP code whether or not a body came back.
                // onFailure never reaches this line, so on a transport failure the item stays as
                // it was created.
                queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                // A transport failure has no HTTP reply, so machineID, code and response are all
                // passed as null.
                fireCallback(APIAction.POST, localUuid, null, null, null);

            }
        });

    }

    /**
     * Needs the server id from an earlier successful post. Without it, no queue item is created,
     * no request is sent, and the method only logs.
     */
    public void serverPut(String uuidLocal) {
        Machine machine = ObjectSearch.searchForMachine(uuidLocal);
        if (machine == null) {
            Timber.d("Machine not found %s", uuidLocal);
            return;
        }
        Timber.d("testAPIPutMachine starting for Machine %s", machine.logIds());
        if (machine.getId() != null) {
            String localUuid = machine.getUuidLocal();
            String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.MACHINE, QueueUtilities.QueueAction.UPDATE, uuidLocal).getUuid();
            HYApi api = new HYApi();
            Call<HYApiResponse> call = api.putObject(APIControllers.machines, machine, machine.getId());
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);
                    Timber.d("%s",new Gson().toJson(response.body()));
                    HYApiResponse hyResponse = response.body();

                    if (hyResponse != null) {
                        hyResponse.logParams();

                        // This local MachineJSON shadows the outer Machine and holds the server's
                        // copy. Its id is reported to the callback, but the local record is not
                        // updated from it.
                        MachineJSON machine = hyResponse.getResponse().getMachine();

                        if (machine != null) {
                            Timber.d("HYApiResponse Machine %s", machine.getId());
                        }

                        // Reports the id from the returned machine, or null when the body holds
                        // none.
                        fireCallback(APIAction.PUT, localUuid, machine != null ? machine.getId() : null, response.code(), response.body());
                    }
                    else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.PUT, localUuid, null, response.code(), response.body());
                    }
                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.PUT, localUuid, null, null, null);

                }
            });
        }
        else {
            Timber.d("testAPIPutMachine id == null");
        }
    }

    /**
     * Takes the server id instead of a local UUID, so it works after the local record is gone. The
     * queue item is keyed by that id as text, for example 42 becomes "42".
     */
    public void serverDelete(Integer idF) {
        Timber.d("testAPIDeleteMachine starting for Machine %s", idF);
        if (idF != null) {
            HYApi api = new HYApi();
            String queueUUID = queueUtilities.createQueueItem(QueueUtilities.QueueModel.MACHINE, QueueUtilities.QueueAction.DELETE, String.valueOf(idF)).getUuid();
            Call<HYApiResponse> call = api.deleteObject(APIControllers.machines, idF);
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);
                    Timber.d("%s",new Gson().toJson(response.body()));
                    HYApiResponse hyResponse = response.body();

                    if (hyResponse != null) {
                        hyResponse.logParams();

                        // Both branches send the same values: idF is echoed back and uuidLocal is
                        // null, so listeners match delete replies by server id.
                        fireCallback(APIAction.DELETE, null, idF, response.code(), response.body());
                    }
                    else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.DELETE, null, idF, response.code(),  response.body());
                    }
                    // As in the other server methods, only an HTTP reply settles the queue item.
                    queueUtilities.handleServerResponseForQueue(queueUUID, response.code());
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    // Still echoes idF, so the listener can tell which delete failed even though
                    // code and response are null.
                    fireCallback(APIAction.DELETE, null, idF, null,  null);
                }
            });
        }
        else {
            Timber.d("testAPIDeleteMachine id == null");
        }
    }

    /**
     * Builds a sample payload from fixed values. Only duplicateTimestampCheck changes per call,
     * since it is set from the current time.
     */
    public MachineJSON testCreateLocalMachine() {
        MachineJSON testMachine = new MachineJSON();
        testMachine.setBrand("Massey Ferguson");
        testMachine.setModel("6280");
        testMachine.setHp("120");
        testMachine.setModelYear("2009");
        testMachine.setPurchasePrice("32000");
        testMachine.setPurchaseYear("2017");
        testMachine.setRegistration("HY12345678");
        testMachine.setOwnership("Owned");
        testMachine.setSubtype("Tractor");
        testMachine.setWidth("3.0");
        testMachine.setWidthUnit("Metres");
        testMachine.setType("Vehicle");

        // Taken once per call, so two samples built at different times carry different check
        // values.
        String duplicateTimestampCheck = HYDateTime.getTimestampForNowCorrect();


        testMachine.setDuplicateTimestampCheck(duplicateTimestampCheck);


        Timber.d("created MachineJSON");
        return testMachine;

    }

    /**
     * Builds a sample payload for localUpdate in which most fields carry an "EDIT" prefix. Width
     * and width unit keep their create values, and duplicateTimestampCheck is not set.
     */
    public MachineJSON testUpdateLocalMachine() {
        MachineJSON testMachine = new MachineJSON();
        testMachine.setBrand("EDIT Massey Ferguson");
        testMachine.setModel("EDIT 6280");
        testMachine.setHp("EDIT 120");
        testMachine.setModelYear("EDIT 2009");
        testMachine.setPurchasePrice("EDIT 32000");
        testMachine.setPurchaseYear("EDIT 2017");
        testMachine.setRegistration("EDIT HY12345678");
        testMachine.setOwnership("EDIT Owned");
        testMachine.setSubtype("EDIT Tractor");
        testMachine.setWidth("3.0");
        testMachine.setWidthUnit("Metres");
        testMachine.setType("EDIT Vehicle");

        Timber.d("Updated MachineJSON");
        return testMachine;

    }

    /**
     * Satisfies MachineUtilitiesCallback with an empty body, so responses delivered to this object
     * as a listener are ignored.
     */
    @Override
    public void didGetResponse(CallbackParams params) {

    }
}
