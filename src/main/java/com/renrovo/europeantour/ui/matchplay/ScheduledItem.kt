/*
 * Adds a static placeholder row for a match-play stage, built on BaseItem with the header it is
 * given. createViewHolder returns a MatchplayEmptyStagesViewHolder, and bindViewHolder calls its
 * bindEmptyState. That method sets nothing, so the row shows its layout exactly as inflated.
 */
package com.renrovo.europeantour.ui.matchplay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ScheduledItem(
    private val slug: String,
    private val header: BaseCategoryItem) : BaseItem(header) {
    override fun getLayoutRes() = R.layout.view_matchplay_empty_stages_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseItemHolder {
        return MatchplayEmptyStagesViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseItem.BaseItemHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        if (holder is MatchplayEmptyStagesViewHolder) {
            holder.bindEmptyState()
        }
    }

    /**
     * Equality and hash use only the slug, so items sharing a slug are equal whatever their
     * header.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ScheduledItem) {
            return slug == other.slug
        }
        return false
    }

    override fun hashCode(): Int {
        return slug.hashCode()
    }

    override fun toString(): String {
        return "MatchplayEmptyStagesItem(slug='$slug', header=$header)"
    }

    inner class MatchplayEmptyStagesViewHolder(val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseItemHolder(view, adapter) {
        /**
         * No view is touched here, so the row shows only what the layout itself defines.
         */
        fun bindEmptyState(){
            with(view) {
            }
        }
    }
}
