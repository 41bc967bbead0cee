/*
 * Declares the Realm accessor pairs for the Inventory model. Every field after the first is a
 * String, including currentQty, minQty, maxQty and initial_quantity, so comparing stock against
 * the minimum or maximum needs each value parsed to a number first.
 */
package io.realm;

public interface com_quatezo_quatezo_models_InventoryRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    String realmGet$inventoryType();
    void realmSet$inventoryType(String value);
    String realmGet$subtype();
    void realmSet$subtype(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$number();
    void realmSet$number(String value);
    String realmGet$createdByUserName();
    void realmSet$createdByUserName(String value);
    String realmGet$currentQty();
    void realmSet$currentQty(String value);
    String realmGet$searchString();
    void realmSet$searchString(String value);
    String realmGet$minQty();
    void realmSet$minQty(String value);
    String realmGet$maxQty();
    void realmSet$maxQty(String value);
    String realmGet$centerLatitude();
    void realmSet$centerLatitude(String value);
    String realmGet$centerLongitude();
    void realmSet$centerLongitude(String value);
    String realmGet$coords();
    void realmSet$coords(String value);
    /**
     * initial_quantity and initial_quantity_timestamp have separate setters, so code that records
     * a starting quantity has to set both.
     */
    String realmGet$initial_quantity();
    void realmSet$initial_quantity(String value);
    String realmGet$initial_quantity_timestamp();
    void realmSet$initial_quantity_timestamp(String value);
    String realmGet$mapUrl();
    void realmSet$mapUrl(String value);
}
