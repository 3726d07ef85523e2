/*
 * Renders one player row of a results list under a ResultsHeaderItem section. bindViewHolder hands
 * every constructor value to ResultItemViewHolder.bind, which fills the row's views from the
 * PlayerModel and wires both the row and the favourite button to the ResultItemListener with the
 * player id. Items are identified by player id alone, so the adapter matches rows across list
 * updates by player rather than by position.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.ColumnSort
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.utils.formatRange
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.setHoleScore
import com.renrovo.europeantour.ui.utils.setPlayerName
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable

class ResultItem(
    private val playerModel: PlayerModel,
    private val rankVisibility: Int,
    private val valueVisibility: Int,
    private val favIconRes: Int,
    private val sortingField: ColumnSort.ColumnKey,
    private val highlightEnabled: Boolean,
    private val listener: ResultItemListener,
    private val resultsHeader: ResultsHeaderItem
) : BaseItem(resultsHeader) {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The cast holds because createViewHolder here only builds ResultItemViewHolder; a holder
        // of another type would throw ClassCastException.
        with(holder as ResultItemViewHolder) {
            bind(playerModel, favIconRes, sortingField, rankVisibility, valueVisibility, highlightEnabled, listener)
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ResultItemViewHolder(view, adapter)

    /**
     * Equality and hashCode both use only the player id, so two items for the same player compare
     * equal even if rank, score or favourite state differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ResultItem) {
            return this.playerModel.id == other.playerModel.id
        }
        return false
    }

    override fun hashCode() = playerModel.id.hashCode()

    override fun toString() = "LeaderboardResultItem(slug='${playerModel.id}', header=$resultsHeader)"

    override fun getLayoutRes() = R.layout.view_leaderboard_results_item


    inner class ResultItemViewHolder(
        private val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseItemHolder(view, adapter) {

        fun getView() = view

        // Returns the subscription of the favourite button clicks
        fun bind(
            playerModel: PlayerModel,
            favIconRes: Int,
            sortingField: ColumnSort.ColumnKey,
            rankVisibility: Int,
            valueVisibility: Int,
            highlightEnabled: Boolean,
            listener: ResultItemListener
        ): Disposable = with(getView()) {
            // Both visibilities arrive as View constants such as View.GONE and are applied
            // unchanged to the divider and the value column.
            findViewById<View>(R.id.divider).visibility = rankVisibility
            findViewById<AppCompatTextView>(R.id.result_value).visibility = valueVisibility
            findViewById<AppCompatTextView>(R.id.name).setPlayerName(playerModel, showAmateur = true, showQualifier = true)
            // Favourite players get a different background drawable; both branches set it because
            // a recycled view may still hold another player's background.
            setBackgroundResource(if (playerModel.isFavourite) R.drawable.slt_rect_whitefour else R.drawable.slt_rect_white)
            findViewById<AppCompatImageView>(R.id.fav_btn).setFavouriteIcon(playerModel.isFavourite, favIconRes)
            findViewById<AppCompatTextView>(R.id.result_value).setText(playerModel.playerEntity.getSortedPosition(sortingField))
            findViewById<AppCompatTextView>(R.id.points).text = playerModel.playerEntity.points.formatRange(1, 2)
            findViewById<AppCompatTextView>(R.id.score).setHoleScore(playerModel.playerEntity.scoreToPar, 12f, 9f, 12f, R.drawable.shape_small_rounded_rect)
            // The course stripe shows only when highlighting is on and the player has a non-blank
            // course id; its colour comes from the player's course colorRes.
            if (highlightEnabled && playerModel.playerEntity.courseId.isNotBlank()) {
                findViewById<View>(R.id.course_indicator).visibility = View.VISIBLE
                findViewById<View>(R.id.course_indicator).setBackgroundColor(ContextCompat.getColor(context, playerModel.course.colorRes))
            } else {
                // INVISIBLE keeps the stripe's layout space, and setting it here clears a stripe
                // left over from a recycled row.
                findViewById<View>(R.id.course_indicator).visibility = View.INVISIBLE
            }
            // The receiver is the whole row view, so a tap on the row reports onNameClick with the
            // player id.
            throttleClicks { listener.onNameClick(playerModel.id) }
            findViewById<AppCompatImageView>(R.id.fav_btn).throttleClicks { listener.onFavClick(playerModel.id) }
        }
    }

    interface ResultItemListener {
        fun onNameClick(playerId: String)
        fun onFavClick(playerId: String)
    }
}
