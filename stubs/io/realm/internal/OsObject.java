// Stand-in for Realm Java 4.x (io.realm.internal.OsObject; see io/realm/Realm.java): named by the
// generated proxies only.
package io.realm.internal;

public final class OsObject {

    private OsObject() {
    }

    public static long createRow(Table table) {
        throw new UnsupportedOperationException("Realm stand-in: the generated proxies are not used");
    }
}
