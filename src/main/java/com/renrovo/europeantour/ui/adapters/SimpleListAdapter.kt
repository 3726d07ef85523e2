/*
 * Lists rounds as text labels, each built from a Triple of round number, text colour and an
 * accumulated flag. updateRounds replaces the rounds, the selected round and the last completed
 * round. bind enlarges the selected label and routes taps to onRoundSelected only for rounds up to
 * lastCompletedRound. bind returns the Disposable of the click subscription it creates.
 */
package com.renrovo.europeantour.ui.adapters

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.throttleClicks
import app.extensions.inflate
import io.reactivex.disposables.Disposable

class SimpleListAdapter : RecyclerView.Adapter<SimpleListAdapter.SimpleListViewHolder>() {

    inner class SimpleListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bind(round: Int, color: Int, isAccumulated: Boolean, selected: Boolean): Disposable {

            // The accumulated flag picks the string resource, and the round number fills its
            // placeholder.
            val roundText: String = if(isAccumulated)
            {
                itemView.context.getString(R.string.round_accumulated, round.toString())
            }
            else{
                itemView.context.getString(R.string.round_ph, round.toString())
            }

            itemView.findViewById<AppCompatTextView>(R.id.roundLabel).apply {

                text = roundText
                setTextColor(color)

                // The selected round is drawn at 24sp, all others at 20sp.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 24f else 20f)
            }

            // For example, with lastCompletedRound 2, rounds 1 and 2 report taps and round 3 gets
            // an empty handler, so tapping an unfinished round does nothing.
            return if (round <= lastCompletedRound) {
                itemView.throttleClicks {
                    onRoundSelected.invoke(round, isAccumulated)
                }
            } else {
                itemView.throttleClicks { }
            }
        }
    }

    private var lastCompletedRound: Int = 0
    private var selectedRound: Int = 0
    private var rounds: List<Triple<Int,Int,Boolean>> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The default callback ignores both arguments, so taps do nothing until a caller assigns a
     * handler.
     */
    var onRoundSelected: (round: Int, isAccumulated: Boolean) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleListViewHolder {
        return SimpleListViewHolder(parent.inflate(R.layout.view_simple_list_item))
    }

    /**
     * rounds is assigned first, and its setter requests the rebind that later reads the selected
     * and completed rounds set here.
     */
    fun updateRounds(data: List<Triple<Int, Int,Boolean>>, selectedRound: Int, lastCompletedRound: Int) {
        this.rounds = data
        this.selectedRound = selectedRound
        this.lastCompletedRound = lastCompletedRound
    }

    override fun getItemCount(): Int {
        return rounds.size
    }

    override fun onBindViewHolder(holder: SimpleListViewHolder, position: Int) {
        // Selection is matched by position + 1, not by the round value in the Triple:
        // selectedRound 2 enlarges the second row whatever its round number.
        holder.bind(rounds[position].first,rounds[position].second,rounds[position].third, selectedRound == position + 1)
    }
}
