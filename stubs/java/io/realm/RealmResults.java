// Stands in for Realm's RealmResults: a live query result, queried again after each commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final RealmStore store;
    private final RealmQuery<E> query;
    private final Comparator<Object> order;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(RealmQuery<E> query, Comparator<Object> order) {
        this.store = query.store;
        this.query = query;
        this.order = order;
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /**
     * Nulls first; strings ignore case, with lowercase before uppercase when they differ only in
     * case; equal values keep the store's order.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(query.clazz, fieldName);
        return new RealmResults<>(query, (a, b) -> {
            Object x = RealmStore.read(a, fieldName);
            Object y = RealmStore.read(b, fieldName);
            if (x == null || y == null) {
                return x == y ? 0 : x == null ? -1 : 1;
            }
            if (x instanceof String) {
                int c = ((String) x).compareToIgnoreCase((String) y);
                return c != 0 ? c : ((String) y).compareTo((String) x);
            }
            return ((Comparable<Object>) x).compareTo(y);
        });
    }

    /** A query over these results alone. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(store, query.clazz, this);
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they are now, as Realm's iterator does. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public E first() {
        return get(0);
    }

    public void deleteAllFromRealm() {
        store.delete(new ArrayList<>(rows()));
    }

    /** Queried again when a commit happened since, and on every read during a transaction. */
    private List<E> rows() {
        if (rows == null || rowsVersion != store.version || store.inTransaction()) {
            rowsVersion = store.version;
            List<E> found = query.find();
            if (order != null) {
                found.sort(order);
            }
            rows = found;
        }
        return rows;
    }
}
