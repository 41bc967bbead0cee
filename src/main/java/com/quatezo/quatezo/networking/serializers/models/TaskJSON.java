/*
 * Turns a locally stored Task and its related records into a Gson request body, and offers display
 * helpers that read the same fields. fromRealm copies the scalar values first, then passes each
 * relation to a set*ForAPICall helper. The helpers send a related record that already has a server
 * id as a bare id, and one without an id as a nested JSON object. The same instance can also be
 * filled by Gson from a response, and the display helpers read the nested objects either way.
 * Instances are mutable and none of their methods synchronise.
 */
package com.quatezo.quatezo.networking.serializers.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Photo;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.TeamMember;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TaskJSON {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("priority")
    private Integer priority;
    @Expose
    @SerializedName("due_date")
    private String due_date;
    @Expose
    @SerializedName("scheduled_time")
    private String scheduled_time;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("notes")
    private String notes;
    @Expose
    @SerializedName("field_ids")
    private List<Integer> field_ids;
    @Expose
    @SerializedName("implement_ids")
    private List<Integer> implement_ids;
    @Expose
    @SerializedName("activity_id")
    private Integer activity_id;
    @Expose
    @SerializedName("client_id")
    private Integer client_id;
    /**
     * Set by setVehicleForAPICall, or by setVehiclesIDsForAPICall to the first id in vehicle_ids.
     */
    @Expose
    @SerializedName("vehicle_id")
    private Integer vehicle_id;
    @Expose
    @SerializedName("vehicle_ids")
    private List<Integer> vehicle_ids;
    @Expose
    @SerializedName("team_member_id")
    private Integer team_member_id;
    @Expose
    @SerializedName("reference_id")
    private String reference_id;
    /**
     * Copied unchanged from the stored task by fromRealm; nothing in this class reads it.
     */
    @Expose
    @SerializedName("duplicate_timestamp_check")
    private String duplicate_timestamp_check;
    @Expose
    @SerializedName("activity")
    private ActivityJSON activity;
    @Expose
    @SerializedName("client")
    private ClientJSON client;
    @Expose
    @SerializedName("vehicle")
    private MachineJSON vehicle;
    /**
     * fromRealm never fills this, because setTeamMemberForAPICall sets only team_member_id. It
     * therefore holds a value only after Gson deserialisation or setTeam_member, and
     * generateSearchString depends on that.
     */
    @Expose
    @SerializedName("team_member")
    private TeamJSON team_member;
    /**
     * The JSON key "vehicles" maps here. setVehiclesForAPICall puts only vehicles without a server
     * id in this list, while vehicles that have an id go to vehicle_ids.
     */
    @Expose
    @SerializedName("vehicles")
    private List<MachineJSON> all_vehicles;
    /**
     * Holds only implements without a server id; implements that have one go to implement_ids.
     */
    @Expose
    @SerializedName("implements")
    private List<MachineJSON> all_implements;
    /**
     * setFieldsForAPICall replaces this only when at least one field lacks a server id, so it can
     * keep an earlier value.
     */
    @Expose
    @SerializedName("fields")
    private List<FieldJSON> fields;
    /**
     * Filled only when fromRealm is called with attachJob true and the task has a job.
     */
    @Expose
    @SerializedName("job")
    private JobJSON job;
    @Expose
    @SerializedName("photos")
    private List<PhotoJSON> photos;
    @Expose
    @SerializedName("map_url")
    private String map_url;
    @Expose
    @SerializedName("last_latitude")
    private String last_latitude;
    @Expose
    @SerializedName("last_longitude")
    private String last_longitude;
    @Expose
    @SerializedName("last_timestamp")
    private String last_timestamp;
    @Expose
    @SerializedName("start_time")
    private String start_time;
    @Expose
    @SerializedName("last_speed")
    private String last_speed;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * Filled from the task's getRoute() value.
     */
    @Expose
    @SerializedName("in_progress_route")
    private String in_progress_route;

    /**
     * attachJob is unboxed by the if, so it must not be null. Each relation helper assigns its id
     * field only when it finds ids, so fields a branch skips keep whatever the instance already
     * held.
     */
    public void fromRealm(Task taskRealm, Boolean attachJob){

        id = taskRealm.getId();
        status = taskRealm.getStatus();
        priority = taskRealm.getPriority();
        due_date = taskRealm.getDueDate();
        scheduled_time = taskRealm.getScheduledTime();
        duplicate_timestamp_check = taskRealm.getDuplicateTimestampCheck();
        reference_id = taskRealm.getReferenceID();
        last_latitude = taskRealm.getLastLatitude();
        last_longitude = taskRealm.getLastLongitude();
        last_timestamp = taskRealm.getLastTimestamp();
        start_time = taskRealm.getStartTime();
        last_speed = taskRealm.getLastSpeed();
        notes = taskRealm.getNotes();
        in_progress_route = taskRealm.getRoute();

        //JSONJob for Task and Job
        if (attachJob) {
            // A null job is only logged, so the job field stays as it was.
            Job jobRealm = taskRealm.getJob();
            if (jobRealm != null) {
                JobJSON jobJSON = new JobJSON();
                jobJSON.fromRealm(taskRealm.getJob());
                setJob(jobJSON);
                Timber.d("Linking Jobs %s to task %s", jobRealm.getUuidLocal(), logIds());
            }
            else{
                Timber.d("No job for task %s", logIds());
            }
        }

        //Client
        setClientForAPICall(taskRealm.getClient());
        //Activity
        setActivityForAPICall(taskRealm.getActivity());
        //Vehicle
        setVehiclesForAPICall(taskRealm.getAllVehicles());
        // The two vehicle helpers split the same list: vehicles without an id become objects, and
        // vehicles with an id become ids. Each vehicle therefore appears exactly once in the
        // request.
        setVehiclesIDsForAPICall(taskRealm.getAllVehicles());
        //Fields
        setFieldIDsForAPICall(taskRealm.getFields());
        // setFieldsForAPICall also calls setFieldIDsForAPICall with only the fields that have ids,
        // which rebuilds the same field_ids as the call just before it.
        setFieldsForAPICall(taskRealm.getFields());
        //Implements
        setImplementsForAPICall(taskRealm.getAllImplements());
        // Implements follow the same split as vehicles, except that no single implement id is
        // derived.
        setImplementIDsForAPICall(taskRealm.getAllImplements());
        //Team Member
        setTeamMemberForAPICall(taskRealm.getAssignedTo());
        //Photos list sent to API
        setPhotosForAPICall(taskRealm.getPhotos());

    }

    public String generateSearchString (){
        /**
         * Build a search string from the task's assignee, dates, number,
         * reference, activity subtype and client business name.
         */
        String searchString = "";

        // Both getFullName() and getId() are dereferenced below, so a team member object from the
        // server must carry both. When it is the current user, a single space is prefixed before
        // the name.
        if (team_member != null) {
            String name = team_member.getFullName();
            Integer id = team_member.getId();
            // The member id is compared with the id returned by ObjectSearch.getCurrentUserID().
            Integer currentUserId = ObjectSearch.getCurrentUserID();
            if (!name.equals("")) {
                if (id.equals(currentUserId)){
                    searchString += " ";
                }
                searchString += name;
            }
            else {
                // An empty name is treated the same as having no team member.
                searchString += "Unassigned"; //ignore localization
            }
        }
        else {
            searchString += "Unassigned"; //ignore localization
        }

        // Dates, subtype and business name are added with a leading space, but number and
        // reference are added with a trailing space. For example, name "Ann", due date "D", number
        // "7" and subtype "Plough" give "Ann D7  Plough".
        if (due_date != null) {
            searchString += " ";
            searchString += due_date;
        }
        if (scheduled_time != null) {
            searchString += " ";
            searchString += scheduled_time;
        }
        if (number != null) {
            searchString += number;
            searchString += " ";
        }
        if (reference_id != null) {
            searchString += reference_id;
            searchString += " ";
        }
        // activity and client are set by fromRealm only for records without a server id, so for
        // tasks built that way these terms appear only for new records.
        if(activity != null){
            if (activity.getSubtype() != null){
                searchString += " ";
                searchString += activity.getSubtype();
            }
        }
        if(client != null){
            if (client.getBusinessName() != null){
                searchString += " ";
                searchString += client.getBusinessName();
            }
        }
        return searchString;
    }

    /**
     * Every photo is converted, whatever its id, and the list is always replaced. A null input
     * yields an empty list, not null.
     */
    public void setPhotosForAPICall(List<Photo> photosRealm){
        List<PhotoJSON> photosJSON = new ArrayList<>();
        if (photosRealm != null) {
            for (int i = 0; i < photosRealm.size(); i++) {
                PhotoJSON photoJSON = new PhotoJSON();
                photoJSON.fromRealm(photosRealm.get(i));
                photosJSON.add(photoJSON);
            }
        }
        photos = photosJSON;
    }

    /**
     * Fields without a server id become FieldJSON objects in fields. Fields with an id are passed
     * on so that only their ids are sent.
     */
    public void setFieldsForAPICall(List<Field> fieldsRealm) {
        List<FieldJSON> fieldsList = new ArrayList<>();
        List<Field> fieldsWithIds = new ArrayList<>();
        if (fieldsRealm != null) {
            for (int i = 0; i < fieldsRealm.size(); i++) {
                Field f = fieldsRealm.get(i);
                if (f.getId() == null) {
                    FieldJSON fieldAPI = new FieldJSON();
                    fieldAPI.fromRealm(f);
                    fieldsList.add(fieldAPI);
                    Timber.d("setFieldsForAPICall: Field does not have ID. Adding Field %s", f.logIds());
                }
                else {
                    fieldsWithIds.add(f);
                }
            }
            setFieldIDsForAPICall(fieldsWithIds);
        }
        else {
            Timber.d("setFieldsForAPICall: Fields Null");
        }

        // When every field has an id, fields is left untouched rather than cleared.
        if (fieldsList.size() > 0) {
            fields = fieldsList;
            // Logs the size of the whole input list, not the number of fields converted.
            Timber.d("setFieldsForAPICall: Fields.size() %s", fieldsRealm.size());
        }
    }

    /**
     * Collects only non-null ids, in list order. field_ids is assigned only when at least one id
     * exists, so an empty list is never set.
     */
    public void setFieldIDsForAPICall(List<Field> fieldsRealm) {
        List<Integer> fieldIDsList = new ArrayList<>();
        if (fieldsRealm != null) {
            for (int i = 0; i < fieldsRealm.size(); i++) {
                Field f = fieldsRealm.get(i);
                if (f.getId() != null) {
                    fieldIDsList.add(f.getId());
                    Timber.d("setFieldsForAPICall: Field has ID %s", f.logIds());
                }
            }
        }
        else {
            Timber.d("setFieldsForAPICall: Fields Null");
        }
        if (fieldIDsList.size() > 0) {
            Timber.d("setFieldsForAPICall: Fields.size() %s", fieldIDsList.size());
            field_ids = fieldIDsList;
        }
    }

    /**
     * A null activity leaves both activity_id and activity unchanged. Within one call only one of
     * the two is assigned.
     */
    public void setActivityForAPICall(Activity activityRealm){
        /**
         * If the activity has a server ID, only the ID is passed to the API.
         *
         * OR, if the activity doesn't have a server ID it's passed as
         * an object.
         */
        if (activityRealm != null) {
            if (activityRealm.getId() != null) {
                setActivity_id(activityRealm.getId());
                Timber.d("setActivityForAPICall: Setting activity_id %s", activityRealm.logIds());
            }
            else {
                ActivityJSON activityJSON = new ActivityJSON();
                activityJSON.fromRealm(activityRealm);
                setActivity(activityJSON);
                Timber.d("setActivityForAPICall: Setting activity object %s", activityRealm.logIds());
            }
        }
    }

    /**
     * Because the client object is set only for records without an id, client.getBusinessName() in
     * generateSearchString can be used only in that case or after deserialisation.
     */
    public void setClientForAPICall(Client clientRealm) {
        /**
         * If the client has a server ID, only the ID is passed to the API.
         *
         * OR, if the client doesn't have a server ID it's passed as
         * an object.
         */
        if (clientRealm != null) {
            if (clientRealm.getId() != null) {
                setClient_id(clientRealm.getId());
                Timber.d("setClientForAPICall: Setting client_id %s", clientRealm.logIds());
            }
            else {
                ClientJSON clientJSON = new ClientJSON();
                clientJSON.fromRealm(clientRealm);
                setClient(clientJSON);
                Timber.d("setClientForAPICall: Setting client object %s", clientRealm.logIds());
            }
        }
    }

    /**
     * Single-vehicle form of the id-or-object rule. fromRealm uses the list helpers instead and
     * does not call this.
     */
    public void setVehicleForAPICall(Machine machineRealm) {
        if (machineRealm != null) {
            if (machineRealm.getId() != null) {
                setVehicle_id(machineRealm.getId());
                Timber.d("setVehicleForAPICall: Setting vehicle_id %s", machineRealm.logIds());
            }
            else {
                MachineJSON machineJSON = new MachineJSON();
                machineJSON.fromRealm(machineRealm);
                setVehicle(machineJSON);
                Timber.d("setVehicleForAPICall: Setting vehicle object %s", machineRealm.logIds());
            }
        }
    }

    /**
     * Always replaces all_vehicles, with an empty list when the input is null or every vehicle has
     * an id. The log text reuses the implement wording.
     */
    public void setVehiclesForAPICall(List<Machine> vehiclesRealm) {
        List<MachineJSON> vehicleJSON = new ArrayList<>();
        if (vehiclesRealm != null) {
            for (int i = 0; i < vehiclesRealm.size(); i++) {
                Machine m = vehiclesRealm.get(i);
                if (m.getId() == null) {
                    MachineJSON machineJSON = new MachineJSON();
                    machineJSON.fromRealm(m);
                    vehicleJSON.add(machineJSON);
                    Timber.d("setImplementsForAPICall: Adding Implement ID %s", m.logIds());
                }
            }
        }
        else {
            Timber.d("setImplementsForAPICall: Implements Null");
        }
        all_vehicles = vehicleJSON;
    }

    /**
     * Collects vehicle ids in list order and also sets vehicle_id to the first one; for example,
     * ids [12, 5] give vehicle_id 12. Both fields are left unchanged when there are no ids.
     */
    private void setVehiclesIDsForAPICall(List<Machine> vehiclesRealm) {
        List<Integer> vehicleIDs = new ArrayList<>();
        if (vehiclesRealm != null) {
            for (int i = 0; i < vehiclesRealm.size(); i++) {
                Machine m = vehiclesRealm.get(i);
                if (m.getId() != null) {
                    vehicleIDs.add(m.getId());
                    Timber.d("setVehiclesIDsForAPICall: Vehicle has ID %s", m.logIds());
                }
            }
        }
        else {
            Timber.d("setVehiclesIDsForAPICall: Vehicle Null");
        }

        if (vehicleIDs.size() > 0) {
            vehicle_ids = vehicleIDs;
            vehicle_id = vehicleIDs.get(0);
        }
    }

    /**
     * Mirrors setVehiclesForAPICall for implements, always replacing all_implements with a list
     * that is possibly empty.
     */
    public void setImplementsForAPICall(List<Machine> implementsRealm) {
        List<MachineJSON> machineJSONList = new ArrayList<>();
        if (implementsRealm != null) {
            for (int i = 0; i < implementsRealm.size(); i++) {
                Machine m = implementsRealm.get(i);
                if (m.getId() == null) {
                    MachineJSON machineJSON = new MachineJSON();
                    machineJSON.fromRealm(m);
                    machineJSONList.add(machineJSON);
                    Timber.d("setImplementsForAPICall: Adding Implement ID %s", m.logIds());
                }
            }
        }
        else {
            Timber.d("setImplementsForAPICall: Implements Null");
        }
        all_implements = machineJSONList;
    }

    /**
     * Like setVehiclesIDsForAPICall, but with no single-id field; implement_ids is left unchanged
     * when no implement has an id.
     */
    private void setImplementIDsForAPICall(List<Machine> implementsRealm) {
        List<Integer> implementIDs = new ArrayList<>();
        if (implementsRealm != null) {
            for (int i = 0; i < implementsRealm.size(); i++) {
                Machine m = implementsRealm.get(i);
                if (m.getId() != null) {
                    implementIDs.add(m.getId());
                    Timber.d("setImplementIDsForAPICall: Implement has ID %s", m.logIds());
                }
            }
        }
        else {
            Timber.d("setImplementIDsForAPICall: Implements Null");
        }

        if (implementIDs.size() > 0) {
            implement_ids = implementIDs;
        }
    }

    /**
     * Sends only the member's id. A member without an id is skipped completely, and the
     * team_member object is never set here.
     */
    private void setTeamMemberForAPICall(TeamMember teamMember) {
        if (teamMember != null) {
            if (teamMember.getId() != null) {
                team_member_id = teamMember.getId();
            }
        }
    }

    /**
     * Returns "(42)" for id 42, or an empty string when the id is null, for use in log lines.
     */
    public String logIds(){
        String logString = "";
        if (getId() != null) {
            logString += "(" + getId().toString();
            logString += ")";
        }
        return logString;
    }

    public String getScheduled_time() {
        return scheduled_time;
    }

    public void setScheduled_time(String scheduled_time) {
        this.scheduled_time = scheduled_time;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public ActivityJSON getActivity() {
        return activity;
    }

    public void setActivity(ActivityJSON activity) {
        this.activity = activity;
    }

    public ClientJSON getClient() {
        return client;
    }

    public void setClient(ClientJSON client) {
        this.client = client;
    }

    public MachineJSON getVehicle() {
        return vehicle;
    }

    public void setVehicle(MachineJSON vehicle) {
        this.vehicle = vehicle;
    }

    public TeamJSON getTeam_member() {
        return team_member;
    }

    public void setTeam_member(TeamJSON team_member) {
        this.team_member = team_member;
    }

    public JobJSON getJob() {
        return job;
    }

    public void setJob(JobJSON job) {
        this.job = job;
    }

    public List<FieldJSON> getFields() {
        return fields;
    }

    public void setFields(List<FieldJSON> fields) {
        this.fields = fields;
    }

    public List<MachineJSON> getAll_implements() {
        return all_implements;
    }

    public void setAll_implements(List<MachineJSON> all_implements) {
        this.all_implements = all_implements;
    }

    public List<Integer> getField_ids() {
        return field_ids;
    }

    public void setField_ids(List<Integer> field_ids) {
        this.field_ids = field_ids;
    }

    public Integer getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Integer activity_id) {
        this.activity_id = activity_id;
    }

    public Integer getClient_id() {
        return client_id;
    }

    public void setClient_id(Integer client_id) {
        this.client_id = client_id;
    }

    public Integer getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(Integer vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public List<Integer> getVehicle_ids() {
        return vehicle_ids;
    }

    public List<Integer> getImplement_ids() {
        return implement_ids;
    }

    public void setImplement_ids(List<Integer> implement_ids) {
        this.implement_ids = implement_ids;
    }

    public Integer getTeam_member_id() {
        return team_member_id;
    }

    public void setTeam_member_id(Integer team_member_id) {
        this.team_member_id = team_member_id;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getDuplicate_timestamp_check() {
        return duplicate_timestamp_check;
    }

    public void setDuplicate_timestamp_check(String duplicate_timestamp_check) {
        this.duplicate_timestamp_check = duplicate_timestamp_check;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns null when fields is null and "" when it is empty. For fields A (10 ha), B and C the
     * result is "A (10 ha) | B | C": only the first entry gets its area.
     */
    public String getFieldNamesForTask() {
        Timber.d("getFieldNamesForTask: taskId: %s", this.logIds());
        List<FieldJSON> fieldsList = this.getFields();
        if (fieldsList != null) {
            Timber.d("getFieldNamesForTask: fields.size=%s", fieldsList.size());
            String fieldsString = "";
            for (int i = 0; i < fieldsList.size(); i++) {
                FieldJSON f = fieldsList.get(i);
                // The first-entry test checks whether the text is still empty, not i == 0. A
                // leading field with no name and no area makes the next field take the first-entry
                // format.
                if (fieldsString.equals("")) {
                    if (f.getName() != null) {
                        fieldsString += f.getName();
                    }
                    if (f.getArea() != null && f.getAreaUnit() != null) {
                        fieldsString += " (";
                        fieldsString += f.getArea();
                        fieldsString += " ";
                        fieldsString += f.getAreaUnit();
                        fieldsString += ")";
                    }
                }
                else {
                    if (f.getName() != null) {
                        fieldsString += " | ";
                        fieldsString += f.getName();
                    }
                }
            }
            return fieldsString;
        }
        else {
            Timber.d("getFieldNamesForTask: fields == null");
        }
        return null;
    }

    /**
     * Number 7 with subtype "Plough" gives "#7 Plough". When there is no activity the localised
     * no_activity string is appended. An activity with a null subtype leaves just "#7 ", or "".
     */
    public String getActivityTitleForDisplay(Context context) {
        String title = "";
        if (getNumber() != null) {
            title += "#";
            title += getNumber();
            title += " ";
        }
        if (getActivity() != null) {
            if (getActivity().getSubtype() != null) {
                title += getActivity().getSubtype();
            }
        }
        else {
            title += context.getString(R.string.no_activity);
        }
        return title;
    }

    /**
     * A job takes precedence: when job is set, due_date is ignored, and a null job date makes the
     * result null. Without a job, the due date is used, followed by scheduled_time when present.
     * Both dates go through HYDateTime.displayDateWithWordsWithDayOfWeek.
     */
    public String getDisplayDate(){
        String dateString = null;
        if (job != null) {
            if (job.getDate() != null) {
                dateString = "";
                dateString += HYDateTime.displayDateWithWordsWithDayOfWeek(job.getDate());
                // Appends the job's end time as given, with no formatting.
                if (job.getEnd_time() != null) {
                    dateString += " ";
                    dateString += job.getEnd_time();
                }
            }
        }
        else if (getDue_date() != null){
            dateString = "";
            dateString += HYDateTime.displayDateWithWordsWithDayOfWeek(getDue_date());
            if (getScheduled_time() != null) {
                dateString += " ";
                dateString += getScheduled_time();
            }
        }
        return dateString;
    }

    public List<MachineJSON> getAll_vehicles() {
        return all_vehicles;
    }

    public void setAll_vehicles(List<MachineJSON> all_vehicles) {
        this.all_vehicles = all_vehicles;
    }

    public String getMap_url() {
        return map_url;
    }

    public void setMap_url(String map_url) {
        this.map_url = map_url;
    }

    public String getLast_latitude() {
        return last_latitude;
    }

    /**
     * Same plain assignment as the other setters, though the parameter name differs.
     */
    public void setLast_latitude(String last_latitude_received) {
        last_latitude = last_latitude_received;
    }

    public String getLast_longitude() {
        return last_longitude;
    }

    public void setLast_longitude(String last_longitude) {
        this.last_longitude = last_longitude;
    }

    public String getLast_timestamp() {
        return last_timestamp;
    }

    public void setLast_timestamp(String last_timestamp) {
        this.last_timestamp = last_timestamp;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getLast_speed() {
        return last_speed;
    }

    public void setLast_speed(String last_speed) {
        this.last_speed = last_speed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    //Method to return the area of a task's fields formatted to two decimal places.
    public String getFieldsAreaString(boolean includeUnit) {
        // Sums the area of every field that has both an area and a unit, converted into the unit
        // of the first such field. Each area string must parse as a double, or Double.valueOf
        // throws NumberFormatException.
        Timber.d("getFieldsArea: taskId: %s", this.logIds());
        List<FieldJSON> fieldsList = this.getFields();
        Double area = 0.0;
        String unit = null;
        if (fieldsList != null) {
            for (int i = 0; i < fieldsList.size(); i++) {
                FieldJSON f = fieldsList.get(i);
                if (f.getArea() != null && f.getAreaUnit() != null) {
                    String tempArea = f.getArea();
                    String tempUnit = f.getAreaUnit();
                    // The first usable field fixes the target unit, so the input order decides the
                    // unit of the result.
                    if (unit == null) {
                        unit = tempUnit;
                    }
                    HYUnitsUtilities.AreaUnit fromUnit = HYUnitsUtilities.unitForString(tempUnit);
                    HYUnitsUtilities.AreaUnit toUnit = HYUnitsUtilities.unitForString(unit);
                    // Conversions that return null are skipped, not counted as zero. For example,
                    // 1.5 ha plus 2 ha gives 3.5.
                    Double newArea = HYUnitsUtilities.convertArea(Double.valueOf(tempArea), fromUnit, toUnit);
                    if (newArea != null) {
                        area += newArea;
                    }
                }
                else {
                    // Fields missing an area or a unit are only logged and add nothing to the
                    // total.
                    Timber.e("f.getArea() %s f.getAreaUnit() %s", f.getArea(), f.getAreaUnit());
                }
            }
        }
        String areaString = "";
        // A zero total leaves the number empty, so the result can be "" or just " ha".
        // String.format uses the default locale, so the decimal separator can vary; 3.5 becomes
        // "3.50".
        if (area > 0) {
            areaString = String.format("%.2f",area);
        }

        if (unit != null) {
            if (includeUnit) {
                areaString += " ";
                areaString += unit;
                return areaString;
            }
            else {
                Timber.d("getFieldsAreaString %s", areaString);
                return areaString;
            }
        }
        // Reached only when no field had both an area and a unit, including when fields is null.
        return null;
    }

    /**
     * After fromRealm this is never null; after deserialisation it is null if the "photos" key was
     * absent.
     */
    public List<PhotoJSON> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoJSON> photos) {
        this.photos = photos;
    }

}
