// Stand-in for androidx.room.util.TableInfo (+ Column, ForeignKey, Index, read) under the code's invented name
// schema.TableSchema, written on android.database.sqlite: a table's columns, foreign keys and indices, either as
// the generated code expects them or as read from the file (PRAGMA table_info / foreign_key_list / index_list).
package schema;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import sqlite.SqlDatabase;

public final class TableSchema {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableSchema(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** The schema of {@code tableName} as the database holds it. */
    public static TableSchema read(SqlDatabase db, String tableName) {
        return new TableSchema(tableName, readColumns(db, tableName), readForeignKeys(db, tableName), readIndices(db, tableName));
    }

    private static Map<String, Column> readColumns(SqlDatabase db, String table) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            int name = c.getColumnIndexOrThrow("name");
            int type = c.getColumnIndexOrThrow("type");
            int notNull = c.getColumnIndexOrThrow("notnull");
            int pk = c.getColumnIndexOrThrow("pk");
            int dflt = c.getColumnIndexOrThrow("dflt_value");
            while (c.moveToNext()) {
                String columnName = c.getString(name);
                columns.put(columnName, new Column(columnName, c.getString(type), c.getInt(notNull) != 0, c.getInt(pk), c.getString(dflt), Column.FROM_DATABASE));
            }
        }
        return columns;
    }

    private static Set<ForeignKey> readForeignKeys(SqlDatabase db, String table) {
        Map<Integer, ForeignKey> byId = new LinkedHashMap<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + table + "`)")) {
            int id = c.getColumnIndexOrThrow("id");
            int refTable = c.getColumnIndexOrThrow("table");
            int from = c.getColumnIndexOrThrow("from");
            int to = c.getColumnIndexOrThrow("to");
            int onDelete = c.getColumnIndexOrThrow("on_delete");
            int onUpdate = c.getColumnIndexOrThrow("on_update");
            // The rows of one key come together, in column (seq) order.
            while (c.moveToNext()) {
                ForeignKey key = byId.get(c.getInt(id));
                if (key == null) {
                    key = new ForeignKey(c.getString(refTable), c.getString(onDelete), c.getString(onUpdate), new ArrayList<>(), new ArrayList<>());
                    byId.put(c.getInt(id), key);
                }
                key.columnNames.add(c.getString(from));
                key.referenceColumnNames.add(c.getString(to));
            }
        }
        return new HashSet<>(byId.values());
    }

    private static Set<Index> readIndices(SqlDatabase db, String table) {
        Map<String, Boolean> created = new LinkedHashMap<>();
        try (Cursor c = db.query("PRAGMA index_list(`" + table + "`)")) {
            int name = c.getColumnIndexOrThrow("name");
            int unique = c.getColumnIndexOrThrow("unique");
            int origin = c.getColumnIndexOrThrow("origin");
            while (c.moveToNext()) {
                // Only indices made by CREATE INDEX ("c"); those behind PRIMARY KEY / UNIQUE are implicit.
                if ("c".equals(c.getString(origin))) {
                    created.put(c.getString(name), c.getInt(unique) == 1);
                }
            }
        }
        Set<Index> indices = new HashSet<>();
        for (Map.Entry<String, Boolean> entry : created.entrySet()) {
            TreeMap<Integer, String> columnsBySeq = new TreeMap<>();
            try (Cursor c = db.query("PRAGMA index_info(`" + entry.getKey() + "`)")) {
                int seq = c.getColumnIndexOrThrow("seqno");
                int column = c.getColumnIndexOrThrow("name");
                while (c.moveToNext()) {
                    columnsBySeq.put(c.getInt(seq), c.getString(column));
                }
            }
            indices.add(new Index(entry.getKey(), entry.getValue(), new ArrayList<>(columnsBySeq.values())));
        }
        return indices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TableSchema)) return false;
        TableSchema other = (TableSchema) o;
        // Room's TableInfo treats the tables as equal when either side's indices are null; this
        // stub always compares the two index sets directly.
        return name.equals(other.name) && columns.equals(other.columns)
                && foreignKeys.equals(other.foreignKeys) && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableSchema{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + '}';
    }

    public static final class Column {
        public static final int FROM_ENTITY = 1;
        public static final int FROM_DATABASE = 2;

        public final String name;
        /** The declared type; columns compare by its SQLite type affinity. */
        public final String type;
        public final boolean notNull;
        /** 0 when not part of the primary key, else the column's 1-based position in it. */
        public final int primaryKeyPosition;
        public final String defaultValue;
        public final int createdFrom;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
        }

        /** SQLite's affinity rules (datatype3 §3.1), applied in order. */
        public String affinity() {
            String t = type == null ? "" : type.toUpperCase(Locale.US);
            if (t.contains("INT")) return "INTEGER";
            if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) return "TEXT";
            if (t.isEmpty() || t.contains("BLOB")) return "BLOB";
            if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) return "REAL";
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Column)) return false;
            Column other = (Column) o;
            // Room's TableInfo.Column uses createdFrom to decide when default values count (a null
            // entity default matches any database default) and tolerates extra parentheses, but
            // this stub never reads createdFrom and needs the defaults to be exactly equal.
            return name.equals(other.name) && affinity().equals(other.affinity()) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && Objects.equals(defaultValue, other.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity(), notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity() + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    public static final class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ForeignKey)) return false;
            ForeignKey other = (ForeignKey) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete) && onUpdate.equals(other.onUpdate)
                    && columnNames.equals(other.columnNames) && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                    + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + '}';
        }
    }

    public static final class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Index)) return false;
            Index other = (Index) o;
            // Room's TableInfo.Index counts two names that both start with index_ as matching;
            // this stub needs the names to be exactly equal.
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
