// Stand-in for Realm Java 4.x (io.realm.log.RealmLog; see io/realm/Realm.java): named by the
// generated proxies only.
package io.realm.log;

public final class RealmLog {

    private RealmLog() {
    }

    public static void debug(String message, Object... args) {
    }
}
