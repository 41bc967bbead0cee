// Stands in for Realm's RealmList: a to-many link of a model; a plain list the store copies on save.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    /** Throws IndexOutOfBoundsException when the list is empty, as Realm's does. */
    public E first() {
        return get(0);
    }
}
