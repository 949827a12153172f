// Stand-in for androidx.room.RoomOpenHelper (+ Delegate, ValidationResult) under the code's invented name
// persistence.SchemaOpenHelper, written on android.database.sqlite: the open-helper callback that creates the
// schema on first open and, on every open, checks the identity hash and validates the schema the file holds.
package persistence;

import android.database.Cursor;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

public class SchemaOpenHelper extends SqlOpenHelper.Callback {
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public SchemaOpenHelper(DatabaseConfig configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SqlDatabase db) {
        // createAllTables also writes the identity hash into room_master_table.
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
        // The app ships no migrations and allows no destructive fallback.
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                + " is needed, but none is provided.");
    }

    @Override
    public void onOpen(SqlDatabase db) {
        String storedHash = readIdentityHash(db);
        if (storedHash != null && !identityHash.equals(storedHash) && !legacyHash.equals(storedHash)) {
            throw new IllegalStateException("The database's schema identity " + storedHash
                    + " differs from the app's " + identityHash + ": the schema changed without a new version number.");
        }
        // The schema is validated on every open here, whereas androidx's RoomOpenHelper validates
        // only when room_master_table is missing and otherwise relies on the matching hash.
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("The database's schema does not match the app's: " + result.expectedFoundMsg);
        }
        if (storedHash == null) {
            // A valid file without the hash table (e.g. made elsewhere): record the identity now.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')");
        }
        delegate.onOpen(db);
    }

    /** The hash in room_master_table (row 42), or null when the table or row is missing. */
    private static String readIdentityHash(SqlDatabase db) {
        try (Cursor tables = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'")) {
            if (!tables.moveToFirst()) {
                return null;
            }
        }
        // A table without row 42 also gives null, so onOpen validates and writes the hash again,
        // whereas androidx's RoomOpenHelper throws when the table exists but holds no matching
        // hash.
        try (Cursor row = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** The generated part: the schema of this database version. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SqlDatabase db);

        public abstract void dropAllTables(SqlDatabase db);

        public abstract void onCreate(SqlDatabase db);

        public abstract void onOpen(SqlDatabase db);

        public abstract ValidationResult onValidateSchema(SqlDatabase db);

        public abstract void onPreMigrate(SqlDatabase db);

        public abstract void onPostMigrate(SqlDatabase db);
    }

    public static final class ValidationResult {
        public final boolean isValid;
        /** Null when valid; otherwise names the table with its expected and found schema. */
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
