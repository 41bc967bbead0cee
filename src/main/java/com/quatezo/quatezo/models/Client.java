/*
 * Stores a client as a Realm object, with names, business name, address, contact details and
 * colour. fromJSON copies the fields from a ClientJSON. It assigns a local UUID primary key only
 * when absent and keeps any server id already held. The remaining methods build display and search
 * strings from the name fields, so those fields may be null or empty and each helper handles that
 * case itself.
 */
package com.quatezo.quatezo.models;

import com.quatezo.quatezo.networking.serializers.models.ClientJSON;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Client extends RealmObject {


    private String phoneNumber2;
    private String contactName2;
    private String color;
    private String colorHex;

    /**
     * Pads each part with spaces. Business "B", first "F" and last "L" give " B F L ", and with no
     * business name the result is " F L ". fromJSON does not use this: it stores the JSON object's
     * own search string.
     */
    public String generateSearchString(){
        String fullString = "";
        if (getBusinessName() != null) fullString = fullString + " " + getBusinessName() + " ";
        else fullString = fullString + " ";
        if (getFirstName() != null) fullString = fullString + getFirstName() + " ";
        if (getLastName() != null) fullString = fullString + getLastName() + " ";
        return fullString;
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

    public void setContactName2(String contactName2) {
        this.contactName2 = contactName2;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }



    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * Holds the string produced by ClientJSON.generateSearchString during fromJSON.
     */
    private String searchString;

    public String getUuidLocal() {
        return uuidLocal;
    }

    @PrimaryKey
    private String uuidLocal;
    /**
     * Generates a random UUID only when none is set, so repeated fromJSON calls keep the same
     * primary key.
     */
    public void setUuidLocal() {
        if (this.uuidLocal == null) {
            this.uuidLocal = java.util.UUID.randomUUID().toString();
        }
    }
    /**
     * Server-side id, reported as "railsId" by logIds. It stays null until one arrives from JSON.
     */
    private Integer id;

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

    private String duplicateTimestampCheck;

    private String firstName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    private String lastName;

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    private String businessName;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    private String addressLine1;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    private String addressLine2;

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String postalCode;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Filled from the JSON phoneNumber field in fromJSON.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Client() {
    }

    /**
     * The UUID is ensured first and the id is copied only when still null. Every other mapped
     * field is overwritten with the JSON value, even when that value is null.
     */
    public void fromJSON(ClientJSON clientJSON) {
        setUuidLocal();

        if (getId() == null) setId(clientJSON.getId());
        setCity(clientJSON.getCity());
        setLastName(clientJSON.getLastName());
        setPostalCode(clientJSON.getPostalCode());
        setColor(clientJSON.getColor());
        setAddressLine1(clientJSON.getAddressLine1());
        setAddressLine2(clientJSON.getAddressLine2());
        setEmail(clientJSON.getEmail());
        setBusinessName(clientJSON.getBusinessName());
        setFirstName(clientJSON.getFirstName());
        setDuplicateTimestampCheck(clientJSON.getDuplicateTimestampCheck());
        setPhone(clientJSON.getPhoneNumber());

        setPhoneNumber2(clientJSON.getPhoneNumber2());
        setAddressLine2(clientJSON.getAddressLine2());
        setState(clientJSON.getState());
        setColorHex(clientJSON.getColorHex());
        setContactName2(clientJSON.getContactName2());
        setSearchString(clientJSON.generateSearchString());

    }

    /**
     * Same format as the Activity version: id 7 and uuid "u" give " ( railsId:7 localId:u)", and a
     * missing id gives " ( localId:u)".
     */
    public String logIds(){
        String message = "";
        if (getId() != null) message = message + " ( railsId:" + getId();
        else message = message + " (";

        if (getUuidLocal() != null) message = message + " localId:" + getUuidLocal();
        message = message + ")";
        return message;
    }

    /**
     * Adds the space only when both parts are present. First "F" and last "L" give "F L", a lone
     * last name "L" gives "L", and no names give "".
     */
    public String getFullName(){
        String name = "";

        if (getFirstName() != null) {
            name = name + getFirstName();
        }

        if (getLastName() != null) {
            if (!name.equals("")) {
                name = name + " ";
            }
            name = name + getLastName();
        }
        return name;
    }

    /**
     * A non-empty business name wins. Otherwise it falls back to getFullName, which can be "", so
     * the result is never null.
     */
    public String getBusinessNameOrName(){
        String fullName = getFullName();
        String businessName = getBusinessName();
        if (businessName != null && !businessName.isEmpty()){
            return businessName;
        } else return fullName;
    }

    /**
     * Returns null unless both names are non-null and non-empty. A client with only a first name
     * therefore gets null here, while getFullName would still return that name.
     */
    public String getFirstAndLastNames(){
       if (getFirstName() != null && !getFirstName().isEmpty() && getLastName() != null && !getLastName().isEmpty()){
           return getFirstName() + " " + getLastName();
        } else return null;
    }
}
