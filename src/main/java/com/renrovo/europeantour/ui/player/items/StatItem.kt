/*
 * Builds one statistics row shown beneath a StatGroup header in a FlexibleAdapter list. The header
 * is handed to BaseItem's constructor and also appears in toString. createViewHolder wraps the
 * inflated row in a StatsItemViewHolder. bindViewHolder copies the field name, value, tour average
 * and rank strings into that holder unchanged, with no formatting. Equality and hashing use only
 * id, so the other fields and the header play no part in comparison.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_player_profile_stats_item.view.*

class StatItem(private val id: String,
               private val fieldName: String,
               private val stat: String,
               private val tourAvg: String,
               private val rank: String,
               private val statsHeader: StatGroup) : BaseItem(statsHeader) {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseItemHolder, position: Int, payloads: List<Any>) {
        // Only a StatsItemViewHolder receives the four strings, and any other holder is left
        // untouched.
        when (holder) {
            is StatItem.StatsItemViewHolder -> holder.bindStats(fieldName, stat,tourAvg,rank)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseItemHolder {
        return StatsItemViewHolder(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        if (other is StatItem) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "StatsItem(slug='$id', header=$statsHeader)"

    override fun getLayoutRes(): Int = R.layout.view_player_profile_stats_item

    inner class StatsItemViewHolder(private val rootView: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseItemHolder(rootView, adapter)
    {
        fun getItemView() = rootView

        /**
         * The parameters run fieldName, stat, tourAvg, rank, and bindViewHolder passes them in
         * that order, so swapping two arguments would swap the columns shown.
         */
        fun bindStats(fieldName: String,
                      stat: String,
                      tourAvg: String,
                      rank: String) = with(getItemView()) {
            tv_field_name.text = fieldName
            tv_stat.text = stat
            tv_tour_avg.text = tourAvg
            tv_rank.text = rank
        }

    }
}
