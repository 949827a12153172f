/*
 * Abstract database type whose only added member hands out the GameDao.
 */
package com.elremex.sudoku.model;

import app.game.db.GameDao;

import persistence.BaseDatabase;

public abstract class ModelDatabase extends BaseDatabase {
    public abstract GameDao gameDao();
}
