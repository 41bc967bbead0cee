// Stands in for Realm's RealmQuery: conditions over the stored objects' current field values.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions are joined by AND; or() starts another AND-group, and an object matches when any
 * group does. A condition over a dotted path is false when a link on the way is null.
 */
public class RealmQuery<E extends RealmObject> {

    final RealmStore store;
    final Class<E> clazz;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private boolean negateNext;
    private final List<E> within;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this(store, clazz, null);
    }

    /** A query that looks only at the objects within the given list (a result's rows), or at all when null. */
    RealmQuery(RealmStore store, Class<E> clazz, List<E> within) {
        this.store = store;
        this.clazz = clazz;
        this.within = within;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    /** The app passes Case.INSENSITIVE only. */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> value == null ? v == null : value.equalsIgnoreCase((String) v));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> value == null ? v != null : !value.equalsIgnoreCase((String) v));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return add(fieldName, v -> Arrays.asList(values).contains(v));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v != null
                && ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    /** Negates the next condition. */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null);
    }

    /** Runs at once: the results are loaded when returned, so screens show them straight away. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    @SuppressWarnings("unchecked")
    List<E> find() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : store.all(clazz)) {
            if (within != null && !within.contains(object)) {
                continue;
            }
            for (List<Predicate<Object>> group : groups) {
                if (group.stream().allMatch(condition -> condition.test(object))) {
                    found.add((E) object);
                    break;
                }
            }
        }
        return found;
    }

    private RealmQuery<E> add(String path, Predicate<Object> test) {
        Class<?> type = clazz;
        for (String name : path.split("\\.")) {
            type = RealmStore.field(type, name).getType();
        }
        boolean negate = negateNext;
        negateNext = false;
        groups.get(groups.size() - 1).add(object -> {
            Object value = RealmStore.read(object, path);
            return (value != RealmStore.MISSING && test.test(value)) != negate;
        });
        return this;
    }
}
