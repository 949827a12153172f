/*
 * Binds the statistics screen to a GameStats value, filling four StatsCell views: games played,
 * games won, best time and average time. setGameStats stores the value, sets bit 0x1 and requests
 * a rebind; invalidateAll sets 0x2. executeBindings recomputes all four texts when either bit is
 * set, formats the times with DateUtils.formatElapsedTime and falls back to "-" where a time is
 * absent. No observable is registered, so a change inside a GameStats object shows only after
 * setGameStats or invalidateAll runs again.
 */
package app.ui.binding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.sudoku.R;
import com.elremex.sudoku.BR;
import com.elremex.sudoku.ui.view.StatsCell;

import component.BindingComponent;
import stats.GameStats;

public class StatsBinding extends StatsBindingBase  {

    /**
     * Slots 5 to 10 are found by these ids. Slots 0 to 4, the root layout and the four cells, are
     * found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verticalDivider, 5);
        sViewsWithIds.put(R.id.horizontalDivider, 6);
        sViewsWithIds.put(R.id.barrierLeft, 7);
        sViewsWithIds.put(R.id.barrier1, 8);
        sViewsWithIds.put(R.id.bestTimesHeader, 9);
        sViewsWithIds.put(R.id.bestTimesList, 10);
    }

    public long mDirtyFlags = -1L;

    public StatsBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: indexes 0 to 4 plus the six ids 5 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private StatsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[8]
            , (Barrier) bindings[7]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[10]
            , (StatsCell) bindings[1]
            , (StatsCell) bindings[2]
            , (StatsCell) bindings[3]
            , (StatsCell) bindings[4]
            , (View) bindings[6]
            , (View) bindings[5]
            );
        this.gamesPlayedCell.setTag(null);
        this.gamesWonCell.setTag(null);
        this.bestTimeCell.setTag(null);
        this.averageTimeCell.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so every cell is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setGameStats(@Nullable GameStats gameStats) {
        // The field is written before the flag, so executeBindings() reads the new stats.
        this.gameStats = gameStats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gameStats);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.gameStats == variableId) {
            setGameStats((GameStats) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GameStats gameStats = this.gameStats;
        Integer averageTime = null;
        String averageTimeText = null;
        String gamesPlayedText = null;
        // 0x3 covers a new GameStats (0x1) and a full refresh (0x2). The initial -1 also passes.
        long changedFlags = dirtyFlags & 0x3L;
        String bestTimeText;
        String gamesWonText;

        if (changedFlags != 0L) {
            // Example: 4 won games and totalTime 1001 give 1001 / 4 = 250 by integer division, shown
            // by formatElapsedTime as "04:10".
            int gamesPlayed = 0;
            int gamesWon;
            if (gameStats != null) {
                int won = gameStats.gamesWon;
                // average time per won game: totalTime adds up the times of the won games only
                if (won > 0) {
                    averageTime = gameStats.totalTime / won;
                }
                // The assignment inside the condition keeps the formatted text. A null
                // averageTime, as with no won games, takes the "-" branch instead.
                if (averageTime == null || (averageTimeText = DateUtils.formatElapsedTime(averageTime.intValue())) == null) {
                    averageTimeText = "-";
                }
                gamesPlayed = gameStats.gamesPlayed;
                gamesWon = gameStats.gamesWon;
                Number bestTime = gameStats.bestTime;
                // Same pattern for bestTime: it is read as a Number and cut to an int before
                // formatting, and a null bestTime shows "-".
                if (bestTime == null || (bestTimeText = DateUtils.formatElapsedTime(bestTime.intValue())) == null) {
                    bestTimeText = "-";
                }
            } else {
                // With no GameStats, both count cells show "0" while the best-time and
                // average-time cells receive null.
                bestTimeText = null;
                gamesWon = 0;
            }
            gamesPlayedText = Integer.toString(gamesPlayed);
            gamesWonText = Integer.toString(gamesWon);
        } else {
            gamesWonText = null;
            bestTimeText = null;
        }
        // Same test as above, so the four cells are written together or not at all.
        if (changedFlags != 0L) {
            this.gamesPlayedCell.setValueText(gamesPlayedText);
            this.gamesWonCell.setValueText(gamesWonText);
            this.bestTimeCell.setValueText(bestTimeText);
            this.averageTimeCell.setValueText(averageTimeText);
        }
    }
}
