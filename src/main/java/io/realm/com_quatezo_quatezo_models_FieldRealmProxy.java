/*
 * Maps the Field model onto a Realm table and back: this proxy subclass reads and writes each
 * persisted property straight through a Row, using column keys held in FieldColumnInfo, while the
 * static methods create, copy, insert, update and detach Field objects. A managed instance gets
 * its Realm, Row, column keys, default-value policy and excluded fields from
 * BaseRealm.objectContext, which the creation paths here fill just before calling the constructor
 * and clear right after. Objects are keyed by the nullable string primary key uuidLocal, which
 * every lookup matches with findFirstString or findFirstNull. The single link column, client, is
 * handled by delegating to the matching methods of the Client proxy class, passing the same cache
 * map so that repeated or circular references resolve to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;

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
 * Subclass of Field whose property accessors are overridden so that a managed instance reads and
 * writes its row instead of Java fields; proxyState and columnInfo stay null until
 * realm$injectObjectContext has run for the instance.
 */
@SuppressWarnings("all")
public class com_quatezo_quatezo_models_FieldRealmProxy extends Field
    implements RealmObjectProxy, com_quatezo_quatezo_models_FieldRealmProxyInterface {

    /**
     * Holds the column key for each of the sixteen Field properties as resolved against one opened
     * schema; the keys come from the schema at runtime, so code must read them from these fields
     * rather than assume fixed numbers.
     */
    static final class FieldColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; every lookup in createOrUpdateUsingJsonObject,
         * copyOrUpdate, insert and insertOrUpdate searches this column.
         */
        long uuidLocalColKey;
        /**
         * Integer column that may hold null, which is why realmGet$id checks isNull before calling
         * getLong.
         */
        long idColKey;
        long nameColKey;
        long areaColKey;
        long areaUnitColKey;
        long ownershipColKey;
        long cropNameColKey;
        long boundaryCoordsColKey;
        long centerLatitudeColKey;
        long centerLongitudeColKey;
        long spanLatitudeColKey;
        long spanLongitudeColKey;
        long duplicateTimestampCheckColKey;
        long searchStringColKey;
        long colorHexColKey;
        /**
         * Key of the link column to a Client row; it is read with isNullLink and getLink and
         * written with setLink or nullifyLink, never as a plain value.
         */
        long clientColKey;

        /**
         * Resolves each key by property name from the Field entry of the schema; the same name is
         * passed twice on every line, so the Java field name and the stored column name are
         * identical for all sixteen properties.
         */
        FieldColumnInfo(OsSchemaInfo schemaInfo) {
            // The 16 equals the number of addColumnDetails calls below, and the same count appears
            // in createExpectedObjectSchemaInfo.
            super(16);
            // Looks the class up under the name "Field", the same string returned by
            // getSimpleClassName and held in ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Field");
            this.uuidLocalColKey = addColumnDetails("uuidLocal", "uuidLocal", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.areaColKey = addColumnDetails("area", "area", objectSchemaInfo);
            this.areaUnitColKey = addColumnDetails("areaUnit", "areaUnit", objectSchemaInfo);
            this.ownershipColKey = addColumnDetails("ownership", "ownership", objectSchemaInfo);
            this.cropNameColKey = addColumnDetails("cropName", "cropName", objectSchemaInfo);
            this.boundaryCoordsColKey = addColumnDetails("boundaryCoords", "boundaryCoords", objectSchemaInfo);
            this.centerLatitudeColKey = addColumnDetails("centerLatitude", "centerLatitude", objectSchemaInfo);
            this.centerLongitudeColKey = addColumnDetails("centerLongitude", "centerLongitude", objectSchemaInfo);
            this.spanLatitudeColKey = addColumnDetails("spanLatitude", "spanLatitude", objectSchemaInfo);
            this.spanLongitudeColKey = addColumnDetails("spanLongitude", "spanLongitude", objectSchemaInfo);
            this.duplicateTimestampCheckColKey = addColumnDetails("duplicateTimestampCheck", "duplicateTimestampCheck", objectSchemaInfo);
            this.searchStringColKey = addColumnDetails("searchString", "searchString", objectSchemaInfo);
            this.colorHexColKey = addColumnDetails("colorHex", "colorHex", objectSchemaInfo);
            this.clientColKey = addColumnDetails("client", "client", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base constructor receives the mutable flag,
         * and copy(src, this) then transfers the sixteen keys.
         */
        FieldColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh FieldColumnInfo holding the same keys with the requested mutability; the
         * copy shares no key fields with this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FieldColumnInfo(this, mutable);
        }

        /**
         * Overwrites every key in dst with the one in src; both arguments must really be
         * FieldColumnInfo or the casts throw ClassCastException. A property added to the class
         * needs a line here as well, or copies keep a stale key.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FieldColumnInfo src = (FieldColumnInfo) rawSrc;
            final FieldColumnInfo dst = (FieldColumnInfo) rawDst;
            dst.uuidLocalColKey = src.uuidLocalColKey;
            dst.idColKey = src.idColKey;
            dst.nameColKey = src.nameColKey;
            dst.areaColKey = src.areaColKey;
            dst.areaUnitColKey = src.areaUnitColKey;
            dst.ownershipColKey = src.ownershipColKey;
            dst.cropNameColKey = src.cropNameColKey;
            dst.boundaryCoordsColKey = src.boundaryCoordsColKey;
            dst.centerLatitudeColKey = src.centerLatitudeColKey;
            dst.centerLongitudeColKey = src.centerLongitudeColKey;
            dst.spanLatitudeColKey = src.spanLatitudeColKey;
            dst.spanLongitudeColKey = src.spanLongitudeColKey;
            dst.duplicateTimestampCheckColKey = src.duplicateTimestampCheckColKey;
            dst.searchStringColKey = src.searchStringColKey;
            dst.colorHexColKey = src.colorHexColKey;
            dst.clientColKey = src.clientColKey;
        }
    }

    /**
     * Passed as the first argument of every schema builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this object belongs to; assigned only in realm$injectObjectContext
     * and read by every accessor.
     */
    private FieldColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, its Row and the construction-time settings; it is null until
     * realm$injectObjectContext runs, so any accessor called before then throws
     * NullPointerException.
     */
    private ProxyState<Field> proxyState;

    /**
     * Package-private, so proxies are built only inside this package, and each creation path here
     * fills BaseRealm.objectContext first, as newProxyInstance, copyOrUpdate and
     * createOrUpdateUsingJsonObject do.
     */
    com_quatezo_quatezo_models_FieldRealmProxy() {
        // proxyState is not assigned in this constructor, so it must already have been set by
        // realm$injectObjectContext before this body runs; marking construction finished switches
        // every setter from its under-construction branch to the normal write branch.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, Row, column keys, default-value policy and excluded field names from
     * BaseRealm.objectContext into this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns at once on a second call, so a proxy already bound to a row is never rebound to
        // whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // The context must have been filled with set(...) before this point; the creation paths
        // here clear it right after the constructor returns, so its values are read here and
        // nowhere else.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry a FieldColumnInfo, which holds because each
        // caller here passes the column info looked up for Field.class.
        this.columnInfo = (FieldColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Field>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Stored for the setters: while under construction they write only when this is true, so
        // an object built over an existing row, where it is false, keeps its stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields the client setter must leave alone during construction;
        // createOrUpdateUsingJsonObject puts client here when a new object's JSON carries its own
        // client value.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$uuidLocal() {
        // checkIfValid runs before every read, so a closed or invalid Realm fails with its own
        // error instead of a read from a stale row.
        proxyState.getRealm$realm().checkIfValid();
        // Returns the primary key, which may be null because the schema declares this column with
        // its required flag false.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidLocalColKey);
    }

    /**
     * The primary key is fixed when the row is created, through createObjectInternal,
     * OsObjectBuilder or createRowWithPrimaryKey, and never changes through this setter.
     */
    @Override
    public void realmSet$uuidLocal(String value) {
        // During construction the call is silently ignored, so an assignment to uuidLocal made
        // while the object is being built changes nothing in the row.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction every call throws, even with the current value; validity is checked
        // first, so a closed Realm reports that error instead of the primary key error.
        throw new RealmException("Primary key field 'uuidLocal' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so a null cell must be detected here first; getLong returns a
        // primitive and has no way to signal null.
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        // getLong returns a long and the cast keeps only its low 32 bits, so a stored 4294967301,
        // which is 2^32 + 5, would come back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Two paths: while the proxy is being constructed it writes through the Table, with the
     * trailing true argument, and only when default values are accepted; afterwards it writes
     * through the Row after a validity check.
     */
    @Override
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // Over an existing row the context sets acceptDefaultValue to false, so a value
            // assigned during construction is dropped and the stored id survives.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Table is addressed with the row's object key plus the column key, the same pair
            // the Row setters use after construction.
            final Row row = proxyState.getRow$realm();
            // A null Integer becomes a null cell rather than zero, so null and 0 stay distinct in
            // storage.
            if (value == null) {
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
            } else {
                // Auto-unboxing turns the Integer into a long for setLong; null never reaches this
                // line because of the branch above.
                row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        // Writes after construction are guarded by checkIfValid in the same way as every read.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idColKey, (value));
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // name, like every other text column here, is nullable, so callers must be ready for null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Same two-path pattern as realmSet$id, with setString in place of setLong; a null value
     * becomes a null cell, not an empty string.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, (value));
        }
    }

    /**
     * area is stored as text rather than a number, so any numeric parsing or unit conversion
     * happens outside this class.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$area() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areaColKey);
    }

    /**
     * Follows the realmSet$name pattern; the text is stored verbatim with no format check.
     */
    @Override
    public void realmSet$area(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.areaColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.areaColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.areaColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.areaColKey, (value));
        }
    }

    /**
     * areaUnit is its own nullable text column, read and written independently of area.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$areaUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areaUnitColKey);
    }

    /**
     * Writes only this column; area is not touched, so the two can be changed in separate calls.
     */
    @Override
    public void realmSet$areaUnit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.areaUnitColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.areaUnitColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.areaUnitColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.areaUnitColKey, (value));
        }
    }

    /**
     * Nullable text column, returned exactly as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$ownership() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ownershipColKey);
    }

    /**
     * Same construction and post-construction branches as the other text setters.
     */
    @Override
    public void realmSet$ownership(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownershipColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ownershipColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownershipColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ownershipColKey, (value));
        }
    }

    /**
     * Nullable text column, returned exactly as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$cropName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cropNameColKey);
    }

    /**
     * Same construction and post-construction branches as the other text setters; null clears the
     * cell.
     */
    @Override
    public void realmSet$cropName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cropNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.cropNameColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cropNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cropNameColKey, (value));
        }
    }

    /**
     * The boundary is kept as one text value; its internal format is neither parsed nor validated
     * in this class.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$boundaryCoords() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.boundaryCoordsColKey);
    }

    /**
     * Stored verbatim in a single cell, and the whole string is replaced on every write.
     */
    @Override
    public void realmSet$boundaryCoords(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.boundaryCoordsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.boundaryCoordsColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.boundaryCoordsColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.boundaryCoordsColKey, (value));
        }
    }

    /**
     * Coordinates are stored as text, so callers convert them to numbers themselves and must
     * handle null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$centerLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.centerLatitudeColKey);
    }

    /**
     * The value is written as given; no range check on latitude happens here.
     */
    @Override
    public void realmSet$centerLatitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.centerLatitudeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.centerLatitudeColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.centerLatitudeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.centerLatitudeColKey, (value));
        }
    }

    /**
     * Text column read like centerLatitude; null means the cell is empty.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$centerLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.centerLongitudeColKey);
    }

    /**
     * The value is written as given; no range check on longitude happens here.
     */
    @Override
    public void realmSet$centerLongitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.centerLongitudeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.centerLongitudeColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.centerLongitudeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.centerLongitudeColKey, (value));
        }
    }

    /**
     * Text column; any numeric meaning is applied by callers, not here.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$spanLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.spanLatitudeColKey);
    }

    /**
     * Same two-path write as the other text setters.
     */
    @Override
    public void realmSet$spanLatitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.spanLatitudeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.spanLatitudeColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.spanLatitudeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.spanLatitudeColKey, (value));
        }
    }

    /**
     * Text column; any numeric meaning is applied by callers, not here.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$spanLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.spanLongitudeColKey);
    }

    /**
     * Same two-path write as the other text setters.
     */
    @Override
    public void realmSet$spanLongitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.spanLongitudeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.spanLongitudeColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.spanLongitudeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.spanLongitudeColKey, (value));
        }
    }

    /**
     * Plain nullable text column; this class applies no duplicate or timestamp logic to it.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$duplicateTimestampCheck() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.duplicateTimestampCheckColKey);
    }

    /**
     * Stored as given; nothing here compares it with other rows.
     */
    @Override
    public void realmSet$duplicateTimestampCheck(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.duplicateTimestampCheckColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.duplicateTimestampCheckColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.duplicateTimestampCheckColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.duplicateTimestampCheckColKey, (value));
        }
    }

    /**
     * Nothing in this class derives this value from the other columns; it holds whatever was last
     * assigned.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$searchString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.searchStringColKey);
    }

    /**
     * Not recomputed when name or other columns change; callers must set it themselves.
     */
    @Override
    public void realmSet$searchString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.searchStringColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.searchStringColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.searchStringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.searchStringColKey, (value));
        }
    }

    /**
     * Returned as stored; no colour parsing happens here.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$colorHex() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.colorHexColKey);
    }

    /**
     * Stored as given, without validation of its content.
     */
    @Override
    public void realmSet$colorHex(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colorHexColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.colorHexColKey, row.getObjectKey(), (value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorHexColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.colorHexColKey, (value));
        }
    }

    /**
     * Resolves the link on every call: an empty link yields null, otherwise the Realm builds a
     * Client object for the linked object key with default values not accepted and no excluded
     * fields.
     */
    @Override
    public Client realmGet$client() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink must be checked first because getLink has no key to return for an empty link.
        if (proxyState.getRow$realm().isNullLink(columnInfo.clientColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Client.class, proxyState.getRow$realm().getLink(columnInfo.clientColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a Client row or clears the link. Unlike the scalar setters, the
     * under-construction branch also honours excludeFields and first stores an unmanaged Client in
     * the Realm, since a link can only point at an existing row.
     */
    @Override
    public void realmSet$client(Client value) {
        // Cast to Realm because copyToRealmOrUpdate is called on it below; the cast happens before
        // the construction check, so it applies on both branches.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When createOrUpdateUsingJsonObject creates a new object whose JSON has client, it
            // lists client here so nothing is linked during construction; the JSON value is linked
            // afterwards by that method.
            if (proxyState.getExcludeFields$realm().contains("client")) {
                return;
            }
            // An unmanaged Client is first stored with copyToRealmOrUpdate so the link below has a
            // row to point at; a managed Client is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.clientColKey);
            } else {
                proxyState.checkValidObject(value);
                // The link stores only the Client's object key, taken from that object's own proxy
                // state.
                row.getTable().setLink(columnInfo.clientColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction there is no copy step: the value is cast to RealmObjectProxy below,
        // so only a managed Client can be linked here; copy, update and the JSON paths all pass
        // managed objects.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Passing null removes the link; the Client row it pointed to stays in its table.
            proxyState.getRow$realm().nullifyLink(columnInfo.clientColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.clientColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Describes the Field class as this code expects it: sixteen persisted properties in the same
     * order as FieldColumnInfo, uuidLocal as the nullable string primary key, and client as a link
     * to the Client class.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 16 here equals the fifteen addPersistedProperty calls plus the one
        // addPersistedLinkProperty call below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Field", false, 16, 0);
        // Flags: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "uuidLocal", RealmFieldType.STRING, true, false, false);
        // The integer column is nullable, matching the Integer, not int, type used by the id
        // accessors.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, false, false, false);
        // The remaining text columns use the same flags as this one: not primary key, not indexed,
        // not required, so each may hold null.
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "area", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "areaUnit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ownership", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "cropName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "boundaryCoords", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "centerLatitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "centerLongitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "spanLatitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "spanLongitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "duplicateTimestampCheck", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "searchString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "colorHex", RealmFieldType.STRING, false, false, false);
        // Link columns are declared separately and name their target class, Client; an empty link
        // reads back as null through realmGet$client.
        builder.addPersistedLinkProperty(NO_ALIAS, "client", RealmFieldType.OBJECT, "Client");
        return builder.build();
    }

    /**
     * Returns the description built at class initialisation; every caller shares the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the schema a Realm actually opened, through the package-private
     * FieldColumnInfo constructor.
     */
    public static FieldColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FieldColumnInfo(schemaInfo);
    }

    /**
     * Creates a Field row from a JSON object or, with update true, reuses the row whose uuidLocal
     * matches. Only keys present in the JSON are written; absent keys leave a matched row's column
     * untouched. For example {"uuidLocal":"a","name":"N"} with update true and a stored row "a"
     * changes only name on that row, while with no stored "a" a new row is created and then given
     * name N.
     */
    @SuppressWarnings("cast")
    public static Field createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because client is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_quatezo_quatezo_models_FieldRealmProxy obj = null;
        // With update false no lookup happens, so a JSON whose uuidLocal already exists goes
        // straight to createObjectInternal.
        if (update) {
            Table table = realm.getTable(Field.class);
            long pkColumnKey = ((FieldColumnInfo) realm.getSchema().getColumnInfo(Field.class)).uuidLocalColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so a JSON
            // without uuidLocal makes this lookup search for the row whose key is null.
            if (json.isNull("uuidLocal")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuidLocal"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled with acceptDefaultValue false so construction leaves the
                // existing row alone, and it is cleared in finally so a failing constructor does
                // not leave it set.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Field.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_quatezo_quatezo_models_FieldRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a new row must be created then.
        if (obj == null) {
            // Excluding client keeps construction from linking any client value; the JSON value is
            // applied at the end of this method instead.
            if (json.has("client")) {
                excludeFields.add("client");
            }
            // has() is used here, unlike the isNull lookup above, so a missing uuidLocal is
            // rejected while an explicit null creates a row whose key is null.
            if (json.has("uuidLocal")) {
                if (json.isNull("uuidLocal")) {
                    // The true argument lets values assigned during construction be written,
                    // except for the excluded client.
                    obj = (io.realm.com_quatezo_quatezo_models_FieldRealmProxy) realm.createObjectInternal(Field.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_quatezo_quatezo_models_FieldRealmProxy) realm.createObjectInternal(Field.class, json.getString("uuidLocal"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
            }
        }
        // Each block below follows one rule: skip the column when the key is absent, write null
        // when the value is JSON null, otherwise write the converted value through the proxy
        // setter.
        final com_quatezo_quatezo_models_FieldRealmProxyInterface objProxy = (com_quatezo_quatezo_models_FieldRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                // getInt throws JSONException when the value cannot be converted to an int, which
                // ends the method with the earlier columns already written.
                objProxy.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("area")) {
            if (json.isNull("area")) {
                objProxy.realmSet$area(null);
            } else {
                objProxy.realmSet$area((String) json.getString("area"));
            }
        }
        if (json.has("areaUnit")) {
            if (json.isNull("areaUnit")) {
                objProxy.realmSet$areaUnit(null);
            } else {
                objProxy.realmSet$areaUnit((String) json.getString("areaUnit"));
            }
        }
        if (json.has("ownership")) {
            if (json.isNull("ownership")) {
                objProxy.realmSet$ownership(null);
            } else {
                objProxy.realmSet$ownership((String) json.getString("ownership"));
            }
        }
        if (json.has("cropName")) {
            if (json.isNull("cropName")) {
                objProxy.realmSet$cropName(null);
            } else {
                objProxy.realmSet$cropName((String) json.getString("cropName"));
            }
        }
        if (json.has("boundaryCoords")) {
            if (json.isNull("boundaryCoords")) {
                objProxy.realmSet$boundaryCoords(null);
            } else {
                objProxy.realmSet$boundaryCoords((String) json.getString("boundaryCoords"));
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
        if (json.has("spanLatitude")) {
            if (json.isNull("spanLatitude")) {
                objProxy.realmSet$spanLatitude(null);
            } else {
                objProxy.realmSet$spanLatitude((String) json.getString("spanLatitude"));
            }
        }
        if (json.has("spanLongitude")) {
            if (json.isNull("spanLongitude")) {
                objProxy.realmSet$spanLongitude(null);
            } else {
                objProxy.realmSet$spanLongitude((String) json.getString("spanLongitude"));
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
        if (json.has("colorHex")) {
            if (json.isNull("colorHex")) {
                objProxy.realmSet$colorHex(null);
            } else {
                objProxy.realmSet$colorHex((String) json.getString("colorHex"));
            }
        }
        // A nested client object is itself created or updated by the Client proxy with the same
        // update flag and then linked; JSON null clears the link.
        if (json.has("client")) {
            if (json.isNull("client")) {
                objProxy.realmSet$client(null);
            } else {
                // getJSONObject requires an object at this key; any other non-null value throws
                // JSONException.
                Client clientObj = com_quatezo_quatezo_models_ClientRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("client"), update);
                // obj is fully constructed at this point, so this call takes the normal setter
                // branch, which needs the managed Client returned above.
                objProxy.realmSet$client(clientObj);
            }
        }
        // Returns the managed proxy: the one from createObjectInternal for a new row, or the one
        // built over the matched row.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Field, then stores it with
     * copyToRealmOrUpdate, so a stored row with the same uuidLocal is updated rather than
     * duplicated. Because update() writes every column, properties absent from the stream are
     * written from the unmanaged object's own values, not left as stored.
     */
    @SuppressWarnings("cast")
    public static Field createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain Field, not a proxy: its setters keep values in memory, so the Realm is not
        // written until the last line, apart from whatever the nested client reader does.
        final Field obj = new Field();
        final com_quatezo_quatezo_models_FieldRealmProxyInterface objProxy = (com_quatezo_quatezo_models_FieldRealmProxyInterface) obj;
        reader.beginObject();
        // Set when the key appears, even with a null value; it is checked only after the whole
        // object has been read.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuidLocal")) {
                // peek chooses the branch without consuming; a null token must still be consumed
                // with skipValue so the reader stays aligned with the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuidLocal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuidLocal(null);
                }
                // A JSON null counts as present here, so {"uuidLocal":null} passes the check after
                // the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt rejects values outside the int range, such as 3000000000, and
                    // non-numeric text, so such input ends the import with an exception.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("area")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$area((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$area(null);
                }
            } else if (name.equals("areaUnit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$areaUnit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$areaUnit(null);
                }
            } else if (name.equals("ownership")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ownership((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ownership(null);
                }
            } else if (name.equals("cropName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cropName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cropName(null);
                }
            } else if (name.equals("boundaryCoords")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$boundaryCoords((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$boundaryCoords(null);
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
            } else if (name.equals("spanLatitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$spanLatitude((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$spanLatitude(null);
                }
            } else if (name.equals("spanLongitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$spanLongitude((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$spanLongitude(null);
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
            } else if (name.equals("colorHex")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorHex((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorHex(null);
                }
            } else if (name.equals("client")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$client(null);
                } else {
                    // The nested object is consumed by the Client proxy's own reader method, which
                    // leaves the stream after it; the returned Client is kept on the unmanaged
                    // Field and stored along with it at the end.
                    Client clientObj = com_quatezo_quatezo_models_ClientRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$client(clientObj);
                }
            } else {
                // Unknown names have their whole value skipped, nested arrays and objects
                // included, so extra JSON properties are tolerated.
                reader.skipValue();
            }
        }
        // endObject needs every property consumed, which each branch above guarantees by reading
        // or skipping exactly one value.
        reader.endObject();
        // A missing uuidLocal is reported only here, after the reader has already consumed the
        // whole object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
        }
        // Stores the unmanaged object with update enabled and returns the managed copy, not obj
        // itself.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy: the context is filled, the constructor reads it through
     * realm$injectObjectContext, and the context is cleared so a later construction cannot pick up
     * this row.
     */
    static com_quatezo_quatezo_models_FieldRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false with an empty exclude list means values assigned during construction are ignored
        // and no link field is singled out.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Field.class), false, Collections.<String> emptyList());
        io.realm.com_quatezo_quatezo_models_FieldRealmProxy obj = new io.realm.com_quatezo_quatezo_models_FieldRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Field for object, choosing between handing back the same object, reusing a
     * cached result, updating the row with the same uuidLocal, or creating a new row. For instance
     * with update true and a stored row whose uuidLocal is "a", an unmanaged Field "a" is written
     * onto that row through update(); with no such row, copy() inserts it.
     */
    @SuppressWarnings("cast")
    public static Field copyOrUpdate(Realm realm, FieldColumnInfo columnInfo, Field object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a live managed object can be returned unchanged; frozen objects and unmanaged ones
        // go through the copy or update below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects of a Realm instance on another thread are rejected before anything
            // is written.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object already lives in this Realm, so it is returned as
            // is; a managed object from a different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for one top-level call, so an
        // object reached twice in a graph is handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Field) cachedRealmObject;
        }

        Field realmObject = null;
        boolean canUpdate = update;
        // Without update no lookup is made and copy() always creates a new row.
        if (canUpdate) {
            Table table = realm.getTable(Field.class);
            long pkColumnKey = columnInfo.uuidLocalColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$uuidLocal();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No matching row turns the update into a plain copy, so update true means
            // insert-or-update rather than update-only.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is built over the found row with defaults not accepted, then
                    // cached before update() runs, so a cycle that leads back to this object
                    // resolves to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_quatezo_quatezo_models_FieldRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The caller's update flag, not canUpdate, goes to copy, so a nested Client can still be
        // updated when this Field itself was new.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject in two phases: the scalar columns, primary key included, go
     * through one OsObjectBuilder and createNewObject, then the client link is set on the
     * resulting proxy.
     */
    public static Field copy(Realm realm, FieldColumnInfo columnInfo, Field newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Field) cachedRealmObject;
        }

        com_quatezo_quatezo_models_FieldRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_FieldRealmProxyInterface) newObject;

        Table table = realm.getTable(Field.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        // addInteger receives the Integer as it is, so a null id reaches the builder as null
        // rather than 0.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.areaColKey, realmObjectSource.realmGet$area());
        builder.addString(columnInfo.areaUnitColKey, realmObjectSource.realmGet$areaUnit());
        builder.addString(columnInfo.ownershipColKey, realmObjectSource.realmGet$ownership());
        builder.addString(columnInfo.cropNameColKey, realmObjectSource.realmGet$cropName());
        builder.addString(columnInfo.boundaryCoordsColKey, realmObjectSource.realmGet$boundaryCoords());
        builder.addString(columnInfo.centerLatitudeColKey, realmObjectSource.realmGet$centerLatitude());
        builder.addString(columnInfo.centerLongitudeColKey, realmObjectSource.realmGet$centerLongitude());
        builder.addString(columnInfo.spanLatitudeColKey, realmObjectSource.realmGet$spanLatitude());
        builder.addString(columnInfo.spanLongitudeColKey, realmObjectSource.realmGet$spanLongitude());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.searchStringColKey, realmObjectSource.realmGet$searchString());
        builder.addString(columnInfo.colorHexColKey, realmObjectSource.realmGet$colorHex());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance marks construction finished, so the realmSet$client calls below take
        // the normal setter branch, which accepts only managed objects.
        io.realm.com_quatezo_quatezo_models_FieldRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Client clientObj = realmObjectSource.realmGet$client();
        if (clientObj == null) {
            realmObjectCopy.realmSet$client(null);
        } else {
            // A Client already handled in this call is reused from the cache; otherwise it is
            // copied or updated with the same update flag and cache.
            Client cacheclient = (Client) cache.get(clientObj);
            if (cacheclient != null) {
                realmObjectCopy.realmSet$client(cacheclient);
            } else {
                realmObjectCopy.realmSet$client(com_quatezo_quatezo_models_ClientRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_ClientRealmProxy.ClientColumnInfo) realm.getSchema().getColumnInfo(Client.class), clientObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through native table calls without creating proxies, and returns
     * its object key. A stored row with the same uuidLocal is reported as a duplicate; columns
     * whose value is null are not written, so they keep the state of a freshly created row.
     */
    public static long insert(Realm realm, Field object, Map<RealmModel,Long> cache) {
        // A live managed object of this same Realm file is not inserted again; its existing key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Field.class);
        // The native pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        FieldColumnInfo columnInfo = (FieldColumnInfo) realm.getSchema().getColumnInfo(Field.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$uuidLocal();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A match is reported through throwDuplicatePrimaryKeyException with the key value
            // instead of being overwritten.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the link is written, so a nested insert that reaches this
        // object again finds its key instead of inserting it twice.
        cache.put(object, rowIndex);
        Integer idValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$id();
        if (idValue != null) {
            // Null values are skipped rather than written, which is enough for a row created just
            // above.
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue, false);
        }
        String nameValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$name();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
        }
        String areaValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$area();
        if (areaValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaColKey, rowIndex, areaValue, false);
        }
        String areaUnitValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$areaUnit();
        if (areaUnitValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaUnitColKey, rowIndex, areaUnitValue, false);
        }
        String ownershipValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$ownership();
        if (ownershipValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownershipColKey, rowIndex, ownershipValue, false);
        }
        String cropNameValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$cropName();
        if (cropNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cropNameColKey, rowIndex, cropNameValue, false);
        }
        String boundaryCoordsValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$boundaryCoords();
        if (boundaryCoordsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.boundaryCoordsColKey, rowIndex, boundaryCoordsValue, false);
        }
        String centerLatitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$centerLatitude();
        if (centerLatitudeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, centerLatitudeValue, false);
        }
        String centerLongitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$centerLongitude();
        if (centerLongitudeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, centerLongitudeValue, false);
        }
        String spanLatitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$spanLatitude();
        if (spanLatitudeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spanLatitudeColKey, rowIndex, spanLatitudeValue, false);
        }
        String spanLongitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$spanLongitude();
        if (spanLongitudeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spanLongitudeColKey, rowIndex, spanLongitudeValue, false);
        }
        String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
        if (duplicateTimestampCheckValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
        }
        String searchStringValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$searchString();
        if (searchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, searchStringValue, false);
        }
        String colorHexValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$colorHex();
        if (colorHexValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorHexColKey, rowIndex, colorHexValue, false);
        }

        Client clientObj = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$client();
        if (clientObj != null) {
            // The cache holds object keys; a Client not yet inserted in this call is inserted by
            // the Client proxy, which returns its key.
            Long cacheclient = cache.get(clientObj);
            if (cacheclient == null) {
                cacheclient = com_quatezo_quatezo_models_ClientRealmProxy.insert(realm, clientObj, cache);
            }
            // Links by object key; when client is null nothing is written, leaving the new row's
            // link empty.
            Table.nativeSetLink(tableNativePtr, columnInfo.clientColKey, rowIndex, cacheclient, false);
        }
        // The key of the row created above for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert(Realm, Field, Map): the table, native pointer and column keys are looked
     * up once, then each object is inserted by the same rules. Objects already in the cache, and
     * managed objects of this Realm, only contribute their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Field.class);
        long tableNativePtr = table.getNativePtr();
        FieldColumnInfo columnInfo = (FieldColumnInfo) realm.getSchema().getColumnInfo(Field.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        Field object = null;
        while (objects.hasNext()) {
            object = (Field) objects.next();
            // Skips objects handled earlier in this batch or in a nested insert, so an object
            // listed twice is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects of this Realm are recorded with their current key, so later
                // links to them resolve without a write.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$uuidLocal();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single-object insert, an existing uuidLocal is reported here instead
                // of being overwritten.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Integer idValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$id();
            if (idValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue, false);
            }
            String nameValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$name();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
            }
            String areaValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$area();
            if (areaValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.areaColKey, rowIndex, areaValue, false);
            }
            String areaUnitValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$areaUnit();
            if (areaUnitValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.areaUnitColKey, rowIndex, areaUnitValue, false);
            }
            String ownershipValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$ownership();
            if (ownershipValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownershipColKey, rowIndex, ownershipValue, false);
            }
            String cropNameValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$cropName();
            if (cropNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cropNameColKey, rowIndex, cropNameValue, false);
            }
            String boundaryCoordsValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$boundaryCoords();
            if (boundaryCoordsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.boundaryCoordsColKey, rowIndex, boundaryCoordsValue, false);
            }
            String centerLatitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$centerLatitude();
            if (centerLatitudeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, centerLatitudeValue, false);
            }
            String centerLongitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$centerLongitude();
            if (centerLongitudeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, centerLongitudeValue, false);
            }
            String spanLatitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$spanLatitude();
            if (spanLatitudeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.spanLatitudeColKey, rowIndex, spanLatitudeValue, false);
            }
            String spanLongitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$spanLongitude();
            if (spanLongitudeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.spanLongitudeColKey, rowIndex, spanLongitudeValue, false);
            }
            String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
            if (duplicateTimestampCheckValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
            }
            String searchStringValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$searchString();
            if (searchStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, searchStringValue, false);
            }
            String colorHexValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$colorHex();
            if (colorHexValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorHexColKey, rowIndex, colorHexValue, false);
            }

            Client clientObj = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$client();
            if (clientObj != null) {
                Long cacheclient = cache.get(clientObj);
                if (cacheclient == null) {
                    // Nested Client objects go through the single-object Client insert, sharing
                    // this batch's cache.
                    cacheclient = com_quatezo_quatezo_models_ClientRealmProxy.insert(realm, clientObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.clientColKey, rowIndex, cacheclient, false);
            }
        }
    }

    /**
     * Like insert, but a stored row with the same uuidLocal is reused and every column is written,
     * nulls included, so the row ends up matching the object. For example a stored row with name
     * "N" and an object whose name is null ends with name null.
     */
    public static long insertOrUpdate(Realm realm, Field object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Field.class);
        long tableNativePtr = table.getNativePtr();
        FieldColumnInfo columnInfo = (FieldColumnInfo) realm.getSchema().getColumnInfo(Field.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$uuidLocal();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A row is created only when none matched; otherwise rowIndex already points at the row to
        // overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Integer idValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$id();
        if (idValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue, false);
        } else {
            // Explicit null writes are needed here because the row may be an existing one holding
            // an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }
        String nameValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$name();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String areaValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$area();
        if (areaValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaColKey, rowIndex, areaValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.areaColKey, rowIndex, false);
        }
        String areaUnitValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$areaUnit();
        if (areaUnitValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaUnitColKey, rowIndex, areaUnitValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.areaUnitColKey, rowIndex, false);
        }
        String ownershipValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$ownership();
        if (ownershipValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownershipColKey, rowIndex, ownershipValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownershipColKey, rowIndex, false);
        }
        String cropNameValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$cropName();
        if (cropNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cropNameColKey, rowIndex, cropNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cropNameColKey, rowIndex, false);
        }
        String boundaryCoordsValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$boundaryCoords();
        if (boundaryCoordsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.boundaryCoordsColKey, rowIndex, boundaryCoordsValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.boundaryCoordsColKey, rowIndex, false);
        }
        String centerLatitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$centerLatitude();
        if (centerLatitudeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, centerLatitudeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, false);
        }
        String centerLongitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$centerLongitude();
        if (centerLongitudeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, centerLongitudeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, false);
        }
        String spanLatitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$spanLatitude();
        if (spanLatitudeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spanLatitudeColKey, rowIndex, spanLatitudeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.spanLatitudeColKey, rowIndex, false);
        }
        String spanLongitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$spanLongitude();
        if (spanLongitudeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spanLongitudeColKey, rowIndex, spanLongitudeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.spanLongitudeColKey, rowIndex, false);
        }
        String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
        if (duplicateTimestampCheckValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
        }
        String searchStringValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$searchString();
        if (searchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, searchStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.searchStringColKey, rowIndex, false);
        }
        String colorHexValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$colorHex();
        if (colorHexValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorHexColKey, rowIndex, colorHexValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorHexColKey, rowIndex, false);
        }

        Client clientObj = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$client();
        if (clientObj != null) {
            Long cacheclient = cache.get(clientObj);
            if (cacheclient == null) {
                // A nested Client is inserted or updated the same way, sharing the cache.
                cacheclient = com_quatezo_quatezo_models_ClientRealmProxy.insertOrUpdate(realm, clientObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.clientColKey, rowIndex, cacheclient, false);
        } else {
            // A null client removes any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.clientColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate(Realm, Field, Map), with the same cache and same-Realm shortcuts
     * as the bulk insert; each remaining object overwrites or creates its row and writes every
     * column.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Field.class);
        long tableNativePtr = table.getNativePtr();
        FieldColumnInfo columnInfo = (FieldColumnInfo) realm.getSchema().getColumnInfo(Field.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        Field object = null;
        while (objects.hasNext()) {
            object = (Field) objects.next();
            // An object already cached keeps the row written for it first; a second occurrence in
            // the iterator is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$uuidLocal();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No duplicate check here: a matched row is simply overwritten.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Integer idValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$id();
            if (idValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, idValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
            }
            String nameValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$name();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            String areaValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$area();
            if (areaValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.areaColKey, rowIndex, areaValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.areaColKey, rowIndex, false);
            }
            String areaUnitValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$areaUnit();
            if (areaUnitValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.areaUnitColKey, rowIndex, areaUnitValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.areaUnitColKey, rowIndex, false);
            }
            String ownershipValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$ownership();
            if (ownershipValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownershipColKey, rowIndex, ownershipValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownershipColKey, rowIndex, false);
            }
            String cropNameValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$cropName();
            if (cropNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cropNameColKey, rowIndex, cropNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cropNameColKey, rowIndex, false);
            }
            String boundaryCoordsValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$boundaryCoords();
            if (boundaryCoordsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.boundaryCoordsColKey, rowIndex, boundaryCoordsValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.boundaryCoordsColKey, rowIndex, false);
            }
            String centerLatitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$centerLatitude();
            if (centerLatitudeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, centerLatitudeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.centerLatitudeColKey, rowIndex, false);
            }
            String centerLongitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$centerLongitude();
            if (centerLongitudeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, centerLongitudeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.centerLongitudeColKey, rowIndex, false);
            }
            String spanLatitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$spanLatitude();
            if (spanLatitudeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.spanLatitudeColKey, rowIndex, spanLatitudeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.spanLatitudeColKey, rowIndex, false);
            }
            String spanLongitudeValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$spanLongitude();
            if (spanLongitudeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.spanLongitudeColKey, rowIndex, spanLongitudeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.spanLongitudeColKey, rowIndex, false);
            }
            String duplicateTimestampCheckValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
            if (duplicateTimestampCheckValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, duplicateTimestampCheckValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
            }
            String searchStringValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$searchString();
            if (searchStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, searchStringValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.searchStringColKey, rowIndex, false);
            }
            String colorHexValue = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$colorHex();
            if (colorHexValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorHexColKey, rowIndex, colorHexValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colorHexColKey, rowIndex, false);
            }

            Client clientObj = ((com_quatezo_quatezo_models_FieldRealmProxyInterface) object).realmGet$client();
            if (clientObj != null) {
                Long cacheclient = cache.get(clientObj);
                if (cacheclient == null) {
                    cacheclient = com_quatezo_quatezo_models_ClientRealmProxy.insertOrUpdate(realm, clientObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.clientColKey, rowIndex, cacheclient, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.clientColKey, rowIndex);
            }
        }
    }

    /**
     * Copies a managed Field into an unmanaged one, following client up to maxDepth levels. With
     * currentDepth 0 and maxDepth 0 the Field is copied and its client comes back null, because
     * the nested call runs at depth 1, which exceeds 0.
     */
    public static Field createDetachedCopy(Field realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth beyond the limit gives null, which is how links past maxDepth
        // are cut off.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object and records the smallest depth at which it was
        // copied, so shared or circular references map to one unmanaged object.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Field unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Field();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a deeper level: the earlier copy already went at
                // least as deep, so it is returned unchanged.
                return (Field)cachedObject.object;
            }
            // Reached at a shallower level than before: the same unmanaged object is refilled
            // below so its links can go deeper than the first visit allowed. For example, first
            // seen at depth 2 with maxDepth 2, its client was cut off; seen again at depth 0, the
            // client is now copied.
            unmanagedObject = (Field) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_quatezo_quatezo_models_FieldRealmProxyInterface unmanagedCopy = (com_quatezo_quatezo_models_FieldRealmProxyInterface) unmanagedObject;
        com_quatezo_quatezo_models_FieldRealmProxyInterface realmSource = (com_quatezo_quatezo_models_FieldRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each property is read through the managed getters, so the source Realm must still be
        // valid while this runs.
        unmanagedCopy.realmSet$uuidLocal(realmSource.realmGet$uuidLocal());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$area(realmSource.realmGet$area());
        unmanagedCopy.realmSet$areaUnit(realmSource.realmGet$areaUnit());
        unmanagedCopy.realmSet$ownership(realmSource.realmGet$ownership());
        unmanagedCopy.realmSet$cropName(realmSource.realmGet$cropName());
        unmanagedCopy.realmSet$boundaryCoords(realmSource.realmGet$boundaryCoords());
        unmanagedCopy.realmSet$centerLatitude(realmSource.realmGet$centerLatitude());
        unmanagedCopy.realmSet$centerLongitude(realmSource.realmGet$centerLongitude());
        unmanagedCopy.realmSet$spanLatitude(realmSource.realmGet$spanLatitude());
        unmanagedCopy.realmSet$spanLongitude(realmSource.realmGet$spanLongitude());
        unmanagedCopy.realmSet$duplicateTimestampCheck(realmSource.realmGet$duplicateTimestampCheck());
        unmanagedCopy.realmSet$searchString(realmSource.realmGet$searchString());
        unmanagedCopy.realmSet$colorHex(realmSource.realmGet$colorHex());

        // Deep copy of client
        unmanagedCopy.realmSet$client(com_quatezo_quatezo_models_ClientRealmProxy.createDetachedCopy(realmSource.realmGet$client(), currentDepth + 1, maxDepth, cache));

        // Returns the instance stored in the cache, so callers and nested copies share the same
        // object.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject, nulls
     * included, and returns realmObject. All values, the client link too, are collected in one
     * OsObjectBuilder and applied together by updateExistingTopLevelObject.
     */
    static Field update(Realm realm, FieldColumnInfo columnInfo, Field realmObject, Field newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_quatezo_quatezo_models_FieldRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_FieldRealmProxyInterface) realmObject;
        com_quatezo_quatezo_models_FieldRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_FieldRealmProxyInterface) newObject;
        Table table = realm.getTable(Field.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is added as well; it equals the stored key because copyOrUpdate found
        // the row by this value.
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.areaColKey, realmObjectSource.realmGet$area());
        builder.addString(columnInfo.areaUnitColKey, realmObjectSource.realmGet$areaUnit());
        builder.addString(columnInfo.ownershipColKey, realmObjectSource.realmGet$ownership());
        builder.addString(columnInfo.cropNameColKey, realmObjectSource.realmGet$cropName());
        builder.addString(columnInfo.boundaryCoordsColKey, realmObjectSource.realmGet$boundaryCoords());
        builder.addString(columnInfo.centerLatitudeColKey, realmObjectSource.realmGet$centerLatitude());
        builder.addString(columnInfo.centerLongitudeColKey, realmObjectSource.realmGet$centerLongitude());
        builder.addString(columnInfo.spanLatitudeColKey, realmObjectSource.realmGet$spanLatitude());
        builder.addString(columnInfo.spanLongitudeColKey, realmObjectSource.realmGet$spanLongitude());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.searchStringColKey, realmObjectSource.realmGet$searchString());
        builder.addString(columnInfo.colorHexColKey, realmObjectSource.realmGet$colorHex());

        Client clientObj = realmObjectSource.realmGet$client();
        if (clientObj == null) {
            // A null client writes an empty link, clearing any earlier one.
            builder.addNull(columnInfo.clientColKey);
        } else {
            Client cacheclient = (Client) cache.get(clientObj);
            if (cacheclient != null) {
                builder.addObject(columnInfo.clientColKey, cacheclient);
            } else {
                // A Client not yet handled in this call is copied or updated with update forced to
                // true, whatever flag the top-level caller used.
                builder.addObject(columnInfo.clientColKey, com_quatezo_quatezo_models_ClientRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_ClientRealmProxy.ClientColumnInfo) realm.getSchema().getColumnInfo(Client.class), clientObj, true, cache, flags));
            }
        }

        // Nothing reaches the row before this call; all collected columns are applied at once.
        builder.updateExistingTopLevelObject();
        // The proxy passed in is returned, not a new one; it already points at the updated row.
        return realmObject;
    }

    /**
     * Lists every property as {name:value} inside "Field = proxy[...]"; an invalid object yields
     * "Invalid object" without touching its row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For uuidLocal "a" and every other property null, the result starts Field =
        // proxy[{uuidLocal:a},{id:null},{name:null} and ends {client:null}].
        StringBuilder stringBuilder = new StringBuilder("Field = proxy[");
        stringBuilder.append("{uuidLocal:");
        stringBuilder.append(realmGet$uuidLocal() != null ? realmGet$uuidLocal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{area:");
        stringBuilder.append(realmGet$area() != null ? realmGet$area() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaUnit:");
        stringBuilder.append(realmGet$areaUnit() != null ? realmGet$areaUnit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownership:");
        stringBuilder.append(realmGet$ownership() != null ? realmGet$ownership() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cropName:");
        stringBuilder.append(realmGet$cropName() != null ? realmGet$cropName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{boundaryCoords:");
        stringBuilder.append(realmGet$boundaryCoords() != null ? realmGet$boundaryCoords() : "null");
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
        stringBuilder.append("{spanLatitude:");
        stringBuilder.append(realmGet$spanLatitude() != null ? realmGet$spanLatitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spanLongitude:");
        stringBuilder.append(realmGet$spanLongitude() != null ? realmGet$spanLongitude() : "null");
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
        stringBuilder.append("{colorHex:");
        stringBuilder.append(realmGet$colorHex() != null ? realmGet$colorHex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client:");
        // client prints only as the word Client or null, so the linked object's own fields are
        // never rendered here.
        stringBuilder.append(realmGet$client() != null ? "Client" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state to the static code here and to the Realm runtime; it is null on an
     * object whose context was never injected.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not its values: Realm file path, table name and object key,
     * combined with the usual 17 and 31 multipliers. Two proxies for the same row hash alike even
     * when they were read at different versions.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves: a key of 5 contributes 5, and a
        // key of 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and refer to the same object key in
     * the same table of the same Realm file, at the same version and with the same frozen state.
     * Property values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain unmanaged Field is never equal to a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_quatezo_quatezo_models_FieldRealmProxy aField = (com_quatezo_quatezo_models_FieldRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aField.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different version IDs make the same row from two snapshots unequal while hashCode still
        // matches, which keeps the rule that equal objects hash alike.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aField.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aField.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the class name used for this table, the same "Field" looked up in FieldColumnInfo
     * and declared in createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "Field";
    }

    /**
     * Holds the same name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Field";
    }
}
