// Stand-in for Realm Java 4.x (io.realm.RealmFieldType; see Realm.java): the column types the
// generated proxies name.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    DOUBLE,
    STRING
}
