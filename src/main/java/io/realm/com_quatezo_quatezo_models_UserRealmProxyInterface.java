/*
 * Declares the accessor contract for a persisted user record: one realmGet$ and one realmSet$
 * method for each stored field, covering identity, contact details, role flags, business address,
 * default working times and equipment, subscription state and settings. Implementing classes
 * supply both methods of each pair, so every read and write of a field goes through them rather
 * than through a plain Java field.
 */
package io.realm;

import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Settings;
import com.quatezo.quatezo.models.Subscription;

/**
 * Each getter is paired with a setter of the same type and field name, so adding a field here
 * means adding both methods.
 */
public interface com_quatezo_quatezo_models_UserRealmProxyInterface {
    /**
     * The id is a boxed Integer, so it can be null where a primitive int could not.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    /**
     * The last successful sync time is kept as a String rather than a date type, so any parsing or
     * comparison is left to the caller.
     */
    public String realmGet$lastSuccessfulSync();
    public void realmSet$lastSuccessfulSync(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * The role and feature flags are boxed Booleans, which gives each of them three states: true,
     * false and null.
     */
    public Boolean realmGet$isFarmer();
    public void realmSet$isFarmer(Boolean value);
    public Boolean realmGet$isEmployee();
    public void realmSet$isEmployee(Boolean value);
    public Boolean realmGet$isContractor();
    public void realmSet$isContractor(Boolean value);
    public Boolean realmGet$isEmployeeRestricted();
    public void realmSet$isEmployeeRestricted(Boolean value);
    public Boolean realmGet$isTeamAdmin();
    public void realmSet$isTeamAdmin(Boolean value);
    public Boolean realmGet$useTimesheets();
    public void realmSet$useTimesheets(Boolean value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$coverImage();
    public void realmSet$coverImage(String value);
    public String realmGet$businessName();
    public void realmSet$businessName(String value);
    public String realmGet$businessLogo();
    public void realmSet$businessLogo(String value);
    public String realmGet$taxNumber();
    public void realmSet$taxNumber(String value);
    public String realmGet$addressLine1();
    public void realmSet$addressLine1(String value);
    public String realmGet$addressLine2();
    public void realmSet$addressLine2(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    /**
     * The default start, end and break times are also held as Strings, and this interface does not
     * fix their format.
     */
    public String realmGet$defaultStartTime();
    public void realmSet$defaultStartTime(String value);
    public String realmGet$defaultEndTime();
    public void realmSet$defaultEndTime(String value);
    public String realmGet$defaultBreakTime();
    public void realmSet$defaultBreakTime(String value);
    /**
     * The default vehicle and the default implement are both typed as Machine, so they refer to
     * objects rather than ids.
     */
    public Machine realmGet$defaultVehicle();
    public void realmSet$defaultVehicle(Machine value);
    public Machine realmGet$defaultImplement();
    public void realmSet$defaultImplement(Machine value);
    /**
     * These flattened subscription fields sit beside the full Subscription object below, and
     * nothing in this interface ties them together, so setting one does not change the other.
     */
    public String realmGet$subLastVerifiedAt();
    public void realmSet$subLastVerifiedAt(String value);
    public String realmGet$subPlan();
    public void realmSet$subPlan(String value);
    public String realmGet$subExpiryDate();
    public void realmSet$subExpiryDate(String value);
    public Subscription realmGet$subscription();
    public void realmSet$subscription(Subscription value);
    /**
     * The settings are held as a single linked Settings object.
     */
    public Settings realmGet$settings();
    public void realmSet$settings(Settings value);
}
