// Stand-in for Realm Java 4.x (io.realm.internal.Table; see io/realm/Realm.java): the table members
// the generated proxies call; the stand-in keeps no tables.
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Throws UnsupportedOperationException from every public method, each exception built by unused(),
 * and the private constructor leaves no way to make an instance from outside the class; Realm's
 * own Table instead reads and writes a native table.
 */
public class Table {

    private Table() {
    }

    public String getName() {
        throw unused();
    }

    public long getNativePtr() {
        throw unused();
    }

    public long getColumnCount() {
        throw unused();
    }

    public String getColumnName(long columnIndex) {
        throw unused();
    }

    public RealmFieldType getColumnType(long columnIndex) {
        throw unused();
    }

    public boolean hasPrimaryKey() {
        throw unused();
    }

    public long getPrimaryKey() {
        throw unused();
    }

    public boolean isColumnNullable(long columnIndex) {
        throw unused();
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw unused();
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw unused();
    }

    public void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw unused();
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw unused();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw unused();
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw unused();
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw unused();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw unused();
    }

    private static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("Realm stand-in: the generated proxies are not used");
    }
}
