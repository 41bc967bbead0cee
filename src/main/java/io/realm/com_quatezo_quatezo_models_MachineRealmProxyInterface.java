/*
 * Declares the Realm accessor pairs for the Machine model. All fields after the first are String,
 * including width, purchaseYear, purchasePrice and modelYear, so sorting or comparing machines on
 * these values compares text, where "9" sorts after "10".
 */
package io.realm;

public interface com_quatezo_quatezo_models_MachineRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    String realmGet$type();
    void realmSet$type(String value);
    String realmGet$subtype();
    void realmSet$subtype(String value);
    String realmGet$ownership();
    void realmSet$ownership(String value);
    String realmGet$brand();
    void realmSet$brand(String value);
    String realmGet$model();
    void realmSet$model(String value);
    /**
     * width and widthUnit have separate setters, so a width changed without its unit keeps the old
     * unit.
     */
    String realmGet$width();
    void realmSet$width(String value);
    String realmGet$widthUnit();
    void realmSet$widthUnit(String value);
    String realmGet$hp();
    void realmSet$hp(String value);
    String realmGet$registration();
    void realmSet$registration(String value);
    String realmGet$purchaseYear();
    void realmSet$purchaseYear(String value);
    String realmGet$purchasePrice();
    void realmSet$purchasePrice(String value);
    String realmGet$modelYear();
    void realmSet$modelYear(String value);
    String realmGet$searchString();
    void realmSet$searchString(String value);
}
