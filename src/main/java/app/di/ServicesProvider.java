/*
 * Supplies one of two network-side services by id: 0 returns the Firebase Functions client for the
 * default Firebase app in the europe-west1 region, and any other id builds a Gson with type
 * adapters registered for Game and Game.Difficulty.
 */
package app.di;

import adapters.DifficultyTypeAdapter;

import android.content.Context;


import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import game.Game;
import network.NetworkModule;
import service.GameTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;


public final class ServicesProvider implements c3.a_2 {
    public final int $id;
    public final NetworkModule module;

    public ServicesProvider(NetworkModule module, int i) {
        this.$id = i;
        if (i != 1) {
            this.module = module;
            return;
        }
        this.module = module;
    }

    @Override
    public Object get() {
        switch (this.$id) {
            case 0:
                NetworkModule networkModule = this.module;
                // The module is only null-checked; FirebaseApp.getInstance throws
                // IllegalStateException if the default app has not been initialised.
                Objects.requireNonNull(networkModule);
                // one client per region, created on first use
                return FirebaseFunctions.getInstance(FirebaseApp.getInstance(), "europe-west1");
            default:
                NetworkModule networkModule2 = this.module;
                Objects.requireNonNull(networkModule2);
                // Each get call builds a new Gson, and the two registered adapters take over
                // serialization of those types from Gson's default handling.
                Gson gson = new GsonBuilder().registerTypeAdapter(Game.class, new GameTypeAdapter()).registerTypeAdapter(Game.Difficulty.class, new DifficultyTypeAdapter()).create();
                return gson;
        }
    }
}
