/*
 * Declares the Realm accessor pairs for the Settings model: map and GPS mode strings, a country,
 * three boxed Boolean switches that can be null, and a to-one link to a Units object.
 */
package io.realm;

import com.quatezo.quatezo.models.Units;

public interface com_quatezo_quatezo_models_SettingsRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$uuidLocal();
    void realmSet$uuidLocal(String value);
    String realmGet$mapMode();
    void realmSet$mapMode(String value);
    String realmGet$gpsMode();
    void realmSet$gpsMode(String value);
    String realmGet$country();
    void realmSet$country(String value);
    /**
     * units is a link, so the Units record is referred to rather than copied into the settings.
     */
    Units realmGet$units();
    void realmSet$units(Units value);
    Boolean realmGet$isJobGPSRecordingEnabled();
    void realmSet$isJobGPSRecordingEnabled(Boolean value);
    Boolean realmGet$isTeamNotificationEnabled();
    void realmSet$isTeamNotificationEnabled(Boolean value);
    Boolean realmGet$isFieldDetectionEnabled();
    void realmSet$isFieldDetectionEnabled(Boolean value);
}
