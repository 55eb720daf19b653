// Stand-in for Realm's io.realm.RealmObjectSchema: only what Migration needs to compile; every change is a no-op.
package io.realm;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        return this;
    }

    public RealmObjectSchema removeIndex(String fieldName) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        return this;
    }

    /**
     * Answers false here and in hasField for any name; Realm reads both answers from the stored
     * schema.
     */
    public boolean isPrimaryKey(String fieldName) {
        return false;
    }

    public boolean hasField(String fieldName) {
        return false;
    }

    /** No rows to transform. */
    public RealmObjectSchema transform(Function function) {
        return this;
    }
}
