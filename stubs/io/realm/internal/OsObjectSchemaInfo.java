// Stand-in for Realm Java 4.x (io.realm.internal.OsObjectSchemaInfo; see io/realm/Realm.java): named
// by the generated proxies only; it records nothing.
package io.realm.internal;

import io.realm.RealmFieldType;

public class OsObjectSchemaInfo {

    private OsObjectSchemaInfo() {
    }

    public static class Builder {

        public Builder(String className) {
        }

        public Builder addProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo();
        }
    }
}
