// Stands in for Realm's RealmSchema: the classes and field names a store's migrations have recorded.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /**
     * The models are plain Java classes, so a store holds no schema of its own; a class is
     * recorded the first time a migration asks for it.
     */
    public RealmObjectSchema get(String className) {
        return classes.computeIfAbsent(className, RealmObjectSchema::new);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }
}
