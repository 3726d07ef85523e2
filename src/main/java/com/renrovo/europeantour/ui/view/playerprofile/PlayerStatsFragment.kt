/*
 * Shows a player's statistics season by season in a list with sticky headers. The player and event
 * ids come from the fragment arguments and are passed to PlayerDetailViewModel.loadPlayer. Each
 * model the view model emits logs an analytics event and rebuilds the whole list: a year filter
 * row, one header, then up to seven stat rows per season, newest season first. addStatRow drops
 * any stat the season lacks, and findStat looks each stat up by name. The adapter is created in
 * onViewCreated, which runs before the observers set up in onActivityCreated can deliver data.
 */
package com.renrovo.europeantour.ui.view.playerprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.player.items.HeaderItem
import com.renrovo.europeantour.ui.player.items.StatGroup
import com.renrovo.europeantour.ui.player.items.StatItem
import com.renrovo.europeantour.ui.player.items.YearFilterItem
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.formatWithPlaceholder
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.PlayerDetailViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import golf.player.stats.PlayerSeasonStatsEntity
import golf.player.stats.PlayerStatEntity
import kotlinx.android.synthetic.main.fragment_player_stats.*
import java.math.RoundingMode
import java.util.Comparator

class PlayerStatsFragment : BaseFragment() {

    companion object Factory {
        /**
         * onActivityCreated reads the ids back under these same keys and falls back to empty
         * strings when a key is absent.
         */
        fun newInstance(playerId: String, eventId: String) = PlayerStatsFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_PLAYER_ID", playerId)
                putString("EXTRA_EVENT_ID", eventId)
            }
        }
    }

    private lateinit var viewModel: PlayerDetailViewModel
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>

    // Orders seasons newest first
    private class SeasonComparator: Comparator<PlayerSeasonStatsEntity> {
        override fun compare(o1: PlayerSeasonStatsEntity?, o2: PlayerSeasonStatsEntity?): Int {
            // Negating the ascending comparison gives newest first. For seasons 1 and 2, the
            // ascending compare is negative and the negation is positive, so 2 sorts ahead of 1. A
            // null element throws because of the !! operators.
            return -compareBy<PlayerSeasonStatsEntity> { it.season }.compare(o1!!, o2!!)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val playerId = arguments?.getString("EXTRA_PLAYER_ID", "") ?: ""
        val eventId = arguments?.getString("EXTRA_EVENT_ID", "") ?: ""

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlayerDetailViewModel::class.java)
        // Every emission logs the view and repopulates the list. The !! assumes the LiveData never
        // emits null.
        viewModel.state.liveData.observe(viewLifecycleOwner, Observer { model ->
            analyticsManager.logSelectContent(
                "Stats",
                EventLookup.getEventTitle(model!!.eventSlugs, model.staticData.id),
                model.staticData.id,
                model.player.id)
            populateStats(model)
        })
        viewModel.state.error.observe(viewLifecycleOwner, Observer { })
        // When the favourite state turns false, this opens My Tour, but only while the fragment
        // still has an activity.
        viewModel.favouriteState.liveData.observe(viewLifecycleOwner, Observer { favourite -> if (!favourite!!) activity?.let { navigator.openMyTour(it) }})
        viewModel.loadPlayer(playerId, eventId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player_stats, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statsList.layoutManager = LinearLayoutManager(activity)
        // Fixed size is declared and nested scrolling is turned off, so the list does not run its
        // own nested scroll with an enclosing parent.
        statsList.setHasFixedSize(true)
        statsList.isNestedScrollingEnabled = false
        // The adapter starts with no items. populateStats later swaps in the full item set.
        adapter = FlexibleAdapter(null)
        // Headers are shown as soon as items arrive, and they pin to the top while the list
        // scrolls.
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true)
        statsList.adapter = adapter
    }

    private fun populateStats(model: PlayerDetailViewModel.Model?) {
        val items = arrayListOf<AbstractFlexibleItem<*>>(
            YearFilterItem(model!!.player.card, false) { viewModel.toggleFavourite(it) }
        )
        // This single header sits above all seasons, not above each one.
        var header = getString(R.string.performance_this_season)
        items.add(HeaderItem(header))
        val tourId = model.user.tourSelected
        val context = context
        // Without a context, for example after detaching, nothing is rebuilt and the adapter keeps
        // its previous items.
        if (context != null) {
            for (seasonStat in model.player.stats.seasons.sortedWith(SeasonComparator())) {
                val category = seasonStat.season.toString()
                // The season text serves as both the first and third argument. The same group
                // object is shared by every row of that season.
                val group = StatGroup(category, tourId, category)
                var title = getString(R.string.stroke_avg_season, seasonStat.season.toString())
                var label = getString(R.string.stroke_avgerage)
                // Each call pairs a season-specific title with a label and a stat name. A missing
                // stat removes only its own row.
                addStatRow(items, context, group, title, label, seasonStat.findStat("StrokeAvg"))
                title = getString(R.string.driving_acc_season, seasonStat.season.toString())
                label = getString(R.string.driving_accurancy_pct)
                addStatRow(items, context, group, title, label, seasonStat.findStat("DrivingAccuracyPct"))
                title = getString(R.string.driving_dist_season, seasonStat.season.toString())
                label = getString(R.string.driving_distance_yards)
                addStatRow(items, context, group, title, label, seasonStat.findStat("DrivingDistanceAvg"))
                title = getString(R.string.greens_regul_season, seasonStat.season.toString())
                label = getString(R.string.greens_in_regulation_pct)
                addStatRow(items, context, group, title, label, seasonStat.findStat("GreenInRegulationPct"))
                title = getString(R.string.putts_round_avg_season, seasonStat.season.toString())
                label = getString(R.string.avg_putts_per_round)
                addStatRow(items, context, group, title, label, seasonStat.findStat("PuttsPerRound"))
                title = getString(R.string.putts_per_gir_season, seasonStat.season.toString())
                label = getString(R.string.putts_per_gir_lowercase)
                addStatRow(items, context, group, title, label, seasonStat.findStat("PuttsPerGir"))
                title = getString(R.string.send_saves_season, seasonStat.season.toString())
                label = getString(R.string.send_saves_pct_total)
                addStatRow(items, context, group, title, label, seasonStat.findStat("SandSaves"))
            }

            // The whole data set is replaced in one call, so rows from an earlier model do not
            // linger.
            adapter.updateDataSet(items)
        }
    }
    private fun addStatRow(items: MutableList<AbstractFlexibleItem<*>>,
                           context: Context,
                           category: StatGroup,
                           title: String,
                           label: String,
                           stat: PlayerStatEntity?) {
        // All three numbers use RoundingMode.DOWN, which drops extra digits instead of rounding.
        // At two places, 71.459 shows as 71.45.
        if (stat != null)
            items.add(StatItem(title,
                label,
                stat.value.formatWithPlaceholder(context, roundingMode = RoundingMode.DOWN),
                stat.tourAvg.formatWithPlaceholder(context, roundingMode = RoundingMode.DOWN),
                stat.rank.formatWithPlaceholder(context, roundingMode = RoundingMode.DOWN), category
            ))
    }
}

/**
 * The stat name must match exactly. If names repeat, only the first match is used, and the
 * function returns null when nothing matches.
 */
private fun PlayerSeasonStatsEntity.findStat(statName: String) = stats.firstOrNull { it.statName == statName }
