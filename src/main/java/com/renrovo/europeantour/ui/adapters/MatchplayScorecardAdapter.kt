/*
 * Shows a match-play scorecard as a RecyclerView list of rows, each described by a Model whose
 * RowType picks one of four layouts. setItems replaces the whole list and redraws every row.
 * getItemViewType maps each row to its layout resource ID, onCreateViewHolder inflates that layout
 * into a holder, and onBindViewHolder looks the type up again to fill it in. Item rows show both
 * sides' strokes and match state around the hole number and par, and playoff rows show a label
 * built from the playoff type.
 */
package com.renrovo.europeantour.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.Hole
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.toAggregateType
import com.renrovo.europeantour.ui.utils.toStringOrDefault

class MatchplayScorecardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One scorecard row; hole is read only by ITEM rows and playoffType only by PLAYOFF rows, so
     * either may stay null for other types.
     */
    data class Model(
        val type: RowType,
        val hole: Hole? = null,
        val playoffType: Int? = null
    ) {
        enum class RowType { HEADER, ITEM, PLAYOFF, NA }
    }

    private var items = listOf<Model>()

    fun setItems(value: List<Model>) {
        items = value
        // No diffing is done, so even a one-row change rebinds every visible row.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The layout resource ID doubles as the view type, so each RowType gets a distinct value that
     * onCreateViewHolder can inflate directly; an ITEM row, for example, yields
     * R.layout.view_matchplay_score_item.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            Model.RowType.HEADER -> R.layout.view_matchplay_score_header
            Model.RowType.ITEM -> R.layout.view_matchplay_score_item
            Model.RowType.PLAYOFF -> R.layout.view_matchplay_playoff_type_item
            Model.RowType.NA -> R.layout.view_matchplay_score_not_available
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The safe casts skip binding rather than throw if a holder of another class arrives
            // for this type.
            R.layout.view_matchplay_score_item -> (holder as? ItemViewHolder)?.bind(items[position])
            R.layout.view_matchplay_score_header -> (holder as? HeaderViewHolder)?.bind(items[position])
            R.layout.view_matchplay_playoff_type_item -> (holder as? PlayoffViewHolder)?.bind(items[position])
            else -> { /* no binding */ }
        }
    }

    /**
     * Only the four layout IDs from getItemViewType are accepted; any other value throws
     * IllegalStateException through error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.view_matchplay_score_header -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_matchplay_score_header, parent, false)
            )
            R.layout.view_matchplay_score_item -> ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_matchplay_score_item, parent, false)
            )
            R.layout.view_matchplay_playoff_type_item -> PlayoffViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_matchplay_playoff_type_item, parent, false)
            )
            // Not-available rows reuse PlayoffViewHolder, but onBindViewHolder's else branch never
            // binds them, so the inflated layout shows as it is.
            R.layout.view_matchplay_score_not_available -> PlayoffViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_matchplay_score_not_available, parent, false)
            )
            else -> error("Matchplay Scorecard viewType $viewType not allowed")
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The model is not read; both header labels are hidden with INVISIBLE, which keeps their
         * space in the layout.
         */
        fun bind(model: Model) {
            itemView.findViewById<AppCompatTextView>(R.id.matchplayHeaderLabelOne).visibility = View.INVISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.matchplayHeaderLabelTwo).visibility = View.INVISIBLE
        }

    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: Model) {
            // apply still runs when hole is null, so every field below goes through this?; a row
            // with no hole shows empty match states and whatever toStringOrDefault returns for
            // null.
            model.hole.apply {
                itemView.findViewById<AppCompatTextView>(R.id.leftMatchState).text = this?.one?.matchState.orEmpty()
                itemView.findViewById<AppCompatTextView>(R.id.leftStrokes).text = this?.one?.matchplayStrokes.toStringOrDefault()
                itemView.findViewById<AppCompatTextView>(R.id.holeNumber).text = this?.holeNo.toStringOrDefault()
                itemView.findViewById<AppCompatTextView>(R.id.holePar).text = this?.par.toStringOrDefault()
                itemView.findViewById<AppCompatTextView>(R.id.rightStrokes).text = this?.two?.matchplayStrokes.toStringOrDefault()
                itemView.findViewById<AppCompatTextView>(R.id.rightMatchState).text = this?.two?.matchState.orEmpty()

                // Both strokes start on darkTwo with whiteThree text; a left win highlights the
                // left strokes and a right win the right strokes.
                itemView.findViewById<AppCompatTextView>(R.id.leftStrokes)
                    .background = ContextCompat.getDrawable(itemView.context, R.color.darkTwo)
                // Colours are reset on every bind because holders are recycled; without this a
                // reused view would keep the highlight of the hole it showed before.
                itemView.findViewById<AppCompatTextView>(R.id.leftStrokes)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.whiteThree))
                itemView.findViewById<AppCompatTextView>(R.id.rightStrokes)
                    .background = ContextCompat.getDrawable(itemView.context, R.color.darkTwo)
                itemView.findViewById<AppCompatTextView>(R.id.rightStrokes)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.whiteThree))
                // Any other winnerSide, or a null hole, leaves both sides in the default colours.
                if (this?.winnerSide == Hole.WinnerSide.WIN_LEFT) {
                    itemView.findViewById<AppCompatTextView>(R.id.leftStrokes)
                        .background = ContextCompat.getDrawable(itemView.context, R.color.whiteThree)
                    itemView.findViewById<AppCompatTextView>(R.id.leftStrokes)
                        .setTextColor(ContextCompat.getColor(itemView.context, R.color.darkNavyBlue))
                } else if (this?.winnerSide == Hole.WinnerSide.WIN_RIGHT) {
                    itemView.findViewById<AppCompatTextView>(R.id.rightStrokes)
                        .background = ContextCompat.getDrawable(itemView.context, R.color.whiteThree)
                    itemView.findViewById<AppCompatTextView>(R.id.rightStrokes)
                        .setTextColor(ContextCompat.getColor(itemView.context, R.color.darkNavyBlue))
                }
            }

        }

    }

    inner class PlayoffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: Model) {
            // A null playoffType, or a null result from toAggregateType, shows an empty label.
            itemView.findViewById<AppCompatTextView>(R.id.playoffType).text = model.playoffType?.toAggregateType()?.label ?: ""
        }

    }

}
