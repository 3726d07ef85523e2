/*
 * Provides a blank spacer row inside a header section whose height is the space value in dp, zero
 * by default. createViewHolder builds a SpaceSectionableViewHolder and bindViewHolder casts back
 * to it to apply that height.
 */
package com.renrovo.europeantour.ui.flexible

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.convertDptoPx
import com.app.europeantour.europeantour.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class EmptyStateItem(
    header: BaseCategoryItem,
    private val space: Int = 0
) : BaseItem(header) {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as SpaceSectionableViewHolder).bind(space)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = SpaceSectionableViewHolder(view, adapter)

    /**
     * Every EmptyStateItem equals every other and all share one constant hash code, so the adapter
     * treats any two as the same row whatever their header or space.
     */
    override fun equals(other: Any?): Boolean {
        if (other as? EmptyStateItem != null) {
            return true
        }
        return false
    }

    override fun hashCode() = 808817797

    override fun toString(): String {
        return "EmptySectionableItem"
    }

    override fun getLayoutRes() = R.layout.view_space_sectionable_adapter_item

    inner class SpaceSectionableViewHolder(
        private val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseItemHolder(view, adapter) {

        fun getView() = view

        fun bind(heightDp: Int) {
            getView().apply {
                layoutParams.height = context.convertDptoPx(heightDp.toFloat()).toInt()
                // Assigning layoutParams back to itself goes through setLayoutParams, which
                // requests a new layout so the changed height takes effect.
                layoutParams = layoutParams
            }
        }

    }

}
