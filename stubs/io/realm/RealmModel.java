// Stand-in for Realm Java 4.x (io.realm.RealmModel; see Realm.java): the marker of storable classes.
package io.realm;

public interface RealmModel {
}
