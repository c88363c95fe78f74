// Part of the stand-in for Realm Java 4.x (see Realm.java): the open/closed state of a Realm
// instance, plus the internals the generated proxies name (objectContext, threadId), which nothing
// here uses.
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    static volatile Context applicationContext;

    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId;
    private final RealmConfiguration configuration;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.threadId = Thread.currentThread().getId();
    }

    public String getPath() {
        return configuration.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    // Named by the generated proxies only; the stand-in never fills it.
    static final class RealmObjectContext {
        BaseRealm getRealm() {
            return null;
        }

        Row getRow() {
            return null;
        }

        ColumnInfo getColumnInfo() {
            return null;
        }

        boolean getAcceptDefaultValue() {
            return false;
        }

        List<String> getExcludeFields() {
            return null;
        }
    }
}
