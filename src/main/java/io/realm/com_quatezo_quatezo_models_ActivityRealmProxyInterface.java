/*
 * Declares the paired realmGet$ and realmSet$ accessors through which Realm reads and writes the
 * persisted fields of the Activity model. Rates, units, types and the search text are all held as
 * String, so code doing arithmetic on costRate or billingRate has to parse them first.
 */
package io.realm;

import com.quatezo.quatezo.models.Machine;

public interface com_quatezo_quatezo_models_ActivityRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    String realmGet$subtype();
    void realmSet$subtype(String value);
    String realmGet$type();
    void realmSet$type(String value);
    String realmGet$costRate();
    void realmSet$costRate(String value);
    String realmGet$costType();
    void realmSet$costType(String value);
    String realmGet$healthAndSafety();
    void realmSet$healthAndSafety(String value);
    /**
     * A boxed Boolean, so isTaxable can be null as well as true or false, and callers must check
     * for null before unboxing.
     */
    Boolean realmGet$isTaxable();
    void realmSet$isTaxable(Boolean value);
    String realmGet$billingType();
    void realmSet$billingType(String value);
    String realmGet$billingRate();
    void realmSet$billingRate(String value);
    String realmGet$searchString();
    void realmSet$searchString(String value);
    String realmGet$costUnit();
    void realmSet$costUnit(String value);
    String realmGet$billingUnit();
    void realmSet$billingUnit(String value);
    /**
     * defaultVehicles and defaultImplements are two separate to-many lists of the same Machine
     * type, and the list a machine sits in is what marks its role.
     */
    RealmList<Machine> realmGet$defaultVehicles();
    void realmSet$defaultVehicles(RealmList<Machine> value);
    RealmList<Machine> realmGet$defaultImplements();
    void realmSet$defaultImplements(RealmList<Machine> value);
}
