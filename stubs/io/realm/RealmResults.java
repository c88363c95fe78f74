// Stand-in for Realm Java 4.x (io.realm.RealmResults; see Realm.java): the stored objects a query
// found, in the order they were added, as they stood when the query ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Removes every object of these results from the store; the results are then empty.
     */
    public boolean deleteAllFromRealm() {
        if (objects.isEmpty()) {
            return false;
        }
        for (E object : objects) {
            ((RealmObject) object).deleteFromRealm();
        }
        objects.clear();
        return true;
    }
}
