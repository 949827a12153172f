// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (the code's framework.FrameworkSqlDatabase):
// a SqlDatabase over android.database.sqlite.SQLiteDatabase, which the code reaches as the public field `delegate`.
package framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import sqlite.SqlDatabase;

public final class FrameworkSqlDatabase implements SqlDatabase {
    public final SQLiteDatabase delegate;

    public FrameworkSqlDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public Cursor query(String sql, Object... bindArgs) {
        // The cursor factory binds the arguments with their own types (rawQuery would bind them all as text).
        return delegate.rawQueryWithFactory((db, driver, editTable, program) -> {
            bind(program, bindArgs);
            return new SQLiteCursor(driver, editTable, program);
        }, sql, new String[0], null);
    }

    @Override
    public n2.f_2 compileStatement(String sql) {
        return new n2.f_2(delegate.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof Long || arg instanceof Integer || arg instanceof Short || arg instanceof Byte) {
                program.bindLong(i + 1, ((Number) arg).longValue());
            } else if (arg instanceof Double || arg instanceof Float) {
                program.bindDouble(i + 1, ((Number) arg).doubleValue());
            } else if (arg instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) arg);
            } else {
                // Anything else, a Boolean included, is bound as its toString text, whereas
                // androidx's SimpleSQLiteQuery binds a Boolean as 1 or 0 and throws
                // IllegalArgumentException for any other type.
                program.bindString(i + 1, arg.toString());
            }
        }
    }
}
