/*
 * Declares the Realm accessor pairs for the Job model, the widest interface here. A job links to
 * one Client, Task, Activity and InventoryItem, to one vehicle and one implement, to a single
 * Field and to a list of Fields, and to lists of vehicles and implements. Times, loads, weather,
 * area, route and fuel values are all kept as String, while inProgress and invoiced are boxed
 * Booleans that can hold null.
 */
package io.realm;

import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.InventoryItem;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Task;

public interface com_quatezo_quatezo_models_JobRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    String realmGet$date();
    void realmSet$date(String value);
    Client realmGet$client();
    void realmSet$client(Client value);
    Task realmGet$task();
    void realmSet$task(Task value);
    /**
     * vehicle and implement are single Machine links, separate from the allVehicles and
     * allImplements lists further down; one Machine may appear in both places, and nothing in this
     * interface keeps them in step.
     */
    Machine realmGet$vehicle();
    void realmSet$vehicle(Machine value);
    Machine realmGet$implement();
    void realmSet$implement(Machine value);
    /**
     * fields is a to-many list and field a to-one link to the same type, each with its own setter,
     * so a job can carry both at once.
     */
    RealmList<Field> realmGet$fields();
    void realmSet$fields(RealmList<Field> value);
    Field realmGet$field();
    void realmSet$field(Field value);
    String realmGet$notes();
    void realmSet$notes(String value);
    String realmGet$loadType();
    void realmSet$loadType(String value);
    String realmGet$loadAmount();
    void realmSet$loadAmount(String value);
    String realmGet$loadUnit();
    void realmSet$loadUnit(String value);
    String realmGet$loadTicket();
    void realmSet$loadTicket(String value);
    String realmGet$loadRate();
    void realmSet$loadRate(String value);
    String realmGet$startTime();
    void realmSet$startTime(String value);
    String realmGet$endTime();
    void realmSet$endTime(String value);
    String realmGet$breakMins();
    void realmSet$breakMins(String value);
    /**
     * Weather readings pair a value with a separate unit field where a unit applies, as with
     * weatherTemperature and weatherTemperatureUnit or weatherWindSpeed and weatherWindSpeedUnit.
     */
    String realmGet$weatherTemperature();
    void realmSet$weatherTemperature(String value);
    String realmGet$weatherTemperatureUnit();
    void realmSet$weatherTemperatureUnit(String value);
    String realmGet$weatherHumidity();
    void realmSet$weatherHumidity(String value);
    String realmGet$weatherDewPoint();
    void realmSet$weatherDewPoint(String value);
    String realmGet$weatherWindSpeed();
    void realmSet$weatherWindSpeed(String value);
    String realmGet$weatherWindSpeedUnit();
    void realmSet$weatherWindSpeedUnit(String value);
    String realmGet$weatherWindDirection();
    void realmSet$weatherWindDirection(String value);
    String realmGet$area();
    void realmSet$area(String value);
    String realmGet$areaUnit();
    void realmSet$areaUnit(String value);
    String realmGet$centerLatitude();
    void realmSet$centerLatitude(String value);
    String realmGet$centerLongitude();
    void realmSet$centerLongitude(String value);
    String realmGet$spanLatitude();
    void realmSet$spanLatitude(String value);
    String realmGet$spanLongitude();
    void realmSet$spanLongitude(String value);
    String realmGet$routeCoords();
    void realmSet$routeCoords(String value);
    RealmList<Machine> realmGet$allVehicles();
    void realmSet$allVehicles(RealmList<Machine> value);
    RealmList<Machine> realmGet$allImplements();
    void realmSet$allImplements(RealmList<Machine> value);
    InventoryItem realmGet$inventoryItem();
    void realmSet$inventoryItem(InventoryItem value);
    String realmGet$duration();
    void realmSet$duration(String value);
    String realmGet$distance();
    void realmSet$distance(String value);
    /**
     * inProgress is a boxed Boolean, so a null value is distinct from false and must be handled
     * before unboxing.
     */
    Boolean realmGet$inProgress();
    void realmSet$inProgress(Boolean value);
    String realmGet$fuelUsed();
    void realmSet$fuelUsed(String value);
    String realmGet$fuelUsedUnit();
    void realmSet$fuelUsedUnit(String value);
    Activity realmGet$activity();
    void realmSet$activity(Activity value);
    Boolean realmGet$invoiced();
    void realmSet$invoiced(Boolean value);
}
