/*
 * A FlexibleAdapter row for one day inside a matchplay pool, created with its header item.
 * bindViewHolder hands the label, day number and override map to the holder. The holder sets the
 * row height to 0 or 20dp and writes the title. Equality and hash use only slug, so two items with
 * the same slug are one identity to the adapter even if their label, day or header differ.
 */
package com.renrovo.europeantour.ui.matchplay

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.convertDptoPx
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class MatchplayPoolDayItem(private val slug: String,
                           private val label: String,
                           private val dayNumber: Int,
                           private val heightOverrides: Map<Int, Boolean>?,
                           private val header: BaseCategoryItem) : BaseItem(header) {

    override fun getLayoutRes(): Int = R.layout.view_matchplay_pool_day_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseItemHolder = MatchplayPoolDayViewHolder(view, adapter)

    /**
     * Safe cast: a holder of any other type is left unbound instead of throwing.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseItemHolder, position: Int, payloads: MutableList<Any>?) {
        (holder as? MatchplayPoolDayViewHolder)?.bindDay(label, dayNumber, heightOverrides)
    }

    /**
     * Only slug is compared; label, dayNumber, heightOverrides and header do not affect equality,
     * which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean =
            if (other is MatchplayPoolDayItem) {
                slug == other.slug
            } else {
                false
            }

    override fun hashCode(): Int = slug.hashCode()

    override fun toString(): String = "MatchplayPoolDayItem(slug='$slug', header=$header)"


    inner class MatchplayPoolDayViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseItemHolder(view, adapter) {

        fun getItemView(): View = itemView

        fun bindDay(title: String,
                    dayNumber:Int,
                    heightOverrides: Map<Int, Boolean>?) {
            val view = getItemView()

            // A day explicitly marked false is collapsed; missing entries count as visible
            if (heightOverrides != null && heightOverrides[dayNumber] ?: true == false) {
                view.layoutParams.height = 0
            } else {
                // The height is set in both branches because holders are recycled, and one that
                // was collapsed for an earlier day would otherwise keep its 0 height.
                view.layoutParams.height = view.context.convertDptoPx(20f).toInt()
            }
            view.findViewById<AppCompatTextView>(R.id.tv_pool_day_title).text = title
        }
    }
}
