/*
 * Builds a title row with a tappable filter selector that shows the title, the current filter
 * label and an accent colour picked from filterState. bindViewHolder passes all constructor values
 * into ViewHolder.bind. That method sets the texts, tints the label and icon, and attaches the
 * click callback through throttleClicks.
 */
package com.renrovo.europeantour.ui.player.items

import android.graphics.PorterDuff
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import com.renrovo.europeantour.ui.utils.getTourProperties2
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable

class ResultsLinkItem(private val filterState: Int,
                      private val title: String,
                      private val filterLabel: String,
                      private val onFilterSelectionClick: () -> Unit) : AbstractSearchItem() {

    override fun getLayoutRes(): Int = R.layout.view_player_title_filter_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * The cast is unchecked, so binding this item to a holder of another type throws
     * ClassCastException.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: AbstractSearchItem.BaseMainHolder, position: Int, payloads: MutableList<Any>) {
        (holder as ViewHolder).bind(filterState, title, filterLabel, onFilterSelectionClick)
    }

    /**
     * Any two ResultsLinkItem instances are equal regardless of filter or title, matching the
     * constant hash.
     */
    override fun equals(other: Any?): Boolean = other is ResultsLinkItem

    override fun hashCode(): Int = 256663010

    override fun toString(): String = "PlayerTitleFilterItem"

    inner class ViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseMainHolder(view, adapter) {

        fun getView(): View = view

        /**
         * The function's value is whatever throttleClicks returns, since that call is the last
         * expression of the with block.
         */
        fun bind(filterState: Int, label: String, filter: String, listener: () -> Unit): Disposable = with(view) {
            findViewById<AppCompatTextView>(R.id.title_text).text = label

            findViewById<AppCompatTextView>(R.id.filter_label).text = filter

            // accentColor is a colour resource id taken from getTourProperties2 on filterState. It
            // tints the label text, and through SRC_IN it recolours the icon, which keeps its
            // shape but shows only that colour.
            val tourColor = filterState.getTourProperties2().accentColor
            findViewById<AppCompatTextView>(R.id.filter_label).setTextColor(ContextCompat.getColor(context, tourColor))
            findViewById<AppCompatImageView>(R.id.filter_icon).setColorFilter(ContextCompat.getColor(context, tourColor), PorterDuff.Mode.SRC_IN)

            // The listener is attached to the filter_selector view as a whole, and taps on it pass
            // through throttleClicks before invoking it.
            findViewById<View>(R.id.filter_selector).throttleClicks { listener.invoke() }
        }
    }
}
