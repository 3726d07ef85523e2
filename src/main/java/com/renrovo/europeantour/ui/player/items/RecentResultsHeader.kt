/*
 * Acts as the category header for a player's recent results, and its only bound content is a
 * background colour chosen by tour. Each RecentResultsItem row takes an instance of it as its
 * header. Because equality goes by id, headers with different ids stay distinct items.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.utils.getTourProperties2
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class RecentResultsHeader(private val id: String,
                          private val tourId: Int) : BaseCategoryItem() {

    override fun getLayoutRes(): Int = R.layout.view_player_profile_recent_results_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseCategoryHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseCategoryItem.BaseCategoryHolder, position: Int, payloads: MutableList<Any?>) {
        (holder as? ViewHolder)?.bind()
    }

    /**
     * Two headers match only when their id strings are equal, and tourId is ignored. hashCode uses
     * the same id, so the equals and hashCode contract holds.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RecentResultsHeader) this.id == other.id else false
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "RecentResultsHeader(slug='$id')"

    inner class ViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseCategoryHolder(view, adapter, false) {

        override fun getView(): View = view

        fun bind() {
            // The colour resource comes from getTourProperties2 on the outer item's tourId and is
            // resolved against the view's own context.
            view.setBackgroundColor(ContextCompat.getColor(view.context, tourId.getTourProperties2().backgroundColor))
        }
    }

}
