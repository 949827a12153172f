// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement under the minified name n2.f_2, written on
// android.database.sqlite: the compiled statement. The DAO binds through field `g` and inserts through field `h`
// (both the one SQLiteStatement); b() is executeUpdateDelete.
package n2;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public final class f_2 {
    public final SQLiteProgram g;
    public final SQLiteStatement h;

    public f_2(SQLiteStatement statement) {
        this.g = statement;
        this.h = statement;
    }

    public int b() {
        return h.executeUpdateDelete();
    }
}
