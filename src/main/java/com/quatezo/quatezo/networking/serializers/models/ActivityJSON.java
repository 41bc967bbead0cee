/*
 * Carries an activity between the app and the server as JSON, with snake_case keys bound to fields
 * through Gson's SerializedName annotations. fromRealm fills it from a local Activity model.
 * Scalar values are copied across, and the private helpers reduce the two Machine lists to lists
 * of integer IDs. Rates, units and types are held as strings, so any numeric handling is left to
 * other code. generateSearchString builds a lookup string from the type and subtype through
 * ActivityUtilities.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.utilities.models.ActivityUtilities;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ActivityJSON {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("activity_type")
    @Expose
    private String type;

    @SerializedName("subtype")
    @Expose
    private String subtype;

    @SerializedName("cost_rate")
    @Expose
    private String costRate;

    @SerializedName("cost_unit")
    @Expose
    private String costUnit;

    @SerializedName("cost_type")
    @Expose
    private String costType;

    @SerializedName("billing_rate")
    @Expose
    private String billingRate;

    @SerializedName("billing_unit")
    @Expose
    private String billingUnit;

    @SerializedName("billing_type")
    @Expose
    private String billingType;

    /**
     * Boxed Boolean, so it may be null when the key is missing; the accessors are named getTaxable
     * and setTaxable rather than after the field.
     */
    @SerializedName("is_taxable")
    @Expose
    private Boolean isTaxable;

    /**
     * IDs of Machine records rather than whole Machine objects; fromRealm fills it through
     * setVehiclesIDsForAPICall.
     */
    @SerializedName("default_vehicles")
    @Expose
    private List<Integer> defaultVehicles;

    @SerializedName("default_implements")
    @Expose
    private List<Integer> defaultImplements;

    @SerializedName("health_and_safety")
    @Expose
    private String healthAndSafety;

    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicateTimestampCheck;

    public String getHealthAndSafety() {
        return healthAndSafety;
    }

    public void setHealthAndSafety(String healthAndSafety) {
        this.healthAndSafety = healthAndSafety;
    }

    public List<Integer> getDefaultVehicles() {
        return defaultVehicles;
    }

    public void setDefaultVehicles(List<Integer> defaultVehicles) {
        this.defaultVehicles = defaultVehicles;
    }

    public List<Integer> getDefaultImplements() {
        return defaultImplements;
    }

    public void setDefaultImplements(List<Integer> defaultImplements) {
        this.defaultImplements = defaultImplements;
    }

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }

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

    public String getCostRate() {
        return costRate;
    }

    public void setCostRate(String costRate) {
        this.costRate = costRate;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getBillingRate() {
        return billingRate;
    }

    public void setBillingRate(String billingRate) {
        this.billingRate = billingRate;
    }

    public String getBillingUnit() {
        return billingUnit;
    }

    public void setBillingUnit(String billingUnit) {
        this.billingUnit = billingUnit;
    }

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public Boolean getTaxable() {
        return isTaxable;
    }

    public void setTaxable(Boolean taxable) {
        isTaxable = taxable;
    }

    /**
     * Passes only type and subtype to ActivityUtilities, so no other field has a part in the
     * result.
     */
    public String generateSearchString() {
        return ActivityUtilities.generateSearchString(getType(), getSubtype());
    }

    /**
     * Turns Machine objects into their IDs in list order, skipping any whose getId() is null; for
     * machines with IDs 4, null and 9 the result is [4, 9].
     */
    private void setVehiclesIDsForAPICall(List<Machine> values) {
        List<Integer> valueIDs = new ArrayList<>();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                Machine value = values.get(i);
                if (value.getId() != null) {
                    valueIDs.add(value.getId());
                    Timber.d("setVehiclesIDsForAPICall: Vehicle has ID %s", value.logIds());
                }
            }
        } else {
            Timber.d("setVehiclesIDsForAPICall: Vehicle Null");
        }
        // Assigns only when at least one ID was found, so a null list, an empty list or a list of
        // machines without IDs leaves defaultVehicles as it was, which is null on a fresh object
        // unless it was set earlier.
        if (valueIDs.size() > 0) {
            this.defaultVehicles = valueIDs;
        }
    }

    /**
     * Same rule as setVehiclesIDsForAPICall, applied to implements: IDs are gathered in list order
     * and null IDs are skipped.
     */
    private void setImplementIDsForAPICall(List<Machine> values) {
        List<Integer> valueIDs = new ArrayList<>();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                Machine value = values.get(i);
                if (value.getId() != null) {
                    valueIDs.add(value.getId());
                    Timber.d("setImplementIDsForAPICall: Implement has ID %s", value.logIds());
                }
            }
        } else {
            Timber.d("setImplementIDsForAPICall: Implements Null");
        }
        // With no IDs gathered, defaultImplements keeps its previous value rather than becoming an
        // empty list.
        if (valueIDs.size() > 0) {
            this.defaultImplements = valueIDs;
        }
    }

    /**
     * realmObject must not be null, since every line reads from it. healthAndSafety is not copied
     * here, so it keeps whatever value this object already had.
     */
    public void fromRealm(Activity realmObject) {
        this.setId(realmObject.getId());
        this.setType(realmObject.getType());
        this.setSubtype(realmObject.getSubtype());
        this.setBillingRate(realmObject.getBillingRate());
        this.setBillingType(realmObject.getBillingType());
        this.setBillingUnit(realmObject.getBillingUnit());
        this.setTaxable(realmObject.getTaxable());
        this.setCostRate(realmObject.getCostRate());
        this.setCostType(realmObject.getCostType());
        this.setCostUnit(realmObject.getCostUnit());
        this.setDuplicateTimestampCheck(realmObject.getDuplicateTimestampCheck());
        // The Machine lists go through the helpers last, and they replace the ID lists only when
        // the model holds machines with IDs.
        setVehiclesIDsForAPICall(realmObject.getDefaultVehicles());
        setImplementIDsForAPICall(realmObject.getDefaultImplements());
    }
}
