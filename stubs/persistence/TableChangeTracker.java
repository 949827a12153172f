// Stand-in for androidx.room.InvalidationTracker (the code's persistence.TableChangeTracker), written on
// android.database.sqlite. Nothing in the app observes table changes, so it only keeps the tables it was given.
package persistence;

import java.util.Map;
import java.util.Set;

import sqlite.SqlDatabase;

public final class TableChangeTracker {
    public final BaseDatabase owner;
    public final String[] tableNames;
    public volatile SqlDatabase database;

    public TableChangeTracker(BaseDatabase owner, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        this.owner = owner;
        this.tableNames = tableNames;
    }
}
