/*
 * Builds the SQLite open helper for a one-table schema of games and hands out a lazily created
 * GameDao. createOpenHelper wraps an anonymous delegate whose hooks create the Game table and its
 * state index, check the on-disk table against an expected layout, drop the table, and pass open,
 * create and destructive-migration events to registered callbacks. The delegate and two hash
 * strings go to SchemaOpenHelper, and the configuration's factory then builds the helper that is
 * returned. createTableChangeTracker watches Game as its only table. gameDao uses double-checked
 * locking on a volatile field so that callers share one GameDao instance.
 */
package com.elremex.sudoku.model;

import android.content.Context;

import app.game.db.GameDao;
import app.game.db.GameDaoImpl;

import framework.FrameworkSqlDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import persistence.BaseDatabase;
import persistence.DatabaseConfig;
import persistence.SchemaOpenHelper;
import persistence.TableChangeTracker;

import schema.DbUtils;
import schema.TableSchema;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

public final class ModelDatabase_Impl extends ModelDatabase {
    /**
     * Volatile so that the unlocked read in gameDao sees a fully built instance once another
     * thread has assigned it.
     */
    public volatile GameDao _gameDao;

    @Override
    public SqlOpenHelper createOpenHelper(DatabaseConfig configuration) {
        // The anonymous delegate holds the schema hooks; its constructor takes 1, and the helper
        // also takes the two strings written after the delegate body.
        SchemaOpenHelper openHelper = new SchemaOpenHelper(configuration, new SchemaOpenHelper.Delegate(1) {
            @Override
            public void onPreMigrate(SqlDatabase db) {
                DbUtils.dropFtsSyncTriggers(db);
            }

            @Override
            public SchemaOpenHelper.ValidationResult onValidateSchema(SqlDatabase db) {
                // The expected layout must match what TableSchema.read finds exactly, including
                // NOT NULL flags and primary-key position (1 for id, 0 for the rest); it mirrors
                // the CREATE statement in createAllTables, so changing one without the other makes
                // validation fail.
                HashMap<String, TableSchema.Column> columns = new HashMap<>(7);
                columns.put("state", new TableSchema.Column("state", "TEXT", true, 0, null, 1));
                columns.put("elapsedTime", new TableSchema.Column("elapsedTime", "INTEGER", false, 0, null, 1));
                columns.put("cells", new TableSchema.Column("cells", "TEXT", false, 0, null, 1));
                columns.put("commandStack", new TableSchema.Column("commandStack", "TEXT", true, 0, null, 1));
                columns.put("id", new TableSchema.Column("id", "TEXT", true, 1, null, 1));
                columns.put("grade", new TableSchema.Column("grade", "INTEGER", true, 0, null, 1));
                columns.put("seed", new TableSchema.Column("seed", "TEXT", true, 0, null, 1));
                HashSet<TableSchema.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableSchema.Index> indices = new HashSet<>(1);
                indices.add(new TableSchema.Index("index_Game_state", false, Arrays.asList("state")));
                TableSchema expected = new TableSchema("Game", columns, foreignKeys, indices);
                TableSchema found = TableSchema.read(db, "Game");
                // On a mismatch the message carries both schemas so the difference can be seen; a
                // match returns true with no message.
                if (!expected.equals(found)) {
                    return new SchemaOpenHelper.ValidationResult(false, "Game(com.elremex.sudoku.model.entity.Game).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new SchemaOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onOpen(SqlDatabase db) {
                // The open database is stored on the base class before the invalidation tracker is
                // set up, and callbacks run last, once both are in place.
                ModelDatabase_Impl.this.database = db;
                ModelDatabase_Impl.this.initInvalidationTracker(db);
                // callbacks may be null when none were registered, so each forwarding loop checks
                // it first.
                List<BaseDatabase.Callback> list = ModelDatabase_Impl.this.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ModelDatabase_Impl.this.callbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void createAllTables(SqlDatabase db) {
                // Assumes the database is a FrameworkSqlDatabase and runs the SQL through its
                // delegate; any other SqlDatabase throws ClassCastException here.
                FrameworkSqlDatabase frameworkDb = (FrameworkSqlDatabase) db;
                frameworkDb.delegate.execSQL("CREATE TABLE IF NOT EXISTS `Game` (`state` TEXT NOT NULL, `elapsedTime` INTEGER, `cells` TEXT, `commandStack` TEXT NOT NULL, `id` TEXT NOT NULL, `grade` INTEGER NOT NULL, `seed` TEXT NOT NULL, PRIMARY KEY(`id`))");
                frameworkDb.delegate.execSQL("CREATE INDEX IF NOT EXISTS `index_Game_state` ON `Game` (`state`)");
                // The identity hash written into this fixed row is the same as the first string
                // passed to the helper below.
                frameworkDb.delegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                frameworkDb.delegate.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7fbec1b1cd206506fdca01c087bc4ff0')");
            }

            @Override
            public void dropAllTables(SqlDatabase db) {
                ((FrameworkSqlDatabase) db).delegate.execSQL("DROP TABLE IF EXISTS `Game`");
                // Only Game is dropped, and then each callback is told of the destructive
                // migration.
                List<BaseDatabase.Callback> list = ModelDatabase_Impl.this.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ModelDatabase_Impl.this.callbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SqlDatabase db) {
                // Only notifies callbacks; the tables themselves are made in createAllTables.
                List<BaseDatabase.Callback> list = ModelDatabase_Impl.this.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ModelDatabase_Impl.this.callbacks.get(i).onCreate(db);
                    }
                }
            }

            // No work is needed after a migration.
            @Override
            public void onPostMigrate(SqlDatabase db) {
            }
        }, "7fbec1b1cd206506fdca01c087bc4ff0", "98b3f6cb9287570b40b4bb00edec4343");
        Context context = configuration.context;
        String name = configuration.name;
        // The context is checked only after the delegate is built; a null context throws
        // IllegalArgumentException before any helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The schema helper becomes the callback of the helper configuration, and the
        // configuration's factory decides which concrete helper is returned.
        SqlOpenHelper.Configuration helperConfiguration = new SqlOpenHelper.Configuration(context, name, openHelper, false);
        return configuration.openHelperFactory.create(helperConfiguration);
    }

    @Override
    public TableChangeTracker createTableChangeTracker() {
        // Both maps are empty, so Game is the only table whose changes are tracked.
        return new TableChangeTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Game");
    }

    @Override
    public GameDao gameDao() {
        GameDao gameDao;
        // Fast path: once the DAO exists it is returned without taking the lock.
        if (this._gameDao != null) {
            return this._gameDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both passed the first check still
            // create only one GameDaoImpl.
            if (this._gameDao == null) {
                this._gameDao = new GameDaoImpl(this);
            }
            gameDao = this._gameDao;
        }
        return gameDao;
    }
}
