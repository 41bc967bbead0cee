// Stands in for Realm's RealmObjectSchema: records a class's field names for migrations.
package io.realm;

import java.util.HashSet;
import java.util.Set;

public class RealmObjectSchema {

    private final String className;
    private final Set<String> fields = new HashSet<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** Rejects a field name the class already has, as Realm does. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        // The type goes unchecked, unlike Realm, which rejects unsupported field types.
        if (!fields.add(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        return this;
    }

    /**
     * No key is recorded, so a second call passes, whereas Realm throws when one exists.
     */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        if (!hasField(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmObject.class);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmList.class);
    }

    public boolean hasField(String fieldName) {
        return fields.contains(fieldName);
    }
}
