// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter under the minified name c6.d_2, written on
// android.database.sqlite: a shared UPDATE/DELETE statement (persistence.SharedStatement) plus d(statement, entity).
package c6;

import n2.f_2;

public abstract class d_2<T> extends persistence.SharedStatement {
    public d_2(j_2 database) {
        super(database);
    }

    /** Binds the entity's fields (and its key for WHERE) to the statement. */
    public abstract void d(f_2 statement, T entity);
}
