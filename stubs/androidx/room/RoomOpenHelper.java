package androidx.room;

import android.database.Cursor;

import sqlite.SqlDatabase;
import sqlitedb.SupportSQLiteDatabase;

/**
 * Stand-in for Room's RoomOpenHelper: creates the schema of a new file, checks the identity hash
 * (or validates the schema) of an existing one, and recreates the tables on a version change when
 * no migration is required.
 */
public class RoomOpenHelper {
    private final DatabaseConfiguration configuration;
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    public int getVersion() {
        return delegate.version;
    }

    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
        validate(db);
        updateIdentity(db);
        delegate.onCreate(db);
    }

    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Unlike Room, no migration is ever looked up: with requireMigration set any version
        // change throws, otherwise every table is dropped and recreated without validation.
        if (configuration.requireMigration) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }
        delegate.dropAllTables(db);
        delegate.createAllTables(db);
        updateIdentity(db);
    }

    public void onOpen(SupportSQLiteDatabase db) {
        boolean hasMasterTable;
        try (Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'")) {
            hasMasterTable = cursor.moveToFirst();
        }
        if (hasMasterTable) {
            String storedHash = null;
            try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
                if (cursor.moveToFirst()) {
                    storedHash = cursor.getString(0);
                }
            }
            if (!identityHash.equals(storedHash) && !legacyHash.equals(storedHash)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
            }
        } else {
            validate(db);
            updateIdentity(db);
        }
        delegate.onOpen(db);
    }

    private void validate(SupportSQLiteDatabase db) {
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
        }
    }

    private void updateIdentity(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')");
    }

    /** What a generated database does at each step of opening. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        // Each step comes in two forms: the app's database overrides the SupportSQLiteDatabase one,
        // the SDK's the SqlDatabase one (the open database is both).
        public void createAllTables(SupportSQLiteDatabase db) {
            createAllTables((SqlDatabase) db);
        }

        public void createAllTables(SqlDatabase db) {
        }

        public void dropAllTables(SupportSQLiteDatabase db) {
            dropAllTables((SqlDatabase) db);
        }

        public void dropAllTables(SqlDatabase db) {
        }

        public void onCreate(SupportSQLiteDatabase db) {
            onCreate((SqlDatabase) db);
        }

        public void onCreate(SqlDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
            onOpen((SqlDatabase) db);
        }

        public void onOpen(SqlDatabase db) {
        }

        public void onPreMigrate(SupportSQLiteDatabase db) {
            onPreMigrate((SqlDatabase) db);
        }

        public void onPreMigrate(SqlDatabase db) {
        }

        public void onPostMigrate(SupportSQLiteDatabase db) {
            onPostMigrate((SqlDatabase) db);
        }

        public void onPostMigrate(SqlDatabase db) {
        }

        public ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return onValidateSchema((SqlDatabase) db);
        }

        public ValidationResult onValidateSchema(SqlDatabase db) {
            return new ValidationResult(null, true);
        }
    }

    /** The outcome of a schema check: (message, valid), in the order the code passes them. */
    public static class ValidationResult {
        public final String expectedFoundMsg;
        public final boolean isValid;

        public ValidationResult(String expectedFoundMsg, boolean isValid) {
            this.expectedFoundMsg = expectedFoundMsg;
            this.isValid = isValid;
        }
    }
}
