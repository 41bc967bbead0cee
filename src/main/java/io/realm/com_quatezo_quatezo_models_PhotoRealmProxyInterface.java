/*
 * Declares the Realm accessor pairs for the Photo model: an image string, a capture time, latitude
 * and longitude strings, and an isDeleted flag that, as a boxed Boolean, can be null as well as
 * true or false.
 */
package io.realm;

public interface com_quatezo_quatezo_models_PhotoRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    String realmGet$image();
    void realmSet$image(String value);
    String realmGet$takenAtTimestamp();
    void realmSet$takenAtTimestamp(String value);
    String realmGet$latitude();
    void realmSet$latitude(String value);
    String realmGet$longitude();
    void realmSet$longitude(String value);
    Boolean realmGet$isDeleted();
    void realmSet$isDeleted(Boolean value);
}
