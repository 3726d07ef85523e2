/*
 * A title row for player profile lists. Binding writes the item's title into tv_profile_title.
 * Equality and hash are both built from the title text, so two headers with the same text count as
 * the same item.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * scrollable defaults to false, so callers may pass just a title.
 */
class CareerRecordsHeaderItem(private val title: String, private val scrollable: Boolean=false) : AbstractSearchItem() {


    override fun getLayoutRes(): Int = R.layout.view_player_profile_title_item
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseMainHolder = CareerRecordsHeaderViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseMainHolder?, position: Int, payloads: MutableList<Any?>?) {
        // The type check makes binding a no-op for any holder that was not made by
        // createViewHolder here.
        if (holder is CareerRecordsHeaderViewHolder) {
            holder.bindTitle(title, scrollable)
        }
    }

    /**
     * Matching is by title string only; two headers with identical text in one list are equal to
     * each other.
     */
    override fun equals(other: Any?): Boolean =
            if (other is CareerRecordsHeaderItem) {
                title == other.title
            } else {
                false
            }

    override fun hashCode(): Int = title.hashCode()

    override fun toString(): String = "CareerRecordsHeader(title='$title')"


    inner class CareerRecordsHeaderViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : AbstractSearchItem.BaseMainHolder(view, adapter) {

        fun getItemView(): View = itemView

        fun bindTitle(title: String, scrollable:Boolean) {
            val view = getItemView()
            view.findViewById<AppCompatTextView>(R.id.tv_profile_title).text = title
        }
    }
}
