// Part of the stand-in for Realm Java 4.x (see Realm.java): the objects of one Realm file, by class,
// in the order they were added. Not a Realm class.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class RealmStore {

    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<Class<?>, List<RealmModel>>();

    synchronized void add(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<RealmModel>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        // The app's models all extend RealmObject.
        ((RealmObject) object).store = this;
    }

    synchronized boolean remove(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            for (Iterator<RealmModel> it = table.iterator(); it.hasNext(); ) {
                if (it.next() == object) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    synchronized boolean contains(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            for (RealmModel stored : table) {
                if (stored == object) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A snapshot of the stored objects of the class, in the order they were added.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
        List<E> result = new ArrayList<E>();
        List<RealmModel> table = tables.get(clazz);
        if (table != null) {
            for (RealmModel object : table) {
                result.add((E) object);
            }
        }
        return result;
    }
}
