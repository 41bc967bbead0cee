/*
 * Stores and reads the Machine model through a Realm table of sixteen columns keyed by the string
 * uuidLocal, so reads and writes on a managed instance go to its database row and not to Java
 * fields. MachineColumnInfo resolves each column key from the live schema, and each
 * realmGet$/realmSet$ accessor uses that key through the ProxyState that realm$injectObjectContext
 * builds before the constructor body runs. Static helpers move data in: from a JSONObject or a
 * JsonReader, by copying an unmanaged object (copyOrUpdate, copy, update), or by writing rows
 * directly with native table calls (insert, insertOrUpdate). createDetachedCopy moves values back
 * out into a plain Machine, and equals and hashCode identify a proxy by realm path, table and
 * object key. The code here that builds a proxy fills in the shared object context just before
 * construction and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.quatezo.quatezo.models.Machine;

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
 * Subclass of Machine whose accessors read and write a database row. Because it extends Machine, a
 * managed proxy can be handed out wherever a Machine is expected. The interface it implements lets
 * the static helpers call realmGet$ and realmSet$ through one cast, whether the object is a
 * managed proxy or a plain Machine.
 */
@SuppressWarnings("all")
public class com_quatezo_quatezo_models_MachineRealmProxy extends Machine
    implements RealmObjectProxy, com_quatezo_quatezo_models_MachineRealmProxyInterface {

  /**
   * Caches the native column key of each Machine property so that accessors don't resolve columns
   * by name on every call. An instance is either built from a schema or copied from another
   * ColumnInfo, and both paths fill all sixteen keys.
   */
  static final class MachineColumnInfo extends ColumnInfo {
    /**
     * Key of the primary-key column. copyOrUpdate, createOrUpdateUsingJsonObject, insert and
     * insertOrUpdate all search this column to find an existing row.
     */
    long uuidLocalColKey;
    /**
     * Key of the only integer column; every other column in this table holds strings.
     */
    long idColKey;
    long brandColKey;
    long modelColKey;
    long typeColKey;
    long subtypeColKey;
    long hpColKey;
    long registrationColKey;
    long ownershipColKey;
    long purchasePriceColKey;
    long purchaseYearColKey;
    long widthColKey;
    long widthUnitColKey;
    long modelYearColKey;
    long duplicateTimestampCheckColKey;
    long searchStringColKey;

    /**
     * Resolves every key from the schema's Machine entry. Each property is registered under the
     * same Java name and internal name, so renaming one means changing both arguments here and the
     * matching line in createExpectedObjectSchemaInfo.
     */
    MachineColumnInfo(OsSchemaInfo schemaInfo) {
      // Sixteen matches the number of addColumnDetails calls that follow; an added property needs
      // this count raised as well.
      super(16);
      // The name looked up here is the same one returned by getSimpleClassName and held in
      // ClassNameHelper.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Machine");
      this.uuidLocalColKey = addColumnDetails("uuidLocal", "uuidLocal", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.brandColKey = addColumnDetails("brand", "brand", objectSchemaInfo);
      this.modelColKey = addColumnDetails("model", "model", objectSchemaInfo);
      this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
      this.subtypeColKey = addColumnDetails("subtype", "subtype", objectSchemaInfo);
      this.hpColKey = addColumnDetails("hp", "hp", objectSchemaInfo);
      this.registrationColKey = addColumnDetails("registration", "registration", objectSchemaInfo);
      this.ownershipColKey = addColumnDetails("ownership", "ownership", objectSchemaInfo);
      this.purchasePriceColKey = addColumnDetails("purchasePrice", "purchasePrice", objectSchemaInfo);
      this.purchaseYearColKey = addColumnDetails("purchaseYear", "purchaseYear", objectSchemaInfo);
      this.widthColKey = addColumnDetails("width", "width", objectSchemaInfo);
      this.widthUnitColKey = addColumnDetails("widthUnit", "widthUnit", objectSchemaInfo);
      this.modelYearColKey = addColumnDetails("modelYear", "modelYear", objectSchemaInfo);
      this.duplicateTimestampCheckColKey = addColumnDetails("duplicateTimestampCheck", "duplicateTimestampCheck", objectSchemaInfo);
      this.searchStringColKey = addColumnDetails("searchString", "searchString", objectSchemaInfo);
    }

    /**
     * Copy constructor behind copy(boolean). The base class copies its own state first, then
     * copy(src, this) carries over the sixteen keys that only this subclass holds.
     */
    MachineColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      // Returns a new instance with the same column keys and the requested mutability.
      return new MachineColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts require the two arguments to be MachineColumnInfo; any other ColumnInfo subtype
      // fails here with ClassCastException.
      final MachineColumnInfo src = (MachineColumnInfo) rawSrc;
      final MachineColumnInfo dst = (MachineColumnInfo) rawDst;
      dst.uuidLocalColKey = src.uuidLocalColKey;
      dst.idColKey = src.idColKey;
      dst.brandColKey = src.brandColKey;
      dst.modelColKey = src.modelColKey;
      dst.typeColKey = src.typeColKey;
      dst.subtypeColKey = src.subtypeColKey;
      dst.hpColKey = src.hpColKey;
      dst.registrationColKey = src.registrationColKey;
      dst.ownershipColKey = src.ownershipColKey;
      dst.purchasePriceColKey = src.purchasePriceColKey;
      dst.purchaseYearColKey = src.purchaseYearColKey;
      dst.widthColKey = src.widthColKey;
      dst.widthUnitColKey = src.widthUnitColKey;
      dst.modelYearColKey = src.modelYearColKey;
      dst.duplicateTimestampCheckColKey = src.duplicateTimestampCheckColKey;
      dst.searchStringColKey = src.searchStringColKey;
    }
  }

  private static final String NO_ALIAS = "";
  /**
   * Built once when the class loads, and the same instance is returned by each call to
   * getExpectedObjectSchemaInfo, so the description is not rebuilt per request.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys of the realm this proxy reads from; only realm$injectObjectContext assigns it.
   */
  private MachineColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction flags of this instance. It stays null until
   * realm$injectObjectContext runs, and every accessor dereferences it.
   */
  private ProxyState<Machine> proxyState;

  /**
   * The body dereferences proxyState, so realm$injectObjectContext must already have run against a
   * filled-in object context. If it has not, construction throws NullPointerException.
   */
  com_quatezo_quatezo_models_MachineRealmProxy() {
    // From this point on, the setters skip their construction-time branch and write through the
    // row after a validity check.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Makes the call idempotent: a second call keeps the first realm and row instead of rebinding
    // to whatever the shared context holds at that moment.
    if (this.proxyState != null) {
      return;
    }
    // Reads the realm, row, column info and flags that the constructing caller stored with
    // objectContext.set. For this reason each caller in this file sets the context before calling
    // new and clears it afterwards.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast requires the context's column info to be a MachineColumnInfo. Callers here pass
    // either realm.getSchema().getColumnInfo(Machine.class) or the columnInfo handed to
    // copyOrUpdate.
    this.columnInfo = (MachineColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<Machine>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // acceptDefaultValue decides whether values set while the object is still under construction
    // reach the row. Every setter except the primary-key setter checks it.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  public String realmGet$uuidLocal() {
    // Checks the realm before touching the row, so a realm that can no longer be used, for example
    // one already closed, throws instead of returning data.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidLocalColKey);
  }

  @Override
  public void realmSet$uuidLocal(String value) {
    // Unlike the other setters, this branch doesn't consult acceptDefaultValue. The key was
    // already given to the row when it was created, for example by createObjectInternal or
    // OsObject.createRowWithPrimaryKey.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // This is the primary key and it has already been set - Primary Key fields can only be set the first time.
    proxyState.getRealm$realm().checkIfValid();
    // Reached on any call after construction, even one that passes the current value. Setting
    // "abc" on a row whose key is already "abc" still throws, because no comparison is made.
    throw new RealmException("Primary key field 'uuidLocal' cannot be changed after object was created.");
  }

  @Override
  public Integer realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    // The column is nullable, so the null test comes first and a null column returns a Java null
    // rather than a number.
    if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
      return null;
    }
    // The stored value is 64-bit and the cast keeps its low 32 bits. Values written by this class
    // come from an Integer and fit, but a stored 4294967297 would come back as 1.
    return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(Integer value) {
    // During construction the write goes through the Table with the final true argument, which
    // marks it as a default value. After construction the write goes through the row.
    if (proxyState.isUnderConstruction()) {
      // With defaults not accepted, the value is dropped and the row keeps what it held when
      // construction began.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        // A null Integer must take the setNull path; setLong needs an unboxed number.
        row$realm.getTable().setNull(columnInfo.idColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setLong(columnInfo.idColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    // After construction the write goes to the live row. The validity check runs first, so an
    // unusable realm fails here and not deeper in the row call.
    proxyState.getRealm$realm().checkIfValid();
    // Maps null to setNull. For example, realmSet$id(null) clears the column, and realmGet$id then
    // returns null.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.idColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
    }
  }

  @Override
  public String realmGet$brand() {
    proxyState.getRealm$realm().checkIfValid();
    // Returns the stored text as is; no trimming or conversion happens on the way out.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brandColKey);
  }

  /**
   * Same two paths as realmSet$id: a default-flagged Table write during construction, dropped when
   * defaults are not accepted, and a checked row write afterwards. A null clears the nullable
   * string column.
   */
  @Override
  public void realmSet$brand(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.brandColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.brandColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.brandColKey);
    } else {
      // An empty string takes this setString branch, not setNull, so "" and null remain distinct
      // stored values.
      proxyState.getRow$realm().setString(columnInfo.brandColKey, value);
    }
  }

  @Override
  public String realmGet$model() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.modelColKey);
  }

  /**
   * Same construction-time and post-construction rules as the brand setter, applied to the model
   * column.
   */
  @Override
  public void realmSet$model(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.modelColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.modelColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.modelColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.modelColKey, value);
    }
  }

  @Override
  public String realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColKey);
  }

  /**
   * Writes the type column under the same rules. No check limits the text to a fixed set of
   * values.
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

  @Override
  public String realmGet$subtype() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subtypeColKey);
  }

  /**
   * Writes the subtype column with the same default-value handling. It doesn't depend on type
   * having been set first.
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

  @Override
  public String realmGet$hp() {
    proxyState.getRealm$realm().checkIfValid();
    // The column is a string column, so the value is not parsed or range-checked on read or write.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hpColKey);
  }

  /**
   * Text setter with the usual two paths. Numeric-looking input such as "120" is stored as the
   * same text.
   */
  @Override
  public void realmSet$hp(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.hpColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.hpColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.hpColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.hpColKey, value);
    }
  }

  @Override
  public String realmGet$registration() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.registrationColKey);
  }

  /**
   * Writes the registration column. The primary key alone identifies the row; this column does
   * not.
   */
  @Override
  public void realmSet$registration(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.registrationColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.registrationColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.registrationColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.registrationColKey, value);
    }
  }

  @Override
  public String realmGet$ownership() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ownershipColKey);
  }

  /**
   * Writes the ownership column under the same default-value and validity rules as the other text
   * fields.
   */
  @Override
  public void realmSet$ownership(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.ownershipColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.ownershipColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.ownershipColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.ownershipColKey, value);
    }
  }

  @Override
  public String realmGet$purchasePrice() {
    proxyState.getRealm$realm().checkIfValid();
    // Stored as text, so any formatting in the value, such as separators or a currency sign, is
    // kept exactly as written.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.purchasePriceColKey);
  }

  /**
   * Text setter for the price column; null clears it, and nothing checks that the value is
   * numeric.
   */
  @Override
  public void realmSet$purchasePrice(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.purchasePriceColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.purchasePriceColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.purchasePriceColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.purchasePriceColKey, value);
    }
  }

  @Override
  public String realmGet$purchaseYear() {
    proxyState.getRealm$realm().checkIfValid();
    // Kept as text, like modelYear; a value such as "2019" is not converted to a number.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.purchaseYearColKey);
  }

  /**
   * Writes the purchase year as a string, with the same construction-time filtering as the other
   * setters.
   */
  @Override
  public void realmSet$purchaseYear(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.purchaseYearColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.purchaseYearColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.purchaseYearColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.purchaseYearColKey, value);
    }
  }

  @Override
  public String realmGet$width() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.widthColKey);
  }

  /**
   * Writes width as text. Its unit lives in a separate column, so changing one does not touch the
   * other.
   */
  @Override
  public void realmSet$width(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.widthColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.widthColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.widthColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.widthColKey, value);
    }
  }

  @Override
  public String realmGet$widthUnit() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.widthUnitColKey);
  }

  /**
   * Writes widthUnit on its own. Keeping width and widthUnit consistent is up to the caller.
   */
  @Override
  public void realmSet$widthUnit(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.widthUnitColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.widthUnitColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.widthUnitColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.widthUnitColKey, value);
    }
  }

  @Override
  public String realmGet$modelYear() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.modelYearColKey);
  }

  /**
   * Text setter for modelYear with the usual null and default-value handling.
   */
  @Override
  public void realmSet$modelYear(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.modelYearColKey, row$realm.getObjectKey(), true);
      } else {
        row$realm.getTable().setString(columnInfo.modelYearColKey, row$realm.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.modelYearColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.modelYearColKey, value);
    }
  }

  @Override
  public String realmGet$duplicateTimestampCheck() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.duplicateTimestampCheckColKey);
  }

  /**
   * Writes duplicateTimestampCheck as an ordinary nullable string column, with the same rules as
   * the other text setters.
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

  @Override
  public String realmGet$searchString() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.searchStringColKey);
  }

  /**
   * Writes searchString like any other text column. Nothing here derives it from the other fields,
   * so a caller that wants it to reflect them must set it.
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
   * Describes the table shape this code expects: class Machine, not embedded, with room for
   * sixteen persisted properties and no computed ones.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Machine", false, 16, 0);
    // uuidLocal is the only property flagged as primary key, and no property is flagged as
    // required. This fits the null handling in every setter and in every key lookup.
    builder.addPersistedProperty("", "uuidLocal", RealmFieldType.STRING, true, false, false);
    // id is the single INTEGER column. It is stored as 64-bit and read back through an int cast.
    builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "brand", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "model", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "subtype", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "hp", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "registration", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "ownership", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "purchasePrice", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "purchaseYear", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "width", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "widthUnit", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "modelYear", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "duplicateTimestampCheck", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "searchString", RealmFieldType.STRING, false, false, false);
    // The result is the value held in expectedObjectSchemaInfo.
    return builder.build();
  }

  /**
   * Returns the shared instance built at class load, not a fresh one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Keys are read from the schema passed in, so each schema gets its own instance with its own key
   * values.
   */
  public static MachineColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new MachineColumnInfo(schemaInfo);
  }

  /**
   * Matches the table name looked up in MachineColumnInfo and held in ClassNameHelper.
   */
  public static String getSimpleClassName() {
    return "Machine";
  }

  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "Machine";

  }

  /**
   * Imports one JSON object. With update set, it first tries to reuse the row whose uuidLocal
   * matches; otherwise it creates a row with that key. It then writes each recognised key the JSON
   * contains. Missing keys leave the column untouched, and keys mapped to JSON null clear it.
   */
  @SuppressWarnings("cast")
  public static Machine createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // No field is excluded when a row is created here.
    final List<String> excludeFields = Collections.<String> emptyList();
    Machine obj = null;
    if (update) {
      Table table = realm.getTable(Machine.class);
      MachineColumnInfo columnInfo = (MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class);
      long pkColumnKey = columnInfo.uuidLocalColKey;
      long objKey = Table.NO_MATCH;
      // JSONObject.isNull is also true when the key is absent. So if the JSON lacks uuidLocal,
      // this looks for the row whose key is null; if none exists, the check further down throws.
      if (json.isNull("uuidLocal")) {
        objKey = table.findFirstNull(pkColumnKey);
      } else {
        // getString coerces non-string values, so a numeric key 42 is looked up as "42".
        objKey = table.findFirstString(pkColumnKey, json.getString("uuidLocal"));
      }
      // A matching row gets a proxy built under a filled-in context. The finally block clears the
      // context even if construction throws, so the next object built on this thread doesn't pick
      // up this row.
      if (objKey != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(Machine.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_quatezo_quatezo_models_MachineRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or when no row matched the key.
    if (obj == null) {
      if (json.has("uuidLocal")) {
        if (json.isNull("uuidLocal")) {
          // createObjectInternal receives the key and true for acceptDefaultValue, so values
          // assigned while the new proxy is constructed are written to its row.
          obj = (io.realm.com_quatezo_quatezo_models_MachineRealmProxy) realm.createObjectInternal(Machine.class, null, true, excludeFields);
        } else {
          obj = (io.realm.com_quatezo_quatezo_models_MachineRealmProxy) realm.createObjectInternal(Machine.class, json.getString("uuidLocal"), true, excludeFields);
        }
      } else {
        // Creating a row requires the key to be present, though it may be null. JSON without the
        // key is rejected only when no existing row was reused.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
      }
    }
    // The setters are called through the interface, so the same code works for a newly created or
    // a reused proxy. Each call writes to the row immediately.
    final com_quatezo_quatezo_models_MachineRealmProxyInterface objProxy = (com_quatezo_quatezo_models_MachineRealmProxyInterface) obj;
    if (json.has("id")) {
      if (json.isNull("id")) {
        objProxy.realmSet$id(null);
      } else {
        // getInt coerces, so 7.9 becomes 7 and "7" becomes 7; a value that can't be read as a
        // number throws JSONException.
        objProxy.realmSet$id((int) json.getInt("id"));
      }
    }
    // Each string column follows one pattern: present and null clears it, present and non-null
    // stores the coerced string, and absent leaves the current value.
    if (json.has("brand")) {
      if (json.isNull("brand")) {
        objProxy.realmSet$brand(null);
      } else {
        objProxy.realmSet$brand((String) json.getString("brand"));
      }
    }
    if (json.has("model")) {
      if (json.isNull("model")) {
        objProxy.realmSet$model(null);
      } else {
        objProxy.realmSet$model((String) json.getString("model"));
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
    if (json.has("hp")) {
      if (json.isNull("hp")) {
        objProxy.realmSet$hp(null);
      } else {
        // A JSON number such as 120 is stored as "120", because getString coerces it to text.
        objProxy.realmSet$hp((String) json.getString("hp"));
      }
    }
    if (json.has("registration")) {
      if (json.isNull("registration")) {
        objProxy.realmSet$registration(null);
      } else {
        objProxy.realmSet$registration((String) json.getString("registration"));
      }
    }
    if (json.has("ownership")) {
      if (json.isNull("ownership")) {
        objProxy.realmSet$ownership(null);
      } else {
        objProxy.realmSet$ownership((String) json.getString("ownership"));
      }
    }
    if (json.has("purchasePrice")) {
      if (json.isNull("purchasePrice")) {
        objProxy.realmSet$purchasePrice(null);
      } else {
        // A numeric price such as 15000.5 arrives as the text "15000.5"; the column never sees a
        // number.
        objProxy.realmSet$purchasePrice((String) json.getString("purchasePrice"));
      }
    }
    if (json.has("purchaseYear")) {
      if (json.isNull("purchaseYear")) {
        objProxy.realmSet$purchaseYear(null);
      } else {
        objProxy.realmSet$purchaseYear((String) json.getString("purchaseYear"));
      }
    }
    if (json.has("width")) {
      if (json.isNull("width")) {
        objProxy.realmSet$width(null);
      } else {
        objProxy.realmSet$width((String) json.getString("width"));
      }
    }
    if (json.has("widthUnit")) {
      if (json.isNull("widthUnit")) {
        objProxy.realmSet$widthUnit(null);
      } else {
        objProxy.realmSet$widthUnit((String) json.getString("widthUnit"));
      }
    }
    if (json.has("modelYear")) {
      if (json.isNull("modelYear")) {
        objProxy.realmSet$modelYear(null);
      } else {
        objProxy.realmSet$modelYear((String) json.getString("modelYear"));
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
    // Returns the proxy itself, already bound to its row; the caller doesn't need to copy it into
    // the realm.
    return obj;
  }

  /**
   * Streams one JSON object into an unmanaged Machine and stores it only at the end, with
   * copyToRealmOrUpdate. A row that already has the same uuidLocal is therefore overwritten and
   * does not cause a duplicate-key error.
   */
  @SuppressWarnings("cast")
  public static Machine createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
    // A plain object: the setters below only fill its fields, and nothing reaches the database
    // until the final line.
    Machine obj = new Machine();
    final com_quatezo_quatezo_models_MachineRealmProxyInterface objProxy = (com_quatezo_quatezo_models_MachineRealmProxyInterface) obj;
    // Tracks whether the key appeared at all, because a null key is allowed and looks the same as
    // a missing one in the field.
    boolean hasUuidLocal = false;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("uuidLocal")) {
        // nextString also accepts a JSON number and returns its text, so {"uuidLocal": 12} gives
        // the key "12".
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uuidLocal((String) reader.nextString());
        } else {
          // A JSON null still has to be consumed with skipValue, to keep the reader aligned before
          // the field is set to null.
          reader.skipValue();
          objProxy.realmSet$uuidLocal(null);
        }
        hasUuidLocal = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          // nextInt throws NumberFormatException for a number that is not an exact int, such as
          // 1.5.
          objProxy.realmSet$id((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$id(null);
        }
      } else if (name.equals("brand")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$brand((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$brand(null);
        }
      } else if (name.equals("model")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$model((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$model(null);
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
      } else if (name.equals("hp")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$hp((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$hp(null);
        }
      } else if (name.equals("registration")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$registration((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$registration(null);
        }
      } else if (name.equals("ownership")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$ownership((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$ownership(null);
        }
      } else if (name.equals("purchasePrice")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$purchasePrice((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$purchasePrice(null);
        }
      } else if (name.equals("purchaseYear")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$purchaseYear((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$purchaseYear(null);
        }
      } else if (name.equals("width")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$width((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$width(null);
        }
      } else if (name.equals("widthUnit")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$widthUnit((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$widthUnit(null);
        }
      } else if (name.equals("modelYear")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$modelYear((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$modelYear(null);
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
      } else {
        // An unknown name is skipped together with its entire value, including any nested object
        // or array.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The check happens only after the whole object is read, so it throws even when every other
    // field parsed.
    if (!hasUuidLocal) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuidLocal'.");
    }
    // Hands the filled object to the realm, which either creates a row or updates the row with the
    // same key.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Wraps an existing row in a proxy: it fills the shared context, constructs the proxy, then
   * clears the context. The proxy gets its realm and row from the context, not from parameters.
   */
  static com_quatezo_quatezo_models_MachineRealmProxy newProxyInstance(BaseRealm realm,
      Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(Machine.class), false, Collections.<String> emptyList());
    io.realm.com_quatezo_quatezo_models_MachineRealmProxy obj = new io.realm.com_quatezo_quatezo_models_MachineRealmProxy();
    // Clearing straight after construction stops later constructions on this thread from reusing
    // this row.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed Machine for the given object. It either returns the object unchanged, reuses
   * an entry from the cache, updates the row with the same key, or copies the object into a new
   * row.
   */
  public static Machine copyOrUpdate(Realm realm, MachineColumnInfo columnInfo, Machine object,
      boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects skip this check and go on to the cache lookup and copy logic.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        // A live proxy belonging to another thread's realm is rejected here rather than read.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // An object already managed by this same realm file is returned as is; nothing is copied
        // or updated, even when update is set.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Within one operation the cache maps each source object to its managed result, so an object
    // reached twice yields one row, not two.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Machine) cachedRealmObject;
    }

    Machine realmObject = null;
    boolean canUpdate = update;
    // Only with update set is an existing row looked for; if none has the key, canUpdate is turned
    // off and a plain copy follows.
    if (canUpdate) {
      Table table = realm.getTable(Machine.class);
      long pkColumnKey = columnInfo.uuidLocalColKey;
      String value = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$uuidLocal();
      long objKey = Table.NO_MATCH;
      // A null key is a valid lookup; it matches the row whose key is null, if there is one.
      if (value == null) {
        objKey = table.findFirstNull(pkColumnKey);
      } else {
        objKey = table.findFirstString(pkColumnKey, value);
      }
      if (objKey == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The found row is wrapped using the columnInfo passed in. The finally block clears the
          // context even if construction fails.
          objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_quatezo_quatezo_models_MachineRealmProxy();
          // Cached before update runs, so a repeat reference to the same source resolves to this
          // proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // For example, with update true and key "abc" found, update overwrites that row; if the key is
    // not found, copy creates a new row and still receives update.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row that holds every field of newObject and returns a proxy bound to it. A
   * cached result from earlier in the same operation is returned instead.
   */
  public static Machine copy(Realm realm, MachineColumnInfo columnInfo, Machine newObject,
      boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Machine) cachedRealmObject;
    }

    com_quatezo_quatezo_models_MachineRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_MachineRealmProxyInterface) newObject;

    Table table = realm.getTable(Machine.class);
    // The builder gathers all sixteen values and then creates the row in one step, applying the
    // caller's import flags.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
    // id goes through addInteger because it is the only integer column; every other field uses
    // addString.
    builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.brandColKey, realmObjectSource.realmGet$brand());
    builder.addString(columnInfo.modelColKey, realmObjectSource.realmGet$model());
    builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
    builder.addString(columnInfo.subtypeColKey, realmObjectSource.realmGet$subtype());
    builder.addString(columnInfo.hpColKey, realmObjectSource.realmGet$hp());
    builder.addString(columnInfo.registrationColKey, realmObjectSource.realmGet$registration());
    builder.addString(columnInfo.ownershipColKey, realmObjectSource.realmGet$ownership());
    builder.addString(columnInfo.purchasePriceColKey, realmObjectSource.realmGet$purchasePrice());
    builder.addString(columnInfo.purchaseYearColKey, realmObjectSource.realmGet$purchaseYear());
    builder.addString(columnInfo.widthColKey, realmObjectSource.realmGet$width());
    builder.addString(columnInfo.widthUnitColKey, realmObjectSource.realmGet$widthUnit());
    builder.addString(columnInfo.modelYearColKey, realmObjectSource.realmGet$modelYear());
    builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
    builder.addString(columnInfo.searchStringColKey, realmObjectSource.realmGet$searchString());

    // createNewObject inserts the row, and newProxyInstance binds a proxy to it using the schema's
    // column info for Machine.
    com_quatezo_quatezo_models_MachineRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Cached so that other references to newObject in the same operation resolve to this row.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Adds one object as a new row using native table calls, without building a proxy, and returns
   * the row's object key.
   */
  public static long insert(Realm realm, Machine object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      // An object already managed by this realm file is not inserted again; its existing key is
      // returned.
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(Machine.class);
    // The native pointer is fetched once and reused by every set call below.
    long tableNativePtr = table.getNativePtr();
    MachineColumnInfo columnInfo = (MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class);
    long pkColumnKey = columnInfo.uuidLocalColKey;
    String primaryKeyValue = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$uuidLocal();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Creates the row with its key when no row has that key. An existing key throws through
    // throwDuplicatePrimaryKeyException, so inserting two different objects keyed "abc" fails on
    // the second.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is recorded in the cache before the columns are written.
    cache.put(object, rowIndex);
    // Only non-null values are written; a null is skipped and leaves the new row's column as
    // created. The false argument marks each write as a regular one, not a default.
    Integer realmGet$id = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$id();
    if (realmGet$id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
    }
    String realmGet$brand = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$brand();
    if (realmGet$brand != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.brandColKey, rowIndex, realmGet$brand, false);
    }
    String realmGet$model = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$model();
    if (realmGet$model != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.modelColKey, rowIndex, realmGet$model, false);
    }
    String realmGet$type = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
    }
    String realmGet$subtype = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$subtype();
    if (realmGet$subtype != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, realmGet$subtype, false);
    }
    String realmGet$hp = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$hp();
    if (realmGet$hp != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.hpColKey, rowIndex, realmGet$hp, false);
    }
    String realmGet$registration = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$registration();
    if (realmGet$registration != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.registrationColKey, rowIndex, realmGet$registration, false);
    }
    String realmGet$ownership = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$ownership();
    if (realmGet$ownership != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ownershipColKey, rowIndex, realmGet$ownership, false);
    }
    String realmGet$purchasePrice = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$purchasePrice();
    if (realmGet$purchasePrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.purchasePriceColKey, rowIndex, realmGet$purchasePrice, false);
    }
    String realmGet$purchaseYear = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$purchaseYear();
    if (realmGet$purchaseYear != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.purchaseYearColKey, rowIndex, realmGet$purchaseYear, false);
    }
    String realmGet$width = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$width();
    if (realmGet$width != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.widthColKey, rowIndex, realmGet$width, false);
    }
    String realmGet$widthUnit = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$widthUnit();
    if (realmGet$widthUnit != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.widthUnitColKey, rowIndex, realmGet$widthUnit, false);
    }
    String realmGet$modelYear = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$modelYear();
    if (realmGet$modelYear != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.modelYearColKey, rowIndex, realmGet$modelYear, false);
    }
    String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
    if (realmGet$duplicateTimestampCheck != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
    }
    String realmGet$searchString = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$searchString();
    if (realmGet$searchString != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, realmGet$searchString, false);
    }
    // rowIndex holds the object key from the lookup or from createRowWithPrimaryKey, and that key
    // is returned.
    return rowIndex;
  }

  /**
   * Runs the single-object insert steps for each object, but fetches the table, pointer and column
   * info once for the batch. It returns nothing; the keys end up in cache.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(Machine.class);
    long tableNativePtr = table.getNativePtr();
    MachineColumnInfo columnInfo = (MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class);
    long pkColumnKey = columnInfo.uuidLocalColKey;
    Machine object = null;
    while (objects.hasNext()) {
      object = (Machine) objects.next();
      // Objects already in the cache are skipped, such as one instance listed twice, so that
      // repeat does not reach the duplicate-key check.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy objProxy = (RealmObjectProxy) object;
        if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A managed object of this realm file only has its existing key recorded.
          cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      String primaryKeyValue = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$uuidLocal();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
      } else {
        // A duplicate key throws out of the loop, after the objects earlier in the iterator have
        // already been written.
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      // As in the single insert, null fields are skipped and non-null ones are written with the
      // default flag off.
      Integer realmGet$id = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$id();
      if (realmGet$id != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
      }
      String realmGet$brand = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$brand();
      if (realmGet$brand != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.brandColKey, rowIndex, realmGet$brand, false);
      }
      String realmGet$model = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$model();
      if (realmGet$model != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.modelColKey, rowIndex, realmGet$model, false);
      }
      String realmGet$type = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$type();
      if (realmGet$type != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
      }
      String realmGet$subtype = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$subtype();
      if (realmGet$subtype != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, realmGet$subtype, false);
      }
      String realmGet$hp = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$hp();
      if (realmGet$hp != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.hpColKey, rowIndex, realmGet$hp, false);
      }
      String realmGet$registration = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$registration();
      if (realmGet$registration != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.registrationColKey, rowIndex, realmGet$registration, false);
      }
      String realmGet$ownership = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$ownership();
      if (realmGet$ownership != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.ownershipColKey, rowIndex, realmGet$ownership, false);
      }
      String realmGet$purchasePrice = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$purchasePrice();
      if (realmGet$purchasePrice != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.purchasePriceColKey, rowIndex, realmGet$purchasePrice, false);
      }
      String realmGet$purchaseYear = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$purchaseYear();
      if (realmGet$purchaseYear != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.purchaseYearColKey, rowIndex, realmGet$purchaseYear, false);
      }
      String realmGet$width = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$width();
      if (realmGet$width != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.widthColKey, rowIndex, realmGet$width, false);
      }
      String realmGet$widthUnit = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$widthUnit();
      if (realmGet$widthUnit != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.widthUnitColKey, rowIndex, realmGet$widthUnit, false);
      }
      String realmGet$modelYear = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$modelYear();
      if (realmGet$modelYear != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.modelYearColKey, rowIndex, realmGet$modelYear, false);
      }
      String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
      if (realmGet$duplicateTimestampCheck != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
      }
      String realmGet$searchString = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$searchString();
      if (realmGet$searchString != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, realmGet$searchString, false);
      }
    }
  }

  /**
   * Like insert, but a row with the same key is reused instead of rejected, and every column is
   * written, nulls included.
   */
  public static long insertOrUpdate(Realm realm, Machine object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        // An object already managed here needs no write; its current key is returned.
        return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(Machine.class);
    long tableNativePtr = table.getNativePtr();
    MachineColumnInfo columnInfo = (MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class);
    long pkColumnKey = columnInfo.uuidLocalColKey;
    String primaryKeyValue = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$uuidLocal();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // No duplicate check: a row with this key is simply overwritten.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Integer realmGet$id = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$id();
    if (realmGet$id != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
    } else {
      // Nulls are written explicitly so stale values are cleared; a stored id of 5 becomes null
      // when the object's id is null.
      Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
    }
    String realmGet$brand = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$brand();
    if (realmGet$brand != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.brandColKey, rowIndex, realmGet$brand, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.brandColKey, rowIndex, false);
    }
    String realmGet$model = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$model();
    if (realmGet$model != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.modelColKey, rowIndex, realmGet$model, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.modelColKey, rowIndex, false);
    }
    String realmGet$type = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
    }
    String realmGet$subtype = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$subtype();
    if (realmGet$subtype != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, realmGet$subtype, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.subtypeColKey, rowIndex, false);
    }
    String realmGet$hp = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$hp();
    if (realmGet$hp != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.hpColKey, rowIndex, realmGet$hp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.hpColKey, rowIndex, false);
    }
    String realmGet$registration = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$registration();
    if (realmGet$registration != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.registrationColKey, rowIndex, realmGet$registration, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.registrationColKey, rowIndex, false);
    }
    String realmGet$ownership = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$ownership();
    if (realmGet$ownership != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ownershipColKey, rowIndex, realmGet$ownership, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ownershipColKey, rowIndex, false);
    }
    String realmGet$purchasePrice = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$purchasePrice();
    if (realmGet$purchasePrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.purchasePriceColKey, rowIndex, realmGet$purchasePrice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.purchasePriceColKey, rowIndex, false);
    }
    String realmGet$purchaseYear = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$purchaseYear();
    if (realmGet$purchaseYear != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.purchaseYearColKey, rowIndex, realmGet$purchaseYear, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.purchaseYearColKey, rowIndex, false);
    }
    String realmGet$width = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$width();
    if (realmGet$width != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.widthColKey, rowIndex, realmGet$width, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.widthColKey, rowIndex, false);
    }
    String realmGet$widthUnit = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$widthUnit();
    if (realmGet$widthUnit != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.widthUnitColKey, rowIndex, realmGet$widthUnit, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.widthUnitColKey, rowIndex, false);
    }
    String realmGet$modelYear = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$modelYear();
    if (realmGet$modelYear != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.modelYearColKey, rowIndex, realmGet$modelYear, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.modelYearColKey, rowIndex, false);
    }
    String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
    if (realmGet$duplicateTimestampCheck != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
    }
    String realmGet$searchString = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$searchString();
    if (realmGet$searchString != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, realmGet$searchString, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.searchStringColKey, rowIndex, false);
    }
    // Returns the key of the row that was created or overwritten.
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate. Table lookups are done once outside the loop, and each object is
   * upserted and recorded in cache.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(Machine.class);
    long tableNativePtr = table.getNativePtr();
    MachineColumnInfo columnInfo = (MachineColumnInfo) realm.getSchema().getColumnInfo(Machine.class);
    long pkColumnKey = columnInfo.uuidLocalColKey;
    Machine object = null;
    while (objects.hasNext()) {
      object = (Machine) objects.next();
      // Skipping cached objects means an instance listed twice is written only once.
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
      String primaryKeyValue = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$uuidLocal();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // A missing key gets a new row and a matching key reuses the row. Two different instances
      // with the same key therefore end with the values of the later one.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      Integer realmGet$id = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$id();
      if (realmGet$id != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
      } else {
        // As in the single upsert, a null clears the column instead of leaving the old value.
        Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
      }
      String realmGet$brand = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$brand();
      if (realmGet$brand != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.brandColKey, rowIndex, realmGet$brand, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.brandColKey, rowIndex, false);
      }
      String realmGet$model = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$model();
      if (realmGet$model != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.modelColKey, rowIndex, realmGet$model, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.modelColKey, rowIndex, false);
      }
      String realmGet$type = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$type();
      if (realmGet$type != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
      }
      String realmGet$subtype = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$subtype();
      if (realmGet$subtype != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.subtypeColKey, rowIndex, realmGet$subtype, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.subtypeColKey, rowIndex, false);
      }
      String realmGet$hp = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$hp();
      if (realmGet$hp != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.hpColKey, rowIndex, realmGet$hp, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.hpColKey, rowIndex, false);
      }
      String realmGet$registration = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$registration();
      if (realmGet$registration != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.registrationColKey, rowIndex, realmGet$registration, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.registrationColKey, rowIndex, false);
      }
      String realmGet$ownership = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$ownership();
      if (realmGet$ownership != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.ownershipColKey, rowIndex, realmGet$ownership, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.ownershipColKey, rowIndex, false);
      }
      String realmGet$purchasePrice = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$purchasePrice();
      if (realmGet$purchasePrice != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.purchasePriceColKey, rowIndex, realmGet$purchasePrice, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.purchasePriceColKey, rowIndex, false);
      }
      String realmGet$purchaseYear = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$purchaseYear();
      if (realmGet$purchaseYear != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.purchaseYearColKey, rowIndex, realmGet$purchaseYear, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.purchaseYearColKey, rowIndex, false);
      }
      String realmGet$width = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$width();
      if (realmGet$width != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.widthColKey, rowIndex, realmGet$width, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.widthColKey, rowIndex, false);
      }
      String realmGet$widthUnit = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$widthUnit();
      if (realmGet$widthUnit != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.widthUnitColKey, rowIndex, realmGet$widthUnit, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.widthUnitColKey, rowIndex, false);
      }
      String realmGet$modelYear = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$modelYear();
      if (realmGet$modelYear != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.modelYearColKey, rowIndex, realmGet$modelYear, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.modelYearColKey, rowIndex, false);
      }
      String realmGet$duplicateTimestampCheck = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$duplicateTimestampCheck();
      if (realmGet$duplicateTimestampCheck != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, realmGet$duplicateTimestampCheck, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.duplicateTimestampCheckColKey, rowIndex, false);
      }
      String realmGet$searchString = ((com_quatezo_quatezo_models_MachineRealmProxyInterface) object).realmGet$searchString();
      if (realmGet$searchString != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.searchStringColKey, rowIndex, realmGet$searchString, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.searchStringColKey, rowIndex, false);
      }
    }
  }

  /**
   * Builds an unmanaged Machine holding the current values of a managed one. The schema has no
   * link fields, so the values are copied flat; depth and cache only decide whether an earlier
   * copy is reused.
   */
  public static Machine createDetachedCopy(Machine realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, CacheData<RealmModel>> cache) {
    // Beyond maxDepth, or for a null source, the result is null; currentDepth 3 with maxDepth 2
    // returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Machine unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new Machine();
      // The cache remembers the copy together with the depth at which it was first made.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // For example, a copy cached at depth 1 and requested at depth 2 is returned as is. One
        // cached at 2 and requested at 1 has its fields copied again, and minDepth drops to 1.
        return (Machine)cachedObject.object;
      }
      unmanagedObject = (Machine)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_quatezo_quatezo_models_MachineRealmProxyInterface unmanagedCopy = (com_quatezo_quatezo_models_MachineRealmProxyInterface) unmanagedObject;
    com_quatezo_quatezo_models_MachineRealmProxyInterface realmSource = (com_quatezo_quatezo_models_MachineRealmProxyInterface) realmObject;
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // Each getter reads the live row, so the copy takes the values the row holds at this moment.
    unmanagedCopy.realmSet$uuidLocal(realmSource.realmGet$uuidLocal());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$brand(realmSource.realmGet$brand());
    unmanagedCopy.realmSet$model(realmSource.realmGet$model());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$subtype(realmSource.realmGet$subtype());
    unmanagedCopy.realmSet$hp(realmSource.realmGet$hp());
    unmanagedCopy.realmSet$registration(realmSource.realmGet$registration());
    unmanagedCopy.realmSet$ownership(realmSource.realmGet$ownership());
    unmanagedCopy.realmSet$purchasePrice(realmSource.realmGet$purchasePrice());
    unmanagedCopy.realmSet$purchaseYear(realmSource.realmGet$purchaseYear());
    unmanagedCopy.realmSet$width(realmSource.realmGet$width());
    unmanagedCopy.realmSet$widthUnit(realmSource.realmGet$widthUnit());
    unmanagedCopy.realmSet$modelYear(realmSource.realmGet$modelYear());
    unmanagedCopy.realmSet$duplicateTimestampCheck(realmSource.realmGet$duplicateTimestampCheck());
    unmanagedCopy.realmSet$searchString(realmSource.realmGet$searchString());

    // The returned object is unmanaged; later changes to it do not reach the row.
    return unmanagedObject;
  }

  /**
   * Overwrites the managed row behind realmObject with every value from newObject and returns the
   * same proxy.
   */
  static Machine update(Realm realm, MachineColumnInfo columnInfo, Machine realmObject,
      Machine newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_quatezo_quatezo_models_MachineRealmProxyInterface realmObjectTarget = (com_quatezo_quatezo_models_MachineRealmProxyInterface) realmObject;
    com_quatezo_quatezo_models_MachineRealmProxyInterface realmObjectSource = (com_quatezo_quatezo_models_MachineRealmProxyInterface) newObject;
    Table table = realm.getTable(Machine.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // The key is sent along with the other fields. It equals the stored key, since copyOrUpdate
    // found the row by that key.
    builder.addString(columnInfo.uuidLocalColKey, realmObjectSource.realmGet$uuidLocal());
    builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.brandColKey, realmObjectSource.realmGet$brand());
    builder.addString(columnInfo.modelColKey, realmObjectSource.realmGet$model());
    builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
    builder.addString(columnInfo.subtypeColKey, realmObjectSource.realmGet$subtype());
    builder.addString(columnInfo.hpColKey, realmObjectSource.realmGet$hp());
    builder.addString(columnInfo.registrationColKey, realmObjectSource.realmGet$registration());
    builder.addString(columnInfo.ownershipColKey, realmObjectSource.realmGet$ownership());
    builder.addString(columnInfo.purchasePriceColKey, realmObjectSource.realmGet$purchasePrice());
    builder.addString(columnInfo.purchaseYearColKey, realmObjectSource.realmGet$purchaseYear());
    builder.addString(columnInfo.widthColKey, realmObjectSource.realmGet$width());
    builder.addString(columnInfo.widthUnitColKey, realmObjectSource.realmGet$widthUnit());
    builder.addString(columnInfo.modelYearColKey, realmObjectSource.realmGet$modelYear());
    builder.addString(columnInfo.duplicateTimestampCheckColKey, realmObjectSource.realmGet$duplicateTimestampCheck());
    builder.addString(columnInfo.searchStringColKey, realmObjectSource.realmGet$searchString());
    // Every field is sent, so a null in newObject clears the stored value rather than keeping it.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid proxy returns early, so no accessor runs against a deleted row or a closed realm.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // The result looks like Machine = proxy[{uuidLocal:abc},{id:null},...], with each field in
    // schema order.
    StringBuilder stringBuilder = new StringBuilder("Machine = proxy[");
    {
      stringBuilder.append("{uuidLocal:");
      // Each getter runs twice, once for the null test and once for the value, so each field costs
      // two row reads.
      stringBuilder.append(realmGet$uuidLocal() != null ? realmGet$uuidLocal() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{id:");
      stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{brand:");
      stringBuilder.append(realmGet$brand() != null ? realmGet$brand() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{model:");
      stringBuilder.append(realmGet$model() != null ? realmGet$model() : "null");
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
      stringBuilder.append("{hp:");
      stringBuilder.append(realmGet$hp() != null ? realmGet$hp() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{registration:");
      stringBuilder.append(realmGet$registration() != null ? realmGet$registration() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{ownership:");
      stringBuilder.append(realmGet$ownership() != null ? realmGet$ownership() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{purchasePrice:");
      stringBuilder.append(realmGet$purchasePrice() != null ? realmGet$purchasePrice() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{purchaseYear:");
      stringBuilder.append(realmGet$purchaseYear() != null ? realmGet$purchaseYear() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{width:");
      stringBuilder.append(realmGet$width() != null ? realmGet$width() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{widthUnit:");
      stringBuilder.append(realmGet$widthUnit() != null ? realmGet$widthUnit() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{modelYear:");
      stringBuilder.append(realmGet$modelYear() != null ? realmGet$modelYear() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{duplicateTimestampCheck:");
      stringBuilder.append(realmGet$duplicateTimestampCheck() != null ? realmGet$duplicateTimestampCheck() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{searchString:");
      stringBuilder.append(realmGet$searchString() != null ? realmGet$searchString() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Lets the static helpers reach this proxy's realm and row.
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Hashes identity, not content: the realm path, the table name and the object key. All three
    // are also compared by equals, so equal proxies hash alike.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    // With both names null and key 5, the steps give 527, then 16337, then 31 * 16337 + 5 =
    // 506452.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits; key 5 contributes 5, while key 2^32 contributes 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The class test excludes plain Machine instances, so a proxy is never equal to an unmanaged
    // copy, even one with identical fields.
    if (o == null || getClass() != o.getClass()) return false;
    com_quatezo_quatezo_models_MachineRealmProxy aMachine = (com_quatezo_quatezo_models_MachineRealmProxy)o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = aMachine.proxyState.getRealm$realm();
    String path1 = realm.getPath();
    String path2 = otherRealm.getPath();
    // Different realm files mean different objects, even when table and key match.
    if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // The same row read at different versions is unequal, for example two frozen snapshots taken
    // before and after a write.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aMachine.proxyState.getRow$realm().getTable().getName();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    // Once realm, state, version and table match, the object key alone decides equality.
    if (proxyState.getRow$realm().getObjectKey() != aMachine.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }

}
