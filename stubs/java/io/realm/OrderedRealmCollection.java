// Stands in for Realm's OrderedRealmCollection: the list type RealmRecyclerViewAdapter shows.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
