/*
 * Backs the Settings model with a Realm table row: each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column keys resolved once into
 * SettingsColumnInfo from the schema that createExpectedObjectSchemaInfo describes. Static helpers
 * bring data in from outside: JSON objects and streams, unmanaged Settings passed through
 * copyOrUpdate, copy and update, and the bulk insert and insertOrUpdate paths that write straight
 * into the native table by object key. Rows are matched on the uuidLocal primary key, and the
 * single link to Units is handed to the Units proxy with the same cache map, so an object reached
 * twice is written once. A proxy is usable only after realm$injectObjectContext has taken the
 * realm, row and column info from the object context that each caller sets just before
 * constructing it and clears right after. createDetachedCopy goes the other way and builds
 * unmanaged Settings copies down to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.quatezo.quatezo.models.Settings;
import com.quatezo.quatezo.models.Units;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy type; its instance fields stay null until realm$injectObjectContext runs, and
 * every accessor dereferences them, so no accessor works on a proxy that was never bound.
 */
public class com_quatezo_quatezo_models_SettingsRealmProxy extends Settings
    implements RealmObjectProxy, com_quatezo_quatezo_models_SettingsRealmProxyInterface {

    /**
     * Holds the column keys for the nine Settings properties, looked up by name in the Realm's
     * schema at runtime rather than fixed in code. Each field needs a matching addColumnDetails
     * call and a matching assignment in copy(ColumnInfo, ColumnInfo); otherwise copies keep the
     * field's default value instead of the real key.
     */
    static final class SettingsColumnInfo extends ColumnInfo {
        long uuidLocalColKey;
        long countryColKey;
        long idColKey;
        long unitsColKey;
        long isTeamNotificationEnabledColKey;
        long isFieldDetectionEnabledColKey;
        long isJobGPSRecordingEnabledColKey;
        long mapModeColKey;
        long gpsModeColKey;

        SettingsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 passed to the base class is the column count and has to agree with the number
            // of addColumnDetails calls below and with the property count given to the schema
            // builder.
            super(9);
            // "Settings" has to match the internal class name used by the schema builder and
            // ClassNameHelper so this lookup finds this class's object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Settings");
            // Each call takes the Java field name and the internal column name, identical here,
            // and returns the key that all accessors use for that column.
            this.uuidLocalColKey = addColumnDetails("uuidLocal", "uuidLocal", objectSchemaInfo);
            this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.unitsColKey = addColumnDetails("units", "units", objectSchemaInfo);
            this.isTeamNotificationEnabledColKey = addColumnDetails("isTeamNotificationEnabled", "isTeamNotificationEnabled", objectSchemaInfo);
            this.isFieldDetectionEnabledColKey = addColumnDetails("isFieldDetectionEnabled", "isFieldDetectionEnabled", objectSchemaInfo);
            this.isJobGPSRecordingEnabledColKey = addColumnDetails("isJobGPSRecordingEnabled", "isJobGPSRecordingEnabled", objectSchemaInfo);
            this.mapModeColKey = addColumnDetails("mapMode", "mapMode", objectSchemaInfo);
            this.gpsModeColKey = addColumnDetails("gpsMode", "gpsMode", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base constructor handles the shared state,
         * then copy(src, this) transfers the nine keys.
         */
        SettingsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SettingsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SettingsColumnInfo src = (SettingsColumnInfo) rawSrc;
            final SettingsColumnInfo dst = (SettingsColumnInfo) rawDst;
            dst.uuidLocalColKey = src.uuidLocalColKey;
            dst.countryColKey = src.countryColKey;
            dst.idColKey = src.idColKey;
            dst.unitsColKey = src.unitsColKey;
            dst.isTeamNotificationEnabledColKey = src.isTeamNotificationEnabledColKey;
            dst.isFieldDetectionEnabledColKey = src.isFieldDetectionEnabledColKey;
            dst.isJobGPSRecordingEnabledColKey = src.isJobGPSRecordingEnabledColKey;
            dst.mapModeColKey = src.mapModeColKey;
            dst.gpsModeColKey = src.gpsModeColKey;
        }
    }

    /**
     * Built once when the class is loaded and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both are null until realm$injectObjectContext fills them from the object context; the
     * constructor below already dereferences proxyState, so binding has to come first.
     */
    private SettingsColumnInfo columnInfo;
    private ProxyState<Settings> proxyState;

    /**
     * Every caller shown here calls objectContext.set before this constructor and clear after it,
     * so the proxy is bound to the row chosen by that caller.
     */
    com_quatezo_quatezo_models_SettingsRealmProxy() {
        // Ends the construction phase; from here on every setter takes its normal branch and
        // writes straight to the row instead of the default-value branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on repeat calls, so a proxy keeps the row it was first bound to.
        if (this.proxyState != null) {
            return;
        }

        // The context is the one the caller filled through objectContext.set just before
        // constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds because every shown caller sets the context with Settings column info,
        // either from getColumnInfo(Settings.class) or from a passed SettingsColumnInfo.
        this.columnInfo = (SettingsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Settings>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction write their values; newProxyInstance
        // and both row-lookup paths pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key column; checkIfValid runs first, so a Realm that is closed or used
     * from the wrong thread fails before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuidLocal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidLocalColKey);
    }

    @Override
    public void realmSet$uuidLocal(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        } else {
            // checkIfValid can throw first, so a closed Realm reports that state rather than the
            // primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            // Primary Key
            throw new RealmException("Primary key field 'uuidLocal' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the stored string, or null for an empty cell, since country is not a required
     * column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryColKey);
    }

    @Override
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // With defaults refused, the incoming value is dropped, so constructing a proxy
                // over an existing row leaves that row's country as it was.
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.countryColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.countryColKey, value);
        }
    }

    /**
     * id is nullable: an empty cell returns null rather than 0.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        // The column holds a long and the cast keeps its low 32 bits; a stored 7 reads back as
        // Integer 7.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idColKey, (long) value);
        }
    }

    /**
     * Follows the link to the Units row and returns a managed Units bound to the linked object
     * key, built with defaults refused and no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public Units realmGet$units() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null without reading the Units table.
        if (proxyState.getRow$realm().isNullLink(columnInfo.unitsColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Units.class, proxyState.getRow$realm().getLink(columnInfo.unitsColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$units(Units value) {
        // The cast to Realm is needed because copyToRealmOrUpdate below is called on a Realm.
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "units" in this list when its JSON has that key,
            // so the JSON value set afterwards is the only link written.
            if (proxyState.getExcludeFields$realm().contains("units")) {
                return;
            }
            // An unmanaged value has no row to link to, so it goes through copyToRealmOrUpdate
            // first and the managed result is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm).copyToRealmOrUpdate(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.unitsColKey);
            } else {
                proxyState.checkValidObject(value);
                // The link stores the target's object key, read from the value's proxy state; the
                // cast to RealmObjectProxy needs a managed object, which the step above gives for
                // every non-null value.
                row.getTable().setLink(columnInfo.unitsColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction nothing is copied: the value has to be a managed object already,
        // because its proxy state supplies the object key.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.unitsColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.unitsColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Nullable boolean column: an empty cell returns null rather than false, so callers unboxing
     * the result must check for null first.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isTeamNotificationEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTeamNotificationEnabledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTeamNotificationEnabledColKey);
    }

    @Override
    public void realmSet$isTeamNotificationEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTeamNotificationEnabledColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isTeamNotificationEnabledColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTeamNotificationEnabledColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isTeamNotificationEnabledColKey, (boolean) value);
        }
    }

    /**
     * Reads a nullable boolean; null means the cell is empty, which is distinct from a stored
     * false.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isFieldDetectionEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isFieldDetectionEnabledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFieldDetectionEnabledColKey);
    }

    @Override
    public void realmSet$isFieldDetectionEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isFieldDetectionEnabledColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isFieldDetectionEnabledColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isFieldDetectionEnabledColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isFieldDetectionEnabledColKey, (boolean) value);
        }
    }

    /**
     * Reads a nullable boolean column the same way; an empty cell gives null.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isJobGPSRecordingEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isJobGPSRecordingEnabledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isJobGPSRecordingEnabledColKey);
    }

    @Override
    public void realmSet$isJobGPSRecordingEnabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isJobGPSRecordingEnabledColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isJobGPSRecordingEnabledColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isJobGPSRecordingEnabledColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isJobGPSRecordingEnabledColKey, (boolean) value);
        }
    }

    /**
     * Returns the stored string or null; the column is not required.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$mapMode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mapModeColKey);
    }

    @Override
    public void realmSet$mapMode(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mapModeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.mapModeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mapModeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mapModeColKey, value);
        }
    }

    /**
     * Returns the stored string or null for an empty cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gpsMode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gpsModeColKey);
    }

    @Override
    public void realmSet$gpsMode(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gpsModeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.gpsModeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gpsModeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.gpsModeColKey, value);
        }
    }

    /**
     * Describes the expected table: internal name "Settings", not embedded, 9 persisted and 0
     * computed properties. uuidLocal is the only property with the primary-key flag set; no
     * property is required, so every scalar column accepts null, and units links to the "Units"
     * class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Settings", false, 9, 0);
        builder.addPersistedProperty("", "uuidLocal", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("", "units", RealmFieldType.OBJECT, "Units");
        builder.addPersistedProperty("", "isTeamNotificationEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "isFieldDetectionEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "isJobGPSRecordingEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "mapMode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "gpsMode", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the one instance built at class load; every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against a live schema; the result becomes the columnInfo that
     * proxies of this Realm use.
     */
    public static SettingsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SettingsColumnInfo(schemaInfo);
    }

    /**
     * Creates or updates a managed Settings from a JSONObject. With update set, an existing row
     * with the same uuidLocal is reused; otherwise a new row is created with that key. Only keys
     * present in the JSON are written, so absent properties keep their current or default value,
     * while a JSON null clears the property.
     */
    public static Settings createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity one because units is the only link property and the only name that can be
        // excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        // Excluding units keeps the construction-time link setter from writing a default that the
        // JSON value below replaces.
        if (json.has("units")) {
            excludeFields.add("units");
        }
        com_quatezo_quatezo_models_SettingsRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Settings.class);
            SettingsColumnInfo columnInfo = (SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class);
            long pkColumnKey = columnInfo.uuidLocalColKey;
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            // A JSON null primary key is matched against the row whose key cell is null.
            if (json.isNull("uuidLocal")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuidLocal"));
            }
            // On a match the proxy is built over that row with defaults refused; the finally block
            // clears the context even if construction throws, so a later construction on this
            // thread does not pick up this row.
            if (rowIndex != io.realm.internal.Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Settings.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_quatezo_quatezo_models_SettingsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the key has to be present in the JSON,
        // even as null, or IllegalArgumentException is thrown.
        if (obj == null) {
            if (!json.has("uuidLocal")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
            }
            if (json.isNull("uuidLocal")) {
                // createObjectInternal creates the row with the given key and the exclude list, so
                // the default-value setters skip units.
                obj = (io.realm.com_quatezo_quatezo_models_SettingsRealmProxy) realm.createObjectInternal(Settings.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_quatezo_quatezo_models_SettingsRealmProxy) realm.createObjectInternal(Settings.class, json.getString("uuidLocal"), true, excludeFields);
            }
        }

        // From here on every setter runs after construction, so each one writes straight to the
        // row.
        final com_quatezo_quatezo_models_SettingsRealmProxyInterface objProxy = (com_quatezo_quatezo_models_SettingsRealmProxyInterface) obj;
        if (json.has("country")) {
            if (json.isNull("country")) {
                objProxy.realmSet$country(null);
            } else {
                objProxy.realmSet$country((String) json.getString("country"));
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                // Example: {"id": 12} stores 12, {"id": null} clears the column, and JSON without
                // "id" leaves it untouched.
                objProxy.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("units")) {
            if (json.isNull("units")) {
                objProxy.realmSet$units(null);
            } else {
                // The nested object goes through the Units proxy with the same update flag and
                // comes back managed, which the post-construction link setter needs in order to
                // read its object key.
                Units unitsObj = com_quatezo_quatezo_models_UnitsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("units"), update);
                objProxy.realmSet$units(unitsObj);
            }
        }
        if (json.has("isTeamNotificationEnabled")) {
            if (json.isNull("isTeamNotificationEnabled")) {
                objProxy.realmSet$isTeamNotificationEnabled(null);
            } else {
                objProxy.realmSet$isTeamNotificationEnabled((boolean) json.getBoolean("isTeamNotificationEnabled"));
            }
        }
        if (json.has("isFieldDetectionEnabled")) {
            if (json.isNull("isFieldDetectionEnabled")) {
                objProxy.realmSet$isFieldDetectionEnabled(null);
            } else {
                objProxy.realmSet$isFieldDetectionEnabled((boolean) json.getBoolean("isFieldDetectionEnabled"));
            }
        }
        if (json.has("isJobGPSRecordingEnabled")) {
            if (json.isNull("isJobGPSRecordingEnabled")) {
                objProxy.realmSet$isJobGPSRecordingEnabled(null);
            } else {
                objProxy.realmSet$isJobGPSRecordingEnabled((boolean) json.getBoolean("isJobGPSRecordingEnabled"));
            }
        }
        if (json.has("mapMode")) {
            if (json.isNull("mapMode")) {
                objProxy.realmSet$mapMode(null);
            } else {
                objProxy.realmSet$mapMode((String) json.getString("mapMode"));
            }
        }
        if (json.has("gpsMode")) {
            if (json.isNull("gpsMode")) {
                objProxy.realmSet$gpsMode(null);
            } else {
                objProxy.realmSet$gpsMode((String) json.getString("gpsMode"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Settings createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final Settings obj = new Settings();
        final com_quatezo_quatezo_models_SettingsRealmProxyInterface objProxy = (com_quatezo_quatezo_models_SettingsRealmProxyInterface) obj;
        reader.beginObject();
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuidLocal")) {
                // peek is checked first because nextString throws on a JSON null; a null is
                // consumed with skipValue and stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuidLocal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuidLocal(null);
                }
                // Set for both a string and a null value; only a missing name counts as absent.
                foundPrimaryKey = true;
            } else if (name.equals("country")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$country((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$country(null);
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("units")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$units(null);
                } else {
                    // Reads the nested Units object from the same reader position, so the stream
                    // stays in step with the outer object.
                    Units unitsObj = com_quatezo_quatezo_models_UnitsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$units(unitsObj);
                }
            } else if (name.equals("isTeamNotificationEnabled")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isTeamNotificationEnabled((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isTeamNotificationEnabled(null);
                }
            } else if (name.equals("isFieldDetectionEnabled")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isFieldDetectionEnabled((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isFieldDetectionEnabled(null);
                }
            } else if (name.equals("isJobGPSRecordingEnabled")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isJobGPSRecordingEnabled((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isJobGPSRecordingEnabled(null);
                }
            } else if (name.equals("mapMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mapMode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mapMode(null);
                }
            } else if (name.equals("gpsMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gpsMode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gpsMode(null);
                }
            } else {
                // Unrecognised names have their whole value consumed, nested objects and arrays
                // included, so the loop resumes at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the whole object has been consumed even when the call then
        // throws.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
        }
        // Callers get the managed result of copyToRealmOrUpdate, not the unmanaged object filled
        // above.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Binds a new proxy to the given row with defaults refused and nothing excluded; the context
     * is cleared as soon as the constructor returns.
     */
    static com_quatezo_quatezo_models_SettingsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Settings.class), false, Collections.<String>emptyList());
        com_quatezo_quatezo_models_SettingsRealmProxy obj = new com_quatezo_quatezo_models_SettingsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Settings for object. A live managed object of the same Realm file is
     * returned unchanged, and one from another thread throws. Otherwise, with update set and a row
     * holding the same uuidLocal, that row is overwritten through update; in every other case copy
     * creates a new row.
     */
    public static Settings copyOrUpdate(Realm realm, SettingsColumnInfo columnInfo, Settings object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Checked before the path comparison, so an object from another thread throws even
            // when it belongs to the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread but a different file falls through and is copied into this Realm.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed results already produced in this operation,
        // so an object reached twice through links yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Settings) cachedRealmObject;
        }

        Settings realmObject = null;
        // Set back to false when no row has the key, so the call creates instead of updating.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Settings.class);
            long pkColumnKey = columnInfo.uuidLocalColKey;
            String value = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$uuidLocal();
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_quatezo_quatezo_models_SettingsRealmProxy();
                    // Cached before update runs, so references to this source met during update
                    // resolve to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and uuidLocal "a" already stored, update overwrites that row;
        // with update true and "a" absent, copy runs and still passes update true on to the Units
        // copy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged source, or returns the cached result if this source was
     * already copied in the same operation.
     */
    public static Settings copy(Realm realm, SettingsColumnInfo columnInfo, Settings newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Settings) cachedRealmObject;
        }

        com_quatezo_quatezo_models_SettingsRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_SettingsRealmProxyInterface) newObject;

        Table table = realm.getTable(Settings.class);
        // The flags are handed to the builder and passed unchanged to the nested Units copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.isTeamNotificationEnabledColKey, realmObjectSource.realmGet$isTeamNotificationEnabled());
        builder.addBoolean(columnInfo.isFieldDetectionEnabledColKey, realmObjectSource.realmGet$isFieldDetectionEnabled());
        builder.addBoolean(columnInfo.isJobGPSRecordingEnabledColKey, realmObjectSource.realmGet$isJobGPSRecordingEnabled());
        builder.addString(columnInfo.mapModeColKey, realmObjectSource.realmGet$mapMode());
        builder.addString(columnInfo.gpsModeColKey, realmObjectSource.realmGet$gpsMode());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wrapping the row ends construction before the link is set, so the link setter below
        // writes straight to the row instead of taking its construction branch.
        com_quatezo_quatezo_models_SettingsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Units unitsObj = realmObjectSource.realmGet$units();
        // A null link is written explicitly as null.
        if (unitsObj == null) {
            realmObjectCopy.realmSet$units(null);
        } else {
            // A Units already copied in this operation is reused rather than copied a second time.
            Units cacheunits = (Units) cache.get(unitsObj);
            if (cacheunits != null) {
                realmObjectCopy.realmSet$units(cacheunits);
            } else {
                // The Units column info is fetched from the schema here because only Settings
                // column info is passed in.
                realmObjectCopy.realmSet$units(com_quatezo_quatezo_models_UnitsRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_UnitsRealmProxy.UnitsColumnInfo) realm.getSchema().getColumnInfo(Units.class), unitsObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object without building proxies and returns its object key. A live managed
     * object of this Realm file just returns its own key with no write. An existing row with the
     * same uuidLocal throws the duplicate-key exception, and only non-null fields are written,
     * since a fresh row has nothing to clear.
     */
    public static long insert(Realm realm, Settings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Settings.class);
        long tableNativePtr = table.getNativePtr();
        SettingsColumnInfo columnInfo = (SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        String primaryKeyValue = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$uuidLocal();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // A null primary key matches the row whose key cell is null.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its key already filled in; the other columns are then set by
            // object key.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the nested insert, so any later reference to this object in the same
        // operation reuses this key.
        cache.put(object, rowIndex);
        String realmGet$country = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        }
        // Read as Number so longValue widens the boxed Integer for the native setter.
        Number realmGet$id = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id.longValue(), false);
        }

        Units unitsObj = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$units();
        if (unitsObj != null) {
            // A Units already inserted in this operation is linked by its cached key; otherwise it
            // is inserted first and its new key linked.
            Long cacheunits = cache.get(unitsObj);
            if (cacheunits == null) {
                cacheunits = com_quatezo_quatezo_models_UnitsRealmProxy.insert(realm, unitsObj, cache);
            }
            // The trailing false means the native writes are not marked as defaults.
            Table.nativeSetLink(tableNativePtr, columnInfo.unitsColKey, rowIndex, cacheunits, false);
        }
        Boolean realmGet$isTeamNotificationEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isTeamNotificationEnabled();
        if (realmGet$isTeamNotificationEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTeamNotificationEnabledColKey, rowIndex, realmGet$isTeamNotificationEnabled, false);
        }
        Boolean realmGet$isFieldDetectionEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isFieldDetectionEnabled();
        if (realmGet$isFieldDetectionEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFieldDetectionEnabledColKey, rowIndex, realmGet$isFieldDetectionEnabled, false);
        }
        Boolean realmGet$isJobGPSRecordingEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isJobGPSRecordingEnabled();
        if (realmGet$isJobGPSRecordingEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isJobGPSRecordingEnabledColKey, rowIndex, realmGet$isJobGPSRecordingEnabled, false);
        }
        String realmGet$mapMode = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$mapMode();
        if (realmGet$mapMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mapModeColKey, rowIndex, realmGet$mapMode, false);
        }
        String realmGet$gpsMode = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$gpsMode();
        if (realmGet$gpsMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gpsModeColKey, rowIndex, realmGet$gpsMode, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert over an iterator sharing one cache; the table, pointer and column info
     * are looked up once for all objects. Objects already in the cache are skipped, so the same
     * instance appearing twice is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Settings.class);
        long tableNativePtr = table.getNativePtr();
        SettingsColumnInfo columnInfo = (SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        Settings object = null;
        while (objects.hasNext()) {
            object = (Settings) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this file only records its key; nothing is written
                        // for it.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$uuidLocal();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // Two distinct objects with the same uuidLocal in one batch make the second
                    // one throw, because the first already created the row.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$country = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
                }
                Number realmGet$id = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id.longValue(), false);
                }

                Units unitsObj = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$units();
                if (unitsObj != null) {
                    Long cacheunits = cache.get(unitsObj);
                    if (cacheunits == null) {
                        cacheunits = com_quatezo_quatezo_models_UnitsRealmProxy.insert(realm, unitsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.unitsColKey, rowIndex, cacheunits, false);
                }
                Boolean realmGet$isTeamNotificationEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isTeamNotificationEnabled();
                if (realmGet$isTeamNotificationEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTeamNotificationEnabledColKey, rowIndex, realmGet$isTeamNotificationEnabled, false);
                }
                Boolean realmGet$isFieldDetectionEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isFieldDetectionEnabled();
                if (realmGet$isFieldDetectionEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFieldDetectionEnabledColKey, rowIndex, realmGet$isFieldDetectionEnabled, false);
                }
                Boolean realmGet$isJobGPSRecordingEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isJobGPSRecordingEnabled();
                if (realmGet$isJobGPSRecordingEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isJobGPSRecordingEnabledColKey, rowIndex, realmGet$isJobGPSRecordingEnabled, false);
                }
                String realmGet$mapMode = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$mapMode();
                if (realmGet$mapMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mapModeColKey, rowIndex, realmGet$mapMode, false);
                }
                String realmGet$gpsMode = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$gpsMode();
                if (realmGet$gpsMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gpsModeColKey, rowIndex, realmGet$gpsMode, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same uuidLocal is reused and overwritten instead
     * of rejected. Every column is written, and null values are cleared explicitly because the
     * matched row may still hold older values.
     */
    public static long insertOrUpdate(Realm realm, Settings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Settings.class);
        long tableNativePtr = table.getNativePtr();
        SettingsColumnInfo columnInfo = (SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        String primaryKeyValue = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$uuidLocal();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; a matching row is reused without error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$country = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        } else {
            // Writing null explicitly matters here: skipping it would leave the previous country
            // in a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
        }
        Number realmGet$id = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }

        Units unitsObj = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$units();
        if (unitsObj != null) {
            Long cacheunits = cache.get(unitsObj);
            if (cacheunits == null) {
                // The nested object gets the same insert-or-update handling as this one.
                cacheunits = com_quatezo_quatezo_models_UnitsRealmProxy.insertOrUpdate(realm, unitsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.unitsColKey, rowIndex, cacheunits, false);
        } else {
            // A null link is cleared for the same reason as the null scalar columns.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.unitsColKey, rowIndex);
        }
        Boolean realmGet$isTeamNotificationEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isTeamNotificationEnabled();
        if (realmGet$isTeamNotificationEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTeamNotificationEnabledColKey, rowIndex, realmGet$isTeamNotificationEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTeamNotificationEnabledColKey, rowIndex, false);
        }
        Boolean realmGet$isFieldDetectionEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isFieldDetectionEnabled();
        if (realmGet$isFieldDetectionEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFieldDetectionEnabledColKey, rowIndex, realmGet$isFieldDetectionEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isFieldDetectionEnabledColKey, rowIndex, false);
        }
        Boolean realmGet$isJobGPSRecordingEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isJobGPSRecordingEnabled();
        if (realmGet$isJobGPSRecordingEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isJobGPSRecordingEnabledColKey, rowIndex, realmGet$isJobGPSRecordingEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isJobGPSRecordingEnabledColKey, rowIndex, false);
        }
        String realmGet$mapMode = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$mapMode();
        if (realmGet$mapMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mapModeColKey, rowIndex, realmGet$mapMode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mapModeColKey, rowIndex, false);
        }
        String realmGet$gpsMode = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$gpsMode();
        if (realmGet$gpsMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gpsModeColKey, rowIndex, realmGet$gpsMode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gpsModeColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch insertOrUpdate: skips cached objects, reuses rows matched by uuidLocal, and overwrites
     * every column of each.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Settings.class);
        long tableNativePtr = table.getNativePtr();
        SettingsColumnInfo columnInfo = (SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        Settings object = null;
        while (objects.hasNext()) {
            object = (Settings) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$uuidLocal();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // Two distinct objects with the same uuidLocal in one batch both write to one row,
                // and the later object's values remain.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$country = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
                }
                Number realmGet$id = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
                }

                Units unitsObj = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$units();
                if (unitsObj != null) {
                    Long cacheunits = cache.get(unitsObj);
                    if (cacheunits == null) {
                        cacheunits = com_quatezo_quatezo_models_UnitsRealmProxy.insertOrUpdate(realm, unitsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.unitsColKey, rowIndex, cacheunits, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.unitsColKey, rowIndex);
                }
                Boolean realmGet$isTeamNotificationEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isTeamNotificationEnabled();
                if (realmGet$isTeamNotificationEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTeamNotificationEnabledColKey, rowIndex, realmGet$isTeamNotificationEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTeamNotificationEnabledColKey, rowIndex, false);
                }
                Boolean realmGet$isFieldDetectionEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isFieldDetectionEnabled();
                if (realmGet$isFieldDetectionEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFieldDetectionEnabledColKey, rowIndex, realmGet$isFieldDetectionEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isFieldDetectionEnabledColKey, rowIndex, false);
                }
                Boolean realmGet$isJobGPSRecordingEnabled = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$isJobGPSRecordingEnabled();
                if (realmGet$isJobGPSRecordingEnabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isJobGPSRecordingEnabledColKey, rowIndex, realmGet$isJobGPSRecordingEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isJobGPSRecordingEnabledColKey, rowIndex, false);
                }
                String realmGet$mapMode = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$mapMode();
                if (realmGet$mapMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mapModeColKey, rowIndex, realmGet$mapMode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mapModeColKey, rowIndex, false);
                }
                String realmGet$gpsMode = ((com_quatezo_quatezo_models_SettingsRealmProxyInterface) object).realmGet$gpsMode();
                if (realmGet$gpsMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gpsModeColKey, rowIndex, realmGet$gpsMode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gpsModeColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Settings, following the units link one level deeper
     * each time; returns null when currentDepth exceeds maxDepth or the input is null.
     */
    public static Settings createDetachedCopy(Settings realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its copy and the smallest depth at which it was
        // copied.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Settings standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new Settings();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a greater depth than before, the existing copy already
                // holds at least as many levels.
                return (Settings)cachedObject.object;
            }
            // Reached at a shallower depth, the same copy is refilled so its link gets the extra
            // levels. Example: first copied at depth 2 with maxDepth 2, its Units copy was
            // requested at depth 3, past maxDepth; seen again at depth 1, it is refilled and units
            // is requested at depth 2.
            standaloneObject = (Settings) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_quatezo_quatezo_models_SettingsRealmProxyInterface standaloneObjectProxy = (com_quatezo_quatezo_models_SettingsRealmProxyInterface) standaloneObject;
        com_quatezo_quatezo_models_SettingsRealmProxyInterface realmObjectProxy = (com_quatezo_quatezo_models_SettingsRealmProxyInterface) realmObject;
        Realm realmSource = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        standaloneObjectProxy.realmSet$uuidLocal(realmObjectProxy.realmGet$uuidLocal());
        standaloneObjectProxy.realmSet$country(realmObjectProxy.realmGet$country());
        standaloneObjectProxy.realmSet$id(realmObjectProxy.realmGet$id());

        // Deep copy of units
        standaloneObjectProxy.realmSet$units(com_quatezo_quatezo_models_UnitsRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$units(), currentDepth + 1, maxDepth, cache));
        standaloneObjectProxy.realmSet$isTeamNotificationEnabled(realmObjectProxy.realmGet$isTeamNotificationEnabled());
        standaloneObjectProxy.realmSet$isFieldDetectionEnabled(realmObjectProxy.realmGet$isFieldDetectionEnabled());
        standaloneObjectProxy.realmSet$isJobGPSRecordingEnabled(realmObjectProxy.realmGet$isJobGPSRecordingEnabled());
        standaloneObjectProxy.realmSet$mapMode(realmObjectProxy.realmGet$mapMode());
        standaloneObjectProxy.realmSet$gpsMode(realmObjectProxy.realmGet$gpsMode());

        return standaloneObject;
    }

    /**
     * Overwrites an existing managed row with every field of newObject, the key and the units link
     * included, in a single updateExistingTopLevelObject call, then returns the managed object it
     * was given.
     */
    static Settings update(Realm realm, SettingsColumnInfo columnInfo, Settings realmObject, Settings newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_quatezo_quatezo_models_SettingsRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_SettingsRealmProxyInterface) realmObject;
        com_quatezo_quatezo_models_SettingsRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_SettingsRealmProxyInterface) newObject;
        Table table = realm.getTable(Settings.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());

        Units unitsObj = realmObjectSource.realmGet$units();
        if (unitsObj == null) {
            // Null clears the link on the existing row.
            builder.addNull(columnInfo.unitsColKey);
        } else {
            Units cacheunits = (Units) cache.get(unitsObj);
            if (cacheunits != null) {
                builder.addObject(columnInfo.unitsColKey, cacheunits);
            } else {
                // update is passed as true because this method is only reached from copyOrUpdate
                // with update set.
                builder.addObject(columnInfo.unitsColKey, com_quatezo_quatezo_models_UnitsRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_UnitsRealmProxy.UnitsColumnInfo) realm.getSchema().getColumnInfo(Units.class), unitsObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.isTeamNotificationEnabledColKey, realmObjectSource.realmGet$isTeamNotificationEnabled());
        builder.addBoolean(columnInfo.isFieldDetectionEnabledColKey, realmObjectSource.realmGet$isFieldDetectionEnabled());
        builder.addBoolean(columnInfo.isJobGPSRecordingEnabledColKey, realmObjectSource.realmGet$isJobGPSRecordingEnabled());
        builder.addString(columnInfo.mapModeColKey, realmObjectSource.realmGet$mapMode());
        builder.addString(columnInfo.gpsModeColKey, realmObjectSource.realmGet$gpsMode());
        // Every value collected above is applied in this one call; nothing on the row changes
        // before it.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a proxy whose object is deleted or whose Realm is closed,
     * instead of reading its row. Example output starts with Settings =
     * proxy[{uuidLocal:a},{country:null}; units prints only "Units" or "null", never its fields.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Settings = proxy[");
        stringBuilder.append("{uuidLocal:");
        stringBuilder.append(realmGet$uuidLocal() != null ? realmGet$uuidLocal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{units:");
        stringBuilder.append(realmGet$units() != null ? "Units" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTeamNotificationEnabled:");
        stringBuilder.append(realmGet$isTeamNotificationEnabled() != null ? realmGet$isTeamNotificationEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFieldDetectionEnabled:");
        stringBuilder.append(realmGet$isFieldDetectionEnabled() != null ? realmGet$isFieldDetectionEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isJobGPSRecordingEnabled:");
        stringBuilder.append(realmGet$isJobGPSRecordingEnabled() != null ? realmGet$isJobGPSRecordingEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mapMode:");
        stringBuilder.append(realmGet$mapMode() != null ? realmGet$mapMode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gpsMode:");
        stringBuilder.append(realmGet$gpsMode() != null ? realmGet$gpsMode() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state from which copy, insert and the link setters read this object's
     * realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the Realm file path, table name and object key, all of which equals also
     * compares, so two equal proxies hash alike. The key is folded into 32 bits: key 5 contributes
     * 5, while key 4294967297 (2^32+1) contributes 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // A null path or table name contributes 0 to the 17/31 mix.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same class, Realm file, frozen state, Realm version, table and object
     * key; the same row seen through a live Realm and through a frozen one is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a proxy never equals an unmanaged Settings, even with identical
        // field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_quatezo_quatezo_models_SettingsRealmProxy aSettings = (com_quatezo_quatezo_models_SettingsRealmProxy)o;

        BaseRealm otherRealm = aSettings.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Compares the version each Realm is reading, so proxies over the same row from instances
        // at different versions are not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aSettings.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // Object keys are compared last; with path, version and table already equal, the key alone
        // identifies the row.
        if (proxyState.getRow$realm().getObjectKey() != aSettings.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the internal class name, the same string that ClassNameHelper and the schema builder
     * use.
     */
    public static String getSimpleClassName() {
        return "Settings";
    }

    /**
     * Exposes the internal name "Settings" as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Settings";
    }
}
