/*
 * Builds one collapsible category header row for a FlexibleAdapter list. The row shows the
 * category id, through a formatted string, and the category description. Tapping the expand button
 * flips the shared model's isSelected flag. setExpanded then animates the stroke, the description
 * and the arrow to match. An item whose category id is blank hides its row, and items compare and
 * hash by category id alone.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.EntryListCategoryModel
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_leaderboard_entrylist_category_header.view.*

class EntryListCategoryHeaderItem(
    private val entryListCategory: EntryListCategoryModel
) : BaseCategoryItem() {

    // The holder keeps its own reference to the content view it was created with, and getView
    // returns that view to the item's bind code.
    inner class EntryListCategoryHeaderHolder(
        private val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseCategoryHolder(view, adapter, true) {

        // The content view, not the holder's itemView
        override fun getView(): View {
            return view
        }

        fun bindCategory(entryListCategory: EntryListCategoryModel) {
            view.apply {
                tvCategoryName.text =
                    context.getString(R.string.category_ph, entryListCategory.category.id)
                tvPlayersSubcategory.text = entryListCategory.category.description


                // The expanded state is stored on the model, not the holder, so a recycled holder
                // that rebinds this category picks it up again.
                expand_btn.throttleClicks(0L) {
                    entryListCategory.isSelected = !entryListCategory.isSelected
                    setExpanded(entryListCategory.isSelected)
                }

                // This runs on every bind so that a reused holder shows this category's state, not
                // the state of the category it showed before.
                setExpanded(entryListCategory.isSelected)


            }
        }

        fun setExpanded(expand: Boolean) {
            // The transition must start before the visibility and rotation changes below, so that
            // they animate inside clCategoryHeader.
            TransitionManager.beginDelayedTransition(view.clCategoryHeader)


            if (expand) {
                view.ivStroke.visibility = View.VISIBLE
                view.tvPlayersSubcategory.visibility = View.VISIBLE
                // The arrow sits at 0 degrees when expanded and at 180 degrees when collapsed.
                view.ivArrow.rotation = 0f
            } else {
                view.ivStroke.visibility = View.GONE
                view.tvPlayersSubcategory.visibility = View.GONE
                view.ivArrow.rotation = 180f
            }

        }
    }


    override fun getLayoutRes(): Int {
        return R.layout.view_leaderboard_entrylist_category_header
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseCategoryHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // When the id is blank, the row is only hidden and bindCategory is skipped, so its texts
        // and click handler stay as the last bind left them.
        if (entryListCategory.category.id.isNotBlank()) {
            holder.getView().visibility = View.VISIBLE
            if (holder is EntryListCategoryHeaderHolder)
                holder.bindCategory(entryListCategory)
        } else {
            holder.getView().visibility = View.GONE
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): EntryListCategoryHeaderHolder {
        return EntryListCategoryHeaderHolder(view, adapter)
    }

    // Equality and hashCode both use only the category id, so the adapter treats two headers with
    // the same id as the same item.
    override fun equals(other: Any?): Boolean {
        if (other is EntryListCategoryHeaderItem) {
            return entryListCategory.category.id == other.entryListCategory.category.id
        }
        return false
    }

    override fun hashCode(): Int {
        return entryListCategory.category.id.hashCode()
    }

    override fun toString(): String {
        return "EntryListCategoryHeader(slug='${entryListCategory.category.id}')"
    }


}
