/*
 * Declares the Realm accessor pairs for the Queue model, whose entries name another object by a
 * type string and a UUID string rather than linking to it, along with an action and an Integer
 * count of tries.
 */
package io.realm;

public interface com_quatezo_quatezo_models_QueueRealmProxyInterface {
    String realmGet$uuid();
    void realmSet$uuid(String value);
    String realmGet$timestamp();
    void realmSet$timestamp(String value);
    String realmGet$objectType();
    void realmSet$objectType(String value);
    String realmGet$objectUUID();
    void realmSet$objectUUID(String value);
    String realmGet$action();
    void realmSet$action(String value);
    Integer realmGet$numberOfTries();
    void realmSet$numberOfTries(Integer value);
}
