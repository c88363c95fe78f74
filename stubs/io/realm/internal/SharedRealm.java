// Stand-in for Realm Java 4.x (io.realm.internal.SharedRealm; see io/realm/Realm.java): named by the
// generated proxies only.
package io.realm.internal;

public final class SharedRealm {

    private SharedRealm() {
    }

    public String getPath() {
        throw new UnsupportedOperationException("Realm stand-in: the generated proxies are not used");
    }

    public boolean hasTable(String name) {
        throw new UnsupportedOperationException("Realm stand-in: the generated proxies are not used");
    }

    public Table getTable(String name) {
        throw new UnsupportedOperationException("Realm stand-in: the generated proxies are not used");
    }
}
