// Stands in for Realm's Case: the app compares strings in queries with INSENSITIVE only.
package io.realm;

public enum Case {
    INSENSITIVE
}
