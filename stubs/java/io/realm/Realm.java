// Stands in for Realm: opens the in-memory store of a configuration and reads and writes its objects.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every Realm of one configuration name shares one store, which lives until deleteRealm; closing
 * a Realm releases nothing. Asynchronous calls run at once on the calling thread.
 */
public class Realm {

    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(configuration));
    }

    public static void getInstanceAsync(RealmConfiguration configuration, Callback callback) {
        Realm realm;
        try {
            realm = getInstance(configuration);
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(realm);
    }

    /** Drops the store of the configuration's name; the next Realm opens an empty one. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration.name);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        store.begin();
    }

    /** Ends the transaction and calls the store's change listeners. */
    public void commitTransaction() {
        store.commit();
    }

    /** Runs the transaction at once; when it throws, nothing is committed and onError gets the error. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        store.begin();
        try {
            transaction.execute(new Realm(store));
        } catch (RuntimeException e) {
            store.cancel();
            onError.onError(e);
            return;
        }
        store.commit();
        onSuccess.onSuccess();
    }

    /** Fails when an object with the same primary key is stored already. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return store.copy(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store.copy(object, true);
    }

    /** An unstored copy, with copies of its linked objects and lists, that later commits leave as it is. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return store.detach(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store.detach(object, done));
        }
        return copies;
    }

    public void deleteAll() {
        store.deleteAll();
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        store.listen(listener, () -> listener.onChange(this));
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        store.unlisten(listener);
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public abstract static class Callback {
        public abstract void onSuccess(Realm realm);

        public void onError(Throwable exception) {
            throw new IllegalStateException("Realm could not be opened", exception);
        }
    }
}
