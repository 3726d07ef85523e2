/*
 * Builds one pool-standings row for a player in a FlexibleAdapter list, under a BaseCategoryItem
 * header. bindViewHolder passes the item's PoolPlayerEntity, colour and listener to the holder's
 * bindPlayer. bindPlayer fills in position, name, matches played and points, and wires two
 * separate click targets.
 */
package com.renrovo.europeantour.ui.matchplay

import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.PoolPlayerEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.utils.formatRange
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.setFullName
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.view_matchplay_player_item.view.*

class MatchplayPlayerItem(
    private val id: String,
    private val player: PoolPlayerEntity,
    @ColorRes private val colorRes: Int,
    private val listener: MatchplayPlayerListener,
    private val matchplayHeader: BaseCategoryItem
) : BaseItem(matchplayHeader) {

    // onPlayerClick fires for a tap on the row and onFavouriteClick for a tap on the favourite
    // button; both receive the player's id.
    interface MatchplayPlayerListener {
        fun onPlayerClick(playerId : String)
        fun onFavouriteClick(playerId: String)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseItem.BaseItemHolder, position: Int, payloads: MutableList<Any>?) {
        (holder as? MatchplayPlayerViewHolder)?.bindPlayer(player, colorRes, listener)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseItem.BaseItemHolder = MatchplayPlayerViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.view_matchplay_player_item

    // Identity is by id only, matching hashCode, so changed player data under the same id counts
    // as the same item.
    override fun equals(other: Any?): Boolean {
        return if (other is MatchplayPlayerItem) {
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "MatchplayItem(slug='$id', header=$matchplayHeader)"
    }

    inner class MatchplayPlayerViewHolder constructor(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
        : BaseItem.BaseItemHolder(view, adapter) {

        private val rowView: View = view

        fun getView(): View = rowView

        /**
         * The favourite icon is drawn from model.selected in colorRes, and points are converted to
         * Double before formatRange. The returned Disposable is the favourite button's
         * registration, because that call is the last expression of run.
         */
        fun bindPlayer(model: PoolPlayerEntity, @ColorRes colorRes: Int, listener: MatchplayPlayerListener) : Disposable {
            val view = getView()
            return view.run {
                fav_btn.setFavouriteIcon(model.selected, colorRes)
                player_position.text = model.positionDesc
                player_name.setFullName(model.lastName, model.firstName)
                player_pl.text = model.matchesPlayed.toString()
                player_points.text = model.points.toDouble().formatRange()
                throttleClicks {
                    listener.onPlayerClick(model.id)
                }
                fav_btn.throttleClicks{
                    listener.onFavouriteClick(model.id)
                }
            }
        }

    }

}
