/*
 * Maps the Inventory model onto a Realm table. It resolves column keys, gives typed getters and
 * setters that read and write the bound row, and holds the static routines that create, copy,
 * update, insert and detach Inventory rows. Every proxy is built through a thread-local object
 * context: the caller fills it with a Realm, a row and column info, creates the proxy, then clears
 * it, and realm$injectObjectContext moves those values into the proxy. Lookups by the nullable
 * string key uuidLocal decide whether a row is reused, rejected as a duplicate or newly created.
 * Each setter acts one way while the object is under construction and another way afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.quatezo.quatezo.models.Inventory;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_quatezo_quatezo_models_InventoryRealmProxy extends Inventory
    implements RealmObjectProxy, com_quatezo_quatezo_models_InventoryRealmProxyInterface {

    /**
     * Holds the native column key for each of the 18 persisted properties of the Inventory table.
     * The keys come from the schema of an open Realm file rather than being fixed, so an instance
     * belongs to that schema. The two copy methods produce mutable or immutable snapshots of the
     * same keys.
     */
    static final class InventoryColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column. The JSON, copy and insert routines search this column
         * with findFirstString or findFirstNull to decide whether a row already exists.
         */
        long uuidLocalColKey;
        /**
         * Key of the only integer column. realmGet$id narrows what it reads to int, and
         * realmSet$id writes it with setLong.
         */
        long idColKey;
        long searchStringColKey;
        long duplicateTimestampCheckColKey;
        long centerLatitudeColKey;
        long centerLongitudeColKey;
        long coordsColKey;
        long nameColKey;
        long subtypeColKey;
        long numberColKey;
        long createdByUserNameColKey;
        /**
         * The quantity and timestamp columns from here on are string columns in the expected
         * schema, so their values are kept and compared as text, never as numbers.
         */
        long initial_quantityColKey;
        long initial_quantity_timestampColKey;
        long minQtyColKey;
        long maxQtyColKey;
        long mapUrlColKey;
        long currentQtyColKey;
        long inventoryTypeColKey;

        /**
         * Resolves every key by name against the live schema. The super(18) capacity matches the
         * 18 addColumnDetails calls. Adding a property means changing this count, this list,
         * copy(src, dst) and createExpectedObjectSchemaInfo together.
         */
        InventoryColumnInfo(OsSchemaInfo schemaInfo) {
            super(18);
            // Looks up the table's schema under the internal name Inventory, the same name that
            // getSimpleClassName and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Inventory");
            // Each call passes the same string as the Java field name and the column name, so no
            // property is renamed between the model and the file.
            this.uuidLocalColKey = addColumnDetails("uuidLocal", "uuidLocal", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.searchStringColKey = addColumnDetails("searchString", "searchString", objectSchemaInfo);
            this.duplicateTimestampCheckColKey = addColumnDetails("duplicateTimestampCheck", "duplicateTimestampCheck", objectSchemaInfo);
            this.centerLatitudeColKey = addColumnDetails("centerLatitude", "centerLatitude", objectSchemaInfo);
            this.centerLongitudeColKey = addColumnDetails("centerLongitude", "centerLongitude", objectSchemaInfo);
            this.coordsColKey = addColumnDetails("coords", "coords", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.subtypeColKey = addColumnDetails("subtype", "subtype", objectSchemaInfo);
            this.numberColKey = addColumnDetails("number", "number", objectSchemaInfo);
            this.createdByUserNameColKey = addColumnDetails("createdByUserName", "createdByUserName", objectSchemaInfo);
            this.initial_quantityColKey = addColumnDetails("initial_quantity", "initial_quantity", objectSchemaInfo);
            this.initial_quantity_timestampColKey = addColumnDetails("initial_quantity_timestamp", "initial_quantity_timestamp", objectSchemaInfo);
            this.minQtyColKey = addColumnDetails("minQty", "minQty", objectSchemaInfo);
            this.maxQtyColKey = addColumnDetails("maxQty", "maxQty", objectSchemaInfo);
            this.mapUrlColKey = addColumnDetails("mapUrl", "mapUrl", objectSchemaInfo);
            this.currentQtyColKey = addColumnDetails("currentQty", "currentQty", objectSchemaInfo);
            this.inventoryTypeColKey = addColumnDetails("inventoryType", "inventoryType", objectSchemaInfo);
        }

        /**
         * Copy constructor. The base class records the mutability flag, then copy(src, this) fills
         * all 18 keys from src.
         */
        InventoryColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new column-info object with the same keys, built through the copy constructor
         * with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InventoryColumnInfo(this, mutable);
        }

        /**
         * Copies the key fields one by one. Both arguments must be InventoryColumnInfo instances,
         * or the casts throw ClassCastException. A key left out here would keep its default 0 in
         * the copy, and the accessors using that copy would then address column key 0 instead of
         * their own.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InventoryColumnInfo src = (InventoryColumnInfo) rawSrc;
            final InventoryColumnInfo dst = (InventoryColumnInfo) rawDst;
            dst.uuidLocalColKey = src.uuidLocalColKey;
            dst.idColKey = src.idColKey;
            dst.searchStringColKey = src.searchStringColKey;
            dst.duplicateTimestampCheckColKey = src.duplicateTimestampCheckColKey;
            dst.centerLatitudeColKey = src.centerLatitudeColKey;
            dst.centerLongitudeColKey = src.centerLongitudeColKey;
            dst.coordsColKey = src.coordsColKey;
            dst.nameColKey = src.nameColKey;
            dst.subtypeColKey = src.subtypeColKey;
            dst.numberColKey = src.numberColKey;
            dst.createdByUserNameColKey = src.createdByUserNameColKey;
            dst.initial_quantityColKey = src.initial_quantityColKey;
            dst.initial_quantity_timestampColKey = src.initial_quantity_timestampColKey;
            dst.minQtyColKey = src.minQtyColKey;
            dst.maxQtyColKey = src.maxQtyColKey;
            dst.mapUrlColKey = src.mapUrlColKey;
            dst.currentQtyColKey = src.currentQtyColKey;
            dst.inventoryTypeColKey = src.inventoryTypeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised. getExpectedObjectSchemaInfo hands out this same
     * instance, so every caller sees one schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy is bound to. realm$injectObjectContext takes them from
     * the thread-local context, and every getter and setter uses them to pick its column.
     */
    private InventoryColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags. It is null until injection, and
     * realm$injectObjectContext uses that null as its test for "not yet injected".
     */
    private ProxyState<Inventory> proxyState;

    /**
     * Package-private, so only code in io.realm can create proxies. The body needs proxyState to
     * be set already; that happens through realm$injectObjectContext reading a context filled by
     * objectContext.set, and every construction site in this file fills that context before
     * calling new. Marking construction finished moves the setters from their construction branch
     * to their normal write branch.
     */
    com_quatezo_quatezo_models_InventoryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local context into this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent. A second call keeps the first binding, even if the context
        // now holds a different row.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so it must have been filled on this same thread just before
        // construction. Otherwise the values read here do not describe the row the caller meant.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (InventoryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Inventory>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction write to the row. Every
        // objectContext.set in this file passes false, so those writes are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row. The result is null when the key column is null,
     * which the schema allows because uuidLocal is not required. checkIfValid runs first, so a
     * read through a Realm that can no longer be used fails before the row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$uuidLocal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidLocalColKey);
    }

    /**
     * The primary key is fixed once the row exists. During construction the call is ignored,
     * because the code that creates the row supplies the key. After construction the call always
     * throws RealmException, even when value equals the current key.
     */
    public void realmSet$uuidLocal(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        // Validity is checked before the throw, so on an unusable Realm the caller sees that
        // failure rather than the RealmException.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uuidLocal' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null rather than 0, so callers can tell "not set" apart
     * from zero.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // Checked first so that a null cell comes back as null instead of a number.
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        // Narrows the stored long to int. A stored value outside the int range wraps: 2147483648
        // reads back as -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Writes the integer id through one of two paths, chosen by whether the proxy is still under
     * construction.
     */
    public void realmSet$id(Integer value) {
        // Construction branch: setter calls made before setConstructionFinished land here. They
        // skip checkIfValid entirely and write only when the context allowed default values.
        if (proxyState.isUnderConstruction()) {
            // Every objectContext.set in this file passes false for this flag, so
            // construction-time writes never overwrite the row being wrapped.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table using the row's object key rather than through the row
            // object. The trailing true marks the write as a default value.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Normal branch. After construction every change first passes checkIfValid and then goes
        // to the row. A null value clears the column instead of storing 0.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
        }
    }

    /**
     * Like every string getter here, returns exactly what the row holds, null included. The cast
     * to String changes nothing at run time.
     */
    @SuppressWarnings("cast")
    public String realmGet$searchString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.searchStringColKey);
    }

    /**
     * Uses the same two branches as realmSet$id, but on a nullable string column. Here null clears
     * the column rather than being stored as text.
     */
    public void realmSet$searchString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // In the construction branch a null is written with setNull on the table, again
            // flagged as a default value.
            if (value == null) {
                row.getTable().setNull(columnInfo.searchStringColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.searchStringColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // checkIfValid comes after the construction branch, so default writes made during
        // construction never reach it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.searchStringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.searchStringColKey, value);
        }
    }

    /**
     * Returns the stored text with no parsing; the result is null when the column is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$duplicateTimestampCheck() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.duplicateTimestampCheckColKey);
    }

    /**
     * Stores the text as given. No timestamp parsing or uniqueness check happens here, because the
     * column is neither indexed nor a key.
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
     * Returns the latitude as stored text. Callers that need a number must parse it themselves and
     * handle null.
     */
    @SuppressWarnings("cast")
    public String realmGet$centerLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.centerLatitudeColKey);
    }

    /**
     * Coordinates are kept as text, so no range or number format is checked. A value such as 91.5
     * or abc is stored unchanged.
     */
    public void realmSet$centerLatitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.centerLatitudeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.centerLatitudeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.centerLatitudeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.centerLatitudeColKey, value);
        }
    }

    /**
     * Returns the longitude as stored text, or null; no numeric conversion is done here.
     */
    @SuppressWarnings("cast")
    public String realmGet$centerLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.centerLongitudeColKey);
    }

    /**
     * Mirrors realmSet$centerLatitude on its own column. Changing one coordinate never touches the
     * other, so a caller moving a position must set both.
     */
    public void realmSet$centerLongitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.centerLongitudeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.centerLongitudeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.centerLongitudeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.centerLongitudeColKey, value);
        }
    }

    /**
     * Returns the coords text unchanged. It is read independently of the center latitude and
     * longitude columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$coords() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coordsColKey);
    }

    /**
     * Writes coords on its own. Nothing here keeps it in step with centerLatitude or
     * centerLongitude.
     */
    public void realmSet$coords(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coordsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.coordsColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coordsColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.coordsColKey, value);
        }
    }

    /**
     * Returns the name text or null. Name is not used to locate rows.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Name is an ordinary string column, neither unique nor indexed, so two rows may share a name.
     * Only uuidLocal identifies a row.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    /**
     * Returns the subtype text as stored, null included.
     */
    @SuppressWarnings("cast")
    public String realmGet$subtype() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subtypeColKey);
    }

    /**
     * Stores any text or null. No list of allowed subtypes is checked here.
     */
    public void realmSet$subtype(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subtypeColKey, row.getObjectKey(), value, true);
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
     * Returns text, not a number, despite the property name.
     */
    @SuppressWarnings("cast")
    public String realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numberColKey);
    }

    /**
     * The column is a string column, so the value is stored as given with no numeric conversion.
     * For example, 007 keeps its leading zeros.
     */
    public void realmSet$number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.numberColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.numberColKey, value);
        }
    }

    /**
     * Returns the stored creator name or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$createdByUserName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createdByUserNameColKey);
    }

    /**
     * The name is stored as plain text. No link to any user object or table is made here.
     */
    public void realmSet$createdByUserName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdByUserNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.createdByUserNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdByUserNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.createdByUserNameColKey, value);
        }
    }

    /**
     * Returns the initial quantity as text; callers must parse it and handle null.
     */
    @SuppressWarnings("cast")
    public String realmGet$initial_quantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.initial_quantityColKey);
    }

    /**
     * Quantities are text columns. Nothing is parsed, so a value like 5 units is accepted as is.
     */
    public void realmSet$initial_quantity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.initial_quantityColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.initial_quantityColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.initial_quantityColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.initial_quantityColKey, value);
        }
    }

    /**
     * Returns the timestamp as the text that was stored, with no date parsing.
     */
    @SuppressWarnings("cast")
    public String realmGet$initial_quantity_timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.initial_quantity_timestampColKey);
    }

    /**
     * Stores the timestamp text unchanged. It is not updated automatically when initial_quantity
     * changes.
     */
    public void realmSet$initial_quantity_timestamp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.initial_quantity_timestampColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.initial_quantity_timestampColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.initial_quantity_timestampColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.initial_quantity_timestampColKey, value);
        }
    }

    /**
     * Returns the minimum as text, null included.
     */
    @SuppressWarnings("cast")
    public String realmGet$minQty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.minQtyColKey);
    }

    /**
     * Stored as text, so no comparison with maxQty takes place, and a minimum above the maximum is
     * accepted.
     */
    public void realmSet$minQty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minQtyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.minQtyColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minQtyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.minQtyColKey, value);
        }
    }

    /**
     * Returns the maximum as text, null included.
     */
    @SuppressWarnings("cast")
    public String realmGet$maxQty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.maxQtyColKey);
    }

    /**
     * Stored as text on its own column. No bound against minQty or currentQty is enforced here.
     */
    public void realmSet$maxQty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxQtyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.maxQtyColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxQtyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.maxQtyColKey, value);
        }
    }

    /**
     * Returns the stored URL text or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$mapUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mapUrlColKey);
    }

    /**
     * Stored as plain text without any format check.
     */
    public void realmSet$mapUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mapUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.mapUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mapUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mapUrlColKey, value);
        }
    }

    /**
     * Returns the current quantity as text. Arithmetic on it needs parsing and a null check by the
     * caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$currentQty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentQtyColKey);
    }

    /**
     * Stored as text. No check against minQty or maxQty happens on write.
     */
    public void realmSet$currentQty(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currentQtyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.currentQtyColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentQtyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.currentQtyColKey, value);
        }
    }

    /**
     * Returns the stored type text or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$inventoryType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.inventoryTypeColKey);
    }

    /**
     * Accepts any text or null. No set of allowed types is checked here.
     */
    public void realmSet$inventoryType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inventoryTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.inventoryTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inventoryTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.inventoryTypeColKey, value);
        }
    }

    /**
     * Describes the table this proxy expects: 18 persisted properties, uuidLocal as the primary
     * key, id as the only integer, and the rest as strings, none indexed or required. Order and
     * types must match InventoryColumnInfo and the accessors, because the accessors call getString
     * or getLong according to each column's type.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Inventory", false, 18, 0);
        // Primary key but not required, so the key column may hold null. That is why every key
        // lookup in this class has a findFirstNull branch.
        builder.addPersistedProperty("", "uuidLocal", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Not required, so the column is nullable, which is why the accessors use Integer rather
        // than int.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "searchString", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "duplicateTimestampCheck", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "centerLatitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "centerLongitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "coords", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "subtype", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "number", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "createdByUserName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "initial_quantity", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "initial_quantity_timestamp", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "minQty", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "maxQty", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "mapUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "currentQty", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "inventoryType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared instance built when the class was initialised rather than building a new
     * one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info bound to the given schema. The keys are resolved by name at this
     * moment and stay fixed in that object afterwards.
     */
    public static InventoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InventoryColumnInfo(schemaInfo);
    }

    /**
     * Table name used for this model, the same as the name passed to getObjectSchemaInfo and to
     * the schema builder.
     */
    public static String getSimpleClassName() {
        return "Inventory";
    }

    /**
     * Exposes the same internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Inventory";
    }

    /**
     * Creates or updates one Inventory from a JSONObject and returns the proxy. With update true
     * it first looks for a row whose key equals the JSON uuidLocal and wraps that row. Otherwise,
     * or when no row matches, it creates a row keyed by that value. Afterwards only keys present
     * in json are written, so absent keys leave the row's values as they were.
     */
    public static Inventory createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // Nothing is excluded when a new object is created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        Inventory obj = null;
        if (update) {
            Table table = realm.getTable(Inventory.class);
            InventoryColumnInfo columnInfo = (InventoryColumnInfo) realm.getSchema().getColumnInfo(Inventory.class);
            long pkColumnKey = columnInfo.uuidLocalColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for an absent key. So with update true, a json with
            // no uuidLocal searches for a row whose key is null. If such a row exists it is
            // updated, and the missing-key exception below is never reached.
            if (json.isNull("uuidLocal")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuidLocal"));
            }
            // A match is wrapped in a new proxy through the thread-local context. The finally
            // block clears the context even if construction throws, so no stale row carries over
            // to the next proxy built on this thread.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so setter calls during construction leave the
                    // existing row untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Inventory.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_quatezo_quatezo_models_InventoryRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The key name must be present in json,
        // though its value may be null.
        if (obj == null) {
            if (json.has("uuidLocal")) {
                if (json.isNull("uuidLocal")) {
                    // A null key is passed on to createObjectInternal, which the nullable key
                    // column permits.
                    obj = (io.realm.com_quatezo_quatezo_models_InventoryRealmProxy) realm.createObjectInternal(Inventory.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_quatezo_quatezo_models_InventoryRealmProxy) realm.createObjectInternal(Inventory.class, json.getString("uuidLocal"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
            }
        }
        // From here each property is written only when its key is in json. An explicit JSON null
        // clears the column; an absent key leaves it as it is.
        final com_quatezo_quatezo_models_InventoryRealmProxyInterface objProxy = (com_quatezo_quatezo_models_InventoryRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                // getInt also accepts numbers held as strings and truncates fractions, so "12" and
                // 12.9 both give 12. A value it cannot convert throws JSONException.
                objProxy.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("searchString")) {
            if (json.isNull("searchString")) {
                objProxy.realmSet$searchString(null);
            } else {
                // The proxy has finished construction, so each setter call writes to the row
                // immediately rather than being treated as a default.
                objProxy.realmSet$searchString((String) json.getString("searchString"));
            }
        }
        if (json.has("duplicateTimestampCheck")) {
            if (json.isNull("duplicateTimestampCheck")) {
                objProxy.realmSet$duplicateTimestampCheck(null);
            } else {
                objProxy.realmSet$duplicateTimestampCheck((String) json.getString("duplicateTimestampCheck"));
            }
        }
        if (json.has("centerLatitude")) {
            if (json.isNull("centerLatitude")) {
                objProxy.realmSet$centerLatitude(null);
            } else {
                objProxy.realmSet$centerLatitude((String) json.getString("centerLatitude"));
            }
        }
        if (json.has("centerLongitude")) {
            if (json.isNull("centerLongitude")) {
                objProxy.realmSet$centerLongitude(null);
            } else {
                objProxy.realmSet$centerLongitude((String) json.getString("centerLongitude"));
            }
        }
        if (json.has("coords")) {
            if (json.isNull("coords")) {
                objProxy.realmSet$coords(null);
            } else {
                objProxy.realmSet$coords((String) json.getString("coords"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("subtype")) {
            if (json.isNull("subtype")) {
                objProxy.realmSet$subtype(null);
            } else {
                objProxy.realmSet$subtype((String) json.getString("subtype"));
            }
        }
        if (json.has("number")) {
            if (json.isNull("number")) {
                objProxy.realmSet$number(null);
            } else {
                objProxy.realmSet$number((String) json.getString("number"));
            }
        }
        if (json.has("createdByUserName")) {
            if (json.isNull("createdByUserName")) {
                objProxy.realmSet$createdByUserName(null);
            } else {
                objProxy.realmSet$createdByUserName((String) json.getString("createdByUserName"));
            }
        }
        if (json.has("initial_quantity")) {
            if (json.isNull("initial_quantity")) {
                objProxy.realmSet$initial_quantity(null);
            } else {
                objProxy.realmSet$initial_quantity((String) json.getString("initial_quantity"));
            }
        }
        if (json.has("initial_quantity_timestamp")) {
            if (json.isNull("initial_quantity_timestamp")) {
                objProxy.realmSet$initial_quantity_timestamp(null);
            } else {
                objProxy.realmSet$initial_quantity_timestamp((String) json.getString("initial_quantity_timestamp"));
            }
        }
        if (json.has("minQty")) {
            if (json.isNull("minQty")) {
                objProxy.realmSet$minQty(null);
            } else {
                objProxy.realmSet$minQty((String) json.getString("minQty"));
            }
        }
        if (json.has("maxQty")) {
            if (json.isNull("maxQty")) {
                objProxy.realmSet$maxQty(null);
            } else {
                objProxy.realmSet$maxQty((String) json.getString("maxQty"));
            }
        }
        if (json.has("mapUrl")) {
            if (json.isNull("mapUrl")) {
                objProxy.realmSet$mapUrl(null);
            } else {
                objProxy.realmSet$mapUrl((String) json.getString("mapUrl"));
            }
        }
        if (json.has("currentQty")) {
            if (json.isNull("currentQty")) {
                objProxy.realmSet$currentQty(null);
            } else {
                objProxy.realmSet$currentQty((String) json.getString("currentQty"));
            }
        }
        if (json.has("inventoryType")) {
            if (json.isNull("inventoryType")) {
                objProxy.realmSet$inventoryType(null);
            } else {
                objProxy.realmSet$inventoryType((String) json.getString("inventoryType"));
            }
        }
        // Returns the proxy itself, whether it wraps an existing row or a newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a fresh unmanaged Inventory and then hands it to
     * copyToRealmOrUpdate, so nothing reaches the Realm until the whole object has been read. A
     * row with the same uuidLocal is updated; otherwise a new row is created. The reader must be
     * positioned at the start of an object.
     */
    @SuppressWarnings("cast")
    public static Inventory createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain Inventory, not a proxy. The setters below fill the object's own fields and do
        // not touch any table.
        Inventory obj = new Inventory();
        final com_quatezo_quatezo_models_InventoryRealmProxyInterface objProxy = (com_quatezo_quatezo_models_InventoryRealmProxyInterface) obj;
        reader.beginObject();
        // Set when the name uuidLocal appears, even with a null value. So {"uuidLocal": null}
        // passes the check below, while an object with no uuidLocal at all is rejected.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuidLocal")) {
                // A null token must be consumed with skipValue before moving on, because calling
                // nextString on it would throw.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuidLocal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuidLocal(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt also accepts a quoted number. A value that is not an exact int, such
                    // as 12.5, throws NumberFormatException.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("searchString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$searchString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$searchString(null);
                }
            } else if (name.equals("duplicateTimestampCheck")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$duplicateTimestampCheck((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$duplicateTimestampCheck(null);
                }
            } else if (name.equals("centerLatitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$centerLatitude((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$centerLatitude(null);
                }
            } else if (name.equals("centerLongitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$centerLongitude((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$centerLongitude(null);
                }
            } else if (name.equals("coords")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coords((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$coords(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("subtype")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subtype((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subtype(null);
                }
            } else if (name.equals("number")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$number((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$number(null);
                }
            } else if (name.equals("createdByUserName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createdByUserName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$createdByUserName(null);
                }
            } else if (name.equals("initial_quantity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$initial_quantity((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$initial_quantity(null);
                }
            } else if (name.equals("initial_quantity_timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$initial_quantity_timestamp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$initial_quantity_timestamp(null);
                }
            } else if (name.equals("minQty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$minQty((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$minQty(null);
                }
            } else if (name.equals("maxQty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$maxQty((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$maxQty(null);
                }
            } else if (name.equals("mapUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mapUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mapUrl(null);
                }
            } else if (name.equals("currentQty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currentQty((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currentQty(null);
                }
            } else if (name.equals("inventoryType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$inventoryType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$inventoryType(null);
                }
            } else {
                // Names that match no property are skipped along with their whole value, nested
                // objects included.
                reader.skipValue();
            }
        }
        // endObject runs before the key check, so the reader is already past the object even when
        // the method then throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
        }
        // copyToRealmOrUpdate looks up the key and updates a matching row or inserts a new one.
        // The returned object is the managed result, not obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy with defaults ignored. The context is filled, the
     * constructor picks it up through realm$injectObjectContext, and the context is cleared so the
     * next proxy built on this thread does not see this row.
     */
    static com_quatezo_quatezo_models_InventoryRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Inventory.class), false, Collections.<String> emptyList());
        io.realm.com_quatezo_quatezo_models_InventoryRealmProxy obj = new io.realm.com_quatezo_quatezo_models_InventoryRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for turning any Inventory into a managed one in realm. An object already managed
     * by the same file on the same thread is returned as is, and one from a Realm on another
     * thread is rejected. Otherwise, if update is true and a row has a matching key, update
     * overwrites that row; in every other case copy creates a new row.
     */
    public static Inventory copyOrUpdate(Realm realm, InventoryColumnInfo columnInfo, Inventory object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check, so a frozen object from the same file goes on to be
        // copied rather than returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path means the object is already in this Realm, so nothing
            // is written. Same thread with a different path falls through and gets copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to results within one copy operation. An object met twice
        // is handled once, and both references get the same result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Inventory) cachedRealmObject;
        }
        Inventory realmObject = null;
        // canUpdate starts as the caller's choice and is turned off when no row has the key, which
        // sends control to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Inventory.class);
            long pkColumnKey = columnInfo.uuidLocalColKey;
            long rowIndex = Table.NO_MATCH;
            // Reads the key from the source object. A null key looks for the row whose key is
            // null.
            String value = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$uuidLocal();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_quatezo_quatezo_models_InventoryRealmProxy();
                    // Cached before update runs, so a later reference to the same source object
                    // reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: with update true and a row keyed k, update writes all 18 properties of object
        // into that row. With update true but no row keyed k, or with update false, copy inserts a
        // new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row built from all 18 values of newObject, wraps it with newProxyInstance so
     * defaults are ignored, and caches the result. The flags are passed to the builder unchanged.
     */
    public static Inventory copy(Realm realm, InventoryColumnInfo columnInfo, Inventory newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns an earlier result for the same source, so a source referenced twice becomes one
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Inventory) cachedRealmObject;
        }
        com_quatezo_quatezo_models_InventoryRealmProxyInterface source = (com_quatezo_quatezo_models_InventoryRealmProxyInterface) newObject;
        Table table = realm.getTable(Inventory.class);
        // Values are collected into the builder first; createNewObject then creates the row from
        // them and returns it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.uuidLocalColKey, source.realmGet$uuidLocal());
        builder.addInteger(columnInfo.idColKey, source.realmGet$id());
        builder.addString(columnInfo.searchStringColKey, source.realmGet$searchString());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, source.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.centerLatitudeColKey, source.realmGet$centerLatitude());
        builder.addString(columnInfo.centerLongitudeColKey, source.realmGet$centerLongitude());
        builder.addString(columnInfo.coordsColKey, source.realmGet$coords());
        builder.addString(columnInfo.nameColKey, source.realmGet$name());
        builder.addString(columnInfo.subtypeColKey, source.realmGet$subtype());
        builder.addString(columnInfo.numberColKey, source.realmGet$number());
        builder.addString(columnInfo.createdByUserNameColKey, source.realmGet$createdByUserName());
        builder.addString(columnInfo.initial_quantityColKey, source.realmGet$initial_quantity());
        builder.addString(columnInfo.initial_quantity_timestampColKey, source.realmGet$initial_quantity_timestamp());
        builder.addString(columnInfo.minQtyColKey, source.realmGet$minQty());
        builder.addString(columnInfo.maxQtyColKey, source.realmGet$maxQty());
        builder.addString(columnInfo.mapUrlColKey, source.realmGet$mapUrl());
        builder.addString(columnInfo.currentQtyColKey, source.realmGet$currentQty());
        builder.addString(columnInfo.inventoryTypeColKey, source.realmGet$inventoryType());
        io.realm.com_quatezo_quatezo_models_InventoryRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached by the source object, so later references within the same operation reuse this
        // proxy.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes object straight into the table through native calls, without building a proxy, and
     * returns the row's object key. An object already managed by this same file is not rewritten;
     * its existing key is returned. A stored row with the same uuidLocal raises a duplicate-key
     * exception, so this path never updates.
     */
    public static long insert(Realm realm, Inventory object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Inventory.class);
        // The native table pointer is fetched once and reused by every field write below.
        long tableNativePtr = table.getNativePtr();
        InventoryColumnInfo columnInfo = (InventoryColumnInfo) realm.getSchema().getColumnInfo(Inventory.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$uuidLocal();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No match means the key is new, so the row is created with its key set. A match throws,
        // so insert never overwrites existing data.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded once the row exists and before its fields are written.
        cache.put(object, rowIndex);
        Integer realmGet$id = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$id();
        // Null fields are skipped rather than cleared, so the new row keeps the value that column
        // had when the row was created. The final false on each native set means the write is not
        // a default value.
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
        }
        String realmGet$searchString = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$searchString();
        if (realmGet$searchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, realmGet$searchString, false);
        }
        String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
        if (realmGet$duplicateTimestampCheck != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
        }
        String realmGet$centerLatitude = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$centerLatitude();
        if (realmGet$centerLatitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, realmGet$centerLatitude, false);
        }
        String realmGet$centerLongitude = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$centerLongitude();
        if (realmGet$centerLongitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, realmGet$centerLongitude, false);
        }
        String realmGet$coords = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$coords();
        if (realmGet$coords != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coordsColKey, rowIndex, realmGet$coords, false);
        }
        String realmGet$name = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$subtype = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$subtype();
        if (realmGet$subtype != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, realmGet$subtype, false);
        }
        String realmGet$number = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$number();
        if (realmGet$number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberColKey, rowIndex, realmGet$number, false);
        }
        String realmGet$createdByUserName = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$createdByUserName();
        if (realmGet$createdByUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdByUserNameColKey, rowIndex, realmGet$createdByUserName, false);
        }
        String realmGet$initial_quantity = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$initial_quantity();
        if (realmGet$initial_quantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initial_quantityColKey, rowIndex, realmGet$initial_quantity, false);
        }
        String realmGet$initial_quantity_timestamp = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$initial_quantity_timestamp();
        if (realmGet$initial_quantity_timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initial_quantity_timestampColKey, rowIndex, realmGet$initial_quantity_timestamp, false);
        }
        String realmGet$minQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$minQty();
        if (realmGet$minQty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minQtyColKey, rowIndex, realmGet$minQty, false);
        }
        String realmGet$maxQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$maxQty();
        if (realmGet$maxQty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxQtyColKey, rowIndex, realmGet$maxQty, false);
        }
        String realmGet$mapUrl = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$mapUrl();
        if (realmGet$mapUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mapUrlColKey, rowIndex, realmGet$mapUrl, false);
        }
        String realmGet$currentQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$currentQty();
        if (realmGet$currentQty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentQtyColKey, rowIndex, realmGet$currentQty, false);
        }
        String realmGet$inventoryType = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$inventoryType();
        if (realmGet$inventoryType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryTypeColKey, rowIndex, realmGet$inventoryType, false);
        }
        return rowIndex;
    }

    /**
     * Does the same per-object steps as the single insert for a whole batch, with the table,
     * pointer, column info and key column looked up once outside the loop. Objects already in
     * cache are skipped, so a repeated reference in the batch is written once and does not trip
     * the duplicate-key check.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Inventory.class);
        long tableNativePtr = table.getNativePtr();
        InventoryColumnInfo columnInfo = (InventoryColumnInfo) realm.getSchema().getColumnInfo(Inventory.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        Inventory object = null;
        while (objects.hasNext()) {
            object = (Inventory) objects.next();
            if(!cache.containsKey(object)) {
                // Already managed by this file: its existing key is recorded in the cache and
                // nothing is written.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$uuidLocal();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // A key that is already stored aborts with a duplicate-key exception. This
                    // includes a key written earlier in the same batch by a different object that
                    // has an equal uuidLocal.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$id = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
                }
                String realmGet$searchString = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$searchString();
                if (realmGet$searchString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, realmGet$searchString, false);
                }
                String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
                if (realmGet$duplicateTimestampCheck != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
                }
                String realmGet$centerLatitude = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$centerLatitude();
                if (realmGet$centerLatitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, realmGet$centerLatitude, false);
                }
                String realmGet$centerLongitude = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$centerLongitude();
                if (realmGet$centerLongitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, realmGet$centerLongitude, false);
                }
                String realmGet$coords = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$coords();
                if (realmGet$coords != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coordsColKey, rowIndex, realmGet$coords, false);
                }
                String realmGet$name = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$subtype = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$subtype();
                if (realmGet$subtype != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, realmGet$subtype, false);
                }
                String realmGet$number = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$number();
                if (realmGet$number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberColKey, rowIndex, realmGet$number, false);
                }
                String realmGet$createdByUserName = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$createdByUserName();
                if (realmGet$createdByUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdByUserNameColKey, rowIndex, realmGet$createdByUserName, false);
                }
                String realmGet$initial_quantity = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$initial_quantity();
                if (realmGet$initial_quantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.initial_quantityColKey, rowIndex, realmGet$initial_quantity, false);
                }
                String realmGet$initial_quantity_timestamp = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$initial_quantity_timestamp();
                if (realmGet$initial_quantity_timestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.initial_quantity_timestampColKey, rowIndex, realmGet$initial_quantity_timestamp, false);
                }
                String realmGet$minQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$minQty();
                if (realmGet$minQty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.minQtyColKey, rowIndex, realmGet$minQty, false);
                }
                String realmGet$maxQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$maxQty();
                if (realmGet$maxQty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maxQtyColKey, rowIndex, realmGet$maxQty, false);
                }
                String realmGet$mapUrl = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$mapUrl();
                if (realmGet$mapUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mapUrlColKey, rowIndex, realmGet$mapUrl, false);
                }
                String realmGet$currentQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$currentQty();
                if (realmGet$currentQty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentQtyColKey, rowIndex, realmGet$currentQty, false);
                }
                String realmGet$inventoryType = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$inventoryType();
                if (realmGet$inventoryType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.inventoryTypeColKey, rowIndex, realmGet$inventoryType, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of rejected. Every column is
     * written, and nulls are cleared explicitly, so the row ends up matching object field for
     * field.
     */
    public static long insertOrUpdate(Realm realm, Inventory object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Inventory.class);
        long tableNativePtr = table.getNativePtr();
        InventoryColumnInfo columnInfo = (InventoryColumnInfo) realm.getSchema().getColumnInfo(Inventory.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$uuidLocal();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; a row that is found is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Recorded before the field writes, as in insert.
        cache.put(object, rowIndex);
        Integer realmGet$id = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }
        String realmGet$searchString = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$searchString();
        if (realmGet$searchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, realmGet$searchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.searchStringColKey, rowIndex, false);
        }
        String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
        if (realmGet$duplicateTimestampCheck != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
        }
        String realmGet$centerLatitude = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$centerLatitude();
        if (realmGet$centerLatitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, realmGet$centerLatitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, false);
        }
        String realmGet$centerLongitude = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$centerLongitude();
        if (realmGet$centerLongitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, realmGet$centerLongitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, false);
        }
        String realmGet$coords = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$coords();
        if (realmGet$coords != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coordsColKey, rowIndex, realmGet$coords, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coordsColKey, rowIndex, false);
        }
        String realmGet$name = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$subtype = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$subtype();
        if (realmGet$subtype != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, realmGet$subtype, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtypeColKey, rowIndex, false);
        }
        String realmGet$number = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$number();
        if (realmGet$number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberColKey, rowIndex, realmGet$number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberColKey, rowIndex, false);
        }
        String realmGet$createdByUserName = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$createdByUserName();
        if (realmGet$createdByUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdByUserNameColKey, rowIndex, realmGet$createdByUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdByUserNameColKey, rowIndex, false);
        }
        String realmGet$initial_quantity = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$initial_quantity();
        if (realmGet$initial_quantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initial_quantityColKey, rowIndex, realmGet$initial_quantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.initial_quantityColKey, rowIndex, false);
        }
        String realmGet$initial_quantity_timestamp = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$initial_quantity_timestamp();
        if (realmGet$initial_quantity_timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initial_quantity_timestampColKey, rowIndex, realmGet$initial_quantity_timestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.initial_quantity_timestampColKey, rowIndex, false);
        }
        String realmGet$minQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$minQty();
        if (realmGet$minQty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minQtyColKey, rowIndex, realmGet$minQty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minQtyColKey, rowIndex, false);
        }
        String realmGet$maxQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$maxQty();
        if (realmGet$maxQty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxQtyColKey, rowIndex, realmGet$maxQty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxQtyColKey, rowIndex, false);
        }
        String realmGet$mapUrl = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$mapUrl();
        if (realmGet$mapUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mapUrlColKey, rowIndex, realmGet$mapUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mapUrlColKey, rowIndex, false);
        }
        String realmGet$currentQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$currentQty();
        if (realmGet$currentQty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentQtyColKey, rowIndex, realmGet$currentQty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentQtyColKey, rowIndex, false);
        }
        String realmGet$inventoryType = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$inventoryType();
        if (realmGet$inventoryType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryTypeColKey, rowIndex, realmGet$inventoryType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inventoryTypeColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with lookups hoisted out of the loop. When two different
     * objects in the batch share a key, both write to the same row, and the later object's values
     * win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Inventory.class);
        long tableNativePtr = table.getNativePtr();
        InventoryColumnInfo columnInfo = (InventoryColumnInfo) realm.getSchema().getColumnInfo(Inventory.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        Inventory object = null;
        while (objects.hasNext()) {
            object = (Inventory) objects.next();
            // Skips objects already handled in this call, or in an earlier call that used the same
            // cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$uuidLocal();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$id = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
                }
                String realmGet$searchString = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$searchString();
                if (realmGet$searchString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, realmGet$searchString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.searchStringColKey, rowIndex, false);
                }
                String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
                if (realmGet$duplicateTimestampCheck != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
                }
                String realmGet$centerLatitude = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$centerLatitude();
                if (realmGet$centerLatitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, realmGet$centerLatitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, false);
                }
                String realmGet$centerLongitude = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$centerLongitude();
                if (realmGet$centerLongitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, realmGet$centerLongitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, false);
                }
                String realmGet$coords = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$coords();
                if (realmGet$coords != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coordsColKey, rowIndex, realmGet$coords, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coordsColKey, rowIndex, false);
                }
                String realmGet$name = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$subtype = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$subtype();
                if (realmGet$subtype != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, realmGet$subtype, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtypeColKey, rowIndex, false);
                }
                String realmGet$number = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$number();
                if (realmGet$number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberColKey, rowIndex, realmGet$number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numberColKey, rowIndex, false);
                }
                String realmGet$createdByUserName = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$createdByUserName();
                if (realmGet$createdByUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdByUserNameColKey, rowIndex, realmGet$createdByUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdByUserNameColKey, rowIndex, false);
                }
                String realmGet$initial_quantity = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$initial_quantity();
                if (realmGet$initial_quantity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.initial_quantityColKey, rowIndex, realmGet$initial_quantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.initial_quantityColKey, rowIndex, false);
                }
                String realmGet$initial_quantity_timestamp = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$initial_quantity_timestamp();
                if (realmGet$initial_quantity_timestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.initial_quantity_timestampColKey, rowIndex, realmGet$initial_quantity_timestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.initial_quantity_timestampColKey, rowIndex, false);
                }
                String realmGet$minQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$minQty();
                if (realmGet$minQty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.minQtyColKey, rowIndex, realmGet$minQty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.minQtyColKey, rowIndex, false);
                }
                String realmGet$maxQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$maxQty();
                if (realmGet$maxQty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maxQtyColKey, rowIndex, realmGet$maxQty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maxQtyColKey, rowIndex, false);
                }
                String realmGet$mapUrl = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$mapUrl();
                if (realmGet$mapUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mapUrlColKey, rowIndex, realmGet$mapUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mapUrlColKey, rowIndex, false);
                }
                String realmGet$currentQty = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$currentQty();
                if (realmGet$currentQty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentQtyColKey, rowIndex, realmGet$currentQty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currentQtyColKey, rowIndex, false);
                }
                String realmGet$inventoryType = ((com_quatezo_quatezo_models_InventoryRealmProxyInterface) object).realmGet$inventoryType();
                if (realmGet$inventoryType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.inventoryTypeColKey, rowIndex, realmGet$inventoryType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.inventoryTypeColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged Inventory holding the current values of a managed one, subject to a depth
     * limit and a cache shared across the whole detach. A null object, or one past maxDepth,
     * yields null. The cache records the shallowest depth at which each source was copied. A later
     * visit at the same or greater depth reuses that copy, while a shallower visit refills it and
     * lowers minDepth.
     */
    public static Inventory createDetachedCopy(Inventory realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies the object and a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Inventory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Inventory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: if the copy was cached at minDepth 2, a visit at depth 3 returns it
            // untouched, while a visit at depth 1 falls through, refills the same object and
            // records depth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (Inventory) cachedObject.object;
            }
            unmanagedObject = (Inventory) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_quatezo_quatezo_models_InventoryRealmProxyInterface unmanagedCopy = (com_quatezo_quatezo_models_InventoryRealmProxyInterface) unmanagedObject;
        com_quatezo_quatezo_models_InventoryRealmProxyInterface realmSource = (com_quatezo_quatezo_models_InventoryRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of uuidLocal
        unmanagedCopy.realmSet$uuidLocal(realmSource.realmGet$uuidLocal());
        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        // Deep copy of searchString
        unmanagedCopy.realmSet$searchString(realmSource.realmGet$searchString());
        // Deep copy of duplicateTimestampCheck
        unmanagedCopy.realmSet$duplicateTimestampCheck(realmSource.realmGet$duplicateTimestampCheck());
        // Deep copy of centerLatitude
        unmanagedCopy.realmSet$centerLatitude(realmSource.realmGet$centerLatitude());
        // Deep copy of centerLongitude
        unmanagedCopy.realmSet$centerLongitude(realmSource.realmGet$centerLongitude());
        // Deep copy of coords
        unmanagedCopy.realmSet$coords(realmSource.realmGet$coords());
        // Deep copy of name
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        // Deep copy of subtype
        unmanagedCopy.realmSet$subtype(realmSource.realmGet$subtype());
        // Deep copy of number
        unmanagedCopy.realmSet$number(realmSource.realmGet$number());
        // Deep copy of createdByUserName
        unmanagedCopy.realmSet$createdByUserName(realmSource.realmGet$createdByUserName());
        // Deep copy of initial_quantity
        unmanagedCopy.realmSet$initial_quantity(realmSource.realmGet$initial_quantity());
        // Deep copy of initial_quantity_timestamp
        unmanagedCopy.realmSet$initial_quantity_timestamp(realmSource.realmGet$initial_quantity_timestamp());
        // Deep copy of minQty
        unmanagedCopy.realmSet$minQty(realmSource.realmGet$minQty());
        // Deep copy of maxQty
        unmanagedCopy.realmSet$maxQty(realmSource.realmGet$maxQty());
        // Deep copy of mapUrl
        unmanagedCopy.realmSet$mapUrl(realmSource.realmGet$mapUrl());
        // Deep copy of currentQty
        unmanagedCopy.realmSet$currentQty(realmSource.realmGet$currentQty());
        // Deep copy of inventoryType
        unmanagedCopy.realmSet$inventoryType(realmSource.realmGet$inventoryType());
        // Returns the same unmanaged object that sits in the cache, so repeated references in one
        // detach share a single copy.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with the values of newObject and returns realmObject
     * itself. Every property, the key included, is passed to the builder, not only the ones that
     * changed.
     */
    static Inventory update(Realm realm, InventoryColumnInfo columnInfo, Inventory realmObject, Inventory newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_quatezo_quatezo_models_InventoryRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_InventoryRealmProxyInterface) realmObject;
        com_quatezo_quatezo_models_InventoryRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_InventoryRealmProxyInterface) newObject;
        Table table = realm.getTable(Inventory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.searchStringColKey, realmObjectSource.realmGet$searchString());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.centerLatitudeColKey, realmObjectSource.realmGet$centerLatitude());
        builder.addString(columnInfo.centerLongitudeColKey, realmObjectSource.realmGet$centerLongitude());
        builder.addString(columnInfo.coordsColKey, realmObjectSource.realmGet$coords());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.subtypeColKey, realmObjectSource.realmGet$subtype());
        builder.addString(columnInfo.numberColKey, realmObjectSource.realmGet$number());
        builder.addString(columnInfo.createdByUserNameColKey, realmObjectSource.realmGet$createdByUserName());
        builder.addString(columnInfo.initial_quantityColKey, realmObjectSource.realmGet$initial_quantity());
        builder.addString(columnInfo.initial_quantity_timestampColKey, realmObjectSource.realmGet$initial_quantity_timestamp());
        builder.addString(columnInfo.minQtyColKey, realmObjectSource.realmGet$minQty());
        builder.addString(columnInfo.maxQtyColKey, realmObjectSource.realmGet$maxQty());
        builder.addString(columnInfo.mapUrlColKey, realmObjectSource.realmGet$mapUrl());
        builder.addString(columnInfo.currentQtyColKey, realmObjectSource.realmGet$currentQty());
        builder.addString(columnInfo.inventoryTypeColKey, realmObjectSource.realmGet$inventoryType());
        // Applies the collected values to the existing row in one step, after all 18 have been
        // added.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Builds a one-line dump of all 18 properties in schema order, writing the word null for
     * missing values. An invalid object, such as a deleted one or one whose Realm is closed, gives
     * just "Invalid object". Example output begins Inventory = proxy[{uuidLocal:a1},{id:null}, and
     * each non-null value is read twice, once for the test and once to append it.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Inventory = proxy[");
        stringBuilder.append("{uuidLocal:");
        stringBuilder.append(realmGet$uuidLocal() != null ? realmGet$uuidLocal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{searchString:");
        stringBuilder.append(realmGet$searchString() != null ? realmGet$searchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duplicateTimestampCheck:");
        stringBuilder.append(realmGet$duplicateTimestampCheck() != null ? realmGet$duplicateTimestampCheck() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{centerLatitude:");
        stringBuilder.append(realmGet$centerLatitude() != null ? realmGet$centerLatitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{centerLongitude:");
        stringBuilder.append(realmGet$centerLongitude() != null ? realmGet$centerLongitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coords:");
        stringBuilder.append(realmGet$coords() != null ? realmGet$coords() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtype:");
        stringBuilder.append(realmGet$subtype() != null ? realmGet$subtype() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(realmGet$number() != null ? realmGet$number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdByUserName:");
        stringBuilder.append(realmGet$createdByUserName() != null ? realmGet$createdByUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initial_quantity:");
        stringBuilder.append(realmGet$initial_quantity() != null ? realmGet$initial_quantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initial_quantity_timestamp:");
        stringBuilder.append(realmGet$initial_quantity_timestamp() != null ? realmGet$initial_quantity_timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minQty:");
        stringBuilder.append(realmGet$minQty() != null ? realmGet$minQty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxQty:");
        stringBuilder.append(realmGet$maxQty() != null ? realmGet$maxQty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mapUrl:");
        stringBuilder.append(realmGet$mapUrl() != null ? realmGet$mapUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentQty:");
        stringBuilder.append(realmGet$currentQty() != null ? realmGet$currentQty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryType:");
        stringBuilder.append(realmGet$inventoryType() != null ? realmGet$inventoryType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by realm$injectObjectContext, or null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds the hash from the Realm file path, the table name and the row's object key, the same
     * identity parts that equals checks. Field values play no part, so changing a property does
     * not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17 and 31 combination; a null path or table name counts as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Example: key 4294967297 gives 4294967297 ^ 1 =
        // 4294967296, whose int cast is 0, the same contribution as key 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table, in the same
     * Realm file, at the same version and frozen state. Property values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged Inventory is never equal to a proxy, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_quatezo_quatezo_models_InventoryRealmProxy aInventory = (com_quatezo_quatezo_models_InventoryRealmProxy)o;

        BaseRealm otherRealm = proxyState.getRealm$realm();
        BaseRealm thisRealm = aInventory.proxyState.getRealm$realm();
        String path1 = otherRealm.getPath();
        String path2 = thisRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        // A live object and a frozen snapshot of the same row are taken at different versions, so
        // they compare unequal here.
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aInventory.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // With file, state, version and table all matching, the object key decides.
        if (proxyState.getRow$realm().getObjectKey() != aInventory.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
