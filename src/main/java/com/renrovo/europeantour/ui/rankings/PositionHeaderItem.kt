/*
 * Shows a single message line as a child row under a SortHeaderItem in the rankings list. The
 * header goes to BaseItem's constructor. createViewHolder wraps the view in a
 * RankingsInfoViewHolder, and bindViewHolder writes message into its one text view. Identity rests
 * on rankingsId alone, and hashCode returns that number itself, so 7 hashes to 7.
 */
package com.renrovo.europeantour.ui.rankings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_rankings_info_item.view.*

class PositionHeaderItem(private val rankingsId: Int,
                         private val message: String,
                         private val rankingsHeader: SortHeaderItem) : BaseItem(rankingsHeader) {
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseItemHolder, position: Int, payloads: List<Any>) {
        when (holder) {
            is PositionHeaderItem.RankingsInfoViewHolder -> holder.bindMessage(message)
        }
    }

    // The return type narrows to RankingsInfoViewHolder, which is the type the when in
    // bindViewHolder matches.
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): RankingsInfoViewHolder {
        return RankingsInfoViewHolder(view, adapter)
    }

    // Two items with the same rankingsId are equal whatever their message or header.
    override fun equals(other: Any?): Boolean {
        if (other is PositionHeaderItem) {
            return rankingsId == other.rankingsId
        }
        return false
    }

    override fun hashCode(): Int = rankingsId

    override fun toString(): String = "RankingsInfoItem(slug='$rankingsId', header=$rankingsHeader)"

    override fun getLayoutRes(): Int = R.layout.view_rankings_info_item

    inner class RankingsInfoViewHolder(private val rootView: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseItemHolder(rootView, adapter) {

        fun getItemView() = rootView

        fun bindMessage(message: String) = with(getItemView()) {
            rankings_position_info.text = message
        }

    }
}
