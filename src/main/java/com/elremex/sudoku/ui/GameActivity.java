/*
 * Runs the Sudoku game screen. It binds the layout to a GameViewModel taken lazily from the
 * activity's view model store, applies three display preferences to the board view, and reacts to
 * game-state changes by showing the loading and pause overlays or the solved and error sheets.
 * Board touches and control buttons arrive through the two listener interfaces, and edits are only
 * accepted while the state is RUNNING. Each edit is pushed as a change onto the game's undo stack,
 * and changes that touch cell values are followed by a board validation. When the activity is
 * paused, the view model is paused and the game is saved unless it is solved, with its elapsed
 * time and its id kept as the last saved game. Injection must run before the view model is first
 * read, because the lazy initializer needs the injected factory.
 */
package com.elremex.sudoku.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import board.Cell;
import app.codec.CandidateRemoval;
import app.codec.CandidateSnapshot;
import app.codec.CellValueChange;
import app.codec.CompositeChange;
import app.codec.RecordCodec;
import app.codec.UndoStack;
import app.codec.ValueSnapshot;
import game.Game;
import app.di.ViewModelFactory;
import app.game.model.CellGroupExtractor;
import app.game.model.ContainsIndexPredicate;
import app.game.model.GameLoadObserver;
import app.game.model.GameViewModel;
import app.game.model.NotInSetPredicate;
import app.game.model.SharesUnitPredicate;
import puzzle.board.Board;
import app.sheets.ErrorSheet;
import app.sheets.ResetConfirmListener;
import app.sheets.SolvedSheet;
import app.timer.ElapsedTimer;
import app.ui.binding.ActivityGameBinding;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elremex.sudoku.R;
import com.elremex.sudoku.ui.view.BoardView;
import com.elremex.sudoku.ui.view.ControlsView;

import game.repository.GameRepository;
import game.repository.GameStatsStore;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import l4.a0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.ActionBar;
import l4.u_2;
import androidx.lifecycle.Observer;

import androidx.appcompat.app.AppCompatActivity;

import q6.e_2;

/**
 * Game Screen
 */
public final class GameActivity extends AppCompatActivity implements ControlsView.ControlsListener, BoardView.OnCellTouchListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Lookup cache for _$_findCachedViewById, created on first use and keyed by view id.
     */
    public HashMap _$_findViewCache;

    /**
     * Read in onCreate for the three board display toggles, each defaulting to true when its key
     * is absent.
     */
    @Inject
    public SharedPreferences preferences;

    /**
     * Read only inside the lazy view model initializer, so it must be injected before
     * getGameViewModel is first called.
     */
    @Inject
    public ViewModelFactory viewModelFactory;

    /**
     * Created on the first getValue, which is why onCreate injects before the binding reads the
     * view model.
     */
    public final Lazy gameViewModel;

    /**
     * Each lazily created sheet is one instance per activity, so the state observer and the button
     * handlers show and remove the same fragment objects.
     */
    public final Lazy solvedSheet;

    public final Lazy loadErrorSheet;

    public final Lazy noConnectionSheet;

    /**
     * Only wraps the initializers; nothing is created until a lazy value is first read.
     */
    public GameActivity() {
        // Resolves the view model through the activity's store, creating it with the injected factory if absent
        final class ViewModelInitializer extends q3.h_2 implements o2.a_2 {
            /**
             * Builds the view model on the first call to getGameViewModel.
             */
            @Override
            public Object e() {
                GameActivity activity = GameActivity.this;
                ViewModelFactory factory = activity.viewModelFactory;
                // A missing factory ends in a throw instead of a model.
                if (factory == null) {
                    e_2.p("viewModelFactory");
                    throw null;
                }
                // Local and anonymous classes have no canonical name, so the key below could not
                // be formed.
                String canonicalName = GameViewModel.class.getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<GameViewModel> modelClass = GameViewModel.class;
                // Same key format that ViewModelProvider.get(Class) uses, so this lookup finds the
                // same stored instance as a plain class-based get.
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                // The provider reuses the instance in the activity's store, so the game survives
                // activity recreation.
                Object viewModel = new ViewModelProvider(activity, factory).get(key, modelClass);
                e_2.i(viewModel, "ViewModelProvider(this, \u2026ameViewModel::class.java)");
                return (GameViewModel) viewModel;
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        gameViewModel = LazyKt.lazy(new ViewModelInitializer());
        solvedSheet = LazyKt.lazy(SolvedSheetFactory.INSTANCE);
        loadErrorSheet = LazyKt.lazy(LoadErrorSheetFactory.INSTANCE);
        noConnectionSheet = LazyKt.lazy(NoConnectionSheetFactory.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so that preferences and viewModelFactory are set before the
        // binding reads the view model below.
        AndroidInjection.inject(this);
        ActivityGameBinding binding;
        super.onCreate(savedInstanceState);
        ViewDataBinding bind = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_game);
        e_2.i(bind, "DataBindingUtil.setConte\u2026, R.layout.activity_game)");
        binding = (ActivityGameBinding) bind;
        // The toolbar comes from the layout that was just set; its title is hidden, so only the
        // menu actions show.
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // With a lifecycle owner, the binding can observe the view model's live values and refresh
        // the layout as they change.
        binding.setLifecycleOwner(this);
        binding.setViewModel(getGameViewModel());
        ((ControlsView) _$_findCachedViewById(R.id.controls)).setListener(this);
        ((BoardView) _$_findCachedViewById(R.id.game_board)).setListener(this);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        // Each preference is applied only if the board view is found, and a missing preferences
        // field throws. Example: if "multi_select" was never written, getBoolean returns true and
        // multi-selection is on.
        BoardView boardView = (BoardView) _$_findCachedViewById(R.id.game_board);
        if (boardView != null) {
            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences != null) {
                boardView.setShowErrors(sharedPreferences.getBoolean("show_errors", true));
            } else {
                e_2.p("preferences");
                throw null;
            }
        }
        BoardView boardView2 = (BoardView) _$_findCachedViewById(R.id.game_board);
        if (boardView2 != null) {
            SharedPreferences sharedPreferences2 = this.preferences;
            if (sharedPreferences2 != null) {
                boardView2.setMultiSelection(sharedPreferences2.getBoolean("multi_select", true));
            } else {
                e_2.p("preferences");
                throw null;
            }
        }
        BoardView boardView3 = (BoardView) _$_findCachedViewById(R.id.game_board);
        if (boardView3 != null) {
            SharedPreferences sharedPreferences3 = this.preferences;
            if (sharedPreferences3 != null) {
                boardView3.setSameDigitHighlight(sharedPreferences3.getBoolean("highlight_same_digits", true));
            } else {
                e_2.p("preferences");
                throw null;
            }
        }
        // Drives the overlays and sheets from the view model's state; the observer is tied to this
        // activity's lifecycle.
        getGameViewModel().getState().observe(this, new Observer<GameViewModel.GameState>() {
            @Override
            public void onChanged(GameViewModel.GameState gameState) {
                if (gameState != null) {
                    // Cases follow the declaration order of the game states
                    switch (gameState.ordinal()) {
                        // Loading shows the spinner and an overlay that covers the board.
                        case 0: {
                            ((ContentLoadingProgressBar) GameActivity.this._$_findCachedViewById(R.id.loadingProgressBar)).show();
                            View progressBarOverlay = GameActivity.this._$_findCachedViewById(R.id.progressBarOverlay);
                            e_2.i(progressBarOverlay, "progressBarOverlay");
                            progressBarOverlay.setVisibility(View.VISIBLE);
                            return;
                        }
                        // This state clears both overlays and hides the spinner, so it ends a load
                        // as well as a pause.
                        case 1: {
                            View progressBarOverlay = GameActivity.this._$_findCachedViewById(R.id.progressBarOverlay);
                            e_2.i(progressBarOverlay, "progressBarOverlay");
                            progressBarOverlay.setVisibility(View.GONE);
                            View pauseOverlay = GameActivity.this._$_findCachedViewById(R.id.pauseOverlay);
                            e_2.i(pauseOverlay, "pauseOverlay");
                            pauseOverlay.setVisibility(View.GONE);
                            ((ContentLoadingProgressBar) GameActivity.this._$_findCachedViewById(R.id.loadingProgressBar)).hide();
                            return;
                        }
                        case 2: {
                            View pauseOverlay2 = GameActivity.this._$_findCachedViewById(R.id.pauseOverlay);
                            e_2.i(pauseOverlay2, "pauseOverlay");
                            pauseOverlay2.setVisibility(View.VISIBLE);
                            return;
                        }
                        case 3:
                            ((SolvedSheet) GameActivity.this.solvedSheet.getValue()).show(GameActivity.this.getSupportFragmentManager(), "solvedSheet");
                            return;
                        case 4: {
                            ErrorSheet loadError = (ErrorSheet) GameActivity.this.loadErrorSheet.getValue();
                            FragmentManager fragmentManager = GameActivity.this.getSupportFragmentManager();
                            e_2.i(fragmentManager, "supportFragmentManager");
                            loadError.show(fragmentManager);
                            return;
                        }
                        // Both of these states lead to the same no-connection sheet.
                        case 5:
                        case 6: {
                            ErrorSheet noConnection = (ErrorSheet) GameActivity.this.noConnectionSheet.getValue();
                            FragmentManager fragmentManager = GameActivity.this.getSupportFragmentManager();
                            e_2.i(fragmentManager, "supportFragmentManager");
                            noConnection.show(fragmentManager);
                            return;
                        }
                        default:
                            return;
                    }
                }
            }
        });
        // On recreation, the retained view model still holds the game, so loading only happens on
        // a fresh start.
        if (savedInstanceState == null) {
            loadGame();
        }
    }

    /**
     * Picks what to load from the intent: a stored game by its "gameId" extra, or otherwise a new
     * game whose difficulty value equals the "grade" extra, which defaults to 0.
     */
    public final void loadGame() {
        String gameId = getIntent().getStringExtra("gameId");
        int grade = getIntent().getIntExtra("grade", 0);
        if (gameId == null) {
            GameViewModel viewModel = getGameViewModel();
            // The first difficulty whose value matches wins; e.g. grade 2 loads the difficulty
            // whose value field is 2.
            for (Game.Difficulty difficulty : Game.Difficulty.values()) {
                if (difficulty.value == grade) {
                    viewModel.loadGame(difficulty);
                    return;
                }
            }
            // Reached when no difficulty matches the grade, such as when the extra is missing and
            // no difficulty has value 0.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        GameViewModel viewModel = getGameViewModel();
        viewModel.mutableState.k(GameViewModel.GameState.LOADING);
        // The earlier game observer is removed before gameResource is replaced and the load
        // observer is attached with observeForever, which stays attached outside any lifecycle.
        viewModel.removeGameObserver();
        (viewModel.gameResource = viewModel.gameRepository.getById(gameId)).observeForever(viewModel.gameLoadObserver);
    }

    public final GameViewModel getGameViewModel() {
        return (GameViewModel) this.gameViewModel.getValue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        e_2.j(item, "item");
        switch (item.getItemId()) {
            case R.id.action_pause:
                getGameViewModel().pause();
                return true;
            // Reset asks first: only the positive button gets ResetConfirmListener, and "No" has
            // no listener, so it just closes the dialog.
            case R.id.action_reset: {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle("Reset game");
                builder.setMessage("Are you sure you want to start over?");
                ResetConfirmListener confirmListener = new ResetConfirmListener(this);
                builder.setPositiveButton("Yes", confirmListener);
                builder.setNegativeButton("No", null);
                builder.show();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Saves progress each time the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        // When finishing, no pause is requested, but the game is still saved below.
        if (!isFinishing()) {
            getGameViewModel().pause();
        }
        GameViewModel viewModel = getGameViewModel();
        Game game = viewModel.game;
        // A solved game is skipped: the solving path in onNumberPicked has already stored it and
        // removed the last-saved id, which saving here would put back.
        if (game != null && game.state != Game.GameState.SOLVED) {
            // Example: if the timer reports 95, the game is stored as SAVED with elapsedTime 95.
            int elapsed = viewModel.timer.elapsedTime();
            game.state = Game.GameState.SAVED;
            game.elapsedTime = elapsed;
            GameRepository repository = viewModel.gameRepository;
            Game savedGame = viewModel.game;
            if (savedGame == null) {
                e_2.p("game");
                throw null;
            }
            repository.update(savedGame);
            SharedPreferences.Editor editor = viewModel.preferences.edit();
            Game lastGame = viewModel.game;
            if (lastGame == null) {
                e_2.p("game");
                throw null;
            }
            // apply writes asynchronously, so onPause does not wait for storage.
            editor.putString("last_saved_game_id", lastGame.id).apply();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses fades instead of the default transition when leaving.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public final void onNewGameButton(View view) {
        e_2.j(view, "view");
        // Starts another game at the same grade as the current one, then calls startNewGame on the
        // shared solved sheet.
        getGameViewModel().loadGame(getGameViewModel().getGame().grade);
        ((SolvedSheet) this.solvedSheet.getValue()).startNewGame();
    }

    public final void onRetryGame(View view) {
        e_2.j(view, "view");
        ErrorSheet loadError = (ErrorSheet) this.loadErrorSheet.getValue();
        FragmentManager fragmentManager = getSupportFragmentManager();
        e_2.i(fragmentManager, "supportFragmentManager");
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both sheets are removed in one transaction, since either may be showing when retry is
        // pressed.
        transaction.remove(loadError);
        // Retry is also offered by the no-connection sheet, which goes the same way.
        transaction.remove((ErrorSheet) this.noConnectionSheet.getValue());
        transaction.commit();
        // Reads the same intent extras again, so the retry repeats the original request.
        loadGame();
    }

    public final void onResumeGame(View view) {
        e_2.j(view, "view");
        GameViewModel viewModel = getGameViewModel();
        // Ignored unless the state is PAUSED.
        if ((GameViewModel.GameState) viewModel.mutableState.d() == GameViewModel.GameState.PAUSED) {
            ElapsedTimer timer = viewModel.timer;
            // Restart the ticking from the elapsed time kept while paused
            if (timer.state == 3) {
                // Backdates the start by the stored elapsed time so counting continues from it;
                // e.g. a clock of 50000 ms and elapsedMillis of 12000 give startTime 38000.
                timer.startTime = SystemClock.elapsedRealtime() - timer.elapsedMillis;
                // The first tick runs at once, then once every 1000 ms.
                timer.future = timer.executor.scheduleAtFixedRate((Runnable) timer.tickTask.getValue(), 0L, 1000L, TimeUnit.MILLISECONDS);
                timer.state = 2;
            }
            viewModel.mutableState.k(GameViewModel.GameState.RUNNING);
        }
    }

    public final void onClickHomeButton(View view) {
        e_2.j(view, "view");
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Handles a digit from the controls. It only acts while RUNNING, and only on highlighted cells
     * that are not given.
     */
    @Override
    public void onNumberPicked(int value) {
        GameViewModel viewModel = getGameViewModel();
        if ((GameViewModel.GameState) viewModel.mutableState.d() == GameViewModel.GameState.RUNNING) {
            Iterable highlighted = (HashSet<Integer>) viewModel.highlights.d();
            if (highlighted != null) {
                HashSet selected = new HashSet<>();
                for (Object item : highlighted) {
                    int index = ((Number) item).intValue();
                    ArrayList<Cell> cellList = viewModel.cellList;
                    if (cellList == null) {
                        e_2.p("cellList");
                        throw null;
                    }
                    // Given cells are dropped, so a selection that holds only givens does nothing.
                    if (!cellList.get(index).given) {
                        selected.add(item);
                    }
                }
                // An empty result turns into null so that everything below is skipped.
                if (selected.isEmpty()) {
                    selected = null;
                }
                if (selected != null) {
                    int elapsed = 0;
                    // With notes off and multi-note not enabled, the digit is placed as a value.
                    // Otherwise it becomes a CandidateRemoval on the empty selected cells.
                    if (!viewModel.notesOn && !e_2.e((Boolean) viewModel.getMultiNoteEnabled().getValue(), Boolean.TRUE)) {
                        ArrayList<Cell> cellList = viewModel.cellList;
                        if (cellList == null) {
                            e_2.p("cellList");
                            throw null;
                        }
                        // The selected cells are gathered in cellList order.
                        ArrayList selectedCells = new ArrayList<>();
                        for (Cell cell : cellList) {
                            if (selected.contains(cell.index)) {
                                selectedCells.add(cell);
                            }
                        }
                        // Indices of the other cells whose notes are affected by the placed value
                        Sequence affectedCells = SequencesKt.filter(SequencesKt.filter(SequencesKt.filter(CollectionsKt.asSequence(cellList), new NotInSetPredicate(selected)),
                                new ContainsIndexPredicate(viewModel, value)), new SharesUnitPredicate(selectedCells));
                        // The sequences are lazy, so nothing is filtered until toCollection fills
                        // peers; as a set, peers also drops duplicates.
                        Sequence affectedIndices = SequencesKt.map(affectedCells, CellGroupExtractor.INSTANCE);
                        HashSet peers = new HashSet<>();
                        SequencesKt.toCollection(affectedIndices, peers);
                        UndoStack undoStack = viewModel.getGame().commandStack;
                        RecordCodec change;
                        // One CompositeChange lets a single undo revert both the placement and the
                        // note removal; with no peers, or with auto-removal off, only the value
                        // change is pushed.
                        if (!peers.isEmpty() && viewModel.autoRemoveNotes) {
                            RecordCodec[] changes = new RecordCodec[2];
                            changes[0] = new CellValueChange(selected, cellList, value);
                            changes[1] = new CandidateRemoval(peers, value);
                            List changeList = ArraysKt.asList(changes);
                            change = new CompositeChange(changeList);
                        } else {
                            change = new CellValueChange(selected, cellList, value);
                        }
                        undoStack.push(change, cellList);
                        Board ruleSet = viewModel.board;
                        if (ruleSet == null) {
                            e_2.p("ruleSet");
                            throw null;
                        }
                        // Validation runs after the push so that the error flags read below
                        // reflect the new value.
                        ruleSet.validate();
                        ArrayList<Cell> boardCells = viewModel.mutableCells.d();
                        // Any cell without a value means the board is not finished.
                        boolean hasEmptyCell = false;
                        if (boardCells != null) {
                            for (Cell cell : boardCells) {
                                if (cell.value == null) {
                                    hasEmptyCell = true;
                                    break;
                                }
                            }
                        }
                        // While any cell is empty, FALSE is passed to hasErrors whatever the cell
                        // error flags say.
                        if (hasEmptyCell) {
                            viewModel.hasErrors.k(Boolean.FALSE);
                        } else {
                            ArrayList<Cell> filledCells = viewModel.mutableCells.d();
                            Boolean anyError;
                            if (filledCells != null) {
                                boolean found = false;
                                for (Cell cell : filledCells) {
                                    if (cell.error) {
                                        found = true;
                                        break;
                                    }
                                }
                                anyError = found;
                            } else {
                                // With no cell list, anyError stays null and neither branch below
                                // runs.
                                anyError = null;
                            }
                            if (e_2.e(anyError, Boolean.TRUE)) {
                                viewModel.hasErrors.k(Boolean.TRUE);
                            } else if (e_2.e(anyError, Boolean.FALSE)) {
                                // Board is complete and correct: stop the timer and store the solved game
                                ElapsedTimer timer = viewModel.timer;
                                int timerState = timer.state;
                                // elapsed stays 0 unless the timer state is 2 or 3 when the board
                                // is completed.
                                if (timerState == 2 || timerState == 3) {
                                    // The time is frozen at the stop, so later reads give the same value.
                                    timer.elapsedMillis = timer.elapsedTime() * 1000L;
                                    timer.state = 4;
                                    ScheduledFuture future = timer.future;
                                    if (future != null) {
                                        // cancel(false) lets a tick that is already running finish
                                        // but stops further ones.
                                        future.cancel(false);
                                    }
                                    elapsed = timer.elapsedTime();
                                }
                                Game game = viewModel.getGame();
                                game.state = Game.GameState.SOLVED;
                                game.elapsedTime = elapsed;
                                // Clearing the undo history leaves nothing for onUndo to pop, so
                                // the solved board cannot be stepped back.
                                game.commandStack.stack.clear();
                                GameRepository repository = viewModel.gameRepository;
                                repository.update(viewModel.getGame());
                                // Removing the id pairs with onPause skipping solved games.
                                viewModel.preferences.edit().remove("last_saved_game_id").apply();
                                GameStatsStore statsStore = viewModel.statsRepository;
                                statsStore.recordGame(viewModel.getGame());
                                viewModel.mutableState.k(GameViewModel.GameState.SOLVED);
                                FirebaseAnalytics analytics = viewModel.analytics;
                                Bundle bundle = new Bundle();
                                // The event carries the grade's value and name plus the timer's
                                // elapsed time.
                                bundle.putLong("level", viewModel.getGame().grade.value);
                                String levelName = viewModel.getGame().grade.name();
                                bundle.putString("level_name", levelName);
                                bundle.putLong("time_elapsed", viewModel.timer.elapsedTime());
                                analytics.logEvent("level_end", bundle);
                            }
                        }
                    } else {
                        // In the notes path, only selected cells without a value get the
                        // CandidateRemoval; filled cells are skipped, and if no cell is empty
                        // nothing is pushed.
                        HashSet emptyCells = new HashSet<>();
                        for (Object item : selected) {
                            int index = ((Number) item).intValue();
                            ArrayList<Cell> cellList = viewModel.cellList;
                            if (cellList == null) {
                                e_2.p("cellList");
                                throw null;
                            }
                            if (cellList.get(index).value == null) {
                                emptyCells.add(item);
                            }
                        }
                        if (!emptyCells.isEmpty()) {
                            UndoStack undoStack = viewModel.getGame().commandStack;
                            CandidateRemoval change = new CandidateRemoval(emptyCells, value);
                            ArrayList<Cell> cellList = viewModel.cellList;
                            if (cellList == null) {
                                e_2.p("cellList");
                                throw null;
                            }
                            undoStack.push(change, cellList);
                        }
                    }
                    u_2 cells = viewModel.mutableCells;
                    cells.k(cells.d());
                }
            }
        }
    }

    /**
     * A plain tap replaces the selection with the touched cell, and a long press adds it; e.g.
     * with selection {3, 4}, a tap on 10 gives {10} and a long press gives {3, 4, 10}. The set is
     * edited in place, and touches are ignored unless the state is RUNNING.
     */
    @Override
    public void onCellTouched(int cellIndex, boolean longPress) {
        GameViewModel viewModel = getGameViewModel();
        if ((GameViewModel.GameState) viewModel.mutableState.d() == GameViewModel.GameState.RUNNING) {
            HashSet<Integer> highlighted = viewModel.highlights.d();
            if (highlighted != null) {
                if (!longPress) {
                    highlighted.clear();
                }
                highlighted.add(cellIndex);
                u_2 highlights = viewModel.highlights;
                highlights.k(highlights.d());
            }
        }
    }

    /**
     * Clears the selected editable cells; which snapshot is pushed depends on whether any of them
     * holds a value.
     */
    @Override
    public void onDelete() {
        GameViewModel viewModel = getGameViewModel();
        if ((GameViewModel.GameState) viewModel.mutableState.d() == GameViewModel.GameState.RUNNING) {
            Iterable currentHighlighted = (HashSet<Integer>) viewModel.highlights.d();
            if (currentHighlighted != null) {
                HashSet editable = new HashSet<>();
                Iterator it = currentHighlighted.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    int i = ((Number) next).intValue();
                    ArrayList<Cell> arrayList = viewModel.cellList;
                    if (arrayList != null) {
                        if (!arrayList.get(i).given) {
                            editable.add(next);
                        }
                    } else {
                        e_2.p("cellList");
                        throw null;
                    }
                }
                // An empty set becomes null, so a selection of givens only does nothing.
                HashSet set = editable;
                if (!(!set.isEmpty())) {
                    set = null;
                }
                if (set != null) {
                    HashSet selectedHighlighted = set;
                    int i2 = 0;
                    // i2 becomes 1 as soon as one selected cell has a value.
                    if (!selectedHighlighted.isEmpty()) {
                        Iterator it2 = selectedHighlighted.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            int index = ((Number) it2.next()).intValue();
                            ArrayList<Cell> arrayList2 = viewModel.cellList;
                            if (arrayList2 != null) {
                                if (arrayList2.get(index).value != null) {
                                    i2 = 1;
                                    break;
                                }
                            } else {
                                e_2.p("cellList");
                                throw null;
                            }
                        }
                    }
                    // If at least one cell has a value, a ValueSnapshot is pushed and the board is
                    // validated, since value errors may change; e.g. an empty cell with notes plus
                    // a filled cell takes this branch.
                    if (i2 != 0) {
                        UndoStack undoStack = viewModel.getGame().commandStack;
                        ArrayList<Cell> arrayList3 = viewModel.cellList;
                        if (arrayList3 != null) {
                            ValueSnapshot valueSnapshot = new ValueSnapshot(selectedHighlighted, arrayList3);
                            ArrayList<Cell> arrayList4 = viewModel.cellList;
                            if (arrayList4 != null) {
                                undoStack.push(valueSnapshot, arrayList4);
                                Board ruleSet = viewModel.board;
                                if (ruleSet == null) {
                                    e_2.p("ruleSet");
                                    throw null;
                                }
                                ruleSet.validate();
                            } else {
                                e_2.p("cellList");
                                throw null;
                            }
                        } else {
                            e_2.p("cellList");
                            throw null;
                        }
                    } else {
                        // If only empty cells are selected, a CandidateSnapshot is pushed and no
                        // validation runs, because no value changed.
                        UndoStack undoStack2 = viewModel.getGame().commandStack;
                        ArrayList<Cell> arrayList5 = viewModel.cellList;
                        if (arrayList5 != null) {
                            CandidateSnapshot candidateSnapshot = new CandidateSnapshot(selectedHighlighted, arrayList5);
                            ArrayList<Cell> arrayList6 = viewModel.cellList;
                            if (arrayList6 != null) {
                                undoStack2.push(candidateSnapshot, arrayList6);
                            } else {
                                e_2.p("cellList");
                                throw null;
                            }
                        } else {
                            e_2.p("cellList");
                            throw null;
                        }
                    }
                    u_2 cells = viewModel.mutableCells;
                    cells.k(cells.d());
                }
            }
        }
    }

    /**
     * Reverts the newest change on the game's undo stack, only while RUNNING.
     */
    @Override
    public void onUndo() {
        GameViewModel viewModel = getGameViewModel();
        if ((GameViewModel.GameState) viewModel.mutableState.d() == GameViewModel.GameState.RUNNING) {
            UndoStack undoStack = viewModel.getGame().commandStack;
            ArrayList<Cell> arrayList = viewModel.cellList;
            if (arrayList == null) {
                e_2.p("cellList");
                throw null;
            }
            try {
                // The popped change writes its records back into cellList.
                undoStack.stack.pop().writeRecords(arrayList);
            } catch (NoSuchElementException e) {
                // nothing left to undo
            }
            // Validation runs even when nothing was undone.
            Board ruleSet = viewModel.board;
            if (ruleSet == null) {
                e_2.p("ruleSet");
                throw null;
            }
            ruleSet.validate();
            u_2 cells = viewModel.mutableCells;
            cells.k(cells.d());
        }
    }

    @Override
    public void onNotesToggled(boolean on) {
        // onNumberPicked reads notesOn to choose the notes path.
        getGameViewModel().notesOn = on;
    }

    /**
     * Looks each view up once and keeps it; a null result is stored too, but since get then
     * returns null, findViewById is tried again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
