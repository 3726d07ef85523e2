/*
 * Renders a tappable expand/collapse toggle for one group of matches and records each toggle in a
 * map shared with its owner. The owner passes groupsExpanded, keyed by groupIndex, and a
 * GroupToggleListener. Binding reads the map to set the arrow and label. A click flips the map
 * entry and then reports the new state with the holder's current adapter position. The item only
 * writes the map, so redrawing after a toggle depends on what the listener does.
 */
package com.renrovo.europeantour.ui.matchplay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_matchplay_group_item.view.*

class DayGroupItem(
    private val slug: String,
    private val groupIndex: Int,
    private val groupsExpanded: MutableMap<Int, Boolean>,
    private val listener: GroupToggleListener,
    private val header: BaseCategoryItem
) : BaseItem(header) {
    override fun getLayoutRes() = R.layout.view_matchplay_group_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseItem.BaseItemHolder {
        return MatchplayGroupDetailsViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseItem.BaseItemHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        if (holder is MatchplayGroupDetailsViewHolder) {
            holder.bindGroup(groupIndex, groupsExpanded)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is DayGroupItem) {
            return slug == other.slug
        }
        return false
    }

    override fun hashCode(): Int {
        return slug.hashCode()
    }

    override fun toString(): String {
        return "MatchplayGroupDetailsItem(slug='$slug', header=$header)"
    }

    inner class MatchplayGroupDetailsViewHolder(val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseItem.BaseItemHolder(view, adapter) {

        fun bindGroup(position: Int, groupsExpanded: MutableMap<Int, Boolean>) {
            with(view) {
                // A missing key leaves the arrow rotation and label as they were. True means
                // expanded, giving -90 degrees and the collapse text, while false gives 90 degrees
                // and the expand text.
                val isInMap = groupsExpanded[position]
                isInMap?.let {
                    group_arrow_icon.rotation = if (it) -90f else 90f
                    group_name.text = context.getString(if (it) R.string.collapse_matches else R.string.expand_matches)
                }

                // The click listener is set again on every bind, so a recycled view toggles the
                // group index it was last bound to.
                setOnClickListener { view ->
                    toggleGroup(groupsExpanded, position, this@DayGroupItem, this@MatchplayGroupDetailsViewHolder, view)
                }
            }
        }

        private fun toggleGroup(
            groupsExpanded: MutableMap<Int, Boolean>,
            position: Int,
            item: DayGroupItem,
            holder: MatchplayGroupDetailsViewHolder,
            view: View
        ) {
            // Only keys already in the map toggle. For example, groupsExpanded[2] = false becomes
            // true and the listener receives true, while an absent index makes the click do
            // nothing. The map is written before the callback, so the listener sees the new value.
            groupsExpanded[position]?.let {
                groupsExpanded[position] = !it
                item.listener.onGroupToggled(!it, holder.adapterPosition)
            }
        }
    }

    interface GroupToggleListener {
        fun onGroupToggled(isExpanded: Boolean, adapterPosition: Int)
    }
}
