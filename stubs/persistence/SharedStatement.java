// Stand-in for androidx.room.SharedSQLiteStatement, written on android.database.sqlite: the base of the
// adapters c6.e_2 (insert) and c6.d_2 (update/delete). The members keep the minified names the DAO touches:
// a() acquire, c(statement) release, b() the SQL, field `a` the lock, field `c` the shared statement.
package persistence;

import java.util.concurrent.atomic.AtomicBoolean;

import n2.f_2;

public abstract class SharedStatement {
    /** True while the shared statement is handed out. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    /** The shared statement, compiled on first use. */
    public volatile f_2 c;
    private final c6.j_2 database;

    protected SharedStatement(c6.j_2 database) {
        this.database = database;
    }

    /** The SQL of the statement. */
    public abstract String b();

    /** Hands out the shared statement, or a fresh one while the shared one is in use. */
    public f_2 a() {
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = database.compileStatement(b());
            }
            return c;
        }
        return database.compileStatement(b());
    }

    /** Gives a statement back; a fresh one is closed. */
    public void c(f_2 statement) {
        if (statement == c) {
            a.set(false);
        } else {
            // A fresh statement is closed here, whereas androidx's SharedSQLiteStatement.release
            // only clears the lock and leaves other statements open.
            statement.h.close();
        }
    }
}
