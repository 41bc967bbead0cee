/*
 * Maps the Activity model onto one row of a Realm table and gives static helpers that create,
 * copy, insert, update and detach Activity rows. Each getter and setter looks up a column key in
 * ActivityColumnInfo and reads or writes the bound row, where uuidLocal is the primary key and may
 * be null. A proxy gets its realm, row and column info from a thread-local object context: callers
 * set that context just before they construct a proxy and clear it right after, and setters act
 * differently while the proxy is still under construction. The two Machine link lists are filled
 * by passing each element to the matching Machine proxy helper. A shared identity cache makes
 * repeated or circular references resolve to one row. JSON input comes in through
 * createOrUpdateUsingJsonObject or createUsingJsonStream and ends in the same row writes as the
 * copy and insert paths.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.quatezo.quatezo.models.Activity;
import com.quatezo.quatezo.models.Machine;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a managed row can be used wherever an Activity is expected. Every helper
 * below casts both proxies and plain Activity instances to the generated accessor interface and
 * reads fields through realmGet$/realmSet$ rather than through the model's own fields.
 */
public class com_quatezo_quatezo_models_ActivityRealmProxy extends Activity
    implements RealmObjectProxy, com_quatezo_quatezo_models_ActivityRealmProxyInterface {

    /**
     * Holds the 16 column keys of the Activity table, resolved by name from the schema. Accessors
     * can then pass a numeric key to the Row instead of looking columns up by string on each call.
     * Adding a persisted field needs a new key here, a line in both constructors' paths and a
     * property in createExpectedObjectSchemaInfo.
     */
    static final class ActivityColumnInfo extends ColumnInfo {
        long uuidLocalColKey;
        long idColKey;
        long typeColKey;
        long subtypeColKey;
        long costRateColKey;
        long costUnitColKey;
        long costTypeColKey;
        long billingRateColKey;
        long billingUnitColKey;
        long billingTypeColKey;
        long isTaxableColKey;
        long duplicateTimestampCheckColKey;
        long searchStringColKey;
        long defaultVehiclesColKey;
        long defaultImplementsColKey;
        long healthAndSafetyColKey;

        /**
         * Resolves every key from the schema's Activity object info. The 16 passed to super
         * matches the 16 properties that createExpectedObjectSchemaInfo registers.
         */
        ActivityColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Activity");
            // Both name arguments are the same string, because the Java field name and the stored
            // column name are the same for every field here. The returned key is what the
            // accessors give to the Row and the Table.
            this.uuidLocalColKey = addColumnDetails("uuidLocal", "uuidLocal", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.subtypeColKey = addColumnDetails("subtype", "subtype", objectSchemaInfo);
            this.costRateColKey = addColumnDetails("costRate", "costRate", objectSchemaInfo);
            this.costUnitColKey = addColumnDetails("costUnit", "costUnit", objectSchemaInfo);
            this.costTypeColKey = addColumnDetails("costType", "costType", objectSchemaInfo);
            this.billingRateColKey = addColumnDetails("billingRate", "billingRate", objectSchemaInfo);
            this.billingUnitColKey = addColumnDetails("billingUnit", "billingUnit", objectSchemaInfo);
            this.billingTypeColKey = addColumnDetails("billingType", "billingType", objectSchemaInfo);
            this.isTaxableColKey = addColumnDetails("isTaxable", "isTaxable", objectSchemaInfo);
            this.duplicateTimestampCheckColKey = addColumnDetails("duplicateTimestampCheck", "duplicateTimestampCheck", objectSchemaInfo);
            this.searchStringColKey = addColumnDetails("searchString", "searchString", objectSchemaInfo);
            this.defaultVehiclesColKey = addColumnDetails("defaultVehicles", "defaultVehicles", objectSchemaInfo);
            this.defaultImplementsColKey = addColumnDetails("defaultImplements", "defaultImplements", objectSchemaInfo);
            this.healthAndSafetyColKey = addColumnDetails("healthAndSafety", "healthAndSafety", objectSchemaInfo);
        }

        /**
         * Clone constructor reached through copy(boolean). The base class copies its own state,
         * then copy(src, this) moves the 16 subclass keys, which the base class cannot see.
         */
        ActivityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class make a mutable or immutable duplicate without knowing the concrete
         * subclass.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ActivityColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be ActivityColumnInfo, or the casts throw ClassCastException.
         * A column key that is left out here keeps its default long value in the duplicate, so
         * every field declared above has to be assigned.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ActivityColumnInfo src = (ActivityColumnInfo) rawSrc;
            final ActivityColumnInfo dst = (ActivityColumnInfo) rawDst;
            dst.uuidLocalColKey = src.uuidLocalColKey;
            dst.idColKey = src.idColKey;
            dst.typeColKey = src.typeColKey;
            dst.subtypeColKey = src.subtypeColKey;
            dst.costRateColKey = src.costRateColKey;
            dst.costUnitColKey = src.costUnitColKey;
            dst.costTypeColKey = src.costTypeColKey;
            dst.billingRateColKey = src.billingRateColKey;
            dst.billingUnitColKey = src.billingUnitColKey;
            dst.billingTypeColKey = src.billingTypeColKey;
            dst.isTaxableColKey = src.isTaxableColKey;
            dst.duplicateTimestampCheckColKey = src.duplicateTimestampCheckColKey;
            dst.searchStringColKey = src.searchStringColKey;
            dst.defaultVehiclesColKey = src.defaultVehiclesColKey;
            dst.defaultImplementsColKey = src.defaultImplementsColKey;
            dst.healthAndSafetyColKey = src.healthAndSafetyColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised, through the static initialiser call, so
     * getExpectedObjectSchemaInfo returns the same instance every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy, set from the object context in realm$injectObjectContext. The
     * field is null until that method has run.
     */
    private ActivityColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row and records whether it is still under construction.
     * Every accessor dereferences it, so it must be set before any getter or setter runs,
     * including setter calls made while the proxy is being built.
     */
    private ProxyState<Activity> proxyState;
    /**
     * Cached RealmList over the row's defaultVehicles link column. It is created on the first
     * getter call and returned on later calls, so callers get the same instance each time.
     */
    private RealmList<Machine> defaultVehiclesRealmList;
    /**
     * Cached RealmList over the defaultImplements link column, created on first access like
     * defaultVehiclesRealmList.
     */
    private RealmList<Machine> defaultImplementsRealmList;

    /**
     * Depends on proxyState being filled from the thread's object context (see
     * realm$injectObjectContext) before this line runs. If it is still null, the call throws
     * NullPointerException. That is why each caller in this class sets the context before it uses
     * new and clears it afterwards.
     */
    com_quatezo_quatezo_models_ActivityRealmProxy() {
        // Ends the construction phase. From here on, setters skip the construction branch and
        // write through the row, and realmSet$uuidLocal throws.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the default-value flag and the excluded-field list out of
     * the thread-local context that the callers set before construction. Returning early when
     * proxyState already exists makes the binding happen at most once per proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is cleared by the caller as soon as construction returns. Its values must
        // therefore be read here and cannot be fetched later.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ActivityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Activity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Controls whether setters called during construction write anything. Every context set in
        // this class passes false, so proxies built here ignore such calls and keep the row's
        // stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of list fields that the list setters skip during construction.
        // createOrUpdateUsingJsonObject passes such names to createObjectInternal for the lists it
        // fills from JSON itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm can still be used on this thread before it reads. A null primary key
     * cell comes back as null.
     */
    @Override
    public String realmGet$uuidLocal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidLocalColKey);
    }

    /**
     * Primary key setter. During construction it does nothing, because the row already holds its
     * key by the time the proxy is built. After construction every call throws, even one that
     * passes the current value.
     */
    @Override
    public void realmSet$uuidLocal(String value) {
        // Primary Key fields cannot be changed after object was created.
        if (!proxyState.isUnderConstruction()) {
            // Validity is checked first, so a closed realm or one used from the wrong thread
            // reports that problem instead of the primary key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'uuidLocal' cannot be changed after object was created.");
        }
    }

    /**
     * Returns null for a null cell. Otherwise it narrows the stored long with an int cast, so a
     * stored 4294967297 would read back as 1.
     */
    @Override
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Setter in two phases, the pattern every scalar setter below follows. Under construction it
     * writes only when default values are accepted, and it writes through the Table with the row's
     * object key. After construction it validates the realm and writes through the Row. A null
     * argument stores null in both phases.
     */
    @Override
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // The last argument marks this as a default-value write rather than an ordinary
                // assignment.
                row$realm.getTable().setNull(columnInfo.idColKey, row$realm.getObjectKey(), true);
            } else {
                // The Integer is unboxed and widened to long because the column type is INTEGER.
                // For example, 42 is stored as 42L.
                row$realm.getTable().setLong(columnInfo.idColKey, row$realm.getObjectKey(), (long) value, true);
            }
            return;
        }
        // After construction, a write on a closed realm or from another thread fails here before
        // it touches the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idColKey, (long) value);
        }
    }

    /**
     * Plain read of a nullable string column; a null cell returns null.
     */
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    /**
     * Same two-phase pattern as realmSet$id, with a string write. Passing null clears the cell
     * instead of storing an empty string.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.typeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.typeColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
        }
    }

    /**
     * Reads the subtype column of the bound row after the validity check.
     */
    @Override
    public String realmGet$subtype() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subtypeColKey);
    }

    /**
     * Same two-phase pattern as realmSet$type, applied to the subtype column.
     */
    @Override
    public void realmSet$subtype(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.subtypeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.subtypeColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subtypeColKey, value);
        }
    }

    /**
     * The column is a string, so the value comes back exactly as it was stored. Any numeric
     * parsing is left to the caller.
     */
    @Override
    public String realmGet$costRate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.costRateColKey);
    }

    /**
     * Stores the string as given, with no parsing or formatting. Null clears the column.
     */
    @Override
    public void realmSet$costRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.costRateColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.costRateColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.costRateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.costRateColKey, value);
        }
    }

    /**
     * Reads the costUnit string column after the validity check.
     */
    @Override
    public String realmGet$costUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.costUnitColKey);
    }

    /**
     * Two-phase string setter for costUnit. During construction it is ignored unless default
     * values are accepted.
     */
    @Override
    public void realmSet$costUnit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.costUnitColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.costUnitColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.costUnitColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.costUnitColKey, value);
        }
    }

    /**
     * Reads the costType string column after the validity check.
     */
    @Override
    public String realmGet$costType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.costTypeColKey);
    }

    /**
     * Two-phase string setter for costType, with the same null handling as the other string
     * setters.
     */
    @Override
    public void realmSet$costType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.costTypeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.costTypeColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.costTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.costTypeColKey, value);
        }
    }

    /**
     * Reads billingRate, stored as a string column like costRate, so no numeric conversion happens
     * here.
     */
    @Override
    public String realmGet$billingRate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.billingRateColKey);
    }

    /**
     * Two-phase string setter for billingRate. The value is stored verbatim.
     */
    @Override
    public void realmSet$billingRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.billingRateColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.billingRateColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billingRateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.billingRateColKey, value);
        }
    }

    /**
     * Reads the billingUnit string column after the validity check.
     */
    @Override
    public String realmGet$billingUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.billingUnitColKey);
    }

    /**
     * Two-phase string setter for billingUnit.
     */
    @Override
    public void realmSet$billingUnit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.billingUnitColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.billingUnitColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billingUnitColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.billingUnitColKey, value);
        }
    }

    /**
     * Reads the billingType string column after the validity check.
     */
    @Override
    public String realmGet$billingType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.billingTypeColKey);
    }

    /**
     * Two-phase string setter for billingType.
     */
    @Override
    public void realmSet$billingType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.billingTypeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.billingTypeColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billingTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.billingTypeColKey, value);
        }
    }

    /**
     * Reads a boolean with three states: null when the cell is null, otherwise the stored boolean
     * boxed. Callers must handle null before unboxing.
     */
    @Override
    public Boolean realmGet$isTaxable() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTaxableColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isTaxableColKey);
    }

    /**
     * A null argument clears the cell, so the column can hold "unset" as well as true and false. A
     * Boolean value is unboxed for the Table or Row write.
     */
    @Override
    public void realmSet$isTaxable(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.isTaxableColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setBoolean(columnInfo.isTaxableColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTaxableColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isTaxableColKey, value);
        }
    }

    /**
     * Reads the duplicateTimestampCheck string column exactly as stored.
     */
    @Override
    public String realmGet$duplicateTimestampCheck() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.duplicateTimestampCheckColKey);
    }

    /**
     * Two-phase string setter for duplicateTimestampCheck. The value is stored as given.
     */
    @Override
    public void realmSet$duplicateTimestampCheck(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.duplicateTimestampCheckColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.duplicateTimestampCheckColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.duplicateTimestampCheckColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.duplicateTimestampCheckColKey, value);
        }
    }

    /**
     * Reads the searchString column exactly as stored. Nothing in this class derives it from the
     * other fields.
     */
    @Override
    public String realmGet$searchString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.searchStringColKey);
    }

    /**
     * Two-phase string setter for searchString. It is written only when called, and no other
     * setter updates it.
     */
    @Override
    public void realmSet$searchString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.searchStringColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.searchStringColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.searchStringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.searchStringColKey, value);
        }
    }

    /**
     * Wraps the row's link list in a RealmList the first time it is asked for and caches that
     * wrapper. Because it is backed by the OsList, later reads show the row's current contents,
     * not a snapshot.
     */
    @Override
    public RealmList<Machine> realmGet$defaultVehicles() {
        proxyState.getRealm$realm().checkIfValid();
        if (defaultVehiclesRealmList != null) {
            return defaultVehiclesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.defaultVehiclesColKey);
            defaultVehiclesRealmList = new RealmList<Machine>(Machine.class, osList, proxyState.getRealm$realm());
            return defaultVehiclesRealmList;
        }
    }

    /**
     * Replaces the contents of the defaultVehicles link list. During construction it may be
     * skipped entirely, or it may first turn an unmanaged input list into one that holds managed
     * objects. It then writes each element's object key into the row's list.
     */
    @Override
    public void realmSet$defaultVehicles(RealmList<Machine> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("defaultVehicles")) {
                return;
            }
            // An unmanaged input list is rebuilt. Nulls and managed items pass through unchanged,
            // and unmanaged items are copied into the realm with copyToRealmOrUpdate. This
            // conversion happens only in the construction branch.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Machine> original = value;
                value = new RealmList<Machine>();
                for (Machine item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Both phases reach this point. An unmanaged list passed after construction is not
        // converted, so its elements must already be managed objects of this realm.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.defaultVehiclesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
        if (value != null && value.size() == osList.size()) {
            // Update Existing List
            int objects = value.size();
            // With equal sizes, each slot is overwritten in place, so the list is never cleared
            // even when the input is this same list. For example, stored [A,B,C] and input [C,A,B]
            // give three setRow calls and end as [C,A,B].
            for (int i = 0; i < objects; i++) {
                Machine linkedObject = value.get(i);
                // Each element is checked before it is cast to RealmObjectProxy and its object key
                // is read.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // With different sizes or a null input, the stored list is emptied first. A null input
            // therefore leaves an empty list, not the previous contents. For example, stored
            // [A,B,C] and input [D] end as [D].
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Machine linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps and caches the defaultImplements link list, the same way
     * realmGet$defaultVehicles does for its column.
     */
    @Override
    public RealmList<Machine> realmGet$defaultImplements() {
        proxyState.getRealm$realm().checkIfValid();
        if (defaultImplementsRealmList != null) {
            return defaultImplementsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.defaultImplementsColKey);
            defaultImplementsRealmList = new RealmList<Machine>(Machine.class, osList, proxyState.getRealm$realm());
            return defaultImplementsRealmList;
        }
    }

    /**
     * Same algorithm as realmSet$defaultVehicles, applied to the defaultImplements column and its
     * own exclude-list entry.
     */
    @Override
    public void realmSet$defaultImplements(RealmList<Machine> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("defaultImplements")) {
                return;
            }
            // Unmanaged Machine items are copied in with copyToRealmOrUpdate; nulls and managed
            // items are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Machine> original = value;
                value = new RealmList<Machine>();
                for (Machine item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.defaultImplementsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are the same.
        if (value != null && value.size() == osList.size()) {
            // Update Existing List
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Machine linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Unequal lengths or null: the list is emptied, and then, for a non-null input,
            // refilled in input order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Machine linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the healthAndSafety string column after the validity check.
     */
    @Override
    public String realmGet$healthAndSafety() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.healthAndSafetyColKey);
    }

    /**
     * Two-phase string setter for healthAndSafety, following the same pattern as realmSet$type.
     */
    @Override
    public void realmSet$healthAndSafety(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.healthAndSafetyColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.healthAndSafetyColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.healthAndSafetyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.healthAndSafetyColKey, value);
        }
    }

    /**
     * Describes the table that the model class expects: 16 persisted properties and no computed
     * ones. A mismatch with the columns that ActivityColumnInfo resolves would leave fields
     * without keys.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Flags are: primary key, indexed, required
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Activity", false, 16, 0);
        // uuidLocal is the one property flagged as primary key. It is neither indexed nor required
        // here, so a null key is allowed, and every lookup in this class searches for null
        // explicitly when the key is null.
        builder.addPersistedProperty(NO_ALIAS, "uuidLocal", RealmFieldType.STRING, true, false, false);
        // Stored as an INTEGER column even though the accessor is Integer. It is nullable because
        // required is false.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subtype", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "costRate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "costUnit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "costType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "billingRate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "billingUnit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "billingType", RealmFieldType.STRING, false, false, false);
        // A BOOLEAN column left nullable, which is why the accessors use Boolean instead of
        // boolean.
        builder.addPersistedProperty(NO_ALIAS, "isTaxable", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "duplicateTimestampCheck", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "searchString", RealmFieldType.STRING, false, false, false);
        // Link lists name their target class instead of passing flags. Both lists point at the
        // Machine table.
        builder.addPersistedLinkProperty(NO_ALIAS, "defaultVehicles", RealmFieldType.LIST, "Machine");
        builder.addPersistedLinkProperty(NO_ALIAS, "defaultImplements", RealmFieldType.LIST, "Machine");
        // Registered after the two lists. The accessor methods and the copy helpers follow this
        // same order.
        builder.addPersistedProperty(NO_ALIAS, "healthAndSafety", RealmFieldType.STRING, false, false, false);
        // The built schema info is kept in expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialisation; no new builder runs per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys from the given schema. Accessors of proxies bound with the
     * returned object use these keys.
     */
    public static ActivityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ActivityColumnInfo(schemaInfo);
    }

    /**
     * Creates an Activity from a JSONObject, or updates the existing one when update is true and a
     * row with the same uuidLocal exists. Only keys present in the JSON are written. Nested
     * Machine objects are created or updated through the Machine proxy with the same update flag.
     */
    public static Activity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects list fields that createObjectInternal should not touch, because this method
        // fills them from JSON further down.
        final List<String> excludeFields = new ArrayList<String>(2);
        Activity obj = null;
        // With update set, the method first looks for an existing row by primary key and wraps it
        // if one is found.
        if (update) {
            Table table = realm.getTable(Activity.class);
            long pkColumnKey = ((ActivityColumnInfo) realm.getSchema().getColumnInfo(Activity.class)).uuidLocalColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key. A JSON without uuidLocal therefore
            // looks for the row whose key is null.
            if (json.isNull("uuidLocal")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuidLocal"));
            }
            // On a match, the thread context is pointed at that row so the new proxy binds to it.
            // The finally block clears the context even when construction throws.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Activity.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_quatezo_quatezo_models_ActivityRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created with the uuidLocal
        // value as its key, and only on this path must the key be present.
        if (obj == null) {
            if (json.has("defaultVehicles")) {
                excludeFields.add("defaultVehicles");
            }
            if (json.has("defaultImplements")) {
                excludeFields.add("defaultImplements");
            }
            if (json.has("uuidLocal")) {
                if (json.isNull("uuidLocal")) {
                    obj = (io.realm.com_quatezo_quatezo_models_ActivityRealmProxy) realm.createObjectInternal(Activity.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_quatezo_quatezo_models_ActivityRealmProxy) realm.createObjectInternal(Activity.class, json.getString("uuidLocal"), true, excludeFields);
                }
            } else {
                // A JSON with no uuidLocal key at all is rejected when a new row has to be
                // created.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
            }
        }

        // The object is fully constructed at this point, so each setter below takes its
        // post-construction branch and writes straight to the row.
        final com_quatezo_quatezo_models_ActivityRealmProxyInterface objProxy = (com_quatezo_quatezo_models_ActivityRealmProxyInterface) obj;
        // Keys missing from the JSON are not touched, so in update mode they keep their stored
        // values. An explicit JSON null clears the field.
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                // getInt converts numeric strings and throws JSONException for values that cannot
                // be read as a number.
                objProxy.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("subtype")) {
            if (json.isNull("subtype")) {
                objProxy.realmSet$subtype(null);
            } else {
                objProxy.realmSet$subtype((String) json.getString("subtype"));
            }
        }
        if (json.has("costRate")) {
            if (json.isNull("costRate")) {
                objProxy.realmSet$costRate(null);
            } else {
                objProxy.realmSet$costRate((String) json.getString("costRate"));
            }
        }
        if (json.has("costUnit")) {
            if (json.isNull("costUnit")) {
                objProxy.realmSet$costUnit(null);
            } else {
                objProxy.realmSet$costUnit((String) json.getString("costUnit"));
            }
        }
        if (json.has("costType")) {
            if (json.isNull("costType")) {
                objProxy.realmSet$costType(null);
            } else {
                objProxy.realmSet$costType((String) json.getString("costType"));
            }
        }
        if (json.has("billingRate")) {
            if (json.isNull("billingRate")) {
                objProxy.realmSet$billingRate(null);
            } else {
                objProxy.realmSet$billingRate((String) json.getString("billingRate"));
            }
        }
        if (json.has("billingUnit")) {
            if (json.isNull("billingUnit")) {
                objProxy.realmSet$billingUnit(null);
            } else {
                objProxy.realmSet$billingUnit((String) json.getString("billingUnit"));
            }
        }
        if (json.has("billingType")) {
            if (json.isNull("billingType")) {
                objProxy.realmSet$billingType(null);
            } else {
                objProxy.realmSet$billingType((String) json.getString("billingType"));
            }
        }
        if (json.has("isTaxable")) {
            if (json.isNull("isTaxable")) {
                objProxy.realmSet$isTaxable(null);
            } else {
                // getBoolean accepts JSON booleans and the strings "true" or "false"; other values
                // throw JSONException.
                objProxy.realmSet$isTaxable((boolean) json.getBoolean("isTaxable"));
            }
        }
        if (json.has("duplicateTimestampCheck")) {
            if (json.isNull("duplicateTimestampCheck")) {
                objProxy.realmSet$duplicateTimestampCheck(null);
            } else {
                objProxy.realmSet$duplicateTimestampCheck((String) json.getString("duplicateTimestampCheck"));
            }
        }
        if (json.has("searchString")) {
            if (json.isNull("searchString")) {
                objProxy.realmSet$searchString(null);
            } else {
                objProxy.realmSet$searchString((String) json.getString("searchString"));
            }
        }
        // A JSON null empties the list through the setter. An array replaces the contents: the
        // list is cleared, then each element is created or updated through the Machine proxy and
        // appended in array order.
        if (json.has("defaultVehicles")) {
            if (json.isNull("defaultVehicles")) {
                objProxy.realmSet$defaultVehicles(null);
            } else {
                objProxy.realmGet$defaultVehicles().clear();
                JSONArray array = json.getJSONArray("defaultVehicles");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException if an array element is not an object.
                    Machine item = com_quatezo_quatezo_models_MachineRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$defaultVehicles().add(item);
                }
            }
        }
        // Same replace-or-clear handling as defaultVehicles, for the defaultImplements array.
        if (json.has("defaultImplements")) {
            if (json.isNull("defaultImplements")) {
                objProxy.realmSet$defaultImplements(null);
            } else {
                objProxy.realmGet$defaultImplements().clear();
                JSONArray array = json.getJSONArray("defaultImplements");
                for (int i = 0; i < array.length(); i++) {
                    Machine item = com_quatezo_quatezo_models_MachineRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$defaultImplements().add(item);
                }
            }
        }
        // healthAndSafety is applied last, after both lists, following the schema order.
        if (json.has("healthAndSafety")) {
            if (json.isNull("healthAndSafety")) {
                objProxy.realmSet$healthAndSafety(null);
            } else {
                objProxy.realmSet$healthAndSafety((String) json.getString("healthAndSafety"));
            }
        }
        // Returns the same proxy that was found or created above, now holding the JSON values.
        return obj;
    }

    /**
     * Reads one Activity from a streaming JSON reader into a plain unmanaged object. It then
     * copies that object into the realm with copyToRealmOrUpdate, so keys may appear in any order
     * and the whole object is read before any Activity row is written.
     */
    public static Activity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Values are collected on an unmanaged Activity, so these setter calls go to the model
        // class and not to a row.
        final Activity obj = new Activity();
        final com_quatezo_quatezo_models_ActivityRealmProxyInterface objProxy = (com_quatezo_quatezo_models_ActivityRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null for the key still counts as present. Only a key that is missing
            // altogether triggers the exception after the loop.
            if (name.equals("uuidLocal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuidLocal((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    objProxy.realmSet$uuidLocal(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException if the token cannot be read as an int.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("subtype")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subtype((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subtype(null);
                }
            } else if (name.equals("costRate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$costRate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$costRate(null);
                }
            } else if (name.equals("costUnit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$costUnit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$costUnit(null);
                }
            } else if (name.equals("costType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$costType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$costType(null);
                }
            } else if (name.equals("billingRate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$billingRate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$billingRate(null);
                }
            } else if (name.equals("billingUnit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$billingUnit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$billingUnit(null);
                }
            } else if (name.equals("billingType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$billingType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$billingType(null);
                }
            } else if (name.equals("isTaxable")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean requires a JSON boolean token; a string value makes the reader
                    // throw.
                    objProxy.realmSet$isTaxable((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isTaxable(null);
                }
            } else if (name.equals("duplicateTimestampCheck")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$duplicateTimestampCheck((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$duplicateTimestampCheck(null);
                }
            } else if (name.equals("searchString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$searchString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$searchString(null);
                }
            } else if (name.equals("defaultVehicles")) {
                // The null check comes before beginArray, because beginArray needs the reader to
                // be positioned on an array token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$defaultVehicles(null);
                } else {
                    // A new unmanaged list is set first, then each element parsed by the Machine
                    // proxy is appended to the list that the getter returns.
                    objProxy.realmSet$defaultVehicles(new RealmList<Machine>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Machine item = com_quatezo_quatezo_models_MachineRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$defaultVehicles().add(item);
                    }
                    // endArray closes the array so the loop can read the next property name.
                    reader.endArray();
                }
            } else if (name.equals("defaultImplements")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$defaultImplements(null);
                } else {
                    // Same handling as defaultVehicles: a fresh list, filled one element at a time
                    // from the stream.
                    objProxy.realmSet$defaultImplements(new RealmList<Machine>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Machine item = com_quatezo_quatezo_models_MachineRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$defaultImplements().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("healthAndSafety")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$healthAndSafety((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$healthAndSafety(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included, so extra JSON fields are tolerated.
                reader.skipValue();
            }
        }
        // The object is closed before the key check, so the reader is past this object even when
        // the exception is thrown.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
        }
        // copyToRealmOrUpdate turns the write into an upsert keyed by uuidLocal: an existing row
        // with the same key is overwritten instead of rejected.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy. It sets the thread's object context, builds the proxy so
     * realm$injectObjectContext picks the context up, then clears it. Default values are not
     * accepted, so setter calls during construction leave the row as it is.
     */
    static com_quatezo_quatezo_models_ActivityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Activity.class), false, Collections.<String> emptyList());
        io.realm.com_quatezo_quatezo_models_ActivityRealmProxy obj = new io.realm.com_quatezo_quatezo_models_ActivityRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Activity for the given object. An object already in this realm file is
     * returned as is, an object already handled in this operation comes from the cache, a matching
     * primary key row is updated when update is set, and otherwise a new row is copied.
     */
    public static Activity copyOrUpdate(Realm realm, ActivityColumnInfo columnInfo, Activity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live managed proxies get this shortcut. Frozen objects and unmanaged ones fall
        // through and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects from another thread are rejected, even before the realm paths are
            // compared.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same realm file means the object is already stored, so no copy is made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this operation returns its managed counterpart, which stops
        // infinite recursion through circular references.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Activity) cachedRealmObject;
        }

        io.realm.com_quatezo_quatezo_models_ActivityRealmProxy realmObject = null;
        // canUpdate starts as the caller's update flag and drops to false when no row matches the
        // primary key.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Activity.class);
            long pkColumnKey = columnInfo.uuidLocalColKey;
            String value = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) object).realmGet$uuidLocal();
            long rowIndex = Table.NO_MATCH;
            // A null key is looked up with findFirstNull, matching how nullable uuidLocal values
            // are stored.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No match: the method falls back to copy, but the caller's update flag is still
            // passed on to the nested Machine copies.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_quatezo_quatezo_models_ActivityRealmProxy();
                    // Cached before update runs, so references back to this object during the
                    // update resolve to the existing proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Picks the update or the copy path. Either one returns a managed Activity, and the object
        // is recorded in the cache on both paths.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values, plus proxies for its linked Machines. Scalars go
     * in one builder call, and the lists are filled after the row and its proxy exist.
     */
    public static Activity copy(Realm realm, ActivityColumnInfo columnInfo, Activity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy can also be called directly, so it checks the cache again before it creates
        // anything.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Activity) cachedRealmObject;
        }

        com_quatezo_quatezo_models_ActivityRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_ActivityRealmProxyInterface) newObject;

        Table table = realm.getTable(Activity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        // The boxed id is passed on as it is, null included, so the builder can store null for a
        // missing id.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.subtypeColKey, realmObjectSource.realmGet$subtype());
        builder.addString(columnInfo.costRateColKey, realmObjectSource.realmGet$costRate());
        builder.addString(columnInfo.costUnitColKey, realmObjectSource.realmGet$costUnit());
        builder.addString(columnInfo.costTypeColKey, realmObjectSource.realmGet$costType());
        builder.addString(columnInfo.billingRateColKey, realmObjectSource.realmGet$billingRate());
        builder.addString(columnInfo.billingUnitColKey, realmObjectSource.realmGet$billingUnit());
        builder.addString(columnInfo.billingTypeColKey, realmObjectSource.realmGet$billingType());
        // The boxed Boolean is passed without unboxing, keeping the null case.
        builder.addBoolean(columnInfo.isTaxableColKey, realmObjectSource.realmGet$isTaxable());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.searchStringColKey, realmObjectSource.realmGet$searchString());
        // healthAndSafety is added with the other scalars, before the lists, unlike the schema
        // order, because the builder takes every scalar before the row is created.
        builder.addString(columnInfo.healthAndSafetyColKey, realmObjectSource.realmGet$healthAndSafety());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy with the thread context set and cleared by
        // newProxyInstance.
        io.realm.com_quatezo_quatezo_models_ActivityRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<Machine> defaultVehiclesList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) newObject).realmGet$defaultVehicles();
        // A null source list is skipped, and the new row's list stays as it was created.
        if (defaultVehiclesList != null) {
            RealmList<Machine> defaultVehiclesManagedCopy = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) realmObjectCopy).realmGet$defaultVehicles();
            // Cleared first so the managed list holds exactly the source elements, in source
            // order.
            defaultVehiclesManagedCopy.clear();
            for (int i = 0; i < defaultVehiclesList.size(); i++) {
                Machine defaultVehiclesItem = defaultVehiclesList.get(i);
                // An item already copied in this operation reuses that managed copy. A Machine
                // that appears twice, or in both lists, therefore maps to one row.
                Machine cachedmachine = (Machine) cache.get(defaultVehiclesItem);
                if (cachedmachine != null) {
                    defaultVehiclesManagedCopy.add(cachedmachine);
                } else {
                    // An uncached item is copied or updated through the Machine proxy with the
                    // same update flag and the same cache.
                    defaultVehiclesManagedCopy.add(com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class), defaultVehiclesItem, update, cache, flags));
                }
            }
        }

        // Same per-item handling for defaultImplements, sharing the cache with defaultVehicles.
        RealmList<Machine> defaultImplementsList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) newObject).realmGet$defaultImplements();
        if (defaultImplementsList != null) {
            RealmList<Machine> defaultImplementsManagedCopy = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) realmObjectCopy).realmGet$defaultImplements();
            defaultImplementsManagedCopy.clear();
            for (int i = 0; i < defaultImplementsList.size(); i++) {
                Machine defaultImplementsItem = defaultImplementsList.get(i);
                Machine cachedmachine = (Machine) cache.get(defaultImplementsItem);
                if (cachedmachine != null) {
                    defaultImplementsManagedCopy.add(cachedmachine);
                } else {
                    defaultImplementsManagedCopy.add(com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class), defaultImplementsItem, update, cache, flags));
                }
            }
        }

        // Returns the proxy over the new row, which is also stored in the cache under newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object as a brand-new row with native table calls, without building proxies, and
     * returns the row's object key. An existing row with the same primary key makes it throw, not
     * overwrite.
     */
    public static long insert(Realm realm, Activity object, Map<RealmModel, Long> cache) {
        // A live managed object already in this realm file is not written again; its existing key
        // is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Activity.class);
        // The native table pointer is fetched once and passed to the static native setters below.
        long tableNativePtr = table.getNativePtr();
        ActivityColumnInfo columnInfo = (ActivityColumnInfo) realm.getSchema().getColumnInfo(Activity.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$uuidLocal();
        // Looks for an existing row with this key, or for the row holding a null key when the
        // value is null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A row with the same key, or a second null key, throws here. insert never updates an
            // existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the lists are written, so a later reference to the same object in this
        // operation reuses this key instead of inserting again.
        cache.put(object, rowIndex);
        Integer idValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$id();
        // Null fields are skipped, so the new row keeps its initial value for that column.
        if (idValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue.longValue(), false);
        }
        String typeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$type();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, typeValue, false);
        }
        String subtypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$subtype();
        if (subtypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, subtypeValue, false);
        }
        String costRateValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costRate();
        if (costRateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.costRateColKey, rowIndex, costRateValue, false);
        }
        String costUnitValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costUnit();
        if (costUnitValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.costUnitColKey, rowIndex, costUnitValue, false);
        }
        String costTypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costType();
        if (costTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.costTypeColKey, rowIndex, costTypeValue, false);
        }
        String billingRateValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingRate();
        if (billingRateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingRateColKey, rowIndex, billingRateValue, false);
        }
        String billingUnitValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingUnit();
        if (billingUnitValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingUnitColKey, rowIndex, billingUnitValue, false);
        }
        String billingTypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingType();
        if (billingTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingTypeColKey, rowIndex, billingTypeValue, false);
        }
        Boolean isTaxableValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$isTaxable();
        if (isTaxableValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTaxableColKey, rowIndex, isTaxableValue, false);
        }
        String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$duplicateTimestampCheck();
        if (duplicateTimestampCheckValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
        }
        String searchStringValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$searchString();
        if (searchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, searchStringValue, false);
        }

        // A null source list is skipped. Otherwise each element's key is appended to the new row's
        // list in order.
        RealmList<Machine> defaultVehiclesList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) object).realmGet$defaultVehicles();
        if (defaultVehiclesList != null) {
            OsList defaultVehiclesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.defaultVehiclesColKey);
            for (Machine defaultVehiclesItem : defaultVehiclesList) {
                // A Machine already written in this operation reuses its cached key. Otherwise it
                // is inserted through the Machine proxy, which adds it to the cache.
                Long cacheItemIndexdefaultVehicles = cache.get(defaultVehiclesItem);
                if (cacheItemIndexdefaultVehicles == null) {
                    cacheItemIndexdefaultVehicles = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, defaultVehiclesItem, cache);
                }
                defaultVehiclesOsList.addRow(cacheItemIndexdefaultVehicles);
            }
        }

        // Same append loop for defaultImplements, with the same shared cache.
        RealmList<Machine> defaultImplementsList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) object).realmGet$defaultImplements();
        if (defaultImplementsList != null) {
            OsList defaultImplementsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.defaultImplementsColKey);
            for (Machine defaultImplementsItem : defaultImplementsList) {
                Long cacheItemIndexdefaultImplements = cache.get(defaultImplementsItem);
                if (cacheItemIndexdefaultImplements == null) {
                    cacheItemIndexdefaultImplements = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, defaultImplementsItem, cache);
                }
                defaultImplementsOsList.addRow(cacheItemIndexdefaultImplements);
            }
        }

        // healthAndSafety is written last, after both lists.
        String healthAndSafetyValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$healthAndSafety();
        if (healthAndSafetyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.healthAndSafetyColKey, rowIndex, healthAndSafetyValue, false);
        }
        // The returned key is the same value stored in the cache for object.
        return rowIndex;
    }

    /**
     * Batch version of insert. Table, native pointer, column info and primary key column are
     * fetched once. Objects already in the cache are skipped, so an object repeated in the
     * iterator is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Activity.class);
        long tableNativePtr = table.getNativePtr();
        ActivityColumnInfo columnInfo = (ActivityColumnInfo) realm.getSchema().getColumnInfo(Activity.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        Activity object = null;
        while (objects.hasNext()) {
            // Each element must be an Activity; any other model throws ClassCastException.
            object = (Activity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this realm only has its key recorded in the cache, and
                    // nothing is written for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$uuidLocal();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                } else {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // A duplicate key throws out of the loop, so the remaining objects in the
                    // iterator are not processed.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the row's fields and lists are written, as in the single-object
                // insert.
                cache.put(object, rowIndex);
                Integer idValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$id();
                // Null fields are skipped, as in the single-object insert.
                if (idValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue.longValue(), false);
                }
                String typeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$type();
                if (typeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, typeValue, false);
                }
                String subtypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$subtype();
                if (subtypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, subtypeValue, false);
                }
                String costRateValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costRate();
                if (costRateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.costRateColKey, rowIndex, costRateValue, false);
                }
                String costUnitValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costUnit();
                if (costUnitValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.costUnitColKey, rowIndex, costUnitValue, false);
                }
                String costTypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costType();
                if (costTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.costTypeColKey, rowIndex, costTypeValue, false);
                }
                String billingRateValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingRate();
                if (billingRateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billingRateColKey, rowIndex, billingRateValue, false);
                }
                String billingUnitValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingUnit();
                if (billingUnitValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billingUnitColKey, rowIndex, billingUnitValue, false);
                }
                String billingTypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingType();
                if (billingTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billingTypeColKey, rowIndex, billingTypeValue, false);
                }
                Boolean isTaxableValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$isTaxable();
                if (isTaxableValue != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTaxableColKey, rowIndex, isTaxableValue, false);
                }
                String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$duplicateTimestampCheck();
                if (duplicateTimestampCheckValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
                }
                String searchStringValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$searchString();
                if (searchStringValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, searchStringValue, false);
                }

                // Same append-only list handling as the single-object insert, using the key cache
                // to avoid inserting a Machine twice.
                RealmList<Machine> defaultVehiclesList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) object).realmGet$defaultVehicles();
                if (defaultVehiclesList != null) {
                    OsList defaultVehiclesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.defaultVehiclesColKey);
                    for (Machine defaultVehiclesItem : defaultVehiclesList) {
                        Long cacheItemIndexdefaultVehicles = cache.get(defaultVehiclesItem);
                        if (cacheItemIndexdefaultVehicles == null) {
                            cacheItemIndexdefaultVehicles = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, defaultVehiclesItem, cache);
                        }
                        defaultVehiclesOsList.addRow(cacheItemIndexdefaultVehicles);
                    }
                }

                RealmList<Machine> defaultImplementsList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) object).realmGet$defaultImplements();
                if (defaultImplementsList != null) {
                    OsList defaultImplementsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.defaultImplementsColKey);
                    for (Machine defaultImplementsItem : defaultImplementsList) {
                        Long cacheItemIndexdefaultImplements = cache.get(defaultImplementsItem);
                        if (cacheItemIndexdefaultImplements == null) {
                            cacheItemIndexdefaultImplements = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, defaultImplementsItem, cache);
                        }
                        defaultImplementsOsList.addRow(cacheItemIndexdefaultImplements);
                    }
                }

                // healthAndSafety is written after the lists for each object.
                String healthAndSafetyValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$healthAndSafety();
                if (healthAndSafetyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.healthAndSafetyColKey, rowIndex, healthAndSafetyValue, false);
                }
            }
        }
    }

    /**
     * Upsert version of insert. A row with the same primary key is reused, every scalar column is
     * overwritten (null included), and both lists are replaced. Returns the row's object key.
     */
    public static long insertOrUpdate(Realm realm, Activity object, Map<RealmModel, Long> cache) {
        // A live managed object already in this realm file is returned by key without being
        // written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Activity.class);
        long tableNativePtr = table.getNativePtr();
        ActivityColumnInfo columnInfo = (ActivityColumnInfo) realm.getSchema().getColumnInfo(Activity.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$uuidLocal();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        }
        // An existing row is kept and updated. Only a missing key creates a new row, and
        // duplicates do not throw.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the lists so repeated references in this operation reuse this key.
        cache.put(object, rowIndex);
        Integer idValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$id();
        if (idValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue.longValue(), false);
        } else {
            // Null is written explicitly, so a field that is null in the object clears any value
            // stored earlier instead of leaving it in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }
        String typeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$type();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, typeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        String subtypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$subtype();
        if (subtypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, subtypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtypeColKey, rowIndex, false);
        }
        String costRateValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costRate();
        if (costRateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.costRateColKey, rowIndex, costRateValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.costRateColKey, rowIndex, false);
        }
        String costUnitValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costUnit();
        if (costUnitValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.costUnitColKey, rowIndex, costUnitValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.costUnitColKey, rowIndex, false);
        }
        String costTypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costType();
        if (costTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.costTypeColKey, rowIndex, costTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.costTypeColKey, rowIndex, false);
        }
        String billingRateValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingRate();
        if (billingRateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingRateColKey, rowIndex, billingRateValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billingRateColKey, rowIndex, false);
        }
        String billingUnitValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingUnit();
        if (billingUnitValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingUnitColKey, rowIndex, billingUnitValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billingUnitColKey, rowIndex, false);
        }
        String billingTypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingType();
        if (billingTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingTypeColKey, rowIndex, billingTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billingTypeColKey, rowIndex, false);
        }
        Boolean isTaxableValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$isTaxable();
        if (isTaxableValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTaxableColKey, rowIndex, isTaxableValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTaxableColKey, rowIndex, false);
        }
        String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$duplicateTimestampCheck();
        if (duplicateTimestampCheckValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
        }
        String searchStringValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$searchString();
        if (searchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, searchStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.searchStringColKey, rowIndex, false);
        }

        long defaultVehiclesIndex = rowIndex;
        // An OsList is opened on the row's list column whether or not the source list is null,
        // because a null source must still empty the stored list.
        OsList defaultVehiclesOsList = new OsList(table.getUncheckedRow(defaultVehiclesIndex), columnInfo.defaultVehiclesColKey);
        RealmList<Machine> defaultVehiclesList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) object).realmGet$defaultVehicles();
        // Equal sizes overwrite slot by slot. For example, stored [A,B] and source [B,C] give
        // setRow(0,B) and setRow(1,C).
        if (defaultVehiclesList != null && defaultVehiclesList.size() == defaultVehiclesOsList.size()) {
            // Replace all items in the link list
            int objects = defaultVehiclesList.size();
            for (int i = 0; i < objects; i++) {
                Machine defaultVehiclesItem = defaultVehiclesList.get(i);
                Long cacheItemIndexdefaultVehicles = cache.get(defaultVehiclesItem);
                if (cacheItemIndexdefaultVehicles == null) {
                    // An uncached Machine is upserted through the Machine proxy instead of being
                    // inserted.
                    cacheItemIndexdefaultVehicles = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultVehiclesItem, cache);
                }
                defaultVehiclesOsList.setRow(i, cacheItemIndexdefaultVehicles);
            }
        } else {
            // Different sizes or a null source: the list is emptied. A null source therefore
            // leaves the stored list empty.
            defaultVehiclesOsList.removeAll();
            if (defaultVehiclesList != null) {
                for (Machine defaultVehiclesItem : defaultVehiclesList) {
                    Long cacheItemIndexdefaultVehicles = cache.get(defaultVehiclesItem);
                    if (cacheItemIndexdefaultVehicles == null) {
                        cacheItemIndexdefaultVehicles = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultVehiclesItem, cache);
                    }
                    defaultVehiclesOsList.addRow(cacheItemIndexdefaultVehicles);
                }
            }
        }

        long defaultImplementsIndex = rowIndex;
        // Same replace logic for defaultImplements, including emptying the list when the source is
        // null.
        OsList defaultImplementsOsList = new OsList(table.getUncheckedRow(defaultImplementsIndex), columnInfo.defaultImplementsColKey);
        RealmList<Machine> defaultImplementsList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) object).realmGet$defaultImplements();
        if (defaultImplementsList != null && defaultImplementsList.size() == defaultImplementsOsList.size()) {
            // Replace all items in the link list
            int objects = defaultImplementsList.size();
            for (int i = 0; i < objects; i++) {
                Machine defaultImplementsItem = defaultImplementsList.get(i);
                Long cacheItemIndexdefaultImplements = cache.get(defaultImplementsItem);
                if (cacheItemIndexdefaultImplements == null) {
                    cacheItemIndexdefaultImplements = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultImplementsItem, cache);
                }
                defaultImplementsOsList.setRow(i, cacheItemIndexdefaultImplements);
            }
        } else {
            defaultImplementsOsList.removeAll();
            if (defaultImplementsList != null) {
                for (Machine defaultImplementsItem : defaultImplementsList) {
                    Long cacheItemIndexdefaultImplements = cache.get(defaultImplementsItem);
                    if (cacheItemIndexdefaultImplements == null) {
                        cacheItemIndexdefaultImplements = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultImplementsItem, cache);
                    }
                    defaultImplementsOsList.addRow(cacheItemIndexdefaultImplements);
                }
            }
        }

        String healthAndSafetyValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$healthAndSafety();
        if (healthAndSafetyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.healthAndSafetyColKey, rowIndex, healthAndSafetyValue, false);
        } else {
            // A null healthAndSafety clears the stored value, like the other scalars.
            Table.nativeSetNull(tableNativePtr, columnInfo.healthAndSafetyColKey, rowIndex, false);
        }
        // Returns the reused or newly created row key, which matches the cache entry.
        return rowIndex;
    }

    /**
     * Batch upsert. It applies the single-object insertOrUpdate logic to each element not yet in
     * the cache, with table, pointer and column info fetched once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Activity.class);
        long tableNativePtr = table.getNativePtr();
        ActivityColumnInfo columnInfo = (ActivityColumnInfo) realm.getSchema().getColumnInfo(Activity.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        Activity object = null;
        while (objects.hasNext()) {
            object = (Activity) objects.next();
            // Objects already in the cache are skipped, so repeated elements and objects already
            // written through links are processed once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this realm only records its existing key.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$uuidLocal();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                } else {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // An existing row is updated in place, and a new one is created only when no
                    // row holds this key.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer idValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$id();
                if (idValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue.longValue(), false);
                } else {
                    // Null fields are written as null so stale values are cleared, as in the
                    // single-object upsert.
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
                }
                String typeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$type();
                if (typeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, typeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
                }
                String subtypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$subtype();
                if (subtypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, subtypeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtypeColKey, rowIndex, false);
                }
                String costRateValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costRate();
                if (costRateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.costRateColKey, rowIndex, costRateValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.costRateColKey, rowIndex, false);
                }
                String costUnitValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costUnit();
                if (costUnitValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.costUnitColKey, rowIndex, costUnitValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.costUnitColKey, rowIndex, false);
                }
                String costTypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$costType();
                if (costTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.costTypeColKey, rowIndex, costTypeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.costTypeColKey, rowIndex, false);
                }
                String billingRateValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingRate();
                if (billingRateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billingRateColKey, rowIndex, billingRateValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billingRateColKey, rowIndex, false);
                }
                String billingUnitValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingUnit();
                if (billingUnitValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billingUnitColKey, rowIndex, billingUnitValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billingUnitColKey, rowIndex, false);
                }
                String billingTypeValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$billingType();
                if (billingTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billingTypeColKey, rowIndex, billingTypeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billingTypeColKey, rowIndex, false);
                }
                Boolean isTaxableValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$isTaxable();
                if (isTaxableValue != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTaxableColKey, rowIndex, isTaxableValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTaxableColKey, rowIndex, false);
                }
                String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$duplicateTimestampCheck();
                if (duplicateTimestampCheckValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
                }
                String searchStringValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$searchString();
                if (searchStringValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, searchStringValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.searchStringColKey, rowIndex, false);
                }

                long defaultVehiclesIndex = rowIndex;
                // The list column is opened even for a null source list, so that case can empty
                // it.
                OsList defaultVehiclesOsList = new OsList(table.getUncheckedRow(defaultVehiclesIndex), columnInfo.defaultVehiclesColKey);
                RealmList<Machine> defaultVehiclesList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) object).realmGet$defaultVehicles();
                // Equal sizes: overwrite in place. Otherwise: empty, then append, as in the
                // single-object upsert.
                if (defaultVehiclesList != null && defaultVehiclesList.size() == defaultVehiclesOsList.size()) {
                    // Replace all items in the link list
                    int objectsCount = defaultVehiclesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Machine defaultVehiclesItem = defaultVehiclesList.get(i);
                        Long cacheItemIndexdefaultVehicles = cache.get(defaultVehiclesItem);
                        if (cacheItemIndexdefaultVehicles == null) {
                            cacheItemIndexdefaultVehicles = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultVehiclesItem, cache);
                        }
                        defaultVehiclesOsList.setRow(i, cacheItemIndexdefaultVehicles);
                    }
                } else {
                    defaultVehiclesOsList.removeAll();
                    if (defaultVehiclesList != null) {
                        for (Machine defaultVehiclesItem : defaultVehiclesList) {
                            Long cacheItemIndexdefaultVehicles = cache.get(defaultVehiclesItem);
                            if (cacheItemIndexdefaultVehicles == null) {
                                cacheItemIndexdefaultVehicles = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultVehiclesItem, cache);
                            }
                            defaultVehiclesOsList.addRow(cacheItemIndexdefaultVehicles);
                        }
                    }
                }

                long defaultImplementsIndex = rowIndex;
                OsList defaultImplementsOsList = new OsList(table.getUncheckedRow(defaultImplementsIndex), columnInfo.defaultImplementsColKey);
                RealmList<Machine> defaultImplementsList = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface) object).realmGet$defaultImplements();
                if (defaultImplementsList != null && defaultImplementsList.size() == defaultImplementsOsList.size()) {
                    // Replace all items in the link list
                    int objectsCount = defaultImplementsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Machine defaultImplementsItem = defaultImplementsList.get(i);
                        Long cacheItemIndexdefaultImplements = cache.get(defaultImplementsItem);
                        if (cacheItemIndexdefaultImplements == null) {
                            cacheItemIndexdefaultImplements = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultImplementsItem, cache);
                        }
                        defaultImplementsOsList.setRow(i, cacheItemIndexdefaultImplements);
                    }
                } else {
                    // Unequal sizes or a null source empty the defaultImplements list before
                    // refilling it.
                    defaultImplementsOsList.removeAll();
                    if (defaultImplementsList != null) {
                        for (Machine defaultImplementsItem : defaultImplementsList) {
                            Long cacheItemIndexdefaultImplements = cache.get(defaultImplementsItem);
                            if (cacheItemIndexdefaultImplements == null) {
                                cacheItemIndexdefaultImplements = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultImplementsItem, cache);
                            }
                            defaultImplementsOsList.addRow(cacheItemIndexdefaultImplements);
                        }
                    }
                }

                String healthAndSafetyValue = ((com_quatezo_quatezo_models_ActivityRealmProxyInterface)object).realmGet$healthAndSafety();
                if (healthAndSafetyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.healthAndSafetyColKey, rowIndex, healthAndSafetyValue, false);
                } else {
                    // Null clears healthAndSafety, as for the other scalars.
                    Table.nativeSetNull(tableNativePtr, columnInfo.healthAndSafetyColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Activity, following links down to maxDepth. The cache
     * stores each copy together with the shallowest depth at which it was filled.
     */
    public static Activity createDetachedCopy(Activity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, there is no copy. Callers put that null into
        // the parent's list.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Look up this source object in the cache, keyed by the managed object.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Activity unmanagedObject;
        if (cachedObject == null) {
            // First visit: the empty copy is cached before its fields are filled, so a cycle back
            // to this object finds it and stops.
            unmanagedObject = new Activity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the existing copy is already at
                // least as complete and is reused.
                return (Activity)cachedObject.object;
            }
            // Seen before only at a deeper level, where its links were cut sooner. The same object
            // is refilled from this shallower depth. For example, first reached at depth 2 with
            // maxDepth 2 it has null lists, and reached again at depth 1 it gets lists copied down
            // to depth 2.
            unmanagedObject = (Activity)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_quatezo_quatezo_models_ActivityRealmProxyInterface unmanagedCopy = (com_quatezo_quatezo_models_ActivityRealmProxyInterface) unmanagedObject;
        com_quatezo_quatezo_models_ActivityRealmProxyInterface realmSource = (com_quatezo_quatezo_models_ActivityRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of uuidLocal
        unmanagedCopy.realmSet$uuidLocal(realmSource.realmGet$uuidLocal());

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of type
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // Deep copy of subtype
        unmanagedCopy.realmSet$subtype(realmSource.realmGet$subtype());

        // Deep copy of costRate
        unmanagedCopy.realmSet$costRate(realmSource.realmGet$costRate());

        // Deep copy of costUnit
        unmanagedCopy.realmSet$costUnit(realmSource.realmGet$costUnit());

        // Deep copy of costType
        unmanagedCopy.realmSet$costType(realmSource.realmGet$costType());

        // Deep copy of billingRate
        unmanagedCopy.realmSet$billingRate(realmSource.realmGet$billingRate());

        // Deep copy of billingUnit
        unmanagedCopy.realmSet$billingUnit(realmSource.realmGet$billingUnit());

        // Deep copy of billingType
        unmanagedCopy.realmSet$billingType(realmSource.realmGet$billingType());

        // Deep copy of isTaxable
        unmanagedCopy.realmSet$isTaxable(realmSource.realmGet$isTaxable());

        // Deep copy of duplicateTimestampCheck
        unmanagedCopy.realmSet$duplicateTimestampCheck(realmSource.realmGet$duplicateTimestampCheck());

        // Deep copy of searchString
        unmanagedCopy.realmSet$searchString(realmSource.realmGet$searchString());

        // Deep copy of defaultVehicles
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not empty. In the copy, null means the
            // limit was reached, and an empty list means the source list was empty.
            unmanagedCopy.realmSet$defaultVehicles(null);
        } else {
            RealmList<Machine> manageddefaultVehiclesList = realmSource.realmGet$defaultVehicles();
            RealmList<Machine> unmanageddefaultVehiclesList = new RealmList<Machine>();
            unmanagedCopy.realmSet$defaultVehicles(unmanageddefaultVehiclesList);
            // Elements are one level deeper. With maxDepth 1 and this Activity at depth 0, each
            // Machine is copied at depth 1, which equals maxDepth.
            int nextDepth = currentDepth + 1;
            int size = manageddefaultVehiclesList.size();
            for (int i = 0; i < size; i++) {
                // Each element goes through the Machine proxy's detached copy with the shared
                // cache, so a Machine in both lists gets a single unmanaged copy.
                Machine item = com_quatezo_quatezo_models_MachineRealmProxy.createDetachedCopy(manageddefaultVehiclesList.get(i), nextDepth, maxDepth, cache);
                unmanageddefaultVehiclesList.add(item);
            }
        }

        // Deep copy of defaultImplements
        if (currentDepth == maxDepth) {
            // The depth rule for defaultImplements is the same as for defaultVehicles.
            unmanagedCopy.realmSet$defaultImplements(null);
        } else {
            RealmList<Machine> manageddefaultImplementsList = realmSource.realmGet$defaultImplements();
            RealmList<Machine> unmanageddefaultImplementsList = new RealmList<Machine>();
            unmanagedCopy.realmSet$defaultImplements(unmanageddefaultImplementsList);
            int nextDepth = currentDepth + 1;
            int size = manageddefaultImplementsList.size();
            for (int i = 0; i < size; i++) {
                // Uses the same shared cache and the same next depth as the defaultVehicles loop.
                Machine item = com_quatezo_quatezo_models_MachineRealmProxy.createDetachedCopy(manageddefaultImplementsList.get(i), nextDepth, maxDepth, cache);
                unmanageddefaultImplementsList.add(item);
            }
        }

        // Deep copy of healthAndSafety
        unmanagedCopy.realmSet$healthAndSafety(realmSource.realmGet$healthAndSafety());

        // Returns the filled copy, which is also cached with its depth for later visits.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, lists
     * included, and returns realmObject. copyOrUpdate calls it only after finding a row with the
     * same primary key.
     */
    static Activity update(Realm realm, ActivityColumnInfo columnInfo, Activity realmObject, Activity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_quatezo_quatezo_models_ActivityRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_ActivityRealmProxyInterface) realmObject;
        com_quatezo_quatezo_models_ActivityRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_ActivityRealmProxyInterface) newObject;
        Table table = realm.getTable(Activity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is passed back in with the other values; it matches the existing row's
        // key because that key was used to find the row.
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.subtypeColKey, realmObjectSource.realmGet$subtype());
        builder.addString(columnInfo.costRateColKey, realmObjectSource.realmGet$costRate());
        builder.addString(columnInfo.costUnitColKey, realmObjectSource.realmGet$costUnit());
        builder.addString(columnInfo.costTypeColKey, realmObjectSource.realmGet$costType());
        builder.addString(columnInfo.billingRateColKey, realmObjectSource.realmGet$billingRate());
        builder.addString(columnInfo.billingUnitColKey, realmObjectSource.realmGet$billingUnit());
        builder.addString(columnInfo.billingTypeColKey, realmObjectSource.realmGet$billingType());
        builder.addBoolean(columnInfo.isTaxableColKey, realmObjectSource.realmGet$isTaxable());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.searchStringColKey, realmObjectSource.realmGet$searchString());

        // The list is rebuilt from the source. Cached items are reused, and the others are
        // upserted through the Machine proxy.
        RealmList<Machine> defaultVehiclesList = realmObjectSource.realmGet$defaultVehicles();
        if (defaultVehiclesList != null) {
            RealmList<Machine> defaultVehiclesManagedCopy = new RealmList<Machine>();
            for (int i = 0; i < defaultVehiclesList.size(); i++) {
                Machine defaultVehiclesItem = defaultVehiclesList.get(i);
                Machine cachemachine = (Machine) cache.get(defaultVehiclesItem);
                if (cachemachine != null) {
                    defaultVehiclesManagedCopy.add(cachemachine);
                } else {
                    // Update is forced to true for nested Machines here, whatever the caller
                    // passed to copyOrUpdate.
                    defaultVehiclesManagedCopy.add(com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class), defaultVehiclesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.defaultVehiclesColKey, defaultVehiclesManagedCopy);
        } else {
            // A null source list is written as an empty list, which clears the row's existing
            // links.
            builder.addObjectList(columnInfo.defaultVehiclesColKey, new RealmList<Machine>());
        }

        RealmList<Machine> defaultImplementsList = realmObjectSource.realmGet$defaultImplements();
        if (defaultImplementsList != null) {
            RealmList<Machine> defaultImplementsManagedCopy = new RealmList<Machine>();
            for (int i = 0; i < defaultImplementsList.size(); i++) {
                Machine defaultImplementsItem = defaultImplementsList.get(i);
                Machine cachemachine = (Machine) cache.get(defaultImplementsItem);
                if (cachemachine != null) {
                    defaultImplementsManagedCopy.add(cachemachine);
                } else {
                    defaultImplementsManagedCopy.add(com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class), defaultImplementsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.defaultImplementsColKey, defaultImplementsManagedCopy);
        } else {
            // Same rule for defaultImplements: a null source clears the stored links.
            builder.addObjectList(columnInfo.defaultImplementsColKey, new RealmList<Machine>());
        }

        builder.addString(columnInfo.healthAndSafetyColKey, realmObjectSource.realmGet$healthAndSafety());

        // Writes all collected values onto the existing row in one builder step; the proxy itself
        // is unchanged and returned.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Produces text such as Activity =
     * proxy[{uuidLocal:...},{id:null},...,{defaultVehicles:RealmList<Machine>[2]},...], with null
     * fields shown as the text null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints a fixed text instead of reading columns, since reading
        // would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Activity = proxy[");
        stringBuilder.append("{uuidLocal:");
        stringBuilder.append(realmGet$uuidLocal() != null ? realmGet$uuidLocal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtype:");
        stringBuilder.append(realmGet$subtype() != null ? realmGet$subtype() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{costRate:");
        stringBuilder.append(realmGet$costRate() != null ? realmGet$costRate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{costUnit:");
        stringBuilder.append(realmGet$costUnit() != null ? realmGet$costUnit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{costType:");
        stringBuilder.append(realmGet$costType() != null ? realmGet$costType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billingRate:");
        stringBuilder.append(realmGet$billingRate() != null ? realmGet$billingRate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billingUnit:");
        stringBuilder.append(realmGet$billingUnit() != null ? realmGet$billingUnit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billingType:");
        stringBuilder.append(realmGet$billingType() != null ? realmGet$billingType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTaxable:");
        stringBuilder.append(realmGet$isTaxable() != null ? realmGet$isTaxable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duplicateTimestampCheck:");
        stringBuilder.append(realmGet$duplicateTimestampCheck() != null ? realmGet$duplicateTimestampCheck() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{searchString:");
        stringBuilder.append(realmGet$searchString() != null ? realmGet$searchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultVehicles:");
        // Only the list size is printed, not the elements, so printing does not walk the linked
        // Machines.
        stringBuilder.append("RealmList<Machine>[").append(realmGet$defaultVehicles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultImplements:");
        stringBuilder.append("RealmList<Machine>[").append(realmGet$defaultImplements().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{healthAndSafety:");
        stringBuilder.append(realmGet$healthAndSafety() != null ? realmGet$healthAndSafety() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the helpers access to this proxy's realm and row, for example for the same-realm
     * shortcuts in copyOrUpdate and insert.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes realm path, table name and object key with the 17/31 scheme. Objects that equals
     * treats as equal share all three, so their hashes match.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high half into its low half. A key of 5
        // contributes 5, and a key of 4294967296 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table, in the
     * same realm file, both frozen or both live, and at the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Anything that is not this exact proxy class, plain unmanaged Activity instances
        // included, is unequal.
        if (o == null || getClass() != o.getClass()) return false;
        com_quatezo_quatezo_models_ActivityRealmProxy aActivity = (com_quatezo_quatezo_models_ActivityRealmProxy)o;

        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aActivity.proxyState.getRealm$realm();

        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read at different versions are unequal, even with matching path
        // and key.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aActivity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test is the object key; table and realm were checked above.
        return (proxyState.getRow$realm().getObjectKey() == aActivity.proxyState.getRow$realm().getObjectKey());
    }

    /**
     * Returns the same model name that is used as the schema class name in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "Activity";
    }

    /**
     * Exposes the internal class name as a compile-time constant; it is the same name as
     * getSimpleClassName returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Activity";
    }
}
