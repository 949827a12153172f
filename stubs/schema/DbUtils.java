// Stand-in for androidx.room.util.DBUtil.dropFtsSyncTriggers (the code's schema.DbUtils), written on
// android.database.sqlite: drops the FTS content-sync triggers before a migration.
package schema;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import sqlite.SqlDatabase;

public final class DbUtils {
    private DbUtils() {
    }

    public static void dropFtsSyncTriggers(SqlDatabase db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
