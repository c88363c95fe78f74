// Stand-in for Realm Java 4.x (io.realm.exceptions.RealmMigrationNeededException; see
// io/realm/Realm.java): a Realm file whose schema differs from the models.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
