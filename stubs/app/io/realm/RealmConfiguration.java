// Stand-in for Realm's io.realm.RealmConfiguration: records the settings; the in-memory store does not use them.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmConfiguration {
    private final String name;
    private final List<Object> modules;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder b) {
        name = b.name;
        modules = new ArrayList<>(b.modules);
        schemaVersion = b.schemaVersion;
        migration = b.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private final List<Object> modules = new ArrayList<>();
        private long schemaVersion;
        private RealmMigration migration;

        /**
         * Doesn't check that Realm.init has run, which Realm's builder requires.
         */
        public Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Replaces the module set; null modules are skipped. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            if (baseModule != null) {
                modules.add(baseModule);
            }
            for (Object m : additionalModules) {
                if (m != null) {
                    modules.add(m);
                }
            }
            return this;
        }

        /**
         * Stores any value, negatives included; Realm's builder rejects a negative schema version.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
