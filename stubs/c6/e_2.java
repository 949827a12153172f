// Stand-in for androidx.room.EntityInsertionAdapter under the minified name c6.e_2, written on
// android.database.sqlite: a shared INSERT statement (persistence.SharedStatement) plus d(statement, entity) to bind it.
package c6;

import n2.f_2;

public abstract class e_2<T> extends persistence.SharedStatement {
    public e_2(j_2 database) {
        super(database);
    }

    /** Binds the entity's fields to the statement. */
    public abstract void d(f_2 statement, T entity);
}
