// Stand-in for androidx.room.RoomDatabase under the minified name c6.j_2 (GameDaoImpl's), written on
// android.database.sqlite. This is the runtime side the DAO calls: c() beginTransaction, l() setTransactionSuccessful,
// g() endTransaction, plus the queries and statements of v7.b_2 and the adapters. Its subclass persistence.BaseDatabase
// is the same RoomDatabase under the invented name the generated ModelDatabase_Impl extends (the setup side).
package c6;

import android.database.Cursor;

import n2.f_2;
import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

public abstract class j_2 {
    /** Set by persistence.BaseDatabase.init. */
    protected volatile SqlOpenHelper openHelper;

    /** The open database; the first call opens (and, if new, creates) the file. */
    public SqlDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }

    /**
     * Room's beginTransaction also rejects the main thread and syncs its invalidation tracker;
     * this only begins the transaction.
     */
    public void c() {
        getWritableDatabase().beginTransaction();
    }

    public void l() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void g() {
        getWritableDatabase().endTransaction();
    }

    public Cursor query(String sql, Object[] bindArgs) {
        return getWritableDatabase().query(sql, bindArgs);
    }

    public f_2 compileStatement(String sql) {
        return getWritableDatabase().compileStatement(sql);
    }
}
