/*
 * Moves a client between the local Realm store and the server's JSON. fromRealm copies a Realm
 * Client into this object for sending, and Gson fills the same @Expose fields from replies.
 * uuidLocal carries no Gson annotations and is filled only by fromRealm. generateSearchString and
 * getFirstAndLastNames build text from the name fields without changing any state. Setters let a
 * caller adjust a copy before it is sent.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Client;

/**
 * Wire form of a client, copied from the local Realm Client or filled by Gson. The local Client
 * keeps the first phone number as phone.
 */
public class ClientJSON {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicateTimestampCheck;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("phone_number_2")
    @Expose
    private String phoneNumber2;
    @SerializedName("contact_name_2")
    @Expose
    private String contactName2;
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
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * color and colorHex are stored separately, and nothing here keeps the two in step.
     */
    @SerializedName("color_hex")
    @Expose
    private String colorHex;

    /**
     * Set only by fromRealm, so a client nested in a local field can be found by its local key.
     */
    private String uuidLocal;

    /**
     * Overwrites every field from the Realm object.
     */
    public void fromRealm(Client realmClient) {
        // Values are copied as they are, so a null in the Realm client replaces any earlier value
        // here, and nothing is trimmed or defaulted.
        uuidLocal = realmClient.getUuidLocal();
        id = realmClient.getId();
        duplicateTimestampCheck = realmClient.getDuplicateTimestampCheck();
        firstName = realmClient.getFirstName();
        lastName = realmClient.getLastName();
        businessName = realmClient.getBusinessName();
        email = realmClient.getEmail();
        phoneNumber = realmClient.getPhone();
        phoneNumber2 = realmClient.getPhoneNumber2();
        contactName2 = realmClient.getContactName2();
        addressLine1 = realmClient.getAddressLine1();
        addressLine2 = realmClient.getAddressLine2();
        city = realmClient.getCity();
        state = realmClient.getState();
        postalCode = realmClient.getPostalCode();
        color = realmClient.getColor();
        colorHex = realmClient.getColorHex();
    }

    /**
     * Same format as Client.generateSearchString: it always begins with a space, e.g. " Ann Lee "
     * with no business name.
     */
    public String generateSearchString() {
        // For business "Acme", first "Ann" and last null, the steps give " Acme " and then " Acme
        // Ann ". Each part that is present is followed by one space, and with all three parts null
        // the result is a single space.
        String fullString = "";
        // The business branch adds both of its spaces, and the else branch keeps the leading
        // space, so the shape is the same with or without a business name.
        if (getBusinessName() != null) fullString = fullString + " " + getBusinessName() + " ";
        else fullString = fullString + " ";
        if (getFirstName() != null) fullString = fullString + getFirstName() + " ";
        if (getLastName() != null) fullString = fullString + getLastName() + " ";
        return fullString;
    }

    /**
     * Like Client.getFirstAndLastNames, null unless both names are present and non-empty.
     */
    public String getFirstAndLastNames() {
        // Empty strings count as missing, so first "Ann" with last "" returns null rather than
        // "Ann ".
        if (getFirstName() != null && !getFirstName().isEmpty() && getLastName() != null && !getLastName().isEmpty()) {
            return getFirstName() + " " + getLastName();
        } else return null;
    }

    public Integer getId() {
        return id;
    }

    public String getUuidLocal() {
        return uuidLocal;
    }

    public String getDuplicateTimestampCheck() {
        return duplicateTimestampCheck;
    }

    public void setDuplicateTimestampCheck(String duplicateTimestampCheck) {
        this.duplicateTimestampCheck = duplicateTimestampCheck;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber2() {
        return phoneNumber2;
    }

    public void setPhoneNumber2(String phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    public String getContactName2() {
        return contactName2;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }
}
