/*
 * Declares the Realm accessor pairs for the TeamMember model: name, phone, username, status and
 * search text as String, plus two to-one links to Machine for a default vehicle and a default
 * implement.
 */
package io.realm;

import com.quatezo.quatezo.models.Machine;

public interface com_quatezo_quatezo_models_TeamMemberRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$firstName();
    void realmSet$firstName(String value);
    String realmGet$lastName();
    void realmSet$lastName(String value);
    String realmGet$phoneNumber();
    void realmSet$phoneNumber(String value);
    String realmGet$username();
    void realmSet$username(String value);
    String realmGet$status();
    void realmSet$status(String value);
    String realmGet$searchString();
    void realmSet$searchString(String value);
    Machine realmGet$defaultVehicle();
    void realmSet$defaultVehicle(Machine value);
    Machine realmGet$defaultImplement();
    void realmSet$defaultImplement(Machine value);
}
