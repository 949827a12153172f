// Stand-in for androidx.room.DatabaseConfiguration (the code's persistence.DatabaseConfig), written on
// android.database.sqlite: what c6.i_2 (the builder) hands to BaseDatabase.init.
package persistence;

import android.content.Context;

import sqlite.SqlOpenHelper;

public final class DatabaseConfig {
    public final Context context;
    public final String name;
    public final SqlOpenHelper.Factory openHelperFactory;

    public DatabaseConfig(Context context, String name, SqlOpenHelper.Factory openHelperFactory) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
    }
}
