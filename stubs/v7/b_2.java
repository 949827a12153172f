// Stand-in for androidx.room.util.DBUtil.query under the minified name v7.b_2.b, written on android.database.sqlite:
// runs a c6.l_2 query with its bound arguments and returns the cursor.
package v7;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class b_2 {
    private b_2() {
    }

    /** maybeCopy (copy small results into a window) and the cancellation signal are not used by this app. */
    public static Cursor b(c6.j_2 db, c6.l_2 query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query.sql, query.args);
    }
}
