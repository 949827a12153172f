/*
 * Builds the app's object graph once, in its constructor, as c3.a_2 providers stored in fields,
 * and injects activities from them. The constructor creates the providers in dependency order:
 * first the application instance, then the database, DAO, functions client, GameService, Gson,
 * config properties, worker factories, preferences, game repository and stats store, and last the
 * three view models and the view-model factory. The inner injector classes read those fields when
 * they run, so they depend on construction having finished.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;

import app.game.db.GameDao;
import converter.Converters;
import app.game.model.GameViewModel;
import app.game.model.MenuViewModel;
import app.game.model.StatsViewModel;
import com.elremex.sudoku.model.ModelDatabase;
import com.elremex.sudoku.ui.GameActivity;
import com.elremex.sudoku.ui.MenuActivity;
import com.elremex.sudoku.ui.StatisticsActivity;
import com.elremex.sudoku.worker.LoadGamesWorker;
import com.elremex.sudoku.worker.LoadGamesWorkerFactoryProvider;
import com.google.firebase.functions.FirebaseFunctions;
import game.repository.GameRepository;
import game.repository.GameRepositoryProvider;
import game.repository.GameStatsProvider;
import game.repository.GameStatsStore;
import l4.a0_2;
import modules.AppModule;
import network.NetworkModule;
import service.GameService;
import app.coroutine.f0_2;
import workers.ChildWorkerFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

public final class AppComponent {
    public c3.a_2<Application> application;
    public c3.a_2<GameDao> dao;
    public c3.a_2<ModelDatabase> database;
    public c3.a_2<FirebaseFunctions> functions;
    public c3.a_2<GameViewModel> gameViewModel;
    /**
     * Holds the GameService provider; the GameRepository provider is gameRepository.
     */
    public c3.a_2<GameService> repository;
    public c3.a_2<com.google.gson.Gson> gson;
    public c3.a_2<Properties> properties;
    public c3.a_2<LoadGamesWorker.Factory> loadGamesWorkerFactory;
    public c3.a_2<Map<Class<? extends ListenableWorker>, c3.a_2<ChildWorkerFactory>>> workerFactories;
    public c3.a_2<AppWorkerFactory> workerFactory;
    public c3.a_2<SharedPreferences> preferences;
    public c3.a_2<GameRepository> gameRepository;
    public c3.a_2<GameStatsStore> statsRepository;
    public c3.a_2<MenuViewModel> menuViewModel;
    public c3.a_2<StatsViewModel> statisticsViewModel;
    public c3.a_2<Map<Class<? extends a0_2>, c3.a_2<a0_2>>> viewModelProviders;
    public c3.a_2<ViewModelFactory> viewModelFactory;
    /**
     * These three are field initializers, so they run before the constructor body and receive this
     * while the other fields are still null; each of their get calls builds a new injector
     * factory.
     */
    public c3.a_2<?> gameFactory = new GameInjectorFactoryProvider(this);
    public c3.a_2<?> menuFactory = new MenuInjectorFactoryProvider(this);
    public c3.a_2<?> statisticsFactory = new StatisticsInjectorFactoryProvider(this);

    /**
     * Injects a GameActivity passed to a, setting its preferences and viewModelFactory from the
     * component's providers at call time; any other argument type throws ClassCastException.
     */
    public final class GameMembersInjector implements j.a_2 {
        public GameMembersInjector(GameActivity gameActivity) {
        }

        @Override
        public void a(Object obj) {
            GameActivity gameActivity = (GameActivity) obj;
            gameActivity.preferences = AppComponent.this.preferences.get();
            gameActivity.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Builds a GameMembersInjector for the GameActivity given to a; a non-GameActivity argument
     * throws ClassCastException.
     */
    public final class GameInjectorFactory implements j.a_2.a_3 {
        public GameInjectorFactory(GameInjectorFactoryProvider marker) {
        }

        @Override
        public j.a_2 a(Object obj) {
            GameActivity gameActivity = (GameActivity) obj;
            return new GameMembersInjector(gameActivity);
        }
    }

    /**
     * Builds a MenuMembersInjector for the MenuActivity given to a.
     */
    public final class MenuInjectorFactory implements j.a_2.a_3 {
        public MenuInjectorFactory(GameInjectorFactoryProvider marker) {
        }

        @Override
        public j.a_2 a(Object obj) {
            MenuActivity menuActivity = (MenuActivity) obj;
            return new MenuMembersInjector(menuActivity);
        }
    }

    /**
     * Injects a MenuActivity with preferences, the view-model factory and the stats store, each
     * fetched from its provider when a runs.
     */
    public final class MenuMembersInjector implements j.a_2 {
        public MenuMembersInjector(MenuActivity menuActivity) {
        }

        @Override
        public void a(Object obj) {
            MenuActivity menuActivity = (MenuActivity) obj;
            menuActivity.preferences = AppComponent.this.preferences.get();
            menuActivity.viewModelFactory = AppComponent.this.viewModelFactory.get();
            menuActivity.statsRepository = AppComponent.this.statsRepository.get();
        }
    }

    /**
     * Builds a StatisticsMembersInjector for the StatisticsActivity given to a.
     */
    public final class StatisticsInjectorFactory implements j.a_2.a_3 {
        public StatisticsInjectorFactory(GameInjectorFactoryProvider marker) {
        }

        @Override
        public j.a_2 a(Object obj) {
            StatisticsActivity statisticsActivity = (StatisticsActivity) obj;
            return new StatisticsMembersInjector(statisticsActivity);
        }
    }

    /**
     * A StatisticsActivity receives only the view-model factory.
     */
    public final class StatisticsMembersInjector implements j.a_2 {
        public StatisticsMembersInjector(StatisticsActivity statisticsActivity) {
        }

        @Override
        public void a(Object obj) {
            ((StatisticsActivity) obj).viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Order matters here: each provider is built from providers assigned above it, so moving a
     * line below its first use would pass null into that provider.
     */
    public AppComponent(AppModule appModule, Converters converters, NetworkModule networkModule, Application application, GameInjectorFactoryProvider gameInjectorFactoryProvider) {
        // A null application fails here with a NullPointerException carrying this message, before
        // any provider is built.
        Objects.requireNonNull(application, "instance cannot be null");
        m3.c_2 create = (m3.c_2) (this.application = new m3.c_2<>(application));
        // Id 0 makes DatabaseProvider build the database from the application; id 1 below makes it
        // fetch the DAO from the database provider.
        c3.a_2 dBProvider = new DatabaseProvider(converters, create, 0);
        Object sentinel = m3.b_2.c;
        // every scoped binding is wrapped in a caching provider once
        if (!(dBProvider instanceof m3.b_2)) {
            // The check skips wrapping when the provider is already an m3.b_2, and the later
            // bindings repeat the same test inline with ?:.
            dBProvider = new m3.b_2<>(dBProvider);
        }
        this.database = dBProvider;
        // The DAO provider receives the wrapped database provider, not the raw one.
        c3.a_2 daoProvider = new DatabaseProvider(converters, dBProvider, 1);
        this.dao = !(daoProvider instanceof m3.b_2) ? new m3.b_2<>(daoProvider) : daoProvider;
        c3.a_2 functionsProvider = new ServicesProvider(networkModule, 0);
        if (!(functionsProvider instanceof m3.b_2)) {
            functionsProvider = new m3.b_2<>(functionsProvider);
        }
        this.functions = functionsProvider;
        // Id 2 makes ViewModelFactoryProvider build a GameService from the functions client.
        c3.a_2 repositoryProvider = new ViewModelFactoryProvider(functionsProvider, 2);
        this.repository = !(repositoryProvider instanceof m3.b_2) ? new m3.b_2<>(repositoryProvider) : repositoryProvider;
        c3.a_2 gsonProvider = new ServicesProvider(networkModule, 1);
        this.gson = !(gsonProvider instanceof m3.b_2) ? new m3.b_2<>(gsonProvider) : gsonProvider;
        // Id 1 loads Properties from the config resource; id 0 further down yields
        // SharedPreferences.
        c3.a_2 propertiesProvider = new SettingsProvider(appModule, this.application, 1);
        if (!(propertiesProvider instanceof m3.b_2)) {
            propertiesProvider = new m3.b_2<>(propertiesProvider);
        }
        this.properties = propertiesProvider;
        // The worker factory draws on the DAO, GameService, Gson and properties providers, all of
        // them assigned above.
        this.loadGamesWorkerFactory = new LoadGamesWorkerFactoryProvider(this.dao, this.repository, this.gson, propertiesProvider);
        LinkedHashMap workerMap = f0_2.m(1);
        c3.a_2<LoadGamesWorker.Factory> provider = this.loadGamesWorkerFactory;
        Objects.requireNonNull(provider, "provider");
        // The worker map has a single entry keyed by LoadGamesWorker.class; requireNonNull rejects
        // a missing provider before it enters the map.
        workerMap.put(LoadGamesWorker.class, provider);
        m3.d_2 workerMapProvider = (m3.d_2) (this.workerFactories = new m3.d_2<>(workerMap, null));
        // Id 1 turns the worker map provider into an AppWorkerFactory.
        c3.a_2 workerFactoryProvider = new ViewModelFactoryProvider(workerMapProvider, 1);
        this.workerFactory = !(workerFactoryProvider instanceof m3.b_2) ? new m3.b_2<>(workerFactoryProvider) : workerFactoryProvider;
        c3.a_2 preferencesProvider = new SettingsProvider(appModule, this.application, 0);
        this.preferences = !(preferencesProvider instanceof m3.b_2) ? new m3.b_2<>(preferencesProvider) : preferencesProvider;
        // Id 0 builds the GameRepository from the DAO, GameService and Gson providers; id 1 below
        // reuses GameRepositoryProvider for the game view model.
        c3.a_2 gameRepositoryProvider = new GameRepositoryProvider(this.dao, this.repository, this.gson, 0);
        this.gameRepository = !(gameRepositoryProvider instanceof m3.b_2) ? new m3.b_2<>(gameRepositoryProvider) : gameRepositoryProvider;
        // The stats store depends on preferences, so preferences must be assigned before this
        // line.
        c3.a_2 statsStoreProvider = new GameStatsProvider(this.preferences, this.gson, 0);
        if (!(statsStoreProvider instanceof m3.b_2)) {
            statsStoreProvider = new m3.b_2<>(statsStoreProvider);
        }
        this.statsRepository = statsStoreProvider;
        // The three view-model providers are stored without the m3.b_2 wrapper.
        this.gameViewModel = new GameRepositoryProvider(this.gameRepository, this.preferences, statsStoreProvider, 1);
        this.menuViewModel = new GameStatsProvider(this.gameRepository, this.preferences, 1);
        this.statisticsViewModel = new ViewModelFactoryProvider(statsStoreProvider, 3);
        LinkedHashMap viewModelMap = f0_2.m(3);
        c3.a_2<GameViewModel> gameViewModelProvider = this.gameViewModel;
        Objects.requireNonNull(gameViewModelProvider, "provider");
        // View models are keyed by class and kept in insertion order: GameViewModel, then
        // MenuViewModel, then StatsViewModel.
        viewModelMap.put(GameViewModel.class, gameViewModelProvider);
        c3.a_2<MenuViewModel> menuViewModelProvider = this.menuViewModel;
        Objects.requireNonNull(menuViewModelProvider, "provider");
        viewModelMap.put(MenuViewModel.class, menuViewModelProvider);
        c3.a_2<StatsViewModel> statisticsViewModelProvider = this.statisticsViewModel;
        Objects.requireNonNull(statisticsViewModelProvider, "provider");
        viewModelMap.put(StatsViewModel.class, statisticsViewModelProvider);
        m3.d_2 viewModelMapProvider = (m3.d_2) (this.viewModelProviders = new m3.d_2<>(viewModelMap, null));
        // Id 0 wraps the view-model map provider in a ViewModelFactory; this is the last binding
        // and the one the activity injectors read.
        c3.a_2 viewModelFactoryProvider = new ViewModelFactoryProvider(viewModelMapProvider, 0);
        this.viewModelFactory = !(viewModelFactoryProvider instanceof m3.b_2) ? new m3.b_2<>(viewModelFactoryProvider) : viewModelFactoryProvider;
    }
}
