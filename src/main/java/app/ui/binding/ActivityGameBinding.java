/*
 * Connects the game screen's views to a GameViewModel by observing seven of its LiveData fields
 * and pushing their values into the board, the controls, the texts and the included pause overlay.
 * Each observed field owns one bit of mDirtyFlags, and two further bits mean a new view model or a
 * full refresh. onFieldChange and the setters only set bits and request a rebind. executeBindings
 * later takes and clears the flags under the lock, re-registers each changed LiveData, writes its
 * value out, and finally flushes the overlay's own binding. Nullable views (the two texts and the
 * overlay) are checked before every use, so layouts without them still bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.HashSet;

import app.game.model.GameViewModel;
import app.game.model.Grade;

import board.Cell;

import com.elremex.sudoku.BR;
import com.elremex.sudoku.R;
import com.elremex.sudoku.ui.view.AutoToggleButton;
import com.elremex.sudoku.ui.view.BoardView;
import com.elremex.sudoku.ui.view.ControlsView;

import component.BindingComponent;

/**
 * The binding of layout/activity_game (ActivityGameLandBinding binds layout-land/activity_game, whose
 * views carry the same ids and tags). Its one variable, the game's view model, is observed through
 * its LiveData with the binding's lifecycle owner:
 * <ul>
 * <li>cells → game_board.setCells, highlights → game_board.setSelectedCellIndices (the board
 * derives the same-digit highlight from these two), hasErrors → game_board.setFilledWithErrors;</li>
 * <li>multiNoteEnabled → controls.setAutoCheckedNotes, noteMode → the checked state of the
 * controls' notes toggle;</li>
 * <li>timeElapsed → timerText and the pause overlay's timer text, difficulty (its label) →
 * difficultyText and the pause overlay's level text.</li>
 * </ul>
 * Views, by bindings index: 0 the root (tag {@code layout/activity_game_0}), 1 BoardView
 * {@code binding_1}, 2 ControlsView {@code binding_2}, 3 TextView timerText {@code binding_3}, 4
 * TextView difficultyText {@code binding_4}, 5 the included pause_overlay (a direct child of the
 * root), then by id only 6 toolbar, 7 loadingProgressBar, 8 progressBarOverlay. timerText and
 * difficultyText may be left out of a layout.
 */
public class ActivityGameBinding extends ViewDataBinding {

    /**
     * Describes which included layouts sit in which parent slot; mapBindings reads it.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the nine binding slots. The include lives in slot 0, the root, and its binding
        // goes to slot 5 using the pause_overlay layout.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"pause_overlay"}, new int[] {5},
                new int[] {R.layout.pause_overlay});
        // Maps ids to slots for views that carry no binding tag.
        sViewsWithIds = new SparseIntArray();
        // Only used when the <include> is not a direct child of the root (then no binding of
        // it is made while mapping, and the view is bound by its own tag below).
        sViewsWithIds.put(R.id.pauseOverlay, 5);
        // The toolbar and both progress views are found by id alone, filling slots 6 to 8.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.loadingProgressBar, 7);
        sViewsWithIds.put(R.id.progressBarOverlay, 8);
    }

    /** Local field ids of the observed LiveData; the dirty bit of each is 1 << id. */
    private static final int FIELD_CELLS = 0;
    /**
     * Each id doubles as a bit position, so ids 0 to 6 use bits 0x1 through 0x40; the view-model
     * bit 0x80 is the next free one.
     */
    private static final int FIELD_HIGHLIGHTS = 1;
    private static final int FIELD_HAS_ERRORS = 2;
    private static final int FIELD_MULTI_NOTE = 3;
    private static final int FIELD_NOTE_MODE = 4;
    private static final int FIELD_TIME = 5;
    private static final int FIELD_DIFFICULTY = 6;
    /**
     * Passed to the superclass to size the observer slots. It must equal the number of field ids
     * above, because onFieldChange rejects ids at or past it.
     */
    private static final int FIELD_COUNT = 7;

    /** 0x80: view model set; 0x100: full refresh (invalidateAll). */
    private static final long DIRTY_VIEW_MODEL = 0x80L;
    /**
     * A full refresh counts as a change of every field, because changed() tests this bit for each
     * one.
     */
    private static final long DIRTY_ALL = 0x100L;

    @NonNull
    public final BoardView gameBoard;

    @NonNull
    public final ControlsView controls;

    @Nullable
    public final TextView timerText;

    @Nullable
    public final TextView difficultyText;

    /** The binding of the included pause overlay (its root has the id pauseOverlay). */
    public final PauseBinding pauseOverlay;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    @NonNull
    public final View progressBarOverlay;

    @Nullable
    protected GameViewModel viewModel;

    /**
     * Starts with every bit set, though the constructor's invalidateAll narrows it to DIRTY_ALL.
     * Every read and write happens under the binding's lock.
     */
    private long mDirtyFlags = -1L;

    public ActivityGameBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the nine-slot array from tags, includes and
        // ids; the other constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    protected ActivityGameBinding(Object bindingComponent, View root, Object[] bindings) {
        // The superclass gets seven observer slots, one per field id.
        super(bindingComponent, root, FIELD_COUNT);
        this.gameBoard = (BoardView) bindings[1];
        this.controls = (ControlsView) bindings[2];
        // These two slots stay null when a layout leaves the views out.
        this.timerText = (TextView) bindings[3];
        this.difficultyText = (TextView) bindings[4];
        // Takes the binding made during mapping, or binds the overlay view itself; it may end up
        // null.
        this.pauseOverlay = pauseBinding(bindings[5]);
        this.toolbar = (Toolbar) bindings[6];
        this.loadingProgressBar = (ContentLoadingProgressBar) bindings[7];
        this.progressBarOverlay = (View) bindings[8];
        ((View) bindings[0]).setTag(null);
        // The root and these bound views drop the tags mapBindings located them by, freeing their
        // tags for other uses. The nullable texts are cleared only when present.
        this.gameBoard.setTag(null);
        this.controls.setTag(null);
        if (this.timerText != null) {
            this.timerText.setTag(null);
        }
        if (this.difficultyText != null) {
            this.difficultyText.setTag(null);
        }
        if (this.pauseOverlay != null) {
            // Registers the overlay as a contained binding of this one.
            setContainedBinding(this.pauseOverlay);
        }
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view once.
        invalidateAll();
    }

    /**
     * Covers both ways the overlay can arrive. The first is a PauseBinding already made by
     * mapBindings. The second is a plain view, bound here by its own layout tag. Any other result
     * gives null.
     */
    private static PauseBinding pauseBinding(Object bound) {
        if (bound instanceof PauseBinding) {
            return (PauseBinding) bound;
        }
        if (bound instanceof View) {
            ViewDataBinding binding = DataBindingUtil.bind((View) bound);
            if (binding instanceof PauseBinding) {
                return (PauseBinding) binding;
            }
        }
        return null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Bindings are pending if this binding has dirty bits or the overlay still has unflushed
        // work.
        return pauseOverlay != null && pauseOverlay.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, because DIRTY_ALL already implies every field
            // bit.
            mDirtyFlags = DIRTY_ALL;
        }
        if (pauseOverlay != null) {
            pauseOverlay.invalidateAll();
        }
        // Invalidating the overlay first means the coming pass flushes both bindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, telling the caller the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((GameViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable GameViewModel viewModel) {
        // The new model is stored before its bit is raised, so the next pass reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            // This bit makes every field block below re-read its LiveData from the new model and
            // move its observer over.
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        // Notifies listeners of this binding itself that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Nullable
    public GameViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is also passed on to the overlay binding, so both use the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        if (pauseOverlay != null) {
            pauseOverlay.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all, as LiveData changes report) for ids 0 to 6 are
        // accepted. Anything else returns false and triggers no rebind.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId >= FIELD_COUNT) {
            return false;
        }
        synchronized (this) {
            // For example, a timeElapsed change (id 5) sets bit 0x20.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * For example, flags of 0x20 make FIELD_TIME true and FIELD_CELLS false, while 0x80 or 0x100
     * makes every field true.
     */
    private static boolean changed(long dirtyFlags, int field) {
        return (dirtyFlags & ((1L << field) | DIRTY_VIEW_MODEL | DIRTY_ALL)) != 0L;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets a fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A local copy keeps this whole pass on one model even if setViewModel runs meanwhile.
        GameViewModel viewModel = this.viewModel;

        if (changed(dirtyFlags, FIELD_CELLS)) {
            LiveData<ArrayList<Cell>> cells = viewModel != null ? viewModel.getCells() : null;
            // Moves slot 0's observer to this LiveData; with no model, the slot is unregistered.
            updateLiveDataRegistration(FIELD_CELLS, cells);
            // BoardView keeps its cells when given null.
            this.gameBoard.setCells(cells != null ? cells.getValue() : null);
        }
        if (changed(dirtyFlags, FIELD_HIGHLIGHTS)) {
            LiveData<HashSet<Integer>> highlights = viewModel != null ? viewModel.highlights : null;
            updateLiveDataRegistration(FIELD_HIGHLIGHTS, highlights);
            // A missing value or model becomes an empty set, which clears the board's selection.
            HashSet<Integer> selected = highlights != null ? highlights.getValue() : null;
            // setCells and setSelectedCellIndices both recompute the board's same digit.
            this.gameBoard.setSelectedCellIndices(selected != null ? selected : new HashSet<Integer>());
        }
        if (changed(dirtyFlags, FIELD_HAS_ERRORS)) {
            LiveData<Boolean> hasErrors = viewModel != null ? viewModel.hasErrors : null;
            updateLiveDataRegistration(FIELD_HAS_ERRORS, hasErrors);
            // safeUnbox turns a null value into false.
            this.gameBoard.setFilledWithErrors(safeUnbox(hasErrors != null ? hasErrors.getValue() : null));
        }
        if (changed(dirtyFlags, FIELD_MULTI_NOTE)) {
            // Every boolean block follows the same pattern: re-register the LiveData, then unbox
            // null as false.
            LiveData<Boolean> multiNote = viewModel != null ? viewModel.getMultiNoteEnabled() : null;
            updateLiveDataRegistration(FIELD_MULTI_NOTE, multiNote);
            this.controls.setAutoCheckedNotes(safeUnbox(multiNote != null ? multiNote.getValue() : null));
        }
        if (changed(dirtyFlags, FIELD_NOTE_MODE)) {
            LiveData<Boolean> noteMode = viewModel != null ? viewModel.getNoteMode() : null;
            updateLiveDataRegistration(FIELD_NOTE_MODE, noteMode);
            Boolean notesOn = noteMode != null ? noteMode.getValue() : null;
            // The toggle is looked up inside the controls by id on each pass; if it is missing,
            // this block is skipped.
            AutoToggleButton notesToggle = this.controls.findViewById(R.id.toggleNotesButton);
            // Only a real change is pushed; the toggle's own listener then reports it as a tap would.
            if (notesOn != null && notesToggle != null && notesToggle.isChecked() != notesOn) {
                // For example, mode true with the toggle unchecked checks it, while true with the
                // toggle already checked does nothing.
                notesToggle.setChecked(notesOn);
            }
        }
        if (changed(dirtyFlags, FIELD_TIME)) {
            LiveData<String> timeElapsed = viewModel != null ? viewModel.getTimeElapsed() : null;
            updateLiveDataRegistration(FIELD_TIME, timeElapsed);
            // One value feeds both the main timer text and the overlay's, so the two always show
            // the same time.
            String time = timeElapsed != null ? timeElapsed.getValue() : null;
            if (this.timerText != null) {
                TextViewBindingAdapter.setText(this.timerText, time);
            }
            if (this.pauseOverlay != null) {
                this.pauseOverlay.setTimerText(time);
            }
        }
        if (changed(dirtyFlags, FIELD_DIFFICULTY)) {
            LiveData<Grade> difficulty = viewModel != null ? viewModel.getDifficulty() : null;
            updateLiveDataRegistration(FIELD_DIFFICULTY, difficulty);
            Grade grade = difficulty != null ? difficulty.getValue() : null;
            // The label is resolved with the root's context. A missing grade gives null, which
            // clears both texts.
            String label = grade != null ? grade.getLabel(getRoot().getContext()) : null;
            if (this.difficultyText != null) {
                TextViewBindingAdapter.setText(this.difficultyText, label);
            }
            if (this.pauseOverlay != null) {
                this.pauseOverlay.setLevelText(label);
            }
        }
        if (this.pauseOverlay != null) {
            // Flushes the overlay after its texts were set above, so it updates in the same pass.
            executeBindingsOn(this.pauseOverlay);
        }
    }
}
