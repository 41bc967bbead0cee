/*
 * Builds Retrofit calls to the app's REST server for sign-up and login, feeds, device sync,
 * timesheets, units, settings, users, team invitations, tasks and create/read/update/delete on the
 * stored record types. Each public method gathers the same request metadata (stored auth token,
 * installed app version name, fixed API version string, current user id and platform name), builds
 * a fresh service through getInterface, and returns an unexecuted Call that the caller must
 * execute or enqueue. postObject, putObject, getObjects and deleteObject dispatch on an
 * APIControllers value. The create and update paths convert a Realm object into its JSON model
 * with fromRealm and wrap it in an HYApiRequestBody. The class holds no fields, so the base URL
 * and metadata are read again on every call.
 */
package com.quatezo.quatezo.networking;

import android.os.Build;

import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.configuration.HYConfig;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.configuration.enums.Server;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.InventoryItem;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.MachineLogItem;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.HYApiRequestBody;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.HYApiSuccessMessage;
import com.quatezo.quatezo.networking.serializers.TaskFeedResponse;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.networking.serializers.models.ClientJSON;
import com.quatezo.quatezo.networking.serializers.models.FieldJSON;
import com.quatezo.quatezo.networking.serializers.models.GPSNoteJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemJSON;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineJSON;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;
import com.quatezo.quatezo.networking.serializers.models.SettingsJSON;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;
import com.quatezo.quatezo.networking.serializers.models.TimesheetJSON;
import com.quatezo.quatezo.networking.serializers.models.UnitsJSON;
import com.quatezo.quatezo.networking.serializers.models.UserJSON;
import com.quatezo.quatezo.networking.serializers.non_standard_responses.HYInProgressTasksResponse;
import com.quatezo.quatezo.networking.serializers.non_standard_responses.HYInvitationsResponse;
import com.quatezo.quatezo.networking.serializers.non_standard_responses.HYTeamMembersResponse;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSync;
import com.quatezo.quatezo.networking.serializers.sync.HYApiSyncRequest;
import com.quatezo.quatezo.networking.serializers.views.RegistrationsJSON;

import io.realm.RealmObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Instances carry no state, so any instance gives the same result; header values reflect the auth
 * store, current user and server configuration at the moment a method is called, not when the
 * returned Call is later executed. A Retrofit Call runs once, so a retry needs clone() or a new
 * call from these methods.
 */
public class HYApi {

    // Registrations

    public Call<UserJSON> signup(RegistrationsJSON registrationsJSON)
    {
        // Sign-up and password reset are the only calls here without an Authorization header, and
        // they send no userid header either; the registration details travel as the JSON body and
        // the reply is parsed as a UserJSON.
        HYApiInterface hyai = getInterface();
        String app_version = getAppVersion();
        String platform = getPlatform();
        String api_version = getAPIVersion();
        return hyai.signUp(app_version, api_version, platform, registrationsJSON);
    }

    public Call<UserJSON> login(String auth)
    {
        // Unlike most methods, login takes the Authorization value from its caller instead of
        // reading the stored token through getAuth; no body is sent, only the four headers, and
        // the reply is parsed as the user's UserJSON.
        HYApiInterface hyai = getInterface();
        String app_version = getAppVersion();
        String platform = getPlatform();
        String api_version = getAPIVersion();
        return hyai.logIn(auth, app_version, api_version, platform);
    }

    public Call<Void> resetPassword(String email)
    {
        // The e-mail is wrapped in a new UserJSON with only the email set; whatever else Gson
        // writes for that object depends on UserJSON's own defaults. The response type is Void, so
        // only the HTTP status reaches the caller.
        HYApiInterface hyai = getInterface();
        UserJSON userJSON = new UserJSON();
        userJSON.setEmail(email);
        String app_version = getAppVersion();
        String platform = getPlatform();
        String api_version = getAPIVersion();
        return hyai.resetPassword(app_version, api_version, platform, userJSON);
    }

    // App Update

    public Call<UserJSON> appUpdate(String auth)
    {
        // Like login, appUpdate uses the Authorization value the caller passes and sends no userid
        // header; it posts with no body and returns the server's UserJSON.
        HYApiInterface hyai = getInterface();
        String app_version = getAppVersion();
        String platform = getPlatform();
        String api_version = getAPIVersion();
        return hyai.appUpdate(auth, app_version, api_version, platform);
    }

    // Feed

    public Call<HYApiResponse> getFeed(HYApiRequestIndexBody apiRequestIndexBody)
    {
        // Only records_per_page, page and mode are read from the index body; search, id, dates and
        // the other filters are not sent. The mode becomes the feed_type query parameter, so
        // records_per_page 20 and page 2 give feeds?records_per_page=20&page=2&feed_type=<mode>,
        // and any null value is left out of the query by Retrofit.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        return hyai.getFeed(
                auth,
                app_version,
                api_version,
                user_id,
                platform,
                apiRequestIndexBody.getRecords_per_page(),
                apiRequestIndexBody.getPage(),
                apiRequestIndexBody.getMode()
        );
    }

    // Syncs

    public Call<HYApiSync> postSync(HYApiSyncRequest apiSyncRequest)
    {
        // The caller's sync request is sent unchanged as the JSON body to syncs/device, and the
        // reply is parsed into an HYApiSync.
        HYApiInterface hyai = getInterface();
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        return hyai.sync(auth, app_version, api_version, user_id, platform, apiSyncRequest);
    }

    public Call<UserJSON> postReloadData(String auth)
    {
        HYApiInterface hyai = getInterface();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        return hyai.reloadData(auth, app_version, api_version, user_id, platform, new HYApiSyncRequest());
    }

    /**
     * Convenience overload that reads the stored token through getAuth and delegates, so both
     * overloads build an identical request when the token passed in equals the stored one.
     */
    public Call<UserJSON> postReloadData()
    {
        String auth = this.getAuth();
        return this.postReloadData(auth);
    }

    public Call<HYApiSuccessMessage> postTestNotifications(HYApiSyncRequest apiSyncRequest) {
        // Same header set as postSync; the request is forwarded as-is to syncs/test_notifications
        // and a success message object is parsed from the reply.
        HYApiInterface hyai = getInterface();
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        return hyai.testNotificiations(auth, app_version, api_version, user_id, platform, apiSyncRequest);
    }

    public Call<HYApiResponse> postTimesheetJSON(TimesheetJSON timesheetJSON)
    {
        // The timesheet is placed in the timesheet slot of a new HYApiRequestBody, so the JSON
        // body is the wrapper object rather than the bare timesheet, and it is posted to the
        // timesheets collection with no id in the path.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();
        apiRequestBody.setTimesheet(timesheetJSON);
        return hyai.createTimesheet(auth, app_version, api_version, user_id, platform, apiRequestBody);
    }

    public Call<HYApiResponse> putTimesheetJSON(TimesheetJSON timesheetJSON)
    {
        // The path id comes from timesheetJSON.getId(), e.g. id 42 gives PUT timesheets/42; a null
        // id makes Retrofit fail when it builds the request, because @Path values must not be
        // null.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();
        apiRequestBody.setTimesheet(timesheetJSON);
        return hyai.updateTimesheet(auth, app_version, api_version, user_id, platform, timesheetJSON.getId(), apiRequestBody);
    }

    public Call<HYApiResponse> deleteTimesheetJSON(TimesheetJSON timesheetJSON)
    {
        // Only the timesheet's id is used; nothing else from the object is sent, as the DELETE
        // carries no body.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        return hyai.deleteTimesheet(auth, app_version, api_version, user_id, platform, timesheetJSON.getId());
    }

    // Units

    public Call<HYApiResponse> updateUnits(UnitsJSON unitsJSON)
    {
        // Units are wrapped in HYApiRequestBody and sent with PUT to units/; the path holds no id,
        // so only the headers and body tell one user's update from another's.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();
        apiRequestBody.setUnits(unitsJSON);
        return hyai.updateUnits(auth, app_version, api_version, user_id, platform, apiRequestBody);
    }

    // Settings

    public Call<HYApiResponse> updateSettings(SettingsJSON settingsJSON)
    {
        // Same shape as updateUnits: the settings object fills the settings slot of a new request
        // body and is sent with PUT to settings/ with no id.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();
        apiRequestBody.setSettings(settingsJSON);
        return hyai.updateSettings(auth, app_version, api_version, user_id, platform, apiRequestBody);
    }

    // User

    public Call<HYApiResponse> updateUser(UserJSON userJSON)
    {
        // The user object fills the user slot of the wrapper and goes by PUT to users/; the target
        // is not taken from the userJSON's id.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();
        apiRequestBody.setUser(userJSON);
        return hyai.updateUser(auth, app_version, api_version, user_id, platform, apiRequestBody);
    }

    // Team Members

    public Call<HYTeamMembersResponse> getTeamMembers(HYApiRequestIndexBody apiRequestIndexBody)
    {
        // Only page, records_per_page, search, id and status are read from the index body; dates,
        // operator and mode are not sent. The arguments are passed in the interface's order (page
        // before records_per_page), which differs from getFeed's order.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        return hyai.getTeamMembers(
                auth,
                app_version,
                api_version,
                user_id,
                platform,
                apiRequestIndexBody.getPage(),
                apiRequestIndexBody.getRecords_per_page(),
                apiRequestIndexBody.getSearch(),
                apiRequestIndexBody.getId(),
                apiRequestIndexBody.getStatus()
        );
    }

    public Call<HYApiResponse> putTeamMembers(TeamJSON teamJSON)
    {
        // Unlike most updates here, the TeamJSON itself is the body with no HYApiRequestBody
        // wrapper, and its own id supplies the path, e.g. id 5 gives PUT team_members/5.
        String auth = getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        return hyai.putTeamMembers(
                auth,
                app_version,
                api_version,
                user_id,
                platform,
                teamJSON.getId(),
                teamJSON
        );
    }

    public Call<HYInvitationsResponse> postTeamInvitation(String email, String userType, String fname, String lname)
    {
        // A new TeamJSON is filled from the four strings and posted directly as the body to
        // invitations; the reply is parsed into an HYInvitationsResponse.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
         Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        TeamJSON teamJSON = new TeamJSON();
        teamJSON.setEmail(email);
        teamJSON.setUserType(userType);
        teamJSON.setFirstName(fname);
        teamJSON.setLastName(lname);
        teamJSON.setUserType(userType);
        return hyai.postTeamInvitation(auth, app_version, api_version, user_id, platform, teamJSON);
    }

    public Call<HYInvitationsResponse> postResendTeamInvitation(Integer teamMemberID)
    {
        // The body is a TeamJSON with only the id set, posted to invitations/resend; the other
        // TeamJSON fields are left at their defaults.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        TeamJSON teamJSON = new TeamJSON();
        teamJSON.setId(teamMemberID);
        return hyai.postResendTeamInvitation(auth, app_version, api_version, user_id, platform, teamJSON);
    }

    // Scheduled Tasks

    public Call<HYApiResponse> scheduleTask(TaskJSON taskJSON)
    {
        // Posts to the same tasks endpoint as postObject's tasks case, but takes an already built
        // TaskJSON, so the status-dependent fromRealm conversion done there does not happen here.
        String auth = getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();
        apiRequestBody.setTask(taskJSON);
        HYApiInterface hyai = getInterface();
        return hyai.createTask(auth, app_version, api_version, user_id, platform, apiRequestBody);
    }

    public Call<HYApiResponse> updateTask(TaskJSON taskJSON)
    {
        // The mode query is passed as null, and Retrofit omits null @Query values, so this is a
        // plain PUT tasks/{id} with the task wrapped in the request body.
        String auth = getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();
        apiRequestBody.setTask(taskJSON);
        HYApiInterface hyai = getInterface();
        return hyai.updateTask(auth, app_version, api_version, user_id, platform, taskJSON.getId(), null, apiRequestBody);
    }

    public Call<HYApiResponse> updateTaskStatus(TaskJSON taskJSON)
    {
        // Same endpoint as updateTask but with mode set, e.g. task id 7 gives PUT
        // tasks/7?mode=status_update; the whole task is still sent as the body.
        String auth = getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();
        apiRequestBody.setTask(taskJSON);
        HYApiInterface hyai = getInterface();
        return hyai.updateTask(auth, app_version, api_version, user_id, platform, taskJSON.getId(), "status_update", apiRequestBody);
    }

    // Tasks in progress

    public Call<HYInProgressTasksResponse> getTasksInProgress(HYApiRequestIndexBody apiRequestIndexBody)
    {
        // Uses the same GET tasks endpoint as getTasks and getTaskFeed but sends no timesheet_id
        // and parses the reply into HYInProgressTasksResponse. The index body's operator_id is
        // sent under the team_member_id query name.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        return hyai.getTasksInProgress(
                auth,
                app_version,
                api_version,
                user_id,
                platform,
                apiRequestIndexBody.getPage(),
                apiRequestIndexBody.getRecords_per_page(),
                apiRequestIndexBody.getSearch(),
                apiRequestIndexBody.getId(),
                apiRequestIndexBody.getDate_from(),
                apiRequestIndexBody.getDate_to(),
                apiRequestIndexBody.getStatus(),
                apiRequestIndexBody.getOperator_id(),
                apiRequestIndexBody.getActivity_id(),
                apiRequestIndexBody.getClient_id(),
                apiRequestIndexBody.getField_id(),
                apiRequestIndexBody.getMachine_id(),
                apiRequestIndexBody.getMode()
        );
    }

    // Post Objects

    public Call<HYApiResponse> postObject(APIControllers controller, RealmObject object)
    {
        // The controller chooses both the cast and the endpoint, so the object must be the Realm
        // class matching that controller or the cast throws ClassCastException; a null controller
        // throws as soon as the switch runs.
        String auth = getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai;
        // One wrapper is created up front and each case fills exactly one slot of it before
        // posting, so each request body carries a single record.
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();

        hyai = getInterface();

        // A controller without a case here, such as timesheets, falls to the default and yields
        // null instead of a Call, so callers must check for null before executing.
        switch (controller) {
            case activities:
                Activity activity = (Activity) object;
                ActivityJSON activityJSON = new ActivityJSON();
                activityJSON.fromRealm(activity);
                apiRequestBody.setActivity(activityJSON);
                return hyai.createActivity(auth, app_version, api_version, user_id, platform, apiRequestBody);
            case fields:
                Field field = (Field) object;
                FieldJSON fieldJSON = new FieldJSON();
                fieldJSON.fromRealm(field);
                apiRequestBody.setField(fieldJSON);
                return hyai.createField(auth, app_version, api_version, user_id, platform, apiRequestBody);
            case gps_notes:
                GPSNote gpsNote = (GPSNote) object;
                GPSNoteJSON gpsNoteJSON = new GPSNoteJSON();
                gpsNoteJSON.fromRealm(gpsNote);
                apiRequestBody.setGpsNote(gpsNoteJSON);
                return hyai.createGPSNote(auth, app_version, api_version, user_id, platform, apiRequestBody);
            case machines:
                Machine machine = (Machine) object;
                MachineJSON machineJSON = new MachineJSON();
                machineJSON.fromRealm(machine);
                apiRequestBody.setMachine(machineJSON);
                return hyai.createMachine(auth, app_version, api_version, user_id, platform, apiRequestBody);
            case clients:
                Client client = (Client) object;
                ClientJSON clientJSON = new ClientJSON();
                clientJSON.fromRealm(client);
                apiRequestBody.setClient(clientJSON);
                return hyai.createClient(auth, app_version, api_version, user_id, platform, apiRequestBody);
            case tasks:
                Task task = (Task) object;
                TaskJSON taskJSON = new TaskJSON();
                // Only a status exactly equal to "In Progress" (case-sensitive) converts with
                // false; any other status, and a null status, converts with true. A "Scheduled"
                // task therefore converts with true when created but with false in putObject.
                if (task.getStatus() != null) {
                    if (task.getStatus().equals("In Progress")) {
                        taskJSON.fromRealm(task, false);
                    } else {
                        taskJSON.fromRealm(task, true);
                    }
                } else {
                    taskJSON.fromRealm(task, true);
                }
                apiRequestBody.setTask(taskJSON);
                return hyai.createTask(auth, app_version, api_version, user_id, platform, apiRequestBody);
            // Every remaining case follows the same steps: cast, build the JSON model through
            // fromRealm, set the matching slot in the wrapper, and post to that resource's
            // collection with no id in the path.
            case machine_log_items:
                MachineLogItem machineLogItem = (MachineLogItem) object;
                MachineLogItemJSON machineLogItemJSON = new MachineLogItemJSON();
                machineLogItemJSON.fromRealm(machineLogItem);
                apiRequestBody.setMachineLogItem(machineLogItemJSON);
                return hyai.createMachineLogItem(auth, app_version, api_version, user_id, platform, apiRequestBody);
            case inventories:
                Inventory inventory = (Inventory) object;
                InventoryJSON inventoryJSON = new InventoryJSON();
                // Inventories are converted with true on create, while putObject converts the same
                // class with false.
                inventoryJSON.fromRealm(inventory, true);
                apiRequestBody.setInventory(inventoryJSON);
                return hyai.createInventory(auth, app_version, api_version, user_id, platform, apiRequestBody);
            case inventory_items:
                InventoryItem inventoryItem = (InventoryItem) object;
                InventoryItemJSON inventoryItemJSON = new InventoryItemJSON();
                inventoryItemJSON.fromRealm(inventoryItem);
                apiRequestBody.setInventoryItem(inventoryItemJSON);
                return hyai.createInventoryItems(auth, app_version, api_version, user_id, platform, apiRequestBody);
            // Returning null instead of throwing means an unsupported controller only shows up
            // when the caller tries to use the Call.
            default:
                return null;
        }

    }

    // Update Objects

    public Call<HYApiResponse> putObject(APIControllers controller, RealmObject obj, Integer id)
    {
        // The path id is the separate id argument, not a value read from the object, so the caller
        // must pass the server-side id matching obj.
        String auth = getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai;
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();

        hyai = getInterface();

        // Same dispatch and casts as postObject, ending in the PUT form of each endpoint with the
        // id in the path; a mismatched object class throws ClassCastException.
        switch (controller) {
            case activities:
                Activity activity = (Activity) obj;
                ActivityJSON activityJSON = new ActivityJSON();
                activityJSON.fromRealm(activity);
                apiRequestBody.setActivity(activityJSON);
                return hyai.updateActivity(auth, app_version, api_version, user_id, platform, id, apiRequestBody);
            case fields:
                Field field = (Field) obj;
                FieldJSON fieldJSON = new FieldJSON();
                fieldJSON.fromRealm(field);
                apiRequestBody.setField(fieldJSON);
                return hyai.updateField(auth, app_version, api_version, user_id, platform, id, apiRequestBody);
            case gps_notes:
                GPSNote gpsNote = (GPSNote) obj;
                GPSNoteJSON gpsNoteJSON = new GPSNoteJSON();
                gpsNoteJSON.fromRealm(gpsNote);
                apiRequestBody.setGpsNote(gpsNoteJSON);
                return hyai.updateGPSNote(auth, app_version, api_version, user_id, platform, id, apiRequestBody);
            case machines:
                Machine machine = (Machine) obj;
                MachineJSON machineJSON = new MachineJSON();
                machineJSON.fromRealm(machine);
                apiRequestBody.setMachine(machineJSON);
                return hyai.updateMachine(auth, app_version, api_version, user_id, platform, id, apiRequestBody);
            case clients:
                Client client = (Client) obj;
                ClientJSON clientJSON = new ClientJSON();
                clientJSON.fromRealm(client);
                apiRequestBody.setClient(clientJSON);
                return hyai.updateClient(auth, app_version, api_version, user_id, platform, id, apiRequestBody);
            case tasks:
                Task task = (Task) obj;
                TaskJSON taskJSON = new TaskJSON();
                if (task.getStatus() != null) {
                    // On update, both "In Progress" and "Scheduled" convert with false, while any
                    // other status or a null status converts with true.
                    if (task.getStatus().equals("In Progress") || task.getStatus().equals("Scheduled")) {
                        taskJSON.fromRealm(task, false);
                    } else {
                        taskJSON.fromRealm(task, true);
                    }
                } else {
                    taskJSON.fromRealm(task, true);
                }
                apiRequestBody.setTask(taskJSON);
                // A null mode leaves the query out, so this is the same plain task update that
                // updateTask sends.
                return hyai.updateTask(auth, app_version, api_version, user_id, platform, id, null, apiRequestBody);
            case machine_log_items:
                MachineLogItem machineLogItem = (MachineLogItem) obj;
                MachineLogItemJSON machineLogItemJSON = new MachineLogItemJSON();
                machineLogItemJSON.fromRealm(machineLogItem);
                apiRequestBody.setMachineLogItem(machineLogItemJSON);
                return hyai.updateMachineLogItem(auth, app_version, api_version, user_id, platform, id, apiRequestBody);
            case inventories:
                Inventory inventory = (Inventory) obj;
                InventoryJSON inventoryJSON = new InventoryJSON();
                // False here, whereas postObject passes true for inventories.
                inventoryJSON.fromRealm(inventory, false);
                apiRequestBody.setInventory(inventoryJSON);
                return hyai.updateInventory(auth, app_version, api_version, user_id, platform, id, apiRequestBody);
            case inventory_items:
                InventoryItem inventoryItem = (InventoryItem) obj;
                InventoryItemJSON inventoryItemJSON = new InventoryItemJSON();
                inventoryItemJSON.fromRealm(inventoryItem);
                apiRequestBody.setInventoryItem(inventoryItemJSON);
                return hyai.updateInventoryItems(auth, app_version, api_version, user_id, platform, id, apiRequestBody);
            // As in postObject, a controller without a case returns null.
            default:
                return null;
        }

    }

    // Server Requests //

    // FEED

    public Call<TaskFeedResponse> getTaskFeed(HYApiRequestIndexBody apiRequestIndexBody)
    {
        // Sends the same query set as getObjects' tasks case, timesheet_id included, but parses
        // the reply into TaskFeedResponse instead of HYApiResponse; operator_id again travels as
        // team_member_id.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        return hyai.getTasksFeed(
                auth,
                app_version,
                api_version,
                user_id,
                platform,
                apiRequestIndexBody.getPage(),
                apiRequestIndexBody.getRecords_per_page(),
                apiRequestIndexBody.getSearch(),
                apiRequestIndexBody.getId(),
                apiRequestIndexBody.getDate_from(),
                apiRequestIndexBody.getDate_to(),
                apiRequestIndexBody.getStatus(),
                apiRequestIndexBody.getOperator_id(),
                apiRequestIndexBody.getActivity_id(),
                apiRequestIndexBody.getClient_id(),
                apiRequestIndexBody.getField_id(),
                apiRequestIndexBody.getMachine_id(),
                apiRequestIndexBody.getTimesheet_id(),
                apiRequestIndexBody.getMode());
    }

    // GET INDEXES //

    public Call<HYApiResponse> getObjects(APIControllers controller, HYApiRequestIndexBody apiRequestIndexBody)
    {
        // Every case returns HYApiResponse; which filters reach the server depends on the
        // controller, since each interface method declares its own query parameters.
        String auth = getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        // Stays null for a controller with no case below, and that null is what the method
        // returns.
        Call<HYApiResponse> call = null;

        switch (controller) {
            case activities:
                // The activities, clients, fields, gps_notes and machines cases pass only search
                // and id, so paging and date filters in the index body are ignored. getActivities
                // sends app version, user id and platform as query parameters, whereas the other
                // four send them as headers.
                call = hyai.getActivities(auth, app_version, api_version, user_id, platform, apiRequestIndexBody.getSearch(), apiRequestIndexBody.getId());
                break;
            case machine_log_items:
                // Machine log items take paging, search, id, a date range, status and operator,
                // the last sent as team_member_id.
                call = hyai.getMachineLogItems(
                        auth,
                        app_version,
                        api_version,
                        user_id,
                        platform,
                        apiRequestIndexBody.getPage(),
                        apiRequestIndexBody.getRecords_per_page(),
                        apiRequestIndexBody.getSearch(),
                        apiRequestIndexBody.getId(),
                        apiRequestIndexBody.getDate_from(),
                        apiRequestIndexBody.getDate_to(),
                        apiRequestIndexBody.getStatus(),
                        apiRequestIndexBody.getOperator_id());
                break;
            case tasks:
                // The full task filter set is sent, the same one getTaskFeed sends.
                call = hyai.getTasks(
                        auth,
                        app_version,
                        api_version,
                        user_id,
                        platform,
                        apiRequestIndexBody.getPage(),
                        apiRequestIndexBody.getRecords_per_page(),
                        apiRequestIndexBody.getSearch(),
                        apiRequestIndexBody.getId(),
                        apiRequestIndexBody.getDate_from(),
                        apiRequestIndexBody.getDate_to(),
                        apiRequestIndexBody.getStatus(),
                        apiRequestIndexBody.getOperator_id(),
                        apiRequestIndexBody.getActivity_id(),
                        apiRequestIndexBody.getClient_id(),
                        apiRequestIndexBody.getField_id(),
                        apiRequestIndexBody.getMachine_id(),
                        apiRequestIndexBody.getTimesheet_id(),
                        apiRequestIndexBody.getMode());
                break;
            case clients:
                call = hyai.getClients(auth, app_version, api_version, user_id, platform, apiRequestIndexBody.getSearch(), apiRequestIndexBody.getId());
                break;
            case fields:
                call = hyai.getFields(auth, app_version, api_version, user_id, platform, apiRequestIndexBody.getSearch(), apiRequestIndexBody.getId());
                break;
            case gps_notes:
                call = hyai.getGPSNotes(auth, app_version, api_version, user_id, platform, apiRequestIndexBody.getSearch(), apiRequestIndexBody.getId());
                break;
            case machines:
                call = hyai.getMachines(auth, app_version, api_version, user_id, platform, apiRequestIndexBody.getSearch(), apiRequestIndexBody.getId());
                break;
            case timesheets:
                // Timesheets use paging, search, id, a date range and the operator as
                // team_member_id, but no status or mode.
                call = hyai.getTimesheets(
                        auth,
                        app_version,
                        api_version,
                        user_id,
                        platform,
                        apiRequestIndexBody.getPage(),
                        apiRequestIndexBody.getRecords_per_page(),
                        apiRequestIndexBody.getSearch(),
                        apiRequestIndexBody.getId(),
                        apiRequestIndexBody.getDate_from(),
                        apiRequestIndexBody.getDate_to(),
                        apiRequestIndexBody.getOperator_id());
                break;
            case inventories:
                // The team_member_id argument is passed as null, so that query parameter is always
                // left out for inventories; operator_id from the index body is not sent.
                call = hyai.getInventory(
                        auth,
                        app_version,
                        api_version,
                        user_id,
                        platform,
                        apiRequestIndexBody.getPage(),
                        apiRequestIndexBody.getRecords_per_page(),
                        apiRequestIndexBody.getSearch(),
                        apiRequestIndexBody.getId(),
                        apiRequestIndexBody.getDate_from(),
                        apiRequestIndexBody.getDate_to(),
                        null);
                break;
            case inventory_items:
                // Inventory items filter by inventory_id and mode; team_member_id is again null
                // and therefore omitted from the query.
                call = hyai.getInventoryItems(
                        auth,
                        app_version,
                        api_version,
                        user_id,
                        platform,
                        apiRequestIndexBody.getPage(),
                        apiRequestIndexBody.getRecords_per_page(),
                        apiRequestIndexBody.getSearch(),
                        apiRequestIndexBody.getId(),
                        apiRequestIndexBody.getDate_from(),
                        apiRequestIndexBody.getDate_to(),
                        apiRequestIndexBody.getInventory_id(),
                        null,
                        apiRequestIndexBody.getMode());
                break;
        }

        // Null only when the controller had no matching case.
        return call;
    }

    // DELETE //

    public Call<HYApiResponse> deleteObject(APIControllers controller, Integer id)
    {
        // No body is sent; only the controller and id choose the request, e.g. clients with id 3
        // gives DELETE clients/3.
        String auth = getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        Call<HYApiResponse> call = null;

        // Nine controllers have cases here; timesheets has none and returns null, as
        // deleteTimesheetJSON handles that resource.
        switch (controller) {
            case activities:
                call = hyai.deleteActivity(auth, app_version, api_version, user_id, platform, id);
                break;
            case gps_notes:
                call = hyai.deleteGPSNote(auth, app_version, api_version, user_id, platform, id);
                break;
            case machine_log_items:
                call = hyai.deleteMachineLogItem(auth, app_version, api_version, user_id, platform, id);
                break;
            case machines:
                call = hyai.deleteMachine(auth, app_version, api_version, user_id, platform, id);
                break;
            case clients:
                call = hyai.deleteClient(auth, app_version, api_version, user_id, platform, id);
                break;
            case fields:
                call = hyai.deleteField(auth, app_version, api_version, user_id, platform, id);
                break;
            case tasks:
                call = hyai.deleteTask(auth, app_version, api_version, user_id, platform, id);
                break;
            case inventories:
                call = hyai.deleteInventory(auth, app_version, api_version, user_id, platform, id);
                break;
            case inventory_items:
                call = hyai.deleteInventoryItems(auth, app_version, api_version, user_id, platform, id);
                break;
        }

        return call;
    }

    // MACHINE LOG ITEMS

    public Call<HYApiResponse> putMachineLogItem(MachineLogItemJSON machineLogItemJSON)
    {
        // Takes an already built MachineLogItemJSON and reads the path id from it, reaching the
        // same PUT endpoint as putObject's machine_log_items case without the fromRealm
        // conversion.
        String auth = this.getAuth();
        String app_version = getAppVersion();
        String platform = getPlatform();
        Integer user_id = getUserId();
        String api_version = getAPIVersion();
        HYApiInterface hyai = getInterface();
        HYApiRequestBody apiRequestBody = new HYApiRequestBody();
        apiRequestBody.setMachineLogItem(machineLogItemJSON);
        return hyai.updateMachineLogItem(auth, app_version, api_version, user_id, platform, machineLogItemJSON.getId(), apiRequestBody);
    }

    // MISC

    private HYApiInterface getInterface()
    {
        // At level NONE the interceptor logs nothing; raising the level would write requests,
        // including the Authorization header, to the log.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // A new OkHttpClient and Retrofit instance are built on every call, so no connection pool
        // or client configuration is shared between requests.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);

        // Both read and connect time out after 60 seconds; the write timeout keeps OkHttp's
        // default.
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        // The base URL is resolved each time a service is built, so a changed server setting or
        // system property applies to the next request.
        String serverUrl = getServerUrl();

        // The Gson converter serializes every @Body object and parses every response body into the
        // declared return type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        // Retrofit generates an implementation of the annotated interface; each of its methods
        // returns a fresh Call.
        return retrofit.create(HYApiInterface.class);
    }

    /**
     * Maps the configured Server to a base URL. A Server value with no case leaves serverUrl null,
     * and Retrofit.Builder.baseUrl throws on null. A null from HYConfig.getServer() throws as soon as
     * the switch runs. Adding a new Server value therefore needs a case here.
     */
    public String getServerUrl()
    {
        // Each URL ends in a slash because Retrofit rejects a base URL whose path does not end in
        // "/"; relative paths such as tasks/{id} are resolved below api/common/.
        String serverUrl = null;
        Server server = HYConfig.getServer();

        switch (server) {
            case local:
                serverUrl = "http://10.0.2.2:3000/api/common/";
                break;
            case local_device:
                serverUrl = "http://192.168.1.3:3000/api/common/";
                break;
            case heroku:
                serverUrl = "https://www.cropapp.example/api/common/";
                break;
        }

        // The system property quatezo.server (e.g. http://127.0.0.1:PORT/) points at a stand-in server.
        return System.getProperty("quatezo.server") != null ? System.getProperty("quatezo.server") + "api/common/" : serverUrl;
    }

    public String getAuth()
    {
        return RegistrationsController.getAuth();
    }

    /**
     * The id of the current user as stored locally; a null id is likewise dropped from the userid
     * header.
     */
    public Integer getUserId()
    {
        return ObjectSearch.getCurrentUserID();
    }

    public String getAppVersion()
    {

        // Reads versionName of the installed package with flags 0.
        try {
            return QuateZoApplication.getAppContext().
                    getPackageManager().
                    getPackageInfo(QuateZoApplication.getAppContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, such as a missing context or an unknown package name, sends the literal
            // "undefined" as the app version instead of aborting the request.
            return "undefined";
        }
    }

    public int getAndroidSDKVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Constant sent as the apiversion header on every request built here.
     */
    public String getAPIVersion()
    {
        return "1.0.0";
    }

    /**
     * Constant identifying the client platform, sent as a header on most requests and as a query
     * parameter by getActivities.
     */
    public String getPlatform()
    {
        return "android";
    }

    // Resources

    public interface HYApiInterface {

        // POST //

        @POST("registrations/login")
        Call<UserJSON> logIn(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("platform") String platform
        );

        /**
         * Like logIn, this endpoint takes only the four headers and no body.
         */
        @POST("registrations/app_update")
        Call<UserJSON> appUpdate(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("platform") String platform
        );

        /**
         * The e-mail arrives inside a UserJSON body; Void means the response body is ignored.
         */
        @POST("registrations/password_reset")
        Call<Void> resetPassword(
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("platform") String platform,
                @Body UserJSON userJSON
        );

        /**
         * The registration payload is the body; no Authorization header is declared.
         */
        @POST("registrations/sign_up")
        Call<UserJSON> signUp(
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("platform") String platform,
                @Body RegistrationsJSON registrationsJSON
        );

        // Feed

        @GET("feeds")
        Call<HYApiResponse> getFeed(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("records_per_page") Integer records_per_page,
                @Query("page") Integer page,
                @Query("feed_type") String mode
        );

        /**
         * The sync request goes as the body and the reply is parsed as HYApiSync.
         */
        @POST("syncs/device")
        Call<HYApiSync> sync(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiSyncRequest apiSyncRequest
        );

        /**
         * Parsed as UserJSON, like login, so a reload returns user data in the same model.
         */
        @POST("syncs/reload_data")
        Call<UserJSON> reloadData(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiSyncRequest apiSyncRequest
        );

        /**
         * Same headers and body type as sync, with a success message as the reply.
         */
        @POST("syncs/test_notifications")
        Call<HYApiSuccessMessage> testNotificiations(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiSyncRequest apiSyncRequest
        );

        /**
         * Expects the timesheet wrapped in HYApiRequestBody.
         */
        @POST("timesheets")
        Call<HYApiResponse> createTimesheet(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        /**
         * The id is the only parameter beyond headers; no body is sent.
         */
        @DELETE("timesheets/{id}")
        Call<HYApiResponse> deleteTimesheet(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        /**
         * The id goes in the path and the wrapped timesheet in the body.
         */
        @PUT("timesheets/{id}")
        Call<HYApiResponse> updateTimesheet(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body HYApiRequestBody apiRequestBody
        );

        @PUT("activities/{id}")
        Call<HYApiResponse> updateActivity(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body HYApiRequestBody apiRequestBody
        );

        @PUT("fields/{id}")
        Call<HYApiResponse> updateField(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body HYApiRequestBody apiRequestBody
        );

        @PUT("gps_notes/{id}")
        Call<HYApiResponse> updateGPSNote(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body HYApiRequestBody apiRequestBody
        );

        @PUT("machines/{id}")
        Call<HYApiResponse> updateMachine(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body HYApiRequestBody apiRequestBody
        );

        @PUT("clients/{id}")
        Call<HYApiResponse> updateClient(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body HYApiRequestBody apiRequestBody
        );

        @PUT("inventories/{id}")
        Call<HYApiResponse> updateInventory(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body HYApiRequestBody apiRequestBody
        );

        @PUT("inventory_items/{id}")
        Call<HYApiResponse> updateInventoryItems(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body HYApiRequestBody apiRequestBody
        );

        /**
         * This and the following create endpoints post the wrapper body to the collection path
         * with no id.
         */
        @POST("activities")
        Call<HYApiResponse> createActivity(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        @POST("fields")
        Call<HYApiResponse> createField(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        @POST("clients")
        Call<HYApiResponse> createClient(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        @POST("machines")
        Call<HYApiResponse> createMachine(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        /**
         * Both scheduleTask and postObject's tasks case post here.
         */
        @POST("tasks")
        Call<HYApiResponse> createTask(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        /**
         * A null mode omits the query; updateTaskStatus passes status_update.
         */
        @PUT("tasks/{id}")
        Call<HYApiResponse> updateTask(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Query("mode") String mode,
                @Body HYApiRequestBody apiRequestBody
        );

        @POST("gps_notes")
        Call<HYApiResponse> createGPSNote(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        @POST("machine_log_items")
        Call<HYApiResponse> createMachineLogItem(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        @PUT("machine_log_items/{id}")
        Call<HYApiResponse> updateMachineLogItem(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body HYApiRequestBody apiRequestBody
        );

        @POST("inventories")
        Call<HYApiResponse> createInventory(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        @POST("inventory_items")
        Call<HYApiResponse> createInventoryItems(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        /**
         * The trailing slash is part of the resolved path, giving api/common/units/ under the base
         * URL.
         */
        @PUT("units/")
        Call<HYApiResponse> updateUnits(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        /**
         * Same trailing-slash form as units/.
         */
        @PUT("settings/")
        Call<HYApiResponse> updateSettings(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        /**
         * PUT to users/ with no id in the path.
         */
        @PUT("users/")
        Call<HYApiResponse> updateUser(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body HYApiRequestBody apiRequestBody
        );

        /**
         * Unlike most index calls, this one has a status filter and returns a dedicated
         * HYTeamMembersResponse.
         */
        @GET("team_members")
        Call<HYTeamMembersResponse> getTeamMembers(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("page") Integer page,
                @Query("records_per_page") Integer records_per_page,
                @Query("search") String search,
                @Query("id") Integer id,
                @Query("status") String status);

        /**
         * Takes a TeamJSON body directly instead of the wrapper.
         */
        @POST("invitations")
        Call<HYInvitationsResponse> postTeamInvitation(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body TeamJSON teamJSON
        );

        /**
         * Same body type and reply type as postTeamInvitation.
         */
        @POST("invitations/resend")
        Call<HYInvitationsResponse> postResendTeamInvitation(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Body TeamJSON teamJSON
        );

        /**
         * TeamJSON body, id in the path, reply parsed as HYApiResponse.
         */
        @PUT("team_members/{id}")
        Call<HYApiResponse> putTeamMembers(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id,
                @Body TeamJSON teamJSON
        );

        /**
         * Filters by date range and team_member_id; no status or mode query.
         */
        @GET("timesheets")
        Call<HYApiResponse> getTimesheets(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("page") Integer page,
                @Query("records_per_page") Integer records_per_page,
                @Query("search") String search,
                @Query("id") Integer id,
                @Query("date_from") String date_from,
                @Query("date_to") String date_to,
                @Query("team_member_id") Integer team_member_id);


        /**
         * getTasks, getTasksInProgress and getTasksFeed all hit GET tasks; they differ in the
         * response type Gson parses into and in whether timesheet_id is declared.
         */
        @GET("tasks")
        Call<HYApiResponse> getTasks(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("page") Integer page,
                @Query("records_per_page") Integer records_per_page,
                @Query("search") String search,
                @Query("id") Integer id,
                @Query("date_from") String date_from,
                @Query("date_to") String date_to,
                @Query("status") String status,
                @Query("team_member_id") Integer team_member_id,
                @Query("activity_id") Integer activity_id,
                @Query("client_id") Integer client_id,
                @Query("field_id") Integer field_id,
                @Query("machine_id") Integer machine_id,
                @Query("timesheet_id") Integer timesheet_id,
                @Query("mode") String mode
        );

        /**
         * Declares no timesheet_id query, so that filter can never be sent through this method.
         */
        @GET("tasks")
        Call<HYInProgressTasksResponse> getTasksInProgress(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("page") Integer page,
                @Query("records_per_page") Integer records_per_page,
                @Query("search") String search,
                @Query("id") Integer id,
                @Query("date_from") String date_from,
                @Query("date_to") String date_to,
                @Query("status") String status,
                @Query("team_member_id") Integer team_member_id,
                @Query("activity_id") Integer activity_id,
                @Query("client_id") Integer client_id,
                @Query("field_id") Integer field_id,
                @Query("machine_id") Integer machine_id,
                @Query("mode") String mode);

        /**
         * Same query names as getTasks, parsed into TaskFeedResponse.
         */
        @GET("tasks")
        Call<TaskFeedResponse> getTasksFeed(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("page") Integer page,
                @Query("records_per_page") Integer records_per_page,
                @Query("search") String search,
                @Query("id") Integer id,
                @Query("date_from") String date_from,
                @Query("date_to") String date_to,
                @Query("status") String status,
                @Query("team_member_id") Integer team_member_id,
                @Query("activity_id") Integer activity_id,
                @Query("client_id") Integer client_id,
                @Query("field_id") Integer field_id,
                @Query("machine_id") Integer machine_id,
                @Query("timesheet_id") Integer timesheet_id,
                @Query("mode") String mode
        );

        /**
         * Declares status and team_member_id but no mode.
         */
        @GET("machine_log_items")
        Call<HYApiResponse> getMachineLogItems(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("page") Integer page,
                @Query("records_per_page") Integer records_per_page,
                @Query("search") String search,
                @Query("id") Integer id,
                @Query("date_from") String date_from,
                @Query("date_to") String date_to,
                @Query("status") String status,
                @Query("team_member_id") Integer team_member_id
        );

        /**
         * Has a team_member_id query, which getObjects always passes as null.
         */
        @GET("inventories")
        Call<HYApiResponse> getInventory(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("page") Integer page,
                @Query("records_per_page") Integer records_per_page,
                @Query("search") String search,
                @Query("id") Integer id,
                @Query("date_from") String date_from,
                @Query("date_to") String date_to,
                @Query("team_member_id") Integer team_member_id
        );

        /**
         * Adds inventory_id and mode to the inventory filters.
         */
        @GET("inventory_items")
        Call<HYApiResponse> getInventoryItems(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("page") Integer page,
                @Query("records_per_page") Integer records_per_page,
                @Query("search") String search,
                @Query("id") Integer id,
                @Query("date_from") String date_from,
                @Query("date_to") String date_to,
                @Query("inventory_id") Integer inventory_id,
                @Query("team_member_id") Integer team_member_id,
                @Query("mode") String mode
        );

        // DELETE

        @DELETE("activities/{id}")
        Call<HYApiResponse> deleteActivity(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        /**
         * This and the following deletes send only headers and the path id, with no body.
         */
        @DELETE("gps_notes/{id}")
        Call<HYApiResponse> deleteGPSNote(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        @DELETE("machine_log_items/{id}")
        Call<HYApiResponse> deleteMachineLogItem(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        @DELETE("machines/{id}")
        Call<HYApiResponse> deleteMachine(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        @DELETE("tasks/{id}")
        Call<HYApiResponse> deleteTask(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        @DELETE("fields/{id}")
        Call<HYApiResponse> deleteField(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        @DELETE("clients/{id}")
        Call<HYApiResponse> deleteClient(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        @DELETE("inventories/{id}")
        Call<HYApiResponse> deleteInventory(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        @DELETE("inventory_items/{id}")
        Call<HYApiResponse> deleteInventoryItems(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Path("id") Integer id
        );

        // GET

        @GET("activities")
        Call<HYApiResponse> getActivities(
                @Header("Authorization") String auth,
                @Query("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Query("userid") Integer userID,
                @Query("platform") String platform,
                @Query("search") String search,
                @Query("id") Integer id
        );

        /**
         * Machines, clients, fields and gps_notes filter only by search and id, and send every
         * metadata value as a header.
         */
        @GET("machines")
        Call<HYApiResponse> getMachines(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("search") String search,
                @Query("id") Integer id
        );

        /**
         * Same parameter set as getMachines.
         */
        @GET("clients")
        Call<HYApiResponse> getClients(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("search") String search,
                @Query("id") Integer id
        );

        /**
         * Same parameter set as getMachines.
         */
        @GET("fields")
        Call<HYApiResponse> getFields(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("search") String search,
                @Query("id") Integer id
        );

        /**
         * Same parameter set as getMachines; null search or id values are left out of the query.
         */
        @GET("gps_notes")
        Call<HYApiResponse> getGPSNotes(
                @Header("Authorization") String auth,
                @Header("appversion") String app_version,
                @Header("apiversion") String api_version,
                @Header("userid") Integer userID,
                @Header("platform") String platform,
                @Query("search") String search,
                @Query("id") Integer id
        );
    }
}
