package app.game.db;

import i4.j_2;

import j1.d_2;

import java.util.List;

import model.Game;
import model.GradeCount;

public interface GameDao {
    /**
     * Yields null when no game has state NEW and this grade; if several match, which one is
     * returned is not fixed.
     */
    Object findFirstNewGameByGrade(Game.Difficulty grade, d_2<? super Game> continuation);

    Object findGameById(String id, d_2<? super Game> continuation);

    Object insertGame(Game game, d_2<? super Long> continuation);

    Object updateGame(Game game, d_2<? super j_2> continuation);

    Object countNewGamesByGrade(d_2<? super List<GradeCount>> continuation);
}
