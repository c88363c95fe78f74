// Stand-in for Realm Java 4.x (io.realm.internal.ColumnInfo; see io/realm/Realm.java): named by the
// generated proxies only; the stand-in keeps no columns.
package io.realm.internal;

import io.realm.RealmFieldType;

public abstract class ColumnInfo {

    protected ColumnInfo(int mapSize) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    protected final long addColumnDetails(Table table, String columnName, RealmFieldType columnType) {
        throw new UnsupportedOperationException("Realm stand-in: the generated proxies are not used");
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
