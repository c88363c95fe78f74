// Stand-in for Realm Java 4.x (io.realm.RealmObject; see Realm.java): the base of the app's models.
// The link to the store is transient so Gson neither reads nor writes it.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient RealmStore store;

    /**
     * Removes this object from the store that holds it.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(this);
    }

    /**
     * False once a stored object has been removed; objects never stored are valid.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObject && ((RealmObject) object).store != null) {
            return ((RealmObject) object).store.contains(object);
        }
        return true;
    }
}
