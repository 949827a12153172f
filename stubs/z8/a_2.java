// Stand-in: Room's CursorUtil.getColumnIndexOrThrow under the minified name the generated DAO calls: o(cursor, name).
package z8;

import android.database.Cursor;

import java.util.Arrays;

public final class a_2 {
    private a_2() {
    }

    public static int o(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = cursor.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        // Room also matches a name by suffix on API 25 and below.
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                + Arrays.toString(cursor.getColumnNames()));
    }
}
