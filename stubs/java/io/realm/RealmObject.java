// Stands in for Realm's RealmObject: the base of the app's models, which the store keeps as plain objects.
package io.realm;

import java.util.Collections;

public abstract class RealmObject {

    /** The store holding this object; null while it is unmanaged (transient, so Gson skips it). */
    transient RealmStore store;

    /** Removes this stored object; links to it read as null and lists drop it afterwards. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Only objects stored in a Realm can be deleted");
        }
        store.delete(Collections.singletonList(this));
    }
}
