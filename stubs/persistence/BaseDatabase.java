// Stand-in for androidx.room.RoomDatabase under the code's invented name persistence.BaseDatabase, written on
// android.database.sqlite. It is the setup side the generated ModelDatabase_Impl overrides and touches
// (createOpenHelper, createTableChangeTracker, database, callbacks, initInvalidationTracker, Callback);
// the runtime side the DAO calls (transactions, queries, statements) is its superclass c6.j_2.
package persistence;

import java.util.List;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

public abstract class BaseDatabase extends c6.j_2 {
    /** The opened database; set by the generated delegate's onOpen. */
    public volatile SqlDatabase database;
    /** Callbacks to run on create/open/destructive migration; the app's builder registers none, so null. */
    public List<Callback> callbacks;
    public TableChangeTracker tableChangeTracker;

    /** Called once by the builder (c6.i_2.b); the file is opened lazily, on the first query or transaction. */
    public void init(DatabaseConfig configuration) {
        openHelper = createOpenHelper(configuration);
        tableChangeTracker = createTableChangeTracker();
    }

    public abstract SqlOpenHelper createOpenHelper(DatabaseConfig configuration);

    public abstract TableChangeTracker createTableChangeTracker();

    /** Room starts table-change observation here; nothing in the app observes tables, so it only records the database. */
    public void initInvalidationTracker(SqlDatabase db) {
        tableChangeTracker.database = db;
    }

    public abstract static class Callback {
        public void onCreate(SqlDatabase db) {
        }

        public void onOpen(SqlDatabase db) {
        }

        public void onDestructiveMigration(SqlDatabase db) {
        }
    }
}
