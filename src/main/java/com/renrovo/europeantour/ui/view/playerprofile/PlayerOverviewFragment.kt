/*
 * Shows a player's overview as one scrolling list built from the profile state that
 * PlayerProfileViewModel publishes. The RecyclerView and the adapter are set up once the view
 * exists. When the activity is created, the fragment observes the profile and favourite states and
 * then asks the view model to load the player and event ids stored in its arguments. Each profile
 * emission rebuilds the whole item list in a fixed order: favourite row, quick stats, recent
 * results, ranking summary, career record and bio. A favourite state of false sends the user to
 * login.
 */
package com.renrovo.europeantour.ui.view.playerprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.EmptyMessage
import com.renrovo.europeantour.ui.flexible.EmptyStateItem
import com.renrovo.europeantour.ui.flexible.PagingParams
import com.renrovo.europeantour.ui.player.items.HeaderItem
import com.renrovo.europeantour.ui.player.items.PlayerBioItem as PlayerHeaderItem
import com.renrovo.europeantour.ui.player.items.RecentResultsItem as PlayerResultItem
import com.renrovo.europeantour.ui.player.items.PlayerCardItem as PlayerStatsItem
import com.renrovo.europeantour.ui.player.items.RecentResultsHeader as SeasonHeaderItem
import com.renrovo.europeantour.ui.player.items.PlayerOverviewStatsItem as StatItem
import com.renrovo.europeantour.ui.player.items.YearFilterItem
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.formatRange
import com.renrovo.europeantour.ui.utils.formatCurrency
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.PlayerProfileViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import golf.player.results.PlayerResult

class PlayerOverviewFragment : BaseFragment() {
    private lateinit var viewModel: PlayerProfileViewModel
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>


    companion object {
        const val EXTRA_PLAYER_ID = "EXTRA_PLAYER_ID"
        const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"


        // Passes both ids through the arguments bundle, so they are read back in onActivityCreated
        // rather than held in fields.
        fun newInstance(playerId: String, eventId: String) =
            PlayerOverviewFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PLAYER_ID, playerId)
                    putString(EXTRA_EVENT_ID, eventId)
                }
            }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_player_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before onActivityCreated reads the lateinit viewModel; the fragment
        // lifecycle calls onViewCreated first.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PlayerProfileViewModel::class.java]
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@PlayerOverviewFragment.context)
            setHasFixedSize(true)
            // Nested scrolling is off, so the list scrolls as part of its parent and not on its
            // own.
            isNestedScrollingEnabled = false
        }

        // Starts with no items; populateAdapter fills it on each profile emission.
        adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(null).apply {
            setDisplayHeadersAtStartUp(true)
        }



        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument becomes an empty string, so the load call always receives non-null
        // ids.
        val playerId = arguments?.getString(EXTRA_PLAYER_ID, "")
                ?: ""
        val eventId = arguments?.getString(EXTRA_EVENT_ID, "")
                ?: ""

        // Every emission logs a screen view and then replaces the whole list, so a later profile
        // update overwrites the earlier one.
        viewModel.profileState.liveData.observe(viewLifecycleOwner, Observer {
            analyticsManager.trackScreen("PlayerOverview", EventLookup.getEventTitle(it.eventSlugs, it.staticData.id), it.staticData.id, it.playerModel.fullName)
            populateAdapter(it)
        })
        // Only false triggers the login screen; true is ignored here.
        viewModel.favouriteState.liveData.observe(viewLifecycleOwner, Observer {
            if (!it) {
                activity?.let { navigator.openLogin(it) }
            }
        })
        // Called after both observers are registered, so the first emitted state is handled by
        // them.
        viewModel.loadPlayerProfile(playerId, eventId)
    }

    /**
     * Builds the list from scratch in display order; the adapter shows the items in the order they
     * are added.
     */
    private fun populateAdapter(playerProfileModel: PlayerProfileViewModel.PlayerProfileModel) {
        val items: MutableList<AbstractFlexibleItem<*>> = ArrayList()

        val config = playerProfileModel.user.tourSelected.getTourProperties()

        // The favourite callback goes straight to the view model, whose result comes back through
        // favouriteState.
        items.add(YearFilterItem(playerProfileModel.playerModel.card, true, { viewModel.toggleFavourite(it) }))

        items.add(StatItem(getString(R.string.tour_wins, getString(config.name)), playerProfileModel.playerModel.scoreRecord.careerWins.toString(), true))
        items.add(StatItem(getRankLabel(playerProfileModel.user.tourSelected), playerProfileModel.playerModel.scoreRecord.currentRank.toString(), true))
        items.add(StatItem(getPointsLabel(playerProfileModel.user.tourSelected), playerProfileModel.playerModel.scoreRecord.currentPoints.formatRange(), true))
        items.add(StatItem(getString(R.string.world_ranking), playerProfileModel.playerModel.info.worldRanking.toString(), true))
        items.add(StatItem(getString(R.string.pro_since), playerProfileModel.playerModel.info.yearTurnedPro, true))
        // Age is the only stat row passed false in the last argument; the five rows above it pass
        // true.
        items.add(StatItem(getString(R.string.age), playerProfileModel.playerModel.getAge(), false))

        // Spacer rows use PagingParams with a height in dp and a transparent background.
        items.add(PagingParams(spaceDp = 1, backgroundColor = android.R.color.transparent))
        items.add(HeaderItem(getString(R.string.last_five_performances), 16))
        // One header instance is shared by every result row; its text is the result count, so
        // three results give "3".
        val seasonItem = SeasonHeaderItem(playerProfileModel.lastPerformances.results.size.toString(),
                playerProfileModel.user.tourSelected)
        if (playerProfileModel.lastPerformances.results.isNotEmpty()) {
            // Results are shown newest end date first (see PointsDescComparator), not in the order
            // received.
            playerProfileModel.lastPerformances.results
                    .sortedWith(PointsDescComparator())
                    .forEach { items.add(PlayerResultItem(it, seasonItem)) }
        } else {
            // With no results, the shared header is still shown, followed by a message row in
            // place of result rows.
            items.add(EmptyStateItem(seasonItem))
            items.add(EmptyStateItem(EmptyMessage(getString(R.string.results_not_available_for_this_player), R.color.white)))
        }
        items.add(PagingParams(spaceDp = 36, backgroundColor = android.R.color.transparent))

        // The tour's second label heads the summary card and is also placed into the points
        // caption.
        val scoreHeader = getString(config.secondLabel)
        val currentRank = getString(R.string.current_rank)
        val tournamentsPlayed = getString(R.string.tournaments_played)
        val tournamentPoints = getString(R.string.tournament_points_ph, scoreHeader)
        // The rank and points values repeat the same scoreRecord fields shown in the stat rows
        // above.
        val summaryRank = playerProfileModel.playerModel.scoreRecord.currentRank.toString()
        val summaryTournaments = playerProfileModel.playerModel.scoreRecord.eventsPlayed.toString()
        val summaryPoints = playerProfileModel.playerModel.scoreRecord.currentPoints.formatRange()
        items.add(PlayerStatsItem(R.color.darkBlueGrey, scoreHeader,
                currentRank, tournamentsPlayed, tournamentPoints, summaryRank, summaryTournaments, summaryPoints))
        val careerRecord = getString(R.string.career_record)
        val moneyWon = getString(R.string.career_money_won)
        val totalTournaments = getString(R.string.tournaments_played)
        // This gets the same tour properties as config, read a second time.
        val totalWins = getString(R.string.tour_wins, getString(playerProfileModel.user.tourSelected.getTourProperties().name))
        // The career card reads only firstTour from the career records.
        val totalTournamentsValue = playerProfileModel.careerRecordsModel.firstTour.eventsPlayed.toString()
        val totalWinsValue = playerProfileModel.careerRecordsModel.firstTour.eventWins.toString()
        val totalMoneyValue = playerProfileModel.careerRecordsModel.firstTour.earnings.formatCurrency()
        items.add(PlayerStatsItem(R.color.charcoalGrey, careerRecord,
                totalTournaments, totalWins, moneyWon,
                totalTournamentsValue, totalWinsValue, totalMoneyValue))

        items.add(PlayerHeaderItem(playerProfileModel.playerModel))


        // Replaces the adapter's current data with the new list.
        adapter.updateDataSet(items)
    }

    /**
     * The ranking label depends on the tour id: id 1 gets the race rank string, and any other id
     * gets the generic tour rank string.
     */
    private fun getRankLabel(tourId: Int): String {
        // tour id 1 is the DP World Tour
        return if (tourId == 1) {
            getString(R.string.race_to_dubai_rank)
        } else {
            getString(R.string.tour_rank)
        }
    }

    /**
     * Uses the same id 1 check as getRankLabel, here to choose the points caption.
     */
    private fun getPointsLabel(tourId: Int): String {
        // tour id 1 is the DP World Tour
        return if (tourId == 1) {
            getString(R.string.race_to_dubai_points_n)
        } else {
            getString(R.string.rankings_points)
        }
    }


    class PointsDescComparator : Comparator<PlayerResult> {
        /**
         * Puts b before a, so later end dates come first; for end dates 2 and 5, compare(2, 5)
         * returns compareValues(5, 2), which is positive, so 5 is placed first.
         */
        override fun compare(a: PlayerResult, b: PlayerResult): Int = compareValues(b.endDate, a.endDate)


    }
}
