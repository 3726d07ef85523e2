/*
 * Renders one tee-time match row in the entry list. bindViewHolder first clears the three player
 * slots on the reused holder. bindMatch then fills in the tee time, the tee number, up to three
 * player names and the optional course color strip, and sets a throttled click that reports the
 * match id to OnRoundClickListener. The item sits under a TeeTimesHeader, and its identity in the
 * adapter is the match id, so equals and hashCode both come from matchModel.id.
 */
package com.renrovo.europeantour.ui.entrylist

import android.graphics.PorterDuff
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.MatchModel
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.utils.setPlayerName
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable

/**
 * Part of the entry list. Shows one match (up to three players).
 */
class LeaderboardTeeTimesItem(
        private val matchModel: MatchModel,
        private val highlightColor: Int,
        private val highlighted: Boolean,
        private val listener: OnRoundClickListener,
        private val teeTimesHeader: TeeTimesHeader) : BaseItem(teeTimesHeader) {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: BaseItemHolder,
                                position: Int,
                                payloads: MutableList<Any>) {
        val teeTimesHolder = holder as? LeaderboardTeeTimesHolder ?: return

        with(teeTimesHolder) {
            // Clearing first matters because holders are recycled: a match with two players would
            // otherwise keep the third name from the row last shown in this holder.
            clearPlayers()
            bindMatch(matchModel, highlightColor, highlighted, listener)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): LeaderboardTeeTimesHolder {
        return LeaderboardTeeTimesHolder(view, adapter)
    }

    /**
     * Two items for the same match id are equal even if their tee time, players or highlight
     * differ; hashCode returns that same id, so the two stay consistent.
     */
    override fun equals(other: Any?) = when (other) {
        is LeaderboardTeeTimesItem -> matchModel.id == other.matchModel.id
        else -> false
    }

    override fun hashCode(): Int {
        return matchModel.id
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_leaderboard_teetimes_item
    }

    override fun toString(): String {
        return "LeaderboardTeeTimesItem(slug='${matchModel.id}', header=$teeTimesHeader)"
    }

    interface OnRoundClickListener {
        fun onMatchClick(matchId: Int)
    }

    inner class LeaderboardTeeTimesHolder(val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
            BaseItemHolder(view, adapter) {

        /**
         * Returns the Disposable from throttleClicks, so a caller that keeps it can dispose of the
         * click subscription.
         */
        fun bindMatch(matchModel: MatchModel,
                      highlightColor: Int,
                      highlighted: Boolean,
                      listener: OnRoundClickListener): Disposable {
            view.apply {
                // highlightColor is a color resource id; SRC_IN paints the icon's opaque pixels in
                // that color.
                findViewById<AppCompatImageView>(R.id.tee_time_icon)
                        .setColorFilter(ContextCompat.getColor(context, highlightColor),
                                PorterDuff.Mode.SRC_IN)
                findViewById<AppCompatTextView>(R.id.tee_time).text = matchModel.teeTime
                findViewById<AppCompatTextView>(R.id.tee_number).text = matchModel.tee.toString()
                // Players are placed by their list position. Indexes 3 and above match no branch
                // and are not shown, and an empty list leaves all slots as cleared.
                matchModel.players.forEachIndexed { index, player ->
                    when(index) {
                        0 -> findViewById<AppCompatTextView>(R.id.first_player).setPlayerName(player)
                        1 -> findViewById<AppCompatTextView>(R.id.second_player).setPlayerName(player)
                        2 -> findViewById<AppCompatTextView>(R.id.third_player).setPlayerName(player)
                    }
                }

                // When the row is not highlighted the strip is INVISIBLE rather than GONE, so it
                // still takes up its space and the row layout does not shift.
                if (highlighted) {
                    findViewById<View>(R.id.course_indicator).visibility = View.VISIBLE
                    findViewById<View>(R.id.course_indicator).setBackgroundColor(ContextCompat.getColor(context, matchModel.course.colorRes))
                } else {
                    findViewById<View>(R.id.course_indicator).visibility = View.INVISIBLE
                }
            }

            return view.throttleClicks {
                listener.onMatchClick(matchModel.id)
            }
        }

        fun clearPlayers() {
            view.apply {
                findViewById<AppCompatTextView>(R.id.first_player).text = ""
                findViewById<AppCompatTextView>(R.id.second_player).text = ""
                findViewById<AppCompatTextView>(R.id.third_player).text = ""
            }
        }

    }
}
