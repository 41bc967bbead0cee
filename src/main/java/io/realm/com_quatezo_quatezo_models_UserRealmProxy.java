/*
 * Maps the User model onto a Realm table through a proxy subclass whose accessors read and write a
 * native row instead of Java fields. UserColumnInfo resolves the 34 schema properties to column
 * keys, and every accessor goes through the shared proxyState (realm, row, default-value flag,
 * excluded fields) that realm$injectObjectContext copies from the thread-local object context.
 * Static helpers declare the expected schema, import JSON, copy or upsert unmanaged objects by the
 * nullable integer id key, bulk-insert, and build detached copies. Links to Subscription, Settings
 * and two Machine objects are handed to those classes' proxies, sharing one identity cache per
 * operation.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.quatezo.quatezo.models.Machine;
import com.quatezo.quatezo.models.Settings;
import com.quatezo.quatezo.models.Subscription;
import com.quatezo.quatezo.models.User;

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
 * Managed form of User: an instance wraps one row of the User table, so its state lives in the
 * database and the object itself holds only the column keys and proxyState needed to reach that
 * row. A plain User is never this class, so its own accessors never touch a row; the static
 * helpers below convert between the plain and the managed forms.
 */
public class com_quatezo_quatezo_models_UserRealmProxy extends User
    implements RealmObjectProxy, com_quatezo_quatezo_models_UserRealmProxyInterface {

    /**
     * Caches the column key of every User property for one schema, so accessors index the row by a
     * long instead of looking up names on each call. An instance is built from an OsSchemaInfo by
     * createColumnInfo; further copies with a chosen mutability come from copy(boolean), and
     * copy(src, dst) is the single place that transfers every key.
     */
    static final class UserColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. The JSON import, copyOrUpdate and both insert families
         * search this column with findFirstNull or a long/int lookup to decide whether to reuse an
         * existing row, create a new one, or report a duplicate.
         */
        long idColKey;
        long emailColKey;
        long firstNameColKey;
        long lastNameColKey;
        long usernameColKey;
        long phoneNumberColKey;
        long businessNameColKey;
        long addressLine1ColKey;
        long addressLine2ColKey;
        long stateColKey;
        long cityColKey;
        long postalCodeColKey;
        long countryColKey;
        long taxNumberColKey;
        /**
         * This column is declared as STRING in the expected schema, as are subPlan,
         * subLastVerifiedAt, lastSuccessfulSync and the default time fields, so any date or time
         * text is stored, compared and sorted as plain text.
         */
        long subExpiryDateColKey;
        long subPlanColKey;
        long subLastVerifiedAtColKey;
        long isFarmerColKey;
        long isContractorColKey;
        long isEmployeeColKey;
        /**
         * This and settingsColKey are keys of OBJECT link columns rather than value columns; their
         * accessors use isNullLink, getLink, setLink and nullifyLink, and the insert helpers write
         * object keys of Subscription and Settings rows into them.
         */
        long subscriptionColKey;
        long settingsColKey;
        long isTeamAdminColKey;
        long lastSuccessfulSyncColKey;
        /**
         * This and defaultImplementColKey both link to the Machine table, so the same Machine row
         * can be referenced from either column or from both at once; the shared cache in copy and
         * insert makes that case resolve to one row.
         */
        long defaultVehicleColKey;
        long defaultImplementColKey;
        long useTimesheetsColKey;
        long defaultStartTimeColKey;
        long defaultEndTimeColKey;
        long isEmployeeRestrictedColKey;
        long defaultBreakTimeColKey;
        long businessLogoColKey;
        long avatarColKey;
        long coverImageColKey;

        /**
         * Resolves every property against the "User" object schema; each addColumnDetails call
         * registers the Java field name and the stored column name, identical for every property
         * here, and returns the column key kept in the matching field.
         */
        UserColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity given to ColumnInfo matches the 34 addColumnDetails calls below and the
            // 34 persisted properties declared in createExpectedObjectSchemaInfo.
            super(34);
            // The class name looked up here is the same internal name returned by
            // getSimpleClassName and ClassNameHelper.INTERNAL_CLASS_NAME, so the three must stay
            // equal for the schema lookup to find this table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("User");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.emailColKey = addColumnDetails("email", "email", objectSchemaInfo);
            this.firstNameColKey = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameColKey = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.usernameColKey = addColumnDetails("username", "username", objectSchemaInfo);
            this.phoneNumberColKey = addColumnDetails("phoneNumber", "phoneNumber", objectSchemaInfo);
            this.businessNameColKey = addColumnDetails("businessName", "businessName", objectSchemaInfo);
            this.addressLine1ColKey = addColumnDetails("addressLine1", "addressLine1", objectSchemaInfo);
            this.addressLine2ColKey = addColumnDetails("addressLine2", "addressLine2", objectSchemaInfo);
            this.stateColKey = addColumnDetails("state", "state", objectSchemaInfo);
            this.cityColKey = addColumnDetails("city", "city", objectSchemaInfo);
            this.postalCodeColKey = addColumnDetails("postalCode", "postalCode", objectSchemaInfo);
            this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo);
            this.taxNumberColKey = addColumnDetails("taxNumber", "taxNumber", objectSchemaInfo);
            this.subExpiryDateColKey = addColumnDetails("subExpiryDate", "subExpiryDate", objectSchemaInfo);
            this.subPlanColKey = addColumnDetails("subPlan", "subPlan", objectSchemaInfo);
            this.subLastVerifiedAtColKey = addColumnDetails("subLastVerifiedAt", "subLastVerifiedAt", objectSchemaInfo);
            this.isFarmerColKey = addColumnDetails("isFarmer", "isFarmer", objectSchemaInfo);
            this.isContractorColKey = addColumnDetails("isContractor", "isContractor", objectSchemaInfo);
            this.isEmployeeColKey = addColumnDetails("isEmployee", "isEmployee", objectSchemaInfo);
            this.subscriptionColKey = addColumnDetails("subscription", "subscription", objectSchemaInfo);
            this.settingsColKey = addColumnDetails("settings", "settings", objectSchemaInfo);
            this.isTeamAdminColKey = addColumnDetails("isTeamAdmin", "isTeamAdmin", objectSchemaInfo);
            this.lastSuccessfulSyncColKey = addColumnDetails("lastSuccessfulSync", "lastSuccessfulSync", objectSchemaInfo);
            this.defaultVehicleColKey = addColumnDetails("defaultVehicle", "defaultVehicle", objectSchemaInfo);
            this.defaultImplementColKey = addColumnDetails("defaultImplement", "defaultImplement", objectSchemaInfo);
            this.useTimesheetsColKey = addColumnDetails("useTimesheets", "useTimesheets", objectSchemaInfo);
            this.defaultStartTimeColKey = addColumnDetails("defaultStartTime", "defaultStartTime", objectSchemaInfo);
            this.defaultEndTimeColKey = addColumnDetails("defaultEndTime", "defaultEndTime", objectSchemaInfo);
            this.isEmployeeRestrictedColKey = addColumnDetails("isEmployeeRestricted", "isEmployeeRestricted", objectSchemaInfo);
            this.defaultBreakTimeColKey = addColumnDetails("defaultBreakTime", "defaultBreakTime", objectSchemaInfo);
            this.businessLogoColKey = addColumnDetails("businessLogo", "businessLogo", objectSchemaInfo);
            this.avatarColKey = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.coverImageColKey = addColumnDetails("coverImage", "coverImage", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base constructor receives the source and the mutability flag, then
         * copy(src, this) transfers the User-specific key fields, which ColumnInfo itself does not
         * declare.
         */
        UserColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a separate UserColumnInfo with the requested mutability; the result is always a
         * new object, never this instance.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserColumnInfo(this, mutable);
        }

        /**
         * Transfers all 34 keys one field at a time; both casts require UserColumnInfo arguments
         * and throw ClassCastException otherwise. A key left out of this list would stay 0 in the
         * destination rather than hold the real column key.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserColumnInfo src = (UserColumnInfo) rawSrc;
            final UserColumnInfo dst = (UserColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.emailColKey = src.emailColKey;
            dst.firstNameColKey = src.firstNameColKey;
            dst.lastNameColKey = src.lastNameColKey;
            dst.usernameColKey = src.usernameColKey;
            dst.phoneNumberColKey = src.phoneNumberColKey;
            dst.businessNameColKey = src.businessNameColKey;
            dst.addressLine1ColKey = src.addressLine1ColKey;
            dst.addressLine2ColKey = src.addressLine2ColKey;
            dst.stateColKey = src.stateColKey;
            dst.cityColKey = src.cityColKey;
            dst.postalCodeColKey = src.postalCodeColKey;
            dst.countryColKey = src.countryColKey;
            dst.taxNumberColKey = src.taxNumberColKey;
            dst.subExpiryDateColKey = src.subExpiryDateColKey;
            dst.subPlanColKey = src.subPlanColKey;
            dst.subLastVerifiedAtColKey = src.subLastVerifiedAtColKey;
            dst.isFarmerColKey = src.isFarmerColKey;
            dst.isContractorColKey = src.isContractorColKey;
            dst.isEmployeeColKey = src.isEmployeeColKey;
            dst.subscriptionColKey = src.subscriptionColKey;
            dst.settingsColKey = src.settingsColKey;
            dst.isTeamAdminColKey = src.isTeamAdminColKey;
            dst.lastSuccessfulSyncColKey = src.lastSuccessfulSyncColKey;
            dst.defaultVehicleColKey = src.defaultVehicleColKey;
            dst.defaultImplementColKey = src.defaultImplementColKey;
            dst.useTimesheetsColKey = src.useTimesheetsColKey;
            dst.defaultStartTimeColKey = src.defaultStartTimeColKey;
            dst.defaultEndTimeColKey = src.defaultEndTimeColKey;
            dst.isEmployeeRestrictedColKey = src.isEmployeeRestrictedColKey;
            dst.defaultBreakTimeColKey = src.defaultBreakTimeColKey;
            dst.businessLogoColKey = src.businessLogoColKey;
            dst.avatarColKey = src.avatarColKey;
            dst.coverImageColKey = src.coverImageColKey;
        }
    }

    /**
     * Passed as the alias argument of the schema builder in createExpectedObjectSchemaInfo; as a
     * compile-time constant it is available even though the static initializer below calls that
     * method during class initialization.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and returned unchanged by getExpectedObjectSchemaInfo,
     * so every caller shares the same schema description object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the context's column info; every accessor
     * dereferences it, so it must be set before the first read or write.
     */
    private UserColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded link fields for this proxy and tracks
     * whether construction has finished; it stays null until realm$injectObjectContext runs, which
     * is how that method recognises a repeated call.
     */
    private ProxyState<User> proxyState;

    /**
     * Package-private; in this class proxies are created only by newProxyInstance, copyOrUpdate
     * and the update path of the JSON import, each right after filling the thread-local context.
     * Marking construction finished switches every setter from the default-value path to the
     * validated write path, so proxyState must already be populated when this body runs.
     */
    com_quatezo_quatezo_models_UserRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info and import flags from the thread's current object context
     * into this proxy. The callers in this class set that context immediately before constructing
     * a proxy and clear it right after, which is what binds each new proxy to the intended row.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so a proxy keeps the realm and row it was first bound to and
        // cannot be rebound to another row.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<User>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while constructing may write; the paths in this class
        // that wrap an existing row pass false, so assignments during construction cannot replace
        // data already stored in that row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Link fields listed here are skipped by the link setters during construction; the
        // JSONObject import fills this list with the links it is about to set itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the nullable integer primary key: a null cell yields null, otherwise the stored long
     * is narrowed to int before boxing.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        // Every accessor validates the realm first, so a closed or otherwise unusable realm is
        // reported before the native row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is write-once through this proxy. During construction the call is ignored
     * because the id has already been given to the row when it was created; after construction the
     * method always throws, even when value equals the current id, so changing an id means
     * creating a new object.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here.
            return;
        }
        // Validation runs before the exception, so a closed realm is reported as such instead of
        // as a key-change error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the text of the nullable email column, or null when the cell holds null; toString
     * prints that case as the word null.
     */
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailColKey);
    }

    /**
     * Two paths: during construction a write is kept only when acceptDefaultValue is set and goes
     * through the table with the final true argument flagging it as a default value; after
     * construction the realm is validated and the row is written directly. A null value clears the
     * cell in both paths, because the column is nullable.
     */
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            // When wrapping an existing row this flag is false, so assignments made while the
            // proxy is being constructed leave the stored email untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction path writes through row.getTable() with the object key, which is
            // the call that accepts the default-value flag.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.emailColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Outside construction the row is written immediately, which needs an active write
        // transaction on this realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.emailColKey, value);
        }
    }

    /**
     * Nullable STRING read of firstName; the JSON importers, copy and update all move this value
     * with the getter and setter pair here.
     */
    public String realmGet$firstName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.firstNameColKey);
    }

    /**
     * Writes firstName under the same construction and default-value rules as realmSet$email; null
     * clears the cell rather than storing an empty string.
     */
    public void realmSet$firstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.firstNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.firstNameColKey, value);
        }
    }

    /**
     * Reads lastName from its nullable STRING column; null is returned as is, never replaced by an
     * empty value.
     */
    public String realmGet$lastName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastNameColKey);
    }

    /**
     * Writes lastName; during construction the write is dropped when acceptDefaultValue is false,
     * otherwise it is flagged as a default value.
     */
    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.lastNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lastNameColKey, value);
        }
    }

    /**
     * Reads username; nothing in this class enforces uniqueness, because only id is declared as
     * the primary key in the expected schema.
     */
    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.usernameColKey);
    }

    /**
     * Writes username with the two-phase rule; a duplicate username is accepted, since only the id
     * column is a primary key in the expected schema.
     */
    public void realmSet$username(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usernameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.usernameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usernameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.usernameColKey, value);
        }
    }

    /**
     * Reads phoneNumber as stored text; the schema declares it STRING, so any formatting survives
     * unchanged.
     */
    public String realmGet$phoneNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.phoneNumberColKey);
    }

    /**
     * Writes phoneNumber as text with the same null handling as the other string setters: null
     * clears the nullable cell.
     */
    public void realmSet$phoneNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.phoneNumberColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneNumberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.phoneNumberColKey, value);
        }
    }

    /**
     * Reads businessName from its nullable STRING column.
     */
    public String realmGet$businessName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.businessNameColKey);
    }

    /**
     * Writes businessName; after construction the write goes straight to the row, so it needs an
     * active write transaction on this realm.
     */
    public void realmSet$businessName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.businessNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.businessNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.businessNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.businessNameColKey, value);
        }
    }

    /**
     * Reads the first address line; both address lines are separate nullable STRING columns.
     */
    public String realmGet$addressLine1() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressLine1ColKey);
    }

    /**
     * Writes addressLine1 through the construction-aware path shared by all string setters.
     */
    public void realmSet$addressLine1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressLine1ColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.addressLine1ColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressLine1ColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.addressLine1ColKey, value);
        }
    }

    /**
     * Reads the second address line, null when no value was ever stored or it was cleared.
     */
    public String realmGet$addressLine2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressLine2ColKey);
    }

    /**
     * Writes addressLine2; insert leaves the cell untouched for a null source value while
     * insertOrUpdate explicitly sets it to null, so the bulk helpers differ here.
     */
    public void realmSet$addressLine2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressLine2ColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.addressLine2ColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressLine2ColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.addressLine2ColKey, value);
        }
    }

    /**
     * Reads the state column, a plain nullable STRING with no link to any other table.
     */
    public String realmGet$state() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stateColKey);
    }

    /**
     * Writes state with the two-phase rule; the construction branch is skipped entirely when
     * acceptDefaultValue is false.
     */
    public void realmSet$state(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.stateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stateColKey, value);
        }
    }

    /**
     * Reads the city column as stored text.
     */
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityColKey);
    }

    /**
     * Writes city; a JSON import with "city": null reaches this setter with null and clears the
     * cell, while an absent key never calls it.
     */
    public void realmSet$city(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.cityColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cityColKey, value);
        }
    }

    /**
     * Reads postalCode as text, so leading zeros survive because the column is STRING rather than
     * INTEGER.
     */
    public String realmGet$postalCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.postalCodeColKey);
    }

    /**
     * Writes postalCode text unchanged; no normalisation happens here or in the JSON import paths.
     */
    public void realmSet$postalCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.postalCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.postalCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.postalCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.postalCodeColKey, value);
        }
    }

    /**
     * Reads the country column.
     */
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.countryColKey);
    }

    /**
     * Writes country with the shared nullable-string rules.
     */
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Reads taxNumber as text from its nullable column.
     */
    public String realmGet$taxNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.taxNumberColKey);
    }

    /**
     * Writes taxNumber; like the other value setters it never checks excludeFields, which only the
     * four link setters consult.
     */
    public void realmSet$taxNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taxNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.taxNumberColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taxNumberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.taxNumberColKey, value);
        }
    }

    /**
     * Reads the subscription expiry value as text; the column type is STRING, so callers parse any
     * date themselves.
     */
    public String realmGet$subExpiryDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subExpiryDateColKey);
    }

    /**
     * Writes subExpiryDate as text; no date validation is done before storing.
     */
    public void realmSet$subExpiryDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subExpiryDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subExpiryDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subExpiryDateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subExpiryDateColKey, value);
        }
    }

    /**
     * Reads subPlan, a nullable STRING kept on User itself, separate from the linked Subscription
     * object.
     */
    public String realmGet$subPlan() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subPlanColKey);
    }

    /**
     * Writes subPlan; this value lives in the User row and is independent of whatever the
     * subscription link points to.
     */
    public void realmSet$subPlan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subPlanColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subPlanColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subPlanColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subPlanColKey, value);
        }
    }

    /**
     * Reads subLastVerifiedAt as stored text.
     */
    public String realmGet$subLastVerifiedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subLastVerifiedAtColKey);
    }

    /**
     * Writes subLastVerifiedAt with the two-phase rule for nullable strings.
     */
    public void realmSet$subLastVerifiedAt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subLastVerifiedAtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subLastVerifiedAtColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subLastVerifiedAtColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subLastVerifiedAtColKey, value);
        }
    }

    /**
     * The isNull check comes first so an unset flag is returned as null instead of a primitive
     * default; only a non-null cell is read with getBoolean.
     */
    public Boolean realmGet$isFarmer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isFarmerColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isFarmerColKey);
    }

    /**
     * Writes a nullable Boolean: null becomes a null cell, otherwise the value is unboxed for
     * setBoolean. The construction and default-value rules match the string setters.
     */
    public void realmSet$isFarmer(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isFarmerColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isFarmerColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isFarmerColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isFarmerColKey, value);
        }
    }

    /**
     * Three-state read of isContractor: true, false, or null when the cell is null.
     */
    public Boolean realmGet$isContractor() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isContractorColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isContractorColKey);
    }

    /**
     * Writes isContractor; the JSON import passes null for an explicit JSON null, so a stored flag
     * can be cleared rather than forced to false.
     */
    public void realmSet$isContractor(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isContractorColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isContractorColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isContractorColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isContractorColKey, value);
        }
    }

    /**
     * Three-state read of isEmployee, with null kept distinct from false.
     */
    public Boolean realmGet$isEmployee() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isEmployeeColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isEmployeeColKey);
    }

    /**
     * Writes isEmployee under the same rules as realmSet$isFarmer.
     */
    public void realmSet$isEmployee(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isEmployeeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isEmployeeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isEmployeeColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isEmployeeColKey, value);
        }
    }

    /**
     * A null link returns null; otherwise the realm builds a Subscription proxy for the linked
     * object key, with default values disabled and no excluded fields, so each call yields a fresh
     * proxy for the same row that equals the previous one.
     */
    public Subscription realmGet$subscription() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.subscriptionColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Subscription.class, proxyState.getRow$realm().getLink(columnInfo.subscriptionColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction it honours acceptDefaultValue and excludeFields, copies an
     * unmanaged value into the realm with copyToRealmOrUpdate, validates it and stores the link as
     * a default. After construction it does not copy: the value must already be an object
     * checkValidObject accepts, and a null value clears the link.
     */
    public void realmSet$subscription(Subscription value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSONObject import lists subscription here when the JSON carries that key, so a
            // Subscription assigned during construction does not create or link a row before the
            // JSON value is applied.
            if (proxyState.getExcludeFields$realm().contains("subscription")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // The cast requires the owning realm to be a Realm instance, since
                // copyToRealmOrUpdate is called on that type.
                Realm realm$realm = (Realm) proxyState.getRealm$realm();
                // Upsert by the linked object's own key; the local now refers to the managed copy,
                // whose object key is what gets stored in the link.
                value = realm$realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.subscriptionColKey);
            } else {
                proxyState.checkValidObject(value);
                // Stores the linked row's object key with the default-value flag set, mirroring
                // the construction path of the value setters.
                row.getTable().setLink(columnInfo.subscriptionColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.subscriptionColKey);
        } else {
            // checkValidObject runs before the link is written; the value then has to carry a
            // proxyState whose row supplies the object key.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.subscriptionColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads the settings link: null when the link is empty, otherwise a new Settings proxy built
     * for the linked key.
     */
    public Settings realmGet$settings() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.settingsColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Settings.class, proxyState.getRow$realm().getLink(columnInfo.settingsColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setting rules as realmSet$subscription, applied to the settings column and checked
     * against the settings entry of excludeFields.
     */
    public void realmSet$settings(Settings value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("settings")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm$realm = (Realm) proxyState.getRealm$realm();
                value = realm$realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.settingsColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.settingsColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.settingsColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.settingsColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Three-state read of isTeamAdmin.
     */
    public Boolean realmGet$isTeamAdmin() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTeamAdminColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isTeamAdminColKey);
    }

    /**
     * Writes isTeamAdmin; null clears the cell in both the construction and the normal path.
     */
    public void realmSet$isTeamAdmin(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTeamAdminColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isTeamAdminColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTeamAdminColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isTeamAdminColKey, value);
        }
    }

    /**
     * Reads lastSuccessfulSync as text; the schema stores it as STRING, not as a date type.
     */
    public String realmGet$lastSuccessfulSync() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastSuccessfulSyncColKey);
    }

    /**
     * Writes lastSuccessfulSync text with the shared nullable-string rules.
     */
    public void realmSet$lastSuccessfulSync(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastSuccessfulSyncColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.lastSuccessfulSyncColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastSuccessfulSyncColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lastSuccessfulSyncColKey, value);
        }
    }

    /**
     * Reads the defaultVehicle link as a Machine proxy, or null when unset; defaultImplement reads
     * the same Machine table through its own column.
     */
    public Machine realmGet$defaultVehicle() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.defaultVehicleColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Machine.class, proxyState.getRow$realm().getLink(columnInfo.defaultVehicleColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same link rules as realmSet$subscription, with Machine as the target type. Assigning one
     * Machine to both defaultVehicle and defaultImplement stores its object key in two columns and
     * never duplicates the row.
     */
    public void realmSet$defaultVehicle(Machine value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("defaultVehicle")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm$realm = (Realm) proxyState.getRealm$realm();
                value = realm$realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.defaultVehicleColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.defaultVehicleColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.defaultVehicleColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.defaultVehicleColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads the defaultImplement link; the Machine returned may be the same row as defaultVehicle.
     */
    public Machine realmGet$defaultImplement() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.defaultImplementColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Machine.class, proxyState.getRow$realm().getLink(columnInfo.defaultImplementColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for defaultImplement; an unmanaged Machine passed during construction is
     * upserted by copyToRealmOrUpdate before linking, while after construction it must already be
     * managed.
     */
    public void realmSet$defaultImplement(Machine value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("defaultImplement")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm$realm = (Realm) proxyState.getRealm$realm();
                value = realm$realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.defaultImplementColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.defaultImplementColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.defaultImplementColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.defaultImplementColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Three-state read of useTimesheets.
     */
    public Boolean realmGet$useTimesheets() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.useTimesheetsColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.useTimesheetsColKey);
    }

    /**
     * Writes useTimesheets with the same rules as the other Boolean setters.
     */
    public void realmSet$useTimesheets(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.useTimesheetsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.useTimesheetsColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.useTimesheetsColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.useTimesheetsColKey, value);
        }
    }

    /**
     * Reads defaultStartTime as stored text.
     */
    public String realmGet$defaultStartTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultStartTimeColKey);
    }

    /**
     * Writes defaultStartTime; the value is kept verbatim as STRING, so its format is up to the
     * caller.
     */
    public void realmSet$defaultStartTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultStartTimeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.defaultStartTimeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultStartTimeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defaultStartTimeColKey, value);
        }
    }

    /**
     * Reads defaultEndTime as stored text.
     */
    public String realmGet$defaultEndTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultEndTimeColKey);
    }

    /**
     * Writes defaultEndTime; no relation to defaultStartTime is checked here.
     */
    public void realmSet$defaultEndTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultEndTimeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.defaultEndTimeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultEndTimeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defaultEndTimeColKey, value);
        }
    }

    /**
     * Three-state read of isEmployeeRestricted.
     */
    public Boolean realmGet$isEmployeeRestricted() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isEmployeeRestrictedColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isEmployeeRestrictedColKey);
    }

    /**
     * Writes isEmployeeRestricted; in insertOrUpdate a null source value sets this cell to null
     * rather than skipping it.
     */
    public void realmSet$isEmployeeRestricted(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isEmployeeRestrictedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isEmployeeRestrictedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isEmployeeRestrictedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isEmployeeRestrictedColKey, value);
        }
    }

    /**
     * Reads defaultBreakTime as stored text.
     */
    public String realmGet$defaultBreakTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.defaultBreakTimeColKey);
    }

    /**
     * Writes defaultBreakTime with the shared nullable-string rules.
     */
    public void realmSet$defaultBreakTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultBreakTimeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.defaultBreakTimeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultBreakTimeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defaultBreakTimeColKey, value);
        }
    }

    /**
     * Reads businessLogo, a nullable STRING column; whatever text was stored is returned
     * unchanged.
     */
    public String realmGet$businessLogo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.businessLogoColKey);
    }

    /**
     * Writes the businessLogo text.
     */
    public void realmSet$businessLogo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.businessLogoColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.businessLogoColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.businessLogoColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.businessLogoColKey, value);
        }
    }

    /**
     * Reads the avatar text column.
     */
    public String realmGet$avatar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.avatarColKey);
    }

    /**
     * Writes avatar; insert leaves the cell untouched for null while insertOrUpdate sets it to
     * null.
     */
    public void realmSet$avatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.avatarColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.avatarColKey, value);
        }
    }

    /**
     * Reads coverImage, the last of the 34 properties in every ordered list in this class.
     */
    public String realmGet$coverImage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.coverImageColKey);
    }

    /**
     * Writes coverImage with the shared two-phase rule.
     */
    public void realmSet$coverImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coverImageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.coverImageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coverImageColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.coverImageColKey, value);
        }
    }

    /**
     * Describes the table this class expects: the builder is sized for 34 persisted and 0 computed
     * properties, each value property is added with its type and flags for primary key, indexed
     * and required, and each link property names its target class. Only id is marked as primary
     * key and none is required, so every other column, and id itself, accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 34 must equal the number of add calls below, which is also the capacity used
        // by UserColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "User", false, 34, 0);
        // The id property is the INTEGER primary key and is not marked required, which is why
        // every lookup here has a findFirstNull branch for a null id.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "firstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lastName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "phoneNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "businessName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "addressLine1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "addressLine2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "state", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "postalCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "taxNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subExpiryDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subPlan", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subLastVerifiedAt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isFarmer", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "isContractor", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "isEmployee", RealmFieldType.BOOLEAN, false, false, false);
        // Link properties carry no nullability flags; an OBJECT link to the named class can always
        // be empty.
        builder.addPersistedLinkProperty("", "subscription", RealmFieldType.OBJECT, "Subscription");
        builder.addPersistedLinkProperty("", "settings", RealmFieldType.OBJECT, "Settings");
        builder.addPersistedProperty("", "isTeamAdmin", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "lastSuccessfulSync", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "defaultVehicle", RealmFieldType.OBJECT, "Machine");
        builder.addPersistedLinkProperty("", "defaultImplement", RealmFieldType.OBJECT, "Machine");
        builder.addPersistedProperty("", "useTimesheets", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "defaultStartTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "defaultEndTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isEmployeeRestricted", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "defaultBreakTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "businessLogo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "coverImage", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema description built once at class initialization.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Factory for the column-key cache; the given schema must contain the User object schema
     * resolved in the UserColumnInfo constructor.
     */
    public static UserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserColumnInfo(schemaInfo);
    }

    /**
     * Internal class name, the same string used for the schema lookup and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "User";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "User";
    }

    /**
     * Imports one JSONObject. With update true it first looks for a row with the same id and wraps
     * it without default values; otherwise, or when none matches, it creates a new object with the
     * JSON id. Afterwards only keys present in the JSON are written, so absent keys keep their
     * current or default value and explicit nulls clear the field.
     */
    @SuppressWarnings("cast")
    public static User createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 4 matches the four link fields that can be added to this exclusion list.
        final List<String> excludeFields = new ArrayList<String>(4);
        com_quatezo_quatezo_models_UserRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(User.class);
            UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so JSON without any id searches
            // for a row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // A match is wrapped in a proxy inside try/finally, so the thread-local context is
            // cleared even if construction throws.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false flag blocks default-value writes during construction, so the
                    // existing row's fields stay intact until the JSON values below are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(User.class), false, Collections.<String> emptyList());
                    obj = new com_quatezo_quatezo_models_UserRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the new object must take its key from
        // the JSON.
        if (obj == null) {
            // Each link present in the JSON is excluded from construction-time defaults, because
            // the link section below sets it from the JSON instead.
            if (json.has("subscription")) {
                excludeFields.add("subscription");
            }
            if (json.has("settings")) {
                excludeFields.add("settings");
            }
            if (json.has("defaultVehicle")) {
                excludeFields.add("defaultVehicle");
            }
            if (json.has("defaultImplement")) {
                excludeFields.add("defaultImplement");
            }
            // Unlike the lookup above, creation requires the id key itself; an explicit JSON null
            // creates a row with a null id, and a missing key throws.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The true flag lets construction-time assignments write default values for
                    // fields the JSON may not mention.
                    obj = (com_quatezo_quatezo_models_UserRealmProxy) realm.createObjectInternal(User.class, null, true, excludeFields);
                } else {
                    obj = (com_quatezo_quatezo_models_UserRealmProxy) realm.createObjectInternal(User.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on obj is fully constructed, so every setter takes its normal path, writing
        // immediately inside the caller's transaction.
        final com_quatezo_quatezo_models_UserRealmProxyInterface objProxy = (com_quatezo_quatezo_models_UserRealmProxyInterface) obj;
        // Pattern for every value field below: a missing key is left untouched, a JSON null clears
        // the field, and any other value is read as the column's type. For example,
        // {"id":7,"email":null} on an existing user 7 clears email and keeps firstName as stored.
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                objProxy.realmSet$firstName(null);
            } else {
                objProxy.realmSet$firstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                objProxy.realmSet$lastName(null);
            } else {
                objProxy.realmSet$lastName((String) json.getString("lastName"));
            }
        }
        if (json.has("username")) {
            if (json.isNull("username")) {
                objProxy.realmSet$username(null);
            } else {
                objProxy.realmSet$username((String) json.getString("username"));
            }
        }
        if (json.has("phoneNumber")) {
            if (json.isNull("phoneNumber")) {
                objProxy.realmSet$phoneNumber(null);
            } else {
                objProxy.realmSet$phoneNumber((String) json.getString("phoneNumber"));
            }
        }
        if (json.has("businessName")) {
            if (json.isNull("businessName")) {
                objProxy.realmSet$businessName(null);
            } else {
                objProxy.realmSet$businessName((String) json.getString("businessName"));
            }
        }
        if (json.has("addressLine1")) {
            if (json.isNull("addressLine1")) {
                objProxy.realmSet$addressLine1(null);
            } else {
                objProxy.realmSet$addressLine1((String) json.getString("addressLine1"));
            }
        }
        if (json.has("addressLine2")) {
            if (json.isNull("addressLine2")) {
                objProxy.realmSet$addressLine2(null);
            } else {
                objProxy.realmSet$addressLine2((String) json.getString("addressLine2"));
            }
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                objProxy.realmSet$state(null);
            } else {
                objProxy.realmSet$state((String) json.getString("state"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                objProxy.realmSet$city(null);
            } else {
                objProxy.realmSet$city((String) json.getString("city"));
            }
        }
        if (json.has("postalCode")) {
            if (json.isNull("postalCode")) {
                objProxy.realmSet$postalCode(null);
            } else {
                objProxy.realmSet$postalCode((String) json.getString("postalCode"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                objProxy.realmSet$country(null);
            } else {
                objProxy.realmSet$country((String) json.getString("country"));
            }
        }
        if (json.has("taxNumber")) {
            if (json.isNull("taxNumber")) {
                objProxy.realmSet$taxNumber(null);
            } else {
                objProxy.realmSet$taxNumber((String) json.getString("taxNumber"));
            }
        }
        if (json.has("subExpiryDate")) {
            if (json.isNull("subExpiryDate")) {
                objProxy.realmSet$subExpiryDate(null);
            } else {
                objProxy.realmSet$subExpiryDate((String) json.getString("subExpiryDate"));
            }
        }
        if (json.has("subPlan")) {
            if (json.isNull("subPlan")) {
                objProxy.realmSet$subPlan(null);
            } else {
                objProxy.realmSet$subPlan((String) json.getString("subPlan"));
            }
        }
        if (json.has("subLastVerifiedAt")) {
            if (json.isNull("subLastVerifiedAt")) {
                objProxy.realmSet$subLastVerifiedAt(null);
            } else {
                objProxy.realmSet$subLastVerifiedAt((String) json.getString("subLastVerifiedAt"));
            }
        }
        // Boolean fields use getBoolean, which accepts JSON booleans and the strings
        // "true"/"false"; any other value throws JSONException and stops the import.
        if (json.has("isFarmer")) {
            if (json.isNull("isFarmer")) {
                objProxy.realmSet$isFarmer(null);
            } else {
                objProxy.realmSet$isFarmer((boolean) json.getBoolean("isFarmer"));
            }
        }
        if (json.has("isContractor")) {
            if (json.isNull("isContractor")) {
                objProxy.realmSet$isContractor(null);
            } else {
                objProxy.realmSet$isContractor((boolean) json.getBoolean("isContractor"));
            }
        }
        if (json.has("isEmployee")) {
            if (json.isNull("isEmployee")) {
                objProxy.realmSet$isEmployee(null);
            } else {
                objProxy.realmSet$isEmployee((boolean) json.getBoolean("isEmployee"));
            }
        }
        // A nested subscription object is imported first by the Subscription proxy with the same
        // update flag, and its managed result is then linked; an explicit JSON null clears the
        // link.
        if (json.has("subscription")) {
            if (json.isNull("subscription")) {
                objProxy.realmSet$subscription(null);
            } else {
                // The nested result is already managed, which the post-construction link setter
                // relies on, since that path performs no copy of its own.
                Subscription subscriptionObj = com_quatezo_quatezo_models_SubscriptionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("subscription"), update);
                objProxy.realmSet$subscription(subscriptionObj);
            }
        }
        if (json.has("settings")) {
            if (json.isNull("settings")) {
                objProxy.realmSet$settings(null);
            } else {
                Settings settingsObj = com_quatezo_quatezo_models_SettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("settings"), update);
                objProxy.realmSet$settings(settingsObj);
            }
        }
        if (json.has("isTeamAdmin")) {
            if (json.isNull("isTeamAdmin")) {
                objProxy.realmSet$isTeamAdmin(null);
            } else {
                objProxy.realmSet$isTeamAdmin((boolean) json.getBoolean("isTeamAdmin"));
            }
        }
        if (json.has("lastSuccessfulSync")) {
            if (json.isNull("lastSuccessfulSync")) {
                objProxy.realmSet$lastSuccessfulSync(null);
            } else {
                objProxy.realmSet$lastSuccessfulSync((String) json.getString("lastSuccessfulSync"));
            }
        }
        // defaultVehicle and defaultImplement are imported independently, so the same nested
        // Machine JSON under both keys is processed twice and resolves to one row only when the
        // Machine import matches it by key.
        if (json.has("defaultVehicle")) {
            if (json.isNull("defaultVehicle")) {
                objProxy.realmSet$defaultVehicle(null);
            } else {
                Machine defaultVehicleObj = com_quatezo_quatezo_models_MachineRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("defaultVehicle"), update);
                objProxy.realmSet$defaultVehicle(defaultVehicleObj);
            }
        }
        if (json.has("defaultImplement")) {
            if (json.isNull("defaultImplement")) {
                objProxy.realmSet$defaultImplement(null);
            } else {
                Machine defaultImplementObj = com_quatezo_quatezo_models_MachineRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("defaultImplement"), update);
                objProxy.realmSet$defaultImplement(defaultImplementObj);
            }
        }
        if (json.has("useTimesheets")) {
            if (json.isNull("useTimesheets")) {
                objProxy.realmSet$useTimesheets(null);
            } else {
                objProxy.realmSet$useTimesheets((boolean) json.getBoolean("useTimesheets"));
            }
        }
        if (json.has("defaultStartTime")) {
            if (json.isNull("defaultStartTime")) {
                objProxy.realmSet$defaultStartTime(null);
            } else {
                objProxy.realmSet$defaultStartTime((String) json.getString("defaultStartTime"));
            }
        }
        if (json.has("defaultEndTime")) {
            if (json.isNull("defaultEndTime")) {
                objProxy.realmSet$defaultEndTime(null);
            } else {
                objProxy.realmSet$defaultEndTime((String) json.getString("defaultEndTime"));
            }
        }
        if (json.has("isEmployeeRestricted")) {
            if (json.isNull("isEmployeeRestricted")) {
                objProxy.realmSet$isEmployeeRestricted(null);
            } else {
                objProxy.realmSet$isEmployeeRestricted((boolean) json.getBoolean("isEmployeeRestricted"));
            }
        }
        if (json.has("defaultBreakTime")) {
            if (json.isNull("defaultBreakTime")) {
                objProxy.realmSet$defaultBreakTime(null);
            } else {
                objProxy.realmSet$defaultBreakTime((String) json.getString("defaultBreakTime"));
            }
        }
        if (json.has("businessLogo")) {
            if (json.isNull("businessLogo")) {
                objProxy.realmSet$businessLogo(null);
            } else {
                objProxy.realmSet$businessLogo((String) json.getString("businessLogo"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                objProxy.realmSet$avatar(null);
            } else {
                objProxy.realmSet$avatar((String) json.getString("avatar"));
            }
        }
        if (json.has("coverImage")) {
            if (json.isNull("coverImage")) {
                objProxy.realmSet$coverImage(null);
            } else {
                objProxy.realmSet$coverImage((String) json.getString("coverImage"));
            }
        }
        // The returned object is the managed proxy, whether it was found by id or newly created.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged User, then persists it with copyToRealmOrUpdate,
     * so this path always inserts or updates by id and has no update flag. Nested link objects are
     * parsed by the linked classes' own stream readers as they are met, and unknown keys are
     * skipped.
     */
    @SuppressWarnings("cast")
    public static User createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are collected on an unmanaged object, so the setters below are the plain model's
        // and touch no row until the final copy.
        final User obj = new User();
        com_quatezo_quatezo_models_UserRealmProxyInterface objProxy = (com_quatezo_quatezo_models_UserRealmProxyInterface) obj;
        boolean hasId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched exactly and case-sensitively; a repeated key is read again and the
            // later value wins.
            if (name.equals("id")) {
                // A JSON null must still be consumed with skipValue, otherwise the reader would
                // stay on the null token and the next nextName call would fail.
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt accepts a JSON number or numeric string that fits an int; anything
                    // else throws and aborts the import before anything is written to the realm.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set for an explicit null too, so {"id":null} passes the check below and upserts
                // the row whose id is null.
                hasId = true;
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$firstName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$firstName(null);
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastName(null);
                }
            } else if (name.equals("username")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$username((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$username(null);
                }
            } else if (name.equals("phoneNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$phoneNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$phoneNumber(null);
                }
            } else if (name.equals("businessName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$businessName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$businessName(null);
                }
            } else if (name.equals("addressLine1")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$addressLine1((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$addressLine1(null);
                }
            } else if (name.equals("addressLine2")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$addressLine2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$addressLine2(null);
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$state((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$state(null);
                }
            } else if (name.equals("city")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$city((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$city(null);
                }
            } else if (name.equals("postalCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$postalCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$postalCode(null);
                }
            } else if (name.equals("country")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$country((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$country(null);
                }
            } else if (name.equals("taxNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$taxNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$taxNumber(null);
                }
            } else if (name.equals("subExpiryDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subExpiryDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subExpiryDate(null);
                }
            } else if (name.equals("subPlan")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subPlan((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subPlan(null);
                }
            } else if (name.equals("subLastVerifiedAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subLastVerifiedAt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subLastVerifiedAt(null);
                }
            } else if (name.equals("isFarmer")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isFarmer((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isFarmer(null);
                }
            } else if (name.equals("isContractor")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isContractor((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isContractor(null);
                }
            } else if (name.equals("isEmployee")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isEmployee((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isEmployee(null);
                }
            } else if (name.equals("subscription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subscription(null);
                } else {
                    // For a non-null value the nested reader consumes the entire sub-object,
                    // leaving this reader on the next key; its result is assigned to the unmanaged
                    // User and persisted with it by the final copy.
                    Subscription subscriptionObj = com_quatezo_quatezo_models_SubscriptionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$subscription(subscriptionObj);
                }
            } else if (name.equals("settings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$settings(null);
                } else {
                    Settings settingsObj = com_quatezo_quatezo_models_SettingsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$settings(settingsObj);
                }
            } else if (name.equals("isTeamAdmin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isTeamAdmin((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isTeamAdmin(null);
                }
            } else if (name.equals("lastSuccessfulSync")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastSuccessfulSync((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastSuccessfulSync(null);
                }
            } else if (name.equals("defaultVehicle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$defaultVehicle(null);
                } else {
                    Machine defaultVehicleObj = com_quatezo_quatezo_models_MachineRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$defaultVehicle(defaultVehicleObj);
                }
            } else if (name.equals("defaultImplement")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$defaultImplement(null);
                } else {
                    Machine defaultImplementObj = com_quatezo_quatezo_models_MachineRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$defaultImplement(defaultImplementObj);
                }
            } else if (name.equals("useTimesheets")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$useTimesheets((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$useTimesheets(null);
                }
            } else if (name.equals("defaultStartTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultStartTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$defaultStartTime(null);
                }
            } else if (name.equals("defaultEndTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultEndTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$defaultEndTime(null);
                }
            } else if (name.equals("isEmployeeRestricted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isEmployeeRestricted((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isEmployeeRestricted(null);
                }
            } else if (name.equals("defaultBreakTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultBreakTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$defaultBreakTime(null);
                }
            } else if (name.equals("businessLogo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$businessLogo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$businessLogo(null);
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$avatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$avatar(null);
                }
            } else if (name.equals("coverImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coverImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$coverImage(null);
                }
            } else {
                // Unrecognised keys are skipped whole, including nested objects or arrays, so
                // extra server fields do not break the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after the whole object is read, so a stream without id throws
        // after consuming the object.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Persists the collected object and its nested links, returning the managed copy rather
        // than the parsed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread-local context, constructing, and
     * clearing it. Default values are refused, so the row's stored data is what the proxy exposes;
     * copy uses this right after creating the row.
     */
    static com_quatezo_quatezo_models_UserRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(User.class), false, Collections.<String>emptyList());
        com_quatezo_quatezo_models_UserRealmProxy obj = new com_quatezo_quatezo_models_UserRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed User for object. A live proxy already in this realm is returned as is; one
     * from another thread throws. Otherwise the cache is consulted, and with update true an
     * existing row with the same id is wrapped and overwritten through update; in every other case
     * copy creates a new row.
     */
    public static User copyOrUpdate(Realm realm, UserColumnInfo columnInfo, User object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and unmanaged ones skip this block, so they are always copied even when
        // they come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Objects owned by a realm instance on another thread are rejected before any read of
            // their fields.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same realm file on the same thread: the object is already stored here, so nothing is
            // copied and update is not applied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for the whole operation, so an
        // object reached twice through links is copied once and cycles end.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        } else {
            User realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(User.class);
                long pkColumnKey = columnInfo.idColKey;
                long rowIndex = Table.NO_MATCH;
                // A null id is looked up with findFirstNull, matching how the nullable primary key
                // is stored.
                Number value = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstLong(pkColumnKey, value.longValue());
                }
                // No existing row: fall back to copy, which creates a new row, even though update
                // was requested.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new com_quatezo_quatezo_models_UserRealmProxy();
                        // The found proxy is cached before update runs, so a link cycle leading
                        // back to this source resolves to the proxy instead of recursing.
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
     * Creates a new row from an unmanaged User. All value fields, including the id, go into one
     * OsObjectBuilder so the row is created with its key and values in a single step; links are
     * set afterwards, each resolved through the cache or by copying the linked object with the
     * same update flag.
     */
    public static User copy(Realm realm, UserColumnInfo columnInfo, User newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }
        com_quatezo_quatezo_models_UserRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_UserRealmProxyInterface) newObject;
        Table table = realm.getTable(User.class);
        // The import flags travel with the builder and on to every linked copy below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is added like any other value; the builder uses it as the new row's primary key,
        // so a row with that id must not exist already.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.emailColKey, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.firstNameColKey, realmObjectSource.realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, realmObjectSource.realmGet$lastName());
        builder.addString(columnInfo.usernameColKey, realmObjectSource.realmGet$username());
        builder.addString(columnInfo.phoneNumberColKey, realmObjectSource.realmGet$phoneNumber());
        builder.addString(columnInfo.businessNameColKey, realmObjectSource.realmGet$businessName());
        builder.addString(columnInfo.addressLine1ColKey, realmObjectSource.realmGet$addressLine1());
        builder.addString(columnInfo.addressLine2ColKey, realmObjectSource.realmGet$addressLine2());
        builder.addString(columnInfo.stateColKey, realmObjectSource.realmGet$state());
        builder.addString(columnInfo.cityColKey, realmObjectSource.realmGet$city());
        builder.addString(columnInfo.postalCodeColKey, realmObjectSource.realmGet$postalCode());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addString(columnInfo.taxNumberColKey, realmObjectSource.realmGet$taxNumber());
        builder.addString(columnInfo.subExpiryDateColKey, realmObjectSource.realmGet$subExpiryDate());
        builder.addString(columnInfo.subPlanColKey, realmObjectSource.realmGet$subPlan());
        builder.addString(columnInfo.subLastVerifiedAtColKey, realmObjectSource.realmGet$subLastVerifiedAt());
        builder.addBoolean(columnInfo.isFarmerColKey, realmObjectSource.realmGet$isFarmer());
        builder.addBoolean(columnInfo.isContractorColKey, realmObjectSource.realmGet$isContractor());
        builder.addBoolean(columnInfo.isEmployeeColKey, realmObjectSource.realmGet$isEmployee());
        // Link fields are left out of the builder; they are set on the new proxy once it exists.
        builder.addBoolean(columnInfo.isTeamAdminColKey, realmObjectSource.realmGet$isTeamAdmin());
        builder.addString(columnInfo.lastSuccessfulSyncColKey, realmObjectSource.realmGet$lastSuccessfulSync());
        builder.addBoolean(columnInfo.useTimesheetsColKey, realmObjectSource.realmGet$useTimesheets());
        builder.addString(columnInfo.defaultStartTimeColKey, realmObjectSource.realmGet$defaultStartTime());
        builder.addString(columnInfo.defaultEndTimeColKey, realmObjectSource.realmGet$defaultEndTime());
        builder.addBoolean(columnInfo.isEmployeeRestrictedColKey, realmObjectSource.realmGet$isEmployeeRestricted());
        builder.addString(columnInfo.defaultBreakTimeColKey, realmObjectSource.realmGet$defaultBreakTime());
        builder.addString(columnInfo.businessLogoColKey, realmObjectSource.realmGet$businessLogo());
        builder.addString(columnInfo.avatarColKey, realmObjectSource.realmGet$avatar());
        builder.addString(columnInfo.coverImageColKey, realmObjectSource.realmGet$coverImage());

        // The new proxy is constructed with default values refused, so its stored fields are
        // exactly the builder's values.
        com_quatezo_quatezo_models_UserRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before links are resolved, so a linked object that points back to this User finds
        // the new copy instead of triggering another copy.
        cache.put(newObject, realmObjectCopy);

        // Null links are cleared explicitly; a non-null link reuses a managed copy already in the
        // cache or is copied through the linked proxy's copyOrUpdate.
        Subscription subscriptionObj = realmObjectSource.realmGet$subscription();
        if (subscriptionObj == null) {
            // The setter runs after construction, so it validates the realm and writes the link
            // directly.
            realmObjectCopy.realmSet$subscription(null);
        } else {
            Subscription cachesubscription = (Subscription) cache.get(subscriptionObj);
            if (cachesubscription != null) {
                realmObjectCopy.realmSet$subscription(cachesubscription);
            } else {
                realmObjectCopy.realmSet$subscription(com_quatezo_quatezo_models_SubscriptionRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_SubscriptionRealmProxy.SubscriptionColumnInfo) realm.getSchema().getColumnInfo(Subscription.class), subscriptionObj, update, cache, flags));
            }
        }

        Settings settingsObj = realmObjectSource.realmGet$settings();
        if (settingsObj == null) {
            realmObjectCopy.realmSet$settings(null);
        } else {
            Settings cachesettings = (Settings) cache.get(settingsObj);
            if (cachesettings != null) {
                realmObjectCopy.realmSet$settings(cachesettings);
            } else {
                realmObjectCopy.realmSet$settings(com_quatezo_quatezo_models_SettingsRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_SettingsRealmProxy.SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class), settingsObj, update, cache, flags));
            }
        }

        Machine defaultVehicleObj = realmObjectSource.realmGet$defaultVehicle();
        if (defaultVehicleObj == null) {
            realmObjectCopy.realmSet$defaultVehicle(null);
        } else {
            Machine cachedefaultVehicle = (Machine) cache.get(defaultVehicleObj);
            if (cachedefaultVehicle != null) {
                realmObjectCopy.realmSet$defaultVehicle(cachedefaultVehicle);
            } else {
                realmObjectCopy.realmSet$defaultVehicle(com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class), defaultVehicleObj, update, cache, flags));
            }
        }

        Machine defaultImplementObj = realmObjectSource.realmGet$defaultImplement();
        if (defaultImplementObj == null) {
            realmObjectCopy.realmSet$defaultImplement(null);
        } else {
            Machine cachedefaultImplement = (Machine) cache.get(defaultImplementObj);
            if (cachedefaultImplement != null) {
                realmObjectCopy.realmSet$defaultImplement(cachedefaultImplement);
            } else {
                realmObjectCopy.realmSet$defaultImplement(com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class), defaultImplementObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object without creating proxies for the result. It returns the object key of the
     * stored row, or the existing key when object is already live in this realm. An id already
     * present throws, so this method never overwrites; null value fields are skipped, and links
     * are resolved through the cache or inserted recursively.
     */
    public static long insert(Realm realm, User object, Map<RealmModel,Long> cache) {
        // A live, non-frozen object from the same file is not written again; its current key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // The boxed id decides which lookup runs; the non-null branch unboxes it to search the
        // integer key column.
        Object primaryKeyValue = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a match means the same key would be stored twice, so
        // the duplicate-key exception is thrown and nothing is written for this object.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are processed, so a cycle back to this object reuses this key
        // instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$email = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$email();
        // Null fields are skipped rather than written, leaving the new row's cell as it was
        // created; the trailing false means the write is not a default value.
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        }
        String realmGet$firstName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        }
        String realmGet$username = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        }
        String realmGet$phoneNumber = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
        }
        String realmGet$businessName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameColKey, rowIndex, realmGet$businessName, false);
        }
        String realmGet$addressLine1 = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$addressLine1();
        if (realmGet$addressLine1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressLine1ColKey, rowIndex, realmGet$addressLine1, false);
        }
        String realmGet$addressLine2 = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$addressLine2();
        if (realmGet$addressLine2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressLine2ColKey, rowIndex, realmGet$addressLine2, false);
        }
        String realmGet$state = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
        }
        String realmGet$city = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
        }
        String realmGet$postalCode = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$postalCode();
        if (realmGet$postalCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, realmGet$postalCode, false);
        }
        String realmGet$country = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        }
        String realmGet$taxNumber = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$taxNumber();
        if (realmGet$taxNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taxNumberColKey, rowIndex, realmGet$taxNumber, false);
        }
        String realmGet$subExpiryDate = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subExpiryDate();
        if (realmGet$subExpiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExpiryDateColKey, rowIndex, realmGet$subExpiryDate, false);
        }
        String realmGet$subPlan = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subPlan();
        if (realmGet$subPlan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subPlanColKey, rowIndex, realmGet$subPlan, false);
        }
        String realmGet$subLastVerifiedAt = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subLastVerifiedAt();
        if (realmGet$subLastVerifiedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subLastVerifiedAtColKey, rowIndex, realmGet$subLastVerifiedAt, false);
        }
        Boolean realmGet$isFarmer = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isFarmer();
        if (realmGet$isFarmer != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFarmerColKey, rowIndex, realmGet$isFarmer, false);
        }
        Boolean realmGet$isContractor = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isContractor();
        if (realmGet$isContractor != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isContractorColKey, rowIndex, realmGet$isContractor, false);
        }
        Boolean realmGet$isEmployee = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isEmployee();
        if (realmGet$isEmployee != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmployeeColKey, rowIndex, realmGet$isEmployee, false);
        }

        // A linked Subscription already inserted during this call supplies its key from the cache;
        // otherwise it is inserted first, and its key is written into the link column.
        Subscription subscriptionObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subscription();
        if (subscriptionObj != null) {
            Long cachesubscription = cache.get(subscriptionObj);
            if (cachesubscription == null) {
                cachesubscription = com_quatezo_quatezo_models_SubscriptionRealmProxy.insert(realm, subscriptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.subscriptionColKey, rowIndex, cachesubscription, false);
        }

        Settings settingsObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$settings();
        if (settingsObj != null) {
            Long cachesettings = cache.get(settingsObj);
            if (cachesettings == null) {
                cachesettings = com_quatezo_quatezo_models_SettingsRealmProxy.insert(realm, settingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.settingsColKey, rowIndex, cachesettings, false);
        }
        Boolean realmGet$isTeamAdmin = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isTeamAdmin();
        if (realmGet$isTeamAdmin != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTeamAdminColKey, rowIndex, realmGet$isTeamAdmin, false);
        }
        String realmGet$lastSuccessfulSync = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$lastSuccessfulSync();
        if (realmGet$lastSuccessfulSync != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastSuccessfulSyncColKey, rowIndex, realmGet$lastSuccessfulSync, false);
        }

        Machine defaultVehicleObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultVehicle();
        if (defaultVehicleObj != null) {
            Long cachedefaultVehicle = cache.get(defaultVehicleObj);
            if (cachedefaultVehicle == null) {
                cachedefaultVehicle = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, defaultVehicleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.defaultVehicleColKey, rowIndex, cachedefaultVehicle, false);
        }

        Machine defaultImplementObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultImplement();
        if (defaultImplementObj != null) {
            Long cachedefaultImplement = cache.get(defaultImplementObj);
            if (cachedefaultImplement == null) {
                cachedefaultImplement = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, defaultImplementObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.defaultImplementColKey, rowIndex, cachedefaultImplement, false);
        }
        Boolean realmGet$useTimesheets = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$useTimesheets();
        if (realmGet$useTimesheets != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useTimesheetsColKey, rowIndex, realmGet$useTimesheets, false);
        }
        String realmGet$defaultStartTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultStartTime();
        if (realmGet$defaultStartTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultStartTimeColKey, rowIndex, realmGet$defaultStartTime, false);
        }
        String realmGet$defaultEndTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultEndTime();
        if (realmGet$defaultEndTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultEndTimeColKey, rowIndex, realmGet$defaultEndTime, false);
        }
        Boolean realmGet$isEmployeeRestricted = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isEmployeeRestricted();
        if (realmGet$isEmployeeRestricted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmployeeRestrictedColKey, rowIndex, realmGet$isEmployeeRestricted, false);
        }
        String realmGet$defaultBreakTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultBreakTime();
        if (realmGet$defaultBreakTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultBreakTimeColKey, rowIndex, realmGet$defaultBreakTime, false);
        }
        String realmGet$businessLogo = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$businessLogo();
        if (realmGet$businessLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLogoColKey, rowIndex, realmGet$businessLogo, false);
        }
        String realmGet$avatar = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
        }
        String realmGet$coverImage = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$coverImage();
        if (realmGet$coverImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverImageColKey, rowIndex, realmGet$coverImage, false);
        }
        // The returned value is the object key of the new row, the same value cached for object
        // above.
        return rowIndex;
    }

    /**
     * Inserts many User objects with one table and column-info lookup. Objects already in the
     * cache, such as the same instance listed twice, are skipped; live objects from this realm are
     * only cached; every other object follows the single-object insert rules, including the
     * duplicate-key exception for two different instances with the same id.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.idColKey;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            // A repeated instance is handled once; without this check its second pass would find
            // its own row and throw as a duplicate.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A live object from this realm contributes its existing key, so later links
                    // to it need no insert.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id());
                } else {
                    // A different instance carrying an id already stored, or one inserted earlier
                    // in this call, stops the batch here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$email = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
                }
                String realmGet$firstName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
                }
                String realmGet$lastName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
                }
                String realmGet$username = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
                }
                String realmGet$phoneNumber = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$phoneNumber();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
                }
                String realmGet$businessName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$businessName();
                if (realmGet$businessName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessNameColKey, rowIndex, realmGet$businessName, false);
                }
                String realmGet$addressLine1 = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$addressLine1();
                if (realmGet$addressLine1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressLine1ColKey, rowIndex, realmGet$addressLine1, false);
                }
                String realmGet$addressLine2 = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$addressLine2();
                if (realmGet$addressLine2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressLine2ColKey, rowIndex, realmGet$addressLine2, false);
                }
                String realmGet$state = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$state();
                if (realmGet$state != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
                }
                String realmGet$city = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
                }
                String realmGet$postalCode = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$postalCode();
                if (realmGet$postalCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, realmGet$postalCode, false);
                }
                String realmGet$country = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
                }
                String realmGet$taxNumber = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$taxNumber();
                if (realmGet$taxNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taxNumberColKey, rowIndex, realmGet$taxNumber, false);
                }
                String realmGet$subExpiryDate = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subExpiryDate();
                if (realmGet$subExpiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subExpiryDateColKey, rowIndex, realmGet$subExpiryDate, false);
                }
                String realmGet$subPlan = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subPlan();
                if (realmGet$subPlan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subPlanColKey, rowIndex, realmGet$subPlan, false);
                }
                String realmGet$subLastVerifiedAt = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subLastVerifiedAt();
                if (realmGet$subLastVerifiedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subLastVerifiedAtColKey, rowIndex, realmGet$subLastVerifiedAt, false);
                }
                Boolean realmGet$isFarmer = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isFarmer();
                if (realmGet$isFarmer != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFarmerColKey, rowIndex, realmGet$isFarmer, false);
                }
                Boolean realmGet$isContractor = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isContractor();
                if (realmGet$isContractor != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isContractorColKey, rowIndex, realmGet$isContractor, false);
                }
                Boolean realmGet$isEmployee = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isEmployee();
                if (realmGet$isEmployee != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmployeeColKey, rowIndex, realmGet$isEmployee, false);
                }

                Subscription subscriptionObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subscription();
                if (subscriptionObj != null) {
                    Long cachesubscription = cache.get(subscriptionObj);
                    if (cachesubscription == null) {
                        cachesubscription = com_quatezo_quatezo_models_SubscriptionRealmProxy.insert(realm, subscriptionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.subscriptionColKey, rowIndex, cachesubscription, false);
                }

                Settings settingsObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$settings();
                if (settingsObj != null) {
                    Long cachesettings = cache.get(settingsObj);
                    if (cachesettings == null) {
                        cachesettings = com_quatezo_quatezo_models_SettingsRealmProxy.insert(realm, settingsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.settingsColKey, rowIndex, cachesettings, false);
                }
                Boolean realmGet$isTeamAdmin = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isTeamAdmin();
                if (realmGet$isTeamAdmin != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTeamAdminColKey, rowIndex, realmGet$isTeamAdmin, false);
                }
                String realmGet$lastSuccessfulSync = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$lastSuccessfulSync();
                if (realmGet$lastSuccessfulSync != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastSuccessfulSyncColKey, rowIndex, realmGet$lastSuccessfulSync, false);
                }

                Machine defaultVehicleObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultVehicle();
                if (defaultVehicleObj != null) {
                    Long cachedefaultVehicle = cache.get(defaultVehicleObj);
                    if (cachedefaultVehicle == null) {
                        cachedefaultVehicle = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, defaultVehicleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.defaultVehicleColKey, rowIndex, cachedefaultVehicle, false);
                }

                Machine defaultImplementObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultImplement();
                if (defaultImplementObj != null) {
                    Long cachedefaultImplement = cache.get(defaultImplementObj);
                    if (cachedefaultImplement == null) {
                        cachedefaultImplement = com_quatezo_quatezo_models_MachineRealmProxy.insert(realm, defaultImplementObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.defaultImplementColKey, rowIndex, cachedefaultImplement, false);
                }
                Boolean realmGet$useTimesheets = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$useTimesheets();
                if (realmGet$useTimesheets != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.useTimesheetsColKey, rowIndex, realmGet$useTimesheets, false);
                }
                String realmGet$defaultStartTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultStartTime();
                if (realmGet$defaultStartTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultStartTimeColKey, rowIndex, realmGet$defaultStartTime, false);
                }
                String realmGet$defaultEndTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultEndTime();
                if (realmGet$defaultEndTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultEndTimeColKey, rowIndex, realmGet$defaultEndTime, false);
                }
                Boolean realmGet$isEmployeeRestricted = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isEmployeeRestricted();
                if (realmGet$isEmployeeRestricted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmployeeRestrictedColKey, rowIndex, realmGet$isEmployeeRestricted, false);
                }
                String realmGet$defaultBreakTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultBreakTime();
                if (realmGet$defaultBreakTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultBreakTimeColKey, rowIndex, realmGet$defaultBreakTime, false);
                }
                String realmGet$businessLogo = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$businessLogo();
                if (realmGet$businessLogo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessLogoColKey, rowIndex, realmGet$businessLogo, false);
                }
                String realmGet$avatar = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
                }
                String realmGet$coverImage = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$coverImage();
                if (realmGet$coverImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coverImageColKey, rowIndex, realmGet$coverImage, false);
                }
            }
        }
    }

    /**
     * Upsert of one object: the row with the same id is reused or created, then every field is
     * written, with nulls written as null cells and null links cleared. The stored row therefore
     * mirrors the object completely; for example, a stored row for id 3 with city "X" becomes city
     * null when the object for id 3 has no city.
     */
    public static long insertOrUpdate(Realm realm, User object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id());
        }
        // Unlike insert, a match is reused, so the same id can be written repeatedly without
        // error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$email = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        } else {
            // Writing null explicitly is what distinguishes this from insert: values removed on
            // the object are removed from the stored row.
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
        }
        String realmGet$firstName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
        }
        String realmGet$lastName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
        }
        String realmGet$username = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
        }
        String realmGet$phoneNumber = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, false);
        }
        String realmGet$businessName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$businessName();
        if (realmGet$businessName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessNameColKey, rowIndex, realmGet$businessName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessNameColKey, rowIndex, false);
        }
        String realmGet$addressLine1 = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$addressLine1();
        if (realmGet$addressLine1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressLine1ColKey, rowIndex, realmGet$addressLine1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressLine1ColKey, rowIndex, false);
        }
        String realmGet$addressLine2 = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$addressLine2();
        if (realmGet$addressLine2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressLine2ColKey, rowIndex, realmGet$addressLine2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressLine2ColKey, rowIndex, false);
        }
        String realmGet$state = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateColKey, rowIndex, false);
        }
        String realmGet$city = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
        }
        String realmGet$postalCode = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$postalCode();
        if (realmGet$postalCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, realmGet$postalCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, false);
        }
        String realmGet$country = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
        }
        String realmGet$taxNumber = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$taxNumber();
        if (realmGet$taxNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taxNumberColKey, rowIndex, realmGet$taxNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taxNumberColKey, rowIndex, false);
        }
        String realmGet$subExpiryDate = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subExpiryDate();
        if (realmGet$subExpiryDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExpiryDateColKey, rowIndex, realmGet$subExpiryDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subExpiryDateColKey, rowIndex, false);
        }
        String realmGet$subPlan = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subPlan();
        if (realmGet$subPlan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subPlanColKey, rowIndex, realmGet$subPlan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subPlanColKey, rowIndex, false);
        }
        String realmGet$subLastVerifiedAt = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subLastVerifiedAt();
        if (realmGet$subLastVerifiedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subLastVerifiedAtColKey, rowIndex, realmGet$subLastVerifiedAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subLastVerifiedAtColKey, rowIndex, false);
        }
        Boolean realmGet$isFarmer = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isFarmer();
        if (realmGet$isFarmer != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFarmerColKey, rowIndex, realmGet$isFarmer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isFarmerColKey, rowIndex, false);
        }
        Boolean realmGet$isContractor = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isContractor();
        if (realmGet$isContractor != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isContractorColKey, rowIndex, realmGet$isContractor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isContractorColKey, rowIndex, false);
        }
        Boolean realmGet$isEmployee = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isEmployee();
        if (realmGet$isEmployee != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmployeeColKey, rowIndex, realmGet$isEmployee, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isEmployeeColKey, rowIndex, false);
        }

        Subscription subscriptionObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subscription();
        if (subscriptionObj != null) {
            Long cachesubscription = cache.get(subscriptionObj);
            if (cachesubscription == null) {
                // Linked objects are upserted recursively with the same cache, so shared and
                // cyclic links resolve to one row each.
                cachesubscription = com_quatezo_quatezo_models_SubscriptionRealmProxy.insertOrUpdate(realm, subscriptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.subscriptionColKey, rowIndex, cachesubscription, false);
        } else {
            // An absent link on the object clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.subscriptionColKey, rowIndex);
        }

        Settings settingsObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$settings();
        if (settingsObj != null) {
            Long cachesettings = cache.get(settingsObj);
            if (cachesettings == null) {
                cachesettings = com_quatezo_quatezo_models_SettingsRealmProxy.insertOrUpdate(realm, settingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.settingsColKey, rowIndex, cachesettings, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.settingsColKey, rowIndex);
        }
        Boolean realmGet$isTeamAdmin = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isTeamAdmin();
        if (realmGet$isTeamAdmin != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTeamAdminColKey, rowIndex, realmGet$isTeamAdmin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTeamAdminColKey, rowIndex, false);
        }
        String realmGet$lastSuccessfulSync = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$lastSuccessfulSync();
        if (realmGet$lastSuccessfulSync != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastSuccessfulSyncColKey, rowIndex, realmGet$lastSuccessfulSync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastSuccessfulSyncColKey, rowIndex, false);
        }

        Machine defaultVehicleObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultVehicle();
        if (defaultVehicleObj != null) {
            Long cachedefaultVehicle = cache.get(defaultVehicleObj);
            if (cachedefaultVehicle == null) {
                cachedefaultVehicle = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultVehicleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.defaultVehicleColKey, rowIndex, cachedefaultVehicle, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.defaultVehicleColKey, rowIndex);
        }

        Machine defaultImplementObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultImplement();
        if (defaultImplementObj != null) {
            Long cachedefaultImplement = cache.get(defaultImplementObj);
            if (cachedefaultImplement == null) {
                cachedefaultImplement = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultImplementObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.defaultImplementColKey, rowIndex, cachedefaultImplement, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.defaultImplementColKey, rowIndex);
        }
        Boolean realmGet$useTimesheets = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$useTimesheets();
        if (realmGet$useTimesheets != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useTimesheetsColKey, rowIndex, realmGet$useTimesheets, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.useTimesheetsColKey, rowIndex, false);
        }
        String realmGet$defaultStartTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultStartTime();
        if (realmGet$defaultStartTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultStartTimeColKey, rowIndex, realmGet$defaultStartTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultStartTimeColKey, rowIndex, false);
        }
        String realmGet$defaultEndTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultEndTime();
        if (realmGet$defaultEndTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultEndTimeColKey, rowIndex, realmGet$defaultEndTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultEndTimeColKey, rowIndex, false);
        }
        Boolean realmGet$isEmployeeRestricted = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isEmployeeRestricted();
        if (realmGet$isEmployeeRestricted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmployeeRestrictedColKey, rowIndex, realmGet$isEmployeeRestricted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isEmployeeRestrictedColKey, rowIndex, false);
        }
        String realmGet$defaultBreakTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultBreakTime();
        if (realmGet$defaultBreakTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultBreakTimeColKey, rowIndex, realmGet$defaultBreakTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultBreakTimeColKey, rowIndex, false);
        }
        String realmGet$businessLogo = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$businessLogo();
        if (realmGet$businessLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.businessLogoColKey, rowIndex, realmGet$businessLogo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.businessLogoColKey, rowIndex, false);
        }
        String realmGet$avatar = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, rowIndex, false);
        }
        String realmGet$coverImage = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$coverImage();
        if (realmGet$coverImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverImageColKey, rowIndex, realmGet$coverImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coverImageColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch upsert with the single-object rules for each element; repeated instances are written
     * once through the cache, while different instances with the same id all write to one row, the
     * last one processed winning.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.idColKey;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            // Skips objects already handled, whether earlier in this loop or through a link from
            // an earlier object.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id());
                }
                // Either a new row is created or the existing one is overwritten; no duplicate-key
                // error is possible on this path.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$email = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
                }
                String realmGet$firstName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
                }
                String realmGet$lastName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
                }
                String realmGet$username = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, realmGet$username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
                }
                String realmGet$phoneNumber = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$phoneNumber();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, false);
                }
                String realmGet$businessName = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$businessName();
                if (realmGet$businessName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessNameColKey, rowIndex, realmGet$businessName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessNameColKey, rowIndex, false);
                }
                String realmGet$addressLine1 = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$addressLine1();
                if (realmGet$addressLine1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressLine1ColKey, rowIndex, realmGet$addressLine1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressLine1ColKey, rowIndex, false);
                }
                String realmGet$addressLine2 = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$addressLine2();
                if (realmGet$addressLine2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressLine2ColKey, rowIndex, realmGet$addressLine2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressLine2ColKey, rowIndex, false);
                }
                String realmGet$state = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$state();
                if (realmGet$state != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stateColKey, rowIndex, false);
                }
                String realmGet$city = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
                }
                String realmGet$postalCode = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$postalCode();
                if (realmGet$postalCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, realmGet$postalCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, false);
                }
                String realmGet$country = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
                }
                String realmGet$taxNumber = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$taxNumber();
                if (realmGet$taxNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taxNumberColKey, rowIndex, realmGet$taxNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taxNumberColKey, rowIndex, false);
                }
                String realmGet$subExpiryDate = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subExpiryDate();
                if (realmGet$subExpiryDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subExpiryDateColKey, rowIndex, realmGet$subExpiryDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subExpiryDateColKey, rowIndex, false);
                }
                String realmGet$subPlan = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subPlan();
                if (realmGet$subPlan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subPlanColKey, rowIndex, realmGet$subPlan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subPlanColKey, rowIndex, false);
                }
                String realmGet$subLastVerifiedAt = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subLastVerifiedAt();
                if (realmGet$subLastVerifiedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subLastVerifiedAtColKey, rowIndex, realmGet$subLastVerifiedAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subLastVerifiedAtColKey, rowIndex, false);
                }
                Boolean realmGet$isFarmer = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isFarmer();
                if (realmGet$isFarmer != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFarmerColKey, rowIndex, realmGet$isFarmer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isFarmerColKey, rowIndex, false);
                }
                Boolean realmGet$isContractor = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isContractor();
                if (realmGet$isContractor != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isContractorColKey, rowIndex, realmGet$isContractor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isContractorColKey, rowIndex, false);
                }
                Boolean realmGet$isEmployee = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isEmployee();
                if (realmGet$isEmployee != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmployeeColKey, rowIndex, realmGet$isEmployee, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isEmployeeColKey, rowIndex, false);
                }

                Subscription subscriptionObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$subscription();
                if (subscriptionObj != null) {
                    Long cachesubscription = cache.get(subscriptionObj);
                    if (cachesubscription == null) {
                        cachesubscription = com_quatezo_quatezo_models_SubscriptionRealmProxy.insertOrUpdate(realm, subscriptionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.subscriptionColKey, rowIndex, cachesubscription, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.subscriptionColKey, rowIndex);
                }

                Settings settingsObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$settings();
                if (settingsObj != null) {
                    Long cachesettings = cache.get(settingsObj);
                    if (cachesettings == null) {
                        cachesettings = com_quatezo_quatezo_models_SettingsRealmProxy.insertOrUpdate(realm, settingsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.settingsColKey, rowIndex, cachesettings, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.settingsColKey, rowIndex);
                }
                Boolean realmGet$isTeamAdmin = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isTeamAdmin();
                if (realmGet$isTeamAdmin != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTeamAdminColKey, rowIndex, realmGet$isTeamAdmin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTeamAdminColKey, rowIndex, false);
                }
                String realmGet$lastSuccessfulSync = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$lastSuccessfulSync();
                if (realmGet$lastSuccessfulSync != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastSuccessfulSyncColKey, rowIndex, realmGet$lastSuccessfulSync, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastSuccessfulSyncColKey, rowIndex, false);
                }

                Machine defaultVehicleObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultVehicle();
                if (defaultVehicleObj != null) {
                    Long cachedefaultVehicle = cache.get(defaultVehicleObj);
                    if (cachedefaultVehicle == null) {
                        cachedefaultVehicle = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultVehicleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.defaultVehicleColKey, rowIndex, cachedefaultVehicle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.defaultVehicleColKey, rowIndex);
                }

                Machine defaultImplementObj = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultImplement();
                if (defaultImplementObj != null) {
                    Long cachedefaultImplement = cache.get(defaultImplementObj);
                    if (cachedefaultImplement == null) {
                        cachedefaultImplement = com_quatezo_quatezo_models_MachineRealmProxy.insertOrUpdate(realm, defaultImplementObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.defaultImplementColKey, rowIndex, cachedefaultImplement, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.defaultImplementColKey, rowIndex);
                }
                Boolean realmGet$useTimesheets = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$useTimesheets();
                if (realmGet$useTimesheets != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.useTimesheetsColKey, rowIndex, realmGet$useTimesheets, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.useTimesheetsColKey, rowIndex, false);
                }
                String realmGet$defaultStartTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultStartTime();
                if (realmGet$defaultStartTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultStartTimeColKey, rowIndex, realmGet$defaultStartTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultStartTimeColKey, rowIndex, false);
                }
                String realmGet$defaultEndTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultEndTime();
                if (realmGet$defaultEndTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultEndTimeColKey, rowIndex, realmGet$defaultEndTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultEndTimeColKey, rowIndex, false);
                }
                Boolean realmGet$isEmployeeRestricted = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$isEmployeeRestricted();
                if (realmGet$isEmployeeRestricted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEmployeeRestrictedColKey, rowIndex, realmGet$isEmployeeRestricted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isEmployeeRestrictedColKey, rowIndex, false);
                }
                String realmGet$defaultBreakTime = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$defaultBreakTime();
                if (realmGet$defaultBreakTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultBreakTimeColKey, rowIndex, realmGet$defaultBreakTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultBreakTimeColKey, rowIndex, false);
                }
                String realmGet$businessLogo = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$businessLogo();
                if (realmGet$businessLogo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.businessLogoColKey, rowIndex, realmGet$businessLogo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.businessLogoColKey, rowIndex, false);
                }
                String realmGet$avatar = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, rowIndex, false);
                }
                String realmGet$coverImage = ((com_quatezo_quatezo_models_UserRealmProxyInterface) object).realmGet$coverImage();
                if (realmGet$coverImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coverImageColKey, rowIndex, realmGet$coverImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coverImageColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed User, copying links up to maxDepth. The depth grows by
     * one per link, and anything beyond maxDepth becomes null; for example, with maxDepth 0 the
     * copy keeps every value field but all four links are null, and with maxDepth 1 the linked
     * objects are copied without their own links.
     */
    public static User createDetachedCopy(User realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, such as an empty link reached from a parent, also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        User unmanagedObject;
        // First visit: the new copy is cached with its depth before fields are filled, so a cycle
        // back to this User returns the same instance.
        if (cachedObject == null) {
            unmanagedObject = new User();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the earlier copy already holds
                // at least as many levels and is reused as is.
                return (User) cachedObject.object;
            }
            // Seen before only at a deeper level: the same instance is refilled from this
            // shallower depth so links that were cut off can now be copied. For example, a User
            // first met at depth 2 with maxDepth 2 had null links; met again at depth 1, its links
            // at depth 2 are filled in.
            unmanagedObject = (User) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_quatezo_quatezo_models_UserRealmProxyInterface unmanagedCopy = (com_quatezo_quatezo_models_UserRealmProxyInterface) unmanagedObject;
        com_quatezo_quatezo_models_UserRealmProxyInterface realmSource = (com_quatezo_quatezo_models_UserRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Targets the unmanaged copy, so the plain model's setter runs and the write-once rule of
        // the proxy id setter does not apply.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$firstName(realmSource.realmGet$firstName());
        unmanagedCopy.realmSet$lastName(realmSource.realmGet$lastName());
        unmanagedCopy.realmSet$username(realmSource.realmGet$username());
        unmanagedCopy.realmSet$phoneNumber(realmSource.realmGet$phoneNumber());
        unmanagedCopy.realmSet$businessName(realmSource.realmGet$businessName());
        unmanagedCopy.realmSet$addressLine1(realmSource.realmGet$addressLine1());
        unmanagedCopy.realmSet$addressLine2(realmSource.realmGet$addressLine2());
        unmanagedCopy.realmSet$state(realmSource.realmGet$state());
        unmanagedCopy.realmSet$city(realmSource.realmGet$city());
        unmanagedCopy.realmSet$postalCode(realmSource.realmGet$postalCode());
        unmanagedCopy.realmSet$country(realmSource.realmGet$country());
        unmanagedCopy.realmSet$taxNumber(realmSource.realmGet$taxNumber());
        unmanagedCopy.realmSet$subExpiryDate(realmSource.realmGet$subExpiryDate());
        unmanagedCopy.realmSet$subPlan(realmSource.realmGet$subPlan());
        unmanagedCopy.realmSet$subLastVerifiedAt(realmSource.realmGet$subLastVerifiedAt());
        unmanagedCopy.realmSet$isFarmer(realmSource.realmGet$isFarmer());
        unmanagedCopy.realmSet$isContractor(realmSource.realmGet$isContractor());
        unmanagedCopy.realmSet$isEmployee(realmSource.realmGet$isEmployee());

        // Deep copy of subscription
        unmanagedCopy.realmSet$subscription(com_quatezo_quatezo_models_SubscriptionRealmProxy.createDetachedCopy(realmSource.realmGet$subscription(), currentDepth + 1, maxDepth, cache));

        // Deep copy of settings
        unmanagedCopy.realmSet$settings(com_quatezo_quatezo_models_SettingsRealmProxy.createDetachedCopy(realmSource.realmGet$settings(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$isTeamAdmin(realmSource.realmGet$isTeamAdmin());
        unmanagedCopy.realmSet$lastSuccessfulSync(realmSource.realmGet$lastSuccessfulSync());

        // Deep copy of defaultVehicle
        unmanagedCopy.realmSet$defaultVehicle(com_quatezo_quatezo_models_MachineRealmProxy.createDetachedCopy(realmSource.realmGet$defaultVehicle(), currentDepth + 1, maxDepth, cache));

        // Deep copy of defaultImplement
        unmanagedCopy.realmSet$defaultImplement(com_quatezo_quatezo_models_MachineRealmProxy.createDetachedCopy(realmSource.realmGet$defaultImplement(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$useTimesheets(realmSource.realmGet$useTimesheets());
        unmanagedCopy.realmSet$defaultStartTime(realmSource.realmGet$defaultStartTime());
        unmanagedCopy.realmSet$defaultEndTime(realmSource.realmGet$defaultEndTime());
        unmanagedCopy.realmSet$isEmployeeRestricted(realmSource.realmGet$isEmployeeRestricted());
        unmanagedCopy.realmSet$defaultBreakTime(realmSource.realmGet$defaultBreakTime());
        unmanagedCopy.realmSet$businessLogo(realmSource.realmGet$businessLogo());
        unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());
        unmanagedCopy.realmSet$coverImage(realmSource.realmGet$coverImage());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed row realmObject with every field of newObject, including
     * nulls. Values and links are collected in one OsObjectBuilder, with each linked object taken
     * from the cache or upserted through its proxy's copyOrUpdate, always with update true, and
     * the builder then writes all of them onto the existing object in one step.
     */
    static User update(Realm realm, UserColumnInfo columnInfo, User realmObject, User newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_quatezo_quatezo_models_UserRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_UserRealmProxyInterface) realmObject;
        com_quatezo_quatezo_models_UserRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_UserRealmProxyInterface) newObject;
        Table table = realm.getTable(User.class);
        // The import flags are given to the builder that applies the values and to every linked
        // copyOrUpdate below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is included with the other values; since copyOrUpdate found this row by that id,
        // the key is unchanged.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.emailColKey, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.firstNameColKey, realmObjectSource.realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, realmObjectSource.realmGet$lastName());
        builder.addString(columnInfo.usernameColKey, realmObjectSource.realmGet$username());
        builder.addString(columnInfo.phoneNumberColKey, realmObjectSource.realmGet$phoneNumber());
        builder.addString(columnInfo.businessNameColKey, realmObjectSource.realmGet$businessName());
        builder.addString(columnInfo.addressLine1ColKey, realmObjectSource.realmGet$addressLine1());
        builder.addString(columnInfo.addressLine2ColKey, realmObjectSource.realmGet$addressLine2());
        builder.addString(columnInfo.stateColKey, realmObjectSource.realmGet$state());
        builder.addString(columnInfo.cityColKey, realmObjectSource.realmGet$city());
        builder.addString(columnInfo.postalCodeColKey, realmObjectSource.realmGet$postalCode());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addString(columnInfo.taxNumberColKey, realmObjectSource.realmGet$taxNumber());
        builder.addString(columnInfo.subExpiryDateColKey, realmObjectSource.realmGet$subExpiryDate());
        builder.addString(columnInfo.subPlanColKey, realmObjectSource.realmGet$subPlan());
        builder.addString(columnInfo.subLastVerifiedAtColKey, realmObjectSource.realmGet$subLastVerifiedAt());
        builder.addBoolean(columnInfo.isFarmerColKey, realmObjectSource.realmGet$isFarmer());
        builder.addBoolean(columnInfo.isContractorColKey, realmObjectSource.realmGet$isContractor());
        builder.addBoolean(columnInfo.isEmployeeColKey, realmObjectSource.realmGet$isEmployee());

        Subscription subscriptionObj = realmObjectSource.realmGet$subscription();
        if (subscriptionObj == null) {
            // A null link on the source clears the stored link, so update leaves no stale
            // reference.
            builder.addNull(columnInfo.subscriptionColKey);
        } else {
            Subscription cachesubscription = (Subscription) cache.get(subscriptionObj);
            if (cachesubscription != null) {
                builder.addObject(columnInfo.subscriptionColKey, cachesubscription);
            } else {
                // Links are always upserted here, whatever the caller's flag, because this path is
                // only reached when update is true.
                builder.addObject(columnInfo.subscriptionColKey, com_quatezo_quatezo_models_SubscriptionRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_SubscriptionRealmProxy.SubscriptionColumnInfo) realm.getSchema().getColumnInfo(Subscription.class), subscriptionObj, true, cache, flags));
            }
        }

        Settings settingsObj = realmObjectSource.realmGet$settings();
        if (settingsObj == null) {
            builder.addNull(columnInfo.settingsColKey);
        } else {
            Settings cachesettings = (Settings) cache.get(settingsObj);
            if (cachesettings != null) {
                builder.addObject(columnInfo.settingsColKey, cachesettings);
            } else {
                builder.addObject(columnInfo.settingsColKey, com_quatezo_quatezo_models_SettingsRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_SettingsRealmProxy.SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class), settingsObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.isTeamAdminColKey, realmObjectSource.realmGet$isTeamAdmin());
        builder.addString(columnInfo.lastSuccessfulSyncColKey, realmObjectSource.realmGet$lastSuccessfulSync());

        Machine defaultVehicleObj = realmObjectSource.realmGet$defaultVehicle();
        if (defaultVehicleObj == null) {
            builder.addNull(columnInfo.defaultVehicleColKey);
        } else {
            Machine cachedefaultVehicle = (Machine) cache.get(defaultVehicleObj);
            if (cachedefaultVehicle != null) {
                builder.addObject(columnInfo.defaultVehicleColKey, cachedefaultVehicle);
            } else {
                builder.addObject(columnInfo.defaultVehicleColKey, com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class), defaultVehicleObj, true, cache, flags));
            }
        }

        Machine defaultImplementObj = realmObjectSource.realmGet$defaultImplement();
        if (defaultImplementObj == null) {
            builder.addNull(columnInfo.defaultImplementColKey);
        } else {
            Machine cachedefaultImplement = (Machine) cache.get(defaultImplementObj);
            if (cachedefaultImplement != null) {
                builder.addObject(columnInfo.defaultImplementColKey, cachedefaultImplement);
            } else {
                builder.addObject(columnInfo.defaultImplementColKey, com_quatezo_quatezo_models_MachineRealmProxy.copyOrUpdate(realm, (com_quatezo_quatezo_models_MachineRealmProxy.MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class), defaultImplementObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.useTimesheetsColKey, realmObjectSource.realmGet$useTimesheets());
        builder.addString(columnInfo.defaultStartTimeColKey, realmObjectSource.realmGet$defaultStartTime());
        builder.addString(columnInfo.defaultEndTimeColKey, realmObjectSource.realmGet$defaultEndTime());
        builder.addBoolean(columnInfo.isEmployeeRestrictedColKey, realmObjectSource.realmGet$isEmployeeRestricted());
        builder.addString(columnInfo.defaultBreakTimeColKey, realmObjectSource.realmGet$defaultBreakTime());
        builder.addString(columnInfo.businessLogoColKey, realmObjectSource.realmGet$businessLogo());
        builder.addString(columnInfo.avatarColKey, realmObjectSource.realmGet$avatar());
        builder.addString(columnInfo.coverImageColKey, realmObjectSource.realmGet$coverImage());

        // Nothing reaches the row before this call; every value collected above is applied here.
        builder.updateExistingTopLevelObject();
        // The proxy passed in is returned; it wraps the same row and now reflects the new values.
        return realmObject;
    }

    /**
     * Builds a debug string of every field in schema order, for example User =
     * proxy[{id:7},{email:null},...]. An invalid object, such as a deleted row or one from a
     * closed realm, prints only Invalid object.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because the getters below would fail on an object that is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("User = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneNumber:");
        stringBuilder.append(realmGet$phoneNumber() != null ? realmGet$phoneNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{businessName:");
        stringBuilder.append(realmGet$businessName() != null ? realmGet$businessName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressLine1:");
        stringBuilder.append(realmGet$addressLine1() != null ? realmGet$addressLine1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressLine2:");
        stringBuilder.append(realmGet$addressLine2() != null ? realmGet$addressLine2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state() != null ? realmGet$state() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postalCode:");
        stringBuilder.append(realmGet$postalCode() != null ? realmGet$postalCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taxNumber:");
        stringBuilder.append(realmGet$taxNumber() != null ? realmGet$taxNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subExpiryDate:");
        stringBuilder.append(realmGet$subExpiryDate() != null ? realmGet$subExpiryDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subPlan:");
        stringBuilder.append(realmGet$subPlan() != null ? realmGet$subPlan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subLastVerifiedAt:");
        stringBuilder.append(realmGet$subLastVerifiedAt() != null ? realmGet$subLastVerifiedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFarmer:");
        stringBuilder.append(realmGet$isFarmer() != null ? realmGet$isFarmer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isContractor:");
        stringBuilder.append(realmGet$isContractor() != null ? realmGet$isContractor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEmployee:");
        stringBuilder.append(realmGet$isEmployee() != null ? realmGet$isEmployee() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        // Links print only the target class name or null, so the string never descends into linked
        // objects and cannot loop through a cycle.
        stringBuilder.append("{subscription:");
        stringBuilder.append(realmGet$subscription() != null ? "Subscription" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settings:");
        stringBuilder.append(realmGet$settings() != null ? "Settings" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTeamAdmin:");
        stringBuilder.append(realmGet$isTeamAdmin() != null ? realmGet$isTeamAdmin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastSuccessfulSync:");
        stringBuilder.append(realmGet$lastSuccessfulSync() != null ? realmGet$lastSuccessfulSync() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultVehicle:");
        stringBuilder.append(realmGet$defaultVehicle() != null ? "Machine" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultImplement:");
        stringBuilder.append(realmGet$defaultImplement() != null ? "Machine" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useTimesheets:");
        stringBuilder.append(realmGet$useTimesheets() != null ? realmGet$useTimesheets() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultStartTime:");
        stringBuilder.append(realmGet$defaultStartTime() != null ? realmGet$defaultStartTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultEndTime:");
        stringBuilder.append(realmGet$defaultEndTime() != null ? realmGet$defaultEndTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEmployeeRestricted:");
        stringBuilder.append(realmGet$isEmployeeRestricted() != null ? realmGet$isEmployeeRestricted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultBreakTime:");
        stringBuilder.append(realmGet$defaultBreakTime() != null ? realmGet$defaultBreakTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{businessLogo:");
        stringBuilder.append(realmGet$businessLogo() != null ? realmGet$businessLogo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coverImage:");
        stringBuilder.append(realmGet$coverImage() != null ? realmGet$coverImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to this proxy's realm and row when the object is used as a
     * source or a link target.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm file path, table name and object key, matching the identity that equals
     * compares; field values play no part. The key is folded into 32 bits by XOR of its halves:
     * key 5 contributes 5, and key 2^32 + 1 gives 2^32 XOR 1 = 2^32, which becomes 0 after the int
     * cast.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starting at 17 and multiplying by 31 at each step makes the result depend on the order
        // of the three components.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they wrap the same object: same proxy class, same realm
     * path, same frozen state, same realm version, same table and same object key. Field values
     * are never compared, so a plain User never equals a proxy, and a frozen snapshot never equals
     * a live proxy of the same row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison, not instanceof, so only proxies of exactly this class can match.
        if (o == null || getClass() != o.getClass()) return false;

        com_quatezo_quatezo_models_UserRealmProxy aUser = (com_quatezo_quatezo_models_UserRealmProxy)o;

        BaseRealm otherRealm = aUser.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read from realms at different versions compare unequal, even
        // though hashCode ignores the version.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUser.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key check comes last, once realm, version and table are known to agree.
        if (proxyState.getRow$realm().getObjectKey() != aUser.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
