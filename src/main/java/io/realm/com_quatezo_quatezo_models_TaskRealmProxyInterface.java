/*
 * Declares the Realm accessor pairs for the Task model. A task links to one Client, Field,
 * TeamMember, Activity, vehicle and implement, and holds lists of Fields, vehicles, implements and
 * Photos. Dates, times, route and the last position and speed are kept as String, while priority
 * is a boxed Integer and completed and isNonScheduled are boxed Booleans, all of which can hold
 * null.
 */
package io.realm;

import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Photo;
import com.quatezo.quatezo.models.TeamMember;

public interface com_quatezo_quatezo_models_TaskRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    String realmGet$number();
    void realmSet$number(String value);
    String realmGet$referenceID();
    void realmSet$referenceID(String value);
    String realmGet$dueDate();
    void realmSet$dueDate(String value);
    String realmGet$scheduledTime();
    void realmSet$scheduledTime(String value);
    String realmGet$startTime();
    void realmSet$startTime(String value);
    String realmGet$date();
    void realmSet$date(String value);
    Client realmGet$client();
    void realmSet$client(Client value);
    Field realmGet$field();
    void realmSet$field(Field value);
    TeamMember realmGet$assignedTo();
    void realmSet$assignedTo(TeamMember value);
    String realmGet$notes();
    void realmSet$notes(String value);
    String realmGet$status();
    void realmSet$status(String value);
    /**
     * priority is a boxed Integer, so code that orders tasks by it must decide where null
     * priorities go before unboxing.
     */
    Integer realmGet$priority();
    void realmSet$priority(Integer value);
    /**
     * The four last-prefixed fields describe one reading of time, speed and position, but each has
     * its own setter, so updating only some of them leaves a mixed reading.
     */
    String realmGet$lastTimestamp();
    void realmSet$lastTimestamp(String value);
    String realmGet$lastSpeed();
    void realmSet$lastSpeed(String value);
    String realmGet$lastLatitude();
    void realmSet$lastLatitude(String value);
    String realmGet$lastLongitude();
    void realmSet$lastLongitude(String value);
    Machine realmGet$vehicle();
    void realmSet$vehicle(Machine value);
    Machine realmGet$implement();
    void realmSet$implement(Machine value);
    Activity realmGet$activity();
    void realmSet$activity(Activity value);
    Boolean realmGet$completed();
    void realmSet$completed(Boolean value);
    /**
     * fields, allVehicles and allImplements are to-many lists alongside the single field, vehicle
     * and implement links, so a task can hold one chosen item and a wider set of the same type.
     */
    RealmList<Field> realmGet$fields();
    void realmSet$fields(RealmList<Field> value);
    String realmGet$route();
    void realmSet$route(String value);
    RealmList<Machine> realmGet$allVehicles();
    void realmSet$allVehicles(RealmList<Machine> value);
    RealmList<Machine> realmGet$allImplements();
    void realmSet$allImplements(RealmList<Machine> value);
    String realmGet$searchString();
    void realmSet$searchString(String value);
    RealmList<Photo> realmGet$photos();
    void realmSet$photos(RealmList<Photo> value);
    Boolean realmGet$isNonScheduled();
    void realmSet$isNonScheduled(Boolean value);
}
