// Stand-in for Realm Java 4.x (io.realm.internal.Row; see io/realm/Realm.java): the row accessors the
// generated proxies call; nothing here implements them.
package io.realm.internal;

public interface Row {

    Table getTable();

    long getIndex();

    boolean isNull(long columnIndex);

    long getLong(long columnIndex);

    double getDouble(long columnIndex);

    String getString(long columnIndex);

    void setNull(long columnIndex);

    void setLong(long columnIndex, long value);

    void setDouble(long columnIndex, double value);

    void setString(long columnIndex, String value);
}
