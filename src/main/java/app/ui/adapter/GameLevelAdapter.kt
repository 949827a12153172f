/*
 * Shows every Grade as one row of a picker list and maps between list positions and grades. Each
 * row is a bare TextView that shows the grade's label string. Positions are indexes into the
 * single levels array, so binding and both lookups agree on the order.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.game.model.Grade
import com.elremex.sudoku.R

class GameLevelAdapter : RecyclerView.Adapter<GameLevelAdapter.LevelViewHolder>()
{
  /**
   * Grade.values() keeps declaration order, so row order follows the order of the Grade constants.
   */
  val levels = Grade.values()

  class LevelViewHolder(val label: TextView) : RecyclerView.ViewHolder(label);

  override fun onBindViewHolder(holder: LevelViewHolder, position: Int)
  {
    // The label string is looked up through the row view's own resources, so it follows that
    // view's configuration.
    holder.label.text = holder.label.resources.getString(levels[position].labelRes)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder
  {
    val inflater = LayoutInflater.from(parent.context)
    // The layout's root must be a TextView, or the cast throws. It is not attached here because
    // RecyclerView attaches the row itself.
    val label = inflater.inflate(R.layout.game_level_picker_item, parent, false) as TextView
    return LevelViewHolder(label)
  }

  override fun getItemCount() = levels.size

  /** The grade shown at [position]. */
  fun getLevelByPosition(position: Int): Grade = levels[position]

  /** The position of [grade] in the list, -1 if it is not listed. */
  fun getPosition(grade: Grade): Int = levels.indexOf(grade)
}
