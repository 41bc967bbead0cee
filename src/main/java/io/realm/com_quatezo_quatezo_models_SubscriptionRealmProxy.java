/*
 * Backs the Subscription model with a stored table row. A subclass overrides each
 * realmGet$/realmSet$ accessor to read or write that row's columns, and the column keys are
 * resolved once by name into SubscriptionColumnInfo. A proxy is built only after a caller fills
 * BaseRealm.objectContext with realm, row and column info, which realm$injectObjectContext copies
 * into proxyState before construction ends. Static helpers move data into rows from JSON objects,
 * JSON streams and unmanaged objects (copy, copyOrUpdate, update, insert, insertOrUpdate), all
 * keyed by the integer primary key id. createDetachedCopy reads a row back into a plain
 * Subscription, and equals and hashCode identify a proxy by realm path, table name and object key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.quatezo.quatezo.models.Subscription;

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
 * The proxy to provide access to the managed fields of
 * {@link com.quatezo.quatezo.models.Subscription Subscription}.
 */
@SuppressWarnings("all")
public  class com_quatezo_quatezo_models_SubscriptionRealmProxy
    extends com.quatezo.quatezo.models.Subscription
    implements RealmObjectProxy, com_quatezo_quatezo_models_SubscriptionRealmProxyInterface {

    /**
     * Holds the native column key of each of the eight Subscription properties. Each key is looked
     * up by property name in the schema and passed by the proxy's accessors to Row and Table
     * calls, so every key must match a column the schema really has.
     */
    static final class SubscriptionColumnInfo extends ColumnInfo {
        long idColKey;
        long planColKey;
        long expiryDateColKey;
        long originalPurchaseDateColKey;
        long planFrequencyColKey;
        long isTrialColKey;
        long productIdColKey;
        long sourceColKey;

        /**
         * Resolves every key from the schema's "Subscription" object info. super(8) sizes the base
         * for the eight columns added below, and each addColumnDetails call pairs the Java field
         * name with its stored name and returns that column's key.
         */
        SubscriptionColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Subscription");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.planColKey = addColumnDetails("plan", "plan", objectSchemaInfo);
            this.expiryDateColKey = addColumnDetails("expiryDate", "expiryDate", objectSchemaInfo);
            this.originalPurchaseDateColKey = addColumnDetails("originalPurchaseDate", "originalPurchaseDate", objectSchemaInfo);
            this.planFrequencyColKey = addColumnDetails("planFrequency", "planFrequency", objectSchemaInfo);
            this.isTrialColKey = addColumnDetails("isTrial", "isTrial", objectSchemaInfo);
            this.productIdColKey = addColumnDetails("productId", "productId", objectSchemaInfo);
            this.sourceColKey = addColumnDetails("source", "source", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info. The base constructor handles the shared state, and
         * copy(src, this) then moves over the eight keys, which the base class does not know
         * about.
         */
        SubscriptionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance through the copying constructor with the requested mutability,
         * so callers get their own object rather than this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SubscriptionColumnInfo(this, mutable);
        }

        /**
         * Copies every column key from src to dst. Both casts throw ClassCastException unless both
         * arguments are SubscriptionColumnInfo. A column added to this class must also be copied
         * here, or copies keep the field's default value.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SubscriptionColumnInfo src = (SubscriptionColumnInfo) rawSrc;
            final SubscriptionColumnInfo dst = (SubscriptionColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.planColKey = src.planColKey;
            dst.expiryDateColKey = src.expiryDateColKey;
            dst.originalPurchaseDateColKey = src.originalPurchaseDateColKey;
            dst.planFrequencyColKey = src.planFrequencyColKey;
            dst.isTrialColKey = src.isTrialColKey;
            dst.productIdColKey = src.productIdColKey;
            dst.sourceColKey = src.sourceColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this single instance
     * rather than rebuilding it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState have no initializers. If realm$injectObjectContext assigns them
     * while the superclass constructor is still running, those values survive the rest of
     * construction instead of being reset.
     */
    private SubscriptionColumnInfo columnInfo;
    private ProxyState<com.quatezo.quatezo.models.Subscription> proxyState;

    /**
     * Package-private, and used here only after a caller has filled BaseRealm.objectContext.
     * proxyState must already be non-null at this point, set through realm$injectObjectContext, or
     * this line throws NullPointerException. Marking construction finished switches every setter
     * from its default-value branch to normal row writes.
     */
    com_quatezo_quatezo_models_SubscriptionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, default-value flag and excluded fields from the shared object context
     * into a new ProxyState. The early return makes a second call do nothing, so the first context
     * seen stays bound. Callers must set the context before constructing and clear it afterwards,
     * as newProxyInstance and copyOrUpdate do.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SubscriptionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.quatezo.quatezo.models.Subscription>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the realm, then maps a null column to null and otherwise narrows the stored long
     * to int. The schema below leaves id not required, so a stored null primary key is possible.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key can only be given when the row is created. During construction the call is
     * ignored so that a model default cannot touch the row.
     */
    @Override
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields cannot be changed once the object exists.
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction this always throws, even when value equals the current id;
        // checkIfValid runs first, so a closed realm reports that problem instead.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the plan column straight from the bound row; a null column comes back as null.
     */
    @Override
    public String realmGet$plan() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.planColKey);
    }

    /**
     * Writes take one of three paths. While the proxy is under construction and defaults are not
     * accepted, the call returns without writing, so a field initializer in the model cannot
     * overwrite a stored row. When defaults are accepted, the value goes through the table with
     * the default flag set. After construction the realm is validated and the row is set directly.
     */
    @Override
    public void realmSet$plan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is reached through its table because the write needs the extra default flag,
            // which the plain Row setters below do not take.
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // Null needs its own call because setString takes a value; the trailing true marks
                // this write as a default value.
                row$realm.getTable().setNull(columnInfo.planColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.planColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        // Validates the realm before touching the row, so a write through a closed realm fails
        // here.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the column, which the schema allows because plan is not required.
            proxyState.getRow$realm().setNull(columnInfo.planColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.planColKey, value);
        }
    }

    /**
     * Same read rule as realmGet$plan, applied to the expiryDate column, which is stored as text
     * rather than as a date type.
     */
    @Override
    public String realmGet$expiryDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.expiryDateColKey);
    }

    /**
     * Same three-way write rule as realmSet$plan, applied to the expiryDate column.
     */
    @Override
    public void realmSet$expiryDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.expiryDateColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.expiryDateColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expiryDateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.expiryDateColKey, value);
        }
    }

    /**
     * Same read rule as realmGet$plan, applied to the originalPurchaseDate column, also stored as
     * text.
     */
    @Override
    public String realmGet$originalPurchaseDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.originalPurchaseDateColKey);
    }

    /**
     * Same three-way write rule as realmSet$plan, applied to the originalPurchaseDate column.
     */
    @Override
    public void realmSet$originalPurchaseDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.originalPurchaseDateColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.originalPurchaseDateColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.originalPurchaseDateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.originalPurchaseDateColKey, value);
        }
    }

    /**
     * Same read rule as realmGet$plan, applied to the planFrequency column.
     */
    @Override
    public String realmGet$planFrequency() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.planFrequencyColKey);
    }

    /**
     * Same three-way write rule as realmSet$plan, applied to the planFrequency column.
     */
    @Override
    public void realmSet$planFrequency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.planFrequencyColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.planFrequencyColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.planFrequencyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.planFrequencyColKey, value);
        }
    }

    /**
     * isTrial is a nullable string column rather than a boolean, so callers get back whatever text
     * was stored, or null.
     */
    @Override
    public String realmGet$isTrial() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isTrialColKey);
    }

    /**
     * Same three-way write rule as realmSet$plan; any string is accepted for isTrial, since no
     * value check is made.
     */
    @Override
    public void realmSet$isTrial(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.isTrialColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.isTrialColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTrialColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isTrialColKey, value);
        }
    }

    /**
     * Same read rule as realmGet$plan, applied to the productId column.
     */
    @Override
    public String realmGet$productId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.productIdColKey);
    }

    /**
     * Same three-way write rule as realmSet$plan, applied to the productId column.
     */
    @Override
    public void realmSet$productId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.productIdColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.productIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.productIdColKey, value);
        }
    }

    /**
     * Same read rule as realmGet$plan, applied to the source column.
     */
    @Override
    public String realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sourceColKey);
    }

    /**
     * Same three-way write rule as realmSet$plan, applied to the source column.
     */
    @Override
    public void realmSet$source(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.sourceColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.sourceColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sourceColKey, value);
        }
    }

    /**
     * Describes the schema this class expects: object "Subscription" with 8 persisted and 0
     * computed properties. Property names here must match the names SubscriptionColumnInfo looks
     * up, or its keys cannot be resolved.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 8 must equal the number of addPersistedProperty calls below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Subscription", false, 8, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, false);
        // id is marked primary key but neither indexed nor required, so it may hold null. Each
        // string property here has all three flags false, making all seven optional.
        builder.addPersistedProperty("", "plan", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "expiryDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "originalPurchaseDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "planFrequency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isTrial", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "productId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "source", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info whose keys belong to the given schema, so keys from one schema should
     * not be used with another.
     */
    public static SubscriptionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SubscriptionColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name used for the schema object and for
     * ClassNameHelper.INTERNAL_CLASS_NAME; name-based lookups depend on the three agreeing.
     */
    public static String getSimpleClassName() {
        return "Subscription";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Subscription";
    }

    /**
     * Builds or updates a managed Subscription from a JSONObject. With update, the id is looked up
     * first and a matching row is wrapped in a proxy. Otherwise, or when no row matches, a new
     * object is created with the JSON id as primary key. Each property key present is then
     * written, with JSON null clearing the column. For example, {"id":5,"plan":null} with update
     * and a stored row 5 clears plan and keeps the other strings.
     */
    @SuppressWarnings("cast")
    public static com.quatezo.quatezo.models.Subscription createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded from default handling when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.quatezo.quatezo.models.Subscription obj = null;
        if (update) {
            Table table = realm.getTable(Subscription.class);
            SubscriptionColumnInfo columnInfo = (SubscriptionColumnInfo) realm.getSchema().getColumnInfo(Subscription.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so JSON without id searches
            // for the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Filling the shared context with acceptDefaultValue false keeps model field
                // initializers from overwriting the stored values. The finally block clears the
                // context even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Subscription.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_quatezo_quatezo_models_SubscriptionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A missing id is rejected, and a JSON
        // null id creates the object with a null primary key. The true argument lets model
        // defaults be written to the new row.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_quatezo_quatezo_models_SubscriptionRealmProxy) realm.createObjectInternal(com.quatezo.quatezo.models.Subscription.class, null, true, excludeFields);
                } else {
                    // getInt converts the id to int and throws JSONException when the value cannot
                    // be read as a number.
                    obj = (io.realm.com_quatezo_quatezo_models_SubscriptionRealmProxy) realm.createObjectInternal(com.quatezo.quatezo.models.Subscription.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // obj is a proxy on every path that reaches this point, so the setters below write
        // straight to the row.
        final com_quatezo_quatezo_models_SubscriptionRealmProxyInterface objProxy = (com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) obj;
        // Each block follows the same rule: an absent key leaves the column unchanged, JSON null
        // clears it, and any other value is stored as read by getString.
        if (json.has("plan")) {
            if (json.isNull("plan")) {
                objProxy.realmSet$plan(null);
            } else {
                objProxy.realmSet$plan((String) json.getString("plan"));
            }
        }
        if (json.has("expiryDate")) {
            if (json.isNull("expiryDate")) {
                objProxy.realmSet$expiryDate(null);
            } else {
                objProxy.realmSet$expiryDate((String) json.getString("expiryDate"));
            }
        }
        if (json.has("originalPurchaseDate")) {
            if (json.isNull("originalPurchaseDate")) {
                objProxy.realmSet$originalPurchaseDate(null);
            } else {
                objProxy.realmSet$originalPurchaseDate((String) json.getString("originalPurchaseDate"));
            }
        }
        if (json.has("planFrequency")) {
            if (json.isNull("planFrequency")) {
                objProxy.realmSet$planFrequency(null);
            } else {
                objProxy.realmSet$planFrequency((String) json.getString("planFrequency"));
            }
        }
        if (json.has("isTrial")) {
            if (json.isNull("isTrial")) {
                objProxy.realmSet$isTrial(null);
            } else {
                objProxy.realmSet$isTrial((String) json.getString("isTrial"));
            }
        }
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                objProxy.realmSet$productId(null);
            } else {
                objProxy.realmSet$productId((String) json.getString("productId"));
            }
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                objProxy.realmSet$source(null);
            } else {
                objProxy.realmSet$source((String) json.getString("source"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain, unmanaged Subscription and hands it to
     * copyToRealmOrUpdate. A stored row with the same id is therefore overwritten, and a new row
     * is created otherwise. The reader must be positioned at the start of an object and is left
     * just past its end.
     */
    @SuppressWarnings("cast")
    public static com.quatezo.quatezo.models.Subscription createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so these setters run the model's own code and touch
        // no row until the final copy.
        final com.quatezo.quatezo.models.Subscription obj = new com.quatezo.quatezo.models.Subscription();
        final com_quatezo_quatezo_models_SubscriptionRealmProxyInterface objProxy = (com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // nextInt throws NumberFormatException when the value cannot be read as an int.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    // A JSON null must still be consumed with skipValue before the next name can
                    // be read.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set for a null id as well, so {"id":null} passes the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("plan")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$plan((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$plan(null);
                }
            } else if (name.equals("expiryDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$expiryDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$expiryDate(null);
                }
            } else if (name.equals("originalPurchaseDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$originalPurchaseDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$originalPurchaseDate(null);
                }
            } else if (name.equals("planFrequency")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$planFrequency((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$planFrequency(null);
                }
            } else if (name.equals("isTrial")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isTrial((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isTrial(null);
                }
            } else if (name.equals("productId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$productId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$productId(null);
                }
            } else if (name.equals("source")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$source((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$source(null);
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after the whole object is consumed, so the reader is already past
        // it even when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate persists the unmanaged object, and the managed object it returns is
        // the result.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. acceptDefaultValue false means setters the model calls
     * during construction leave the row untouched. Clearing the context right after construction
     * stops a later construction from picking up this row.
     */
    static io.realm.com_quatezo_quatezo_models_SubscriptionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are ignored when creating the proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Subscription.class), false, Collections.<String> emptyList());
        io.realm.com_quatezo_quatezo_models_SubscriptionRealmProxy obj = new io.realm.com_quatezo_quatezo_models_SubscriptionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Subscription for object. A live proxy from a realm with the same path is
     * returned unchanged, and one owned by another thread is rejected. Frozen proxies and proxies
     * from other files fall through and are copied like unmanaged objects. With update and a
     * stored row whose id matches, that row is overwritten through update; otherwise copy creates
     * a new row.
     */
    public static com.quatezo.quatezo.models.Subscription copyOrUpdate(Realm realm, SubscriptionColumnInfo columnInfo, com.quatezo.quatezo.models.Subscription object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source handled in this call to its managed result, so the same source is
        // never turned into two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.quatezo.quatezo.models.Subscription) cachedRealmObject;
        } else {
            com.quatezo.quatezo.models.Subscription realmObject = null;
            // canUpdate starts as update and drops to false when no row has this id, which sends
            // the object to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.quatezo.quatezo.models.Subscription.class);
                long pkColumnKey = columnInfo.idColKey;
                com_quatezo_quatezo_models_SubscriptionRealmProxyInterface objProxy = (com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                // A null id searches for the row whose primary key is null, since the schema lets
                // id be null.
                if (objProxy.realmGet$id() == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    // The Integer id is unboxed and widened to long for the search.
                    rowIndex = table.findFirstLong(pkColumnKey, objProxy.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_quatezo_quatezo_models_SubscriptionRealmProxy();
                        // The cache entry is made before update runs, so the same source met again
                        // maps to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from every field of newObject in one OsObjectBuilder pass, then wraps it
     * in a proxy. A source already in cache returns its earlier result, so no second row is made.
     * flags are handed to the builder unchanged.
     */
    public static com.quatezo.quatezo.models.Subscription copy(Realm realm, SubscriptionColumnInfo columnInfo, com.quatezo.quatezo.models.Subscription newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.quatezo.quatezo.models.Subscription) cachedRealmObject;
        } else {
            com_quatezo_quatezo_models_SubscriptionRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) newObject;
            Table table = realm.getTable(com.quatezo.quatezo.models.Subscription.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
            builder.addString(columnInfo.planColKey, realmObjectSource.realmGet$plan());
            builder.addString(columnInfo.expiryDateColKey, realmObjectSource.realmGet$expiryDate());
            builder.addString(columnInfo.originalPurchaseDateColKey, realmObjectSource.realmGet$originalPurchaseDate());
            builder.addString(columnInfo.planFrequencyColKey, realmObjectSource.realmGet$planFrequency());
            builder.addString(columnInfo.isTrialColKey, realmObjectSource.realmGet$isTrial());
            builder.addString(columnInfo.productIdColKey, realmObjectSource.realmGet$productId());
            builder.addString(columnInfo.sourceColKey, realmObjectSource.realmGet$source());

            // Create the underlying object and cache it
            Row row = builder.createNewObject();
            io.realm.com_quatezo_quatezo_models_SubscriptionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Cached under the source object so later references to it in the same call reuse this
            // proxy.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Adds one object as a new row and returns its object key. An unfrozen object already managed
     * by a realm with this path returns its own key unchanged. A stored row with the same id makes
     * throwDuplicatePrimaryKeyException throw before anything is written. Otherwise the row is
     * created with the id, and only the non-null strings are set.
     */
    public static long insert(Realm realm, com.quatezo.quatezo.models.Subscription object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.quatezo.quatezo.models.Subscription.class);
        // The native table pointer is fetched once and reused for every native lookup and write
        // below.
        long tableNativePtr = table.getNativePtr();
        SubscriptionColumnInfo columnInfo = (SubscriptionColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Subscription.class);
        long pkColumnKey = columnInfo.idColKey;
        // Kept as Object because it serves only the null test and the duplicate-key exception.
        Object primaryKeyValue = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // From here on rowIndex holds the new row's object key, which both the cache and the
            // native setters use.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the key under the source lets the batch insert skip an object already inserted
        // during the same call.
        cache.put(object, rowIndex);
        String realmGet$plan = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$plan();
        if (realmGet$plan != null) {
            // A null string is skipped rather than written, leaving the freshly created row's
            // column unset; the final false marks a normal, non-default write.
            Table.nativeSetString(tableNativePtr, columnInfo.planColKey, rowIndex, realmGet$plan, false);
        }
        String realmGet$expiryDate = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$expiryDate();
        if (realmGet$expiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expiryDateColKey, rowIndex, realmGet$expiryDate, false);
        }
        String realmGet$originalPurchaseDate = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$originalPurchaseDate();
        if (realmGet$originalPurchaseDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalPurchaseDateColKey, rowIndex, realmGet$originalPurchaseDate, false);
        }
        String realmGet$planFrequency = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$planFrequency();
        if (realmGet$planFrequency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planFrequencyColKey, rowIndex, realmGet$planFrequency, false);
        }
        String realmGet$isTrial = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$isTrial();
        if (realmGet$isTrial != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isTrialColKey, rowIndex, realmGet$isTrial, false);
        }
        String realmGet$productId = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
        }
        String realmGet$source = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, rowIndex, realmGet$source, false);
        }
        return rowIndex;
    }

    /**
     * Inserts many objects under the same rules as the single insert, resolving table, column info
     * and native pointer once for the whole batch. Objects already in cache are skipped, and
     * managed objects from a realm with this path only have their key recorded. A duplicate id
     * throws out of the loop, and rows created earlier in it are left in place.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.quatezo.quatezo.models.Subscription.class);
        long tableNativePtr = table.getNativePtr();
        SubscriptionColumnInfo columnInfo = (SubscriptionColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Subscription.class);
        long pkColumnKey = columnInfo.idColKey;
        com.quatezo.quatezo.models.Subscription object = null;
        while (objects.hasNext()) {
            object = (com.quatezo.quatezo.models.Subscription) objects.next();
            // containsKey makes a source that appears twice in the iterator be inserted only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$plan = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$plan();
                if (realmGet$plan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.planColKey, rowIndex, realmGet$plan, false);
                }
                String realmGet$expiryDate = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$expiryDate();
                if (realmGet$expiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expiryDateColKey, rowIndex, realmGet$expiryDate, false);
                }
                String realmGet$originalPurchaseDate = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$originalPurchaseDate();
                if (realmGet$originalPurchaseDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.originalPurchaseDateColKey, rowIndex, realmGet$originalPurchaseDate, false);
                }
                String realmGet$planFrequency = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$planFrequency();
                if (realmGet$planFrequency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.planFrequencyColKey, rowIndex, realmGet$planFrequency, false);
                }
                String realmGet$isTrial = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$isTrial();
                if (realmGet$isTrial != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isTrialColKey, rowIndex, realmGet$isTrial, false);
                }
                String realmGet$productId = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
                }
                String realmGet$source = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$source();
                if (realmGet$source != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, rowIndex, realmGet$source, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that a stored row with the same id is reused instead of rejected.
     * Every string column is written even when null, so the row ends up matching the object. For
     * example, stored row 7 with plan "a" and an object with id 7 and plan null ends with plan
     * cleared.
     */
    public static long insertOrUpdate(Realm realm, com.quatezo.quatezo.models.Subscription object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.quatezo.quatezo.models.Subscription.class);
        long tableNativePtr = table.getNativePtr();
        SubscriptionColumnInfo columnInfo = (SubscriptionColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Subscription.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        if (((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id());
        }
        // A missing row is created with the id; a found row keeps its key and is overwritten
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$plan = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$plan();
        if (realmGet$plan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planColKey, rowIndex, realmGet$plan, false);
        } else {
            // Null is written explicitly because a reused row may still hold an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.planColKey, rowIndex, false);
        }
        String realmGet$expiryDate = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$expiryDate();
        if (realmGet$expiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expiryDateColKey, rowIndex, realmGet$expiryDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expiryDateColKey, rowIndex, false);
        }
        String realmGet$originalPurchaseDate = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$originalPurchaseDate();
        if (realmGet$originalPurchaseDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalPurchaseDateColKey, rowIndex, realmGet$originalPurchaseDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.originalPurchaseDateColKey, rowIndex, false);
        }
        String realmGet$planFrequency = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$planFrequency();
        if (realmGet$planFrequency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planFrequencyColKey, rowIndex, realmGet$planFrequency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.planFrequencyColKey, rowIndex, false);
        }
        String realmGet$isTrial = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$isTrial();
        if (realmGet$isTrial != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isTrialColKey, rowIndex, realmGet$isTrial, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTrialColKey, rowIndex, false);
        }
        String realmGet$productId = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productIdColKey, rowIndex, false);
        }
        String realmGet$source = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, rowIndex, realmGet$source, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping as the batch insert. Stored ids
     * are overwritten rather than rejected. Two different source objects with the same id both
     * land in one row, and the later one's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.quatezo.quatezo.models.Subscription.class);
        long tableNativePtr = table.getNativePtr();
        SubscriptionColumnInfo columnInfo = (SubscriptionColumnInfo) realm.getSchema().getColumnInfo(com.quatezo.quatezo.models.Subscription.class);
        long pkColumnKey = columnInfo.idColKey;
        com.quatezo.quatezo.models.Subscription object = null;
        while (objects.hasNext()) {
            object = (com.quatezo.quatezo.models.Subscription) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Each object starts its own lookup; rowIndex is not carried over from the
                // previous iteration.
                long rowIndex = Table.NO_MATCH;
                if (((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id() == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$plan = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$plan();
                if (realmGet$plan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.planColKey, rowIndex, realmGet$plan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.planColKey, rowIndex, false);
                }
                String realmGet$expiryDate = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$expiryDate();
                if (realmGet$expiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expiryDateColKey, rowIndex, realmGet$expiryDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.expiryDateColKey, rowIndex, false);
                }
                String realmGet$originalPurchaseDate = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$originalPurchaseDate();
                if (realmGet$originalPurchaseDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.originalPurchaseDateColKey, rowIndex, realmGet$originalPurchaseDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.originalPurchaseDateColKey, rowIndex, false);
                }
                String realmGet$planFrequency = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$planFrequency();
                if (realmGet$planFrequency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.planFrequencyColKey, rowIndex, realmGet$planFrequency, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.planFrequencyColKey, rowIndex, false);
                }
                String realmGet$isTrial = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$isTrial();
                if (realmGet$isTrial != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isTrialColKey, rowIndex, realmGet$isTrial, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTrialColKey, rowIndex, false);
                }
                String realmGet$productId = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productIdColKey, rowIndex, false);
                }
                String realmGet$source = ((com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) object).realmGet$source();
                if (realmGet$source != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, rowIndex, realmGet$source, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object's eight fields into a plain Subscription, or returns null past
     * maxDepth or for null input. cache records each source's copy and the lowest depth it was
     * copied at. For example, with maxDepth 0, currentDepth 0 copies the fields and currentDepth 1
     * returns null.
     */
    public static com.quatezo.quatezo.models.Subscription createDetachedCopy(com.quatezo.quatezo.models.Subscription realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.quatezo.quatezo.models.Subscription unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.quatezo.quatezo.models.Subscription();
            // A first sighting stores the new copy with its depth before the fields are filled in.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // currentDepth >= minDepth means the earlier copy already went at least this deep, so
            // it is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.quatezo.quatezo.models.Subscription) cachedObject.object;
            }
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            unmanagedObject = (com.quatezo.quatezo.models.Subscription) cachedObject.object;
            // A shallower visit than before reuses the same instance, records the lower depth and
            // copies the fields again.
            cachedObject.minDepth = currentDepth;
        }
        com_quatezo_quatezo_models_SubscriptionRealmProxyInterface unmanagedCopy = (com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) unmanagedObject;
        com_quatezo_quatezo_models_SubscriptionRealmProxyInterface realmSource = (com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The copy is a plain Subscription, so realmSet$id here runs the model's own setter rather
        // than this proxy's throwing one.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$plan(realmSource.realmGet$plan());
        unmanagedCopy.realmSet$expiryDate(realmSource.realmGet$expiryDate());
        unmanagedCopy.realmSet$originalPurchaseDate(realmSource.realmGet$originalPurchaseDate());
        unmanagedCopy.realmSet$planFrequency(realmSource.realmGet$planFrequency());
        unmanagedCopy.realmSet$isTrial(realmSource.realmGet$isTrial());
        unmanagedCopy.realmSet$productId(realmSource.realmGet$productId());
        unmanagedCopy.realmSet$source(realmSource.realmGet$source());
        return unmanagedObject;
    }

    /**
     * Overwrites the stored row behind realmObject with every field of newObject, id included,
     * through updateExistingTopLevelObject, and returns realmObject itself. copyOrUpdate calls
     * this only after finding a row whose id equals newObject's, so writing the id again keeps the
     * same primary key.
     */
    static com.quatezo.quatezo.models.Subscription update(Realm realm, SubscriptionColumnInfo columnInfo, com.quatezo.quatezo.models.Subscription realmObject, com.quatezo.quatezo.models.Subscription newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_quatezo_quatezo_models_SubscriptionRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) realmObject;
        com_quatezo_quatezo_models_SubscriptionRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_SubscriptionRealmProxyInterface) newObject;
        Table table = realm.getTable(com.quatezo.quatezo.models.Subscription.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.planColKey, realmObjectSource.realmGet$plan());
        builder.addString(columnInfo.expiryDateColKey, realmObjectSource.realmGet$expiryDate());
        builder.addString(columnInfo.originalPurchaseDateColKey, realmObjectSource.realmGet$originalPurchaseDate());
        builder.addString(columnInfo.planFrequencyColKey, realmObjectSource.realmGet$planFrequency());
        builder.addString(columnInfo.isTrialColKey, realmObjectSource.realmGet$isTrial());
        builder.addString(columnInfo.productIdColKey, realmObjectSource.realmGet$productId());
        builder.addString(columnInfo.sourceColKey, realmObjectSource.realmGet$source());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a deleted row or closed realm. Otherwise builds text such as
     * Subscription = proxy[{id:5},{plan:null},...], with null fields spelled null. Each getter
     * runs twice per field, once for the null test and once for the value.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Subscription = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plan:");
        stringBuilder.append(realmGet$plan() != null ? realmGet$plan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expiryDate:");
        stringBuilder.append(realmGet$expiryDate() != null ? realmGet$expiryDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalPurchaseDate:");
        stringBuilder.append(realmGet$originalPurchaseDate() != null ? realmGet$originalPurchaseDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planFrequency:");
        stringBuilder.append(realmGet$planFrequency() != null ? realmGet$planFrequency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTrial:");
        stringBuilder.append(realmGet$isTrial() != null ? realmGet$isTrial() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId() != null ? realmGet$productId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source() != null ? realmGet$source() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the realm and row binding so the static helpers can tell whether an object is
     * managed and by which realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key in the usual 17/31 way. The last term folds
     * the 64-bit key into an int by XORing its halves; for example, key 0x100000002 gives 1 ^ 2 =
     * 3. The version that equals checks is left out, which stays consistent because equal objects
     * share path, table and key.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share class, realm path, frozen state, realm version,
     * table name and object key. Because of the version check, the same row seen through realms at
     * different versions compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain Subscription is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_quatezo_quatezo_models_SubscriptionRealmProxy aSubscription = (com_quatezo_quatezo_models_SubscriptionRealmProxy)o;

        BaseRealm otherRealm = aSubscription.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // The null-aware comparison treats two null paths as equal.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSubscription.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-aware way before the object keys, since keys are
        // only meaningful within one table.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aSubscription.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
