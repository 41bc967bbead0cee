/*
 * Declares the Realm accessor pairs for the Timesheet model, where date, start and end times,
 * break minutes and overtime are all String values, so hours worked have to be computed by parsing
 * them.
 */
package io.realm;

public interface com_quatezo_quatezo_models_TimesheetRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$date();
    void realmSet$date(String value);
    String realmGet$startTime();
    void realmSet$startTime(String value);
    String realmGet$endTime();
    void realmSet$endTime(String value);
    String realmGet$breakMins();
    void realmSet$breakMins(String value);
    String realmGet$overtime();
    void realmSet$overtime(String value);
}
