/*
 * Builds the top row of the leaderboard entry list from a LeaderboardViewModel2.Model.
 * bindViewHolder takes any newer model from the payloads, then bindHeader fills in the tournament
 * header, the round filter, either a clock banner or a plain round header, the round-status banner
 * and an optional override notification. A click on the round filter hands the bound model back
 * through the constructor's listener. To the adapter there is only one such item, since all
 * instances are equal.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import com.renrovo.europeantour.ui.utils.RoundStatusBanner
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.view.widget.BannerMessageView
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockView
import com.renrovo.europeantour.ui.view.widget.CurrentRoundFilterView
import com.renrovo.europeantour.ui.view.widget.RoundHeaderView
import com.renrovo.europeantour.ui.view.widget.TournamentHeaderView
import com.renrovo.europeantour.ui.viewmodel.LeaderboardViewModel2
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Header of the Leaderboard presentation layer.
 * Part of the entry list.
 * Shows tournament/round info.
 */
class TournamentHeaderItem(private var model: LeaderboardViewModel2.Model,
                           private val listener: (LeaderboardViewModel2.Model) -> Unit): AbstractSearchItem() {

    override fun equals(other: Any?) = when (other) {
        is TournamentHeaderItem -> true
        else -> false
    }

    /**
     * The hash of the class's simple name, the same for every instance, in line with equals.
     */
    override fun hashCode() = TournamentHeaderItem::class.simpleName!!.hashCode()

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): TournamentHeaderHolder {
        return TournamentHeaderHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: BaseMainHolder,
                                position: Int,
                                payloads: MutableList<Any>) {


        val tournamentHeaderHolder = (holder as? TournamentHeaderHolder) ?: return

        // the latest model in the payloads replaces the current one
        payloads.forEach {
            (it as? LeaderboardViewModel2.Model)?.let {
                // The stored model is a var, so a model taken from a payload stays in place for
                // later binds that carry no payloads.
                model = it
            }
        }

        tournamentHeaderHolder.bindHeader(model, listener)
    }


    override fun getLayoutRes() = R.layout.layout_tournament_header_with_round_picker


    inner class TournamentHeaderHolder(val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
            BaseMainHolder(view, adapter) {

        fun bindHeader(model: LeaderboardViewModel2.Model,
                       listener: (LeaderboardViewModel2.Model) -> Unit) {
            view.apply {
                // Rolex events use the Rolex primary color; other events use the color of the
                // user's selected tour.
                val resColorPrimary = if (model.staticData.isRolex())
                    R.color.rolexColorPrimary else TourUtils.getTourProperties(model.user.tourSelected).colorRes
                findViewById<TournamentHeaderView>(R.id.tournament_header)
                        .bindEventData(model.staticData, model.eventSlugs)

                findViewById<CurrentRoundFilterView>(R.id.current_round_filter).apply {
                    // Passes the time the tee times were last updated and the selected round,
                    // tinted with the color chosen above.
                    updateFilter(model.teeTimes.lastUpdated,
                            true,
                            resColorPrimary,
                            model.roundSelected)
                    // The click lambda captures the model of this bind, so the listener gets the
                    // model that was current when the row was last bound.
                    onRoundSelectionClick = {
                        listener(model)
                    }
                }

                val linearLayout = findViewById<LinearLayout>(R.id.header_container)
                // Each bind inserts one view at index 1. When more than four children are present,
                // the view left at that index by an earlier bind on this recycled holder is
                // removed first, so banners and headers do not pile up.
                if (linearLayout.childCount > 4) {
                    // swap banner/header
                    linearLayout.removeViewAt(1)
                }
                // A non-branded clock override replaces the branded clock banner with a plain
                // RoundHeaderView built from the same static event data.
                if (model.overrideState.useNonBrandedClock) {
                    // bind header
                    val headerView = RoundHeaderView(context)
                    headerView.bind(model.staticData)
                    linearLayout.addView(headerView, 1)

                } else {
                    // bind banner
                    linearLayout.addView(BannerRolexClockView(context,
                            event = model.staticData), 1)
                }

                findViewById<BannerMessageView>(R.id.banner_message)
                        .also {
                            // The round-status banner is bound on every bind from the round status
                            // and the override state.
                            RoundStatusBanner.bindRoundStatus(it,
                                    model.roundStatus,
                                    model.overrideState)
                        }

                // Visibility is set in both branches, so a recycled holder never keeps the
                // notification of an earlier model.
                if (model.overrideState.genericNotification.show) {
                    findViewById<BannerMessageView>(R.id.override_message_banner)
                            .apply {
                                setBannerMessage(model.overrideState.genericNotification.headline,
                                        model.overrideState.genericNotification.description)
                            }
                            .run { visibility = View.VISIBLE }
                } else {
                    // hide status view
                    findViewById<BannerMessageView>(R.id.override_message_banner).visibility = View.GONE
                }


            }
        }
    }

}
