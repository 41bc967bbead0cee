/*
 * Stores one job record as a Realm-persisted object: timing, location, area, fuel, load, weather
 * and billing values, held mostly as strings, plus links to a client, activity, task, inventory
 * item, field and machines. Callers fill it through the plain setters or through fromJSON, which
 * first gives the object a local UUID primary key and then copies a handful of values from a
 * JobJSON. The local UUID is created at most once per instance, so calling setUuidLocal or
 * fromJSON again keeps the same key. getFieldsUUIDs turns the linked field list into a
 * deduplicated array of those fields' local UUIDs.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.networking.serializers.models.JobJSON;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashSet;
import java.util.UUID;

import timber.log.Timber;

public class Job extends RealmObject {
    /**
     * Realm needs a public no-argument constructor to create and proxy managed instances; this one
     * only defers to RealmObject.
     */
    public Job(){
        super();
    }
    /**
     * The local UUID is the primary key, so it must be set before the object is stored and must be
     * unique per job; setUuidLocal and fromJSON fill it.
     */
    @PrimaryKey
    private String uuidLocal;
    /**
     * Server-side id, kept apart from the local key; fromJSON does not set it, so it stays null
     * until setId is called.
     */
    private Integer id;
    private String duplicateTimestampCheck;
    /**
     * Weather, span, center, area, distance, fuel and load values are all kept as text, with their
     * units in separate string fields, so any arithmetic must parse them first and cope with null
     * or non-numeric text.
     */
    private String weatherTemperatureUnit;
    private String weatherTemperature;
    private String spanLatitude;
    private String spanLongitude;
    private String breakMins;
    /**
     * inProgress and invoiced are boxed Booleans, so they are null until set, and unboxing them in
     * a condition would then throw.
     */
    private Boolean inProgress;
    private String area;
    private String areaUnit;
    private String centerLatitude;
    private String centerLongitude;
    private String date;
    private String distance;
    private String duration;
    private String endTime;
    private String fuelUsed;
    private String fuelUsedUnit;
    private String loadAmount;
    private Boolean invoiced;
    private String loadRate;
    private String loadTicket;
    private String loadType;
    private String loadUnit;
    private String notes;
    private String routeCoords;
    private String startTime;
    private String weatherDewPoint;
    private String weatherHumidity;
    private String weatherWindDirection;
    private String weatherWindSpeed;
    private String weatherWindSpeedUnit;
    /**
     * Single linked records; fields, allVehicles and allImplements below hold lists of linked rows
     * alongside them.
     */
    private Field field;
    private Machine vehicle;
    private Machine implement;
    private Activity activity;
    private Task task;
    private Client client;
    private InventoryItem inventoryItem;
    private RealmList<Field> fields;
    /**
     * These accessors read and replace the whole list reference, not its contents.
     */
    public RealmList<Machine> getAllVehicles() { return allVehicles; }
    public void setAllVehicles(RealmList<Machine> allVehicles) { this.allVehicles = allVehicles; }

    private RealmList<Machine> allVehicles;
    private RealmList<Machine> allImplements;




    public RealmList<Machine> getAllImplements() {
        return allImplements;
    }

    public void setAllImplements(RealmList<Machine> allImplements) {
        this.allImplements = allImplements;
    }

    public RealmList<Field> getFields() {
        return fields;
    }

    /**
     * Collects the local UUID of each linked field into a HashSet, so duplicates collapse and
     * order is not kept: for fields A, B, A the result has two entries in no fixed order. An empty
     * list gives an empty array, but a null list gives null, so callers must check for null. A
     * field whose UUID is null adds one null entry.
     */
    public String[] getFieldsUUIDs() {
        HashSet <String> fieldsLocalUUIDs = new HashSet<>();
        RealmList<Field> fieldList = getFields();
        if (getFields() != null) {
            for (int i = 0; i < fieldList.size(); i++) {
                Field field = fieldList.get(i);
                fieldsLocalUUIDs.add(field.getUuidLocal());
            }
            // Sizing the array to the set lets toArray fill it in place instead of allocating
            // another.
            return fieldsLocalUUIDs.toArray(new String[fieldsLocalUUIDs.size()]);
        } else {
            return null;
        }
    }

    public void setFields(RealmList<Field> fields) {
        this.fields = fields;
    }




    public String getBreakMins() {
        return breakMins;
    }

    public void setBreakMins(String breakMins) {
        this.breakMins = breakMins;
    }

    public Boolean getInProgress() {
        return inProgress;
    }

    public void setInProgress(Boolean inProgress) {
        this.inProgress = inProgress;
    }

    public String getWeatherTemperatureUnit() {
        return weatherTemperatureUnit;
    }

    public void setWeatherTemperatureUnit(String weatherTemperatureUnit) {
        this.weatherTemperatureUnit = weatherTemperatureUnit;
    }

    public String getWeatherTemperature() {
        return weatherTemperature;
    }

    public void setWeatherTemperature(String weatherTemperature) {
        this.weatherTemperature = weatherTemperature;
    }

    public String getSpanLongitude() {
        return spanLongitude;
    }

    public void setSpanLongitude(String spanLongitude) {
        this.spanLongitude = spanLongitude;
    }

    public String getSpanLatitude() {
        return spanLatitude;
    }

    public void setSpanLatitude(String spanLatitude) {
        this.spanLatitude = spanLatitude;
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    /**
     * Takes no argument: it creates a random UUID only when none is set yet, so the first call
     * sets a new key and later calls leave it unchanged.
     */
    public void setUuidLocal() {
        if (this.uuidLocal == null) {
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public String getCenterLatitude() {
        return centerLatitude;
    }

    public void setCenterLatitude(String centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public String getCenterLongitude() {
        return centerLongitude;
    }

    public void setCenterLongitude(String centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFuelUsed() {
        return fuelUsed;
    }

    public void setFuelUsed(String fuelUsed) {
        this.fuelUsed = fuelUsed;
    }

    public String getFuelUsedUnit() {
        return fuelUsedUnit;
    }

    public void setFuelUsedUnit(String fuelUsedUnit) {
        this.fuelUsedUnit = fuelUsedUnit;
    }

    public String getLoadAmount() {
        return loadAmount;
    }

    public void setLoadAmount(String loadAmount) {
        this.loadAmount = loadAmount;
    }

    public Boolean getInvoiced() {
        return invoiced;
    }

    public void setInvoiced(Boolean invoiced) {
        this.invoiced = invoiced;
    }

    public String getLoadRate() {
        return loadRate;
    }

    public void setLoadRate(String loadRate) {
        this.loadRate = loadRate;
    }

    public String getLoadTicket() {
        return loadTicket;
    }

    public void setLoadTicket(String loadTicket) {
        this.loadTicket = loadTicket;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getLoadUnit() {
        return loadUnit;
    }

    public void setLoadUnit(String loadUnit) {
        this.loadUnit = loadUnit;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getRouteCoords() {
        return routeCoords;
    }

    public void setRouteCoords(String routeCoords) {
        this.routeCoords = routeCoords;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWeatherDewPoint() {
        return weatherDewPoint;
    }

    public void setWeatherDewPoint(String weatherDewPoint) {
        this.weatherDewPoint = weatherDewPoint;
    }

    public String getWeatherHumidity() {
        return weatherHumidity;
    }

    public void setWeatherHumidity(String weatherHumidity) {
        this.weatherHumidity = weatherHumidity;
    }

    public String getWeatherWindDirection() {
        return weatherWindDirection;
    }

    public void setWeatherWindDirection(String weatherWindDirection) {
        this.weatherWindDirection = weatherWindDirection;
    }

    public String getWeatherWindSpeed() {
        return weatherWindSpeed;
    }

    public void setWeatherWindSpeed(String weatherWindSpeed) {
        this.weatherWindSpeed = weatherWindSpeed;
    }

    public String getWeatherWindSpeedUnit() {
        return weatherWindSpeedUnit;
    }

    public void setWeatherWindSpeedUnit(String weatherWindSpeedUnit) {
        this.weatherWindSpeedUnit = weatherWindSpeedUnit;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public InventoryItem getInventoryItem() {
        return inventoryItem;
    }

    public void setInventoryItem(InventoryItem inventoryItem) {
        this.inventoryItem = inventoryItem;
    }

    /**
     * Copies six values from the JSON object (duplicate timestamp check, start and end time, area,
     * area unit and date) after making sure a local key exists. Every other field, including id
     * and all links, keeps its current value, so calling it on an existing job overwrites only
     * those six.
     */
    public void fromJSON(JobJSON job) {
        // Logs at error level on every call, before any value is copied.
        Timber.e("Job.fromJSON method incomplete");

        // Must run before the object is saved, since the primary key comes from here; on an object
        // that already has a key it does nothing.
        setUuidLocal();

        this.setDuplicateTimestampCheck(job.getDuplicate_timestamp_check());
        this.setStartTime(job.getStart_time());
        this.setEndTime(job.getEnd_time());
        this.setArea(job.getArea());
        this.setAreaUnit(job.getArea_unit());
        this.setDate(job.getDate());

    }
}
