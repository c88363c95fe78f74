// Stand-in for Realm Java 4.x (io.realm.RealmQuery; see Realm.java): all objects of one class.
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final RealmStore store;
    private final Class<E> clazz;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(store.all(clazz));
    }

    /**
     * The first object added that is still stored, or null.
     */
    public E findFirst() {
        List<E> all = store.all(clazz);
        return all.isEmpty() ? null : all.get(0);
    }
}
