/*
 * Keeps the local Realm store in step with the server. requestSync asks shouldRequestSync whether
 * a user and auth exist and whether the time gaps allow a new attempt, flushes the local change
 * queue, then posts a request built from the current user's settings, subscription and last sync
 * stamp. A 200 reply flows through handleSyncResponse into steps that patch the subscription,
 * units, synced object lists and user flags in Realm write transactions, after which lastSyncAt is
 * stamped. The two timestamps are instance fields, so throttling applies per HYSync object, and
 * outward notifications go to the public callback field. Registration ids are kept in a private
 * SharedPreferences file and added to every request.
 */
package com.quatezo.quatezo.networking;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Settings;
import com.quatezo.quatezo.models.Subscription;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.Units;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.HYApiSuccessMessage;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.SubscriptionJSON;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;
import com.quatezo.quatezo.networking.serializers.models.UnitsJSON;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSync;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncActivities;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncClients;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncFields;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncGPSNotes;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncInventory;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncMachines;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncObjects;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncRequest;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncTeamMembers;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.QueueUtilities;

import io.realm.Realm;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts both as the sync driver and as a HYSyncCallback; its own callback methods have empty
 * bodies, and notifications for callers are sent through the callback field.
 */
public class HYSync implements HYSyncCallback {
    /**
     * Name of the SharedPreferences file opened by getPrefs; it holds the "registrationId" entry
     * that both request builders read.
     */
    private static String PREF_NAME = "prefs";
    /**
     * Time of the last fully handled sync reply, or of setLastSyncAttemptToNow. While it is null,
     * shouldRequestSync allows a retry as soon as the 10-second attempt gap has passed.
     */
    private Date lastSyncAt;
    /**
     * Time the last network request was started. It is set before any reply arrives, so
     * overlapping calls are throttled even while a request is in flight.
     */
    private Date lastSyncAttempt;
    /**
     * Receives unauthorised replies and test-notification results. requestSync checks it for null
     * before use; testNotifications calls it directly.
     */
    public HYSyncCallback callback;

    /**
     * Stamps both times with now, so shouldRequestSync returns false until getDateDiff reports
     * more than 120 seconds since this call. For example, after 30 seconds the attempt gap passes
     * (30 > 10) but the success gap does not (30 is not > 120).
     */
    public void setLastSyncAttemptToNow() {
        lastSyncAt = new Date();
        lastSyncAttempt = new Date();
    }

    /**
     * A missing user or auth gives false. Otherwise, no earlier attempt gives true, and an attempt
     * 10 seconds ago or less gives false. Past that gap, the result is true if no success was ever
     * recorded or if the last success is more than 120 seconds old. The comparisons are strict, so
     * exactly 10 or exactly 120 seconds still blocks.
     */
    private Boolean shouldRequestSync() {
        Boolean shouldRequestSync = false;
        User user = ObjectSearch.getCurrentUser();
        if (user == null || RegistrationsController.getAuth() == null) {
            Timber.d("shouldRequestSync() user == null or auth == null");
            return shouldRequestSync;
        }

        if (lastSyncAttempt != null) {
            // Don't re-request if a sync attempt was made in the last 10 seconds
            Double syncAttemptThreshold = 10.0;
            Date now = new Date();
            long secondsSinceLastSyncAttempt = HYDateTime.getDateDiff(lastSyncAttempt, now, TimeUnit.SECONDS);
            Timber.d("shouldRequestSync() %s seconds passed since last sync attempt. threshold %s", secondsSinceLastSyncAttempt, syncAttemptThreshold);
            // Worked case: an attempt 15 s ago with a success 100 s ago gives false; with the
            // success 130 s ago it gives true. The long second counts are widened to double for
            // these comparisons.
            if (secondsSinceLastSyncAttempt > syncAttemptThreshold) {
                if (lastSyncAt != null) {
                    // But do re-request if a reasonable amount of time has passed since the last successful request
                    Double syncSuccessThreshold = 120.0;
                    long secondsSinceLastSync = HYDateTime.getDateDiff(lastSyncAt, now, TimeUnit.SECONDS);
                    Timber.d("shouldRequestSync() %s seconds passed since last sync success. threshold %s", secondsSinceLastSync, syncSuccessThreshold);
                    if (secondsSinceLastSync > syncSuccessThreshold) {
                        shouldRequestSync = true;
                    }
                } else {
                    // Always re-request if no sync has succeeded yet
                    shouldRequestSync = true;
                }
            }
        } else {
            Timber.d("shouldRequestSync() lastSyncAttempt == null");
            shouldRequestSync = true;
        }

        return shouldRequestSync;
    }

    /**
     * Flushes queued changes and requests the latest objects, subscription and teams
     */
    public void requestSync(final Context context) {
        // Passing this gate also means a current user existed at the check, and
        // getSyncRequestParams dereferences that user without testing it for null.
        if (!shouldRequestSync()) {
            Timber.d("shouldRequestSync() == false");
            return;
        }

        // Queued local changes are handed to flushQueue before the pull request is built and sent.
        QueueUtilities queueUtilities = new QueueUtilities();
        queueUtilities.getQueueSize();
        queueUtilities.flushQueue(context);
        // Stamped here, before enqueueing, so another requestSync within the next 10 seconds
        // returns early while this one is still pending. lastSyncAt is left for the success path
        // to set.
        lastSyncAttempt = new Date();
        Timber.d("Requesting Sync");
        HYApi api = new HYApi();
        HYApiSyncRequest params = getSyncRequestParams(context);
        Call<HYApiSync> callHYApiSync = api.postSync(params);
        // The call runs asynchronously. Only a 200 with a non-null body reaches handleSyncResponse
        // and moves lastSyncAt. Every other outcome is only logged, so the next attempt is allowed
        // after 10 seconds if nothing has ever succeeded, and otherwise only once 120 seconds have
        // passed since the last success.
        callHYApiSync.enqueue(new Callback<HYApiSync>() {
            @Override
            public void onResponse(Call<HYApiSync> call, Response<HYApiSync> response) {
                if (response.code() == 200) {
                    HYApiSync hyApiSync = response.body();
                    if (hyApiSync != null) {
                        handleSyncResponse(hyApiSync);
                    } else {
                        Timber.e("requestSync() FAILED with body == null");
                    }
                } else if (response.code() == 401){
                    Timber.e("requestSync() FAILED with UNAUTHORIZED response code %s", response.code());
                    if (callback != null) {
                        callback.syncResponseUnauthorised();
                    }
                } else {
                    Timber.e("requestSync() FAILED with response code %s", response.code());
                }
            }

            @Override
            public void onFailure(Call<HYApiSync> call, Throwable t) {
                // A transport failure leaves both timestamps as they were. The attempt stamp set
                // before the call already blocks retries for 10 seconds.
                Timber.e("requestSync() FAILED with error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends only the device type and registration id. The result goes back through
     * callback.syncTestNotifications as the server's message, or as fixed failure text when the
     * body is missing or the request fails in transport.
     */
    public void testNotifications(final Context context) {
        Timber.d("testNotifications");
        HYApiSyncRequest params = getTestNotificationParams(context);
        HYApi api = new HYApi();

        Call<HYApiSuccessMessage> testNotification = api.postTestNotifications(params);
        testNotification.enqueue(new Callback<HYApiSuccessMessage>() {
            @Override
            public void onResponse(Call<HYApiSuccessMessage> call, Response<HYApiSuccessMessage> response) {
                HYApiSuccessMessage success = response.body();
                // Retrofit returns a null body for non-2xx replies, so any server error status
                // lands in the "contact support" branch.
                if (success != null) {
                    callback.syncTestNotifications(success.getMessage());
                } else {
                    Timber.e("requestSync() FAILED with body == null");
                    callback.syncTestNotifications("Failed: Please contact support.");
                }
            }

            @Override
            public void onFailure(Call<HYApiSuccessMessage> call, Throwable t) {
                Timber.e("requestSync() FAILED with error %s", t.getLocalizedMessage());
                callback.syncTestNotifications("Failed: Please check your internet connection.");
            }
        });
    }

    /**
     * If reading the registration id throws, the exception is logged and the request still goes
     * out without an id.
     */
    private HYApiSyncRequest getTestNotificationParams(Context context) {
        HYApiSyncRequest params = new HYApiSyncRequest();
        params.setDeviceType("android");
        try {
            params.setRegistrationId(getRegistrationId(context));
        } catch (Exception exception) {
            Timber.e("ERROR: Failed to get registration id %s", exception.getLocalizedMessage());
        }
        return params;
    }

    /**
     * Builds the sync request from the current user. Units are sent only when both settings and
     * units exist, and subscription expiry, product and id only when a subscription exists.
     * setU_ts and setTeEd take the user's timesheet and team-admin flags; syncUserAndSettings
     * later replaces those local flags with any non-null values in the reply.
     */
    private HYApiSyncRequest getSyncRequestParams(Context context) {
        HYApiSyncRequest params = new HYApiSyncRequest();
        User currentUser = ObjectSearch.getCurrentUser();
        Settings settings = currentUser.getSettings();
        if (settings != null) {
            Units units = settings.getUnits();
            if (units != null) {
                String unitsString = units.getUnitsString();
                params.setUnits(unitsString);
            }
        }

        // The registration id is looked up the same way as in getTestNotificationParams, so a
        // failed lookup here also leaves the id unset rather than aborting the sync.
        params.setDeviceType("android");
        try {
            params.setRegistrationId(getRegistrationId(context));
        } catch (Exception exception) {
            Timber.e("ERROR: Failed to get registration id %s", exception.getLocalizedMessage());
        }

        params.setU_ts(currentUser.getUseTimesheets());
        params.setTeEd(currentUser.getTeamAdmin());

        if (currentUser.getSettings() != null) {
            params.setIs_team_notification_enabled(currentUser.getSettings().getTeamNotificationEnabled());
        }

        Subscription subscription = currentUser.getSubscription();
        if (subscription != null) {
            params.setExpiryDate(subscription.getExpiryDate());
            params.setProductId(subscription.getProductId());
            params.setSubId(subscription.getId());
        }

        // This is the last_sync_attempt value that syncUserAndSettings stored from the previous
        // reply, so each request sends back the stamp the server returned last time.
        String lastSuccessDate = currentUser.getLastSuccessfulSync();
        params.setLastSuccessfulSync(lastSuccessDate);
        return params;
    }

    /**
     * MODE_PRIVATE limits the file to this app. Every call reopens it by name, so all static
     * helpers share the same store.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the text "error" when no id has been stored yet, so requests then carry that text
     * instead of null.
     */
    public static String getRegistrationId(Context context) {
        return getPrefs(context).getString("registrationId", "error");
    }

    /**
     * commit writes the change synchronously on the calling thread and returns once it is stored,
     * unlike apply.
     */
    public static void setRegistrationId(Context context, String registrationId) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registrationId", registrationId);
        editor.commit();
    }

    /**
     * Handle response
     */
    private void handleSyncResponse(HYApiSync response) {
        // The steps run in a fixed order, each with its own transactions. lastSyncAt is set only
        // if all of them return without throwing, so a failure partway keeps the earlier writes
        // but leaves the success throttle unchanged.
        response.logParams();
        syncSubscription(response);
        syncUnits(response);
        syncObjects(response);
        syncUserAndSettings(response);

        lastSyncAt = new Date();
        Timber.d("handleSyncResponse() FINISHED");
    }

    /**
     * Updates the stored subscription in place and never creates one. A subscription in the reply
     * is dropped when the local user has none.
     */
    public void syncSubscription(HYApiSync response) {
        SubscriptionJSON subscription = response.getSubscription();
        if (subscription != null) {
            Timber.d("Syncing Subscription %s expiry %s", subscription.getId(), subscription.getExpiryDate());

            User user = ObjectSearch.getCurrentUser();
            if (user == null || user.getSubscription() == null) {
                Timber.e("User.subscription == null");
                return;
            }
            Subscription subscriptionToUpdate = user.getSubscription();
            // A managed Realm object may only be changed inside a write transaction, which is why
            // fromJSON runs between begin and commit. This step is skipped when the current user
            // or its subscription is missing.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            subscriptionToUpdate.fromJSON(subscription);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Same in-place pattern as syncSubscription, applied to the user's units. Nothing is created
     * when the user has no units object.
     */
    public void syncUnits(HYApiSync response) {
        UnitsJSON units = response.getUnits();
        if (units != null) {
            Timber.d("Syncing Units %s", units.getId());
            User user = ObjectSearch.getCurrentUser();
            if (user != null && user.getUnits() != null) {
                Units unitsToUpdate = user.getUnits();
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                unitsToUpdate.fromJSON(units);
                realm.commitTransaction();
                realm.close();
            } else {
                Timber.e("User.units == null");
            }
        }
    }

    /**
     * Flags from the reply replace the stored ones only when they are non-null, so an omitted flag
     * keeps its local value. lastSuccessfulSync is always overwritten with the reply's
     * last_sync_attempt, which getSyncRequestParams sends back on the next request.
     */
    public void syncUserAndSettings(HYApiSync response) {
        User user = ObjectSearch.getCurrentUserCheckAuth();
        if (user != null) {
            Realm realm = Realm.getDefaultInstance();

            Boolean useTimesheets = user.getUseTimesheets();
            // Example: a stored true with a null in the reply stays true, while false in the reply
            // replaces it with false.
            if (response.getDoes_use_timesheets() != null) {
                useTimesheets = response.getDoes_use_timesheets();
            }
            Boolean isTeamAdmin = user.getTeamAdmin();
            if (response.getIs_team_admin() != null) {
                isTeamAdmin = response.getIs_team_admin();
            }
            Timber.d("Updating User with useTimesheets %s isTeamAdmin %s", useTimesheets, isTeamAdmin);

            realm.beginTransaction();
            user.setTeamAdmin(isTeamAdmin);
            user.setUseTimesheets(useTimesheets);
            // Written unconditionally, even when the reply's value is null, so the next request
            // then sends that null.
            user.setLastSuccessfulSync(response.getLast_sync_attempt());

            // Avatar and cover image are replaced independently; a null for either one keeps its
            // stored value.
            if (response.getImages() != null) {
                if (response.getImages().getAvatar() != null) {
                    user.setAvatar(response.getImages().getAvatar());
                }
                if (response.getImages().getCover_image() != null) {
                    user.setCoverImage(response.getImages().getCover_image());
                }
            }
            realm.commitTransaction();
            realm.close();

            // The settings flag is written in a second transaction opened after the first one
            // closes, and only when the reply carries a non-null value for it.
            Settings settings = user.getSettings();
            if (settings != null) {
                if (response.getIs_team_notification_enabled() != null) {
                    Timber.d("Updating settings with team_notifications_enabled = %s", response.getIs_team_notification_enabled());
                    Realm realmSettings = Realm.getDefaultInstance();
                    realmSettings.beginTransaction();
                    settings.setTeamNotificationEnabled(response.getIs_team_notification_enabled());
                    realmSettings.commitTransaction();
                    realmSettings.close();
                }
            } else {
                Timber.e("handleSyncResponse() settings == null");
            }
        } else {
            Timber.e("Realm is currently open");
        }
    }

    /**
     * Fixed order: clients, fields, GPS notes, machines, activities, team members, inventory.
     * Fields are handled before GPS notes, so a note can be linked to a field created by the same
     * reply.
     */
    public void syncObjects(HYApiSync response) {
        HYApiSyncObjects objects = response.getObjects();
        if (objects != null) {
            syncClients(objects);
            syncFields(objects);
            syncGPSNotes(objects);
            syncMachines(objects);
            syncActivities(objects);
            syncTeams(objects);
            syncInventories(objects);
        } else {
            Timber.d("syncObjects() Objects == null");
        }
    }

    /**
     * This pattern is shared by every object step: the delete list is processed first, then the
     * update list. Each item gets its own transaction, so an exception stops the loop but keeps
     * the items already committed.
     */
    public void syncActivities(HYApiSyncObjects objects) {
        // Process activities
        HYApiSyncActivities activities = objects.getActivities();
        if (activities != null) {
            // Ids that cannot be found locally are logged and skipped, so a repeated or unknown
            // delete changes nothing.
            if (activities.getDelete() != null) {
                Timber.d("syncObjects() Deleting %s Activities", activities.getDelete().size());
                for (int i = 0; i < activities.getDelete().size(); i++) {
                    Integer idToDelete = activities.getDelete().get(i);
                    Activity activity = ObjectSearch.searchForActivity(idToDelete, null);
                    if (activity != null) {
                        Timber.d("syncActivities() - Deleting Activity %s", activity.logIds());
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        activity.deleteFromRealm();
                        realm.commitTransaction();
                        realm.close();
                    } else {
                        Timber.e("syncActivities() - Error Deleting Activity %s - Could not be found", idToDelete);
                    }
                }
            }
            if (activities.getUpdate() != null) {
                Timber.d("syncObjects() Updating %s Activities", activities.getUpdate().size());
                for (int i = 0; i < activities.getUpdate().size(); i++) {
                    ActivityJSON activityJSON = activities.getUpdate().get(i);
                    Activity activity = ObjectSearch.searchForActivity(activityJSON.getId(), null);
                    // A missing id gets a fresh unmanaged object filled by fromJSON, and
                    // copyToRealmOrUpdate then inserts it or overwrites the row with the same
                    // primary key; that call requires the class to declare a primary key. A found
                    // object is already managed, so fromJSON changes it directly inside the
                    // transaction.
                    if (activity == null) {
                        activity = new Activity();
                        Timber.d("syncActivities() - Creating Activity %s", activityJSON.getId());
                    } else {
                        Timber.d("syncActivities() - Updating Activity %s", activity.logIds());
                    }
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    activity.fromJSON(activityJSON);
                    realm.copyToRealmOrUpdate(activity);
                    realm.commitTransaction();
                    realm.close();
                }
            }
        }
    }

    /**
     * Same delete-then-update flow as syncActivities, run over the inventory lists.
     */
    public void syncInventories(HYApiSyncObjects objects) {
        HYApiSyncInventory inventory = objects.getInventory();

        if (inventory != null) {
            if (inventory.getDelete() != null) {
                Timber.d("syncObjects() Deleting %s Inventories", inventory.getDelete().size());
                for (int i = 0; i < inventory.getDelete().size(); i++) {
                    Integer idToDelete = inventory.getDelete().get(i);
                    Inventory inventoryToDelete = ObjectSearch.searchForInventory(idToDelete, null);
                    if (inventoryToDelete != null) {
                        Timber.d("syncInventories() - Deleting Inventory %s", inventoryToDelete.logIds());
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        inventoryToDelete.deleteFromRealm();
                        realm.commitTransaction();
                        realm.close();
                    } else {
                        Timber.e("syncActivities() - Error Deleting Inventory %s - Could not be found", idToDelete);
                    }
                }
            }
            if (inventory.getUpdate() != null) {
                Timber.d("syncObjects() Updating %s Inventories", inventory.getUpdate().size());
                for (int i = 0; i < inventory.getUpdate().size(); i++) {
                    InventoryJSON inventoryJSON = inventory.getUpdate().get(i);
                    Inventory inventoryToSave = ObjectSearch.searchForInventory(inventoryJSON.getId(), null);
                    if (inventoryToSave == null) {
                        inventoryToSave = new Inventory();
                        Timber.d("syncInventories() - Creating Inventory %s", inventoryJSON.getId());
                    } else {
                        Timber.d("syncInventories() - Updating Inventory %s", inventoryToSave.logIds());
                    }
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    inventoryToSave.fromJSON(inventoryJSON);
                    realm.copyToRealmOrUpdate(inventoryToSave);
                    realm.commitTransaction();
                    realm.close();
                }
            }
        }
    }

    /**
     * Same delete-then-update flow as syncActivities, run over the client lists. It is the first
     * step in syncObjects.
     */
    public void syncClients(HYApiSyncObjects objects) {
        HYApiSyncClients clients = objects.getClients();
        if (clients != null) {
            if (clients.getDelete() != null) {
                Timber.d("syncObjects() Deleting %s Clients", clients.getDelete().size());
                for (int i = 0; i < clients.getDelete().size(); i++) {
                    Integer idToDelete = clients.getDelete().get(i);
                    Client client = ObjectSearch.searchForClient(idToDelete, null);
                    if (client != null) {
                        Timber.d("syncClients() - Deleting Client %s", client.logIds());
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        client.deleteFromRealm();
                        realm.commitTransaction();
                        realm.close();
                    } else {
                        Timber.e("syncClients() - Error Deleting Client %s - Could not be found", idToDelete);
                    }
                }
            }
            if (clients.getUpdate() != null) {
                Timber.d("syncObjects() Updating %s Clients", clients.getUpdate().size());
                for (int i = 0; i < clients.getUpdate().size(); i++) {
                    ClientJSON clientJSON = clients.getUpdate().get(i);
                    Client client = ObjectSearch.searchForClient(clientJSON.getId(), null);
                    if (client == null) {
                        client = new Client();
                        Timber.d("syncClients() - Creating Client %s", clientJSON.getId());
                    } else {
                        Timber.d("syncClients() - Updating Client %s", client.logIds());
                    }
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    client.fromJSON(clientJSON);
                    realm.copyToRealmOrUpdate(client);
                    realm.commitTransaction();
                    realm.close();
                }
            }
        }
    }

    /**
     * Same flow as the other steps, with two differences: fromJSON takes a second argument of true
     * and returns a success flag, and the client embedded in the field JSON is stored afterwards.
     */
    public void syncFields(HYApiSyncObjects objects) {
        HYApiSyncFields fields = objects.getFields();
        if (fields != null) {
            if (fields.getDelete() != null) {
                Timber.d("syncObjects() Deleting %s Fields", fields.getDelete().size());
                for (int i = 0; i < fields.getDelete().size(); i++) {
                    Integer idToDelete = fields.getDelete().get(i);
                    Field field = ObjectSearch.searchForField(idToDelete, null);
                    if (field != null) {
                        Timber.d("syncFields() - Deleting Field %s", field.logIds());
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        field.deleteFromRealm();
                        realm.commitTransaction();
                        realm.close();
                    } else {
                        Timber.e("syncFields() - Error Deleting Field %s - Could not be found", idToDelete);
                    }
                }
            }
            if (fields.getUpdate() != null) {
                Timber.d("syncObjects() Updating %s Fields", fields.getUpdate().size());
                for (int i = 0; i < fields.getUpdate().size(); i++) {
                    FieldJSON fieldJSON = fields.getUpdate().get(i);
                    Field field = ObjectSearch.searchForField(fieldJSON.getId(), null);
                    if (field == null) {

                        field = new Field();
                        Timber.d("syncFields() - Creating Field %s", fieldJSON.getId());
                    } else {
                        Timber.d("syncFields() - Updating Field %s", field.logIds());
                    }
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // The field is written whatever the flag says; the flag only decides whether
                    // the embedded client is inserted below.
                    boolean success = field.fromJSON(fieldJSON, true);
                    realm.copyToRealmOrUpdate(field);
                    realm.commitTransaction();
                    realm.close();

                    if (success) {
                        // INSERT MISSING CLIENT
                        ClientJSON clientJSON = fieldJSON.getClient();
                        if (clientJSON != null) {
                            // A new Client is built from the JSON and upserted. An existing client
                            // with the same primary key therefore has its stored values replaced
                            // by this JSON.
                            Client client = new Client();
                            client.fromJSON(clientJSON);
                            realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(client);
                            realm.commitTransaction();
                            realm.close();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same delete-then-update flow as syncActivities, run over the machine lists.
     */
    public void syncMachines(HYApiSyncObjects objects) {
        HYApiSyncMachines machines = objects.getMachines();
        if (machines != null) {
            if (machines.getDelete() != null) {
                Timber.d("syncObjects() Deleting %s Machines", machines.getDelete().size());
                for (int i = 0; i < machines.getDelete().size(); i++) {
                    Integer idToDelete = machines.getDelete().get(i);
                    Machine machine = ObjectSearch.searchForMachine(idToDelete, null);
                    if (machine != null) {
                        Timber.d("syncMachines() - Deleting Machine %s", machine.logIds());
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        machine.deleteFromRealm();
                        realm.commitTransaction();
                        realm.close();
                    } else {
                        Timber.e("syncMachines() - Error Deleting Machine %s - Could not be found", idToDelete);
                    }
                }
            }
            if (machines.getUpdate() != null) {
                Timber.d("syncObjects() Updating %s Machines", machines.getUpdate().size());
                for (int i = 0; i < machines.getUpdate().size(); i++) {
                    MachineJSON machineJSON = machines.getUpdate().get(i);
                    Machine machine = ObjectSearch.searchForMachine(machineJSON.getId(), null);
                    if (machine == null) {
                        machine = new Machine();
                        Timber.d("syncMachines() - Creating Machine %s", machineJSON.getId());
                    } else {
                        Timber.d("syncMachines() - Updating Machine %s", machine.logIds());
                    }

                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    machine.fromJSON(machineJSON);
                    realm.copyToRealmOrUpdate(machine);
                    realm.commitTransaction();
                    realm.close();
                }
            }
        }
    }

    /**
     * Same delete-then-update flow as syncActivities, run over the GPS note lists, plus linking
     * each updated note to its field.
     */
    public void syncGPSNotes(HYApiSyncObjects objects) {
        HYApiSyncGPSNotes gpsNotes = objects.getGps_notes();
        if (gpsNotes != null) {
            if (gpsNotes.getDelete() != null) {
                Timber.d("syncObjects() Deleting %s GPSNotes", gpsNotes.getDelete().size());
                for (int i = 0; i < gpsNotes.getDelete().size(); i++) {
                    Integer idToDelete = gpsNotes.getDelete().get(i);
                    GPSNote gpsNote = ObjectSearch.searchForGPSNote(idToDelete, null);
                    if (gpsNote != null) {
                        Timber.d("syncGPSNotes() - Deleting GPSNote %s", gpsNote.logIds());
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        gpsNote.deleteFromRealm();
                        realm.commitTransaction();
                        realm.close();
                    } else {
                        Timber.e("syncGPSNotes() - Error Deleting GPSNote %s - Could not be found", idToDelete);
                    }
                }
            }
            if (gpsNotes.getUpdate() != null) {
                Timber.d("syncObjects() Updating %s GPSNotes", gpsNotes.getUpdate().size());
                for (int i = 0; i < gpsNotes.getUpdate().size(); i++) {
                    GPSNoteJSON gpsNoteJSON = gpsNotes.getUpdate().get(i);
                    GPSNote gpsNote = ObjectSearch.searchForGPSNote(gpsNoteJSON.getId(), null);
                    if (gpsNote == null) {
                        gpsNote = new GPSNote();
                        Timber.d("syncGPSNotes() - Creating GPSNote %s", gpsNoteJSON.getId());
                    } else {
                        Timber.d("syncGPSNotes() - Updating GPSNote %s", gpsNote.logIds());
                    }
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    gpsNote.fromJSON(gpsNoteJSON);
                    // Linked to its field as login links the notes it reads; the map shows a field's linked notes.
                    if (gpsNoteJSON.getFieldId() != null) {
                        gpsNote.setField(ObjectSearch.searchForField(gpsNoteJSON.getFieldId(), null));
                    }
                    realm.copyToRealmOrUpdate(gpsNote);
                    realm.commitTransaction();
                    realm.close();
                }
            }
        }
    }

    /**
     * Same delete-then-update flow as syncActivities, run over the team member lists. The log
     * lines print the raw id because logIds is not called here.
     */
    public void syncTeams(HYApiSyncObjects objects) {
        // Process teams
        HYApiSyncTeamMembers team_members = objects.getTeam_members();
        if (team_members != null) {
            if (team_members.getDelete() != null) {
                Timber.d("syncObjects() Deleting %s Teams", team_members.getDelete().size());
                for (int i = 0; i < team_members.getDelete().size(); i++) {
                    Integer idToDelete = team_members.getDelete().get(i);
                    TeamMember teamMember = ObjectSearch.searchForTeamMember(idToDelete, null);
                    if (teamMember != null) {
                        Timber.d("syncTeams() - Deleting Team %s", idToDelete);
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        teamMember.deleteFromRealm();
                        realm.commitTransaction();
                        realm.close();
                    } else {
                        Timber.e("syncTeams() - Error Deleting Team %s - Could not be found", idToDelete);
                    }
                }
            }
            if (team_members.getUpdate() != null) {
                Timber.d("syncObjects() Updating %s Teams", team_members.getUpdate().size());
                for (int i = 0; i < team_members.getUpdate().size(); i++) {
                    TeamJSON teamJSON = team_members.getUpdate().get(i);
                    Integer id = teamJSON.getId();

                    TeamMember teamMember = ObjectSearch.searchForTeamMember(id, null);
                    if (teamMember == null) {
                        teamMember = new TeamMember();
                        Timber.d("syncTeams() - Creating Team %s", teamJSON.getId());
                    } else {
                        Timber.d("syncTeams() - Updating Team %s", id);
                    }
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    teamMember.fromJSON(teamJSON);
                    realm.copyToRealmOrUpdate(teamMember);
                    realm.commitTransaction();
                    realm.close();
                }
            }
        }
    }

    /**
     * HYSync Callback
     */

    @Override
    public void syncResponseUnauthorised() {

    }

    /**
     * Both callback methods are empty here. requestSync and testNotifications report to the
     * callback field instead of calling these methods.
     */
    @Override
    public void syncTestNotifications(String message) {

    }
}
