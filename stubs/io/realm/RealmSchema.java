// Stand-in for Realm Java 4.x (io.realm.RealmSchema; see Realm.java): named by the generated proxies
// only; the stand-in keeps no schema.
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    RealmSchema() {
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("Realm stand-in: the generated proxies are not used");
    }
}
