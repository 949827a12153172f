// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (+ its factory, FrameworkSqlOpenHelper::new):
// the SqlOpenHelper behind persistence.DatabaseConfig.openHelperFactory, on android.database.sqlite.SQLiteOpenHelper.
package framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

public final class FrameworkSqlOpenHelper implements SqlOpenHelper {
    private final Helper helper;

    public FrameworkSqlOpenHelper(Configuration configuration) {
        this.helper = new Helper(configuration);
    }

    @Override
    public SqlDatabase getWritableDatabase() {
        return helper.wrap(helper.getWritableDatabase());
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final Callback callback;
        private volatile FrameworkSqlDatabase wrapped;

        Helper(Configuration configuration) {
            // useNoBackupDirectory (always false here) would only move the file; the default directory is used.
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        /** One wrapper per opened SQLiteDatabase, so every caller sees the same SqlDatabase. */
        FrameworkSqlDatabase wrap(SQLiteDatabase db) {
            FrameworkSqlDatabase current = wrapped;
            if (current == null || current.delegate != db) {
                current = new FrameworkSqlDatabase(db);
                wrapped = current;
            }
            return current;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade goes to callback.onUpgrade here, whereas androidx's
            // FrameworkSQLiteOpenHelper calls the callback's onDowngrade, which by default throws.
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }
}
