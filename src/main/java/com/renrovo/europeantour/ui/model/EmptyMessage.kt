/*
 * Provides one adapter row that shows an empty-results message, with an optional label and
 * background drawable. The item passes both to its holder on bind, and defaults fill in whichever
 * is null. All instances compare equal and share one hash, so the adapter treats any two as the
 * same row.
 */
package com.renrovo.europeantour.ui.model

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_results_not_found.view.*

class EmptyMessage (private val label: String? = null, @DrawableRes private val bkgRes: Int? = null) : BaseCategoryItem() {
    override fun hashCode(): Int = 758479186

    override fun equals(other: Any?): Boolean {
        return other is EmptyMessage
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_results_not_found
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ResultsNotFoundViewHolder {
        return ResultsNotFoundViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseCategoryHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder is ResultsNotFoundViewHolder) {
            holder.bindData(label, bkgRes)
        }
    }

    override fun toString(): String {
        return "ResultsNotFoundHeader"
    }

    inner class ResultsNotFoundViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseCategoryHolder(view, adapter) {
        override fun getView(): View {
            return view
        }

        fun bindData(label: String?, @DrawableRes bkgRes: Int?) {
            view.apply {
                // A null bkgRes gives a transparent background, and a null label falls back to the
                // sorry-no-results string. Both are set on every bind, so a recycled view drops
                // its earlier values.
                setBackgroundResource(bkgRes ?: android.R.color.transparent)
                emptyMessageLabel.text = label ?: context.getString(R.string.sorry_no_results_found)
            }
        }
    }
}
