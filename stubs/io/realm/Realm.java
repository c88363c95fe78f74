// Stand-in for Realm Java 4.x (io.realm.Realm; Realm is not served by the registries here).
// It does not route through the generated proxies (CustomerPaymentRealmProxy, ParametersRealmProxy):
// it is an in-memory object store for the app's RealmObject models, one store per Realm file path
// (the files folder of the context given to Realm.init plus the configuration's file name), kept for
// the life of the process. The stored objects are the model instances themselves, so a setter
// called on an object read from the store changes what is stored.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static final Map<String, RealmStore> STORES = new HashMap<String, RealmStore>();

    final RealmSchema schema = new RealmSchema();
    private final RealmStore store;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration);
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context;
    }

    /**
     * Each call gives a new open instance; instances with the same file path share one store.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore();
                STORES.put(configuration.getPath(), store);
            }
        }
        return new Realm(configuration, store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(store, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return !isClosed() && inTransaction;
    }

    /**
     * Adds a new object of the class, made with its no-argument constructor.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        E object = newObject(clazz);
        store.add(object);
        return object;
    }

    /**
     * Adds a copy of the given object (its fields copied one by one) and returns the stored copy.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<E> clazz = (Class<E>) object.getClass();
        E copy = newObject(clazz);
        try {
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        store.add(copy);
        return copy;
    }

    /**
     * Adds a copy of each object in order and returns the stored copies; a null list copies nothing.
     */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        if (objects == null) {
            return copies;
        }
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    @Override
    public void close() {
        super.close();
        inTransaction = false;
    }

    // Named by the generated proxies only; nothing here calls them.
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("Realm stand-in: the generated proxies are not used");
    }

    io.realm.internal.Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("Realm stand-in: the generated proxies are not used");
    }

    private static <E extends RealmModel> E newObject(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
    }
}
