/*
 * Displays one past event in a player's recent results list: end date, event name, finishing
 * position, points and a tour colour strip. Each row carries its PlayerResult and the
 * RecentResultsHeader it sits under, and that header is handed to BaseItem. bindViewHolder
 * forwards the result to ViewHolder.bind, which formats and writes every field.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import golf.player.results.PlayerResult
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.utils.DateFormatUtils
import com.renrovo.europeantour.ui.utils.formatRange
import com.renrovo.europeantour.ui.utils.getTourProperties2
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class RecentResultsItem(private val eventResult: PlayerResult,
                        private val resultsHeader: RecentResultsHeader) : BaseItem(resultsHeader) {
    override fun getLayoutRes(): Int = R.layout.view_player_profile_recent_results_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseItemHolder, position: Int, payloads: List<Any>) {
        (holder as? ViewHolder)?.bind(eventResult)
    }

    /**
     * Rows are identified by eventId alone, so two results for the same event count as one item.
     * The Int eventId also serves directly as the hash.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RecentResultsItem) this.eventResult.eventId == other.eventResult.eventId else false
    }

    override fun hashCode(): Int = eventResult.eventId

    override fun toString(): String = "RecentResultsItem(slug='${eventResult.eventId}', header=$resultsHeader)"

    inner class ViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseItemHolder(view, adapter) {

        fun getView(): View = view

        fun bind(event: PlayerResult) = with(getView()) {

            // endDate is parsed as an ISO date-time and then reformatted as a two-digit day, month
            // and year separated by slashes.
            val datePlayed = DateFormatUtils.parseIsoDateTime(event.endDate)
            findViewById<AppCompatTextView>(R.id.date_text).text = DateFormatUtils.formatDate(datePlayed, "dd/MM/yy")

            findViewById<AppCompatTextView>(R.id.event_name_text).text = event.eventName
            findViewById<AppCompatTextView>(R.id.position_text).text = event.position.toString()
            findViewById<AppCompatTextView>(R.id.points_text).text = event.points.formatRange()

            // The strip colour comes from each result's own tourId, not the header's. Rows under
            // one header can therefore show different tour colours.
            findViewById<View>(R.id.tour_color_view).setBackgroundColor(ContextCompat.getColor(context, event.tourId.getTourProperties2().backgroundColor))
        }
    }

}
