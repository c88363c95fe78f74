/*
 * Maps the Parameters model's seven nullable string properties onto rows of the "class_Parameters"
 * table, and moves data between that table, plain Parameters objects and JSON. A managed instance
 * holds a ProxyState (realm plus row) and a ParametersColumnInfo giving each property's column
 * index. Every getter and setter reads or writes that row through those indexes rather than
 * through Java fields. validateTable checks an existing table against the same seven-column layout
 * that createExpectedObjectSchemaInfo describes, and returns the indexes that the accessors and
 * bulk writers then use. The copy and insert paths write rows from other objects and keep an
 * identity cache so an object met twice maps to one row, while createDetachedCopy goes the other
 * way, into plain objects.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.Parameters;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of Parameters. Each property accessor is overridden to work on the bound row
 * instead of the inherited fields, and equality and hashing go by realm path, table name and row
 * index.
 */
public class ParametersRealmProxy extends Parameters
    implements RealmObjectProxy, ParametersRealmProxyInterface {

    /**
     * Holds the column index of each of the seven properties in the Parameters table. Instances
     * can be duplicated with a chosen mutability through the two copy methods.
     */
    static final class ParametersColumnInfo extends ColumnInfo {
        /**
         * Column index of CostCenterAvail. Like the six fields after it, it is filled by a name
         * lookup in the table constructor and carried across by copy(ColumnInfo, ColumnInfo).
         */
        long CostCenterAvailIndex;
        long SecretCodeBeginningIndex;
        long SecretCodeLengthIndex;
        long SecretCodeNameIndex;
        long UseActivityIndex;
        long UseProjectsIndex;
        long WebSiteIndex;

        /**
         * Resolves each property's column index by looking its name up in the given table,
         * declaring every one as STRING. The 7 passed to the base matches the number of indexes
         * set here.
         */
        ParametersColumnInfo(SharedRealm realm, Table table) {
            super(7);
            this.CostCenterAvailIndex = addColumnDetails(table, "CostCenterAvail", RealmFieldType.STRING);
            this.SecretCodeBeginningIndex = addColumnDetails(table, "SecretCodeBeginning", RealmFieldType.STRING);
            this.SecretCodeLengthIndex = addColumnDetails(table, "SecretCodeLength", RealmFieldType.STRING);
            this.SecretCodeNameIndex = addColumnDetails(table, "SecretCodeName", RealmFieldType.STRING);
            this.UseActivityIndex = addColumnDetails(table, "UseActivity", RealmFieldType.STRING);
            this.UseProjectsIndex = addColumnDetails(table, "UseProjects", RealmFieldType.STRING);
            this.WebSiteIndex = addColumnDetails(table, "WebSite", RealmFieldType.STRING);
        }

        /**
         * Builds a copy of src with the given mutability: the base constructor takes src's shared
         * state, and copy(src, this) then transfers the seven index fields.
         */
        ParametersColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ParametersColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ParametersColumnInfo src = (ParametersColumnInfo) rawSrc;
            final ParametersColumnInfo dst = (ParametersColumnInfo) rawDst;
            dst.CostCenterAvailIndex = src.CostCenterAvailIndex;
            dst.SecretCodeBeginningIndex = src.SecretCodeBeginningIndex;
            dst.SecretCodeLengthIndex = src.SecretCodeLengthIndex;
            dst.SecretCodeNameIndex = src.SecretCodeNameIndex;
            dst.UseActivityIndex = src.UseActivityIndex;
            dst.UseProjectsIndex = src.UseProjectsIndex;
            dst.WebSiteIndex = src.WebSiteIndex;
        }
    }

    /**
     * The schema this class expects, built once at class load and handed out by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes of the realm this object belongs to. realm$injectObjectContext sets them, and
     * every accessor reads them.
     */
    private ParametersColumnInfo columnInfo;
    /**
     * The realm and row this proxy is bound to, plus its construction flags. It stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<Parameters> proxyState;
    /**
     * Property names, in the same order as the schema and the column info. The list is
     * unmodifiable, so getFieldNames can return it directly without a copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("CostCenterAvail");
        fieldNames.add("SecretCodeBeginning");
        fieldNames.add("SecretCodeLength");
        fieldNames.add("SecretCodeName");
        fieldNames.add("UseActivity");
        fieldNames.add("UseProjects");
        fieldNames.add("WebSite");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Expects proxyState to be set already by realm$injectObjectContext; if it is still null here,
     * the call throws NullPointerException. Marking construction finished moves the setters off
     * the default-value path and onto the ordinary checked writes.
     */
    ParametersRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ParametersColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Parameters>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$CostCenterAvail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CostCenterAvailIndex);
    }

    /**
     * Writes in two phases. While the object is under construction, the value is written only if
     * default values are accepted, and then as a default. After construction, the realm is checked
     * and the value goes to the row as an ordinary write.
     */
    public void realmSet$CostCenterAvail(String value) {
        if (proxyState.isUnderConstruction()) {
            // Without accepted defaults, a value set during construction is dropped and the row
            // keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writing through the table lets the trailing true flag mark the value as a default;
            // the row setters used after construction take no such flag.
            Row row = proxyState.getRow$realm();
            // Null goes to setNull; the column accepts it because the schema declares every
            // property as not required.
            if (value == null) {
                row.getTable().setNull(columnInfo.CostCenterAvailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CostCenterAvailIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Past construction every write checks the realm first, so writing to an object whose
        // realm is closed fails before anything changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CostCenterAvailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CostCenterAvailIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$SecretCodeBeginning() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SecretCodeBeginningIndex);
    }

    /**
     * Same two-phase rule as realmSet$CostCenterAvail, for SecretCodeBeginning: during
     * construction, a flagged default write only when defaults are accepted; afterwards, a checked
     * write of null or the string.
     */
    public void realmSet$SecretCodeBeginning(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SecretCodeBeginningIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SecretCodeBeginningIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SecretCodeBeginningIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SecretCodeBeginningIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$SecretCodeLength() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SecretCodeLengthIndex);
    }

    /**
     * Two-phase write of SecretCodeLength, following realmSet$CostCenterAvail: defaults are
     * accepted or ignored during construction, with checked writes after it.
     */
    public void realmSet$SecretCodeLength(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SecretCodeLengthIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SecretCodeLengthIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SecretCodeLengthIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SecretCodeLengthIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$SecretCodeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SecretCodeNameIndex);
    }

    /**
     * Two-phase write of SecretCodeName. A call made during construction without accepted defaults
     * returns without touching the row.
     */
    public void realmSet$SecretCodeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SecretCodeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SecretCodeNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SecretCodeNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SecretCodeNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$UseActivity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UseActivityIndex);
    }

    /**
     * Two-phase write of UseActivity, with null stored as a real null rather than as empty text.
     */
    public void realmSet$UseActivity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.UseActivityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.UseActivityIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.UseActivityIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.UseActivityIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$UseProjects() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UseProjectsIndex);
    }

    /**
     * Two-phase write of UseProjects, with the same default and validity rules as
     * realmSet$CostCenterAvail.
     */
    public void realmSet$UseProjects(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.UseProjectsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.UseProjectsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.UseProjectsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.UseProjectsIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$WebSite() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.WebSiteIndex);
    }

    /**
     * Two-phase write of WebSite, the last of the seven setters, all of which share this
     * structure.
     */
    public void realmSet$WebSite(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.WebSiteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.WebSiteIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.WebSiteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.WebSiteIndex, value);
        }
    }

    /**
     * Describes the Parameters class as seven STRING properties. The three false flags mark each
     * one as not a primary key, not indexed and not required, so every column admits null, which
     * matches the nullability checks in validateTable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Parameters");
        builder.addProperty("CostCenterAvail", RealmFieldType.STRING, false, false, false);
        builder.addProperty("SecretCodeBeginning", RealmFieldType.STRING, false, false, false);
        builder.addProperty("SecretCodeLength", RealmFieldType.STRING, false, false, false);
        builder.addProperty("SecretCodeName", RealmFieldType.STRING, false, false, false);
        builder.addProperty("UseActivity", RealmFieldType.STRING, false, false, false);
        builder.addProperty("UseProjects", RealmFieldType.STRING, false, false, false);
        builder.addProperty("WebSite", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so every caller shares one schema object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the existing class_Parameters table against the expected layout and returns its
     * column indexes, throwing RealmMigrationNeededException at the first mismatch. The checks run
     * in this order: the table exists, the column count, no primary key, then presence, STRING
     * type and nullability for each property in schema order.
     */
    public static ParametersColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Parameters")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Parameters' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Parameters");
        final long columnCount = table.getColumnCount();
        // For example, 6 columns throw at once, and 8 columns throw unless allowExtraColumns is
        // set, in which case the count is only logged at debug level and validation goes on.
        if (columnCount != 7) {
            if (columnCount < 7) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 7 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 7 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 7 but was " + columnCount);
            }
        }
        // A map of name to type for every column present, extra ones included. The presence and
        // type checks below look names up here, so the columns' physical order does not matter.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved before the per-field checks because the isColumnNullable calls
        // below need them.
        final ParametersColumnInfo columnInfo = new ParametersColumnInfo(sharedRealm, table);

        // Any primary key on this table fails validation, because the expected schema defines
        // none; the message names the key column.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        // Each property passes the same three checks. Because the first failure stops validation,
        // a table with several problems reports only the earliest one in this order.
        if (!columnTypes.containsKey("CostCenterAvail")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CostCenterAvail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A column with the right name but another type, such as an integer CostCenterAvail, is
        // rejected here.
        if (columnTypes.get("CostCenterAvail") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CostCenterAvail' in existing Realm file.");
        }
        // Fails when the column is required (not nullable), because the model expects to be able
        // to store null in it.
        if (!table.isColumnNullable(columnInfo.CostCenterAvailIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CostCenterAvail' is required. Either set @Required to field 'CostCenterAvail' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SecretCodeBeginning")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SecretCodeBeginning' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SecretCodeBeginning") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SecretCodeBeginning' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.SecretCodeBeginningIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SecretCodeBeginning' is required. Either set @Required to field 'SecretCodeBeginning' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SecretCodeLength")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SecretCodeLength' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SecretCodeLength") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SecretCodeLength' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.SecretCodeLengthIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SecretCodeLength' is required. Either set @Required to field 'SecretCodeLength' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SecretCodeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SecretCodeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SecretCodeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SecretCodeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.SecretCodeNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SecretCodeName' is required. Either set @Required to field 'SecretCodeName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("UseActivity")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'UseActivity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("UseActivity") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'UseActivity' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.UseActivityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'UseActivity' is required. Either set @Required to field 'UseActivity' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("UseProjects")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'UseProjects' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("UseProjects") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'UseProjects' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.UseProjectsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'UseProjects' is required. Either set @Required to field 'UseProjects' or migrate using RealmObjectSchema.setNullable().");
        }
        // WebSite is checked last. A table missing only this column gets past the six earlier
        // properties before failing here.
        if (!columnTypes.containsKey("WebSite")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'WebSite' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("WebSite") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'WebSite' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.WebSiteIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'WebSite' is required. Either set @Required to field 'WebSite' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only after all seven properties pass. The returned indexes are the ones the
        // accessors and insert paths use.
        return columnInfo;
    }

    /**
     * The internal table name, the same string that validateTable looks up.
     */
    public static String getTableName() {
        return "class_Parameters";
    }

    /**
     * Returns the shared unmodifiable list; any attempt to change it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static Parameters createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The new object is created with no fields excluded.
        final List<String> excludeFields = Collections.emptyList();
        Parameters obj = realm.createObjectInternal(Parameters.class, true, excludeFields);
        // For example, {"WebSite": null} alone sets WebSite to null and leaves the other six
        // columns untouched, while {"SecretCodeLength": 4} stores the text 4.
        if (json.has("CostCenterAvail")) {
            if (json.isNull("CostCenterAvail")) {
                ((ParametersRealmProxyInterface) obj).realmSet$CostCenterAvail(null);
            } else {
                ((ParametersRealmProxyInterface) obj).realmSet$CostCenterAvail((String) json.getString("CostCenterAvail"));
            }
        }
        if (json.has("SecretCodeBeginning")) {
            if (json.isNull("SecretCodeBeginning")) {
                ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeBeginning(null);
            } else {
                ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeBeginning((String) json.getString("SecretCodeBeginning"));
            }
        }
        if (json.has("SecretCodeLength")) {
            if (json.isNull("SecretCodeLength")) {
                ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeLength(null);
            } else {
                ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeLength((String) json.getString("SecretCodeLength"));
            }
        }
        if (json.has("SecretCodeName")) {
            if (json.isNull("SecretCodeName")) {
                ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeName(null);
            } else {
                ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeName((String) json.getString("SecretCodeName"));
            }
        }
        if (json.has("UseActivity")) {
            if (json.isNull("UseActivity")) {
                ((ParametersRealmProxyInterface) obj).realmSet$UseActivity(null);
            } else {
                ((ParametersRealmProxyInterface) obj).realmSet$UseActivity((String) json.getString("UseActivity"));
            }
        }
        if (json.has("UseProjects")) {
            if (json.isNull("UseProjects")) {
                ((ParametersRealmProxyInterface) obj).realmSet$UseProjects(null);
            } else {
                ((ParametersRealmProxyInterface) obj).realmSet$UseProjects((String) json.getString("UseProjects"));
            }
        }
        if (json.has("WebSite")) {
            if (json.isNull("WebSite")) {
                ((ParametersRealmProxyInterface) obj).realmSet$WebSite(null);
            } else {
                ((ParametersRealmProxyInterface) obj).realmSet$WebSite((String) json.getString("WebSite"));
            }
        }
        // The returned object is already managed. Nothing further is needed to store it, but the
        // writes must run inside the caller's transaction.
        return obj;
    }

    @TargetApi(11)
    public static Parameters createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object stays unmanaged while parsing, so a stream that fails part way throws before
        // anything reaches the realm.
        Parameters obj = new Parameters();
        reader.beginObject();
        // Loops over name/value pairs until the closing brace; each branch must consume exactly
        // one value, or the next nextName call fails.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("CostCenterAvail")) {
                // A JSON null must be consumed with skipValue before the next name can be read;
                // the property is then set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ParametersRealmProxyInterface) obj).realmSet$CostCenterAvail(null);
                } else {
                    ((ParametersRealmProxyInterface) obj).realmSet$CostCenterAvail((String) reader.nextString());
                }
            } else if (name.equals("SecretCodeBeginning")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeBeginning(null);
                } else {
                    ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeBeginning((String) reader.nextString());
                }
            } else if (name.equals("SecretCodeLength")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeLength(null);
                } else {
                    ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeLength((String) reader.nextString());
                }
            } else if (name.equals("SecretCodeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeName(null);
                } else {
                    ((ParametersRealmProxyInterface) obj).realmSet$SecretCodeName((String) reader.nextString());
                }
            } else if (name.equals("UseActivity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ParametersRealmProxyInterface) obj).realmSet$UseActivity(null);
                } else {
                    ((ParametersRealmProxyInterface) obj).realmSet$UseActivity((String) reader.nextString());
                }
            } else if (name.equals("UseProjects")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ParametersRealmProxyInterface) obj).realmSet$UseProjects(null);
                } else {
                    ((ParametersRealmProxyInterface) obj).realmSet$UseProjects((String) reader.nextString());
                }
            } else if (name.equals("WebSite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ParametersRealmProxyInterface) obj).realmSet$WebSite(null);
                } else {
                    ((ParametersRealmProxyInterface) obj).realmSet$WebSite((String) reader.nextString());
                }
            } else {
                // The value of an unrecognised name, including a whole nested object or array, is
                // consumed and ignored.
                reader.skipValue();
            }
        }
        // endObject expects the closing brace next; anything after it is left in the reader for
        // the caller.
        reader.endObject();
        // Storing goes through copyToRealm, so the plain object is copied by the copy paths below
        // rather than becoming managed itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Parameters in realm for object. An object managed by a realm on another
     * thread is rejected with IllegalArgumentException. One managed by a realm with the same path
     * is returned as it is. Otherwise the cache is checked, and on a miss, copy writes a new row.
     */
    public static Parameters copyOrUpdate(Realm realm, Parameters object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // The thread check comes first, so a cross-thread object is refused even when its
            // realm path matches.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Matching is by file path, so another instance of the same realm file on this thread
            // also counts as already managed.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied in this operation maps to its earlier copy and is not written
        // twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Parameters) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies all seven values into it through the setters. The source goes
     * into the cache before any field is copied, so a later lookup of the same source returns this
     * row instead of adding another.
     */
    public static Parameters copy(Realm realm, Parameters newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Parameters) cachedRealmObject;
        } else {
            Parameters realmObject = realm.createObjectInternal(Parameters.class, false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ParametersRealmProxyInterface realmObjectSource = (ParametersRealmProxyInterface) newObject;
            ParametersRealmProxyInterface realmObjectCopy = (ParametersRealmProxyInterface) realmObject;

            // Values are read through the source's realmGet$ accessors and written through the new
            // object's setters, which check the realm on each write.
            realmObjectCopy.realmSet$CostCenterAvail(realmObjectSource.realmGet$CostCenterAvail());
            realmObjectCopy.realmSet$SecretCodeBeginning(realmObjectSource.realmGet$SecretCodeBeginning());
            realmObjectCopy.realmSet$SecretCodeLength(realmObjectSource.realmGet$SecretCodeLength());
            realmObjectCopy.realmSet$SecretCodeName(realmObjectSource.realmGet$SecretCodeName());
            realmObjectCopy.realmSet$UseActivity(realmObjectSource.realmGet$UseActivity());
            realmObjectCopy.realmSet$UseProjects(realmObjectSource.realmGet$UseProjects());
            realmObjectCopy.realmSet$WebSite(realmObjectSource.realmGet$WebSite());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row through the native setters, skipping proxy creation, and returns
     * the row index. An object already managed in this realm is not copied; its own row index is
     * returned. A null property is not written, so that column keeps the new row's value.
     */
    public static long insert(Realm realm, Parameters object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Parameters.class);
        // The native pointer and column info are fetched once and reused for all seven writes.
        long tableNativePtr = table.getNativePtr();
        ParametersColumnInfo columnInfo = (ParametersColumnInfo) realm.schema.getColumnInfo(Parameters.class);
        long rowIndex = OsObject.createRow(table);
        // The object is recorded before its fields are written, so the cache maps it to its row
        // even if a later write throws.
        cache.put(object, rowIndex);
        String realmGet$CostCenterAvail = ((ParametersRealmProxyInterface) object).realmGet$CostCenterAvail();
        if (realmGet$CostCenterAvail != null) {
            // The final false writes the value as an ordinary value, not as a default.
            Table.nativeSetString(tableNativePtr, columnInfo.CostCenterAvailIndex, rowIndex, realmGet$CostCenterAvail, false);
        }
        String realmGet$SecretCodeBeginning = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeBeginning();
        if (realmGet$SecretCodeBeginning != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeBeginningIndex, rowIndex, realmGet$SecretCodeBeginning, false);
        }
        String realmGet$SecretCodeLength = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeLength();
        if (realmGet$SecretCodeLength != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeLengthIndex, rowIndex, realmGet$SecretCodeLength, false);
        }
        String realmGet$SecretCodeName = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeName();
        if (realmGet$SecretCodeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeNameIndex, rowIndex, realmGet$SecretCodeName, false);
        }
        String realmGet$UseActivity = ((ParametersRealmProxyInterface) object).realmGet$UseActivity();
        if (realmGet$UseActivity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UseActivityIndex, rowIndex, realmGet$UseActivity, false);
        }
        String realmGet$UseProjects = ((ParametersRealmProxyInterface) object).realmGet$UseProjects();
        if (realmGet$UseProjects != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UseProjectsIndex, rowIndex, realmGet$UseProjects, false);
        }
        String realmGet$WebSite = ((ParametersRealmProxyInterface) object).realmGet$WebSite();
        if (realmGet$WebSite != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WebSiteIndex, rowIndex, realmGet$WebSite, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, pointer and column info are looked up once for the whole
     * iterator. Every element must be a Parameters, or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Parameters.class);
        long tableNativePtr = table.getNativePtr();
        ParametersColumnInfo columnInfo = (ParametersColumnInfo) realm.schema.getColumnInfo(Parameters.class);
        Parameters object = null;
        while (objects.hasNext()) {
            object = (Parameters) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator yields one row.
            if(!cache.containsKey(object)) {
                // An object already managed in this realm is only mapped to its existing row index
                // in the cache; no row is added.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets a fresh row, filled the same way as in the
                // single-object insert, with null properties skipped.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$CostCenterAvail = ((ParametersRealmProxyInterface) object).realmGet$CostCenterAvail();
                if (realmGet$CostCenterAvail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CostCenterAvailIndex, rowIndex, realmGet$CostCenterAvail, false);
                }
                String realmGet$SecretCodeBeginning = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeBeginning();
                if (realmGet$SecretCodeBeginning != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeBeginningIndex, rowIndex, realmGet$SecretCodeBeginning, false);
                }
                String realmGet$SecretCodeLength = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeLength();
                if (realmGet$SecretCodeLength != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeLengthIndex, rowIndex, realmGet$SecretCodeLength, false);
                }
                String realmGet$SecretCodeName = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeName();
                if (realmGet$SecretCodeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeNameIndex, rowIndex, realmGet$SecretCodeName, false);
                }
                String realmGet$UseActivity = ((ParametersRealmProxyInterface) object).realmGet$UseActivity();
                if (realmGet$UseActivity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UseActivityIndex, rowIndex, realmGet$UseActivity, false);
                }
                String realmGet$UseProjects = ((ParametersRealmProxyInterface) object).realmGet$UseProjects();
                if (realmGet$UseProjects != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UseProjectsIndex, rowIndex, realmGet$UseProjects, false);
                }
                String realmGet$WebSite = ((ParametersRealmProxyInterface) object).realmGet$WebSite();
                if (realmGet$WebSite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WebSiteIndex, rowIndex, realmGet$WebSite, false);
                }
            }
        }
    }

    /**
     * Like insert, returns the existing index for an object already managed in this realm.
     * Otherwise it creates a new row, but it writes every property, storing a null value
     * explicitly with nativeSetNull instead of skipping it. With no primary key there is no
     * existing row to match, so the unmanaged case always adds a row.
     */
    public static long insertOrUpdate(Realm realm, Parameters object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Parameters.class);
        long tableNativePtr = table.getNativePtr();
        ParametersColumnInfo columnInfo = (ParametersColumnInfo) realm.schema.getColumnInfo(Parameters.class);
        // The new row is cached right away, just as in insert.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$CostCenterAvail = ((ParametersRealmProxyInterface) object).realmGet$CostCenterAvail();
        if (realmGet$CostCenterAvail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CostCenterAvailIndex, rowIndex, realmGet$CostCenterAvail, false);
        } else {
            // Null is written explicitly rather than skipped, which is the only difference from
            // insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.CostCenterAvailIndex, rowIndex, false);
        }
        String realmGet$SecretCodeBeginning = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeBeginning();
        if (realmGet$SecretCodeBeginning != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeBeginningIndex, rowIndex, realmGet$SecretCodeBeginning, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SecretCodeBeginningIndex, rowIndex, false);
        }
        String realmGet$SecretCodeLength = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeLength();
        if (realmGet$SecretCodeLength != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeLengthIndex, rowIndex, realmGet$SecretCodeLength, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SecretCodeLengthIndex, rowIndex, false);
        }
        String realmGet$SecretCodeName = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeName();
        if (realmGet$SecretCodeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeNameIndex, rowIndex, realmGet$SecretCodeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SecretCodeNameIndex, rowIndex, false);
        }
        String realmGet$UseActivity = ((ParametersRealmProxyInterface) object).realmGet$UseActivity();
        if (realmGet$UseActivity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UseActivityIndex, rowIndex, realmGet$UseActivity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.UseActivityIndex, rowIndex, false);
        }
        String realmGet$UseProjects = ((ParametersRealmProxyInterface) object).realmGet$UseProjects();
        if (realmGet$UseProjects != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UseProjectsIndex, rowIndex, realmGet$UseProjects, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.UseProjectsIndex, rowIndex, false);
        }
        String realmGet$WebSite = ((ParametersRealmProxyInterface) object).realmGet$WebSite();
        if (realmGet$WebSite != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WebSiteIndex, rowIndex, realmGet$WebSite, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.WebSiteIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache rules as the batch insert: cached objects
     * are skipped, and objects managed in this realm map to their existing index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Parameters.class);
        long tableNativePtr = table.getNativePtr();
        ParametersColumnInfo columnInfo = (ParametersColumnInfo) realm.schema.getColumnInfo(Parameters.class);
        Parameters object = null;
        while (objects.hasNext()) {
            object = (Parameters) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Rows for the remaining objects are filled with all seven values, nulls included.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$CostCenterAvail = ((ParametersRealmProxyInterface) object).realmGet$CostCenterAvail();
                if (realmGet$CostCenterAvail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CostCenterAvailIndex, rowIndex, realmGet$CostCenterAvail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CostCenterAvailIndex, rowIndex, false);
                }
                String realmGet$SecretCodeBeginning = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeBeginning();
                if (realmGet$SecretCodeBeginning != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeBeginningIndex, rowIndex, realmGet$SecretCodeBeginning, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SecretCodeBeginningIndex, rowIndex, false);
                }
                String realmGet$SecretCodeLength = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeLength();
                if (realmGet$SecretCodeLength != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeLengthIndex, rowIndex, realmGet$SecretCodeLength, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SecretCodeLengthIndex, rowIndex, false);
                }
                String realmGet$SecretCodeName = ((ParametersRealmProxyInterface) object).realmGet$SecretCodeName();
                if (realmGet$SecretCodeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SecretCodeNameIndex, rowIndex, realmGet$SecretCodeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SecretCodeNameIndex, rowIndex, false);
                }
                String realmGet$UseActivity = ((ParametersRealmProxyInterface) object).realmGet$UseActivity();
                if (realmGet$UseActivity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UseActivityIndex, rowIndex, realmGet$UseActivity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.UseActivityIndex, rowIndex, false);
                }
                String realmGet$UseProjects = ((ParametersRealmProxyInterface) object).realmGet$UseProjects();
                if (realmGet$UseProjects != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UseProjectsIndex, rowIndex, realmGet$UseProjects, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.UseProjectsIndex, rowIndex, false);
                }
                String realmGet$WebSite = ((ParametersRealmProxyInterface) object).realmGet$WebSite();
                if (realmGet$WebSite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WebSiteIndex, rowIndex, realmGet$WebSite, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.WebSiteIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Parameters holding realmObject's seven values. The cache maps each
     * source to its copy and the lowest depth at which it was filled, so one source yields one
     * copy.
     */
    public static Parameters createDetachedCopy(Parameters realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 a call at depth 0 copies the object, but a call at depth 1
        // returns null; a null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Parameters unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Parameters();
            // The new copy is registered before its fields are filled, at the depth it was first
            // met.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Parameters)cachedObject.object;
            }
            unmanagedObject = (Parameters)cachedObject.object;
            // For example, a copy first made at depth 3 and now met at depth 1 is refilled, and
            // its minDepth becomes 1. Met again at depth 2, it is returned unchanged.
            cachedObject.minDepth = currentDepth;
        }
        // Values are read through the source's accessors and set on the plain copy, which has no
        // link to the realm once this returns.
        ParametersRealmProxyInterface unmanagedCopy = (ParametersRealmProxyInterface) unmanagedObject;
        ParametersRealmProxyInterface realmSource = (ParametersRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$CostCenterAvail(realmSource.realmGet$CostCenterAvail());
        unmanagedCopy.realmSet$SecretCodeBeginning(realmSource.realmGet$SecretCodeBeginning());
        unmanagedCopy.realmSet$SecretCodeLength(realmSource.realmGet$SecretCodeLength());
        unmanagedCopy.realmSet$SecretCodeName(realmSource.realmGet$SecretCodeName());
        unmanagedCopy.realmSet$UseActivity(realmSource.realmGet$UseActivity());
        unmanagedCopy.realmSet$UseProjects(realmSource.realmGet$UseProjects());
        unmanagedCopy.realmSet$WebSite(realmSource.realmGet$WebSite());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Parameters = proxy[");
        stringBuilder.append("{CostCenterAvail:");
        stringBuilder.append(realmGet$CostCenterAvail() != null ? realmGet$CostCenterAvail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SecretCodeBeginning:");
        stringBuilder.append(realmGet$SecretCodeBeginning() != null ? realmGet$SecretCodeBeginning() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SecretCodeLength:");
        stringBuilder.append(realmGet$SecretCodeLength() != null ? realmGet$SecretCodeLength() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SecretCodeName:");
        stringBuilder.append(realmGet$SecretCodeName() != null ? realmGet$SecretCodeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UseActivity:");
        stringBuilder.append(realmGet$UseActivity() != null ? realmGet$UseActivity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UseProjects:");
        stringBuilder.append(realmGet$UseProjects() != null ? realmGet$UseProjects() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{WebSite:");
        stringBuilder.append(realmGet$WebSite() != null ? realmGet$WebSite() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParametersRealmProxy aParameters = (ParametersRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aParameters.proxyState.getRealm$realm().getPath();
        // The comparison is null-safe: two null paths count as equal, and a null path never
        // matches a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aParameters.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aParameters.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
