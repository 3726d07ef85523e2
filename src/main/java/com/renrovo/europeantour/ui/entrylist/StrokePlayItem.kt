/*
 * Draws one stroke-play leaderboard row for a player or team from a PlayerModel. A non-empty
 * payload list updates only the favourite state; otherwise bindPlayer sets every view in the row.
 * matchesRound picks a pre-start display: when it is true, the position shows a dash and the hole
 * score gets a fixed value in place of scoreToPar. Row taps and favourite-icon taps are sent to a
 * StrokePlayItemListener with the player id.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.ColumnSort
import app.golf.model.LeaderboardTab
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.setHoleLabel
import com.renrovo.europeantour.ui.utils.setHoleScore
import com.renrovo.europeantour.ui.utils.setPlayerName
import com.renrovo.europeantour.ui.utils.setPlayerShortName
import com.renrovo.europeantour.ui.utils.setScoreText
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * badgeVisibility and scoreVisibility are View visibility constants. They are applied to the track
 * and position views only when matchesRound is false. favColor is a colour resource id, because
 * bindPlayer passes it to ContextCompat.getColor.
 */
class StrokePlayItem(
    private val id: String,
    private val playerModel: PlayerModel,
    private val round: Int,
    private val badgeVisibility: Int,
    private val scoreVisibility: Int,
    private val favColor: Int,
    private val sortingField: ColumnSort.ColumnKey,
    private val highlighted: Boolean,
    private val listener: StrokePlayItemListener,
    private val leaderboardTab: LeaderboardTab,  private val strokePlayHeader: StrokePlayHeader,private val showSponsor:Boolean
) : BaseItem(strokePlayHeader) {

    override fun getLayoutRes() = R.layout.view_leaderboard_stroke_play_item

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseItemHolder {
        return StrokePlayItemHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload only redraws the favourite icon and row background from
        // playerModel.isFavourite. On this path the payload contents are not read, and the full
        // bind runs only when there are no payloads.
        if (payloads.isNotEmpty())
            (holder as? StrokePlayItemHolder)?.updateFavorite(playerModel, favColor, payloads)
        else
            (holder as? StrokePlayItemHolder)?.bindPlayer(
                playerModel,
                round,
                favColor,
                sortingField,
                badgeVisibility,
                scoreVisibility,
                highlighted,
                leaderboardTab, position,  listener
            )
    }

    /**
     * Equality and hash use only id, so two items built from different player data but the same id
     * compare equal.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
        "StrokePlayItem(slug='${playerModel.id}', header=$strokePlayHeader)"

    override fun equals(other: Any?): Boolean =
        when (other) {
            is StrokePlayItem -> id == other.id
            else -> false
        }

    inner class StrokePlayItemHolder(val itemView: View,
                                     adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        BaseItemHolder(itemView, adapter) {
        /**
         * Every view is set on every full bind, because a recycled holder would otherwise keep
         * values from the previous row.
         */
        fun bindPlayer(
            playerModel: PlayerModel,
            round: Int,
            favColor: Int,
            sortingField: ColumnSort.ColumnKey,
            badgeVisibility: Int,
            scoreVisibility: Int,
            highlighted: Boolean,
            leaderboardTab: LeaderboardTab,
            position: Int,
            listener: StrokePlayItemListener
        )= with(itemView) {
            // When matchesRound is true, both views are forced visible and the caller's visibility
            // values are ignored.
            if (matchesRound(playerModel, round)) {
                findViewById<View>(R.id.v_track).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_pos).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.v_track).visibility = badgeVisibility
                findViewById<AppCompatTextView>(R.id.tv_pos).visibility = scoreVisibility
            }


            // Team tabs show the short name. All other tabs show the full name with the asterisk
            // and qualifier options turned on.
            if(LeaderboardTab.isTeamTab(leaderboardTab)){
                findViewById<AppCompatTextView>(R.id.tv_player_name).setPlayerShortName(playerModel)
            }else {
                findViewById<AppCompatTextView>(R.id.tv_player_name).setPlayerName(
                    playerModel,
                    showAsterisk = true,
                    showQualifier = true
                )
            }
            // This background choice is repeated in updateFavorite, so the full path and the
            // payload path must stay in step.
            itemView.setBackgroundResource(if (playerModel.isFavourite) R.drawable.slt_rect_whitefour else R.drawable.slt_rect_white)
            val favView = findViewById<AppCompatImageView>(R.id.iv_favourite)
                .apply { setFavouriteIcon(playerModel.isFavourite, favColor) }

            if (matchesRound(playerModel, round))
                findViewById<AppCompatTextView>(R.id.tv_pos).text = "-"
            else
                // A numeric position appears only when sorting by position and the entity has a
                // position. In every other case the position label fills this column.
                findViewById<AppCompatTextView>(R.id.tv_pos).text =
                    playerModel.playerEntity.getSortedPosition(sortingField)

            findViewById<AppCompatTextView>(R.id.tv_player_today)
                .setScoreText(playerModel.playerEntity.roundScoreToPar, 12f, 12f, true)
            findViewById<AppCompatTextView>(R.id.tv_hole_label)
                .setHoleLabel(
                    playerModel.playerEntity.isHoleNoZero,
                    playerModel.playerEntity.holeDesc,
                    12f, 10f
                )
            // Both branches pass the same sizes and the same trailing integer. They differ only in
            // the score: the fixed 99999 when matchesRound is true, otherwise
            // playerEntity.scoreToPar.
            if (matchesRound(playerModel, round)) {
                findViewById<AppCompatTextView>(R.id.tv_hole_score)
                    .setHoleScore(
                        99999,
                        12f,
                        9f,
                        12f,
                        2131230852
                    )
            } else {
                findViewById<AppCompatTextView>(R.id.tv_hole_score)
                    .setHoleScore(
                        playerModel.playerEntity.scoreToPar,
                        12f,
                        9f,
                        12f,
                        2131230852
                    )
            }
            // Handlers are set again on each bind so they capture this row's player id and the
            // position given to bindViewHolder.
            itemView.throttleClicks { listener.onPlayerClick(playerModel.id) }
            favView.throttleClicks { listener.onFavoriteClick(playerModel.id, position) }
            //Highlight
            if (highlighted && !playerModel.playerEntity.isHoleNoZero) {
                findViewById<View>(R.id.v_highlight).visibility = View.VISIBLE
                findViewById<View>(R.id.v_highlight)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            playerModel.course.colorRes
                        )
                    )

            } else {
                findViewById<View>(R.id.v_highlight).visibility = View.INVISIBLE
            }
            // Amateur and sponsor icons use GONE rather than INVISIBLE, so the row gives up their
            // space when they are hidden.
            if(playerModel.staticData.isAmateur) {
                findViewById<AppCompatImageView>(R.id.iv_amateur).visibility = View.VISIBLE
            }else{
                findViewById<AppCompatImageView>(R.id.iv_amateur).visibility = View.GONE
            }
            // The sponsor icon appears only when the player's static data allows it and the
            // constructor's showSponsor is also true.
            findViewById<AppCompatImageView>(R.id.iv_equipment_sponsor).visibility =
                if (playerModel.staticData.showEquipmentSponsor && showSponsor)
                    View.VISIBLE
                else
                    View.GONE      // ############## Video ##################
            // The video icon is tinted with favColor using SRC_IN, which keeps the icon's shape
            // and replaces its colours with that colour.
            if (playerModel.hasVideos) {
                findViewById<AppCompatImageView>(R.id.icVideoGreen).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.icVideoGreen).setColorFilter(
                    ContextCompat.getColor(context, favColor),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )

            } else
                findViewById<AppCompatImageView>(R.id.icVideoGreen).visibility = View.GONE
        }

        /**
         * Only the background and the favourite icon change here. Name, scores, click handlers and
         * the other icons keep their earlier bind.
         */
        fun updateFavorite(playerModel: PlayerModel, favColor: Int, payloads: MutableList<Any>) = with(itemView) {
            itemView.setBackgroundResource(if (playerModel.isFavourite) R.drawable.slt_rect_whitefour else R.drawable.slt_rect_white)
            findViewById<AppCompatImageView>(R.id.iv_favourite).setFavouriteIcon(
                playerModel.isFavourite, favColor
            )
        }
    }

    /**
     * For example, with roundScoreToPar null, isHoleNoZero true and round 1, this is true and the
     * row shows the dash. The same player in round 2 gives false and shows the sorted position and
     * scoreToPar.
     */
    private fun matchesRound(playerModel: PlayerModel, round: Int) =
        playerModel.playerEntity.roundScoreToPar == null &&
                playerModel.playerEntity.isHoleNoZero &&
                round == 1

    /**
     * onFavoriteClick also receives the adapter position from the last full bind, along with the
     * player id.
     */
    interface StrokePlayItemListener {
        fun onPlayerClick(playerId: String)
        fun onFavoriteClick(playerId: String, position: Int)

    }
}
