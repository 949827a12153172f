// Stand-in for androidx.room.RoomSQLiteQuery under the minified name c6.l_2, written on android.database.sqlite:
// SQL plus its bound arguments. b(sql, n) acquire, j bindLong, p bindNull, t bindString, u() release.
package c6;

import java.util.Arrays;

public final class l_2 {
    public final String sql;
    /** Argument i (1-based) is at i - 1: Long, String or null. */
    public final Object[] args;

    private l_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static l_2 b(String sql, int argCount) {
        return new l_2(sql, argCount);
    }

    public void j(int index, long value) {
        args[index - 1] = value;
    }

    public void p(int index) {
        args[index - 1] = null;
    }

    public void t(int index, String value) {
        args[index - 1] = value;
    }

    /** Room pools queries; here releasing only drops the arguments. */
    public void u() {
        Arrays.fill(args, null);
    }
}
