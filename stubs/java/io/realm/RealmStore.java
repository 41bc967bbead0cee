// Stands in for Realm's storage engine: the in-memory objects of one configuration name, shared by all its Realms.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    /** What a dotted path reads when a link on the way is null: it matches no condition. */
    static final Object MISSING = new Object();

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    final RealmSchema schema = new RealmSchema();
    /** Raised by every commit, so results know to query again. */
    volatile long version;
    private long schemaVersion;
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** The store of the configuration's name; an older one is first migrated to its schema version. */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.name);
        if (store == null) {
            store = new RealmStore(config.schemaVersion);
            STORES.put(config.name, store);
        } else if (store.schemaVersion < config.schemaVersion) {
            if (config.migration != null) {
                config.migration.migrate(new DynamicRealm(store), store.schemaVersion, config.schemaVersion);
            }
            store.schemaVersion = config.schemaVersion;
        }
        return store;
    }

    static synchronized boolean delete(String name) {
        // Drops the store even while Realms of that name are open, whereas Realm.deleteRealm
        // throws IllegalStateException unless all of its instances are closed.
        return STORES.remove(name) != null;
    }

    // Transactions: one writer at a time; a second begin on the same thread fails, as in Realm.

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writeLock.lock();
    }

    void commit() {
        checkWrite();
        version++;
        writeLock.unlock();
        for (Listener listener : listeners) {
            if (listener.looper == null || listener.looper == Looper.myLooper()) {
                listener.action.run();
            } else {
                new Handler(listener.looper).post(listener.action);
            }
        }
    }

    /** Ends the transaction without notifying; plain objects keep what was set on them. */
    void cancel() {
        checkWrite();
        // Nothing set during the transaction is undone, unlike Realm's cancelTransaction, which
        // rolls managed objects back; the raised version still makes results query again.
        version++;
        writeLock.unlock();
    }

    boolean inTransaction() {
        // True while any thread holds the write lock, unlike Realm's isInTransaction, which
        // reports only the calling Realm's own transaction.
        return writeLock.isLocked();
    }

    private void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Runs the action after each commit: on the committing thread when it registered there, else on its looper. */
    void listen(Object key, Runnable action) {
        // A thread without a looper may register here, and its action then runs on whichever
        // thread commits, whereas Realm refuses to add change listeners on a thread without a
        // looper.
        listeners.add(new Listener(key, action, Looper.myLooper()));
    }

    void unlisten(Object key) {
        listeners.removeIf(listener -> listener.key == key);
    }

    // Objects

    synchronized List<RealmObject> all(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E copy(E object, boolean update) {
        checkWrite();
        return (E) copy(object, update, new IdentityHashMap<>());
    }

    /**
     * Stores a copy of an unmanaged object under its primary key (or updates the stored one in
     * place), with its linked objects and lists; stored objects are returned as they are.
     */
    private RealmObject copy(RealmObject source, boolean update, Map<RealmObject, RealmObject> done) {
        Map<Object, RealmObject> table = table(source.getClass());
        // Every stored class needs a @PrimaryKey field here, even for a plain copy, whereas Realm
        // stores objects without one and asks for a key only when copying with update.
        Object key = read(source, primaryKey(source.getClass()));
        if (source.store == this && table.get(key) == source) {
            return source;
        }
        RealmObject target = done.get(source);
        if (target != null) {
            return target;
        }
        target = table.get(key);
        if (target == null) {
            target = newInstance(source.getClass());
            target.store = this;
            table.put(key, target);
        } else if (!update) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        done.put(source, target);
        for (Field field : fields(source.getClass()).values()) {
            Object value = get(field, source);
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, update, done);
            } else if (field.getType() == RealmList.class) {
                // a stored object's list is never null, as in Realm
                RealmList<RealmObject> list = new RealmList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        list.add(copy((RealmObject) element, update, done));
                    }
                }
                value = list;
            }
            set(field, target, value);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E detach(E source, Map<RealmObject, RealmObject> done) {
        RealmObject copy = done.get(source);
        if (copy != null) {
            return (E) copy;
        }
        copy = newInstance(source.getClass());
        done.put(source, copy);
        for (Field field : fields(source.getClass()).values()) {
            Object value = get(field, source);
            if (value instanceof RealmObject) {
                value = detach((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add(detach((RealmObject) element, done));
                }
                value = list;
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    synchronized void delete(Collection<? extends RealmObject> objects) {
        checkWrite();
        Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject object : objects) {
            Object key = read(object, primaryKey(object.getClass()));
            if (object.store != this || table(object.getClass()).get(key) != object) {
                throw new IllegalStateException("Object is no longer stored in this Realm");
            }
            table(object.getClass()).remove(key);
            object.store = null;
            deleted.add(object);
        }
        for (Map<Object, RealmObject> table : tables.values()) {
            for (RealmObject object : table.values()) {
                for (Field field : fields(object.getClass()).values()) {
                    Object value = get(field, object);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(deleted::contains);
                    } else if (deleted.contains(value)) {
                        set(field, object, null);
                    }
                }
            }
        }
    }

    synchronized void deleteAll() {
        checkWrite();
        for (Map<Object, RealmObject> table : tables.values()) {
            for (RealmObject object : table.values()) {
                object.store = null;
            }
        }
        tables.clear();
    }

    private Map<Object, RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    // Reflection over the models' own fields

    /** The value at a field name or a dotted path across to-one links, or MISSING past a null link. */
    static Object read(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return MISSING;
            }
            object = get(field(object.getClass(), name), object);
        }
        return object;
    }

    static Field field(Class<?> clazz, String name) {
        Field field = fields(clazz).get(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
        }
        return field;
    }

    private static Map<String, Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Class<?> k = c; k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.putIfAbsent(field.getName(), field);
                    }
                }
            }
            return fields;
        });
    }

    private static String primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field.getName();
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getSimpleName() + " needs a no-argument constructor", e);
        }
    }

    private static final class Listener {
        final Object key;
        final Runnable action;
        final Looper looper;

        Listener(Object key, Runnable action, Looper looper) {
            this.key = key;
            this.action = action;
            this.looper = looper;
        }
    }
}
