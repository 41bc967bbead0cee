/*
 * Declares the Realm accessor pairs for the Units model, one String per kind of measure: mass,
 * length, a minor length, area, volume, speed, temperature and currency. A Settings record refers
 * to one Units object through its units link.
 */
package io.realm;

public interface com_quatezo_quatezo_models_UnitsRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$mass();
    void realmSet$mass(String value);
    String realmGet$length();
    void realmSet$length(String value);
    String realmGet$lengthMinor();
    void realmSet$lengthMinor(String value);
    String realmGet$area();
    void realmSet$area(String value);
    String realmGet$volume();
    void realmSet$volume(String value);
    String realmGet$speed();
    void realmSet$speed(String value);
    String realmGet$temperature();
    void realmSet$temperature(String value);
    String realmGet$currency();
    void realmSet$currency(String value);
}
