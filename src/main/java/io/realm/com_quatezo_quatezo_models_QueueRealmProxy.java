/*
 * Maps the Queue model onto a Realm table whose rows hold a string primary key uuid, four nullable
 * strings and a nullable integer numberOfTries. A live proxy reads and writes its own row through
 * ProxyState, which wraps the Realm, the row and the column keys. The proxy gets these from the
 * thread-local BaseRealm.objectContext, which each construction site fills just before calling new
 * and clears afterwards. The static methods move data into the table from JSON, from unmanaged
 * objects or by bulk insert, and copyOrUpdate chooses between creating a row and overwriting the
 * row with the same uuid. createDetachedCopy goes the other way and builds an in-memory Queue from
 * a managed one.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.quatezo.quatezo.models.Queue;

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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of Queue: each accessor goes to the bound row instead of a Java field, so
 * instances are only usable while their Realm is valid on the owning thread.
 */
@SuppressWarnings("all")
public class com_quatezo_quatezo_models_QueueRealmProxy extends com.quatezo.quatezo.models.Queue
    implements RealmObjectProxy, com_quatezo_quatezo_models_QueueRealmProxyInterface {

    /**
     * Column keys for the six Queue properties, resolved by name against the schema open at
     * runtime, so the accessors never depend on a fixed column order.
     */
    static final class QueueColumnInfo extends ColumnInfo {
        /**
         * Column key of the primary key; the JSON, copy and insert paths all look up existing rows
         * through this one column.
         */
        long uuidColKey;
        long actionColKey;
        long objectTypeColKey;
        long objectUUIDColKey;
        long timestampColKey;
        long numberOfTriesColKey;

        /**
         * Resolves every column key from the "Queue" entry of the runtime schema; each
         * addColumnDetails call registers the name and returns the key stored in the matching
         * field.
         */
        QueueColumnInfo(OsSchemaInfo schemaInfo) {
            // Six is the number of columns registered below; it has to change whenever a property
            // is added or removed.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Queue");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.actionColKey = addColumnDetails("action", "action", objectSchemaInfo);
            this.objectTypeColKey = addColumnDetails("objectType", "objectType", objectSchemaInfo);
            this.objectUUIDColKey = addColumnDetails("objectUUID", "objectUUID", objectSchemaInfo);
            this.timestampColKey = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.numberOfTriesColKey = addColumnDetails("numberOfTries", "numberOfTries", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the superclass copies the shared details and
         * copy(src, this) then fills the six key fields.
         */
        QueueColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new QueueColumnInfo(this, mutable);
        }

        /**
         * Field-by-field copy of the keys; both arguments must really be QueueColumnInfo, or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final QueueColumnInfo src = (QueueColumnInfo) rawSrc;
            final QueueColumnInfo dst = (QueueColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.actionColKey = src.actionColKey;
            dst.objectTypeColKey = src.objectTypeColKey;
            dst.objectUUIDColKey = src.objectUUIDColKey;
            dst.timestampColKey = src.timestampColKey;
            dst.numberOfTriesColKey = src.numberOfTriesColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so all
     * callers get the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext; every accessor uses it to turn a property into a
     * column key.
     */
    private QueueColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; once set it holds the Realm, the row and the
     * construction flags read by the setters.
     */
    private ProxyState<com.quatezo.quatezo.models.Queue> proxyState;

    /**
     * The body needs proxyState to be non-null already. Each construction site in this class first
     * fills BaseRealm.objectContext, the context that realm$injectObjectContext reads. Marking
     * construction finished here means that after this point the setters write to the row and the
     * uuid setter throws.
     */
    com_quatezo_quatezo_models_QueueRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info and flags in the current thread's object
     * context. It has to be called while that context is set, meaning between objectContext.set
     * and clear.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so an already bound proxy is never rebound to another
        // row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (QueueColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.quatezo.quatezo.models.Queue>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies the flag that decides whether setter calls made during construction are written
        // to the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the owning Realm is still usable, then reads uuid straight from the row; no
     * value is cached in the object.
     */
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * During construction the call is ignored, so the uuid the row was created with stays in
     * place. After construction it always throws, once the Realm check has passed.
     */
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            return;
        }

        // Primary key field 'uuid' cannot be changed after object was created.
        proxyState.getRealm$realm().checkIfValid();
        // Reached on every call after construction, whatever the value, including a value equal to
        // the current uuid.
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    /**
     * Reads action from the bound row after checking the Realm; a stored null comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$action() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.actionColKey);
    }

    /**
     * Writes action, with null as an explicit null. Every nullable setter in this class follows
     * the same pattern.
     */
    public void realmSet$action(String value) {
        // Setter calls made while the proxy is being constructed are default-value assignments.
        if (proxyState.isUnderConstruction()) {
            // Those assignments are dropped unless the context asked for defaults to be accepted;
            // every proxy built in this class passes false.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the value is written through the row's table and object key, not
            // through the row accessor used after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.actionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.actionColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Normal path: the Realm check throws before anything is written to a closed or invalid
        // Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.actionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.actionColKey, value);
        }
    }

    /**
     * Reads objectType from the row, with the same Realm check and null handling as action.
     */
    @SuppressWarnings("cast")
    public String realmGet$objectType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.objectTypeColKey);
    }

    /**
     * Same construction-time and normal-time paths as realmSet$action, applied to the objectType
     * column.
     */
    public void realmSet$objectType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.objectTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.objectTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.objectTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.objectTypeColKey, value);
        }
    }

    /**
     * Reads objectUUID from the row; this is a plain string column and has nothing to do with the
     * uuid primary key.
     */
    @SuppressWarnings("cast")
    public String realmGet$objectUUID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.objectUUIDColKey);
    }

    /**
     * Writes objectUUID through the same two paths as the other string setters; unlike uuid it may
     * be changed after creation.
     */
    public void realmSet$objectUUID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.objectUUIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.objectUUIDColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.objectUUIDColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.objectUUIDColKey, value);
        }
    }

    /**
     * Reads timestamp as a string column; no date parsing happens here.
     */
    @SuppressWarnings("cast")
    public String realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timestampColKey);
    }

    /**
     * Writes timestamp as an opaque string. Null is stored as a null cell, not as an empty string.
     */
    public void realmSet$timestamp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Returns the integer column as a boxed Integer. A null cell is checked first so that it comes
     * back as null instead of a number; a stored 3, for example, comes back as 3.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$numberOfTries() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.numberOfTriesColKey)) {
            return null;
        }
        // The column is read as a long and narrowed to int, which is the type of the Queue field.
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfTriesColKey);
    }

    /**
     * Same two write paths as the string setters, but with setLong; the Integer is unboxed and
     * widened, so 3 is stored as the long 3.
     */
    public void realmSet$numberOfTries(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberOfTriesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.numberOfTriesColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberOfTriesColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.numberOfTriesColKey, value);
        }
    }

    /**
     * Describes the table layout this class expects: table "Queue" with six persisted properties,
     * five strings and one integer.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Queue", false, 6, 0);
        // The first flag is set only on uuid, the field the rest of this class treats as the
        // primary key.
        builder.addPersistedProperty("", "uuid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "action", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "objectType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "objectUUID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "timestamp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "numberOfTries", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built when the class loaded; no new builder is created per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info for a given schema; the keys resolved in the constructor are only
     * valid for that schema.
     */
    public static QueueColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new QueueColumnInfo(schemaInfo);
    }

    /**
     * Internal table/class name under which the model's schema entry is stored.
     */
    public static String getSimpleClassName() {
        return "Queue";
    }

    /**
     * Holds the internal class name as a compile-time constant for code that cannot call
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Queue";
    }
    /**
     * Builds or updates a managed Queue from a JSONObject. With update true, an existing row with
     * the same uuid is reused; otherwise a new row is created with that uuid. Only keys present in
     * the JSON are written afterwards, so for an existing row, missing keys keep their stored
     * values.
     */
    @SuppressWarnings("cast")
    public static com.quatezo.quatezo.models.Queue createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The exclusion list is always empty, so every column may be set on a newly created
        // object.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.quatezo.quatezo.models.Queue obj = null;
        // Only the update path searches for an existing row; with update false a duplicate uuid
        // goes straight to createObjectInternal.
        if (update) {
            Table table = realm.getTable(com.quatezo.quatezo.models.Queue.class);
            QueueColumnInfo columnInfo = (QueueColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Queue.class);
            long pkColumnKey = columnInfo.uuidColKey;
            long colKey = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent. A JSON object without "uuid"
            // therefore searches for a row whose primary key is null, and updates that row if one
            // exists.
            if (json.isNull("uuid")) {
                colKey = table.findFirstNull(pkColumnKey);
            } else {
                colKey = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            // Table.NO_MATCH means no row has this uuid; obj then stays null and falls through to
            // creation below.
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row in the thread-local context, with defaults not accepted,
                    // so that the next line's constructor wraps that row.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Queue.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_quatezo_quatezo_models_QueueRealmProxy();
                } finally {
                    // Cleared in finally so a failing constructor does not leave the row bound for
                    // the next proxy created on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no matching row was found.
        if (obj == null) {
            // Creating a row needs the key to be present. An explicit JSON null is accepted and
            // becomes a null primary key, while an absent key throws.
            if (!json.has("uuid")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
            if (json.isNull("uuid")) {
                obj = (io.realm.com_quatezo_quatezo_models_QueueRealmProxy) realm.createObjectInternal(com.quatezo.quatezo.models.Queue.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_quatezo_quatezo_models_QueueRealmProxy) realm.createObjectInternal(com.quatezo.quatezo.models.Queue.class, json.getString("uuid"), true, excludeFields);
            }
        }

        // The setters below go through the interface, so the same code serves a reused row and a
        // freshly created one.
        final com_quatezo_quatezo_models_QueueRealmProxyInterface objProxy = (com_quatezo_quatezo_models_QueueRealmProxyInterface) obj;
        // A key that is present but JSON null writes null. A key that is absent leaves the column
        // untouched, which matters when updating an existing row.
        if (json.has("action")) {
            if (json.isNull("action")) {
                objProxy.realmSet$action(null);
            } else {
                objProxy.realmSet$action((String) json.getString("action"));
            }
        }
        if (json.has("objectType")) {
            if (json.isNull("objectType")) {
                objProxy.realmSet$objectType(null);
            } else {
                objProxy.realmSet$objectType((String) json.getString("objectType"));
            }
        }
        if (json.has("objectUUID")) {
            if (json.isNull("objectUUID")) {
                objProxy.realmSet$objectUUID(null);
            } else {
                objProxy.realmSet$objectUUID((String) json.getString("objectUUID"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                objProxy.realmSet$timestamp(null);
            } else {
                objProxy.realmSet$timestamp((String) json.getString("timestamp"));
            }
        }
        // The integer field follows the same present, null or absent rules as the string fields.
        if (json.has("numberOfTries")) {
            if (json.isNull("numberOfTries")) {
                objProxy.realmSet$numberOfTries(null);
            } else {
                // JSONObject.getInt throws JSONException when the value cannot be turned into a
                // number.
                objProxy.realmSet$numberOfTries((int) json.getInt("numberOfTries"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Queue, then stores it with
     * copyToRealmOrUpdate. A stored row with the same uuid is therefore overwritten, not rejected.
     */
    @SuppressWarnings("cast")
    public static com.quatezo.quatezo.models.Queue createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // obj is a plain Queue, not a proxy, so the setters below act on the Java object in memory
        // and not on a row.
        final com.quatezo.quatezo.models.Queue obj = new com.quatezo.quatezo.models.Queue();
        final com_quatezo_quatezo_models_QueueRealmProxyInterface objProxy = (com_quatezo_quatezo_models_QueueRealmProxyInterface) obj;
        // Consumes the opening brace; the loop then reads name/value pairs until hasNext reports
        // the end of the object.
        reader.beginObject();
        // Tracks whether "uuid" appeared at all, because an explicit null uuid is allowed but a
        // missing one is not.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // A JSON null is checked with peek before reading, since nextString would fail on
                // a null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    // The null token still has to be consumed, or the next nextName call would
                    // find the value instead of a name.
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                // Set for both a string and a null value, so {"uuid":null} passes the check after
                // the loop.
                foundPrimaryKey = true;
            } else if (name.equals("action")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$action((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$action(null);
                }
            } else if (name.equals("objectType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$objectType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$objectType(null);
                }
            } else if (name.equals("objectUUID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$objectUUID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$objectUUID(null);
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$timestamp(null);
                }
            } else if (name.equals("numberOfTries")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt reads the number token and fails if it is not an integer, for
                    // example 2.5 or a string such as "abc".
                    objProxy.realmSet$numberOfTries((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$numberOfTries(null);
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace before validation, so the reader sits after this object even
        // when the exception below is thrown.
        reader.endObject();
        // Nothing has been written to the Realm before this check, so a missing uuid leaves the
        // database unchanged.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // A stored row with the same uuid is updated from obj; otherwise a new row is created.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The row and column info pass only through the
     * thread-local context, so set and clear must surround the constructor call.
     */
    static io.realm.com_quatezo_quatezo_models_QueueRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults are not accepted and no fields are excluded, so setter calls made while the
        // object is being constructed leave the row untouched.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Queue.class), false, Collections.<String> emptyList());
        io.realm.com_quatezo_quatezo_models_QueueRealmProxy obj = new io.realm.com_quatezo_quatezo_models_QueueRealmProxy();
        // Unlike the other construction sites, clear is not inside a finally block here.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Queue for object, either by updating the row that has the same uuid or by
     * creating a new one. The cache maps source objects to the proxies already produced, so one
     * source object yields one managed object per call tree.
     */
    public static com.quatezo.quatezo.models.Queue copyOrUpdate(Realm realm, QueueColumnInfo columnInfo, com.quatezo.quatezo.models.Queue object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live managed objects are checked here; frozen objects and unmanaged objects go on
        // to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) cachedRealmObject).realmGet$proxyState().getRealm$realm();
                // A managed object from another thread's Realm instance is rejected before any
                // lookup or write is made.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same path is returned unchanged,
                // with no copy and no write.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source seen earlier in this copy operation returns the proxy made then, so no second
        // row is created for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.quatezo.quatezo.models.Queue) cachedRealmObject;
        }

        com.quatezo.quatezo.models.Queue realmObject = null;
        // canUpdate starts as the caller's choice and drops to false when no row has this uuid, so
        // the method falls back to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.quatezo.quatezo.models.Queue.class);
            long pkColumnKey = columnInfo.uuidColKey;
            String value = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$uuid();
            long colKey = Table.NO_MATCH;
            // A null uuid is looked up as a null cell, since findFirstString is only used with a
            // real string.
            if (value == null) {
                colKey = table.findFirstNull(pkColumnKey);
            } else {
                colKey = table.findFirstString(pkColumnKey, value);
            }
            // NO_MATCH means there is no existing row to update, so the object will be inserted by
            // copy.
            if (colKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the found row so the proxy created on the next line wraps it.
                    objectContext.set(realm, table.getUncheckedRow(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_quatezo_quatezo_models_QueueRealmProxy();
                    // Cached before update runs, so a later request for the same source object in
                    // this operation reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Update overwrites every column of the found row; copy creates a new row and passes
        // update on.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every field of newObject in a single OsObjectBuilder call and returns
     * the proxy for it. A cache hit returns the earlier proxy without touching the table.
     */
    public static com.quatezo.quatezo.models.Queue copy(Realm realm, QueueColumnInfo columnInfo, com.quatezo.quatezo.models.Queue newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.quatezo.quatezo.models.Queue) cachedRealmObject;
        }

        com_quatezo_quatezo_models_QueueRealmProxyInterface unmanagedSource = (com_quatezo_quatezo_models_QueueRealmProxyInterface) newObject;

        Table table = realm.getTable(com.quatezo.quatezo.models.Queue.class);
        // The builder collects values by column key and writes them all together when the object
        // is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, unmanagedSource.realmGet$uuid());
        builder.addString(columnInfo.actionColKey, unmanagedSource.realmGet$action());
        builder.addString(columnInfo.objectTypeColKey, unmanagedSource.realmGet$objectType());
        builder.addString(columnInfo.objectUUIDColKey, unmanagedSource.realmGet$objectUUID());
        builder.addString(columnInfo.timestampColKey, unmanagedSource.realmGet$timestamp());
        // A null numberOfTries is passed as is, and the builder receives null for that column.
        builder.addInteger(columnInfo.numberOfTriesColKey, unmanagedSource.realmGet$numberOfTries());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new row is wrapped through newProxyInstance, which binds it via the thread-local
        // context.
        io.realm.com_quatezo_quatezo_models_QueueRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The source object is mapped to its managed copy so that repeated references to it
        // resolve to this same object.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts one Queue as a new row without creating a proxy and returns its object key. An
     * existing row with the same uuid causes a duplicate primary key exception instead of an
     * update.
     */
    public static long insert(Realm realm, com.quatezo.quatezo.models.Queue object, Map<RealmModel,Long> cache) {
        // A live object already managed by a Realm at the same path is not inserted again; its
        // existing object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.quatezo.quatezo.models.Queue.class);
        long tableNativePtr = table.getNativePtr();
        QueueColumnInfo columnInfo = (QueueColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Queue.class);
        long pkColumnKey = columnInfo.uuidColKey;
        String primaryKeyValue = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$uuid();
        // Holds the object key of the matching or new row; NO_MATCH until the lookup below
        // succeeds.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // The row is created with its primary key already set, so uuid is written only here.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A uuid already in the table stops the insert through an exception, before the cache
            // is changed or any column is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the object key for the source object, so the caller can map model objects to
        // rows.
        cache.put(object, rowIndex);
        String realmGet$action = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$action();
        // Null fields are skipped instead of being written, so on the new row those cells keep
        // whatever the new row holds by default.
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionColKey, rowIndex, realmGet$action, false);
        }
        String realmGet$objectType = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$objectType();
        if (realmGet$objectType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, realmGet$objectType, false);
        }
        String realmGet$objectUUID = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$objectUUID();
        if (realmGet$objectUUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.objectUUIDColKey, rowIndex, realmGet$objectUUID, false);
        }
        String realmGet$timestamp = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampColKey, rowIndex, realmGet$timestamp, false);
        }
        Integer realmGet$numberOfTries = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$numberOfTries();
        if (realmGet$numberOfTries != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.numberOfTriesColKey, rowIndex, realmGet$numberOfTries, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of insert. Objects already in the cache are skipped, live managed objects from
     * the same Realm path are recorded with their existing key, and each other object gets a new
     * row. A repeated uuid among new objects throws when it is reached, after the earlier objects
     * have already been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.quatezo.quatezo.models.Queue.class);
        long tableNativePtr = table.getNativePtr();
        QueueColumnInfo columnInfo = (QueueColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Queue.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com.quatezo.quatezo.models.Queue object = null;
        while (objects.hasNext()) {
            object = (com.quatezo.quatezo.models.Queue) objects.next();
            // The cache check also removes duplicates within the iterator: a second reference to
            // the same object is not inserted twice.
            if(!cache.containsKey(object)) {
                // Same managed-object shortcut as in the single insert, but it records the key and
                // continues instead of returning.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // The existing key is cached so that later references to this object in
                        // the iterator are skipped as well.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // A new row is created only when no row has this uuid; otherwise the next branch
                // throws, as in the single insert.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$action = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$action();
                if (realmGet$action != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionColKey, rowIndex, realmGet$action, false);
                }
                String realmGet$objectType = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$objectType();
                if (realmGet$objectType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, realmGet$objectType, false);
                }
                String realmGet$objectUUID = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$objectUUID();
                if (realmGet$objectUUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.objectUUIDColKey, rowIndex, realmGet$objectUUID, false);
                }
                String realmGet$timestamp = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timestampColKey, rowIndex, realmGet$timestamp, false);
                }
                Integer realmGet$numberOfTries = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$numberOfTries();
                if (realmGet$numberOfTries != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfTriesColKey, rowIndex, realmGet$numberOfTries, false);
                }
            }
        }
    }

    /**
     * Inserts one Queue or overwrites the row that has the same uuid, returning the object key.
     * Unlike insert, every non-key column is written, so a null field clears the stored value.
     */
    public static long insertOrUpdate(Realm realm, com.quatezo.quatezo.models.Queue object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.quatezo.quatezo.models.Queue.class);
        long tableNativePtr = table.getNativePtr();
        QueueColumnInfo columnInfo = (QueueColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Queue.class);
        long pkColumnKey = columnInfo.uuidColKey;
        String primaryKeyValue = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // An existing row is reused instead of being rejected, which is what separates this method
        // from insert.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the column writes, the same way insert does it.
        cache.put(object, rowIndex);
        String realmGet$action = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$action();
        // The else branch writes an explicit null, so an updated row does not keep an old action
        // when the source has none.
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionColKey, rowIndex, realmGet$action, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionColKey, rowIndex, false);
        }
        String realmGet$objectType = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$objectType();
        if (realmGet$objectType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, realmGet$objectType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, false);
        }
        String realmGet$objectUUID = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$objectUUID();
        if (realmGet$objectUUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.objectUUIDColKey, rowIndex, realmGet$objectUUID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.objectUUIDColKey, rowIndex, false);
        }
        String realmGet$timestamp = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampColKey, rowIndex, realmGet$timestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampColKey, rowIndex, false);
        }
        Integer realmGet$numberOfTries = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$numberOfTries();
        if (realmGet$numberOfTries != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.numberOfTriesColKey, rowIndex, realmGet$numberOfTries, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberOfTriesColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of insertOrUpdate. Each uncached, non-managed object either overwrites the row
     * with the same uuid or creates one; all five non-key columns are written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.quatezo.quatezo.models.Queue.class);
        long tableNativePtr = table.getNativePtr();
        QueueColumnInfo columnInfo = (QueueColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Queue.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com.quatezo.quatezo.models.Queue object = null;
        while (objects.hasNext()) {
            object = (com.quatezo.quatezo.models.Queue) objects.next();
            // Objects already in the cache are skipped, so duplicate references in the iterator
            // are written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // A uuid found in the table reuses that row, so two different objects with the
                // same uuid in one batch both write to it and the later one's values win.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$action = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$action();
                if (realmGet$action != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionColKey, rowIndex, realmGet$action, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionColKey, rowIndex, false);
                }
                String realmGet$objectType = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$objectType();
                if (realmGet$objectType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, realmGet$objectType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, false);
                }
                String realmGet$objectUUID = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$objectUUID();
                if (realmGet$objectUUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.objectUUIDColKey, rowIndex, realmGet$objectUUID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.objectUUIDColKey, rowIndex, false);
                }
                String realmGet$timestamp = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timestampColKey, rowIndex, realmGet$timestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timestampColKey, rowIndex, false);
                }
                Integer realmGet$numberOfTries = ((com_quatezo_quatezo_models_QueueRealmProxyInterface) object).realmGet$numberOfTries();
                if (realmGet$numberOfTries != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfTriesColKey, rowIndex, realmGet$numberOfTries, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numberOfTriesColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed Queue into a new unmanaged one, with a depth limit and a cache shared
     * across a copy tree. For example, with maxDepth 2 a call at currentDepth 3 returns null, and
     * a null realmObject also returns null.
     */
    public static com.quatezo.quatezo.models.Queue createDetachedCopy(com.quatezo.quatezo.models.Queue realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps the smallest depth at which each source was copied, so shared objects
        // are copied once but can be refilled if met nearer the root.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.quatezo.quatezo.models.Queue unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.quatezo.quatezo.models.Queue();
            // The new object is cached before its fields are filled, at the depth where it was
            // first met.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met again at the same or a deeper level, for example depth 2 after depth 1: the
                // cached copy is returned unchanged.
                return (com.quatezo.quatezo.models.Queue) cachedObject.object;
            }
            // Met nearer the root, for example depth 0 after depth 1: the same object is refilled
            // and its stored depth becomes 0.
            unmanagedObject = (com.quatezo.quatezo.models.Queue) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_quatezo_quatezo_models_QueueRealmProxyInterface unmanagedCopy = (com_quatezo_quatezo_models_QueueRealmProxyInterface) unmanagedObject;
        com_quatezo_quatezo_models_QueueRealmProxyInterface realmSource = (com_quatezo_quatezo_models_QueueRealmProxyInterface) realmObject;
        // Looks up the source's Realm, but no statement below reads it.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Every property, uuid included, is copied by value through the accessors; the setters
        // called here belong to the unmanaged Queue, not to this proxy.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$action(realmSource.realmGet$action());
        unmanagedCopy.realmSet$objectType(realmSource.realmGet$objectType());
        unmanagedCopy.realmSet$objectUUID(realmSource.realmGet$objectUUID());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$numberOfTries(realmSource.realmGet$numberOfTries());

        // Returned even when it was already cached, so callers holding that instance see the
        // refilled values.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject, uuid included, in a
     * single builder write. Then it returns the same managed object.
     */
    static com.quatezo.quatezo.models.Queue update(Realm realm, QueueColumnInfo columnInfo, com.quatezo.quatezo.models.Queue realmObject, com.quatezo.quatezo.models.Queue newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_quatezo_quatezo_models_QueueRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_QueueRealmProxyInterface) realmObject;
        com_quatezo_quatezo_models_QueueRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_QueueRealmProxyInterface) newObject;
        Table table = realm.getTable(com.quatezo.quatezo.models.Queue.class);
        // The import flags decide how the builder handles the collected values when it writes them
        // to the existing row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // uuid is passed with the other columns; the row was found by this uuid, so the value
        // matches what is already stored.
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.actionColKey, realmObjectSource.realmGet$action());
        builder.addString(columnInfo.objectTypeColKey, realmObjectSource.realmGet$objectType());
        builder.addString(columnInfo.objectUUIDColKey, realmObjectSource.realmGet$objectUUID());
        builder.addString(columnInfo.timestampColKey, realmObjectSource.realmGet$timestamp());
        builder.addInteger(columnInfo.numberOfTriesColKey, realmObjectSource.realmGet$numberOfTries());

        // Applies all the collected values to the existing row that has the same primary key; no
        // new row is created.
        builder.updateExistingTopLevelObject();
        // Returns the already managed target, which now reflects newObject's values.
        return realmObject;
    }

    /**
     * An invalid object, for example one that was deleted or whose Realm was closed, prints
     * "Invalid object" instead of reading columns. Otherwise the result looks like Queue =
     * proxy[{uuid:a},{action:null},...,{numberOfTries:3}], with null fields shown as the text
     * null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Queue = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        stringBuilder.append(realmGet$action() != null ? realmGet$action() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{objectType:");
        stringBuilder.append(realmGet$objectType() != null ? realmGet$objectType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{objectUUID:");
        stringBuilder.append(realmGet$objectUUID() != null ? realmGet$objectUUID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberOfTries:");
        // The getter is called twice, once for the null test and once for the value; each call
        // reads the row again.
        stringBuilder.append(realmGet$numberOfTries() != null ? realmGet$numberOfTries() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy's Realm and row binding to the Realm code and to the static methods that
     * check ownership and paths.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key, so two proxies for the same row in the
     * same Realm file get equal hashes. With result 17, each step multiplies by 31 and adds the
     * next part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For key 5 the value is 5; for key 4294967297 the high
        // word 1 is XORed into the low word, giving 4294967296, which truncates to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same object key in the same table of the
     * same Realm file, with the same frozen state and the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of instanceof, so an unmanaged Queue never equals a proxy,
        // even with the same uuid.
        if (o == null || getClass() != o.getClass()) return false;

        com_quatezo_quatezo_models_QueueRealmProxy aQueue = (com_quatezo_quatezo_models_QueueRealmProxy)o;

        BaseRealm otherRealm = aQueue.proxyState.getRealm$realm();

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherRealm.getPath();
        // The Realm path comes first, since equal object keys in different files are different
        // objects.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy of the same row are not equal.
        if (proxyState.getRealm$realm().isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different versions, such as two frozen snapshots, are also not equal
        // even for the same row.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aQueue.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the last and decisive test, once the Realm and table are known to
        // match.
        if (proxyState.getRow$realm().getObjectKey() != aQueue.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
