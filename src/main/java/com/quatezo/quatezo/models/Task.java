/*
 * Stores a job task as a Realm object, keyed by a locally generated UUID, that links to an
 * activity, a client, fields, machines, an assignee and photos. fromJSON copies scalar attributes
 * from a TaskJSON and makes sure the local key exists. The relationship lists are read by helpers
 * that collect de-duplicated local UUID arrays, sum field areas into one unit, and build display
 * strings for headers, field names, assignee and due date. getJob goes the other way, querying the
 * default Realm for the Job whose task link points at this task's local key. The logging helpers
 * print both identifiers and the relationship counts.
 */
package com.quatezo.quatezo.models;

import android.content.Context;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashSet;
import java.util.UUID;

import timber.log.Timber;

/**
 * Two identities coexist: uuidLocal is the Realm primary key created on the device, while id comes
 * from JSON and may be null.
 */
public class Task extends RealmObject {

    /**
     * Filled by the no-argument setUuidLocal() only when null, so repeated imports keep the same
     * key; setUuidLocal(String) can still overwrite it.
     */
    @PrimaryKey
    private String uuidLocal;
    private Integer id;
    private Activity activity;
    private Client client;
    private String number;
    private String status;
    private String searchString;
    private Integer priority;
    private String referenceID;
    private String scheduledTime;
    private Field field;

    /**
     * Both dates are kept as raw strings; only dueDate is formatted, through HYDateTime in
     * getDueDateDisplay.
     */
    private String date;
    private String dueDate;

    /**
     * vehicle is a single machine that logRelationships reports, while allVehicles and
     * allImplements are the lists that the UUID helpers read.
     */
    private Machine vehicle;
    private Machine implement;
    private RealmList<Machine> allImplements;
    private RealmList<Machine> allVehicles;

    private String startTime;

    private String route;

    private String duplicateTimestampCheck;

    /**
     * Last known position, speed and time are stored as strings exactly as given to their setters,
     * with no parsing.
     */
    private String lastLatitude;
    private String lastLongitude;
    private String lastTimestamp;
    private String lastSpeed;

    /**
     * Nullable in storage; getNonScheduled turns null into false.
     */
    private Boolean isNonScheduled;

    private Boolean completed;
    private String notes;
    private TeamMember assignedTo;

    private RealmList<Field> fields;
    private RealmList<Photo> photos;

    /**
     * jobID ends up as one of three texts: the placeholder for no job, the job's numeric id, or
     * the marker for a job whose id is still null. Each call to getJob runs a Realm query.
     */
    public void logIdAndJobId() {
        String jobUuidLocal = null;
        String jobID = "no job";
        if( getJob() != null){
            jobUuidLocal = getJob().getUuidLocal();
            Integer jobRailsId = getJob().getId();
            if(jobRailsId != null){
                jobID = String.valueOf(jobRailsId);
            } else {
                jobID = "has job but id == null";
            }
        }
        Timber.d("logIdAndJobId Rails task: %s job: %s", getId(), jobID);
        Timber.d("logIdAndJobId Local task: %s job: %s", getUuidLocal(), jobUuidLocal);
    }

    /**
     * After this call, id always equals json.getId(), even when that is null, because the
     * unconditional setId below replaces whatever the guarded one set.
     */
    public void fromJSON(TaskJSON json) {
        
        if(getId() == null) {
            setId(json.getId());
        }

        // Creates the primary key only if it is missing, so a task that already exists keeps its
        // key; the second call further down finds it set and changes nothing.
        setUuidLocal();

        //ids
        setId(json.getId());

        // attributes
        setStatus(json.getStatus());
        setPriority(json.getPriority());
        setDueDate(json.getDue_date());
        setScheduledTime(json.getScheduled_time());
        setReferenceID(json.getReference_id());
        setNotes(json.getNotes());
        setDuplicateTimestampCheck(json.getDuplicate_timestamp_check());

        setUuidLocal();

        // searchString has no setter, so this assignment is the only place the shown code writes
        // it.
        this.searchString = json.generateSearchString();
        // Relationships, completion, date and location fields are not touched here and keep their
        // previous values.
        setNumber(json.getNumber());
    }

    /**
     * Builds a tag of whichever identifiers are set; for example id 12 and key "k" give " (
     * railsId:12 localId:k)", and both null give " ()".
     */
    public String logIds(){
        String logString = " (";

        if (getId() != null) {
            logString = logString + " railsId:" + getId();
        }

        if (getUuidLocal() != null) {
            logString = logString + " localId:";
            logString = logString + getUuidLocal();
        }

        logString = logString + ")";

        return logString;
    }

    /**
     * For the list relationships only the size is logged, and a null list prints the same "0" as
     * an empty one.
     */
    public void logRelationships() {

        Timber.d("Task Relationships %s", logIds());

        if (getActivity() != null) {
            Timber.d("Activity %s", getActivity().logIds());
        } else {
            Timber.d("Activity null");
        }
        
        if (getClient() != null) {
            Timber.d("Client %s", getClient().logIds());
        } else {
            Timber.d("Client null");
        }
        
        if (getVehicle() != null) {
            Timber.d("Vehicle %s", getVehicle().logIds());
        } else {
            Timber.d("Vehicle null");
        }
        
        if (getAllImplements() != null) {
            Timber.d("Implements %s", getAllImplements().size());
        } else {
            Timber.d("Implements 0");
        }
        
        if (getFields() != null) {
            Timber.d("Fields %s", getFields().size());
        } else {
            Timber.d("Fields 0");
        }
        
        if (getPhotos() != null) {
            Timber.d("Photos %s", getPhotos().size());
        } else {
            Timber.d("Photos 0");
        }
    }

    /**
     * Uses the default Realm instance, so a default configuration must exist. Returns the first
     * Job whose task.uuidLocal matches this task, or null when none does.
     */
    public Job getJob(){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Job.class).equalTo("task.uuidLocal", getUuidLocal()).findFirst();

    }

    // Getters and Setters
    public RealmList<Machine> getAllImplements() {
        return allImplements;
    }

    public void setAllImplements(RealmList<Machine> allImplements) {
        this.allImplements = allImplements;
    }

    public String getSearchString() {
        return searchString;
    }

    public RealmList<Field> getFields() {
        return fields;
    }

    /**
     * The HashSet drops duplicate keys and does not keep list order; null entries are skipped.
     * Returns null when the list is null and an empty array when it is empty. For example, fields
     * A, B, A give two keys in any order.
     */
    public String[] getFieldsUUIDs() {
        HashSet<String> fieldUuids = new HashSet<>();
        RealmList<Field> allFields = getFields();
        if ((getFields() != null)) {
            for (int i = 0; i < allFields.size(); i++) {
                Field field = allFields.get(i);
                if (field != null) {
                    fieldUuids.add(field.getUuidLocal());
                }
            }
            int len = fieldUuids.size();
            return fieldUuids.toArray(new String[len]);

        } else {
            return null;
        }
    }

    /**
     * Looks only at the first field; both centre coordinates must be non-null, and an empty or
     * null list gives false.
     */
    public boolean doesFieldsHaveEnoughInformationForDirections() {
        if (getFields() != null && getFields().size() > 0) {
            Field first = getFields().first();
            if (first.getCenterLatitude() != null && first.getCenterLongitude() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first field's centre latitude as a string, or null when there are no fields.
     */
    public String getFirstFieldCenterLatitude(){
        if (getFields() != null && getFields().size() > 0) {
            return getFields().first().getCenterLatitude();
        } else {
            return null;
        }
    }
    /**
     * Same check as the latitude getter, returning the first field's centre longitude.
     */
    public String getFirstFieldCenterLongitude(){
        if (getFields() != null && getFields().size() > 0) {
            return getFields().first().getCenterLongitude();
        } else {
            return null;
        }
    }

    public void setFields(RealmList<Field> fields) {
        this.fields = fields;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    /**
     * Generates a random UUID only when no key is set; calling it again does nothing.
     */
    public void setUuidLocal(){
        if(getUuidLocal() == null) {
            this.uuidLocal = UUID.randomUUID().toString();
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getLastLatitude() {
        return lastLatitude;
    }

    public void setLastLatitude(String lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

    public String getLastLongitude() {
        return lastLongitude;
    }

    public void setLastLongitude(String lastLongitude) {
        this.lastLongitude = lastLongitude;
    }

    public String getLastSpeed() {
        return lastSpeed;
    }

    public void setLastSpeed(String lastSpeed) {
        this.lastSpeed = lastSpeed;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    /**
     * Never returns null; a missing note becomes the empty string, so callers can append it
     * directly.
     */
    public String getNotes() {
        if (notes != null) {
            return notes;
        } else {
            return "";
        }
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TeamMember getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(TeamMember assignedTo) {
        this.assignedTo = assignedTo;
    }

    public Machine getVehicle() {
        return vehicle;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the activity's subtype, or null when there is no activity or no subtype.
     */
    public String getActivityName() {
        if (getActivity() != null && getActivity().getSubtype() != null) {
            return getActivity().getSubtype();
        } else {
            return null;
        }
    }

    public String getClientName(){
        if (getClient() != null && getClient().getBusinessName() != null) {
            return getClient().getBusinessName();
        } else {
            return null;
        }
    }

    /**
     * The unit of the first field that has both an area and a unit becomes the unit of the total.
     * Each such field's area is parsed with Double.valueOf, which throws NumberFormatException on
     * non-numeric text, converted into that unit, and added. Fields missing either value are
     * logged and skipped. For example, areas 1.5 U and 2.25 U give "3.75 U" with includeUnit and
     * "3.75" without. If no field qualifies, the result is null.
     */
    public String getFieldsAreaString(boolean includeUnit) {
        Timber.d("getFieldsArea: taskId: %s", logIds());
        double total = 0.0;

        String unit = null;
        String areaString = "";

        RealmList<Field> allFields = getFields();

        if ((allFields != null)) {
            for (int i = 0; i < allFields.size(); i++) {
                Field field = allFields.get(i);
                if (field.getArea() != null && field.getAreaUnit() != null) {

                    String localUnitString = field.getAreaUnit();
                    String localArea = field.getArea();

                    if (unit == null) {
                        unit = localUnitString;
                    }

                    HYUnitsUtilities.AreaUnit localUnit = HYUnitsUtilities.unitForString(localUnitString);
                    HYUnitsUtilities.AreaUnit totalUnit = HYUnitsUtilities.unitForString(unit);

                    // A null conversion result is left out of the sum instead of failing.
                    Double convertedAreaValue = HYUnitsUtilities.convertArea(Double.valueOf(localArea), localUnit, totalUnit);

                    if (convertedAreaValue != null) {
                        total = total + convertedAreaValue;
                    }
                } else {
                    Timber.e("f.getArea() %s f.getAreaUnit() %s", field.getArea(), field.getAreaUnit());
                }
            }
        }

        // A total of zero leaves the number empty, so with a unit present the result is just " "
        // plus the unit. String.format uses the default locale, so the decimal separator may be a
        // comma.
        if (total > 0) {
            areaString = String.format("%.2f", total);
        }

        // compute final results
        if (unit != null) {
            if (includeUnit) {
                areaString = areaString + " " + unit;
                return areaString;

            } else {
                Timber.d("getFieldsAreaString %s", areaString);
                return areaString;
            }
        } else {
            return null;
        }
    }

    /**
     * Lists each field as its name followed by " (area unit)" when both are present, using the raw
     * stored area with no conversion. Returns null for a null list and "" for an empty one.
     */
    public String getFieldNamesForTask() {
        Timber.d("getFieldNamesForTask: taskId: %s", logIds());

        String areaString = "";

        RealmList<Field> allFields = getFields();

        if ((allFields != null)) {

            Timber.d("getFieldNamesForTask: fields.size=%s",allFields.size());

            for (int i = 0; i < allFields.size(); i++) {
                Field field = allFields.get(i);
                // new lines
                if(!areaString.equals("")) {
                    // The separator is added only once text exists, so a leading field with no
                    // name and no area adds nothing and the next entry gets no break.
                    areaString = areaString + " \n";
                }
                // field name
                if(field.getName() != null) {
                    areaString = areaString + field.getName();
                }
                // area
                if (field.getArea() != null && field.getAreaUnit() != null) {
                    areaString += " (";
                    areaString += field.getArea();
                    areaString += " ";
                    areaString += field.getAreaUnit();
                    areaString += ")";
                } else {
                    Timber.e("f.getArea() %s f.getAreaUnit() %s", field.getArea(), field.getAreaUnit());
                }
            }
        } else {
            Timber.d("getFieldNamesForTask: fields == null");
            return null;
        }

        return areaString;
    }

    /**
     * Combines "#number" with the activity name, separated by a space only when a number exists.
     * For example, number 42 and subtype S give "#42 S". Without an activity name, a space and the
     * no_activity resource text are always appended, so a task with no number starts with a space.
     */
    public String getHeader(Context context){
        String header = "";

        // task number
        if (getNumber() != null) {
            header = "#" + getNumber();
        } else {
            header = "";
        }

        // activity subtype
        if (getActivityName() != null) {

            if (header.equals("")) {
                header += getActivityName();
            } else {
                header += " ";
                header += getActivityName();
            }
        } else {
            header += " ";
            header += context.getResources().getString(R.string.no_activity);
        }

        return header;
    }

    /**
     * A missing assignee gives the literal "Unassigned", but an assignee whose full name is null
     * gives null, so callers must handle both.
     */
    public String getAssignedToName() {
        if (getAssignedTo() != null) {
            if (getAssignedTo().getFullName() != null) {
                return getAssignedTo().getFullName();
            } else {
                return null;
            }
        } else {
            return "Unassigned";
        }
    }

    /**
     * Returns "" when dueDate is null or empty. Otherwise the formatted date is followed by a
     * space and the raw scheduled time when one is set.
     */
    public String getDueDateDisplay() {
        String dueDate = "";

        if (getDueDate() != null && !getDueDate().isEmpty()) {
            dueDate = HYDateTime.displayDateWithWordsWithDayOfWeek(getDueDate());
            if (getScheduledTime() != null) {
                dueDate = dueDate + " " + getScheduledTime();
            }
        }

        return dueDate;
    }

    public RealmList<Machine> getAllVehicles() {
        return allVehicles;
    }

    /**
     * Uses the same de-duplicating pattern as getFieldsUUIDs: null list gives null, empty list
     * gives an empty array, and order is not kept.
     */
    public String[] getAllVehiclesUUIDs() {
        HashSet<String> vehicleUUIDs = new HashSet<>();
        RealmList<Machine> allMachines = getAllVehicles();
        if ((allMachines != null)) {
            for (int i = 0; i < allMachines.size(); i++) {
                Machine machine = allMachines.get(i);
                if (machine != null) {
                    vehicleUUIDs.add(machine.getUuidLocal());
                }
            }
            int len = vehicleUUIDs.size();
            return vehicleUUIDs.toArray(new String[len]);
        } else {
            return null;
        }
    }

    /**
     * Collects implement keys the same way, skipping null machines.
     */
    public String[] getAllImplementsUUIDs() {
        HashSet<String> implementUUIDs = new HashSet<>();
        RealmList<Machine> allMachines = getAllImplements();
        if ((allMachines != null)) {
            for (int i = 0; i < allMachines.size(); i++) {
                Machine machine = allMachines.get(i);
                if (machine != null) {
                    implementUUIDs.add(machine.getUuidLocal());
                }
            }
            int len = implementUUIDs.size();
            return implementUUIDs.toArray(new String[len]);
        } else {
            return null;
        }
    }

    public void setAllVehicles(RealmList<Machine> allVehicles) {
        this.allVehicles = allVehicles;
    }

    /**
     * Unlike the no-argument version, this replaces the key unconditionally, including with null.
     */
    public void setUuidLocal(String uuidLocal) {
        this.uuidLocal = uuidLocal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    /**
     * Maps a stored null to false, so callers never have to unbox a null.
     */
    public Boolean getNonScheduled() {
        if (isNonScheduled != null){
            return isNonScheduled;
        } else {
            return false;
        }
    }

    public void setNonScheduled(Boolean nonScheduled) {
        isNonScheduled = nonScheduled;
    }

    public RealmList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(RealmList<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Collects photo keys with the same HashSet rules: null entries skipped, duplicates merged,
     * null returned for a null list.
     */
    public String[] getAllPhotoUUIDs() {
        HashSet<String> photoUUIDs = new HashSet<>();
        RealmList<Photo> allPhotos = getPhotos();
        if ((allPhotos != null)) {
            for (int i = 0; i < allPhotos.size(); i++) {
                Photo photo = allPhotos.get(i);
                if (photo != null) {
                    photoUUIDs.add(photo.getUuidLocal());
                }
            }
            int len = photoUUIDs.size();
            return photoUUIDs.toArray(new String[len]);

        } else {
            return null;
        }
    }
}
