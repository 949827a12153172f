// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (the code's invented name sqlite.SqlDatabase),
// written on android.database.sqlite: the one implementation is framework.FrameworkSqlDatabase.
package sqlite;

import android.database.Cursor;

public interface SqlDatabase {
    void execSQL(String sql);

    /** Runs a query; each argument is bound by its type (null, Long/Integer, Double, byte[], else text). */
    Cursor query(String sql, Object... bindArgs);

    n2.f_2 compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
