// Stands in for Realm's Sort: the app sorts results in ASCENDING order only.
package io.realm;

public enum Sort {
    ASCENDING
}
