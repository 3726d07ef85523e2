/*
 * Renders one scheduled event as a card row in a FlexibleAdapter list, grouped under the
 * EventHeaderItem passed to BaseItem. The item holds the event, a fixed position and a compact
 * flag. bindViewHolder hands these to the inner holder's bind, which fills the text, picks an
 * accent colour and decides which call-to-action buttons show. Clicks on the card, the info button
 * and the CTA buttons go back through the CtaListener interface, and the item-level callbacks
 * receive the event and that stored position. Identity is the slug alone, so equals and hashCode
 * match items for the same event whatever their other fields hold.
 */
package com.renrovo.europeantour.ui.model

import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.EventScheduledEvents
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.utils.DateFormatUtils
import com.renrovo.europeantour.ui.utils.FlagUtils
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.getColorCompat
import com.renrovo.europeantour.ui.utils.getTopDrawable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Adapter item rendering a scheduled event inside a month.
 */
class ScheduleEventItem(
    private val slug: String,
    private val event: EventScheduledEvents,
    private val position: Int,
    private val compact: Boolean,
    private val ctaListener: CtaListener,
    private val month: EventHeaderItem
) : BaseItem(month) {

    /**
     * Callbacks for the card's actions: onItemClick and onItemInfoClick get the event and the
     * item's stored position, while the ticket, spectator-info and hospitality callbacks take no
     * arguments.
     */
    interface CtaListener {
        fun onSpectatorInfoClick()
        fun onItemInfoClick(event: EventScheduledEvents, position: Int)
        fun onHospitalityClick()
        fun onItemClick(event: EventScheduledEvents, position: Int)
        fun onTicketsClick()
    }

    /**
     * Passes the position given to the constructor, not the adapter's position argument, so the
     * colour choice and sponsor check in bind follow that stored value even if the list shifts;
     * holders of any other type are left untouched.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseItemHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        (holder as? ScheduleEventViewHolder)?.bind(
            item = event,
            position = this.position,
            compact = compact,
            ctaListener = ctaListener
        )
    }

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ScheduleEventViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.view_schedule_event_item

    /**
     * Two items with the same slug are equal even when their event, position or month differ, and
     * hashCode uses the same slug so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ScheduleEventItem -> slug == other.slug
            else -> false
        }
    }

    override fun hashCode(): Int {
        return slug.hashCode()
    }

    override fun toString(): String {
        // Includes the month header's own string form alongside the slug.
        return "ScheduleEventItem(slug='$slug', month=$month)"
    }

    inner class ScheduleEventViewHolder(view: View,
                                        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseItemHolder(view, adapter) {
        fun getView() = itemView as View

        /**
         * Paired if/else branches rewrite the same view properties, since a recycled holder keeps
         * whatever the previous bind set; the extra layout is hidden on every bind.
         */
        fun bind(item: EventScheduledEvents, position: Int, compact: Boolean, ctaListener: CtaListener) {
            val v = getView()
            v.findViewById<LinearLayout>(R.id.extra_layout).visibility = View.GONE
            v.findViewById<AppCompatTextView>(R.id.dates_tv).text = (
                    DateFormatUtils.formatEventDates(item.startDate, item.endDate)
                    )
            v.findViewById<AppCompatTextView>(R.id.title_tv).text = item.eventName
            val eventCourse = item.courses.firstOrNull()
            v.findViewById<TextView>(R.id.location_tv).text = eventCourse?.location ?: ""

            v.findViewById<AppCompatTextView>(R.id.prize_money_tv).text = item.getFormattedPrizeMoney()

            // Formats with grouping separators in the default locale, so 1234567 becomes 1,234,567
            // in an English locale.
            v.findViewById<TextView>(R.id.points_tv).text = "%,d".format(item.points)

            // True only when the related slug is non-null and non-empty. When the button is
            // hidden, the divider uses INVISIBLE rather than GONE, so it still takes its space in
            // the layout. The info click listener is attached whether or not the button is shown.
            val showInfoBtn = item.relatedTournamentSlug?.isNotEmpty() == true
            if (showInfoBtn) {
                v.findViewById<AppCompatImageView>(R.id.info_btn).visibility = View.VISIBLE
                v.findViewById<View>(R.id.cta_divider).visibility = View.VISIBLE
            } else {
                v.findViewById<AppCompatImageView>(R.id.info_btn).visibility = View.GONE
                v.findViewById<View>(R.id.cta_divider).visibility = View.INVISIBLE
            }
            v.findViewById<AppCompatImageView>(R.id.info_btn).setOnClickListener { view ->
                handleInfoClick(ctaListener, item, position, view)
            }

            // Sponsor styling applies only at stored position 1 with a non-null, non-blank
            // sponsor. Position 1 with sponsor "  " gives false because isBlank() is true. A null
            // sponsor also gives false because null == false is false.
            val rolexEvent = position == 1 && item.sponsor?.isBlank() == false
            v.findViewById<ConstraintLayout>(R.id.card_layout).setOnClickListener { view ->
                handleCardClick(ctaListener, item,  position, view)
            }

            val context = v.context
            if(rolexEvent) {
                v.findViewById<AppCompatImageView>(R.id.flag).visibility = View.INVISIBLE
                v.findViewById<AppCompatImageView>(R.id.rolex_logo).visibility = View.VISIBLE
                v.findViewById<AppCompatTextView>(R.id.title_tv).isAllCaps = true
                v.findViewById<AppCompatImageView>(R.id.date_icon).apply {
                    setColorFilter(context.getColorCompat(R.color.rolexColorPrimary))
                }
                v.findViewById<AppCompatTextView>(R.id.dates_tv).apply {
                    setTextColor(context.getColorCompat(R.color.rolexColorPrimary))
                }
                // getTopDrawable() is asserted non-null, so each of these three text views must
                // have a top compound drawable in the layout or bind throws. mutate() keeps the
                // colour filter from changing other views that share the same drawable state.
                v.findViewById<AppCompatTextView>(R.id.tickets_tv).apply {
                    getTopDrawable()!!.mutate().setColorFilter(
                        context.getColorCompat(R.color.rolexColorPrimary), PorterDuff.Mode.SRC_IN
                    )
                }
                v.findViewById<AppCompatTextView>(R.id.spectator_info_tv).apply {
                    getTopDrawable()!!.mutate().setColorFilter(
                        context.getColorCompat(R.color.rolexColorPrimary), PorterDuff.Mode.SRC_IN)
                }
                v.findViewById<AppCompatTextView>(R.id.hospitality_tv).apply {
                    getTopDrawable()!!.mutate().setColorFilter(
                        context.getColorCompat(R.color.rolexColorPrimary), PorterDuff.Mode.SRC_IN
                    )
                }

            } else {
                // Loads the flag from the first course's country code, falling back to an empty
                // string when there are no courses or no code.
                v.findViewById<AppCompatImageView>(R.id.flag).apply {
                    val countryCode = item.courses.firstOrNull()?.countryCode ?: ""
                    FlagUtils.loadFlag(this, countryCode)
                }
                v.findViewById<AppCompatImageView>(R.id.rolex_logo).visibility = View.INVISIBLE
                v.findViewById<AppCompatTextView>(R.id.title_tv).isAllCaps = false
                // The accent colour comes from TourUtils, keyed by the stored position, and the
                // compact views below repeat the same lookup.
                val properties = TourUtils.getTourProperties2(position)

                v.findViewById<AppCompatImageView>(R.id.date_icon).apply {
                    setColorFilter(context.getColorCompat(properties.colorRes))
                }
                v.findViewById<AppCompatTextView>(R.id.dates_tv).apply {
                    setTextColor(context.getColorCompat(properties.colorRes))
                }
                v.findViewById<AppCompatTextView>(R.id.tickets_tv).apply {
                    getTopDrawable()!!.mutate().setColorFilter(context.getColorCompat(properties.colorRes), PorterDuff.Mode.SRC_IN)
                }
                v.findViewById<AppCompatTextView>(R.id.spectator_info_tv).apply {
                    getTopDrawable()!!.mutate().setColorFilter(context.getColorCompat(properties.colorRes), PorterDuff.Mode.SRC_IN)
                }
                v.findViewById<AppCompatTextView>(R.id.hospitality_tv).apply {
                    getTopDrawable()!!.mutate().setColorFilter(context.getColorCompat(properties.colorRes), PorterDuff.Mode.SRC_IN)
                }

            }

            // Compact cards hide all three CTA text views and attach no CTA click listeners; the
            // divider keeps the state chosen from showInfoBtn above.
            if (compact) {

                v.findViewById<AppCompatTextView>(R.id.compact_tv).apply {
                    if(rolexEvent) {
                        setTextColor(context.getColorCompat(R.color.rolexColorPrimary))
                    } else {
                        setTextColor(context.getColorCompat(TourUtils.getTourProperties2(position).colorRes))
                    }
                }
                v.findViewById<AppCompatImageView>(R.id.compact_icon).apply {
                    if(rolexEvent) {
                        setColorFilter(context.getColorCompat(R.color.rolexColorPrimary))
                    } else {
                        setColorFilter(context.getColorCompat(TourUtils.getTourProperties2(position).colorRes))
                    }
                }

                v.findViewById<AppCompatTextView>(R.id.tickets_tv).visibility = View.GONE
                v.findViewById<AppCompatTextView>(R.id.spectator_info_tv).visibility = View.GONE
                v.findViewById<AppCompatTextView>(R.id.hospitality_tv).visibility = View.GONE
            } else {
                v.findViewById<AppCompatTextView>(R.id.compact_tv).visibility = View.GONE
                v.findViewById<AppCompatImageView>(R.id.compact_icon).visibility = View.GONE

                // Each CTA's visibility follows its own flag on the event, so any combination of
                // the three can show.
                if (item.showTicket) {
                    v.findViewById<AppCompatTextView>(R.id.tickets_tv).visibility = View.VISIBLE
                } else {
                    v.findViewById<AppCompatTextView>(R.id.tickets_tv).visibility = View.GONE
                }
                if (item.showSpectatorInfo) {
                    v.findViewById<AppCompatTextView>(R.id.spectator_info_tv).visibility = View.VISIBLE
                } else {
                    v.findViewById<AppCompatTextView>(R.id.spectator_info_tv).visibility = View.GONE
                }

                if (item.showPackage) {
                    v.findViewById<AppCompatTextView>(R.id.hospitality_tv).visibility = View.VISIBLE
                } else {
                    v.findViewById<AppCompatTextView>(R.id.hospitality_tv).visibility = View.GONE
                }

                v.findViewById<AppCompatTextView>(R.id.tickets_tv).setOnClickListener { view ->
                    handleTicketsClick(ctaListener, view)
                }
                v.findViewById<AppCompatTextView>(R.id.spectator_info_tv).setOnClickListener { view ->
                    handleSpectatorClick(ctaListener, view)
                }
                v.findViewById<AppCompatTextView>(R.id.hospitality_tv).setOnClickListener { view ->
                    handleHospitalityClick(ctaListener, view)
                }

                // In full mode the divider shows when any CTA or the info button is present. For
                // example, showTicket alone being true makes it VISIBLE, and all four being false
                // makes it INVISIBLE.
                v.findViewById<View>(R.id.cta_divider).visibility =
                    if (item.showTicket || item.showSpectatorInfo || item.showPackage || showInfoBtn) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
            }

        }

        /**
         * Unlike the other handlers, this one does not clear focus on the clicked view.
         */
        private fun handleInfoClick(ctaListener: CtaListener, item: EventScheduledEvents,position: Int, view: View) {
            ctaListener.onItemInfoClick(item, position)
        }

        /**
         * Notifies the listener first, then drops focus from the clicked card.
         */
        private fun handleCardClick(ctaListener: CtaListener, item: EventScheduledEvents, position: Int, view: View) {
            ctaListener.onItemClick(item, position)
            view.clearFocus()
        }

        private fun handleTicketsClick(ctaListener: CtaListener, view: View) {
            ctaListener.onTicketsClick()
            view.clearFocus()
        }

        private fun handleSpectatorClick(ctaListener: CtaListener, view: View) {
            ctaListener.onSpectatorInfoClick()
            view.clearFocus()
        }
        private fun handleHospitalityClick(ctaListener: CtaListener, view: View) {
            ctaListener.onHospitalityClick()
            view.clearFocus()
        }
    }

}
