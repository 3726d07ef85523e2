/*
 * Builds a player row that sits under an EntryListCategoryHeaderItem, which it passes to BaseItem.
 * bind fills the row with the player's name (with qualifier), flag, favourite background and icon,
 * category rank and category description. bind also routes row taps and favourite-button taps to
 * the Listener, using the player id. Items compare and hash by player id.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.utils.loadFlag
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.setPlayerName
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.view_leaderboard_entrylist_item.view.*

class EntryListItem(
    private val playerModel: PlayerModel,
    private val position: Int,
    private val listener: Listener,
    private val entryListCategoryHeader: EntryListCategoryHeaderItem
) : BaseItem(entryListCategoryHeader) {
    // Both callbacks receive the player's id (playerModel.id), not the adapter position.
    interface Listener {
        fun onPlayerClick(slug: String)
        fun onFavoriteClick(slug: String)
    }


    inner class EntryListItemHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseItemHolder(view, adapter) {

        /**
         * The returned Disposable comes from the favourite-button click subscription, not from the
         * row click subscription.
         */
        fun bind(playerModel: PlayerModel, position: Int, listener: Listener): Disposable {
            itemView.apply {
                name.setPlayerName(playerModel, showQualifier = true)
                // Favourite players get a different background drawable, so the row and the icon
                // both reflect isFavourite.
                itemView.setBackgroundResource(if (playerModel.isFavourite) R.drawable.slt_rect_whitefour else R.drawable.slt_rect_white)
                country.loadFlag(playerModel.staticData.countryCode)
                fav_btn.setFavouriteIcon(playerModel.isFavourite, position)
                // The rank text is categoryRank from the player entity, which is independent of
                // the row's adapter position.
                tvPosition.text = playerModel.playerEntity.categoryRank.toString()
                tvScore.text = playerModel.entryListCategory.category.description
                throttleClicks {
                    listener.onPlayerClick(playerModel.id)
                }
                return fav_btn.throttleClicks {
                    listener.onFavoriteClick(playerModel.id)
                }
            }


        }


        fun getItemView(): View {
            return itemView
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_leaderboard_entrylist_item
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is EntryListItemHolder) {
            // The position passed to bind is the one given to the constructor (this.position), not
            // the adapter's position argument.
            holder.bind(playerModel, this.position, listener)
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): EntryListItemHolder {
        return EntryListItemHolder(view, adapter)
    }

    // Only the player id takes part in equality, so a changed model for the same player counts as
    // an equal item.
    override fun equals(other: Any?): Boolean {
        if (other is EntryListItem) {
            return playerModel.id == other.playerModel.id
        }
        return false
    }

    override fun hashCode(): Int {
        return playerModel.id.hashCode()
    }

    override fun toString(): String {
        // The header part prints the header item's own toString, which shows its category id.
        return "EntryListItem(slug='${playerModel.id}', header=$entryListCategoryHeader)"
    }


}
