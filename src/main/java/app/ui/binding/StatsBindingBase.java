/*
 * Holds the statistics screen's best-times list and four value cells, plus the GameStats variable,
 * leaving setGameStats to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stats.GameStats;

public abstract class StatsBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView bestTimesList;

  @NonNull
  public final com.elremex.sudoku.ui.view.StatsCell averageTimeCell;

  @NonNull
  public final com.elremex.sudoku.ui.view.StatsCell bestTimeCell;

  @NonNull
  public final com.elremex.sudoku.ui.view.StatsCell gamesPlayedCell;

  @NonNull
  public final com.elremex.sudoku.ui.view.StatsCell gamesWonCell;

  @Nullable
  public GameStats gameStats;

  /**
   * The barriers, header and dividers passed in are not stored; only the list and the four cells
   * become fields.
   */
  public StatsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, Barrier barrierLeft, TextView bestTimesHeader, RecyclerView bestTimesList,
      com.elremex.sudoku.ui.view.StatsCell gamesPlayedCell,
      com.elremex.sudoku.ui.view.StatsCell gamesWonCell,
      com.elremex.sudoku.ui.view.StatsCell bestTimeCell,
      com.elremex.sudoku.ui.view.StatsCell averageTimeCell, View horizontalDivider,
      View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestTimesList = bestTimesList;
    this.gamesPlayedCell = gamesPlayedCell;
    this.gamesWonCell = gamesWonCell;
    this.bestTimeCell = bestTimeCell;
    this.averageTimeCell = averageTimeCell;
  }

  /**
   * Implementations must store the stats and flag them, so that the next executeBindings rewrites
   * every cell.
   */
  public abstract void setGameStats(@Nullable GameStats gameStats);
}
