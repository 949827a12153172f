/*
 * Performs app-wide startup in `onCreate` and then serves the resulting injector through `a`. It
 * builds the dependency component and registers one injection factory per activity class in an
 * unmodifiable map. It applies the saved night mode and initializes `WorkManager` with the
 * component's worker factory. Only then does it enqueue a single `LoadGamesWorker` job, so workers
 * are created through that factory.
 */
package com.elremex.sudoku;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import androidx.work.WorkManager;

import converter.Converters;

import network.NetworkModule;

import app.di.AppComponent;
import app.di.AppWorkerFactory;

import com.elremex.sudoku.ui.GameActivity;
import com.elremex.sudoku.ui.MenuActivity;
import com.elremex.sudoku.ui.StatisticsActivity;
import com.elremex.sudoku.worker.LoadGamesWorker;

import j.b_2;
import j.c_2;

import java.util.Collections;
import java.util.Map;

import modules.AppModule;

import androidx.appcompat.app.AppCompatDelegate;

import app.coroutine.f0_2;

import androidx.work.OneTimeWorkRequest;

public final class SudokuApplication extends Application implements c_2 {

    /**
     * Set in `onCreate` and returned by `a`; it is null until `onCreate` has run.
     */
    public b_2<Object> injector;

    public SharedPreferences preferences;

    public AppWorkerFactory workerFactory;

    @Override
    public void onCreate() {
        super.onCreate();

        // 创建 dagger2组件
        AppComponent com=new AppComponent(new AppModule(),new Converters(),new NetworkModule(),this,null);

        // 按 Activity 类注册注入工厂
        Map map = f0_2.m(3);
        map.put(GameActivity.class,com.gameFactory);
        map.put(MenuActivity.class,com.menuFactory);
        map.put(StatisticsActivity.class,com.statisticsFactory);
        // Wrapped unmodifiable so later lookups cannot change the per-activity factories.
        Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        injector = new b_2<Object>(classKeyedFactories, Collections.emptyMap());

        // 拿到 dagger2 初始化好的 workerFactory
        workerFactory = com.workerFactory.get();

        // 获取 SharedPreferences 并且设置 主题背景
        preferences = com.preferences.get();
        // A missing "theme_mode" key falls back to false, which selects day mode.
        boolean nightMode = preferences.getBoolean("theme_mode", false);

        // 2：夜间模式，1：日间模式
        AppCompatDelegate.setDefaultNightMode(nightMode ? 2 : 1);

        // 初始化 WorkManager
        Configuration.Builder config = new Configuration.Builder();
        config.setWorkerFactory(workerFactory);
        // Runs before `WorkManager.getInstance` below, so the instance used to enqueue has the
        // custom worker factory.
        WorkManager.initialize(this,config.build());

        // 创建后台任务
        Constraints.Builder localB = new Constraints.Builder();
        // The job waits until the battery is not low and a network connection is available.
        localB.setRequiresBatteryNotLow(true);
        localB.setRequiredNetworkType(NetworkType.CONNECTED);

        Constraints localb = localB.build();

        OneTimeWorkRequest.Builder localBuilder = new OneTimeWorkRequest.Builder(LoadGamesWorker.class);

        localBuilder.setConstraints(localb);
        final OneTimeWorkRequest request = localBuilder.build();

        // 提交后台任务
        final WorkManager mgr = WorkManager.getInstance(getApplicationContext());
        // `KEEP` leaves an existing unfinished "LoadGamesWorker" job in place and drops the new
        // request, so repeated app starts do not queue duplicates.
        mgr.enqueueUniqueWork("LoadGamesWorker", ExistingWorkPolicy.KEEP, Collections.singletonList(request));

    }

    @Override
    public j.a_2<Object> a() {
        return injector;
    }
}
