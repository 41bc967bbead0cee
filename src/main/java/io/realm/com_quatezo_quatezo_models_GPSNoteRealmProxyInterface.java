/*
 * Declares the Realm accessor pairs for the GPSNote model: a dated record holding coordinate text,
 * note and drawing styling, and a to-one link to a Field.
 */
package io.realm;

import com.quatezo.quatezo.models.Field;

public interface com_quatezo_quatezo_models_GPSNoteRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$duplicateTimestampCheck();
    void realmSet$duplicateTimestampCheck(String value);
    String realmGet$date();
    void realmSet$date(String value);
    String realmGet$byName();
    void realmSet$byName(String value);
    /**
     * coords is a single String, so several points, if a note has them, have to be packed into
     * that one text value.
     */
    String realmGet$coords();
    void realmSet$coords(String value);
    String realmGet$noteType();
    void realmSet$noteType(String value);
    String realmGet$icon();
    void realmSet$icon(String value);
    String realmGet$text();
    void realmSet$text(String value);
    String realmGet$colorHex();
    void realmSet$colorHex(String value);
    String realmGet$drawingType();
    void realmSet$drawingType(String value);
    Field realmGet$field();
    void realmSet$field(Field value);
}
