/*
 * Maps the CustomerPayment model onto the Realm table "class_CustomerPayment" with eleven columns,
 * and moves data between plain objects, JSON and that table. validateTable checks an opened file
 * against the expected schema and returns the column indices that every accessor later relies on.
 * A proxy instance gets its Realm, row and column indices through realm$injectObjectContext, which
 * has to run before any realmGet$/realmSet$ call, because each accessor reads or writes the bound
 * Row through those indices. Static helpers cover the other directions: copy and copyOrUpdate
 * build managed objects from unmanaged ones, insert and insertOrUpdate write rows straight through
 * native table setters, the two JSON readers build objects from parsed input, and
 * createDetachedCopy turns a managed row back into a plain object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.CustomerPayment;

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
 * Managed form of CustomerPayment: every field access is sent to a database row instead of the
 * inherited Java fields, so values read here always reflect the row at the time of the call.
 */
public class CustomerPaymentRealmProxy extends CustomerPayment
        implements RealmObjectProxy, CustomerPaymentRealmProxyInterface {

    /**
     * Holds the column index of each of the eleven persisted fields, looked up by name, so
     * accessors can address cells by number instead of searching by field name on every call.
     */
    static final class CustomerPaymentColumnInfo extends ColumnInfo {
        /**
         * Each index field is filled once by the table constructor or copied by copy(ColumnInfo,
         * ColumnInfo); accessors read them on every get and set, so a stale or wrong index would
         * read or write the wrong cell.
         */
        long AccountIndex;
        long RECEIPT_NOIndex;
        long Pay_DateIndex;
        long mCONTRACTNOIndex;
        long TimepayIndex;
        long mNAMEIndex;
        long AMTIndex;
        long mBRANCHNOIndex;
        long mCASHIERNOIndex;
        long mMAINCASHIERNAMEIndex;
        long mVALIDATEDIndex;

        /**
         * Resolves every index against the live table by column name and declared type, so the
         * indices follow the file's real column order rather than the order in which the fields
         * are listed here.
         */
        CustomerPaymentColumnInfo(SharedRealm sharedRealm, Table table) {
            // The capacity of 11 matches the eleven addColumnDetails calls below; adding or
            // removing a persisted field means changing this count, FIELD_NAMES, the schema
            // builder and the count checks in validateTable together.
            super(11);
            this.AccountIndex = addColumnDetails(table, "Account", RealmFieldType.STRING);
            this.RECEIPT_NOIndex = addColumnDetails(table, "RECEIPT_NO", RealmFieldType.STRING);
            this.Pay_DateIndex = addColumnDetails(table, "Pay_Date", RealmFieldType.STRING);
            this.mCONTRACTNOIndex = addColumnDetails(table, "mCONTRACTNO", RealmFieldType.INTEGER);
            this.TimepayIndex = addColumnDetails(table, "Timepay", RealmFieldType.STRING);
            this.mNAMEIndex = addColumnDetails(table, "mNAME", RealmFieldType.STRING);
            this.AMTIndex = addColumnDetails(table, "AMT", RealmFieldType.DOUBLE);
            this.mBRANCHNOIndex = addColumnDetails(table, "mBRANCHNO", RealmFieldType.INTEGER);
            this.mCASHIERNOIndex = addColumnDetails(table, "mCASHIERNO", RealmFieldType.STRING);
            this.mMAINCASHIERNAMEIndex = addColumnDetails(table, "mMAINCASHIERNAME", RealmFieldType.STRING);
            this.mVALIDATEDIndex = addColumnDetails(table, "mVALIDATED", RealmFieldType.INTEGER);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes the mutability flag, and
         * copy(src, this) then moves all eleven subclass indices, which the base class cannot see.
         */
        CustomerPaymentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Called through the ColumnInfo base type to get an independent instance whose indices can
         * be changed or frozen according to mutable without touching this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CustomerPaymentColumnInfo(this, mutable);
        }

        /**
         * Both casts assume the two arguments are CustomerPaymentColumnInfo instances; passing
         * column info for another model throws ClassCastException. Every index field has to be
         * listed here, or a copy would keep a zero default for the missing one.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CustomerPaymentColumnInfo src = (CustomerPaymentColumnInfo) rawSrc;
            final CustomerPaymentColumnInfo dst = (CustomerPaymentColumnInfo) rawDst;
            dst.AccountIndex = src.AccountIndex;
            dst.RECEIPT_NOIndex = src.RECEIPT_NOIndex;
            dst.Pay_DateIndex = src.Pay_DateIndex;
            dst.mCONTRACTNOIndex = src.mCONTRACTNOIndex;
            dst.TimepayIndex = src.TimepayIndex;
            dst.mNAMEIndex = src.mNAMEIndex;
            dst.AMTIndex = src.AMTIndex;
            dst.mBRANCHNOIndex = src.mBRANCHNOIndex;
            dst.mCASHIERNOIndex = src.mCASHIERNOIndex;
            dst.mMAINCASHIERNAMEIndex = src.mMAINCASHIERNAMEIndex;
            dst.mVALIDATEDIndex = src.mVALIDATEDIndex;
        }
    }

    /**
     * Built once when the class loads; it declares the eleven properties with their types and
     * required flags, which must match the types checked in validateTable and the columns resolved
     * in CustomerPaymentColumnInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; stays null until then, so any accessor called earlier
     * fails with a NullPointerException.
     */
    private CustomerPaymentColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and Row and tracks whether construction is still running; null
     * until injection, and the guard in realm$injectObjectContext uses that null to run its setup
     * only once.
     */
    private ProxyState<CustomerPayment> proxyState;

    /**
     * Lists the persisted field names in the same order as the column info, the schema builder and
     * validateTable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("Account");
        fieldNames.add("RECEIPT_NO");
        fieldNames.add("Pay_Date");
        fieldNames.add("mCONTRACTNO");
        fieldNames.add("Timepay");
        fieldNames.add("mNAME");
        fieldNames.add("AMT");
        fieldNames.add("mBRANCHNO");
        fieldNames.add("mCASHIERNO");
        fieldNames.add("mMAINCASHIERNAME");
        fieldNames.add("mVALIDATED");
        // Wrapped as unmodifiable because getFieldNames hands out this same list to every caller,
        // and a change through one caller would affect all of them.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Relies on proxyState already having been set by realm$injectObjectContext before this body
     * runs; marking construction finished moves later setter calls from the default-value branch
     * to the normal write branch.
     */
    CustomerPaymentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context that the creator of this proxy fills before constructing it.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // The early return makes repeated calls harmless: the first call binds the proxy and later
        // calls cannot rebind it to another row.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so this must run on the same thread, and during the same
        // construction, as the code that filled it; otherwise the proxy would pick up another
        // object's row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CustomerPaymentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CustomerPayment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Stored so setters called while the model's own field initializers run can tell whether
        // those initial values should reach the row or be dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the current cell on every call, with no caching; a null cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$Account() {
        // Checked before every read so that a closed or otherwise unusable Realm fails here
        // instead of inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.AccountIndex);
    }

    /**
     * Has two paths: during construction it writes through the table with the row index,
     * afterwards through the bound Row after a validity check; null is written as a cell null in
     * both paths.
     */
    public void realmSet$Account(String value) {
        // True only while the model's constructor and field initializers run, which is when this
        // setter is called with initial values instead of values set by the application.
        if (proxyState.isUnderConstruction()) {
            // When the creator asked not to accept defaults, initial values from the model's
            // constructor are dropped and the row keeps what the creator writes later; copy relies
            // on this by creating with false and setting all fields itself.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AccountIndex, row.getIndex(), true);
                return;
            }
            // Uses the table-level setter with the row index and a true trailing flag, unlike the
            // Row setter used once construction has finished.
            row.getTable().setString(columnInfo.AccountIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction every write checks validity first, so writing to a closed Realm
        // fails before anything reaches the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Column is nullable (validateTable requires that), so a null is stored as a cell null
            // rather than rejected.
            proxyState.getRow$realm().setNull(columnInfo.AccountIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.AccountIndex, value);
    }

    /**
     * Same read path as realmGet$Account, applied to the RECEIPT_NO column.
     */
    @SuppressWarnings("cast")
    public String realmGet$RECEIPT_NO() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.RECEIPT_NOIndex);
    }

    /**
     * Same two-path write as realmSet$Account; a null value becomes a cell null in either path.
     */
    public void realmSet$RECEIPT_NO(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.RECEIPT_NOIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.RECEIPT_NOIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.RECEIPT_NOIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.RECEIPT_NOIndex, value);
    }

    /**
     * Same read path as the other string getters, applied to the Pay_Date column.
     */
    @SuppressWarnings("cast")
    public String realmGet$Pay_Date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.Pay_DateIndex);
    }

    /**
     * Same two-path write as realmSet$Account, applied to Pay_Date.
     */
    public void realmSet$Pay_Date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Pay_DateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.Pay_DateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Pay_DateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.Pay_DateIndex, value);
    }

    /**
     * The column is stored as a 64-bit integer and narrowed with an int cast; since the setter
     * accepts only int, values written through it round-trip exactly, e.g. 1234 is stored and read
     * back as 1234.
     */
    @SuppressWarnings("cast")
    public int realmGet$mCONTRACTNO() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mCONTRACTNOIndex);
    }

    /**
     * Has no null branch because the field is a primitive int and the column must be non-nullable,
     * as validateTable requires.
     */
    public void realmSet$mCONTRACTNO(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mCONTRACTNOIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mCONTRACTNOIndex, value);
    }

    /**
     * Same read path as the other string getters, applied to the Timepay column.
     */
    @SuppressWarnings("cast")
    public String realmGet$Timepay() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.TimepayIndex);
    }

    /**
     * Same two-path write as realmSet$Account, applied to Timepay.
     */
    public void realmSet$Timepay(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.TimepayIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.TimepayIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TimepayIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.TimepayIndex, value);
    }

    /**
     * Same read path as the other string getters, applied to the mNAME column.
     */
    @SuppressWarnings("cast")
    public String realmGet$mNAME() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mNAMEIndex);
    }

    /**
     * Same two-path write as realmSet$Account, applied to mNAME.
     */
    public void realmSet$mNAME(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mNAMEIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mNAMEIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mNAMEIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mNAMEIndex, value);
    }

    /**
     * Reads the non-nullable double column; the cast leaves the value unchanged because getDouble
     * already returns a double.
     */
    @SuppressWarnings("cast")
    public double realmGet$AMT() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.AMTIndex);
    }

    /**
     * Like the int setters it has no null branch, since AMT is a primitive double backed by a
     * required column.
     */
    public void realmSet$AMT(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.AMTIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.AMTIndex, value);
    }

    /**
     * Boxed Long backed by a nullable integer column, so null is checked first: reading only the
     * number could not tell a null cell apart from a stored value.
     */
    @SuppressWarnings("cast")
    public Long realmGet$mBRANCHNO() {
        proxyState.getRealm$realm().checkIfValid();
        // For a null cell this returns null; for a cell holding 7 it skips this branch and returns
        // Long 7.
        if (proxyState.getRow$realm().isNull(columnInfo.mBRANCHNOIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.mBRANCHNOIndex);
    }

    /**
     * Accepts null and writes it as a cell null; any other value is unboxed into the integer
     * column through the same two paths as the string setters.
     */
    public void realmSet$mBRANCHNO(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mBRANCHNOIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.mBRANCHNOIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mBRANCHNOIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.mBRANCHNOIndex, value);
    }

    /**
     * Same read path as the other string getters, applied to the mCASHIERNO column.
     */
    @SuppressWarnings("cast")
    public String realmGet$mCASHIERNO() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mCASHIERNOIndex);
    }

    /**
     * Same two-path write as realmSet$Account, applied to mCASHIERNO.
     */
    public void realmSet$mCASHIERNO(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mCASHIERNOIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mCASHIERNOIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mCASHIERNOIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mCASHIERNOIndex, value);
    }

    /**
     * Same read path as the other string getters, applied to the mMAINCASHIERNAME column.
     */
    @SuppressWarnings("cast")
    public String realmGet$mMAINCASHIERNAME() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mMAINCASHIERNAMEIndex);
    }

    /**
     * Same two-path write as realmSet$Account, applied to mMAINCASHIERNAME.
     */
    public void realmSet$mMAINCASHIERNAME(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mMAINCASHIERNAMEIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mMAINCASHIERNAMEIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mMAINCASHIERNAMEIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mMAINCASHIERNAMEIndex, value);
    }

    /**
     * Same narrowing read as realmGet$mCONTRACTNO, for the non-nullable mVALIDATED integer column.
     */
    @SuppressWarnings("cast")
    public int realmGet$mVALIDATED() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mVALIDATEDIndex);
    }

    /**
     * Primitive int setter with no null path, mirroring realmSet$mCONTRACTNO.
     */
    public void realmSet$mVALIDATED(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mVALIDATEDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mVALIDATEDIndex, value);
    }

    /**
     * Describes the object type by its class name without the table prefix; getTableName adds
     * "class_" to the same name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CustomerPayment");
        // The final flag is true only for mCONTRACTNO, AMT and mVALIDATED, the three
        // primitive-backed fields, matching the non-nullable checks in validateTable; every other
        // property is optional.
        builder.addProperty("Account", RealmFieldType.STRING, false, false, false);
        builder.addProperty("RECEIPT_NO", RealmFieldType.STRING, false, false, false);
        builder.addProperty("Pay_Date", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mCONTRACTNO", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("Timepay", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mNAME", RealmFieldType.STRING, false, false, false);
        builder.addProperty("AMT", RealmFieldType.DOUBLE, false, false, true);
        builder.addProperty("mBRANCHNO", RealmFieldType.INTEGER, false, false, false);
        builder.addProperty("mCASHIERNO", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mMAINCASHIERNAME", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mVALIDATED", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so every caller sees the same schema
     * description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the existing table against the expected layout and returns the resolved column
     * indices; any mismatch throws RealmMigrationNeededException carrying the file path, so the
     * caller learns a migration is needed instead of reading wrong columns.
     */
    public static CustomerPaymentColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Table names carry a "class_" prefix in front of the model name; a file without this
        // table fails immediately.
        if (!sharedRealm.hasTable("class_CustomerPayment")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CustomerPayment' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_CustomerPayment");
        final long columnCount = table.getColumnCount();
        // Column count rules: fewer than 11 always throws; more than 11 is accepted only with
        // allowExtraColumns. With 12 columns and the flag true, a debug line is logged and the
        // checks go on; with the flag false it throws.
        if (columnCount != 11) {
            if (columnCount < 11) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        // Collects name to type for every column, including extra ones, so each field check below
        // looks up by name and does not depend on column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices are resolved before the field checks because the nullability checks below
        // need them to ask the table about a specific column.
        final CustomerPaymentColumnInfo columnInfo = new CustomerPaymentColumnInfo(sharedRealm, table);

        // This model declares no primary key, so any primary key on the table counts as a mismatch
        // and throws.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field passes three checks in order: present, right type, right nullability. The
        // first failing one throws, so the reported error names only the first problem found.
        if (!columnTypes.containsKey("Account")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Account' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Account") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Account' in existing Realm file.");
        }
        // String fields must be nullable columns because the model can hold null strings; a
        // non-nullable column here throws.
        if (!table.isColumnNullable(columnInfo.AccountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Account' is required. Either set @Required to field 'Account' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("RECEIPT_NO")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'RECEIPT_NO' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("RECEIPT_NO") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'RECEIPT_NO' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.RECEIPT_NOIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'RECEIPT_NO' is required. Either set @Required to field 'RECEIPT_NO' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Pay_Date")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Pay_Date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Pay_Date") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Pay_Date' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.Pay_DateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Pay_Date' is required. Either set @Required to field 'Pay_Date' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mCONTRACTNO")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mCONTRACTNO' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mCONTRACTNO") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'mCONTRACTNO' in existing Realm file.");
        }
        // Primitive fields need non-nullable columns, the reverse of the string rule, since an int
        // cannot hold a null read from the cell.
        if (table.isColumnNullable(columnInfo.mCONTRACTNOIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mCONTRACTNO' does support null values in the existing Realm file. Use corresponding boxed type for field 'mCONTRACTNO' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Timepay")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Timepay' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Timepay") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Timepay' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.TimepayIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Timepay' is required. Either set @Required to field 'Timepay' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mNAME")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mNAME' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mNAME") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mNAME' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mNAMEIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mNAME' is required. Either set @Required to field 'mNAME' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("AMT")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'AMT' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("AMT") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'AMT' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.AMTIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'AMT' does support null values in the existing Realm file. Use corresponding boxed type for field 'AMT' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mBRANCHNO")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mBRANCHNO' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mBRANCHNO") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'mBRANCHNO' in existing Realm file.");
        }
        // mBRANCHNO is a boxed Long, so unlike the primitive integer fields its column must allow
        // null.
        if (!table.isColumnNullable(columnInfo.mBRANCHNOIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mBRANCHNO' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'mBRANCHNO' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mCASHIERNO")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mCASHIERNO' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mCASHIERNO") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mCASHIERNO' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mCASHIERNOIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mCASHIERNO' is required. Either set @Required to field 'mCASHIERNO' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mMAINCASHIERNAME")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mMAINCASHIERNAME' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mMAINCASHIERNAME") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mMAINCASHIERNAME' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mMAINCASHIERNAMEIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mMAINCASHIERNAME' is required. Either set @Required to field 'mMAINCASHIERNAME' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mVALIDATED")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mVALIDATED' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mVALIDATED") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'mVALIDATED' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mVALIDATEDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mVALIDATED' does support null values in the existing Realm file. Use corresponding boxed type for field 'mVALIDATED' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when the table passed every check; the returned indices are what the
        // proxies later use through context.getColumnInfo.
        return columnInfo;
    }

    /**
     * Must agree with the name checked and opened in validateTable.
     */
    public static String getTableName() {
        return "class_CustomerPayment";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object inside the Realm at once and sets only the keys present in the
     * JSON; the update flag is not read, so each call adds a new row.
     */
    @SuppressWarnings("cast")
    public static CustomerPayment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // Passing true lets the model's constructor defaults reach the row, so a field whose key
        // is missing from the JSON keeps its initial value instead of an empty cell.
        CustomerPayment obj = realm.createObjectInternal(CustomerPayment.class, true, excludeFields);
        // has() and isNull() are checked separately: an absent key leaves the field alone, while
        // an explicit JSON null sets the field to null.
        if (json.has("Account")) {
            if (json.isNull("Account")) {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$Account(null);
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$Account((String) json.getString("Account"));
            }
        }
        if (json.has("RECEIPT_NO")) {
            if (json.isNull("RECEIPT_NO")) {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$RECEIPT_NO(null);
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$RECEIPT_NO((String) json.getString("RECEIPT_NO"));
            }
        }
        if (json.has("Pay_Date")) {
            if (json.isNull("Pay_Date")) {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$Pay_Date(null);
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$Pay_Date((String) json.getString("Pay_Date"));
            }
        }
        // A JSON null for a primitive field throws, and the object created above stays in the
        // Realm with the fields set so far unless the surrounding transaction is cancelled.
        if (json.has("mCONTRACTNO")) {
            if (json.isNull("mCONTRACTNO")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mCONTRACTNO' to null.");
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mCONTRACTNO((int) json.getInt("mCONTRACTNO"));
            }
        }
        if (json.has("Timepay")) {
            if (json.isNull("Timepay")) {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$Timepay(null);
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$Timepay((String) json.getString("Timepay"));
            }
        }
        if (json.has("mNAME")) {
            if (json.isNull("mNAME")) {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mNAME(null);
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mNAME((String) json.getString("mNAME"));
            }
        }
        if (json.has("AMT")) {
            if (json.isNull("AMT")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'AMT' to null.");
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$AMT((double) json.getDouble("AMT"));
            }
        }
        // A number for mBRANCHNO is read with getLong and boxed, while a JSON null stores null,
        // matching its nullable column.
        if (json.has("mBRANCHNO")) {
            if (json.isNull("mBRANCHNO")) {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mBRANCHNO(null);
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mBRANCHNO((long) json.getLong("mBRANCHNO"));
            }
        }
        if (json.has("mCASHIERNO")) {
            if (json.isNull("mCASHIERNO")) {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mCASHIERNO(null);
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mCASHIERNO((String) json.getString("mCASHIERNO"));
            }
        }
        if (json.has("mMAINCASHIERNAME")) {
            if (json.isNull("mMAINCASHIERNAME")) {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mMAINCASHIERNAME(null);
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mMAINCASHIERNAME((String) json.getString("mMAINCASHIERNAME"));
            }
        }
        if (json.has("mVALIDATED")) {
            if (json.isNull("mVALIDATED")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mVALIDATED' to null.");
            } else {
                ((CustomerPaymentRealmProxyInterface) obj).realmSet$mVALIDATED((int) json.getInt("mVALIDATED"));
            }
        }
        // The returned object is already managed; no copyToRealm step is needed, unlike the stream
        // reader below.
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged CustomerPayment and copies it into the Realm
     * only after the whole object has been read, so a parse failure partway leaves no row behind.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static CustomerPayment createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Plain instance, not a proxy; its realmSet$ calls below store values in the Java fields,
        // which copyToRealm then reads.
        CustomerPayment obj = new CustomerPayment();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Account")) {
                // Peeking before reading is needed because nextString would throw on a JSON null;
                // the null token is consumed with skipValue so the reader stays aligned on the
                // next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$Account(null);
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$Account((String) reader.nextString());
                }
            } else if (name.equals("RECEIPT_NO")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$RECEIPT_NO(null);
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$RECEIPT_NO((String) reader.nextString());
                }
            } else if (name.equals("Pay_Date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$Pay_Date(null);
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$Pay_Date((String) reader.nextString());
                }
            } else if (name.equals("mCONTRACTNO")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, though the throw ends reading
                    // anyway; no row has been created by this point.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mCONTRACTNO' to null.");
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mCONTRACTNO((int) reader.nextInt());
                }
            } else if (name.equals("Timepay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$Timepay(null);
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$Timepay((String) reader.nextString());
                }
            } else if (name.equals("mNAME")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mNAME(null);
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mNAME((String) reader.nextString());
                }
            } else if (name.equals("AMT")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'AMT' to null.");
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$AMT((double) reader.nextDouble());
                }
            } else if (name.equals("mBRANCHNO")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mBRANCHNO(null);
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mBRANCHNO((long) reader.nextLong());
                }
            } else if (name.equals("mCASHIERNO")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mCASHIERNO(null);
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mCASHIERNO((String) reader.nextString());
                }
            } else if (name.equals("mMAINCASHIERNAME")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mMAINCASHIERNAME(null);
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mMAINCASHIERNAME((String) reader.nextString());
                }
            } else if (name.equals("mVALIDATED")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mVALIDATED' to null.");
                } else {
                    ((CustomerPaymentRealmProxyInterface) obj).realmSet$mVALIDATED((int) reader.nextInt());
                }
            } else {
                // Unknown keys have their whole value skipped, nested objects and arrays included,
                // so extra JSON fields are ignored instead of breaking the loop.
                reader.skipValue();
            }
        }
        reader.endObject();
        // endObject above must come first so the reader is left after this object; copyToRealm
        // then turns the filled plain object into a managed one.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an object managed by this Realm: an object already managed by a Realm at the same
     * path is returned unchanged, and anything else is copied through copy, with cache keeping
     * each source object to one copy.
     */
    public static CustomerPayment copyOrUpdate(Realm realm, CustomerPayment object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // A proxy whose Realm was opened on another thread is rejected, because its row cannot
            // be read from this thread.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object is already managed by this Realm, so it is returned
            // as is instead of being duplicated.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }

        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already copied during this operation to their proxies; a
        // hit returns the earlier copy, so one source object given twice yields one row.
        RealmObjectProxy cachedProxy = (RealmObjectProxy)cache.get(object);
        if (cachedProxy != null) {
            return (CustomerPayment) cachedProxy;
        }
        CustomerPayment realmObject = copy(realm, object, update, cache);
        return realmObject;
    }

    /**
     * Creates a new row and copies all eleven field values from newObject through the proxy
     * interface; the update flag is not read.
     */
    public static CustomerPayment copy(Realm realm, CustomerPayment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedProxy = (RealmObjectProxy)cache.get(newObject);
        if (cachedProxy != null) {
            return (CustomerPayment) cachedProxy;
        }

        // false drops the model's constructor defaults, which is safe because every field is
        // overwritten from the source right below.
        CustomerPayment realmObject = realm.createObjectInternal(CustomerPayment.class, false, Collections.<String>emptyList());
        // Recorded before the fields are copied, so any later lookup of the same source during
        // this operation finds this proxy instead of creating another row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        CustomerPaymentRealmProxyInterface realmObjectSource = (CustomerPaymentRealmProxyInterface) newObject;
        CustomerPaymentRealmProxyInterface realmObjectCopy = (CustomerPaymentRealmProxyInterface) realmObject;

        // Each getter reads the source's own value, either from Java fields or from its row, and
        // each setter writes into the new row; null strings and a null mBRANCHNO become cell
        // nulls.
        realmObjectCopy.realmSet$Account(realmObjectSource.realmGet$Account());
        realmObjectCopy.realmSet$RECEIPT_NO(realmObjectSource.realmGet$RECEIPT_NO());
        realmObjectCopy.realmSet$Pay_Date(realmObjectSource.realmGet$Pay_Date());
        realmObjectCopy.realmSet$mCONTRACTNO(realmObjectSource.realmGet$mCONTRACTNO());
        realmObjectCopy.realmSet$Timepay(realmObjectSource.realmGet$Timepay());
        realmObjectCopy.realmSet$mNAME(realmObjectSource.realmGet$mNAME());
        realmObjectCopy.realmSet$AMT(realmObjectSource.realmGet$AMT());
        realmObjectCopy.realmSet$mBRANCHNO(realmObjectSource.realmGet$mBRANCHNO());
        realmObjectCopy.realmSet$mCASHIERNO(realmObjectSource.realmGet$mCASHIERNO());
        realmObjectCopy.realmSet$mMAINCASHIERNAME(realmObjectSource.realmGet$mMAINCASHIERNAME());
        realmObjectCopy.realmSet$mVALIDATED(realmObjectSource.realmGet$mVALIDATED());
        return realmObject;
    }

    /**
     * Writes one object straight to a new table row through native setters without creating a
     * proxy, and returns the row index; an object already managed by this Realm is not written
     * again and its current row index is returned.
     */
    public static long insert(Realm realm, CustomerPayment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Same file path means the object already has a row here, so its index is returned
            // without writing.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        // Table, native pointer and column info are fetched once and used for every setter below;
        // the native setters need the raw pointer rather than the Table object.
        Table table = realm.getTable(CustomerPayment.class);
        long tableNativePtr = table.getNativePtr();
        CustomerPaymentColumnInfo columnInfo = (CustomerPaymentColumnInfo) realm.schema.getColumnInfo(CustomerPayment.class);
        // The row is created before any value is set, so a failure partway leaves a row holding
        // only the values written so far.
        long rowIndex = OsObject.createRow(table);
        // Records the row index so batch callers sharing this cache can recognise the object
        // again.
        cache.put(object, rowIndex);
        String realmGet$Account = ((CustomerPaymentRealmProxyInterface) object).realmGet$Account();
        // Null strings are skipped rather than written, so those cells keep whatever value a newly
        // created row starts with.
        if (realmGet$Account != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AccountIndex, rowIndex, realmGet$Account, false);
        }
        String realmGet$RECEIPT_NO = ((CustomerPaymentRealmProxyInterface) object).realmGet$RECEIPT_NO();
        if (realmGet$RECEIPT_NO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.RECEIPT_NOIndex, rowIndex, realmGet$RECEIPT_NO, false);
        }
        String realmGet$Pay_Date = ((CustomerPaymentRealmProxyInterface) object).realmGet$Pay_Date();
        if (realmGet$Pay_Date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Pay_DateIndex, rowIndex, realmGet$Pay_Date, false);
        }
        // Primitive fields have no null case and are always written; mCONTRACTNO is widened from
        // int to long for the integer column.
        Table.nativeSetLong(tableNativePtr, columnInfo.mCONTRACTNOIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$mCONTRACTNO(), false);
        String realmGet$Timepay = ((CustomerPaymentRealmProxyInterface) object).realmGet$Timepay();
        if (realmGet$Timepay != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TimepayIndex, rowIndex, realmGet$Timepay, false);
        }
        String realmGet$mNAME = ((CustomerPaymentRealmProxyInterface) object).realmGet$mNAME();
        if (realmGet$mNAME != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mNAMEIndex, rowIndex, realmGet$mNAME, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.AMTIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$AMT(), false);
        Long realmGet$mBRANCHNO = ((CustomerPaymentRealmProxyInterface) object).realmGet$mBRANCHNO();
        if (realmGet$mBRANCHNO != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mBRANCHNOIndex, rowIndex, realmGet$mBRANCHNO, false);
        }
        String realmGet$mCASHIERNO = ((CustomerPaymentRealmProxyInterface) object).realmGet$mCASHIERNO();
        if (realmGet$mCASHIERNO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCASHIERNOIndex, rowIndex, realmGet$mCASHIERNO, false);
        }
        String realmGet$mMAINCASHIERNAME = ((CustomerPaymentRealmProxyInterface) object).realmGet$mMAINCASHIERNAME();
        if (realmGet$mMAINCASHIERNAME != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mMAINCASHIERNAMEIndex, rowIndex, realmGet$mMAINCASHIERNAME, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mVALIDATEDIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$mVALIDATED(), false);
        return rowIndex;
    }

    /**
     * Writes many objects with one table lookup; objects already in the cache are skipped, so an
     * object appearing twice in the iterator gets one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CustomerPayment.class);
        long tableNativePtr = table.getNativePtr();
        CustomerPaymentColumnInfo columnInfo = (CustomerPaymentColumnInfo) realm.schema.getColumnInfo(CustomerPayment.class);
        CustomerPayment object = null;
        while (objects.hasNext()) {
            object = (CustomerPayment) objects.next();
            // Unlike the single-object insert, the cache is checked first, which is how duplicates
            // within one batch and earlier calls sharing the same cache are detected.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this Realm is only recorded with its existing row
                        // index; continue skips writing it again.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // From here each new object follows the same per-field steps as the single-object
                // insert, including skipping null strings and a null mBRANCHNO.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$Account = ((CustomerPaymentRealmProxyInterface) object).realmGet$Account();
                if (realmGet$Account != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.AccountIndex, rowIndex, realmGet$Account, false);
                }
                String realmGet$RECEIPT_NO = ((CustomerPaymentRealmProxyInterface) object).realmGet$RECEIPT_NO();
                if (realmGet$RECEIPT_NO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.RECEIPT_NOIndex, rowIndex, realmGet$RECEIPT_NO, false);
                }
                String realmGet$Pay_Date = ((CustomerPaymentRealmProxyInterface) object).realmGet$Pay_Date();
                if (realmGet$Pay_Date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Pay_DateIndex, rowIndex, realmGet$Pay_Date, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mCONTRACTNOIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$mCONTRACTNO(), false);
                String realmGet$Timepay = ((CustomerPaymentRealmProxyInterface) object).realmGet$Timepay();
                if (realmGet$Timepay != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.TimepayIndex, rowIndex, realmGet$Timepay, false);
                }
                String realmGet$mNAME = ((CustomerPaymentRealmProxyInterface) object).realmGet$mNAME();
                if (realmGet$mNAME != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mNAMEIndex, rowIndex, realmGet$mNAME, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.AMTIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$AMT(), false);
                Long realmGet$mBRANCHNO = ((CustomerPaymentRealmProxyInterface) object).realmGet$mBRANCHNO();
                if (realmGet$mBRANCHNO != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mBRANCHNOIndex, rowIndex, realmGet$mBRANCHNO, false);
                }
                String realmGet$mCASHIERNO = ((CustomerPaymentRealmProxyInterface) object).realmGet$mCASHIERNO();
                if (realmGet$mCASHIERNO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mCASHIERNOIndex, rowIndex, realmGet$mCASHIERNO, false);
                }
                String realmGet$mMAINCASHIERNAME = ((CustomerPaymentRealmProxyInterface) object).realmGet$mMAINCASHIERNAME();
                if (realmGet$mMAINCASHIERNAME != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mMAINCASHIERNAMEIndex, rowIndex, realmGet$mMAINCASHIERNAME, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mVALIDATEDIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$mVALIDATED(), false);
            }
        }
    }

    /**
     * Like insert, but every nullable field is written whether or not it is null: a null value is
     * stored as an explicit cell null instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, CustomerPayment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CustomerPayment.class);
        long tableNativePtr = table.getNativePtr();
        CustomerPaymentColumnInfo columnInfo = (CustomerPaymentColumnInfo) realm.schema.getColumnInfo(CustomerPayment.class);
        // With no primary key there is no existing row to look up, so a new row is created each
        // time, just as in insert.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$Account = ((CustomerPaymentRealmProxyInterface) object).realmGet$Account();
        if (realmGet$Account != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AccountIndex, rowIndex, realmGet$Account, false);
        } else {
            // Writing the null explicitly makes the cell's content follow the object, whatever a
            // new row would otherwise start with.
            Table.nativeSetNull(tableNativePtr, columnInfo.AccountIndex, rowIndex, false);
        }
        String realmGet$RECEIPT_NO = ((CustomerPaymentRealmProxyInterface) object).realmGet$RECEIPT_NO();
        if (realmGet$RECEIPT_NO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.RECEIPT_NOIndex, rowIndex, realmGet$RECEIPT_NO, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.RECEIPT_NOIndex, rowIndex, false);
        }
        String realmGet$Pay_Date = ((CustomerPaymentRealmProxyInterface) object).realmGet$Pay_Date();
        if (realmGet$Pay_Date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Pay_DateIndex, rowIndex, realmGet$Pay_Date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Pay_DateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mCONTRACTNOIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$mCONTRACTNO(), false);
        String realmGet$Timepay = ((CustomerPaymentRealmProxyInterface) object).realmGet$Timepay();
        if (realmGet$Timepay != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TimepayIndex, rowIndex, realmGet$Timepay, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.TimepayIndex, rowIndex, false);
        }
        String realmGet$mNAME = ((CustomerPaymentRealmProxyInterface) object).realmGet$mNAME();
        if (realmGet$mNAME != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mNAMEIndex, rowIndex, realmGet$mNAME, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mNAMEIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.AMTIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$AMT(), false);
        Long realmGet$mBRANCHNO = ((CustomerPaymentRealmProxyInterface) object).realmGet$mBRANCHNO();
        if (realmGet$mBRANCHNO != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mBRANCHNOIndex, rowIndex, realmGet$mBRANCHNO, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mBRANCHNOIndex, rowIndex, false);
        }
        String realmGet$mCASHIERNO = ((CustomerPaymentRealmProxyInterface) object).realmGet$mCASHIERNO();
        if (realmGet$mCASHIERNO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mCASHIERNOIndex, rowIndex, realmGet$mCASHIERNO, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mCASHIERNOIndex, rowIndex, false);
        }
        String realmGet$mMAINCASHIERNAME = ((CustomerPaymentRealmProxyInterface) object).realmGet$mMAINCASHIERNAME();
        if (realmGet$mMAINCASHIERNAME != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mMAINCASHIERNAMEIndex, rowIndex, realmGet$mMAINCASHIERNAME, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mMAINCASHIERNAMEIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mVALIDATEDIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$mVALIDATED(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache-based skipping as the batch insert and the
     * same explicit nulls as the single-object insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CustomerPayment.class);
        long tableNativePtr = table.getNativePtr();
        CustomerPaymentColumnInfo columnInfo = (CustomerPaymentColumnInfo) realm.schema.getColumnInfo(CustomerPayment.class);
        CustomerPayment object = null;
        while (objects.hasNext()) {
            object = (CustomerPayment) objects.next();
            // Objects already in the cache, from earlier in this batch or earlier calls, are
            // skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Each uncached, unmanaged object gets a new row and is recorded before its fields
                // are written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$Account = ((CustomerPaymentRealmProxyInterface) object).realmGet$Account();
                if (realmGet$Account != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.AccountIndex, rowIndex, realmGet$Account, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.AccountIndex, rowIndex, false);
                }
                String realmGet$RECEIPT_NO = ((CustomerPaymentRealmProxyInterface) object).realmGet$RECEIPT_NO();
                if (realmGet$RECEIPT_NO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.RECEIPT_NOIndex, rowIndex, realmGet$RECEIPT_NO, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.RECEIPT_NOIndex, rowIndex, false);
                }
                String realmGet$Pay_Date = ((CustomerPaymentRealmProxyInterface) object).realmGet$Pay_Date();
                if (realmGet$Pay_Date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Pay_DateIndex, rowIndex, realmGet$Pay_Date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.Pay_DateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mCONTRACTNOIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$mCONTRACTNO(), false);
                String realmGet$Timepay = ((CustomerPaymentRealmProxyInterface) object).realmGet$Timepay();
                if (realmGet$Timepay != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.TimepayIndex, rowIndex, realmGet$Timepay, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.TimepayIndex, rowIndex, false);
                }
                String realmGet$mNAME = ((CustomerPaymentRealmProxyInterface) object).realmGet$mNAME();
                if (realmGet$mNAME != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mNAMEIndex, rowIndex, realmGet$mNAME, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mNAMEIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.AMTIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$AMT(), false);
                Long realmGet$mBRANCHNO = ((CustomerPaymentRealmProxyInterface) object).realmGet$mBRANCHNO();
                if (realmGet$mBRANCHNO != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mBRANCHNOIndex, rowIndex, realmGet$mBRANCHNO, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mBRANCHNOIndex, rowIndex, false);
                }
                String realmGet$mCASHIERNO = ((CustomerPaymentRealmProxyInterface) object).realmGet$mCASHIERNO();
                if (realmGet$mCASHIERNO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mCASHIERNOIndex, rowIndex, realmGet$mCASHIERNO, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mCASHIERNOIndex, rowIndex, false);
                }
                String realmGet$mMAINCASHIERNAME = ((CustomerPaymentRealmProxyInterface) object).realmGet$mMAINCASHIERNAME();
                if (realmGet$mMAINCASHIERNAME != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mMAINCASHIERNAMEIndex, rowIndex, realmGet$mMAINCASHIERNAME, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mMAINCASHIERNAMEIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mVALIDATEDIndex, rowIndex, ((CustomerPaymentRealmProxyInterface) object).realmGet$mVALIDATED(), false);
            }
        }
    }

    /**
     * Builds a plain CustomerPayment holding the managed object's current values, with no link
     * back to the Realm. Depth limits and the cache keep repeated visits from building duplicates;
     * this model has no links, so currentDepth is only compared and never increased here.
     */
    public static CustomerPayment createDetachedCopy(CustomerPayment realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the caller gets null; e.g. currentDepth 2
        // with maxDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache remembers each source's copy and the lowest depth it was built at, so one
        // managed object maps to one plain object.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        CustomerPayment unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CustomerPayment();
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            // The existing copy was built at this depth or shallower, so it is returned as is
            // without copying fields again.
            return (CustomerPayment) cachedObject.object;
        } else {
            // Reached from a shallower depth than before, e.g. cached at 3 and now at 1: the same
            // plain object is reused, its recorded depth is lowered to 1 and its fields are copied
            // again below.
            unmanagedObject = (CustomerPayment) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        CustomerPaymentRealmProxyInterface unmanagedCopy = (CustomerPaymentRealmProxyInterface) unmanagedObject;
        CustomerPaymentRealmProxyInterface realmSource = (CustomerPaymentRealmProxyInterface) realmObject;
        // Each value is read from the row through the proxy getters and stored in the plain
        // object's Java fields; nulls are copied as null.
        unmanagedCopy.realmSet$Account(realmSource.realmGet$Account());
        unmanagedCopy.realmSet$RECEIPT_NO(realmSource.realmGet$RECEIPT_NO());
        unmanagedCopy.realmSet$Pay_Date(realmSource.realmGet$Pay_Date());
        unmanagedCopy.realmSet$mCONTRACTNO(realmSource.realmGet$mCONTRACTNO());
        unmanagedCopy.realmSet$Timepay(realmSource.realmGet$Timepay());
        unmanagedCopy.realmSet$mNAME(realmSource.realmGet$mNAME());
        unmanagedCopy.realmSet$AMT(realmSource.realmGet$AMT());
        unmanagedCopy.realmSet$mBRANCHNO(realmSource.realmGet$mBRANCHNO());
        unmanagedCopy.realmSet$mCASHIERNO(realmSource.realmGet$mCASHIERNO());
        unmanagedCopy.realmSet$mMAINCASHIERNAME(realmSource.realmGet$mMAINCASHIERNAME());
        unmanagedCopy.realmSet$mVALIDATED(realmSource.realmGet$mVALIDATED());
        return unmanagedObject;
    }

    /**
     * Formats every field as {name:value} inside "CustomerPayment = proxy[...]", e.g.
     * "CustomerPayment = proxy[{Account:A1},{RECEIPT_NO:null},...]"; null strings and a null
     * mBRANCHNO appear as the text null.
     */
    @Override
    public String toString() {
        // An object whose row is no longer valid returns a fixed text instead of reading cells,
        // which would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each nullable getter is called twice, once for the null test and once to append, so each
        // such field reads its cell twice.
        StringBuilder stringBuilder = new StringBuilder("CustomerPayment = proxy[");
        stringBuilder.append("{Account:");
        stringBuilder.append(realmGet$Account() != null ? realmGet$Account() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{RECEIPT_NO:");
        stringBuilder.append(realmGet$RECEIPT_NO() != null ? realmGet$RECEIPT_NO() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Pay_Date:");
        stringBuilder.append(realmGet$Pay_Date() != null ? realmGet$Pay_Date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCONTRACTNO:");
        stringBuilder.append(realmGet$mCONTRACTNO());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Timepay:");
        stringBuilder.append(realmGet$Timepay() != null ? realmGet$Timepay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mNAME:");
        stringBuilder.append(realmGet$mNAME() != null ? realmGet$mNAME() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AMT:");
        stringBuilder.append(realmGet$AMT());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mBRANCHNO:");
        stringBuilder.append(realmGet$mBRANCHNO() != null ? realmGet$mBRANCHNO() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCASHIERNO:");
        stringBuilder.append(realmGet$mCASHIERNO() != null ? realmGet$mCASHIERNO() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mMAINCASHIERNAME:");
        stringBuilder.append(realmGet$mMAINCASHIERNAME() != null ? realmGet$mMAINCASHIERNAME() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mVALIDATED:");
        stringBuilder.append(realmGet$mVALIDATED());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm internals access to this proxy's Realm and row binding; returns null if
     * injection has not run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row rather than its field values: Realm path, table name and row
     * index, the same three values equals compares, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and folds each part in with a factor of 31; a null path or table name
        // adds 0 at its step.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high and low halves; e.g. index 5
        // adds 5, while index 4294967297 (high half 1, low half 1) adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row in the same table of the same Realm
     * file, even if they are different Java objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an unmanaged CustomerPayment is never equal to a
        // proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        CustomerPaymentRealmProxy aCustomerPayment = (CustomerPaymentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCustomerPayment.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCustomerPayment.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table, since indices alone are only
        // meaningful within one table.
        if (proxyState.getRow$realm().getIndex() != aCustomerPayment.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
