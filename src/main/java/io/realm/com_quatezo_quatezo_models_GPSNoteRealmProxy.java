/*
 * Maps the GPSNote model onto a Realm table of twelve columns: a string primary key uuidLocal, a
 * nullable integer id, nine nullable strings and a link named field to a Field row. A managed
 * instance reads and writes its row through per-property realmGet$ and realmSet$ accessors, which
 * find cells through column keys held in GPSNoteColumnInfo; the row, the realm and the
 * construction flags live in proxyState. Static entry points bring data in from a JSONObject, from
 * a streaming JsonReader, from an unmanaged object (copyOrUpdate, which hands off to copy or
 * update) or straight into native tables (insert, insertOrUpdate), and createDetachedCopy goes the
 * other way. Every path that meets the field link passes the nested Field to the matching method
 * of the Field proxy, with a cache keyed by source object so that a shared Field is handled once.
 * A proxy is only built after the thread's object context has been set to the target row, because
 * realm$injectObjectContext reads it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
 * GPS Note
 */
@SuppressWarnings("all")
public class com_quatezo_quatezo_models_GPSNoteRealmProxy extends com.quatezo.quatezo.models.GPSNote
    implements RealmObjectProxy, com_quatezo_quatezo_models_GPSNoteRealmProxyInterface {

    /**
     * Holds the column key of each GPSNote property so that the accessors and writers below never
     * look a column up by name more than once per schema.
     */
    static final class GPSNoteColumnInfo extends ColumnInfo {
        /**
         * Column keys, one per persisted property. Each is resolved by property name in the
         * constructor below, so the order of the declarations has no effect on which cell is
         * addressed.
         */
        long uuidLocalColKey;
        long idColKey;
        long coordsColKey;
        long drawingTypeColKey;
        long dateColKey;
        long iconColKey;
        long duplicateTimestampCheckColKey;
        long textColKey;
        long colorHexColKey;
        long fieldColKey;
        long byNameColKey;
        long noteTypeColKey;

        /**
         * Resolves every key from the live "GPSNote" object schema. The 12 passed to super matches
         * the twelve addColumnDetails calls, so a new property needs a new field, a new call here,
         * a new line in copy and a larger count.
         */
        GPSNoteColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GPSNote");
            this.uuidLocalColKey = addColumnDetails("uuidLocal", "uuidLocal", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.coordsColKey = addColumnDetails("coords", "coords", objectSchemaInfo);
            this.drawingTypeColKey = addColumnDetails("drawingType", "drawingType", objectSchemaInfo);
            this.dateColKey = addColumnDetails("date", "date", objectSchemaInfo);
            this.iconColKey = addColumnDetails("icon", "icon", objectSchemaInfo);
            this.duplicateTimestampCheckColKey = addColumnDetails("duplicateTimestampCheck", "duplicateTimestampCheck", objectSchemaInfo);
            this.textColKey = addColumnDetails("text", "text", objectSchemaInfo);
            this.colorHexColKey = addColumnDetails("colorHex", "colorHex", objectSchemaInfo);
            this.fieldColKey = addColumnDetails("field", "field", objectSchemaInfo);
            this.byNameColKey = addColumnDetails("byName", "byName", objectSchemaInfo);
            this.noteTypeColKey = addColumnDetails("noteType", "noteType", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The mutable flag goes to the base class, and
         * copy(src, this) then fills in the twelve keys, which the base constructor does not know
         * about.
         */
        GPSNoteColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns an independent GPSNoteColumnInfo with the same keys and the requested
         * mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GPSNoteColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GPSNoteColumnInfo src = (GPSNoteColumnInfo) rawSrc;
            final GPSNoteColumnInfo dst = (GPSNoteColumnInfo) rawDst;
            dst.uuidLocalColKey = src.uuidLocalColKey;
            dst.idColKey = src.idColKey;
            dst.coordsColKey = src.coordsColKey;
            dst.drawingTypeColKey = src.drawingTypeColKey;
            dst.dateColKey = src.dateColKey;
            dst.iconColKey = src.iconColKey;
            dst.duplicateTimestampCheckColKey = src.duplicateTimestampCheckColKey;
            dst.textColKey = src.textColKey;
            dst.colorHexColKey = src.colorHexColKey;
            dst.fieldColKey = src.fieldColKey;
            dst.byNameColKey = src.byNameColKey;
            dst.noteTypeColKey = src.noteTypeColKey;
        }
    }

    /**
     * Passed as the first argument of every schema-builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext and only read after that, by every accessor that needs
     * a column key.
     */
    private GPSNoteColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the acceptDefaultValue flag, the exclude list and the
     * under-construction flag. It stays null until realm$injectObjectContext runs, and each
     * accessor dereferences it.
     */
    private ProxyState<com.quatezo.quatezo.models.GPSNote> proxyState;

    /**
     * Dereferences proxyState, so the object context must already have been injected when this
     * body runs. The callers in this class set the thread's object context first
     * (newProxyInstance, copyOrUpdate, createOrUpdateUsingJsonObject). Ending construction here
     * moves every realmSet$ call onto its after-construction branch.
     */
    com_quatezo_quatezo_models_GPSNoteRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the row held in the thread-local object context. The early return makes
     * repeated calls harmless, so the first binding is kept. The callers clear the context right
     * after construction so that the next proxy on this thread cannot pick up a stale row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (GPSNoteColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.quatezo.quatezo.models.GPSNote>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter checks the realm before touching the row, so a closed realm or a call from the
     * wrong thread fails in checkIfValid rather than in a native read.
     */
    @Override
    public String realmGet$uuidLocal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidLocalColKey);
    }

    /**
     * The primary key is fixed once the row exists. After construction every call throws
     * RealmException, even one that passes the current value.
     */
    @Override
    public void realmSet$uuidLocal(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is set when the row is created, so it is ignored here.
            return;
        }

        // The validity check comes first, so a closed realm reports that error instead of the
        // primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uuidLocal' cannot be changed after object was created.");
    }

    /**
     * A null cell returns null, not 0. The stored long is narrowed with an int cast; values
     * written through realmSet$id come from an Integer and always fit.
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
     * While the proxy is under construction, assignments count as default values. They are dropped
     * when the context carries acceptDefaultValue false, which newProxyInstance and the update
     * lookups pass; otherwise they go straight to the table. After construction the realm is
     * checked and the cell is written through the row.
     */
    @Override
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // Without this return, a default assigned during construction would overwrite the
            // stored id of an existing row that was just bound for reading or updating.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row comes from proxyState and not from a realm lookup, because the realm check
            // is skipped during construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final true flags this write as a default value rather than an explicit set.
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Only reached once construction has finished, so the realm must be valid and on the
        // calling thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null Integer clears the cell; any other value is widened to long by setLong.
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
        }
    }

    /**
     * Returns null for a cleared cell, which stays distinct from an empty string.
     */
    @Override
    public String realmGet$coords() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.coordsColKey);
    }

    /**
     * Follows the same construction and default rules as realmSet$id. A null value clears the
     * column rather than storing an empty string.
     */
    @Override
    public void realmSet$coords(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the table with the default flag, so it
            // counts as a default value.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coordsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.coordsColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction each write requires a valid realm on the calling thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coordsColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.coordsColKey, value);
        }
    }

    /**
     * Plain string read, checked against the realm first like every other getter.
     */
    @Override
    public String realmGet$drawingType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.drawingTypeColKey);
    }

    /**
     * Same pattern as realmSet$coords: drops the write while defaults are refused, writes to the
     * table during construction, writes to the row afterwards.
     */
    @Override
    public void realmSet$drawingType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.drawingTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.drawingTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.drawingTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.drawingTypeColKey, value);
        }
    }

    /**
     * The column type is STRING, so any comparison or sort on date in the table is textual, not
     * chronological.
     */
    @Override
    public String realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateColKey);
    }

    /**
     * Stores whatever text it is given. No format is checked, and null clears the cell.
     */
    @Override
    public void realmSet$date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.dateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dateColKey, value);
        }
    }

    /**
     * Plain string read, checked against the realm first.
     */
    @Override
    public String realmGet$icon() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.iconColKey);
    }

    /**
     * Same construction and default handling as the other string setters. Null clears the icon
     * column.
     */
    @Override
    public void realmSet$icon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.iconColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.iconColKey, value);
        }
    }

    /**
     * Reads the text as stored. Nothing in this class compares or generates it.
     */
    @Override
    public String realmGet$duplicateTimestampCheck() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.duplicateTimestampCheckColKey);
    }

    /**
     * Same pattern as the other string setters. No uniqueness is enforced; only uuidLocal is
     * flagged as primary key in the schema.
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
     * Plain string read, checked against the realm first.
     */
    @Override
    public String realmGet$text() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textColKey);
    }

    /**
     * Same construction and default handling as the other string setters.
     */
    @Override
    public void realmSet$text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.textColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.textColKey, value);
        }
    }

    /**
     * Returns the stored string. No colour format is checked anywhere in this class.
     */
    @Override
    public String realmGet$colorHex() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorHexColKey);
    }

    /**
     * Same pattern as the other string setters. The value is written as given, without any check.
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
                row.getTable().setString(columnInfo.colorHexColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorHexColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.colorHexColKey, value);
        }
    }

    /**
     * Returns null when the link is empty. Otherwise realm.get builds a fresh Field proxy from the
     * linked object key on each call, so two calls return distinct instances that still compare
     * equal through equals.
     */
    @Override
    public com.quatezo.quatezo.models.Field realmGet$field() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fieldColKey)) {
            return null;
        }
        // The false and the empty list make the Field proxy ignore construction-time defaults and
        // exclude no fields.
        return proxyState.getRealm$realm().get(com.quatezo.quatezo.models.Field.class, proxyState.getRow$realm().getLink(columnInfo.fieldColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a Field. During construction an unmanaged Field is first copied or
     * upserted into this realm, because a link can only store the object key of a managed row.
     * After construction no copy is made, so the value is expected to be a managed proxy of this
     * realm.
     */
    @Override
    public void realmSet$field(com.quatezo.quatezo.models.Field value) {
        // The cast assumes a typed Realm, because copyToRealmOrUpdate is called on it below.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "field" on this list when the JSON carries it.
            // The construction-time default is then skipped, and the value parsed from the JSON is
            // set later instead.
            if (proxyState.getExcludeFields$realm().contains("field")) {
                return;
            }
            // Only an unmanaged value is copied; a managed one is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value clears the link and leaves the Field row it pointed to in place.
                row.nullifyLink(columnInfo.fieldColKey);
            } else {
                // The object is validated before its proxy state is read for the object key.
                proxyState.checkValidObject(value);
                // The trailing true records this link as a default value, as in the scalar
                // setters.
                row.getTable().setLink(columnInfo.fieldColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fieldColKey);
        } else {
            // Validates the value, then casts it to RealmObjectProxy to read its row key. A Field
            // that is not a proxy cannot reach the setLink call.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.fieldColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Plain string read, checked against the realm first.
     */
    @Override
    public String realmGet$byName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.byNameColKey);
    }

    /**
     * Same construction and default handling as the other string setters.
     */
    @Override
    public void realmSet$byName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.byNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.byNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.byNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.byNameColKey, value);
        }
    }

    /**
     * Plain string read. No set of allowed values is enforced here.
     */
    @Override
    public String realmGet$noteType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.noteTypeColKey);
    }

    /**
     * Same pattern as the other string setters. Null clears the noteType column.
     */
    @Override
    public void realmSet$noteType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.noteTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.noteTypeColKey, value);
        }
    }

    /**
     * Describes the table the code expects: not embedded, 12 persisted properties, 0 computed
     * ones. Names must match those resolved in GPSNoteColumnInfo, because the keys are looked up
     * by name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "GPSNote", false, 12, 0);
        // The first boolean true marks uuidLocal as the primary key. Every property passes false
        // for the remaining flags, matching setters that accept null.
        builder.addPersistedProperty(NO_ALIAS, "uuidLocal", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "coords", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "drawingType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "duplicateTimestampCheck", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "colorHex", RealmFieldType.STRING, false, false, false);
        // A link property to the "Field" table, nullable because realmSet$field accepts null.
        builder.addPersistedLinkProperty(NO_ALIAS, "field", RealmFieldType.OBJECT, "Field");
        builder.addPersistedProperty(NO_ALIAS, "byName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "noteType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema built when the class loaded; nothing is rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column keys from the given schema, for use with the table that schema
     * describes.
     */
    public static GPSNoteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GPSNoteColumnInfo(schemaInfo);
    }

    /**
     * Maps a JSONObject onto a managed GPSNote. With update true, an existing row whose uuidLocal
     * matches is reused; otherwise a new row is created from the key. Only keys present in the
     * JSON are applied, and an explicit JSON null clears that property. For example,
     * {"uuidLocal":"a","text":null} with update true on an existing "a" row clears text and leaves
     * coords untouched. The call must run inside a write transaction of realm.
     */
    public static com.quatezo.quatezo.models.GPSNote createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 1 fits the only field ever excluded, the link "field".
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("field")) {
            excludeFields.add("field");
        }
        com.quatezo.quatezo.models.GPSNote obj = null;
        // Looks the key up. A JSON null key matches the first row whose key is null, and a string
        // key matches its exact string.
        if (update) {
            Table table = realm.getTable(com.quatezo.quatezo.models.GPSNote.class);
            final GPSNoteColumnInfo columnInfo = (GPSNoteColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.GPSNote.class);
            long pkColumnKey = columnInfo.uuidLocalColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("uuidLocal")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuidLocal"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Binds a proxy to the found row with defaults refused. The finally clause clears
                // the thread's context even if construction throws, so no later proxy inherits
                // this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.GPSNote.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_quatezo_quatezo_models_GPSNoteRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No existing row was found, or update was false, so a new row is needed. The key must be
        // present in the JSON, though it may be null; if it is missing, IllegalArgumentException
        // is thrown before anything is written.
        if (obj == null) {
            if (json.has("uuidLocal")) {
                if (json.isNull("uuidLocal")) {
                    // Creates the row with a null primary key. The true accepts construction-time
                    // defaults apart from those listed in excludeFields.
                    obj = realm.createObjectInternal(com.quatezo.quatezo.models.GPSNote.class, null, true, excludeFields);
                } else {
                    obj = realm.createObjectInternal(com.quatezo.quatezo.models.GPSNote.class, json.getString("uuidLocal"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
            }
        }
        // The object is fully constructed at this point, so each setter below takes its
        // after-construction path and writes directly to the row.
        final com_quatezo_quatezo_models_GPSNoteRealmProxyInterface objProxy = (com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                // getInt throws JSONException when the value cannot be read as an int.
                objProxy.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("coords")) {
            if (json.isNull("coords")) {
                objProxy.realmSet$coords(null);
            } else {
                objProxy.realmSet$coords((String) json.getString("coords"));
            }
        }
        if (json.has("drawingType")) {
            if (json.isNull("drawingType")) {
                objProxy.realmSet$drawingType(null);
            } else {
                objProxy.realmSet$drawingType((String) json.getString("drawingType"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date((String) json.getString("date"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                objProxy.realmSet$icon(null);
            } else {
                objProxy.realmSet$icon((String) json.getString("icon"));
            }
        }
        if (json.has("duplicateTimestampCheck")) {
            if (json.isNull("duplicateTimestampCheck")) {
                objProxy.realmSet$duplicateTimestampCheck(null);
            } else {
                objProxy.realmSet$duplicateTimestampCheck((String) json.getString("duplicateTimestampCheck"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                objProxy.realmSet$text(null);
            } else {
                objProxy.realmSet$text((String) json.getString("text"));
            }
        }
        if (json.has("colorHex")) {
            if (json.isNull("colorHex")) {
                objProxy.realmSet$colorHex(null);
            } else {
                objProxy.realmSet$colorHex((String) json.getString("colorHex"));
            }
        }
        // A nested JSON object is created or updated through the Field proxy with the same update
        // flag. The result is managed, as the after-construction branch of realmSet$field expects.
        if (json.has("field")) {
            if (json.isNull("field")) {
                objProxy.realmSet$field(null);
            } else {
                com.quatezo.quatezo.models.Field fieldObj = com_quatezo_quatezo_models_FieldRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("field"), update);
                objProxy.realmSet$field(fieldObj);
            }
        }
        if (json.has("byName")) {
            if (json.isNull("byName")) {
                objProxy.realmSet$byName(null);
            } else {
                objProxy.realmSet$byName((String) json.getString("byName"));
            }
        }
        if (json.has("noteType")) {
            if (json.isNull("noteType")) {
                objProxy.realmSet$noteType(null);
            } else {
                objProxy.realmSet$noteType((String) json.getString("noteType"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged GPSNote, then stores it with
     * copyToRealmOrUpdate. Stream import therefore always upserts by uuidLocal, whatever the
     * existing data. The primary key is checked only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static com.quatezo.quatezo.models.GPSNote createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy: values are collected in memory before anything
        // touches the realm.
        final com.quatezo.quatezo.models.GPSNote obj = new com.quatezo.quatezo.models.GPSNote();
        final com_quatezo_quatezo_models_GPSNoteRealmProxyInterface objProxy = (com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) obj;
        // Records whether the key appeared at all. A JSON null key still counts as present.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuidLocal")) {
                // A null token is consumed with skipValue before null is stored; without that the
                // reader would stay on the null and the next nextName would fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuidLocal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuidLocal(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws when the token cannot be read as an int, which aborts the
                    // whole import.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("coords")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coords((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$coords(null);
                }
            } else if (name.equals("drawingType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$drawingType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$drawingType(null);
                }
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                }
            } else if (name.equals("icon")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$icon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$icon(null);
                }
            } else if (name.equals("duplicateTimestampCheck")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$duplicateTimestampCheck((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$duplicateTimestampCheck(null);
                }
            } else if (name.equals("text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$text(null);
                }
            } else if (name.equals("colorHex")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorHex((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorHex(null);
                }
            } else if (name.equals("field")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$field(null);
                } else {
                    com.quatezo.quatezo.models.Field fieldObj = com_quatezo_quatezo_models_FieldRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$field(fieldObj);
                }
            } else if (name.equals("byName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$byName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$byName(null);
                }
            } else if (name.equals("noteType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$noteType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$noteType(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A body without uuidLocal is rejected here, after the stream has already been consumed up
        // to endObject.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
        }
        // Copies the in-memory object, along with any Field it holds, into the realm, updating the
        // row that has the same uuidLocal if there is one.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row of the GPSNote table in a proxy. The defaults flag is false and the
     * exclude list is empty, so no setter called during construction writes to the row.
     */
    static com_quatezo_quatezo_models_GPSNoteRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.GPSNote.class), false, Collections.<String> emptyList());
        io.realm.com_quatezo_quatezo_models_GPSNoteRealmProxy obj = new io.realm.com_quatezo_quatezo_models_GPSNoteRealmProxy();
        // Clears the context so that later constructions on this thread do not bind to this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Turns an object into a managed GPSNote of realm. A live proxy of the same realm file is
     * returned as it is, and one owned by another thread is rejected. Otherwise, when update is
     * true and a row with the same uuidLocal exists, update writes onto that row. In every other
     * case copy inserts a new row. For example, with update true and key "n1" already stored, the
     * stored row is overwritten; with "n1" absent, a new row is added.
     */
    public static com.quatezo.quatezo.models.GPSNote copyOrUpdate(Realm realm, GPSNoteColumnInfo columnInfo, com.quatezo.quatezo.models.GPSNote object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip these checks and are copied like unmanaged data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Paths are compared, so a proxy from another realm file is copied rather than
                // returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this operation returns its earlier result, so an object
        // reached twice through links maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.quatezo.quatezo.models.GPSNote) cachedRealmObject;
        }

        com.quatezo.quatezo.models.GPSNote realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.quatezo.quatezo.models.GPSNote.class);
            long pkColumnKey = columnInfo.uuidLocalColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$uuidLocal();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // With no matching row, update is abandoned and copy creates the row, passing on the
            // original update flag so that a nested Field can still be upserted.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_quatezo_quatezo_models_GPSNoteRealmProxy();
                    // The cache entry is made before update runs, so later links to the same
                    // source during this operation resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when a matching row was found and wrapped in realmObject.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row holding the source's scalar values and primary key, then sets the field
     * link. The proxy is cached before the link is resolved, so a chain of links that leads back
     * to this source reuses the new row instead of recursing.
     */
    public static com.quatezo.quatezo.models.GPSNote copy(Realm realm, GPSNoteColumnInfo columnInfo, com.quatezo.quatezo.models.GPSNote newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.quatezo.quatezo.models.GPSNote) cachedRealmObject;
        }

        com_quatezo_quatezo_models_GPSNoteRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) newObject;

        Table table = realm.getTable(com.quatezo.quatezo.models.GPSNote.class);
        // The builder gathers every column value and writes them in one step in createNewObject;
        // the flags govern how the values are applied.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.coordsColKey, realmObjectSource.realmGet$coords());
        builder.addString(columnInfo.drawingTypeColKey, realmObjectSource.realmGet$drawingType());
        builder.addString(columnInfo.dateColKey, realmObjectSource.realmGet$date());
        builder.addString(columnInfo.iconColKey, realmObjectSource.realmGet$icon());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.textColKey, realmObjectSource.realmGet$text());
        builder.addString(columnInfo.colorHexColKey, realmObjectSource.realmGet$colorHex());
        builder.addString(columnInfo.byNameColKey, realmObjectSource.realmGet$byName());
        builder.addString(columnInfo.noteTypeColKey, realmObjectSource.realmGet$noteType());

        // The proxy comes from newProxyInstance, so construction has finished and realmSet$field
        // below uses the after-construction branch, which expects a managed Field.
        io.realm.com_quatezo_quatezo_models_GPSNoteRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        com.quatezo.quatezo.models.Field fieldObj = realmObjectSource.realmGet$field();
        if (fieldObj == null) {
            realmObjectCopy.realmSet$field(null);
        } else {
            // A Field already copied in this operation is reused; otherwise it is copied or
            // updated with the same update flag and cache.
            com.quatezo.quatezo.models.Field cachefield = (com.quatezo.quatezo.models.Field) cache.get(fieldObj);
            if (cachefield != null) {
                realmObjectCopy.realmSet$field(cachefield);
            } else {
                com_quatezo_quatezo_models_FieldRealmProxy.FieldColumnInfo columnInfoField = (com_quatezo_quatezo_models_FieldRealmProxy.FieldColumnInfo) realm.getSchema().getColumnInfo(Field.class);
                realmObjectCopy.realmSet$field(com_quatezo_quatezo_models_FieldRealmProxy.copyOrUpdate(realm, columnInfoField, fieldObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the native table and returns its object key. An object
     * already managed by this realm file only has its key returned. A uuidLocal that already
     * exists makes throwDuplicatePrimaryKeyException throw. Only non-null values are written,
     * since a fresh row has nothing to clear. The call needs an open write transaction.
     */
    public static long insert(Realm realm, com.quatezo.quatezo.models.GPSNote object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // Unlike copyOrUpdate, no thread check is made; a same-path proxy simply has its key
            // returned.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.quatezo.quatezo.models.GPSNote.class);
        long tableNativePtr = table.getNativePtr();
        GPSNoteColumnInfo columnInfo = (GPSNoteColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.GPSNote.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$uuidLocal();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // rowIndex holds the value returned by createRowWithPrimaryKey, and every native set
            // below uses it as the object key.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link is written, so a Field whose links lead back here finds this key
        // instead of inserting again.
        cache.put(object, rowIndex);
        Number realmGet$id = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            // The false passed to each native setter marks the write as explicit, not a default.
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id.longValue(), false);
        }
        String realmGet$coords = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$coords();
        if (realmGet$coords != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coordsColKey, rowIndex, realmGet$coords, false);
        }
        String realmGet$drawingType = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$drawingType();
        if (realmGet$drawingType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.drawingTypeColKey, rowIndex, realmGet$drawingType, false);
        }
        String realmGet$date = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
        }
        String realmGet$icon = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
        }
        String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
        if (realmGet$duplicateTimestampCheck != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
        }
        String realmGet$text = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textColKey, rowIndex, realmGet$text, false);
        }
        String realmGet$colorHex = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$colorHex();
        if (realmGet$colorHex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorHexColKey, rowIndex, realmGet$colorHex, false);
        }

        com.quatezo.quatezo.models.Field fieldObj = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$field();
        if (fieldObj != null) {
            // A Field inserted earlier in this operation is linked by its cached key. Otherwise
            // the Field proxy inserts it and returns the new key.
            Long cachefield = cache.get(fieldObj);
            if (cachefield == null) {
                cachefield = com_quatezo_quatezo_models_FieldRealmProxy.insert(realm, fieldObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fieldColKey, rowIndex, cachefield, false);
        }
        String realmGet$byName = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$byName();
        if (realmGet$byName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.byNameColKey, rowIndex, realmGet$byName, false);
        }
        String realmGet$noteType = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$noteType();
        if (realmGet$noteType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteTypeColKey, rowIndex, realmGet$noteType, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, column info and primary-key column are resolved once for
     * all objects. An instance already in the cache is skipped, so the same object twice writes
     * one row, but two distinct objects with equal uuidLocal make the second one throw.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.quatezo.quatezo.models.GPSNote.class);
        long tableNativePtr = table.getNativePtr();
        GPSNoteColumnInfo columnInfo = (GPSNoteColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.GPSNote.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        com.quatezo.quatezo.models.GPSNote object = null;
        while (objects.hasNext()) {
            object = (com.quatezo.quatezo.models.GPSNote) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this realm file are only recorded with their key, and
            // nothing is written for them.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$uuidLocal();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // Throws, stopping the batch; objects written before this one stay in the current
                // transaction.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Number realmGet$id = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id.longValue(), false);
            }
            String realmGet$coords = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$coords();
            if (realmGet$coords != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coordsColKey, rowIndex, realmGet$coords, false);
            }
            String realmGet$drawingType = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$drawingType();
            if (realmGet$drawingType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.drawingTypeColKey, rowIndex, realmGet$drawingType, false);
            }
            String realmGet$date = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
            }
            String realmGet$icon = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
            }
            String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
            if (realmGet$duplicateTimestampCheck != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
            }
            String realmGet$text = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$text();
            if (realmGet$text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textColKey, rowIndex, realmGet$text, false);
            }
            String realmGet$colorHex = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$colorHex();
            if (realmGet$colorHex != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorHexColKey, rowIndex, realmGet$colorHex, false);
            }

            com.quatezo.quatezo.models.Field fieldObj = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$field();
            if (fieldObj != null) {
                Long cachefield = cache.get(fieldObj);
                if (cachefield == null) {
                    cachefield = com_quatezo_quatezo_models_FieldRealmProxy.insert(realm, fieldObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.fieldColKey, rowIndex, cachefield, false);
            }
            String realmGet$byName = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$byName();
            if (realmGet$byName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.byNameColKey, rowIndex, realmGet$byName, false);
            }
            String realmGet$noteType = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$noteType();
            if (realmGet$noteType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noteTypeColKey, rowIndex, realmGet$noteType, false);
            }
        }
    }

    /**
     * Upsert form of insert. An existing row with the same uuidLocal is reused instead of
     * rejected, and every column is then written, with null clearing any earlier value. For
     * example, an object with text null upserted over a row whose text is "x" leaves text null
     * afterwards. Returns the object key.
     */
    public static long insertOrUpdate(Realm realm, com.quatezo.quatezo.models.GPSNote object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.quatezo.quatezo.models.GPSNote.class);
        long tableNativePtr = table.getNativePtr();
        GPSNoteColumnInfo columnInfo = (GPSNoteColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.GPSNote.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$uuidLocal();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Number realmGet$id = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }
        String realmGet$coords = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$coords();
        if (realmGet$coords != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coordsColKey, rowIndex, realmGet$coords, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coordsColKey, rowIndex, false);
        }
        String realmGet$drawingType = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$drawingType();
        if (realmGet$drawingType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.drawingTypeColKey, rowIndex, realmGet$drawingType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.drawingTypeColKey, rowIndex, false);
        }
        String realmGet$date = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, rowIndex, false);
        }
        String realmGet$icon = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, rowIndex, false);
        }
        String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
        if (realmGet$duplicateTimestampCheck != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
        }
        String realmGet$text = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textColKey, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textColKey, rowIndex, false);
        }
        String realmGet$colorHex = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$colorHex();
        if (realmGet$colorHex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorHexColKey, rowIndex, realmGet$colorHex, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorHexColKey, rowIndex, false);
        }

        com.quatezo.quatezo.models.Field fieldObj = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$field();
        if (fieldObj != null) {
            Long cachefield = cache.get(fieldObj);
            if (cachefield == null) {
                // Unknown Fields go through the Field proxy's upsert, so a nested Field that has a
                // primary key updates its existing row.
                cachefield = com_quatezo_quatezo_models_FieldRealmProxy.insertOrUpdate(realm, fieldObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fieldColKey, rowIndex, cachefield, false);
        } else {
            // A null field removes any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fieldColKey, rowIndex);
        }
        String realmGet$byName = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$byName();
        if (realmGet$byName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.byNameColKey, rowIndex, realmGet$byName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.byNameColKey, rowIndex, false);
        }
        String realmGet$noteType = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$noteType();
        if (realmGet$noteType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteTypeColKey, rowIndex, realmGet$noteType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteTypeColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch upsert. The same rules as the single-object form apply per object, with lookups done
     * once, and cached instances skipped so that each source instance is written once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.quatezo.quatezo.models.GPSNote.class);
        long tableNativePtr = table.getNativePtr();
        GPSNoteColumnInfo columnInfo = (GPSNoteColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.GPSNote.class);
        long pkColumnKey = columnInfo.uuidLocalColKey;
        com.quatezo.quatezo.models.GPSNote object = null;
        while (objects.hasNext()) {
            object = (com.quatezo.quatezo.models.GPSNote) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$uuidLocal();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Number realmGet$id = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
            }
            String realmGet$coords = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$coords();
            if (realmGet$coords != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coordsColKey, rowIndex, realmGet$coords, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.coordsColKey, rowIndex, false);
            }
            String realmGet$drawingType = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$drawingType();
            if (realmGet$drawingType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.drawingTypeColKey, rowIndex, realmGet$drawingType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.drawingTypeColKey, rowIndex, false);
            }
            String realmGet$date = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, rowIndex, false);
            }
            String realmGet$icon = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, rowIndex, false);
            }
            String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
            if (realmGet$duplicateTimestampCheck != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
            }
            String realmGet$text = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$text();
            if (realmGet$text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textColKey, rowIndex, realmGet$text, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.textColKey, rowIndex, false);
            }
            String realmGet$colorHex = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$colorHex();
            if (realmGet$colorHex != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorHexColKey, rowIndex, realmGet$colorHex, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colorHexColKey, rowIndex, false);
            }

            com.quatezo.quatezo.models.Field fieldObj = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$field();
            if (fieldObj != null) {
                Long cachefield = cache.get(fieldObj);
                if (cachefield == null) {
                    cachefield = com_quatezo_quatezo_models_FieldRealmProxy.insertOrUpdate(realm, fieldObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.fieldColKey, rowIndex, cachefield, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.fieldColKey, rowIndex);
            }
            String realmGet$byName = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$byName();
            if (realmGet$byName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.byNameColKey, rowIndex, realmGet$byName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.byNameColKey, rowIndex, false);
            }
            String realmGet$noteType = ((com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) object).realmGet$noteType();
            if (realmGet$noteType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noteTypeColKey, rowIndex, realmGet$noteType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.noteTypeColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed GPSNote, following links up to maxDepth levels. With
     * maxDepth 0, the note is copied at depth 0 and the Field call at depth 1 exceeds the limit
     * and returns null, so the copy has no field. The cache keeps one unmanaged object per source,
     * so a shared Field is copied once.
     */
    public static com.quatezo.quatezo.models.GPSNote createDetachedCopy(com.quatezo.quatezo.models.GPSNote realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a level past maxDepth yields null, which becomes a null link in the
        // parent copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.quatezo.quatezo.models.GPSNote unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.quatezo.quatezo.models.GPSNote();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.quatezo.quatezo.models.GPSNote) cachedObject.object;
            }
            unmanagedObject = (com.quatezo.quatezo.models.GPSNote) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_quatezo_quatezo_models_GPSNoteRealmProxyInterface unmanagedCopy = (com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) unmanagedObject;
        com_quatezo_quatezo_models_GPSNoteRealmProxyInterface realmSource = (com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The unmanaged copy holds the key as plain data, so copying uuidLocal is allowed here
        // although a managed proxy would refuse a changed key.
        unmanagedCopy.realmSet$uuidLocal(realmSource.realmGet$uuidLocal());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$coords(realmSource.realmGet$coords());
        unmanagedCopy.realmSet$drawingType(realmSource.realmGet$drawingType());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$icon(realmSource.realmGet$icon());
        unmanagedCopy.realmSet$duplicateTimestampCheck(realmSource.realmGet$duplicateTimestampCheck());
        unmanagedCopy.realmSet$text(realmSource.realmGet$text());
        unmanagedCopy.realmSet$colorHex(realmSource.realmGet$colorHex());

        // Deep copy of field
        unmanagedCopy.realmSet$field(com_quatezo_quatezo_models_FieldRealmProxy.createDetachedCopy(realmSource.realmGet$field(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$byName(realmSource.realmGet$byName());
        unmanagedCopy.realmSet$noteType(realmSource.realmGet$noteType());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every value from newObject, nulls included, and
     * returns the proxy for that row. It expects realmObject to be bound to the row whose key
     * equals newObject's uuidLocal, as copyOrUpdate sets up.
     */
    static com.quatezo.quatezo.models.GPSNote update(Realm realm, GPSNoteColumnInfo columnInfo, com.quatezo.quatezo.models.GPSNote realmObject, com.quatezo.quatezo.models.GPSNote newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_quatezo_quatezo_models_GPSNoteRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) realmObject;
        com_quatezo_quatezo_models_GPSNoteRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_GPSNoteRealmProxyInterface) newObject;
        Table table = realm.getTable(com.quatezo.quatezo.models.GPSNote.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key is included so that updateExistingTopLevelObject can locate the row it writes
        // to.
        builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.coordsColKey, realmObjectSource.realmGet$coords());
        builder.addString(columnInfo.drawingTypeColKey, realmObjectSource.realmGet$drawingType());
        builder.addString(columnInfo.dateColKey, realmObjectSource.realmGet$date());
        builder.addString(columnInfo.iconColKey, realmObjectSource.realmGet$icon());
        builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
        builder.addString(columnInfo.textColKey, realmObjectSource.realmGet$text());
        builder.addString(columnInfo.colorHexColKey, realmObjectSource.realmGet$colorHex());

        com.quatezo.quatezo.models.Field fieldObj = realmObjectSource.realmGet$field();
        if (fieldObj == null) {
            // A null link in the source clears the stored link instead of leaving the old one.
            builder.addNull(columnInfo.fieldColKey);
        } else {
            com.quatezo.quatezo.models.Field cachefield = (com.quatezo.quatezo.models.Field) cache.get(fieldObj);
            if (cachefield != null) {
                builder.addObject(columnInfo.fieldColKey, cachefield);
            } else {
                com_quatezo_quatezo_models_FieldRealmProxy.FieldColumnInfo columnInfoField = (com_quatezo_quatezo_models_FieldRealmProxy.FieldColumnInfo) realm.getSchema().getColumnInfo(Field.class);
                // A Field not yet handled in this operation is upserted, always with update true,
                // before being linked.
                builder.addObject(columnInfo.fieldColKey, com_quatezo_quatezo_models_FieldRealmProxy.copyOrUpdate(realm, columnInfoField, fieldObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.byNameColKey, realmObjectSource.realmGet$byName());
        builder.addString(columnInfo.noteTypeColKey, realmObjectSource.realmGet$noteType());
        // Applies all collected values to the existing row in one step.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Builds a one-line description of every property, for example "GPSNote =
     * proxy[{uuidLocal:a},{id:null},...]". A deleted row or closed realm returns "Invalid object"
     * instead of throwing from a getter. The link prints only "Field" or "null", so it never
     * recurses into the linked object.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GPSNote = proxy[");
        stringBuilder.append("{uuidLocal:");
        stringBuilder.append(realmGet$uuidLocal() != null ? realmGet$uuidLocal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coords:");
        stringBuilder.append(realmGet$coords() != null ? realmGet$coords() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{drawingType:");
        stringBuilder.append(realmGet$drawingType() != null ? realmGet$drawingType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon() != null ? realmGet$icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duplicateTimestampCheck:");
        stringBuilder.append(realmGet$duplicateTimestampCheck() != null ? realmGet$duplicateTimestampCheck() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorHex:");
        stringBuilder.append(realmGet$colorHex() != null ? realmGet$colorHex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field:");
        // The Field object is not printed, so nothing recurses into it.
        stringBuilder.append(realmGet$field() != null ? "Field" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{byName:");
        stringBuilder.append(realmGet$byName() != null ? realmGet$byName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noteType:");
        stringBuilder.append(realmGet$noteType() != null ? realmGet$noteType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the bound realm and row to the static helpers, which use it to read object keys and
     * realm paths.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and object key with the usual 17 and 31 multipliers.
     * Proxies that are equal share all three, so they hash alike. The version check in equals may
     * still separate objects with equal hashes, which the hashCode contract allows.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are of this exact class, belong to realms with the same
     * path, the same frozen state and the same version ID, and point at the same table and object
     * key. A frozen snapshot and a live proxy of the same row are therefore never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_quatezo_quatezo_models_GPSNoteRealmProxy aGPSNote = (com_quatezo_quatezo_models_GPSNoteRealmProxy)o;

        final BaseRealm otherRealm = proxyState.getRealm$realm();
        final BaseRealm thisRealm = aGPSNote.proxyState.getRealm$realm();
        final String path = otherRealm.getPath();
        final String otherPath = thisRealm.getPath();
        // A null-safe comparison: two null paths are treated as equal.
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        boolean versionIDmatch = otherRealm.isFrozen() == thisRealm.isFrozen()
                 && otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID());
        if (!versionIDmatch) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGPSNote.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The final test: the same row is identified by its object key.
        if (proxyState.getRow$realm().getObjectKey() != aGPSNote.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * The name returned here is the table name used in the schema and in the column info lookup.
     */
    public static String getSimpleClassName() {
        return "GPSNote";
    }

    /**
     * Exposes the same internal class name as a constant, equal to the schema name used for this
     * model.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GPSNote";
    }

}
