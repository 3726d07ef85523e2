/*
 * Shows a fixed placeholder header when the leaderboard has no tee times. The holder's bindEmpty
 * leaves the inflated layout as it is, so all of its content comes from
 * view_teetimes_not_available.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Part of the entry list.
 * Shown when there are no tee times in the Leaderboard.
 */
class TeeTimesNotAvailableHeader() : BaseCategoryItem() {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                                holder: BaseCategoryHolder?, position: Int, payloads: MutableList<Any>?) {

        // A null holder, or one of another type, fails the safe cast, and the bind does nothing.
        val h = holder as? TeeTimesNotAvailableHolder ?: return
        h.bindEmpty()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): TeeTimesNotAvailableHolder {
        return TeeTimesNotAvailableHolder(view, adapter)
    }

    /**
     * Every instance equals every other, in line with the single constant hashCode, so the adapter
     * treats them all as one item.
     */
    override fun equals(other: Any?) = when (other) {
        is TeeTimesNotAvailableHeader -> true
        else -> false
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_teetimes_not_available
    }

    override fun hashCode(): Int {
        return -1254840651
    }

    override fun toString(): String {
        return "TeeTimesNotAvailableHeader"
    }

    inner class TeeTimesNotAvailableHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
            BaseCategoryHolder(view, adapter) {

        fun bindEmpty() {
            getView().apply {

            }
        }
    }
}
