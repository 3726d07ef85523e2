/*
 * Lists match-play days as rows, marks one row as the current selection, and reports taps through
 * onDaySelected. updateDays turns the one-based current day into a zero-based row position and
 * then rebinds every row. Each bind shows the indicator only on that row, and greys out and
 * disables days not yet reached. On a tap it moves the selection and refreshes the old and new
 * rows.
 */
package com.renrovo.europeantour.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.MatchplayDayEntity
import com.app.europeantour.europeantour.R

class MatchPlayDayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var days = listOf<MatchplayDayEntity>()
    /**
     * Receives the tapped day's number; does nothing until a caller assigns it.
     */
    var onDaySelected: (Int) -> Unit = {_->}
    /**
     * Zero-based row of the visible selection indicator; kept apart from each model's isSelected
     * flag.
     */
    private var selectedPosition: Int = 0

    /** Called when the data source is initially loaded or updated. */
    private fun setDays(items: List<MatchplayDayEntity>) {
        days = items
        // Notify this Adapter that the data set has changed, to redraw list items.
        notifyDataSetChanged()
    }

    fun updateDays(data: List<MatchplayDayEntity>, currentDay: Int) {
        // Days are one-based, so currentDay 3 selects row 2. It is set before setDays so the
        // rebind draws the indicator on that row.
        selectedPosition = currentDay - 1
        setDays(data)
    }

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates MatchPlayDayViewHolder, so every holder takes this
        // branch.
        when (holder) {
            is MatchPlayDayViewHolder -> {
                val day = days[position]
                holder.bindDay(day)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_matchplay_day_item, parent, false)
        return MatchPlayDayViewHolder(layout)
    }


    inner class MatchPlayDayViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        fun bindDay(model: MatchplayDayEntity) {
            // Reached days use white text, unreached ones grey.
            val textId = if (model.isReached) R.color.white else R.color.greyish

            itemView.findViewById<AppCompatTextView>(R.id.play_type_label).text = model.playTypeLabel
            itemView.findViewById<AppCompatTextView>(R.id.day_label).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    textId
                )
            )
            itemView.findViewById<AppCompatTextView>(R.id.day_label).text = model.label
            if (selectedPosition == layoutPosition) {
                itemView.findViewById<View>(R.id.selected_indicator).visibility = View.VISIBLE
            } else {
                // INVISIBLE hides the indicator but keeps its space.
                itemView.findViewById<View>(R.id.selected_indicator).visibility = View.INVISIBLE
            }

            // Driven by the model's own isSelected flag, not selectedPosition; GONE also removes
            // the marker's space.
            itemView.findViewById<View>(R.id.day_marker).visibility = if (model.isSelected) View.VISIBLE else View.GONE
            // A disabled row does not pass taps to the click listener below, so unreached days
            // cannot be picked.
            itemView.isEnabled = model.isReached
            itemView.setOnClickListener {
                onDaySelected(model.day)
                // The old row is refreshed first so its indicator is hidden; the new row is
                // refreshed after selectedPosition already points at it.
                notifyItemChanged(selectedPosition)
                selectedPosition = layoutPosition
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
