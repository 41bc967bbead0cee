/*
 * Keeps Activity records in the local Realm database and mirrors them to the server. The local
 * methods each write inside a transaction on the default Realm instance, keyed by the local uuid
 * that localCreate returns. The server methods look the record up, open a queue item, send an
 * asynchronous Retrofit call, and on reply pass the outcome to the listener through fireCallback
 * and the status code to the queue helper. A POST reply stores the server id through
 * updateRailsId, and serverPut needs that id, so a record has to be posted before it can be put.
 */
package com.quatezo.quatezo.utilities.models;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.callbacks.ActivityUtilitiesCallback;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ActivityUtilities implements ActivityUtilitiesCallback {

    /**
     * Listener for server results; until setCallback is called it stays null and fireCallback only
     * logs, so replies that arrive then reach no one.
     */
    private ActivityUtilitiesCallback callback;
    /**
     * Each instance holds its own queue helper; every server call opens a queue item through it
     * and, on a reply, passes it the HTTP status code.
     */
    private QueueUtilities qU;

    public ActivityUtilities() {
        qU = new QueueUtilities();
    }

    public void setCallback(ActivityUtilitiesCallback callback) {
        this.callback = callback;
    }

    /**
     * Packs the five values into one CallbackParams for the listener. statusID carries the server
     * id of the record, or null when none came back, and on a network failure statusCode and
     * response are both null as well.
     */
    public void fireCallback(APIAction action, String uuid, Integer statusID, Integer statusCode, HYApiResponse response) {
        if (callback != null) {
            CallbackParams params = new CallbackParams();
            params.setAll(action, uuid, statusID, statusCode, response);
            this.callback.didGetResponse(params);
        } else {
            Timber.d("ActivityUtilities.fireCallback: Callback not set");
        }
    }

    //Class Methods

    public static String generateSearchString(String type, String subtype) {
        // Builds "subtype type ": the subtype comes first and each part ends in a space. For
        // example, subtype "42" and type "Plough" give "42 Plough ", and two nulls give "".
        String search = "";

        if (subtype != null) {
            search = search + subtype;
            search = search + " ";
        }

        if (type != null) {
            search = search + type;
            search = search + " ";
        }

        return search;
    }


    //Local Methods

    public void updateRailsId(Integer id, String uuid) {
        // Writes the server id only when the record has none yet, so a repeated POST reply for the
        // same uuid keeps the first id; a uuid that matches no record is only logged.
        Activity activity = ObjectSearch.searchForActivity(uuid);
        if (activity != null) {
            if (activity.getId() == null) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                activity.setId(id);
                realm.copyToRealmOrUpdate(activity);
                realm.commitTransaction();
                realm.close();
                Timber.d("Updated Activity ID %s", activity.logIds());
            } else {
                Timber.d("Activity already has IDs %s", activity.logIds());
            }
        } else {
            Timber.d("Error Updating Activity ID %s", uuid);
        }
    }

    /**
     * Fills a new Activity from the JSON inside a transaction and copies it into Realm; the local
     * uuid it returns is the key that the update, delete and server methods search by.
     */
    public String localCreate(ActivityJSON activityJSON) {
        Activity activity = new Activity();

        //JSON ->
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        activity.fromJSON(activityJSON);
        realm.copyToRealm(activity);
        realm.commitTransaction();
        realm.close();

        Timber.d("localCreate: Activity %s", activity.logIds());

        return activity.getUuidLocal();
    }

    /**
     * Overwrites the found record's fields from the JSON in one transaction; copyToRealmOrUpdate
     * merges by primary key, so no second record appears. An unknown uuid changes nothing.
     */
    public void localUpdate(String uuid, ActivityJSON activityJSON) {

        //JSON ->
        Activity activity = ObjectSearch.searchForActivity(uuid);
        if (activity != null) {

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            activity.fromJSON(activityJSON);
            realm.copyToRealmOrUpdate(activity);
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("Activity not found %s", uuid);
        }

    }

    /**
     * Removes only the local copy; the server record is removed separately by serverDelete with
     * the server id.
     */
    public void localDelete(String uuid) {
        Activity activity = ObjectSearch.searchForActivity(uuid);
        if (activity != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            activity.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("Activity not found %s", uuid);
        }
    }


    //API Methods

    public void serverPost(String uuidLocal) {
        // The record is looked up first and used straight away, so uuidLocal must name a stored
        // Activity.
        Activity a = ObjectSearch.searchForActivity(uuidLocal);

        Timber.d("testAPIPostActivity starting for Activity %s", a.logIds());

        final String aUuid = a.getUuidLocal();
        // The queue item is opened before the request is sent, with action NEW and the local uuid,
        // and its uuid is captured so the reply can report back to it.
        final String queueUUID = this.qU.createQueueItem(QueueUtilities.QueueModel.ACTIVITY, QueueUtilities.QueueAction.NEW, uuidLocal).getUuid();

        HYApi api = new HYApi();
        Call<HYApiResponse> call = api.postObject(APIControllers.activities, a);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));

                // Both branches notify the listener before the status code goes to the queue
                // helper.
                HYApiResponse body = response.body();
                if (body != null) {
                    body.logParams();
                    // The server id from the reply is both stored and reported: an id of 57 is
                    // written onto the local record and sent to the listener as statusID.
                    Integer id = body.getResponse().getActivityID();
                    if (id != null) {
                        updateRailsId(id, aUuid);
                    }

                    fireCallback(APIAction.POST, aUuid, id, response.code(), response.body());

                } else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.POST, aUuid, null, response.code(), response.body());
                }

                //Finish with queue
                qU.handleServerResponseForQueue(queueUUID, response.code());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                // A transport failure reports null id, status and body, and nothing is passed to
                // the queue helper for the item opened above.
                fireCallback(APIAction.POST, aUuid, null, null, null);
            }
        });
    }

    public void serverPut(String uuidLocal) {
        Activity a = ObjectSearch.searchForActivity(uuidLocal);

        Timber.d("testAPIPutActivity starting for Activity %s", a.logIds());

        // PUT addresses the server record by its id, so a record never posted returns here with no
        // queue item and no callback.
        if (a.getId() == null) {
            Timber.d("testAPIPutActivity id == null");
            return;
        }

        final String aUuid = a.getUuidLocal();
        final String queueUUID = this.qU.createQueueItem(QueueUtilities.QueueModel.ACTIVITY, QueueUtilities.QueueAction.UPDATE, uuidLocal).getUuid();

        HYApi api = new HYApi();
        Call<HYApiResponse> call = api.putObject(APIControllers.activities, a, a.getId());
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));

                HYApiResponse body = response.body();
                if (body != null) {
                    body.logParams();
                    // The reply's activity id, if present, becomes statusID; the local record is
                    // not changed by a PUT reply.
                    ActivityJSON a = body.getResponse().getActivity();
                    if (a != null) {
                        Timber.d("HYApiResponse Activity %s", a.getId());
                    }

                    fireCallback(APIAction.PUT, aUuid, a != null ? a.getId() : null, response.code(), response.body());

                } else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.PUT, aUuid, null, response.code(), response.body());
                }

                //Finish with queue
                qU.handleServerResponseForQueue(queueUUID, response.code());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                fireCallback(APIAction.PUT, aUuid, null, null, null);
            }
        });
    }

    public void serverDelete(Integer idF) {
        Timber.d("testAPIDeleteActivity starting for Activity %s", idF);

        // Delete works from the server id alone, not the local uuid; a null id returns with no
        // queue item and no callback.
        if (idF == null) {
            Timber.d("testAPIDeleteActivity id == null");
            return;
        }

        final Integer id = idF;

        HYApi api = new HYApi();
        // The queue item is keyed by the id as text, so id 17 gives "17".
        final String queueUUID = this.qU.createQueueItem(QueueUtilities.QueueModel.ACTIVITY, QueueUtilities.QueueAction.DELETE, String.valueOf(id)).getUuid();

        Call<HYApiResponse> call = api.deleteObject(APIControllers.activities, id);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));

                HYApiResponse body = response.body();
                if (body != null) {
                    body.logParams();

                    // Deletes report a null uuid to the listener, since the server id is the only
                    // key known here.
                    fireCallback(APIAction.DELETE, null, id, response.code(), response.body());

                } else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.DELETE, null, id, response.code(), response.body());
                }

                //Finish with queue
                qU.handleServerResponseForQueue(queueUUID, response.code());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                fireCallback(APIAction.DELETE, null, id, null, null);
            }
        });
    }



    //Tests

    public ActivityJSON testCreateLocalActivity() {

        // Fixed sample for creating a record; rates are passed as text such as "22.0", and the
        // duplicate check timestamp is set to the current time.
        ActivityJSON a = new ActivityJSON();
        a.setType("Tillage");
        a.setSubtype("Ploughing");
        a.setBillingRate("22.0");
        a.setBillingType("Area");
        a.setBillingUnit("Acres");
        a.setCostRate("18.0");
        a.setCostType("Area");
        a.setCostUnit("Acres");
        a.setDuplicateTimestampCheck(HYDateTime.getTimestampForNowCorrect());
        Timber.d("created ActivityJSON");

        return a;
    }

    public ActivityJSON testUpdateLocalActivity() {

        // Sample for localUpdate with the same type and subtype but count-based billing and cost;
        // no duplicate check timestamp is set.
        ActivityJSON a = new ActivityJSON();
        a.setType("Tillage");
        a.setSubtype("Ploughing");
        a.setBillingRate("11.50");
        a.setBillingType("Count");
        a.setBillingUnit("Count");
        a.setCostRate("9.8");
        a.setCostType("Count");
        a.setCostUnit("Count");
        Timber.d("Updated ActivityJSON");

        return a;
    }

    /**
     * Does nothing; results go onward through fireCallback to the listener set with setCallback.
     */
    @Override
    public void didGetResponse(CallbackParams params) {}

}
