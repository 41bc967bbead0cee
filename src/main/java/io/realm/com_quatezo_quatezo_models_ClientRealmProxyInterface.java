/*
 * Declares the getter and setter pairs through which Realm reads and writes the persisted fields
 * of the Client model. Apart from the first field, which is an Integer, every field is a String,
 * so phone numbers, postal codes and the country carry no format checks at this level.
 */
package io.realm;

public interface com_quatezo_quatezo_models_ClientRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    String realmGet$businessName();
    void realmSet$businessName(String value);
    String realmGet$firstName();
    void realmSet$firstName(String value);
    String realmGet$lastName();
    void realmSet$lastName(String value);
    String realmGet$email();
    void realmSet$email(String value);
    String realmGet$phone();
    void realmSet$phone(String value);
    String realmGet$phoneNumber2();
    void realmSet$phoneNumber2(String value);
    String realmGet$contactName2();
    void realmSet$contactName2(String value);
    String realmGet$addressLine1();
    void realmSet$addressLine1(String value);
    String realmGet$addressLine2();
    void realmSet$addressLine2(String value);
    String realmGet$city();
    void realmSet$city(String value);
    String realmGet$state();
    void realmSet$state(String value);
    String realmGet$postalCode();
    void realmSet$postalCode(String value);
    String realmGet$country();
    void realmSet$country(String value);
    /**
     * color and colorHex are independent fields with their own setters, so code that changes one
     * must update the other itself if the two are meant to agree.
     */
    String realmGet$color();
    void realmSet$color(String value);
    String realmGet$colorHex();
    void realmSet$colorHex(String value);
    String realmGet$searchString();
    void realmSet$searchString(String value);
}
