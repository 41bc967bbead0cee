/*
 * Local methods change Client records in Realm by local uuid, and localDeleteAllClientsExcept
 * trims the store down to a given set of uuids. The server methods look the record up, open a
 * queue item, send an asynchronous Retrofit call, and in the reply first give the status code to
 * the queue helper and then notify the listener. A POST reply stores the server id through
 * updateRailsId; serverPut requires that id, and serverDelete works from the id alone. Transport
 * failures are only logged: no callback fires and the queue helper is not told.
 */
package com.quatezo.quatezo.utilities.models;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.ClientUtilitiesCallback;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Does the local Realm writes and the server calls for Client records. Each server method reports
 * its answer to a listener set through setCallback.
 */
public class ClientUtilities implements ClientUtilitiesCallback {

    /**
     * Stays null until setCallback; while null, fireCallback logs and the result is dropped.
     */
    private ClientUtilitiesCallback callback;
    /**
     * One queue helper per instance; each server call opens an item through it and reports the
     * reply's status code to it.
     */
    private QueueUtilities qU;

    public ClientUtilities() {
        qU = new QueueUtilities();
    }

    public void setCallback(ClientUtilitiesCallback callback) {
        this.callback = callback;
    }

    /**
     * Bundles the action, local uuid, server id, HTTP status and body into one CallbackParams for
     * the listener.
     */
    public void fireCallback(APIAction action, String uuid, Integer statusID, Integer statusCode, HYApiResponse response) {
        if (callback != null) {
            CallbackParams params = new CallbackParams();
            params.setAll(action, uuid, statusID, statusCode, response);
            this.callback.didGetResponse(params);
        } else {
            Timber.d("ClientUtilities.fireCallback: Callback not set");
        }
    }

    //Local Methods

    public void updateRailsId(Integer id, String uuid) {
        // Sets the server id only on a record that has none, so a second POST reply for the same
        // uuid keeps the first id; an unknown uuid is only logged.
        Client client = ObjectSearch.searchForClient(uuid);
        if (client != null) {
            if (client.getId() == null) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                client.setId(id);
                realm.copyToRealmOrUpdate(client);
                realm.commitTransaction();
                realm.close();
                Timber.d("Updated Client ID %s", client.logIds());
            } else {
                Timber.d("Client already has IDs %s", client.logIds());
            }
        } else {
            Timber.d("Error Updating Client ID %s", uuid);
        }
    }

    /**
     * Builds a new Client from the JSON inside a transaction and copies it into Realm; the
     * returned local uuid is what later updates, deletes and serverPost look it up by.
     */
    public String localCreate(ClientJSON clientJSON) {
        Client client = new Client();

        //JSON ->
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        client.fromJSON(clientJSON);
        realm.copyToRealm(client);
        realm.commitTransaction();
        realm.close();

        Timber.d("localCreate: Client %s", client.logIds());

        return client.getUuidLocal();
    }

    /**
     * Applies the JSON to the stored record in one transaction and merges it by primary key; an
     * unknown uuid is only logged.
     */
    public void localUpdate(String uuid, ClientJSON clientJSON) {

        //JSON ->
        Client client = ObjectSearch.searchForClient(uuid);
        if (client != null) {

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            client.fromJSON(clientJSON);
            realm.copyToRealmOrUpdate(client);
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("Client not found %s", uuid);
        }

    }

    /**
     * Deletes only the local copy, in its own transaction; an unknown uuid is only logged.
     */
    public void localDelete(String uuid) {
        Client client = ObjectSearch.searchForClient(uuid);
        if (client != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            client.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("Client not found %s", uuid);
        }
    }

    /**
     * Keeps only the clients whose local uuid is in the list. An empty list deletes every stored
     * client, duplicates in the list change nothing, and a null list deletes none.
     */
    public void localDeleteAllClientsExcept(List<String> uuids) {
        if (uuids != null) {
            Timber.d("localDeleteAllClientsExcept %s clients", uuids.size());

            RealmResults<Client> clients = getAllClients();

            // Walks from the last index down so that, if a deletion shrinks the results, the
            // indexes still to visit stay valid.
            for (int i = clients.size() - 1; i >= 0; i--) {
                Client client = clients.get(i);
                Timber.d("localDeleteAllClientsExcept checking client id %s %s ", client.getUuidLocal(), client.getId());

                // Each deletion goes through localDelete, which looks the client up again and runs
                // its own transaction.
                if (!uuids.contains(client.getUuidLocal())) {
                    Timber.d("localDeleteAllClientsExcept deleting client id %s %s ", client.getUuidLocal(), client.getId());
                    localDelete(client.getUuidLocal());
                }

            }

        } else {
            Timber.d("localDeleteAllClientsExcept %s clients", uuids);
        }

    }

    /**
     * Returns every stored Client as Realm results; the instance is left open, since closing it
     * would leave the results unusable for the caller.
     */
    public RealmResults<Client> getAllClients() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Client.class).findAll();
    }

    //API Methods

    public void serverPost(String uuidLocal) {
        // The record is used straight after lookup, so uuidLocal must name a stored Client.
        Client c = ObjectSearch.searchForClient(uuidLocal);

        Timber.d("testAPIPostClient starting for Client %s", c.logIds());

        final String aUuid = c.getUuidLocal();
        // The queue item is opened before sending, with action NEW and the local uuid, and its
        // uuid is kept for the reply.
        final String queueUUID = this.qU.createQueueItem(QueueUtilities.QueueModel.CLIENT, QueueUtilities.QueueAction.NEW, uuidLocal).getUuid();

        HYApi api = new HYApi();
        Call<HYApiResponse> call = api.postObject(APIControllers.clients, c);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));

                HYApiResponse body = response.body();
                if (body != null) {
                    body.logParams();
                    // A server id such as 57 is written onto the local record, which makes the
                    // record usable by serverPut.
                    Integer id = body.getResponse().getClientID();
                    if (id != null) {
                        updateRailsId(id, aUuid);
                    }

                } else {
                    Timber.d("HYApiResponse null");
                }

                //Finish with queue
                qU.handleServerResponseForQueue(queueUUID, response.code());
                // The status code reaches the queue before the listener is told; statusID is read
                // again from the body, so it is null when the body is null.
                fireCallback(APIAction.POST, aUuid, body != null ? body.getResponse().getClientID() : null, response.code(), body);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Failures are only logged: no callback, and the queue helper is not told about
                // the open item.
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
            }
        });
    }

    public void serverPut(String uuidLocal) {
        Client c = ObjectSearch.searchForClient(uuidLocal);

        Timber.d("testAPIPutClient starting for Client %s", c.logIds());

        // A record with no server id cannot be addressed by PUT, so it returns with no queue item
        // and no callback.
        if (c.getId() == null) {
            Timber.d("testAPIPutClient id == null");
            return;
        }

        c.getUuidLocal();
        // Opened with action UPDATE and the local uuid, after the id check, so a skipped PUT
        // leaves no queue item.
        final String queueUUID = this.qU.createQueueItem(QueueUtilities.QueueModel.CLIENT, QueueUtilities.QueueAction.UPDATE, uuidLocal).getUuid();

        HYApi api = new HYApi();
        Call<HYApiResponse> call = api.putObject(APIControllers.clients, c, c.getId());
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));

                HYApiResponse body = response.body();
                if (body != null) {
                    body.logParams();
                    // The returned client is only logged; the local record is not changed by a PUT
                    // reply.
                    ClientJSON c = body.getResponse().getClient();
                    if (c != null) {
                        Timber.d("HYApiResponse Client %s", c.getId());
                    }

                } else {
                    Timber.d("HYApiResponse null");
                }

                //Finish with queue
                qU.handleServerResponseForQueue(queueUUID, response.code());
                // The listener gets the uuidLocal argument and the returned client's id, or null
                // when the body or its client is missing.
                fireCallback(APIAction.PUT, uuidLocal, body != null && body.getResponse().getClient() != null ? body.getResponse().getClient().getId() : null, response.code(), body);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
            }
        });
    }

    public void serverDelete(Integer idF) {
        Timber.d("testAPIDeleteClient starting for Client %s", idF);

        if (idF == null) {
            Timber.d("testAPIDeleteClient id == null");
            return;
        }

        final Integer id = idF;

        HYApi api = new HYApi();
        // Keyed by the server id as text, so id 17 gives "17"; the local uuid is not used for
        // deletes.
        final String queueUUID = this.qU.createQueueItem(QueueUtilities.QueueModel.CLIENT, QueueUtilities.QueueAction.DELETE, String.valueOf(id)).getUuid();

        Call<HYApiResponse> call = api.deleteObject(APIControllers.clients, id);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));

                HYApiResponse body = response.body();
                if (body != null) {
                    body.logParams();

                } else {
                    Timber.d("HYApiResponse null");
                }

                //Finish with queue
                qU.handleServerResponseForQueue(queueUUID, response.code());
                // The uuid is null here because only the server id is known; the listener is told
                // after the queue helper.
                fireCallback(APIAction.DELETE, null, id, response.code(), body);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // As with POST and PUT, a failure is only logged and the listener hears nothing.
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
            }
        });
    }



    //Tests

    public ClientJSON testCreateLocalClient() {

        // Fixed sample for localCreate, with the duplicate check timestamp set to the current
        // time.
        ClientJSON c = new ClientJSON();
        c.setAddressLine1("Farmhouse");
        c.setAddressLine2("Town");
        c.setCity("City");
        c.setState("Shire");
        c.setColor("red");
        c.setColorHex("#ff8000");
        c.setBusinessName("The Farm Business Name");
        c.setPostalCode("AB12CD");
        c.setEmail("user@mail.example");
        c.setPhoneNumber("01632960000");
        c.setPhoneNumber2("07700900000");
        c.setFirstName("Alex");
        c.setLastName("Sample");
        c.setDuplicateTimestampCheck(HYDateTime.getTimestampForNowCorrect());
        Timber.d("created ClientJSON");

        return c;
    }

    public ClientJSON testUpdateLocalClient() {

        // Sample for localUpdate in which each text field ends in " EDIT"; no duplicate check
        // timestamp is set.
        ClientJSON c = new ClientJSON();
        c.setAddressLine1("Farmhouse EDIT");
        c.setAddressLine2("Town EDIT");
        c.setCity("City EDIT");
        c.setState("Shire EDIT");
        c.setColor("red EDIT");
        c.setColorHex("#ff4000");
        c.setBusinessName("The Farm Business Name EDIT");
        c.setPostalCode("AB12CD EDIT");
        c.setEmail("user@mail.example EDIT");
        c.setPhoneNumber("01632960000 EDIT");
        c.setPhoneNumber2("07700900000 EDIT");
        c.setFirstName("Alex EDIT");
        c.setLastName("Sample EDIT");
        Timber.d("Updated ClientJSON");

        return c;
    }

    /**
     * Does nothing; replies are passed on through fireCallback to the listener given to
     * setCallback.
     */
    @Override
    public void didGetResponse(CallbackParams params) {}

}
