// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (+ Configuration, Callback, Factory) under the
// code's invented name sqlite.SqlOpenHelper, written on android.database.sqlite (see framework.FrameworkSqlOpenHelper).
package sqlite;

import android.content.Context;

public interface SqlOpenHelper {
    /** Opens the database on first use (creating or upgrading it through the callback). */
    SqlDatabase getWritableDatabase();

    interface Factory {
        SqlOpenHelper create(Configuration configuration);
    }

    /** What happens when the file is created, upgraded or opened. */
    abstract class Callback {
        /**
         * Unlike the AndroidX Callback, which also has onConfigure, onDowngrade and onCorruption
         * and leaves onOpen optional, this one has only three abstract hooks.
         */
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SqlDatabase db);

        public abstract void onUpgrade(SqlDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SqlDatabase db);
    }

    final class Configuration {
        public final Context context;
        /** File name under the app's databases directory; null means an in-memory database. */
        public final String name;
        public final Callback callback;
        public final boolean useNoBackupDirectory;

        public Configuration(Context context, String name, Callback callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
        }
    }
}
