/*
 * A summary row of a player's career records, showing event wins, events played and earnings for
 * entity.firstTour. The subtitle names that tour, resolved through TourUtils. Identity is keyed on
 * entity.playerId. Both equals and hashCode build the same "CareerRecordsTopItem-<playerId>"
 * string, which keeps them in agreement.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.model.career.PlayerCareerRecordsEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.formatCurrency
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class CareerRecordsTopItem(private val entity: PlayerCareerRecordsEntity) : AbstractSearchItem() {

    override fun getLayoutRes(): Int = R.layout.view_career_records_top_item
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseMainHolder = CareerRecordsTopViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseMainHolder?, position: Int, payloads: MutableList<Any?>?) {
        // Only holders of this item's own type are bound; others are ignored.
        if (holder is CareerRecordsTopViewHolder) {
            holder.bindEntity(entity)
        }
    }

    override fun equals(other: Any?): Boolean =
            if (other is CareerRecordsTopItem) {
                "CareerRecordsTopItem-${entity.playerId}" == "CareerRecordsTopItem-${other.entity.playerId}"
            } else {
                false
            }

    override fun hashCode(): Int = "CareerRecordsTopItem-${entity.playerId}".hashCode()

    override fun toString(): String = "CareerRecordsHeader(slug='${entity.playerId}')"


    inner class CareerRecordsTopViewHolder(view: View, adapter:FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : AbstractSearchItem.BaseMainHolder(view, adapter) {

        fun getItemView(): View = itemView

        fun bindEntity(entity: PlayerCareerRecordsEntity) {
            val view = getItemView()
            // The counts are shown with plain toString, with no grouping or locale formatting.
            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_wins).text = entity.firstTour.eventWins.toString()
            // The tour's name string resource, looked up from firstTour.id, is resolved to text
            // first and then inserted into the R.string.tour_wins format.
            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_wins_subtitle).text = view.context.getString(R.string.tour_wins, view.context.getString(TourUtils.getTourProperties2(entity.firstTour.id).nameRes))

            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_events).text = entity.firstTour.eventsPlayed.toString()
            // Earnings go through the formatCurrency extension from the utils package rather than
            // toString.
            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_earnings).text = entity.firstTour.earnings.formatCurrency()

        }
    }
}
