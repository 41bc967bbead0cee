package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
 * Subclass of MachineLogItem whose field accessors go to a database row instead of Java fields. An
 * instance is only usable after realm$injectObjectContext has filled columnInfo and proxyState
 * from the thread's object context.
 */
@SuppressWarnings("all")
public class com_quatezo_quatezo_models_MachineLogItemRealmProxy extends com.quatezo.quatezo.models.MachineLogItem
    implements RealmObjectProxy, com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface {

    /**
     * Holds the sixteen column keys of the MachineLogItem table, one per persisted property. The
     * keys are looked up by name in the live schema rather than fixed, so every accessor and
     * static helper reads them from here instead of assuming column positions.
     */
    static final class MachineLogItemColumnInfo extends ColumnInfo {
        /**
         * Each field is a column key returned by addColumnDetails and is passed to Row or Table
         * calls. The copy method below must list every one of them; a key it left out would keep
         * its default value in the copied info.
         */
        long uuidLocalColKey;
        long idColKey;
        long duplicateTimestampCheckColKey;
        long logTypeColKey;
        long machineHoursColKey;
        long refuelPricePerQtyColKey;
        long refuelQuantityColKey;
        long refuelQuantityUnitColKey;
        long repairCostColKey;
        long repairDescriptionColKey;
        long repairPartNumberColKey;
        long timestampColKey;
        long machineColKey;
        long statusColKey;
        long invoiceNumberColKey;
        long inventoryIDColKey;

        /**
         * Looks up the MachineLogItem object schema and records each property's column key. The 16
         * passed to super matches the number of addColumnDetails calls here, so a new property
         * needs a new call here, a raised count, a line in copy and a line in
         * createExpectedObjectSchemaInfo.
         */
        MachineLogItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MachineLogItem");
            // Both name arguments are the same because this model's Java field names and stored
            // property names coincide.
            this.uuidLocalColKey = addColumnDetails("uuidLocal", "uuidLocal", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.duplicateTimestampCheckColKey = addColumnDetails("duplicateTimestampCheck", "duplicateTimestampCheck", objectSchemaInfo);
            this.logTypeColKey = addColumnDetails("logType", "logType", objectSchemaInfo);
            this.machineHoursColKey = addColumnDetails("machineHours", "machineHours", objectSchemaInfo);
            this.refuelPricePerQtyColKey = addColumnDetails("refuelPricePerQty", "refuelPricePerQty", objectSchemaInfo);
            this.refuelQuantityColKey = addColumnDetails("refuelQuantity", "refuelQuantity", objectSchemaInfo);
            this.refuelQuantityUnitColKey = addColumnDetails("refuelQuantityUnit", "refuelQuantityUnit", objectSchemaInfo);
            this.repairCostColKey = addColumnDetails("repairCost", "repairCost", objectSchemaInfo);
            this.repairDescriptionColKey = addColumnDetails("repairDescription", "repairDescription", objectSchemaInfo);
            this.repairPartNumberColKey = addColumnDetails("repairPartNumber", "repairPartNumber", objectSchemaInfo);
            this.timestampColKey = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.machineColKey = addColumnDetails("machine", "machine", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.invoiceNumberColKey = addColumnDetails("invoiceNumber", "invoiceNumber", objectSchemaInfo);
            this.inventoryIDColKey = addColumnDetails("inventoryID", "inventoryID", objectSchemaInfo);
        }

        /**
         * Copy constructor. The base constructor takes the mutability flag, and the copy call then
         * moves the sixteen keys across; without it the new instance's key fields would stay at
         * their defaults.
         */
        MachineLogItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MachineLogItemColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MachineLogItemColumnInfo src = (MachineLogItemColumnInfo) rawSrc;
            final MachineLogItemColumnInfo dst = (MachineLogItemColumnInfo) rawDst;
            dst.uuidLocalColKey = src.uuidLocalColKey;
            dst.idColKey = src.idColKey;
            dst.duplicateTimestampCheckColKey = src.duplicateTimestampCheckColKey;
            dst.logTypeColKey = src.logTypeColKey;
            dst.machineHoursColKey = src.machineHoursColKey;
            dst.refuelPricePerQtyColKey = src.refuelPricePerQtyColKey;
            dst.refuelQuantityColKey = src.refuelQuantityColKey;
            dst.refuelQuantityUnitColKey = src.refuelQuantityUnitColKey;
            dst.repairCostColKey = src.repairCostColKey;
            dst.repairDescriptionColKey = src.repairDescriptionColKey;
            dst.repairPartNumberColKey = src.repairPartNumberColKey;
            dst.timestampColKey = src.timestampColKey;
            dst.machineColKey = src.machineColKey;
            dst.statusColKey = src.statusColKey;
            dst.invoiceNumberColKey = src.invoiceNumberColKey;
            dst.inventoryIDColKey = src.inventoryIDColKey;
        }
    }

    /**
     * Column keys for the Realm this proxy belongs to. It is set together with proxyState in
     * realm$injectObjectContext and read by every accessor.
     */
    private MachineLogItemColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the default-value flag and the excluded fields for this
     * instance. A null value means the object context has not been injected yet, which
     * realm$injectObjectContext tests for.
     */
    private ProxyState<com.quatezo.quatezo.models.MachineLogItem> proxyState;
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads. It describes the schema the MachineLogItem table is
     * expected to have and is returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * proxyState is only assigned in realm$injectObjectContext, so that method must already have
     * run, with the thread's object context set, when this body executes. Marking construction
     * finished moves every setter from its default-value branch to the normal write path.
     */
    com_quatezo_quatezo_models_MachineLogItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row described by the thread-local object context. The null check
     * makes repeated calls do nothing, so the first injection wins. Callers set the context just
     * before creating a proxy and clear it right after, as newProxyInstance and the update lookups
     * do.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is stored per thread, so the proxy must be constructed on the same thread
        // that called set on it.
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (MachineLogItemColumnInfo) realmObjectContext.getColumnInfo();
        this.proxyState = new ProxyState<com.quatezo.quatezo.models.MachineLogItem>(this);
        proxyState.setRealm$realm(realmObjectContext.getRealm());
        proxyState.setRow$realm(realmObjectContext.getRow());
        // Records whether setter calls made while the proxy is still under construction are
        // stored; each setter's construction branch checks this flag.
        proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        // Names of link fields that setters must leave alone during construction; only
        // realmSet$machine reads this list.
        proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    /**
     * Calls checkIfValid before every read so that an unusable Realm fails here rather than inside
     * the row access. The string comes straight from the primary-key column.
     */
    @SuppressWarnings("cast")
    public String realmGet$uuidLocal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidLocalColKey);
    }

    /**
     * Primary-key setter. During construction the value is dropped, because the key is fixed when
     * the row is created with it. After construction any call, even one with the current value,
     * throws RealmException, so uuidLocal can only be chosen at creation time.
     */
    public void realmSet$uuidLocal(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check comes before the throw, so an unusable Realm reports its own error
        // ahead of the primary-key message.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();

            throw new io.realm.exceptions.RealmException("Primary key field 'uuidLocal' cannot be changed after object was created.");
        }
    }

    /**
     * The column is nullable, so isNull is tested first and null returned. Otherwise the stored
     * long is narrowed to int and only its low 32 bits survive; for example, a stored 4294967301
     * would read back as 5.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Has two write paths. While under construction, the value is stored only if the context
     * accepts defaults, and it goes through the Table with a trailing true that marks it as a
     * default value. After construction the Realm is validated and the value goes through the row.
     * Null clears the cell in both paths.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted the call is silently ignored. Proxies built by
            // newProxyInstance and by the primary-key lookups get this behaviour, because their
            // contexts pass false for that flag.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes go through the table with the row's object key so the default flag can be
            // passed; the Row setters used after construction take no such flag.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
            } else {
                // The Integer is unboxed and widened to the long column value, so every int fits
                // without loss.
                row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction, every write is preceded by the same validity check used in the
        // getters.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
        }
    }

    /**
     * A null cell is returned as null. The String cast has no effect at run time because getString
     * already returns a String.
     */
    @SuppressWarnings("cast")
    public String realmGet$duplicateTimestampCheck() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.duplicateTimestampCheckColKey);
    }

    /**
     * Follows the same split between construction and normal writes as realmSet$id, with setString
     * in place of setLong. Null is stored as a null cell, which the nullable string columns
     * declared in createExpectedObjectSchemaInfo accept.
     */
    public void realmSet$duplicateTimestampCheck(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.duplicateTimestampCheckColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.duplicateTimestampCheckColKey, row.getObjectKey(), value, true);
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
     * Stored as free text; nothing in the proxy restricts it to a fixed set of values.
     */
    @SuppressWarnings("cast")
    public String realmGet$logType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logTypeColKey);
    }

    /**
     * Like the other setters, it gives no sign when a write is skipped: during construction
     * without default acceptance the value is simply not stored.
     */
    public void realmSet$logType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.logTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.logTypeColKey, value);
        }
    }

    /**
     * Kept as text; the proxy does no numeric parsing or range checking on this value.
     */
    @SuppressWarnings("cast")
    public String realmGet$machineHours() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.machineHoursColKey);
    }

    /**
     * Same two-path write as the other string setters; any text, including non-numeric text, is
     * accepted.
     */
    public void realmSet$machineHours(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.machineHoursColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.machineHoursColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.machineHoursColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.machineHoursColKey, value);
        }
    }

    /**
     * Price, quantity and unit are three separate text columns; the proxy does not check them
     * against one another.
     */
    @SuppressWarnings("cast")
    public String realmGet$refuelPricePerQty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refuelPricePerQtyColKey);
    }

    /**
     * Accepts any string. Callers that need a numeric price must parse the stored text themselves.
     */
    public void realmSet$refuelPricePerQty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.refuelPricePerQtyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.refuelPricePerQtyColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.refuelPricePerQtyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.refuelPricePerQtyColKey, value);
        }
    }

    /**
     * Returns the stored text unchanged, or null when the cell holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$refuelQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refuelQuantityColKey);
    }

    public void realmSet$refuelQuantity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.refuelQuantityColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.refuelQuantityColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.refuelQuantityColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.refuelQuantityColKey, value);
        }
    }

    /**
     * The unit lives in its own column, so a quantity read on its own carries no unit.
     */
    @SuppressWarnings("cast")
    public String realmGet$refuelQuantityUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refuelQuantityUnitColKey);
    }

    public void realmSet$refuelQuantityUnit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.refuelQuantityUnitColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.refuelQuantityUnitColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.refuelQuantityUnitColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.refuelQuantityUnitColKey, value);
        }
    }

    /**
     * Text like the refuel fields, so any currency formatting is exactly what the writer stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$repairCost() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.repairCostColKey);
    }

    public void realmSet$repairCost(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.repairCostColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.repairCostColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.repairCostColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.repairCostColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$repairDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.repairDescriptionColKey);
    }

    public void realmSet$repairDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.repairDescriptionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.repairDescriptionColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.repairDescriptionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.repairDescriptionColKey, value);
        }
    }

    /**
     * Returned exactly as stored, with any letters or leading zeros kept, since the column is a
     * string.
     */
    @SuppressWarnings("cast")
    public String realmGet$repairPartNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.repairPartNumberColKey);
    }

    public void realmSet$repairPartNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.repairPartNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.repairPartNumberColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.repairPartNumberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.repairPartNumberColKey, value);
        }
    }

    /**
     * Held in a STRING column, not a date type, as the expected schema declares; no conversion
     * happens on read.
     */
    @SuppressWarnings("cast")
    public String realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timestampColKey);
    }

    /**
     * Written as text with no format check, so the proxy does not keep values in one format.
     */
    public void realmSet$timestamp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timestampColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.timestampColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timestampColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.timestampColKey, value);
        }
    }

    /**
     * Reads the link column. isNullLink detects an empty link; otherwise the target's object key
     * is turned into a Machine through the Realm's get. The false flag and empty exclusion list
     * match the contexts the static helpers use.
     */
    @SuppressWarnings("cast")
    public com.quatezo.quatezo.models.Machine realmGet$machine() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.machineColKey)) {
            return null;
        }
        return (com.quatezo.quatezo.models.Machine) proxyState.getRealm$realm().get(com.quatezo.quatezo.models.Machine.class, proxyState.getRow$realm().getLink(columnInfo.machineColKey), false, Collections.<String>emptyList());
    }

    /**
     * Unlike the scalar setters, this one can write other objects. During construction an
     * unmanaged Machine is first copied in with copyToRealmOrUpdate and then linked. After
     * construction no copy is made, and the value is validated and cast to RealmObjectProxy to
     * read its object key.
     */
    public void realmSet$machine(com.quatezo.quatezo.models.Machine value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts machine on this list when its JSON has that key.
            // The construction-time value is then skipped, and the JSON's machine is written after
            // construction.
            if (proxyState.getExcludeFields$realm().contains("machine")) {
                return;
            }
            if (value != null && !(RealmObject.isManaged(value))) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.machineColKey);
            } else {
                // Validation happens before the cast to RealmObjectProxy, which the object-key
                // read on the next line depends on.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.machineColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null value only clears the link; the Machine row it pointed to stays in place.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.machineColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.machineColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Free text like logType; no set of allowed values is enforced here.
     */
    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.statusColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
        }
    }

    /**
     * Text column, so leading zeros or letters in the stored value are preserved.
     */
    @SuppressWarnings("cast")
    public String realmGet$invoiceNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.invoiceNumberColKey);
    }

    public void realmSet$invoiceNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.invoiceNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.invoiceNumberColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.invoiceNumberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.invoiceNumberColKey, value);
        }
    }

    /**
     * Same nullable-int handling as realmGet$id: a null cell gives null, and otherwise the long is
     * narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$inventoryID() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.inventoryIDColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.inventoryIDColKey);
    }

    /**
     * Mirrors realmSet$id: a non-null Integer is written as a long, and null clears the cell.
     */
    public void realmSet$inventoryID(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inventoryIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.inventoryIDColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inventoryIDColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.inventoryIDColKey, value);
        }
    }

    /**
     * Builds the expected schema, sized for sixteen persisted properties and no computed ones. In
     * each addPersistedProperty call the first boolean marks the primary key and is true only for
     * uuidLocal. The isIndexed and isRequired flags are false throughout, so no column is
     * required, which is why every setter accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MachineLogItem", false, 16, 0);
        builder.addPersistedProperty("", "uuidLocal", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "duplicateTimestampCheck", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "logType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "machineHours", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "refuelPricePerQty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "refuelQuantity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "refuelQuantityUnit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "repairCost", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "repairDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "repairPartNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "timestamp", RealmFieldType.STRING, false, false, false);
        // Declares machine as an OBJECT link to the Machine class, tying rows of this table to
        // rows of that one.
        builder.addPersistedLinkProperty("", "machine", RealmFieldType.OBJECT, "Machine");
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "invoiceNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "inventoryID", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built at class load; every call gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column info from the given schema on each call; the keys it holds are only
     * meaningful for that schema.
     */
    public static MachineLogItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MachineLogItemColumnInfo(schemaInfo);
    }

    /**
     * Same class name as the one passed to the schema builder and to getObjectSchemaInfo; a
     * mismatch would look up a different table.
     */
    public static String getSimpleClassName() {
        return "MachineLogItem";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MachineLogItem";
    }

    /**
     * Imports one JSON object. With update set, the uuidLocal value is used to find an existing
     * row and the proxy is bound to it; otherwise, or when no row matches, a new object is created
     * with that key. Each key present in the JSON is then written, and an explicit null clears its
     * field. Absent keys leave the field as it was, so a partial JSON on update changes only the
     * fields it names.
     */
    @SuppressWarnings("cast")
    public static com.quatezo.quatezo.models.MachineLogItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity is 1 because machine is the only link field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_quatezo_quatezo_models_MachineLogItemRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(com.quatezo.quatezo.models.MachineLogItem.class);
            long pkColumnKey = ((MachineLogItemColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.MachineLogItem.class)).uuidLocalColKey;
            long rowIndex = Table.NO_MATCH;
            // Android's JSONObject.isNull is also true for a missing key. So with update set and
            // no uuidLocal key, a stored row whose key is null would be found and updated; if
            // there is none, the creation branch below throws because json.has fails.
            if (json.isNull("uuidLocal")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuidLocal"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context must describe the found row while the proxy is
                // constructed. Clearing it in finally stops a later construction on this thread
                // from picking up this row, even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.MachineLogItem.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_quatezo_quatezo_models_MachineLogItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Listing machine here stops realmSet$machine from storing a construction-time value;
            // the JSON's machine is applied further down.
            if (json.has("machine")) {
                excludeFields.add("machine");
            }
            if (json.has("uuidLocal")) {
                // A JSON null key creates the object with a null uuidLocal, which the nullable
                // primary-key column allows.
                if (json.isNull("uuidLocal")) {
                    obj = (io.realm.com_quatezo_quatezo_models_MachineLogItemRealmProxy) realm.createObjectInternal(com.quatezo.quatezo.models.MachineLogItem.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_quatezo_quatezo_models_MachineLogItemRealmProxy) realm.createObjectInternal(com.quatezo.quatezo.models.MachineLogItem.class, json.getString("uuidLocal"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
            }
        }

        // Both branches leave obj as a constructed proxy, so every setter below takes its
        // post-construction path and writes straight to the row.
        final com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface objProxy = (com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                // getInt throws JSONException when the value can't be read as a number; fields
                // written before that point stay written on the object.
                objProxy.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("duplicateTimestampCheck")) {
            if (json.isNull("duplicateTimestampCheck")) {
                objProxy.realmSet$duplicateTimestampCheck(null);
            } else {
                objProxy.realmSet$duplicateTimestampCheck((String) json.getString("duplicateTimestampCheck"));
            }
        }
        if (json.has("logType")) {
            if (json.isNull("logType")) {
                objProxy.realmSet$logType(null);
            } else {
                objProxy.realmSet$logType((String) json.getString("logType"));
            }
        }
        if (json.has("machineHours")) {
            if (json.isNull("machineHours")) {
                objProxy.realmSet$machineHours(null);
            } else {
                objProxy.realmSet$machineHours((String) json.getString("machineHours"));
            }
        }
        if (json.has("refuelPricePerQty")) {
            if (json.isNull("refuelPricePerQty")) {
                objProxy.realmSet$refuelPricePerQty(null);
            } else {
                objProxy.realmSet$refuelPricePerQty((String) json.getString("refuelPricePerQty"));
            }
        }
        if (json.has("refuelQuantity")) {
            if (json.isNull("refuelQuantity")) {
                objProxy.realmSet$refuelQuantity(null);
            } else {
                objProxy.realmSet$refuelQuantity((String) json.getString("refuelQuantity"));
            }
        }
        if (json.has("refuelQuantityUnit")) {
            if (json.isNull("refuelQuantityUnit")) {
                objProxy.realmSet$refuelQuantityUnit(null);
            } else {
                objProxy.realmSet$refuelQuantityUnit((String) json.getString("refuelQuantityUnit"));
            }
        }
        if (json.has("repairCost")) {
            if (json.isNull("repairCost")) {
                objProxy.realmSet$repairCost(null);
            } else {
                objProxy.realmSet$repairCost((String) json.getString("repairCost"));
            }
        }
        if (json.has("repairDescription")) {
            if (json.isNull("repairDescription")) {
                objProxy.realmSet$repairDescription(null);
            } else {
                objProxy.realmSet$repairDescription((String) json.getString("repairDescription"));
            }
        }
        if (json.has("repairPartNumber")) {
            if (json.isNull("repairPartNumber")) {
                objProxy.realmSet$repairPartNumber(null);
            } else {
                objProxy.realmSet$repairPartNumber((String) json.getString("repairPartNumber"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                objProxy.realmSet$timestamp(null);
            } else {
                objProxy.realmSet$timestamp((String) json.getString("timestamp"));
            }
        }
        if (json.has("machine")) {
            if (json.isNull("machine")) {
                objProxy.realmSet$machine(null);
            } else {
                // The nested object goes through the Machine proxy's own JSON import with the same
                // update flag, and the managed Machine it returns is linked.
                com.quatezo.quatezo.models.Machine machineObj = com_quatezo_quatezo_models_MachineRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("machine"), update);
                objProxy.realmSet$machine(machineObj);
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("invoiceNumber")) {
            if (json.isNull("invoiceNumber")) {
                objProxy.realmSet$invoiceNumber(null);
            } else {
                objProxy.realmSet$invoiceNumber((String) json.getString("invoiceNumber"));
            }
        }
        if (json.has("inventoryID")) {
            if (json.isNull("inventoryID")) {
                objProxy.realmSet$inventoryID(null);
            } else {
                objProxy.realmSet$inventoryID((int) json.getInt("inventoryID"));
            }
        }
        // The result is this class's proxy, bound to the created or updated row.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged MachineLogItem, then stores it
     * with copyToRealmOrUpdate, so a stored row with the same uuidLocal is overwritten rather than
     * raising a duplicate-key error. Unknown keys are skipped, and a key that appears twice keeps
     * its last value.
     */
    @SuppressWarnings("cast")
    public static com.quatezo.quatezo.models.MachineLogItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.quatezo.quatezo.models.MachineLogItem obj = new com.quatezo.quatezo.models.MachineLogItem();
        final com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface objProxy = (com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched one by one in this chain. A property with no branch falls through
            // to skipValue and its value is lost.
            String name = reader.nextName();
            if (name.equals("uuidLocal")) {
                // peek chooses between reading a value and consuming a JSON null. The skipValue
                // call is needed because the null token must be consumed before the next name can
                // be read.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuidLocal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuidLocal(null);
                }
                // Set for a null key as well, so a JSON object whose uuidLocal is null still
                // passes the presence check at the end.
                jsonHasPrimaryKey = true;
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException for a number that cannot be exactly
                    // represented as an int, for example 3.5 or 3000000000.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("duplicateTimestampCheck")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$duplicateTimestampCheck((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$duplicateTimestampCheck(null);
                }
            } else if (name.equals("logType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$logType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$logType(null);
                }
            } else if (name.equals("machineHours")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$machineHours((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$machineHours(null);
                }
            } else if (name.equals("refuelPricePerQty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$refuelPricePerQty((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$refuelPricePerQty(null);
                }
            } else if (name.equals("refuelQuantity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$refuelQuantity((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$refuelQuantity(null);
                }
            } else if (name.equals("refuelQuantityUnit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$refuelQuantityUnit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$refuelQuantityUnit(null);
                }
            } else if (name.equals("repairCost")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$repairCost((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$repairCost(null);
                }
            } else if (name.equals("repairDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$repairDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$repairDescription(null);
                }
            } else if (name.equals("repairPartNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$repairPartNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$repairPartNumber(null);
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$timestamp(null);
                }
            } else if (name.equals("machine")) {
                // For a non-null value the reader is handed over while it is positioned at the
                // nested object. The Machine stream parser consumes that object entirely before
                // this loop reads the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$machine(null);
                } else {
                    com.quatezo.quatezo.models.Machine machineObj = com_quatezo_quatezo_models_MachineRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$machine(machineObj);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("invoiceNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$invoiceNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$invoiceNumber(null);
                }
            } else if (name.equals("inventoryID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$inventoryID((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$inventoryID(null);
                }
            } else {
                // Skips unrecognised keys together with any nested value, so extra JSON properties
                // are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The missing-key error is raised only after the whole object has been read and closed, so
        // the reader is already past it when the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
        }
        // Returns the Realm-bound copy that copyToRealmOrUpdate produces, not the unmanaged obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Creates a proxy for an existing row by setting the thread's object context, constructing,
     * and clearing the context. Defaults are rejected and no fields are excluded, so setter calls
     * made during construction store nothing over the row's data.
     */
    static com_quatezo_quatezo_models_MachineLogItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.MachineLogItem.class), false, Collections.<String>emptyList());
        io.realm.com_quatezo_quatezo_models_MachineLogItemRealmProxy obj = new io.realm.com_quatezo_quatezo_models_MachineLogItemRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Copies a MachineLogItem into a Realm. An object already managed by a Realm at the same path
     * is returned unchanged, and one from another thread is refused. Otherwise the cache is
     * checked first. When update is set, an existing row with the same uuidLocal is bound and
     * overwritten by update(); if there is none, or update is false, copy() creates a new row.
     */
    public static com.quatezo.quatezo.models.MachineLogItem copyOrUpdate(Realm realm, MachineLogItemColumnInfo columnInfo, com.quatezo.quatezo.models.MachineLogItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are handled below like unmanaged ones, as are
        // objects from a Realm at a different path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState realmObjectProxyState = realmObjectProxy.realmGet$proxyState();
            if (realmObjectProxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxyState.getRealm$realm();
                // The thread is checked before the path, so even an object from the same file is
                // refused when it belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed copies made during this operation. A hit
        // means the object was already reached through another reference, and its copy is reused.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (com.quatezo.quatezo.models.MachineLogItem) cachedRealmObject;
        }

        com.quatezo.quatezo.models.MachineLogItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.quatezo.quatezo.models.MachineLogItem.class);
            long pkColumnKey = columnInfo.uuidLocalColKey;
            // The key is read through the interface, which works the same for unmanaged objects
            // and for proxies from another Realm.
            String value = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$uuidLocal();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No stored row has this key, so the method falls back to creating one even though
            // update was requested.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_quatezo_quatezo_models_MachineLogItemRealmProxy();
                    // Cached before update() runs, so any later lookup of the same source object
                    // during this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, update true with a key already stored goes to update(). Update true with an
        // unknown key, or update false, goes to copy() with the original update flag, which copy
        // passes on for the machine link.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source's values with OsObjectBuilder, binds a proxy to it, then
     * sets the machine link. The row is created in one step, so the scalar values, primary key
     * included, are present from the start.
     */
    public static com.quatezo.quatezo.models.MachineLogItem copy(Realm realm, MachineLogItemColumnInfo columnInfo, com.quatezo.quatezo.models.MachineLogItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy is public and can be reached directly, not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.quatezo.quatezo.models.MachineLogItem) cachedRealmObject;
        }

        com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) newObject;

        Table table = realm.getTable(com.quatezo.quatezo.models.MachineLogItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        // The Integer is passed as returned, so a null id reaches the builder as null rather than
        // being turned into a number here.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.logTypeColKey, realmObjectSource.realmGet$logType());
        builder.addString(columnInfo.machineHoursColKey, realmObjectSource.realmGet$machineHours());
        builder.addString(columnInfo.refuelPricePerQtyColKey, realmObjectSource.realmGet$refuelPricePerQty());
        builder.addString(columnInfo.refuelQuantityColKey, realmObjectSource.realmGet$refuelQuantity());
        builder.addString(columnInfo.refuelQuantityUnitColKey, realmObjectSource.realmGet$refuelQuantityUnit());
        builder.addString(columnInfo.repairCostColKey, realmObjectSource.realmGet$repairCost());
        builder.addString(columnInfo.repairDescriptionColKey, realmObjectSource.realmGet$repairDescription());
        builder.addString(columnInfo.repairPartNumberColKey, realmObjectSource.realmGet$repairPartNumber());
        builder.addString(columnInfo.timestampColKey, realmObjectSource.realmGet$timestamp());
        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.invoiceNumberColKey, realmObjectSource.realmGet$invoiceNumber());
        builder.addInteger(columnInfo.inventoryIDColKey, realmObjectSource.realmGet$inventoryID());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_quatezo_quatezo_models_MachineLogItemRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add any object or list references
        com.quatezo.quatezo.models.Machine machineObj = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) newObject).realmGet$machine();
        if (machineObj == null) {
            // realmSet$machine on the finished proxy takes its post-construction path, so the link
            // is written directly to the new row.
            realmObjectCopy.realmSet$machine(null);
        } else {
            // A Machine already copied in this operation is linked as it is, so two log items
            // sharing one source Machine end up pointing at one row.
            com.quatezo.quatezo.models.Machine cachemachine = (com.quatezo.quatezo.models.Machine) cache.get(machineObj);
            if (cachemachine != null) {
                realmObjectCopy.realmSet$machine(cachemachine);
            } else {
                // Otherwise the Machine is copied or updated with the same update flag, cache and
                // flags, using Machine's own column info, and the result is linked.
                realmObjectCopy.realmSet$machine(com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Machine.class), machineObj, update, cache, flags));
            }
        }

        // The returned proxy is the one put in the cache, so repeated references to newObject
        // resolve to it.
        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls without creating proxies, and returns the key
     * it cached for the object. An object already managed in a Realm at the same path is not
     * written again; its own key is returned. Otherwise a new row is created with the source's
     * uuidLocal. An existing row with that key ends the call through
     * throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, com.quatezo.quatezo.models.MachineLogItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            ProxyState proxyState = objectProxy.realmGet$proxyState();
            // Frozen objects and objects from a Realm at a different path are not caught here;
            // they are inserted as new rows below.
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.quatezo.quatezo.models.MachineLogItem.class);
        // The native pointer is read once and used for every native call below, which write
        // directly and skip the Row layer that the proxy setters use.
        long tableNativePtr = table.getNativePtr();
        MachineLogItemColumnInfo columnInfo = (MachineLogItemColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.MachineLogItem.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        String primaryKeyValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$uuidLocal();
        long rowIndex = Table.NO_MATCH;
        // A null key needs the null lookup; the string lookup is used for any other value.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its key already in place, so only the other columns are left
            // to set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Inserting an object whose key is already stored is an error here; insertOrUpdate is
            // the variant that reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields and the link are written, so later lookups of this object in
        // the same run find its key.
        cache.put(object, rowIndex);
        Integer idValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$id();
        if (idValue != null) {
            // Null values are skipped rather than written, leaving those cells as the new row was
            // created. The trailing false passes the non-default flag to each native write.
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue, false);
        }
        String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
        if (duplicateTimestampCheckValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
        }
        String logTypeValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$logType();
        if (logTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logTypeColKey, rowIndex, logTypeValue, false);
        }
        String machineHoursValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$machineHours();
        if (machineHoursValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.machineHoursColKey, rowIndex, machineHoursValue, false);
        }
        String refuelPricePerQtyValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelPricePerQty();
        if (refuelPricePerQtyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refuelPricePerQtyColKey, rowIndex, refuelPricePerQtyValue, false);
        }
        String refuelQuantityValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelQuantity();
        if (refuelQuantityValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refuelQuantityColKey, rowIndex, refuelQuantityValue, false);
        }
        String refuelQuantityUnitValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelQuantityUnit();
        if (refuelQuantityUnitValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refuelQuantityUnitColKey, rowIndex, refuelQuantityUnitValue, false);
        }
        String repairCostValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairCost();
        if (repairCostValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repairCostColKey, rowIndex, repairCostValue, false);
        }
        String repairDescriptionValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairDescription();
        if (repairDescriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repairDescriptionColKey, rowIndex, repairDescriptionValue, false);
        }
        String repairPartNumberValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairPartNumber();
        if (repairPartNumberValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repairPartNumberColKey, rowIndex, repairPartNumberValue, false);
        }
        String timestampValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$timestamp();
        if (timestampValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampColKey, rowIndex, timestampValue, false);
        }

        com.quatezo.quatezo.models.Machine machineObj = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$machine();
        if (machineObj != null) {
            // The cache maps every object already written in this run to its key, so a Machine
            // shared by several log items is written once and linked by key from each.
            Long cachemachine = cache.get(machineObj);
            if (cachemachine == null) {
                // An uncached Machine is written by the Machine proxy's insert with the same
                // cache, and the key it returns is linked.
                cachemachine = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, machineObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.machineColKey, rowIndex, cachemachine, false);
        }
        String statusValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$status();
        if (statusValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, statusValue, false);
        }
        String invoiceNumberValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$invoiceNumber();
        if (invoiceNumberValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invoiceNumberColKey, rowIndex, invoiceNumberValue, false);
        }
        Integer inventoryIDValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$inventoryID();
        if (inventoryIDValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inventoryIDColKey, rowIndex, inventoryIDValue, false);
        }
        // The same key that was cached, which callers use to link to this row.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, column info and primary-key column are looked up once, and
     * then each object is written with the same steps. Objects already in the cache are skipped,
     * so the same instance listed twice is written once, while two different instances with the
     * same uuidLocal make the second one throw.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.quatezo.quatezo.models.MachineLogItem.class);
        long tableNativePtr = table.getNativePtr();
        MachineLogItemColumnInfo columnInfo = (MachineLogItemColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.MachineLogItem.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        com.quatezo.quatezo.models.MachineLogItem object = null;
        while (objects.hasNext()) {
            object = (com.quatezo.quatezo.models.MachineLogItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    ProxyState proxyState = objectProxy.realmGet$proxyState();
                    if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from a Realm at the same path is only recorded, so
                        // links from other objects in the batch can still point to its existing
                        // row.
                        cache.put(object, proxyState.getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$uuidLocal();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its fields are written, as in the single-object form.
                cache.put(object, rowIndex);
                Integer idValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$id();
                if (idValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue, false);
                }
                String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
                if (duplicateTimestampCheckValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
                }
                String logTypeValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$logType();
                if (logTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logTypeColKey, rowIndex, logTypeValue, false);
                }
                String machineHoursValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$machineHours();
                if (machineHoursValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.machineHoursColKey, rowIndex, machineHoursValue, false);
                }
                String refuelPricePerQtyValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelPricePerQty();
                if (refuelPricePerQtyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.refuelPricePerQtyColKey, rowIndex, refuelPricePerQtyValue, false);
                }
                String refuelQuantityValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelQuantity();
                if (refuelQuantityValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.refuelQuantityColKey, rowIndex, refuelQuantityValue, false);
                }
                String refuelQuantityUnitValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelQuantityUnit();
                if (refuelQuantityUnitValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.refuelQuantityUnitColKey, rowIndex, refuelQuantityUnitValue, false);
                }
                String repairCostValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairCost();
                if (repairCostValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.repairCostColKey, rowIndex, repairCostValue, false);
                }
                String repairDescriptionValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairDescription();
                if (repairDescriptionValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.repairDescriptionColKey, rowIndex, repairDescriptionValue, false);
                }
                String repairPartNumberValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairPartNumber();
                if (repairPartNumberValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.repairPartNumberColKey, rowIndex, repairPartNumberValue, false);
                }
                String timestampValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$timestamp();
                if (timestampValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timestampColKey, rowIndex, timestampValue, false);
                }

                com.quatezo.quatezo.models.Machine machineObj = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$machine();
                if (machineObj != null) {
                    Long cachemachine = cache.get(machineObj);
                    if (cachemachine == null) {
                        // Machines are written through the Machine proxy's single insert, sharing
                        // this batch's cache.
                        cachemachine = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, machineObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.machineColKey, rowIndex, cachemachine, false);
                }
                String statusValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$status();
                if (statusValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, statusValue, false);
                }
                String invoiceNumberValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$invoiceNumber();
                if (invoiceNumberValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.invoiceNumberColKey, rowIndex, invoiceNumberValue, false);
                }
                Integer inventoryIDValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$inventoryID();
                if (inventoryIDValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.inventoryIDColKey, rowIndex, inventoryIDValue, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same uuidLocal is reused and every column is
     * written, nulls included. nativeSetNull clears a null field and nativeNullifyLink a null
     * machine, so after the call the row matches the object completely instead of keeping old
     * values.
     */
    public static long insertOrUpdate(Realm realm, com.quatezo.quatezo.models.MachineLogItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            ProxyState proxyState = objectProxy.realmGet$proxyState();
            // Same shortcut as insert: an object already managed at this path is returned with its
            // own key, and its stored fields are left as they are.
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.quatezo.quatezo.models.MachineLogItem.class);
        long tableNativePtr = table.getNativePtr();
        MachineLogItemColumnInfo columnInfo = (MachineLogItemColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.MachineLogItem.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        String primaryKeyValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$uuidLocal();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Created only when no row has this key; otherwise the found row is overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Integer idValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$id();
        if (idValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue, false);
        } else {
            // Null is written explicitly because a reused row may still hold a value from an
            // earlier save.
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }
        String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
        if (duplicateTimestampCheckValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
        }
        String logTypeValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$logType();
        if (logTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logTypeColKey, rowIndex, logTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logTypeColKey, rowIndex, false);
        }
        String machineHoursValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$machineHours();
        if (machineHoursValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.machineHoursColKey, rowIndex, machineHoursValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.machineHoursColKey, rowIndex, false);
        }
        String refuelPricePerQtyValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelPricePerQty();
        if (refuelPricePerQtyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refuelPricePerQtyColKey, rowIndex, refuelPricePerQtyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.refuelPricePerQtyColKey, rowIndex, false);
        }
        String refuelQuantityValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelQuantity();
        if (refuelQuantityValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refuelQuantityColKey, rowIndex, refuelQuantityValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.refuelQuantityColKey, rowIndex, false);
        }
        String refuelQuantityUnitValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelQuantityUnit();
        if (refuelQuantityUnitValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refuelQuantityUnitColKey, rowIndex, refuelQuantityUnitValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.refuelQuantityUnitColKey, rowIndex, false);
        }
        String repairCostValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairCost();
        if (repairCostValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repairCostColKey, rowIndex, repairCostValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.repairCostColKey, rowIndex, false);
        }
        String repairDescriptionValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairDescription();
        if (repairDescriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repairDescriptionColKey, rowIndex, repairDescriptionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.repairDescriptionColKey, rowIndex, false);
        }
        String repairPartNumberValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairPartNumber();
        if (repairPartNumberValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repairPartNumberColKey, rowIndex, repairPartNumberValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.repairPartNumberColKey, rowIndex, false);
        }
        String timestampValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$timestamp();
        if (timestampValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampColKey, rowIndex, timestampValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampColKey, rowIndex, false);
        }

        com.quatezo.quatezo.models.Machine machineObj = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$machine();
        if (machineObj != null) {
            Long cachemachine = cache.get(machineObj);
            if (cachemachine == null) {
                // The linked Machine is written with the Machine proxy's insertOrUpdate and the
                // same cache, matching this method's reuse of existing rows.
                cachemachine = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, machineObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.machineColKey, rowIndex, cachemachine, false);
        } else {
            // A null machine clears the link on a reused row; the Machine row it pointed to is
            // left in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.machineColKey, rowIndex);
        }
        String statusValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$status();
        if (statusValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, statusValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        String invoiceNumberValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$invoiceNumber();
        if (invoiceNumberValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invoiceNumberColKey, rowIndex, invoiceNumberValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.invoiceNumberColKey, rowIndex, false);
        }
        Integer inventoryIDValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$inventoryID();
        if (inventoryIDValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inventoryIDColKey, rowIndex, inventoryIDValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inventoryIDColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Objects already in the cache are skipped, and a uuidLocal
     * repeated by different instances does not throw here: the later instance overwrites the row
     * written by the earlier one.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.quatezo.quatezo.models.MachineLogItem.class);
        long tableNativePtr = table.getNativePtr();
        MachineLogItemColumnInfo columnInfo = (MachineLogItemColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.MachineLogItem.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        com.quatezo.quatezo.models.MachineLogItem object = null;
        while (objects.hasNext()) {
            object = (com.quatezo.quatezo.models.MachineLogItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    ProxyState proxyState = objectProxy.realmGet$proxyState();
                    if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                        // A same-path managed object is recorded with its own key and not
                        // rewritten, even though the other objects in the batch are.
                        cache.put(object, proxyState.getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$uuidLocal();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                // Cached before its fields are written, so a Machine link leading back to this
                // object finds the key.
                cache.put(object, rowIndex);
                Integer idValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$id();
                if (idValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
                }
                String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
                if (duplicateTimestampCheckValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
                }
                String logTypeValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$logType();
                if (logTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logTypeColKey, rowIndex, logTypeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logTypeColKey, rowIndex, false);
                }
                String machineHoursValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$machineHours();
                if (machineHoursValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.machineHoursColKey, rowIndex, machineHoursValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.machineHoursColKey, rowIndex, false);
                }
                String refuelPricePerQtyValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelPricePerQty();
                if (refuelPricePerQtyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.refuelPricePerQtyColKey, rowIndex, refuelPricePerQtyValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.refuelPricePerQtyColKey, rowIndex, false);
                }
                String refuelQuantityValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelQuantity();
                if (refuelQuantityValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.refuelQuantityColKey, rowIndex, refuelQuantityValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.refuelQuantityColKey, rowIndex, false);
                }
                String refuelQuantityUnitValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$refuelQuantityUnit();
                if (refuelQuantityUnitValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.refuelQuantityUnitColKey, rowIndex, refuelQuantityUnitValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.refuelQuantityUnitColKey, rowIndex, false);
                }
                String repairCostValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairCost();
                if (repairCostValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.repairCostColKey, rowIndex, repairCostValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.repairCostColKey, rowIndex, false);
                }
                String repairDescriptionValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairDescription();
                if (repairDescriptionValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.repairDescriptionColKey, rowIndex, repairDescriptionValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.repairDescriptionColKey, rowIndex, false);
                }
                String repairPartNumberValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$repairPartNumber();
                if (repairPartNumberValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.repairPartNumberColKey, rowIndex, repairPartNumberValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.repairPartNumberColKey, rowIndex, false);
                }
                String timestampValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$timestamp();
                if (timestampValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timestampColKey, rowIndex, timestampValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timestampColKey, rowIndex, false);
                }

                com.quatezo.quatezo.models.Machine machineObj = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$machine();
                if (machineObj != null) {
                    Long cachemachine = cache.get(machineObj);
                    if (cachemachine == null) {
                        cachemachine = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, machineObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.machineColKey, rowIndex, cachemachine, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.machineColKey, rowIndex);
                }
                String statusValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$status();
                if (statusValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, statusValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
                }
                String invoiceNumberValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$invoiceNumber();
                if (invoiceNumberValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.invoiceNumberColKey, rowIndex, invoiceNumberValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.invoiceNumberColKey, rowIndex, false);
                }
                Integer inventoryIDValue = ((com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) object).realmGet$inventoryID();
                if (inventoryIDValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.inventoryIDColKey, rowIndex, inventoryIDValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.inventoryIDColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces an unmanaged copy for use outside the Realm. currentDepth counts link hops from the
     * starting object and maxDepth caps them. With maxDepth 0, for example, the copy keeps its
     * scalar fields but machine is null, because the Machine call gets depth 1, which exceeds 0.
     * One cache is shared across the whole copy, so an object reached twice gives a single
     * unmanaged instance.
     */
    public static com.quatezo.quatezo.models.MachineLogItem createDetachedCopy(com.quatezo.quatezo.models.MachineLogItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, such as an empty machine link passed on by a caller, gives null as well.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.quatezo.quatezo.models.MachineLogItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.quatezo.quatezo.models.MachineLogItem();
            // Registered before its fields are filled, so a cycle that reaches this object again
            // gets this same instance back.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.quatezo.quatezo.models.MachineLogItem) cachedObject.object;
            }
            // For example, an object first reached at depth 2 with maxDepth 2 had its machine cut
            // off. Reached again at depth 0, its minDepth drops to 0 and the fields below are
            // refilled, so the same instance now gains its machine.
            unmanagedObject = (com.quatezo.quatezo.models.MachineLogItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface unmanagedCopy = (com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) unmanagedObject;
        com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface realmSource = (com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The values come from the source's managed getters, each of which calls checkIfValid, so
        // the source must still be valid while copying.
        unmanagedCopy.realmSet$uuidLocal(realmSource.realmGet$uuidLocal());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$duplicateTimestampCheck(realmSource.realmGet$duplicateTimestampCheck());
        unmanagedCopy.realmSet$logType(realmSource.realmGet$logType());
        unmanagedCopy.realmSet$machineHours(realmSource.realmGet$machineHours());
        unmanagedCopy.realmSet$refuelPricePerQty(realmSource.realmGet$refuelPricePerQty());
        unmanagedCopy.realmSet$refuelQuantity(realmSource.realmGet$refuelQuantity());
        unmanagedCopy.realmSet$refuelQuantityUnit(realmSource.realmGet$refuelQuantityUnit());
        unmanagedCopy.realmSet$repairCost(realmSource.realmGet$repairCost());
        unmanagedCopy.realmSet$repairDescription(realmSource.realmGet$repairDescription());
        unmanagedCopy.realmSet$repairPartNumber(realmSource.realmGet$repairPartNumber());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());

        // Deep copy of machine
        unmanagedCopy.realmSet$machine(com_quatezo_quatezo_models_MachineRealmProxy.createDetachedCopy(realmSource.realmGet$machine(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$invoiceNumber(realmSource.realmGet$invoiceNumber());
        unmanagedCopy.realmSet$inventoryID(realmSource.realmGet$inventoryID());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, nulls
     * included, using one builder whose updateExistingTopLevelObject call applies them. The
     * uuidLocal added first is the same key that located the row in copyOrUpdate.
     */
    static com.quatezo.quatezo.models.MachineLogItem update(Realm realm, MachineLogItemColumnInfo columnInfo, com.quatezo.quatezo.models.MachineLogItem realmObject, com.quatezo.quatezo.models.MachineLogItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) realmObject;
        com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_MachineLogItemRealmProxyInterface) newObject;
        Table table = realm.getTable(com.quatezo.quatezo.models.MachineLogItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.logTypeColKey, realmObjectSource.realmGet$logType());
        builder.addString(columnInfo.machineHoursColKey, realmObjectSource.realmGet$machineHours());
        builder.addString(columnInfo.refuelPricePerQtyColKey, realmObjectSource.realmGet$refuelPricePerQty());
        builder.addString(columnInfo.refuelQuantityColKey, realmObjectSource.realmGet$refuelQuantity());
        builder.addString(columnInfo.refuelQuantityUnitColKey, realmObjectSource.realmGet$refuelQuantityUnit());
        builder.addString(columnInfo.repairCostColKey, realmObjectSource.realmGet$repairCost());
        builder.addString(columnInfo.repairDescriptionColKey, realmObjectSource.realmGet$repairDescription());
        builder.addString(columnInfo.repairPartNumberColKey, realmObjectSource.realmGet$repairPartNumber());
        builder.addString(columnInfo.timestampColKey, realmObjectSource.realmGet$timestamp());

        com.quatezo.quatezo.models.Machine machineObj = realmObjectSource.realmGet$machine();
        if (machineObj == null) {
            // A null machine is added as an explicit null, so any earlier link on the row is
            // removed.
            builder.addNull(columnInfo.machineColKey);
        } else {
            com.quatezo.quatezo.models.Machine cachemachine = (com.quatezo.quatezo.models.Machine) cache.get(machineObj);
            if (cachemachine != null) {
                builder.addObject(columnInfo.machineColKey, cachemachine);
            } else {
                // true is passed for update because copyOrUpdate only calls this method when its
                // own update flag was true. The resulting Machine goes into the builder rather
                // than being linked directly.
                builder.addObject(columnInfo.machineColKey, com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Machine.class), machineObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.invoiceNumberColKey, realmObjectSource.realmGet$invoiceNumber());
        builder.addInteger(columnInfo.inventoryIDColKey, realmObjectSource.realmGet$inventoryID());

        // The values collected above are applied to the existing object in this one call; until
        // then the row is unchanged.
        builder.updateExistingTopLevelObject();
        // realmObject is the proxy that copyOrUpdate already cached, and it now reflects the new
        // values.
        return realmObject;
    }

    /**
     * Lists every field as {name:value} inside "MachineLogItem = proxy[...]". An object that is no
     * longer valid prints only "Invalid object", before any getter is reached.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MachineLogItem = proxy[");
        stringBuilder.append("{uuidLocal:");
        // Each getter is called twice, once for the null test and once for the value; null prints
        // as the text null.
        stringBuilder.append(realmGet$uuidLocal() != null ? realmGet$uuidLocal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duplicateTimestampCheck:");
        stringBuilder.append(realmGet$duplicateTimestampCheck() != null ? realmGet$duplicateTimestampCheck() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logType:");
        stringBuilder.append(realmGet$logType() != null ? realmGet$logType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{machineHours:");
        stringBuilder.append(realmGet$machineHours() != null ? realmGet$machineHours() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{refuelPricePerQty:");
        stringBuilder.append(realmGet$refuelPricePerQty() != null ? realmGet$refuelPricePerQty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{refuelQuantity:");
        stringBuilder.append(realmGet$refuelQuantity() != null ? realmGet$refuelQuantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{refuelQuantityUnit:");
        stringBuilder.append(realmGet$refuelQuantityUnit() != null ? realmGet$refuelQuantityUnit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repairCost:");
        stringBuilder.append(realmGet$repairCost() != null ? realmGet$repairCost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repairDescription:");
        stringBuilder.append(realmGet$repairDescription() != null ? realmGet$repairDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repairPartNumber:");
        stringBuilder.append(realmGet$repairPartNumber() != null ? realmGet$repairPartNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{machine:");
        // The machine link appears only as the word Machine or null, so printing never walks into
        // the linked object.
        stringBuilder.append(realmGet$machine() != null ? "Machine" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invoiceNumber:");
        stringBuilder.append(realmGet$invoiceNumber() != null ? realmGet$invoiceNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryID:");
        stringBuilder.append(realmGet$inventoryID() != null ? realmGet$inventoryID() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers, and any other code holding this object as a RealmObjectProxy,
     * access to its Realm and row; copyOrUpdate and insert read it from source objects.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and object key using 17 and 31, so the hash depends on
     * row identity, not field values, and stays the same while fields change. The key is folded to
     * 32 bits by xor-ing its halves: key 5 adds 5, while key 4294967297 (high half 1, low half 1)
     * adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // A null path or table name adds 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of a
     * Realm at the same path, with matching frozen state and version. So a frozen proxy and a live
     * one for the same row differ, as do frozen proxies from different versions. Equal proxies
     * always share path, table and key, which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, an unmanaged MachineLogItem never equals a proxy,
        // even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_quatezo_quatezo_models_MachineLogItemRealmProxy aMachineLogItem = (com_quatezo_quatezo_models_MachineLogItemRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aMachineLogItem.proxyState.getRealm$realm();
        final String path = realm.getPath();
        final String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Compares the version IDs held by each Realm's shared Realm, so the same row seen at two
        // different versions is not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMachineLogItem.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key is compared last, after the Realm and table are known to match.
        if (proxyState.getRow$realm().getObjectKey() != aMachineLogItem.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
