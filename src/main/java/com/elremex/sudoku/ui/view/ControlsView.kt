/*
 * Inflates the game's bottom controls into this ConstraintLayout and turns each press into a call
 * on one optional ControlsListener. Nine number buttons report the digits 1 to 9, while delete,
 * undo and the notes toggle forward their own events. The listener is read only when a button is
 * pressed, so it can be set or replaced after construction; presses with no listener are dropped.
 * setAutoCheckedNotes pushes a flag into the binding for the layout to use.
 */
package com.elremex.sudoku.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.NumberPadBindingBase
import com.elremex.sudoku.R

/**
 * Game's bottom controls, numpad and undo/notes/delete buttons
 *
 */
class ControlsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Assigned once in init by the inflate call.
     */
    private val binding: NumberPadBindingBase

    var listener: ControlsListener? = null

    /**
     * Games buttons click callback
     */
    interface ControlsListener {
        fun onDelete()

        /**
         * Input mode switcher has been pressed
         * @param evenOddMode new checked state of the notes button
         */
        fun onNotesToggled(evenOddMode: Boolean)

        fun onUndo()

        /**
         * User has picked new number to input on the field
         */
        fun onNumberPicked(number: Int)
    }

    init {
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // is why the findViewById calls below find them.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.controls_view, this, true)

        // Each key is the digit its button reports; the HashMap's iteration order does not matter
        // because every button gets its own listener.
        hashMapOf(
            Pair(1, findViewById<Button>(R.id.button_1)),
            Pair(2, findViewById<Button>(R.id.button_2)),
            Pair(3, findViewById<Button>(R.id.button_3)),
            Pair(4, findViewById<Button>(R.id.button_4)),
            Pair(5, findViewById<Button>(R.id.button_5)),
            Pair(6, findViewById<Button>(R.id.button_6)),
            Pair(7, findViewById<Button>(R.id.button_7)),
            Pair(8, findViewById<Button>(R.id.button_8)),
            Pair(9, findViewById<Button>(R.id.button_9))
        ).entries.forEach { entry ->
            val value = entry.key
            entry.value.setOnClickListener {
                // value is captured per entry, so each button reports its own digit.
                listener?.onNumberPicked(value)
            }
        }

        findViewById<Button>(R.id.deleteButton).apply {
            setOnClickListener {
                listener?.onDelete()
            }
        }

        val notesButton = findViewById<AutoToggleButton>(R.id.toggleNotesButton)

        // Forwards only the new checked state; the button argument is ignored.
        notesButton.addOnCheckedChangeListener { button, isChecked ->
            listener?.onNotesToggled(isChecked)
        }

        findViewById<Button>(R.id.undoButton).apply {
            setOnClickListener { listener?.onUndo() }
        }
    }

    fun setAutoCheckedNotes(checked: Boolean) {
        // Sets the layout's autoChecked variable; its effect is decided by the layout's binding
        // expressions.
        binding.autoChecked = checked
    }
}
