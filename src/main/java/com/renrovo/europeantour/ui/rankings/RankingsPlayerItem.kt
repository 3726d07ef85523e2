/*
 * Binds one ranked player's row in the rankings list and forwards taps to a PlayerListener. The
 * item keeps the player entity, display options and listener, and bindViewHolder hands them to the
 * view holder. On each bind, bindPlayer sets every view: click handlers, favourite icon, rank
 * text, movement arrows, name, sponsor logo, season-attribute tint and points. Because rows are
 * recycled, each branch sets text and visibility explicitly instead of relying on what an earlier
 * bind left behind.
 */
package com.renrovo.europeantour.ui.rankings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.RankingsPlayerEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.flexible.BaseItem.BaseItemHolder
import com.renrovo.europeantour.ui.utils.formatRange
import com.renrovo.europeantour.ui.utils.formatWithPlaceholder
import com.renrovo.europeantour.ui.utils.scoreLabelColorBasic
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.setFullName
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlin.math.abs

/**
 * One player row. Identity is the player id, so colour, season-attribute flag and header are ignored in
 * equals and hashCode.
 */
class RankingsPlayerItem(
    private val player: RankingsPlayerEntity,
    private val showSeasonAttribute: Boolean,
    private val favouriteColor: Int,
    private val listener: PlayerListener,
    private val rankingsHeader: SortHeaderItem
) : BaseItem(rankingsHeader) {

    /**
     * Only a RankingsPlayerViewHolder is bound; other holder types are ignored.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseItemHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is RankingsPlayerViewHolder) {
            holder.bindPlayer(player, showSeasonAttribute, favouriteColor, listener)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = RankingsPlayerViewHolder(view, adapter)

    override fun equals(other: Any?): Boolean {
        return if (other is RankingsPlayerItem) player.playerId == other.player.playerId
        else false
    }

    override fun hashCode(): Int {
        return player.playerId.hashCode()
    }


    override fun toString(): String {
        return "RankingsPlayerItem(slug='${player.playerId}', header=$rankingsHeader)"
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_rankings_player_item
    }

    inner class RankingsPlayerViewHolder(
        private val holderView: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseItemHolder(holderView, adapter) {

        fun getRootView() = holderView

        /**
         * Click handlers are registered again on every bind, so they capture the player now shown
         * rather than one from an earlier use of the recycled view.
         */
        fun bindPlayer(player: RankingsPlayerEntity,
                       showSeasonAttribute: Boolean,
                       favouriteColor: Int,
                       listener: PlayerListener) {
            val root = getRootView()
            root.throttleClicks {
                listener.onPlayerSelected(player.playerId)
            }

            root.findViewById<AppCompatImageView>(R.id.fav_btn).apply {
                setFavouriteIcon(player.highlighted, favouriteColor)
            }

            root.findViewById<AppCompatImageView>(R.id.fav_btn).throttleClicks {
                // layoutPosition is read when the tap happens, not at bind time, so the listener
                // gets the row's position at that moment.
                listener.onFavouriteChanged(player.playerId, layoutPosition)
            }

            root.findViewById<TextView>(R.id.position).apply {
                // A non-blank currentRankDesc takes precedence over the numeric rank. Null, empty
                // or whitespace-only text falls back to currentRank formatted through
                // formatWithPlaceholder.
                this.text = if(player.currentRankDesc.isNullOrBlank()) {
                    player.currentRank.formatWithPlaceholder(root.context)
                } else {
                    player.currentRankDesc
                }
            }
            // Movement is shown as a magnitude plus an arrow. For example, rankMoved -3 shows "3"
            // with the down arrow, 5 shows "5" with the up arrow, and 0 shows "-" with both arrows
            // GONE.
            if (player.rankMoved != 0) {
                root.findViewById<AppCompatTextView>(R.id.rank_moved).apply {
                    this.text = abs(player.rankMoved).toString()
                    if (player.rankMoved < 0) {
                        // player failed to improve position
                        root.findViewById<AppCompatImageView>(R.id.rank_up_icon).visibility = View.INVISIBLE
                        // INVISIBLE rather than GONE keeps the unused arrow's space in the layout;
                        // only the no-movement branch below collapses both arrows.
                        root.findViewById<AppCompatImageView>(R.id.rank_down_icon).visibility = View.VISIBLE
                    } else {
                        root.findViewById<AppCompatImageView>(R.id.rank_up_icon).visibility = View.VISIBLE
                        root.findViewById<AppCompatImageView>(R.id.rank_down_icon).visibility = View.INVISIBLE
                    }
                }
            } else {
                root.findViewById<AppCompatTextView>(R.id.rank_moved).apply  {
                    this.text = "-"
                }
                root.findViewById<AppCompatImageView>(R.id.rank_up_icon).visibility = View.GONE
                root.findViewById<AppCompatImageView>(R.id.rank_down_icon).visibility = View.GONE
            }
            root.findViewById<AppCompatTextView>(R.id.name).setFullName(
                firstName = player.firstName,
                lastName = player.lastName
            )
            root.findViewById<AppCompatImageView>(R.id.equipment_sponsor_logo).apply {
                // The comparison is exact and case-sensitive; any other value, including null,
                // hides the logo.
                this.visibility = if (player.equipmentSponsor == "Titleist") View.VISIBLE else View.GONE
            }
            root.findViewById<ImageView>(R.id.season_attribute_badge).apply {
                // The badge is tinted on every bind from seasonAttribute through
                // scoreLabelColorBasic, the same colour mapping the key rows use.
                setColorFilter(
                    ContextCompat.getColor(root.context, player.seasonAttribute.scoreLabelColorBasic()),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            }
            root.findViewById<TextView>(R.id.points).apply {
                // A null currentPoints shows "-", the same placeholder used when the rank has not
                // moved.
                this.text = player.currentPoints?.formatRange() ?: "-"
            }
        }
    }

    /**
     * Receives row taps. Both methods get the player's playerId as slug, and onFavouriteChanged
     * also gets the layout position read at tap time.
     */
    interface PlayerListener {
        fun onPlayerSelected(slug: String)
        fun onFavouriteChanged(slug: String, position: Int)
    }
}
