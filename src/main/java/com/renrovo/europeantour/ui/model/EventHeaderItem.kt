/*
 * Defines a month header for an event schedule list. Each item carries an id, one scheduled event
 * and a colour index, and its holder paints the row in the colour chosen from that index and shows
 * the event's month name and year. Items are equal when their ids match, and the hash is taken
 * from the id so the two agree.
 */
package com.renrovo.europeantour.ui.model

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.EventScheduledEvents
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.utils.DateFormatUtils
import com.renrovo.europeantour.ui.utils.TourUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_schedule_month_item.view.*

class EventHeaderItem(
    private val id: String,
    private val event: EventScheduledEvents,
    private val colorIndex: Int
) : BaseCategoryItem() {

    // The header starts hidden and unselectable, so the adapter keeps it out of the visible list
    // until it is shown, and a tap never selects it.
    init {
        isHidden = true
        isSelectable = false
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_schedule_month_item
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ScheduleMonthViewHolder {
        return ScheduleMonthViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseCategoryHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as? ScheduleMonthViewHolder)?.bindEvent(event, colorIndex)
    }

    override fun equals(other: Any?) = (other as? EventHeaderItem)?.id == id

    override fun hashCode() = id.hashCode()

    override fun toString() = "ScheduleMonthItem(slug='$id')"

    inner class ScheduleMonthViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseCategoryHolder(view, adapter, true) {

        override fun getView(): View {
            return view
        }

        fun bindEvent(event: EventScheduledEvents, position: Int) {
            val view = getView()
            // The position parameter receives the item's colorIndex, not the adapter position, so
            // the colour stays fixed as rows move.
            view.setBackgroundColor(ContextCompat.getColor(view.context, TourUtils.tourProperties2(position).colorRes))
            view.monthYear.text = String.format("%1s %2s", DateFormatUtils.getMonthName(event.month), DateFormatUtils.getYear(event.startDate))
        }
    }
}
