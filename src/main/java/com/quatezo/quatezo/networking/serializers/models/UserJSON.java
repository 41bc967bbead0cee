/*
 * Receives the whole account from Gson and hands its parts out through getters: profile strings,
 * nullable Boolean role flags, nested settings and subscription, and a list for each kind of
 * account object. The access token arrives wrapped in AccessTokenJSON, and
 * getAccess_token_from_JSON unwraps it behind a null check. In the other direction, fromRealm
 * fills only the editable profile fields from the local User. No getter copies a value or supplies
 * a default, so any key missing from the reply reads back as null.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.User;

import java.util.List;

/**
 * The account as the server sends it on login, sign-up, app update and reload: profile, role
 * flags, settings with units, subscription, the account's objects and the access token. As a
 * request body (password reset) only the email is set.
 */
public class UserJSON {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("address_line_1")
    @Expose
    private String addressLine1;
    @SerializedName("address_line_2")
    @Expose
    private String addressLine2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("postal_code")
    @Expose
    private String postalCode;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("tax_number")
    @Expose
    private String taxNumber;

    /**
     * The flags are boxed Booleans, so a flag absent from the reply is null rather than false.
     * Unboxing it or comparing it to a primitive throws NullPointerException.
     */
    @SerializedName("is_farmer")
    @Expose
    private Boolean isFarmer;
    @SerializedName("is_contractor")
    @Expose
    private Boolean isContractor;
    @SerializedName("is_employee")
    @Expose
    private Boolean isEmployee;
    @SerializedName("is_employee_restricted")
    @Expose
    private Boolean isEmployeeRestricted;
    @SerializedName("is_team_admin")
    @Expose
    private Boolean isTeamAdmin;
    @SerializedName("use_timesheets")
    @Expose
    private Boolean useTimesheets;

    /**
     * The server's last sync time as raw text, in the format of the sync reply's last_sync_attempt.
     */
    @SerializedName("last_successful_sync")
    @Expose
    private String lastSuccessfulSync;

    @SerializedName("cover_image")
    @Expose
    private String coverImage;
    @SerializedName("business_logo")
    @Expose
    private String businessLogo;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    /**
     * Nested objects stay null when the reply omits them, and getSettings and getSubscription
     * return the held instances.
     */
    @SerializedName("settings")
    @Expose
    private SettingsJSON settings;
    @SerializedName("subscription")
    @Expose
    private SubscriptionJSON subscription;

    /**
     * Each list is null, not empty, when its key is missing. The getters return the held list
     * itself, so changes made through a getter show in this object.
     */
    @SerializedName("clients")
    @Expose
    private List<ClientJSON> clients;
    @SerializedName("machines")
    @Expose
    private List<MachineJSON> machines;
    @SerializedName("activities")
    @Expose
    private List<ActivityJSON> activities;
    @SerializedName("fields")
    @Expose
    private List<FieldJSON> fields;
    @SerializedName("inventories")
    @Expose
    private List<InventoryJSON> inventories;
    @SerializedName("team_members")
    @Expose
    private List<TeamJSON> teamMembers;

    /**
     * An object, {"access_token": "<token>"}, not the token string itself.
     */
    @SerializedName("access_token")
    @Expose
    private AccessTokenJSON access_token;

    /**
     * The token string, or null when the reply has no access_token object.
     */
    public String getAccess_token_from_JSON() {
        // Without this check, a reply with no access_token object would throw NullPointerException
        // here.
        if (access_token != null) {
            return access_token.getAccess_token();
        }
        return null;
    }

    /**
     * Returns the wrapper object, not the string. Use getAccess_token_from_JSON for the token
     * itself.
     */
    public AccessTokenJSON getAccess_token() {
        return access_token;
    }

    public Integer getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    /**
     * setEmail is the only setter; other fields change only through Gson or fromRealm.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUsername() {
        return username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    /**
     * The getter names drop the "is" prefix of their fields and return the nullable flags as
     * received.
     */
    public Boolean getFarmer() {
        return isFarmer;
    }

    public Boolean getContractor() {
        return isContractor;
    }

    public Boolean getEmployee() {
        return isEmployee;
    }

    public Boolean getEmployeeRestricted() {
        return isEmployeeRestricted;
    }

    public Boolean getTeamAdmin() {
        return isTeamAdmin;
    }

    public Boolean getUseTimesheets() {
        return useTimesheets;
    }

    /**
     * Returned as the raw string, with no parsing here.
     */
    public String getLastSuccessfulSync() {
        return lastSuccessfulSync;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getAvatar() {
        return avatar;
    }

    public SettingsJSON getSettings() {
        return settings;
    }

    public SubscriptionJSON getSubscription() {
        return subscription;
    }

    public List<ClientJSON> getClients() {
        return clients;
    }

    public List<MachineJSON> getMachines() {
        return machines;
    }

    public List<ActivityJSON> getActivities() {
        return activities;
    }

    public List<FieldJSON> getFields() {
        return fields;
    }

    public List<InventoryJSON> getInventories() {
        return inventories;
    }

    public List<TeamJSON> getTeamMembers() {
        return teamMembers;
    }

    /**
     * Copies the profile the user may edit (names, contact, business and address) for PUT users/;
     * role flags, settings and the account's objects stay unset.
     */
    public void fromRealm(User user) {
        // username, country, taxNumber, the image URLs and lastSuccessfulSync are not touched
        // either. On an object Gson has already filled, they keep the server's values.
        id = user.getId();
        email = user.getEmail();
        firstName = user.getFirstName();
        lastName = user.getLastName();
        phoneNumber = user.getPhoneNumber();
        businessName = user.getBusinessName();
        addressLine1 = user.getAddressLine1();
        addressLine2 = user.getAddressLine2();
        city = user.getCity();
        state = user.getState();
        postalCode = user.getPostalCode();
    }
}
