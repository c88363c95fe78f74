// Stand-in for Realm Java 4.x (io.realm.RealmList; see Realm.java): here only an unmanaged list, the
// type Gson fills from JSON and the app passes to Realm.copyToRealm.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
