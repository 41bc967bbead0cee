/*
 * Keeps locally stored tasks in step with the server. Tasks are stored as Realm records and
 * exchanged with the server as TaskJSON. localCreateOrUpdate takes a server TaskJSON and first
 * resolves or creates each related activity, client, vehicle, implement, field and team member. It
 * turns them into local UUIDs and then hands those UUIDs to localCreate or localUpdate, which look
 * the objects up again and attach them inside one write transaction. The server* methods send a
 * stored task to the API asynchronously and report each outcome through the single
 * TaskUtilitiesCallback listener set with setCallback. Some of them also record a queue item that
 * QueueUtilities later settles from the HTTP status code.
 */
package com.quatezo.quatezo.utilities.models;

import com.google.gson.Gson;
import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.JobJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.models.callbacks.CallbackParams;
import com.quatezo.quatezo.utilities.models.callbacks.TaskUtilitiesCallback;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds at most one listener, in the callback field. Every server call ends by building a
 * CallbackParams and passing it to that listener, or only logging when none is set.
 */
public class TaskUtilities implements TaskUtilitiesCallback{

    // CALLBACK
    private TaskUtilitiesCallback callback;

    /**
     * Replaces any earlier listener. Passing null stops notifications, but the requests still run
     * and the queue handling still happens.
     */
    public void setCallback(TaskUtilitiesCallback callback){
        this.callback = callback;
    }

    /**
     * Packs the action, local UUID, server id, HTTP status and parsed body into one
     * CallbackParams. The network callbacks pass null for whatever they could not learn; for
     * example, a transport failure gives null id, status and response.
     */
    private void fireCallback(APIAction apiAction, String uuidLocal, Integer id, Integer status, HYApiResponse response){
        if (callback != null) {
            CallbackParams params = new CallbackParams();
            params.setAll(apiAction, uuidLocal, id, status, response);
            callback.didGetResponse(params);
            Timber.d("fireCallback: Firing");
        } else {
            Timber.d("fireCallback: Callback not set");
        }
    }
    /**
     * Has an empty body, so responses delivered to this instance itself are ignored. Only the
     * separately set listener reacts.
     */
    @Override
    public void didGetResponse(CallbackParams params) {

    }

    // MODEL UTILITIES
    private ActivityUtilities activityUtilities = new ActivityUtilities();
    /**
     * Shared helpers that localCreateOrUpdate calls to create related records the search could not
     * find. Each returns the new record's local UUID, or possibly null, which the list-building
     * loops check for.
     */
    private ClientUtilities clientUtilities = new ClientUtilities();
    private MachineUtilities machineUtilities = new MachineUtilities();
    private FieldUtilities fieldUtilities = new FieldUtilities();
    private TeamMemberUtilities teamMemberUtilities = new TeamMemberUtilities();

    /**
     * Returns only tasks whose status string is exactly "Scheduled". The getTaskDistinct* methods
     * rely on this filter. The Realm instance is left open because the returned live results read
     * through it.
     */
    public RealmResults<Task> getAllTasks(){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Task.class)
                .equalTo("status", "Scheduled")
                .findAll();
    }

    /**
     * Stores the server-assigned id on the task found by local UUID after a successful POST. Later
     * PUTs depend on this, since they are skipped while getId() is null. An unknown UUID is only
     * logged.
     */
    public void updateRailsId(Integer id, String UUIDLocal){
        Task task = ObjectSearch.searchForTask(UUIDLocal);
        if (task != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            task.setId(id);
            realm.copyToRealmOrUpdate(task);
            realm.commitTransaction();
            realm.close();
            Timber.d("Updated Task ID %s", task.logIds());
        } else {
            Timber.d("Error Updating Task ID %s", UUIDLocal);
        }
    }

    /**
     * Returns the local UUID of the task matching taskJSON, creating or refreshing it. Each
     * related object is resolved before the task itself, because localCreate and localUpdate
     * accept only UUIDs. Existing activities, clients, machines and team members are reused
     * unchanged. Existing fields are also overwritten from the JSON through
     * fieldUtilities.localUpdate.
     */
    public String localCreateOrUpdate(TaskJSON taskJSON) {
        Task task = ObjectSearch.searchForTask(taskJSON);
        // A null UUID here means the JSON had no activity. localCreate and localUpdate then set
        // the task's activity to null.
        String activityUUID = null;
        if (taskJSON.getActivity() != null) {
            Activity activity = ObjectSearch.searchForActivity(taskJSON.getActivity());
            if (activity != null) {
                activityUUID = activity.getUuidLocal();
            } else {
                activityUUID = activityUtilities.localCreate(taskJSON.getActivity());
            }
        }
        String clientUUID = null;
        if (taskJSON.getClient() != null) {
            Timber.d("localCreateOrUpdate task.id %s client_id %s client.id %s", taskJSON.getId(), taskJSON.getClient_id(), taskJSON.getClient().getId());
            Client client = ObjectSearch.searchForClient(taskJSON.getClient());
            if (client != null) {
                Timber.d("Client found %s", client.getUuidLocal());
                clientUUID = client.getUuidLocal();
            } else {
                clientUUID = clientUtilities.localCreate(taskJSON.getClient());
                Timber.d("Client not found created %s", clientUUID);
            }
        }
        String vehicleUUID = null;
        if (taskJSON.getVehicle() != null) {
            Machine machine = ObjectSearch.searchForMachine(taskJSON.getVehicle());
            if (machine != null) {
                vehicleUUID = machine.getUuidLocal();
            } else {
                vehicleUUID = machineUtilities.localCreate(taskJSON.getVehicle());
            }
        }
        // Stays null when the JSON has no implements list. A present list produces a possibly
        // empty UUID list, and an implement whose creation returned null is silently dropped.
        List<String> implementUUIDs = null;
        if (taskJSON.getAll_implements() != null) {
            implementUUIDs = new ArrayList<>();
            for (int i = 0; i < taskJSON.getAll_implements().size(); i++) {
                Machine machine = ObjectSearch.searchForMachine(taskJSON.getAll_implements().get(i));
                if (machine != null) {
                    implementUUIDs.add(machine.getUuidLocal());
                } else {
                    String impUUID = machineUtilities.localCreate(taskJSON.getAll_implements().get(i));
                    if (impUUID != null) {
                        implementUUIDs.add(impUUID);
                    }
                }
            }
        }
        // Matched fields are updated before their UUID is collected, so the task links to field
        // records that already carry the new JSON values.
        List<String> fieldUUIDs = null;
        if (taskJSON.getFields() != null) {
            Timber.d("localCreateOrUpdate: %s fieldJSONs.size %s", taskJSON.getId(), taskJSON.getFields().size());
            fieldUUIDs = new ArrayList<>();
            for (int i = 0; i < taskJSON.getFields().size(); i++) {
                Field field = ObjectSearch.searchForField(taskJSON.getFields().get(i));
                if (field != null) {
                    fieldUtilities.localUpdate(field.getUuidLocal(), taskJSON.getFields().get(i));
                    fieldUUIDs.add(field.getUuidLocal());
                } else {
                    String fieldUUID = fieldUtilities.localCreate(taskJSON.getFields().get(i));
                    if (fieldUUID != null) {
                        fieldUUIDs.add(fieldUUID);
                    }
                }
            }
        } else {
            Timber.d("localCreateOrUpdate: %s fieldJSONs == null", taskJSON.getId());
        }
        String teamMemberUUID = null;
        if (taskJSON.getTeam_member() != null) {
            TeamMember teamMember = ObjectSearch.searchForTeamMember(taskJSON.getTeam_member());
            if (teamMember != null) {
                teamMemberUUID = teamMember.getUuidLocal();
            } else {
                teamMemberUUID = teamMemberUtilities.localCreate(taskJSON.getTeam_member());
            }
        }
        // If a local UPDATE for this task is still waiting in the queue, the server copy is not
        // applied. The unsent local edits are therefore not overwritten, and the existing UUID is
        // still returned. For example, a task edited offline keeps its local status until the
        // queued PUT has been handled.
        String recordLocalUUID;
        if (task != null) {
            Timber.d("createOrUpdate: Task found %s", task.logIds());
            recordLocalUUID = task.getUuidLocal();
            if (!QueueUtilities.isObjectInQueue(QueueUtilities.QueueModel.TASK, QueueUtilities.QueueAction.UPDATE, recordLocalUUID)) {
                localUpdate(task.getUuidLocal(), taskJSON, activityUUID, clientUUID, vehicleUUID, implementUUIDs, fieldUUIDs, teamMemberUUID);
            } else {
                Timber.d("Not updating - pending update in Queue Task %s", task.logIds());
            }
        } else {
            Timber.d("createOrUpdate: Task NOT found %s", taskJSON.logIds());
            recordLocalUUID = localCreate(taskJSON, activityUUID, clientUUID, vehicleUUID, implementUUIDs, fieldUUIDs, teamMemberUUID);
        }
        return recordLocalUUID;
    }

    /**
     * Builds a new task from taskJSON and links the related records whose UUIDs were resolved by
     * localCreateOrUpdate. Each UUID is searched again here, so a UUID that no longer matches a
     * record gives a null relation or is left out of its list.
     */
    public String localCreate(TaskJSON taskJSON, String activityUUID, String clientUUID, String vehicleUUID,
                              List<String> implementUUIDs, List<String> fieldUUIDs, String teamMemberUUID) {
        Task task = new Task();

        Client client = null;
        RealmList<Machine> allVehicles = null;
        RealmList<Machine> allImplements = null;
        RealmList<Field> fields = null;
        TeamMember teamMember = null;

        if (teamMemberUUID != null) {
            teamMember = ObjectSearch.searchForTeamMember(teamMemberUUID);
        }

        Activity activity = null;
        if (activityUUID != null) {
            activity = ObjectSearch.searchForActivity(activityUUID);
        }

        if (clientUUID != null) {
            client = ObjectSearch.searchForClient(clientUUID);
        }

        // The task has a single vehicle at most, but the model stores vehicles as a list, so the
        // one machine is wrapped in a one-element RealmList.
        if (vehicleUUID != null) {
            Machine machine = ObjectSearch.searchForMachine(vehicleUUID);
            allVehicles = new RealmList<>();
            allVehicles.add(machine);
        }

        if (implementUUIDs != null) {
            allImplements = new RealmList<>();
            for (int i = 0; i < implementUUIDs.size(); i++) {
                Machine machine = ObjectSearch.searchForMachine(implementUUIDs.get(i));
                if (machine != null) {
                    allImplements.add(machine);
                }
            }
            // An implements list in which no UUID resolved is stored as null instead of an empty
            // list. The field list below follows the same rule, so readers of a Task check for
            // null rather than for size zero.
            if (allImplements.size() <= 0) {
                allImplements = null;
            }
        }

        if (fieldUUIDs != null) {
            RealmList<Field> fieldList = new RealmList<>();
            for (int i = 0; i < fieldUUIDs.size(); i++) {
                Field field = ObjectSearch.searchForField(fieldUUIDs.get(i));
                if (field != null) {
                    fieldList.add(field);
                }
            }
            if (fieldList.size() > 0) {
                fields = fieldList;
            }
            Timber.d("fieldUUIDs: %s", fieldUUIDs.size());
        } else {
            Timber.d("fieldUUIDs: %s", fieldUUIDs);
        }

        // fromJSON runs before the relation setters, so the resolved Realm objects replace
        // whatever relations fromJSON may have set from the raw JSON. Swapping this order would
        // let the JSON values win.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        task.fromJSON(taskJSON);
        task.setActivity(activity);
        task.setClient(client);
        task.setAllVehicles(allVehicles);
        task.setAllImplements(allImplements);
        task.setFields(fields);
        task.setAssignedTo(teamMember);
        // copyToRealm inserts a new record; it is not an upsert. The unmanaged task built here is
        // what the log calls and the returned UUID read after the transaction is closed.
        realm.copyToRealm(task);
        realm.commitTransaction();
        realm.close();
        Timber.d("localCreate: Task %s", task.logIds());
        task.logRelationships();
        return task.getUuidLocal();
    }

    /**
     * Applies taskJSON to the stored task with UUIDLocal and replaces every relation with the ones
     * resolved from the given UUIDs. A null argument clears that relation rather than keeping the
     * old value. For example, a JSON without a client leaves the task with no client. An unknown
     * UUIDLocal is only logged.
     */
    public void localUpdate(String UUIDLocal, TaskJSON taskJSON, String activityUUID, String clientUUID, String vehicleUUID,
                            List<String> implementUUIDs, List<String> fieldUUIDs, String teamMemberUUID) {
        Task task = ObjectSearch.searchForTask(UUIDLocal);
        if (task != null) {
            Client client = null;
            RealmList<Machine> allVehicles = null;
            RealmList<Machine> allImplements = null;
            RealmList<Field> fields = null;
            TeamMember teamMember = null;

            if (teamMemberUUID != null) {
                teamMember = ObjectSearch.searchForTeamMember(teamMemberUUID);
            }

            Activity activity = null;
            if (activityUUID != null) {
                activity = ObjectSearch.searchForActivity(activityUUID);
            }

            if (clientUUID != null) {
                client = ObjectSearch.searchForClient(clientUUID);
            }

            if (vehicleUUID != null) {
                Machine machine = ObjectSearch.searchForMachine(vehicleUUID);
                allVehicles = new RealmList<>();
                allVehicles.add(machine);
            }

            if (implementUUIDs != null) {
                allImplements = new RealmList<>();
                for (int i = 0; i < implementUUIDs.size(); i++) {
                    Machine machine = ObjectSearch.searchForMachine(implementUUIDs.get(i));
                    if (machine != null) {
                        allImplements.add(machine);
                    }
                }
                if (allImplements.size() <= 0) {
                    allImplements = null;
                }
            }

            if (fieldUUIDs != null) {
                RealmList<Field> fieldList = new RealmList<>();
                for (int i = 0; i < fieldUUIDs.size(); i++) {
                    Field field = ObjectSearch.searchForField(fieldUUIDs.get(i));
                    if (field != null) {
                        fieldList.add(field);
                    }
                }
                if (fieldList.size() > 0) {
                    fields = fieldList;
                }
                Timber.d("fieldUUIDs: %s", fieldUUIDs.size());
            } else {
                Timber.d("fieldUUIDs: %s", fieldUUIDs);
            }

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Same order as in localCreate: the JSON scalars first, then the relations, then
            // copyToRealmOrUpdate, which writes over the existing record with the same primary
            // key.
            task.fromJSON(taskJSON);
            task.setActivity(activity);
            task.setClient(client);
            task.setAllVehicles(allVehicles);
            task.setAllImplements(allImplements);
            task.setFields(fields);
            task.setAssignedTo(teamMember);
            realm.copyToRealmOrUpdate(task);
            realm.commitTransaction();
            realm.close();
            Timber.d("localUpdate: Task %s", task.logIds());
            if (task != null) {
                Timber.d("localCreate TTTYYYYY %s - dueDate %s", task.getId(), task.getDueDate());
                if (task.getFieldsUUIDs() != null) {
                    Timber.d("localCreate TTTYYYYY %s  Field UUIDs = %s", task.getId(), task.getFieldsUUIDs().length);
                }
            }
        } else {
            Timber.d("Task not found %s", UUIDLocal);
        }
    }

    /**
     * Deletes the stored task only. It does not contact the server or touch the queue, and linked
     * records such as fields and clients stay in place.
     */
    public void localDelete(String UUIDLocal) {
        Task task = ObjectSearch.searchForTask(UUIDLocal);
        if (task != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            task.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
        } else {
            Timber.d("Task not found %s", UUIDLocal);
        }
    }

    /**
     * POSTs the stored task. When onQueue is true, a NEW queue item is created before the request
     * and later settled with the response's HTTP code. The task must exist, because its fields are
     * read before any null check.
     */
    public void serverPost(String UUIDLocal, Boolean onQueue) {
        Task task = ObjectSearch.searchForTask(UUIDLocal);
        Timber.d("testAPIPostTask starting for Task %s", task.logIds());
        task.logRelationships();
        final String aUuid = task.getUuidLocal();
        QueueUtilities qU = new QueueUtilities();
        String queueUUID = null;
        if (onQueue) {
            Timber.d("Adding delete task to queue.");
            queueUUID = qU.createQueueItem(QueueUtilities.QueueModel.TASK, QueueUtilities.QueueAction.NEW, UUIDLocal).getUuid();
        }
        // Anonymous callback classes can only capture effectively final locals, hence this final
        // copy of the possibly null queue UUID.
        final String qUUID = queueUUID;
        HYApi api = new HYApi();
        Call<HYApiResponse> call = api.postObject(APIControllers.tasks, task);
        Timber.d("testAPIPostTask Sanity Check 1 %s", task.logIds());
        task.logRelationships();
        Timber.d("testAPIPostTask Sanity Check 2 %s", task.logIds());
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));
                HYApiResponse hyApiResponse = response.body();
                if (hyApiResponse != null) {
                    hyApiResponse.logParams();
                    // The server id from the response is saved locally before the listener fires.
                    // A listener that reads the task therefore already sees its id, and a later
                    // serverPut can then send it.
                    Integer id = hyApiResponse.getResponse().getTaskID();
                    if (id != null) {
                        updateRailsId(id, aUuid);
                    }
                    fireCallback(APIAction.POST, aUuid, id, response.code(), response.body());
                } else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.POST, aUuid, null, response.code(), response.body());
                }
                // Only requests that created a queue item report back to the queue. With onQueue
                // false, the result goes to the listener alone.
                if (qUUID != null) {
                    qU.handleServerResponseForQueue(qUUID, response.code());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                fireCallback(APIAction.POST, aUuid, null, null, null);
            }
        });
    }

    /**
     * Same POST flow as serverPost with onQueue fixed to true. A NEW queue item is always created
     * and settled with the response code.
     */
    public void serverPostJob(String UUIDLocal) {
        Task task = ObjectSearch.searchForTask(UUIDLocal);
        Timber.d("testAPIPostTask starting for Task %s", task.logIds());
        task.logRelationships();
        final String aUuid = task.getUuidLocal();
        QueueUtilities qU = new QueueUtilities();
        final String qUUID = qU.createQueueItem(QueueUtilities.QueueModel.TASK, QueueUtilities.QueueAction.NEW, UUIDLocal).getUuid();
        HYApi api = new HYApi();
        Call<HYApiResponse> call = api.postObject(APIControllers.tasks, task);
        Timber.d("testAPIPostTask Sanity Check 1 %s", task.logIds());
        task.logRelationships();
        Timber.d("testAPIPostTask Sanity Check 2 %s", task.logIds());
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("Response: %s", response);
                Timber.d("%s", new Gson().toJson(response.body()));
                HYApiResponse hyApiResponse = response.body();
                if (hyApiResponse != null) {
                    hyApiResponse.logParams();
                    Integer id = hyApiResponse.getResponse().getTaskID();
                    if (id != null) {
                        updateRailsId(id, aUuid);
                    }
                    fireCallback(APIAction.POST, aUuid, id, response.code(), response.body());
                } else {
                    Timber.d("HYApiResponse null");
                    fireCallback(APIAction.POST, aUuid, null, response.code(), response.body());
                }

                qU.handleServerResponseForQueue(qUUID, response.code());

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Timber.d("onFailure %s", t.getMessage());
                Timber.d("onFailure %s", t.getStackTrace());
                fireCallback(APIAction.POST, aUuid, null, null, null);
            }
        });
    }

    /**
     * PUTs the stored task to the server using its server id. It is skipped, with only a log line,
     * when the task has not yet been posted and has no id. No queue item is created. The id sent
     * to the listener comes from the task echoed in the response, and the local record is not
     * changed from it.
     */
    public void serverPut(String UUIDLocal) {
        Task task = ObjectSearch.searchForTask(UUIDLocal);
        Timber.d("testAPIPutTask starting for Task %s", task.logIds());
        if (task.getId() != null) {
            final String aUuid = task.getUuidLocal();
            HYApi api = new HYApi();
            Call<HYApiResponse> call = api.putObject(APIControllers.tasks, task, task.getId());
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);
                    Timber.d("%s", new Gson().toJson(response.body()));
                    HYApiResponse hyApiResponse = response.body();
                    if (hyApiResponse != null) {
                        hyApiResponse.logParams();
                        TaskJSON taskJSON = hyApiResponse.getResponse().getTask();
                        if (taskJSON != null) {
                            Timber.d("HYApiResponse Task %s", taskJSON.getId());
                        }
                        // The returned task's id is passed when present, otherwise null. A 2xx
                        // status with a null id therefore still reaches the listener as a
                        // response.
                        fireCallback(APIAction.PUT, aUuid, taskJSON != null ? taskJSON.getId() : null, response.code(), response.body());
                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.PUT, aUuid, null, response.code(), response.body());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.PUT, aUuid, null, null, null);
                }
            });
        } else {
            Timber.d("testAPIPutTask id == null");
        }
    }

    /**
     * Creates an UPDATE queue item for the task first, then sends the same PUT as serverPut when
     * the task has a server id. While that queue item exists, localCreateOrUpdate leaves the task
     * alone, so incoming server data cannot replace the status being sent.
     */
    public void serverPutStatus(String UUIDLocal) {
        Task task = ObjectSearch.searchForTask(UUIDLocal);
        Timber.d("serverPutStatus starting for Task %s", task.logIds());
        QueueUtilities qU = new QueueUtilities();
        final String qUUID = qU.createQueueItem(QueueUtilities.QueueModel.TASK, QueueUtilities.QueueAction.UPDATE, UUIDLocal).getUuid();
        if (task.getId() != null) {
            final String aUuid = task.getUuidLocal();
            HYApi api = new HYApi();
            Call<HYApiResponse> call = api.putObject(APIControllers.tasks, task, task.getId());
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);
                    Timber.d("%s", new Gson().toJson(response.body()));
                    HYApiResponse hyApiResponse = response.body();
                    if (hyApiResponse != null) {
                        hyApiResponse.logParams();
                        TaskJSON taskJSON = hyApiResponse.getResponse().getTask();
                        if (taskJSON != null) {
                            Timber.d("HYApiResponse Task %s", taskJSON.getId());
                        }
                        fireCallback(APIAction.PUT, aUuid, taskJSON != null ? taskJSON.getId() : null, response.code(), response.body());
                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.PUT, aUuid, null, response.code(), response.body());
                    }
                    // Settles the queue item with the HTTP status after the listener has been
                    // told. This runs for a null body too, since the code alone decides the queue
                    // outcome.
                    qU.handleServerResponseForQueue(qUUID, response.code());
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.PUT, aUuid, null, null, null);
                }
            });
        } else {
            Timber.d("testAPIPutTask id == null");
        }
    }
    /**
     * Follows the same sequence as serverPutStatus: it records an UPDATE queue item, then PUTs the
     * task if it has a server id and settles the queue item from the response code.
     */
    public void serverPutJob(String UUIDLocal) {
        Timber.d("serverPutJob() %s", UUIDLocal);
        Task task = ObjectSearch.searchForTask(UUIDLocal);
        Integer id = task.getId();
        QueueUtilities qU = new QueueUtilities();
        final String qUUID = qU.createQueueItem(QueueUtilities.QueueModel.TASK, QueueUtilities.QueueAction.UPDATE, UUIDLocal).getUuid();
        if (id != null) {
            final String aUuid = task.getUuidLocal();
            HYApi api = new HYApi();
            Call<HYApiResponse> call = api.putObject(APIControllers.tasks, task, task.getId());
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);
                    Timber.d("%s", new Gson().toJson(response.body()));
                    HYApiResponse hyApiResponse = response.body();
                    if (hyApiResponse != null) {
                        hyApiResponse.logParams();
                        TaskJSON taskJSON = hyApiResponse.getResponse().getTask();
                        if (taskJSON != null) {
                            Timber.d("HYApiResponse Task %s", taskJSON.getId());
                        }
                        fireCallback(APIAction.PUT, aUuid, taskJSON != null ? taskJSON.getId() : null, response.code(), response.body());
                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.PUT, aUuid, null, response.code(), response.body());
                    }
                    qU.handleServerResponseForQueue(qUUID, response.code());
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.PUT, aUuid, null, null, null);
                }
            });
        } else {
            Timber.d("testAPIPutTask id == null");
        }
    }

    /**
     * Deletes by server id, because a task removed locally has no stored record to search. The
     * queue item is therefore keyed by the id as text; for example, id 42 is queued as "42". The
     * listener gets a null local UUID and the id.
     */
    public void serverDelete(Integer id, Boolean onQueue) {
        Timber.d("testAPIDeleteTask starting for Task %s", id);
        if (id != null) {
            QueueUtilities qU = new QueueUtilities();
            String queueUUID = null;
            if (onQueue) {
                Timber.d("Adding delete task to queue.");
                queueUUID = qU.createQueueItem(QueueUtilities.QueueModel.TASK, QueueUtilities.QueueAction.DELETE, String.valueOf(id)).getUuid();
            }
            final String qUUID = queueUUID;
            HYApi api = new HYApi();
            Call<HYApiResponse> call = api.deleteObject(APIControllers.tasks, id);
            call.enqueue(new Callback<HYApiResponse>() {
                @Override
                public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                    Timber.d("Response: %s", response);
                    Timber.d("%s", new Gson().toJson(response.body()));
                    HYApiResponse hyApiResponse = response.body();
                    if (hyApiResponse != null) {
                        hyApiResponse.logParams();
                        // Both branches notify the listener the same way. A null body only skips
                        // logParams, so callers must judge success from the status code.
                        fireCallback(APIAction.DELETE, null, id, response.code(), response.body());
                    } else {
                        Timber.d("HYApiResponse null");
                        fireCallback(APIAction.DELETE, null, id, response.code(), response.body());
                    }
                    if (qUUID != null) {
                        qU.handleServerResponseForQueue(qUUID, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Timber.d("onFailure %s", t.getMessage());
                    Timber.d("onFailure %s", t.getStackTrace());
                    fireCallback(APIAction.DELETE, null, id, null, null);
                }
            });
        } else {
            Timber.d("testAPIDeleteTask id == null");
        }
    }

    /**
     * Creates an "In Progress" task marked as non-scheduled for the job with jobUUID. It copies
     * the job's start time, duplicate timestamp check, activity, vehicles, implements, fields and
     * client. It assigns the task to the current user's team member when one is found, links the
     * task back to the job, and finally POSTs it with queueing. A null jobUUID only logs an error,
     * and the job must exist.
     */
    public void createNonScheduledTask(String jobUUID) {
        if (jobUUID != null) {
            Job job = ObjectSearch.searchForJob(jobUUID);
            String duplicateTimestampCheck = job.getDuplicateTimestampCheck();
            Activity activity = job.getActivity();
            RealmList<Machine> allVehicles = job.getAllVehicles();
            RealmList<Machine> allImplements = job.getAllImplements();
            RealmList<Field> fields = job.getFields();
            Client client = job.getClient();
            String startTime = job.getStartTime();

            Task task = new Task();
            // The UUID is generated explicitly here, because the task is built directly rather
            // than through fromJSON. It becomes the key used to find the task again below and to
            // post it.
            task.setUuidLocal();
            task.setNonScheduled(true);
            task.setDuplicateTimestampCheck(duplicateTimestampCheck);
            task.setStartTime(startTime);
            task.setStatus("In Progress");
            task.setActivity(activity);
            task.setAllVehicles(allVehicles);
            task.setAllImplements(allImplements);
            task.setFields(fields);
            task.setClient(client);

            // Assigned to - current user
            Integer userId = ObjectSearch.getCurrentUserID();
            if (userId != null) {
                TeamMember teamMember = ObjectSearch.searchForTeamMember(userId, null);
                if (teamMember != null) {
                    task.setAssignedTo(teamMember);
                }
            }

            // The task is written in its own transaction first, so it exists as a stored record
            // before the job is pointed at it.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(task);
            realm.commitTransaction();
            realm.close();
            String taskUUID = task.getUuidLocal();

            // Both objects are looked up again by UUID, so the job is linked to the stored task
            // record rather than to the unmanaged Task object built above.
            Job jobLink = ObjectSearch.searchForJob(jobUUID);
            Task taskLink = ObjectSearch.searchForTask(taskUUID);
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            jobLink.setTask(taskLink);
            realm.copyToRealmOrUpdate(jobLink);
            realm.commitTransaction();
            realm.close();
            Timber.d("Created non-scheduled task %s and linked to job %s", taskLink.logIds(), jobLink.getUuidLocal());

            // Post to server
            serverPost(taskUUID, true);
        } else {
            Timber.e("createNonScheduledTask jobUUID == null");
        }

    }

    /**
     * Collects the local UUIDs of the clients linked to scheduled tasks, without repeats and in
     * first-seen order. For example, tasks with clients A, B, A, plus one with no client, give [A,
     * B]. The contains check scans the list each time, so the cost grows with tasks times distinct
     * clients.
     */
    public List<String> getTaskDistinctClientUUIDs() {
        List<String> clientUUIDs = new ArrayList<>();
        RealmResults<Task> tasks = getAllTasks();
        if (tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                Task task = tasks.get(i);
                Client client = task.getClient();
                if (client != null) {
                    if (!clientUUIDs.contains(client.getUuidLocal())) {
                        clientUUIDs.add(client.getUuidLocal());
                    }
                }
            }
        }
        return clientUUIDs;
    }

    /**
     * Same as the client version but walks every field of every scheduled task. For example, tasks
     * with fields [F1, F2] and [F2, F3] give [F1, F2, F3]. Tasks whose field list is null are
     * skipped.
     */
    public List<String> getTaskDistinctFieldUUIDs() {
        List<String> fieldUUIDs = new ArrayList<>();
        RealmResults<Task> tasks = getAllTasks();
        if (tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                Task task = tasks.get(i);
                RealmList<Field> fields = task.getFields();
                if (fields != null) {
                    for (int k = 0; k < fields.size(); k++) {
                        Field field = fields.get(k);
                        if (!fieldUUIDs.contains(field.getUuidLocal())) {
                            fieldUUIDs.add(field.getUuidLocal());
                        }
                    }
                }
            }
        }
        return fieldUUIDs;
    }

    // TEST
    public TaskJSON testCreateScheduledUnsavedObjects() {
        // Builds an in-memory scheduled TaskJSON for tests, with a client, activity and vehicle
        // from the other utilities' test builders. This method stores nothing; passing the result
        // to localCreateOrUpdate would create the task and its related records.
        TaskJSON taskJSON = new TaskJSON();

        taskJSON.setDue_date("2017-12-12");
        // A fresh timestamp makes each generated task distinct in its duplicate check, so repeated
        // test runs do not collide on this value.
        taskJSON.setDuplicate_timestamp_check(HYDateTime.getTimestampForNowCorrect());
        taskJSON.setNotes("This is a really long note telling you how to do the task");
        taskJSON.setScheduled_time("12:00");
        taskJSON.setStatus("Scheduled");
        taskJSON.setTeam_member_id(7);

        ClientJSON clientJSON = new ClientUtilities().testCreateLocalClient();
        taskJSON.setClient(clientJSON);

        ActivityJSON activityJSON = new ActivityUtilities().testCreateLocalActivity();
        taskJSON.setActivity(activityJSON);

        MachineJSON machineJSON = new MachineUtilities().testCreateLocalMachine();
        taskJSON.setVehicle(machineJSON);

        return taskJSON;
    }

    /**
     * Builds an in-memory completed TaskJSON that also carries a JobJSON. The job reuses the same
     * client and activity JSON objects, and the vehicle is given to the job in a one-element list.
     */
    public TaskJSON testCreateTaskWithJobObjects() {
        TaskJSON taskJSON = new TaskJSON();

        taskJSON.setDue_date("2020-06-30");
        taskJSON.setDuplicate_timestamp_check(HYDateTime.getTimestampForNowCorrect());
        taskJSON.setNotes("This is a completed task");
        taskJSON.setScheduled_time("12:00");
        taskJSON.setStatus("Completed");
        taskJSON.setTeam_member_id(1);

        ClientJSON clientJSON = new ClientUtilities().testCreateLocalClient();
        taskJSON.setClient(clientJSON);

        ActivityJSON activityJSON = new ActivityUtilities().testCreateLocalActivity();
        taskJSON.setActivity(activityJSON);

        MachineJSON machineJSON = new MachineUtilities().testCreateLocalMachine();
        List<MachineJSON> machineJSONList = new ArrayList<>();
        machineJSONList.add(machineJSON);
        // The task keeps a single vehicle while the job takes the list form built just above.
        taskJSON.setVehicle(machineJSON);

        JobJSON jobJSON = new JobJSON();
        jobJSON.setDuplicate_timestamp_check(HYDateTime.getTimestampForNowCorrect());
        jobJSON.setClient(clientJSON);
        jobJSON.setActivity(activityJSON);
        jobJSON.setAllVehicles(machineJSONList);
        jobJSON.setDate("2020-06-30");
        jobJSON.setStart_time("09:30");
        jobJSON.setEnd_time("16:21");
        jobJSON.setBreak_mins("00:15");
        jobJSON.setArea("20.87");
        jobJSON.setArea_unit("Acres");
        jobJSON.setNotes("API Test Job");
        taskJSON.setJob(jobJSON);

        // The inventory item is set on the job object after it has been attached to the task, so
        // it is added to the same job instance that the task holds.
        jobJSON.setInventoryItem(new InventoryItemUtilities().testInventoryItemJSON("10"));

        return taskJSON;
    }

}
