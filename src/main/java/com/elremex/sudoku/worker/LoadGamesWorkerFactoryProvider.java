/*
 * Supplies LoadGamesWorker factories whose four dependencies are read through the c3.a_2 fields
 * each time they are needed rather than when the factory is built.
 */
package com.elremex.sudoku.worker;

import app.game.db.GameDao;

import com.google.gson.Gson;

import java.util.Properties;

import service.GameService;

/** Yields a LoadGamesWorker.Factory over the providers of the worker's dependencies (each get() a new factory). */
public final class LoadGamesWorkerFactoryProvider implements c3.a_2<LoadGamesWorker.Factory> {
    private final c3.a_2<GameDao> dao;
    private final c3.a_2<GameService> service;
    private final c3.a_2<Gson> gson;
    private final c3.a_2<Properties> properties;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public LoadGamesWorkerFactoryProvider(c3.a_2 dao, c3.a_2 service, c3.a_2 gson, c3.a_2 properties) {
        this.dao = dao;
        this.service = service;
        this.gson = gson;
        this.properties = properties;
    }

    @Override
    public LoadGamesWorker.Factory get() {
        // Method references bound to the fields are handed over, so nothing is fetched here; each
        // call through a reference calls that field's get().
        return new LoadGamesWorker.Factory(dao::get, service::get, gson::get, properties::get);
    }
}
