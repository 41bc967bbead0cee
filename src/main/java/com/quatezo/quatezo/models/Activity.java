/*
 * Stores one activity type as a Realm object, with its cost and billing settings,
 * health-and-safety text and default vehicle and implement machine lists. fromJSON fills the
 * record from an ActivityJSON. It assigns a local UUID primary key only when none exists and keeps
 * any id already held. The List<Integer> overloads of setDefaultVehicles and setDefaultImplements
 * turn machine ids into Machine objects through ObjectSearch. The UUID getters merge those lists
 * with the current user's own default machine, and the count-string helpers and logIds format
 * values for display and logging.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.ActivityJSON;
import com.quatezo.quatezo.utilities.models.ActivityUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

public class Activity extends RealmObject {

    private String subtype;
    private String type;
    private String healthAndSafety;
    /**
     * Either list may be null, which means no defaults are set. The count strings and UUID getters
     * treat null separately from an empty list.
     */
    private RealmList<Machine> defaultVehicles;
    private RealmList<Machine> defaultImplements;
    private String costType;

    /**
     * Builds the key from type and subtype through ActivityUtilities. fromJSON does not call this:
     * it stores the string built by the JSON object instead.
     */
    public String generateSearchString(){
        return ActivityUtilities.generateSearchString(type, subtype);
    }


    public String getHealthAndSafety() {
        return healthAndSafety;
    }

    public void setHealthAndSafety(String healthAndSafety) {
        this.healthAndSafety = healthAndSafety;
    }


    public RealmList<Machine> getDefaultVehicles() {
        return defaultVehicles;
    }

    public void setDefaultVehicles(RealmList<Machine> defaultVehicles) {
        this.defaultVehicles = defaultVehicles;
    }

    public RealmList<Machine> getDefaultImplements() {
        return defaultImplements;
    }

    public void setDefaultImplements(RealmList<Machine> defaultImplements) {
        this.defaultImplements = defaultImplements;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * Holds the value written by fromJSON from ActivityJSON.generateSearchString.
     */
    private String searchString;

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    private String billingType;

    private String duplicateTimestampCheck;


    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }
    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }




    public String getUuidLocal() {
        return uuidLocal;
    }

    /**
     * Primary key. It is filled only by setUuidLocal, so it stays null until that method or
     * fromJSON runs.
     */
    @PrimaryKey
    private String uuidLocal;
    /**
     * Generates a random UUID only when none is set. Calling this again, for example on each
     * fromJSON refresh, keeps the same key for the record.
     */
    public void setUuidLocal() {
        if (this.uuidLocal == null) {
            this.uuidLocal = java.util.UUID.randomUUID().toString();
        }
    }
    /**
     * Server-side id, logged as "railsId" by logIds. It stays null for records that were never
     * received from the server.
     */
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }



    private String costRate;

    public String getCostRate() {
        return costRate;
    }

    public void setCostRate(String costRate) {
        this.costRate = costRate;
    }

    private String costUnit;

    public String getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }



    private String billingRate;

    public String getBillingRate() {
        return billingRate;
    }

    public void setBillingRate(String billingRate) {
        this.billingRate = billingRate;
    }

    private String billingUnit;

    public String getBillingUnit() {
        return billingUnit;
    }

    public void setBillingUnit(String billingUnit) {
        this.billingUnit = billingUnit;
    }

    private Boolean isTaxable;

    public Boolean getTaxable() {
        return isTaxable;
    }

    public void setTaxable(Boolean taxable) {
        isTaxable = taxable;
    }

    public Activity() {
    }


    /**
     * The UUID must exist before the object is used as a keyed record, so it is set first. The id
     * is copied only when still null, so an existing id is never overwritten by the JSON value.
     * All other fields are replaced, including with nulls from the JSON.
     */
    public void fromJSON(ActivityJSON activityJSON){
        setUuidLocal();
        if (getId() == null) setId(activityJSON.getId());
        setType(activityJSON.getType());
        setSubtype(activityJSON.getSubtype());
        setBillingRate(activityJSON.getBillingRate());
        setBillingType(activityJSON.getBillingType());
        setBillingUnit(activityJSON.getBillingUnit());
        setTaxable(activityJSON.getTaxable());
        setCostRate(activityJSON.getCostRate());
        setCostType(activityJSON.getCostType());
        setCostUnit(activityJSON.getCostUnit());
        setDuplicateTimestampCheck(activityJSON.getDuplicateTimestampCheck());
        setSearchString(activityJSON.generateSearchString());
        setDefaultVehicles(activityJSON.getDefaultVehicles());
        setDefaultImplements(activityJSON.getDefaultImplements());
    }


    /**
     * Resolves machine ids to Machine objects through ObjectSearch.searchForMachines. A null id
     * list clears the defaults to null rather than an empty list. The cast on the null picks the
     * RealmList overload instead of recursing into this one.
     */
    public void setDefaultVehicles(List<Integer> vehicleIds){
        if (vehicleIds != null){
            RealmList<Machine> vehicles = ObjectSearch.searchForMachines(vehicleIds);
            Timber.d("Activity.fromJSON setDefaultVehicles %s", vehicles.size());
            this.setDefaultVehicles(vehicles);
        } else {
            Timber.d("Activity.fromJSON vehicleUUIDs null");
            this.setDefaultVehicles((RealmList<Machine>) null);

        }
    }

    /**
     * Mirrors setDefaultVehicles for implements, and the null handling and the cast work the same
     * way.
     */
    public void setDefaultImplements(List<Integer> implementsIds){
        if (implementsIds != null){
            RealmList<Machine> implementss = ObjectSearch.searchForMachines(implementsIds);
            Timber.d("Activity.fromJSON setDefaultImplements %s", implementss.size());
            this.setDefaultImplements(implementss);
        } else {
            Timber.d("Activity.fromJSON implementUUIDs null");
            this.setDefaultImplements((RealmList<Machine>) null);
        }
    }


    /**
     * Example: id 5 and uuid "u" give " ( railsId:5 localId:u)". A null id gives " ( localId:u)",
     * and both null give " ()".
     */
    public String logIds() {
        String message = "";
        if (getId() != null) message = message + " ( railsId:" + getId();
        else message = message + " (";

        if (getUuidLocal() != null) message = message + " localId:" + getUuidLocal();
        message = message + ")";
        return message;
    }


    /**
     * A null list and an empty list both give "0 default vehicles", while a list of 3 gives "3
     * default vehicles".
     */
    public String getDefaultVehiclesCountString(){
        if (this.getDefaultVehicles() != null){
            Integer count = this.getDefaultVehicles().size();
            if (count > 0){
                return count.toString() + " default vehicles";
            } else return "0 default vehicles";
        } else return "0 default vehicles";
    }

    public String getDefaultImplementsCountString(){
        if (this.getDefaultImplements() != null){
            Integer count = this.getDefaultImplements().size();
            if (count > 0){
                return count.toString() + " default implements";
            } else return "0 default implements";
        } else return "0 default implements";
    }


    /**
     * Returns null when the activity has no vehicle list. Otherwise it collects the machines'
     * local UUIDs and adds the current user's default vehicle UUID if there is one. The HashSet
     * removes duplicates, so machines A and B plus a user default of A give two entries in no set
     * order. The includeDefaultInList argument is not read. An empty list still yields the user's
     * default alone.
     */
    public String[] getDefaultVehicleUUIDs(Boolean includeDefaultInList){
        HashSet<String> defaultVehicleUUIDSet = new HashSet<>();
        RealmList<Machine> machines = this.getDefaultVehicles();
        if (machines != null){
            for (int i = 0; i < machines.size(); i++){
                defaultVehicleUUIDSet.add(machines.get(i).getUuidLocal());
            }
            String userVehicleUUID = ObjectSearch.getCurrentUser().getDefaultVehicleUUID();
            if (userVehicleUUID != null){
                Timber.d("getDefaultVehicleUUIDs user has default %s", userVehicleUUID);
                defaultVehicleUUIDSet.add(userVehicleUUID);
            } else {
                Timber.d("getDefaultVehicleUUIDs user does not have default");
            }
            return defaultVehicleUUIDSet.toArray(new String[defaultVehicleUUIDSet.size()]);
        } else return null;

    }

    /**
     * Same flow as getDefaultVehicleUUIDs for implements: it returns null without a list, and
     * otherwise gives the de-duplicated machine UUIDs plus the user's default implement UUID.
     */
    public String[] getDefaultImplementUUIDs(Boolean includeDefaultInList){
        HashSet<String> defaultImplementUUIDSet = new HashSet<>();
        RealmList<Machine> implementss = this.getDefaultImplements();
        if (implementss != null){
            for (int i = 0; i < implementss.size(); i++){
                defaultImplementUUIDSet.add(implementss.get(i).getUuidLocal());
            }
            String userImplementUUID = ObjectSearch.getCurrentUser().getDefaultImplementUUID();
            if (userImplementUUID != null){
                defaultImplementUUIDSet.add(userImplementUUID);
            }
            return defaultImplementUUIDSet.toArray(new String[defaultImplementUUIDSet.size()]);
        } else return null;



    }
}
