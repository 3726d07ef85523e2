/*
 * Shows a navigation menu as a RecyclerView of Marker items, picking one of four row kinds from
 * each item's runtime type: tours with their events, product categories, environments, and a
 * version label. getItemViewType turns the type into a code, onCreateViewHolder inflates the
 * layout for that code, and onBindViewHolder works out the code again and casts both holder and
 * item to match, so the three must stay in step. Taps go out through four callback properties that
 * the owner sets. An item that matches none of the four types gets code 0, and onCreateViewHolder
 * throws IllegalArgumentException for it.
 */
package com.renrovo.europeantour.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.extensions.convertDptoPx
import app.golf.model.Environment
import app.golf.model.EventLive
import app.golf.model.Marker
import app.golf.model.ProductCategory
import app.golf.model.TourLive

import com.app.europeantour.europeantour.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.renrovo.europeantour.ui.model.VersionLabelProvider
import com.renrovo.europeantour.ui.utils.iconResFor
import com.renrovo.europeantour.ui.utils.titleResFor
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.throttleClicks

import io.reactivex.disposables.Disposable
import com.bumptech.glide.Glide

class NavigationMenuAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting the list calls notifyDataSetChanged, so every visible row rebinds. No diff is
     * computed between the old and new lists.
     */
    var items: List<Marker> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * These callbacks are called from the throttled listeners set in the bind methods. Each one
     * does nothing until the owner assigns it.
     */
    var onTourClick: (source: TourLive) -> Unit = {}
    var onEventClick: (tour: TourLive, event: EventLive) -> Unit = { _, _ -> }
    var onServiceClick: (item: ProductCategory) -> Unit = {}
    var onEnvironmentClick: (environment: Environment) -> Unit = {}

    override fun getItemCount() = items.size

    /**
     * The checks run in order, so an item that matches more than one type takes the first code,
     * with TourLive ahead of the others.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is TourLive -> 1
            is ProductCategory -> 2
            is Environment -> 3
            is VersionLabelProvider -> 4
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Each cast is safe only because onCreateViewHolder built the holder for the same code
            // that getItemViewType returns here.
            1 -> (holder as TourViewHolder).bindTour(items[position] as TourLive, position == 0)
            2 -> (holder as ServiceViewHolder).bindService(items[position] as ProductCategory)
            3 -> (holder as EnvironmentViewHolder).bindEnvironment(items[position] as Environment)
            4 -> (holder as AppVersionViewHolder).bindVersion(items[position] as VersionLabelProvider)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> TourViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_navigation_menu_tour_item, parent, false)
            )
            2 -> ServiceViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_navigation_menu_service_item, parent, false)
            )
            // Environment rows reuse the service item layout, so bindEnvironment looks up the same
            // serviceIcon and serviceTitle ids.
            3 -> EnvironmentViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_navigation_menu_service_item, parent, false)
            )
            4 -> AppVersionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_navigation_menu_appversion, parent, false)
            )
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    inner class TourViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Gets the logo and backgrounds from the tour properties found by the tour id. It then
         * rebuilds one row per event and returns the Disposable of the throttled tap on the whole
         * row, which calls onTourClick.
         */
        fun bindTour(tourLive: TourLive, isFirst: Boolean): Disposable {
            itemView.apply {
                Glide.with(context)
                        .load(TourUtils.getTourProperties2(tourLive.id).logo)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(findViewById<AppCompatImageView>(R.id.tourLogo))
                setBackgroundResource(TourUtils.getTourProperties2(tourLive.id).menuBackground)

                // Holders are recycled, so the old event rows must be removed first. Without this,
                // events from a tour bound earlier would pile up under this one.
                findViewById<LinearLayout>(R.id.eventsContainer).removeAllViews()
                for (event in tourLive.eventData) {
                    val v = View.inflate(context, R.layout.view_navigation_menu_event_item, null)
                    v.setBackgroundResource(TourUtils.getTourProperties2(tourLive.id).eventBackground)

                    v.findViewById<AppCompatTextView>(R.id.eventTitle).text = event.eventName
                    // The indicator shows only for events whose status matches CURRENT. All other
                    // events hide it with GONE, so it takes no space.
                    v.findViewById<View>(R.id.currentEventIndicator).visibility =
                            if (event.matchesStatus(EventLive.EventStatus.CURRENT)) { View.VISIBLE } else { View.GONE }

                    // A tap on an event row reports both the tour and the event, instead of the
                    // tour tap set on the whole row.
                    v.throttleClicks { onEventClick(tourLive, event) }

                    // The WRAP_CONTENT height is replaced straight away by a fixed 32dp height,
                    // and a 10dp top margin spaces the rows. Both are converted to pixels.
                    val lp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.height = context.convertDptoPx(32f).toInt()
                    lp.topMargin = context.convertDptoPx(10f).toInt()
                    v.layoutParams = lp
                    findViewById<LinearLayout>(R.id.eventsContainer).addView(v)
                }
                // Setting a listener makes the container clickable, so taps in it that miss an
                // event row stop there and never reach the row's tour tap.
                findViewById<LinearLayout>(R.id.eventsContainer).setOnClickListener(::onLayoutClick)
                // A tour with an empty event list hides the whole container.
                findViewById<LinearLayout>(R.id.eventsContainer).visibility =
                        if (tourLive.eventData.isEmpty()) View.GONE else View.VISIBLE
                return throttleClicks { onTourClick(tourLive) }
            }
        }

        // Swallows clicks on the events container
        private fun onLayoutClick(it: View?) {}
    }

    inner class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindService(service: ProductCategory): Disposable {
            itemView.apply {
                Glide.with(context)
                        .load(service.iconResFor())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(findViewById<AppCompatImageView>(R.id.serviceIcon))
                // The title is set from the string resource id that titleResFor returns, not from
                // a plain string.
                findViewById<AppCompatTextView>(R.id.serviceTitle).setText(service.titleResFor())
                return throttleClicks { onServiceClick(service) }
            }
        }
    }

    inner class EnvironmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindEnvironment(environment: Environment): Disposable {
            itemView.apply {
                // The icon is set as a background, not loaded through Glide like service
                // icons.
                findViewById<AppCompatImageView>(R.id.serviceIcon).setBackgroundResource(R.drawable.ic_update)
                // The environment type fills the argument of the environment_selected format
                // string.
                findViewById<AppCompatTextView>(R.id.serviceTitle).text =
                        context.getString(R.string.environment_selected, environment.type)
                return throttleClicks { onEnvironmentClick(environment) }
            }
        }
    }

    inner class AppVersionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindVersion(appVersionMenuItem: VersionLabelProvider) {
            itemView.apply {
                // The label is shown with a "v" prefix. This row gets no tap listener, so nothing
                // is returned.
                findViewById<AppCompatTextView>(R.id.appVersion).text = "v${appVersionMenuItem.getVersionLabel(context)}"
            }
        }
    }
}
