/*
 * Covers the application's start-up and the worker that stocks new games per grade. The worker is
 * built as WorkManager would build it, through the app's worker factory, and its doWork is run
 * directly. What it stored is read back from the DAO as counts per grade.
 */
package com.elremex.sudoku

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.ProgressUpdater
import androidx.work.ForegroundUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.elremex.sudoku.worker.LoadGamesWorker
import game.Game
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Properties
import java.util.UUID
import java.util.concurrent.Executors

/** The app's start and the background stock-up. */
class StartAndStockUpTest : AppHarness() {
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * This is a first attempt (run count 0) with no input and no tags; both updaters hand back
     * futures that are never completed.
     */
    private fun params() = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
        executor, WorkManagerTaskExecutor(executor), app.workerFactory,
        ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })

    /** The worker as WorkManager builds it: through the application's worker factory. */
    private fun worker() =
        app.workerFactory.createWorkerWithDefaultFallback(app, LoadGamesWorker::class.java.name, params()) as LoadGamesWorker

    /**
     * Grades with no new game have no entry in the map.
     */
    private fun counts() = await { dao.countNewGamesByGrade() }.associate { it.grade to it.count }

    @Test
    fun startEnqueuesTheStockUpAndAppliesTheTheme() {
        // Exactly one unique LoadGamesWorker work is enqueued at start, and with theme_mode unset,
        // night mode is off.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LoadGamesWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // theme_mode is committed before onCreate runs again, so that start turns night mode on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("theme_mode", true).commit()
        resetWorkManager()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun stockUpLoadsGradesBelowTheThresholdAndRetriesFailures() {
        // The first run leaves 1, 2, 1 and 1 new games for very easy through advanced, and none
        // for expert.
        assertEquals(ListenableWorker.Result.success(), await { worker().doWork() })
        val easy = Game.Difficulty.EASY
        assertEquals(mapOf(Game.Difficulty.VERY_EASY to 1, easy to 2, Game.Difficulty.INTERMEDIATE to 1, Game.Difficulty.ADVANCED to 1), counts())

        val stocked = worker()
        val properties = Properties().apply { setProperty("load_more_threshold", "2") }
        val strict = LoadGamesWorker(app, params(), stocked.gameDao, stocked.gameService, stocked.gson, properties)
        // At threshold 2, EASY with its 2 games is the only grade not below it, so every other
        // grade is due to load, including expert with 0.
        assertEquals(Game.Difficulty.values().toSet() - easy, await { strict.getGradesToLoad() })

        // A missing puzzles file makes the load fail, and the worker answers with retry rather
        // than failure.
        System.setProperty("sudoku.puzzles", "/no/such/puzzles.json")
        assertEquals(ListenableWorker.Result.retry(), await { worker().doWork() })
    }
}
