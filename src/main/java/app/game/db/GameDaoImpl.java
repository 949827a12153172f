/*
 * Stores and loads Game rows in a SQLite table named Game and reports how many new games exist per
 * grade. Two statement adapters, built once in the constructor, bind a Game's seven fields to SQL
 * placeholders in a fixed column order, one for insert and one for update. Each read builds a
 * query, then maps cursor rows back into Game or GradeCount objects inside a Callable that is
 * handed to c6.b_2.a together with the caller's continuation. The writes run their adapter between
 * database.c() and database.g(), with database.l() reached only after binding and execution
 * succeed. One Converters instance is shared by the adapters and the readers, so the text written
 * for cells and commandStack is parsed back by the same object.
 */
package app.game.db;

import android.database.Cursor;

import c6.d_2;
import c6.j_2;
import c6.l_2;

import app.codec.UndoStack;

import converter.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import game.Game;
import model.GradeCount;

import n2.f_2;

@SuppressWarnings("unchecked")
public final class GameDaoImpl implements GameDao {
    public final j_2 database;

    public final c6.e_2<Game> insertionAdapter;

    public final d_2<Game> updateAdapter;

    /**
     * Shared by both adapters and every read callable, so values written with fromCells,
     * fromCommandStack and fromDifficulty are read back through the matching to* methods of the
     * same instance.
     */
    public final Converters converters = new Converters();

    public GameDaoImpl(j_2 database) {
        this.database = database;
        // With INSERT OR IGNORE, a row that breaks a table constraint is skipped and the existing
        // row is left as it was, with no exception raised.
        insertionAdapter = new c6.e_2<>(database) {
            @Override
            public String b() {
                return "INSERT OR IGNORE INTO `Game` (`state`,`elapsedTime`,`cells`,`commandStack`,`id`,`grade`,`seed`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholder numbers follow the column list in b(): state 1, elapsedTime 2, cells 3,
            // commandStack 4, id 5, grade 6, seed 7; changing one side without the other puts
            // values in the wrong columns.
            @Override
            public void d(f_2 statement, Game game) {
                // State is stored by its enum constant name, and readers turn it back with
                // GameState.valueOf, so renaming a constant makes older rows unreadable.
                String tmpEnumName = game.state.name();
                if (tmpEnumName == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindString(1, tmpEnumName);
                }
                if (game.elapsedTime == null) {
                    statement.g.bindNull(2);
                } else {
                    // The int is widened to long for binding; readers use getInt and check isNull
                    // first, so a null elapsed time stays NULL rather than becoming 0.
                    statement.g.bindLong(2, (long) game.elapsedTime.intValue());
                }
                // Cells and the command stack are stored as the text the converters produce, and a
                // null result is stored as SQL NULL.
                String tmpCellsString = converters.fromCells(game.cells);
                if (tmpCellsString == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, tmpCellsString);
                }
                String tmpCommandStackString = converters.fromCommandStack(game.commandStack);
                if (tmpCommandStackString == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, tmpCommandStackString);
                }
                if (game.id == null) {
                    statement.g.bindNull(5);
                } else {
                    statement.g.bindString(5, game.id);
                }
                // Grade has no null branch and is always stored as the number from fromDifficulty;
                // the grade filter in findFirstNewGameByGrade binds the same conversion, so both
                // sides compare the same integer codes.
                statement.g.bindLong(6, converters.fromDifficulty(game.grade));
                if (game.seed == null) {
                    statement.g.bindNull(7);
                } else {
                    statement.g.bindString(7, game.seed);
                }
            }
        };
        updateAdapter = new d_2<>(database) {
            @Override
            public String b() {
                // UPDATE OR ABORT stops the statement on a constraint conflict. An id that matches
                // no row changes nothing and raises no error.
                return "UPDATE OR ABORT `Game` SET `state` = ?,`elapsedTime` = ?,`cells` = ?,`commandStack` = ?,`id` = ?,`grade` = ?,`seed` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, Game game) {
                String tmpEnumName = game.state.name();
                if (tmpEnumName == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindString(1, tmpEnumName);
                }
                if (game.elapsedTime == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindLong(2, (long) game.elapsedTime.intValue());
                }
                String tmpCellsString = converters.fromCells(game.cells);
                if (tmpCellsString == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, tmpCellsString);
                }
                String tmpCommandStackString = converters.fromCommandStack(game.commandStack);
                if (tmpCommandStackString == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, tmpCommandStackString);
                }
                if (game.id == null) {
                    statement.g.bindNull(5);
                } else {
                    statement.g.bindString(5, game.id);
                }
                statement.g.bindLong(6, converters.fromDifficulty(game.grade));
                if (game.seed == null) {
                    statement.g.bindNull(7);
                } else {
                    statement.g.bindString(7, game.seed);
                }
                // Id is bound a second time for the WHERE clause, so the row is found by the
                // game's own id and SET id writes back the same value. A null id binds NULL, and
                // in SQL id = NULL matches no row.
                if (game.id == null) {
                    statement.g.bindNull(8);
                } else {
                    statement.g.bindString(8, game.id);
                }
            }
        };
    }

    @Override
    public Object findFirstNewGameByGrade(Game.Difficulty grade, Continuation<? super Game> continuation) {
        // The literal "NEW" is compared with the stored enum name written at bind time. With no
        // ORDER BY, when several rows match, which one LIMIT 1 returns is not specified.
        l_2 query = l_2.b("SELECT * FROM `Game` WHERE state=\"NEW\" AND grade = ? LIMIT 1", 1);
        query.j(1, converters.fromDifficulty(grade));
        // Reads pass false as the second argument to c6.b_2.a, and the two writes pass true.
        return c6.b_2.a(database, false, new Callable<Game>() {
            @Override
            public Game call() {
                Cursor cursor = v7.b_2.b(database, query, false, null);
                try {
                    // Column positions come from lookups by name, so the mapping does not depend
                    // on the order in which SELECT * returns columns.
                    int columnIndexOrThrow = z8.a_2.o(cursor, "state");
                    int columnIndexOrThrow2 = z8.a_2.o(cursor, "elapsedTime");
                    int columnIndexOrThrow3 = z8.a_2.o(cursor, "cells");
                    int columnIndexOrThrow4 = z8.a_2.o(cursor, "commandStack");
                    int columnIndexOrThrow5 = z8.a_2.o(cursor, "id");
                    int columnIndexOrThrow6 = z8.a_2.o(cursor, "grade");
                    int columnIndexOrThrow7 = z8.a_2.o(cursor, "seed");
                    Game game = null;
                    // On an empty result moveToFirst is false and the method yields null.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(columnIndexOrThrow5);
                        Game.Difficulty grade = converters.toDifficulty(cursor.getInt(columnIndexOrThrow6));
                        String seed = cursor.getString(columnIndexOrThrow7);
                        // The constructor takes only id, grade and seed; the other four fields are
                        // set afterwards from the same row.
                        Game game2 = new Game(id, grade, seed);
                        // valueOf throws IllegalArgumentException if the stored name matches no
                        // current GameState constant.
                        Game.GameState gameState = Game.GameState.valueOf(cursor.getString(columnIndexOrThrow));
                        game2.state = gameState;
                        game2.elapsedTime = cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2));
                        game2.cells = converters.toCells(cursor.getString(columnIndexOrThrow3));
                        UndoStack commandStack = converters.toCommandStack(cursor.getString(columnIndexOrThrow4));
                        game2.commandStack = commandStack;
                        game = game2;
                    }
                    return game;
                } finally {
                    cursor.close();
                    query.u();
                }
            }
        }, continuation);
    }

    @Override
    public Object findGameById(String id, Continuation<? super Game> continuation) {
        l_2 query = l_2.b("SELECT * FROM `Game` WHERE id = ?", 1);
        // A null id takes the p(1) branch; any other id is bound as a string with t(1, id).
        if (id == null) {
            query.p(1);
        } else {
            query.t(1, id);
        }

        return c6.b_2.a(database, false, new Callable<Game>() {
            @Override
            public Game call() {
                Cursor cursor = v7.b_2.b(database, query, false, null);
                try {
                    int columnIndexOrThrow = z8.a_2.o(cursor, "state");
                    int columnIndexOrThrow2 = z8.a_2.o(cursor, "elapsedTime");
                    int columnIndexOrThrow3 = z8.a_2.o(cursor, "cells");
                    int columnIndexOrThrow4 = z8.a_2.o(cursor, "commandStack");
                    int columnIndexOrThrow5 = z8.a_2.o(cursor, "id");
                    int columnIndexOrThrow6 = z8.a_2.o(cursor, "grade");
                    int columnIndexOrThrow7 = z8.a_2.o(cursor, "seed");
                    Game game = null;
                    // At most the first row is mapped; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(columnIndexOrThrow5);
                        Game.Difficulty grade = converters.toDifficulty(cursor.getInt(columnIndexOrThrow6));
                        String seed = cursor.getString(columnIndexOrThrow7);
                        Game game2 = new Game(id, grade, seed);
                        Game.GameState gameState = Game.GameState.valueOf(cursor.getString(columnIndexOrThrow));
                        game2.state = gameState;
                        game2.elapsedTime = cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2));
                        game2.cells = converters.toCells(cursor.getString(columnIndexOrThrow3));
                        UndoStack commandStack = converters.toCommandStack(cursor.getString(columnIndexOrThrow4));
                        game2.commandStack = commandStack;
                        game = game2;
                    }
                    return game;
                } finally {
                    cursor.close();
                    query.u();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertGame(Game game, Continuation<? super Long> continuation) {
        return c6.b_2.a(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The calls follow a fixed order: c() first, l() only after binding and executing
                // succeed, and g() in finally on every path, so a thrown error skips l().
                GameDaoImpl.this.database.c();
                try {
                    c6.e_2<Game> adapter = GameDaoImpl.this.insertionAdapter;
                    f_2 statement = adapter.a();
                    long rowId;
                    try {
                        adapter.d(statement, game);
                        rowId = statement.h.executeInsert();
                    } catch (Throwable e) {
                        adapter.c(statement);
                        throw e;
                    }
                    // Hand the cached statement back to the adapter
                    if (statement == adapter.c) {
                        adapter.a.set(false);
                    }
                    GameDaoImpl.this.database.l();

                    // Whatever executeInsert returned is handed back boxed as a Long, including
                    // the result of an insert that was ignored.
                    return rowId;
                } finally {
                    GameDaoImpl.this.database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateGame(Game game, Continuation<? super Unit> continuation) {
        return c6.b_2.a(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                GameDaoImpl.this.database.c();
                try {
                    d_2<Game> adapter = GameDaoImpl.this.updateAdapter;
                    f_2 statement = adapter.a();
                    try {
                        adapter.d(statement, game);
                        // Any count of changed rows is discarded; the caller always gets Unit,
                        // whether zero or more rows matched.
                        statement.b();
                    } catch (Throwable e) {
                        adapter.c(statement);
                        throw e;
                    }
                    // Hand the cached statement back to the adapter
                    if (statement == adapter.c) {
                        adapter.a.set(false);
                    }
                    GameDaoImpl.this.database.l();

                    return kotlin.Unit.INSTANCE;
                } finally {
                    GameDaoImpl.this.database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object countNewGamesByGrade(Continuation<? super List<GradeCount>> continuation) {
        // No arguments are bound. GROUP BY yields one row per grade that has at least one NEW
        // game, so grades with none are absent rather than listed with 0.
        l_2 query = l_2.b("SELECT grade, count(*) as `count` FROM `Game` WHERE state = \"NEW\" GROUP BY grade", 0);
        return c6.b_2.a(database, false, new Callable<List<GradeCount>>() {

            @Override
            public List<GradeCount> call() {
                Cursor cursor = v7.b_2.b(database, query, false, null);
                try {
                    int columnIndexOrThrow = z8.a_2.o(cursor, "grade");
                    int columnIndexOrThrow2 = z8.a_2.o(cursor, "count");
                    // The list is sized to the cursor's row count, which equals the number of
                    // grades found.
                    List<GradeCount> gradeCountList = new ArrayList<>(cursor.getCount());
                    // The loop starts before the first row and visits each row once; no rows give
                    // an empty list. For example, three NEW rows, two of one grade and one of
                    // another, give two entries with counts 2 and 1.
                    while (cursor.moveToNext()) {
                        Game.Difficulty grade = converters.toDifficulty(cursor.getInt(columnIndexOrThrow));
                        int count = cursor.getInt(columnIndexOrThrow2);
                        GradeCount gradeCount = new GradeCount(grade, count);
                        gradeCountList.add(gradeCount);
                    }
                    return gradeCountList;
                } finally {
                    cursor.close();
                    query.u();
                }

            }
        }, continuation);
    }
}
