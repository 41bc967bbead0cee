/*
 * Declares the Realm accessor pairs for the Field model's persisted values. Coordinates, spans and
 * area are kept as String, and the owning client is a to-one link rather than a copied set of
 * client details.
 */
package io.realm;

import com.quatezo.quatezo.models.Client;

public interface com_quatezo_quatezo_models_FieldRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$area();
    void realmSet$area(String value);
    String realmGet$areaUnit();
    void realmSet$areaUnit(String value);
    String realmGet$colorHex();
    void realmSet$colorHex(String value);
    String realmGet$ownership();
    void realmSet$ownership(String value);
    /**
     * The center and span values come in latitude and longitude pairs, each stored as text, so
     * code that builds a map region from them has to parse all four.
     */
    String realmGet$centerLatitude();
    void realmSet$centerLatitude(String value);
    String realmGet$centerLongitude();
    void realmSet$centerLongitude(String value);
    String realmGet$spanLatitude();
    void realmSet$spanLatitude(String value);
    String realmGet$spanLongitude();
    void realmSet$spanLongitude(String value);
    String realmGet$boundaryCoords();
    void realmSet$boundaryCoords(String value);
    String realmGet$cropName();
    void realmSet$cropName(String value);
    Client realmGet$client();
    void realmSet$client(Client value);
    String realmGet$searchString();
    void realmSet$searchString(String value);
}
