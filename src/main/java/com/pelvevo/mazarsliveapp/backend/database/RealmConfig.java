package com.pelvevo.mazarsliveapp.backend.database;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Singleton class that contains the database configuration.
 */
public class RealmConfig {

    /**
     * The DB schema version.
     * (It must be increased every time we update the model)
     */
    private static final long SCHEMA_VERSION = 2;

    private final RealmConfiguration configuration;

    private static volatile RealmConfig instance;

    /**
     * Builds the single instance lazily. Building it also replaces Realm's default configuration.
     */
    public static RealmConfig getInstance() {
        if (instance == null) {
            synchronized (RealmConfig.class) {
                if (instance == null) {
                    instance = new RealmConfig();
                }
            }
        }

        return instance;
    }

    /**
     * Called from Application.onCreate, after Realm.init.
     */
    public static void init() {
        // Call the constructor
        getInstance();
    }

    private RealmConfig() {
        // When the stored schema version differs from SCHEMA_VERSION, the database file is deleted
        // instead of migrated, so all local data is lost.
        configuration = new RealmConfiguration.Builder()
                .name("default.realm")
                .schemaVersion(SCHEMA_VERSION)
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .build();
        Realm.setDefaultConfiguration(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

}
