/*
 * Renders one label and value pair from a player's overview statistics, with a divider that can be
 * shown or removed. The adapter creates the inner ViewHolder from view_player_overview_stats_item.
 * bindViewHolder then hands the three constructor values to ViewHolder.bind, which writes them
 * into the row's views.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class PlayerOverviewStatsItem(private val label: String,
                              private val value: String,
                              private val showDivider: Boolean) : AbstractSearchItem() {

    override fun getLayoutRes(): Int = R.layout.view_player_overview_stats_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseMainHolder = ViewHolder(view, adapter)

    /**
     * All parameters here are nullable and the cast is safe, so a null or foreign holder leaves
     * the row unbound instead of throwing.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: AbstractSearchItem.BaseMainHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as? ViewHolder)?.bind(label, value, showDivider)
    }

    /**
     * Equality ignores label, value and divider flag: any two of these items compare equal,
     * consistent with the constant hash.
     */
    override fun equals(other: Any?): Boolean = other is PlayerOverviewStatsItem

    override fun hashCode(): Int = 621285848

    override fun toString(): String = "PlayerOverviewStatsItem"

    inner class ViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseMainHolder(view, adapter) {

        fun getView(): View = view

        fun bind(label: String,
                 value: String,
                 showDivider: Boolean) {
            getView().findViewById<AppCompatTextView>(R.id.stat_label).text = label
            getView().findViewById<AppCompatTextView>(R.id.stat_value).text = value
            // GONE rather than INVISIBLE, so a hidden divider also gives up its layout space.
            getView().findViewById<View>(R.id.divider).visibility =
                if (showDivider) View.VISIBLE
                else View.GONE
        }
    }

}
