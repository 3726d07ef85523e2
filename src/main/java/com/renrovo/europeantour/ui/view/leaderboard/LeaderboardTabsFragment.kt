/*
 * Shows an event's stroke-play leaderboard from LeaderboardStrokePlayViewModel. Each model
 * emission goes through bindModel, which recolours and rebinds the header views and rebuilds the
 * adapter's whole list. That list is either hole rows from holeItems or player rows from
 * playerItems, always after a search row. Sort headers, tabs, favourites, search and
 * swipe-to-refresh all call back into the view model, whose next emission redraws the page. Status
 * polling and the ads run only while the fragment is resumed, and the ad page they use is the one
 * playerItems last recorded.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.binding.LeaderboardBinding
import app.golf.model.ColumnSort
import app.golf.model.EventStaticData
import app.golf.model.FieldSort
import app.golf.model.LeaderboardTab
import app.golf.model.containsRank
import app.golf.model.indexOfRank
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.entrylist.CutOffSeparatorItem
import com.renrovo.europeantour.ui.entrylist.HoleStatsHeader
import com.renrovo.europeantour.ui.entrylist.HoleStatsItem
import com.renrovo.europeantour.ui.entrylist.StrokeKeyItem
import com.renrovo.europeantour.ui.entrylist.StrokePlayHeader
import com.renrovo.europeantour.ui.entrylist.StrokePlayItem
import com.renrovo.europeantour.ui.model.AdvertisingItem
import com.renrovo.europeantour.ui.model.PlayerSearchAdapterItem
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.bindRoundStatus
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.LeaderboardStrokePlayViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * Stroke-play leaderboard page: the players by position with their scores, the cut line, the
 * playoff, and the course stats tab with the hole averages.
 */
class LeaderboardTabsFragment : BaseFragment() {

    companion object {
        fun newInstance() = LeaderboardTabsFragment()
    }

    /**
     * Set in onCreateView and reused by every bindModel call.
     */
    private lateinit var binding: LeaderboardBinding
    private lateinit var viewModel: LeaderboardStrokePlayViewModel
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>
    /**
     * Written by playerItems when it places an ad and read by the lifecycle methods to resume,
     * pause and remove that page's ads.
     */
    private var adPage = ""
    /**
     * Keeps the sponsor visibility report to one per fragment instance; it stays false if only the
     * view is recreated.
     */
    private var firstLoad = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts empty; the header items passed to each row are shown at start-up and stick to the
        // top while scrolling.
        adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(null)
            .setDisplayHeadersAtStartUp(true)
            .setStickyHeaders(true)
        binding.strokePlayRecycler.adapter = adapter
        // The listener reads viewModel only when it fires, which is after the assignment below.
        binding.swipeRefresh.setOnRefreshListener { viewModel.triggerRefresh() }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LeaderboardStrokePlayViewModel::class.java)
        with(viewModel.modelState) {
            liveData.observe(viewLifecycleOwner, Observer { bindModel(it) })
            loading.observe(viewLifecycleOwner, Observer { applyLoaderState(binding.loaderContainer.loaderContainer, it) })
            // On error the list is emptied, search row included, and the refresh spinner is
            // stopped.
            error.observe(viewLifecycleOwner, Observer {
                stopRefreshing()
                adapter.updateDataSet(emptyList())
            })
        }
        // A favourite toggle that fails (a guest) sends the user to sign in.
        viewModel.sponsorViewState.liveData.observe(viewLifecycleOwner, Observer { success ->
            if (!success) activity?.let { navigator.openMyTour(it) }
        })
    }

    /**
     * Polling runs only between onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        viewModel.startPolling()
        adManager.resumeAds(adPage)
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopEventStatusPolling()
        adManager.pauseAds(adPage)
    }

    /**
     * The ad views are removed before the superclass's destroy runs.
     */
    override fun onDestroy() {
        adManager.removeAdViews(adPage)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request 19133 are applied, and only when they are OK and data carries
        // ROUND; a null data fails the == true test.
        if (requestCode == 19133 && resultCode == Activity.RESULT_OK && data?.hasExtra("ROUND") == true) {
            // The accumulated-result flag defaults to false when absent.
            viewModel.selectRound(data.getStringExtra("ROUND")!!, data.getBooleanExtra("IS_ACCUMULATED_RESULT", false))
        }
    }

    private fun bindModel(model: LeaderboardStrokePlayViewModel.Model) {
        analyticsManager.logSelectContent("Leaderboard", EventLookup.getEventTitle(model.eventSlugs, model.staticData.id), model.staticData.id)
        val isRolex = model.staticData.isRolex()
        val tourColor = getTourProperties(model.user.tourSelected)
        // An event whose static data reports Rolex uses the Rolex colour instead of the tour's,
        // for the spinner, headers and rows.
        val colorRes = if (isRolex) R.color.rolexColorPrimary else tourColor.colorRes
        binding.swipeRefresh.setColorSchemeResources(colorRes)
        binding.tournamentHeader.bindEventData(model.staticData, model.eventSlugs)
        binding.currentRound.setRound(model.user.tourSelected, model.roundStatus, model.strokePlay.lastUpdated, true)
        binding.bannerMessage.bindRoundStatus(model.roundStatus, model.overrideState)
        with(model.overrideState.genericNotification) {
            binding.genericBannerMessage.visibility = if (show) View.VISIBLE else View.GONE
            binding.genericBannerMessage.setBannerMessage(headline, description)
        }
        // Picking a tab calls selectTab, and the model that follows drives which list is built
        // below.
        binding.leaderboardTabs.setTabs(tabsFor(model.staticData), model.tabSelected, model.user.tourSelected, isRolex) {
            viewModel.selectTab(it)
        }

        // The course stats tab swaps the player list for hole rows and hides the playoff view.
        val courseStats = model.tabSelected == LeaderboardTab.COURSE_STATS
        binding.courseStats.visibility = if (courseStats) View.VISIBLE else View.GONE
        if (courseStats) {
            val round = model.courseStatsEntity.currentRound
            binding.courseStats.bindRound(model.courseStatsEntity.topHoleList, round.currentRound, round.isAccumulatedRound, isRolex) {
                // Opens the round picker for the current round; its answer comes back through
                // onActivityResult.
                navigator.openRoundPicker(this, model.staticData.id, round.getCurrentRoundNumber(), model.staticData.roundsCount, showRounds = true)
            }
        }
        val playoff = model.roundStatus.isPlayoffStarted() && !courseStats
        binding.eventPlayoff.visibility = if (playoff) View.VISIBLE else View.GONE
        if (playoff) binding.eventPlayoff.bind(model.eventPlayoff, colorRes)

        // Reports whether currentRound is visible after setRound above has been applied, once
        // only.
        if (firstLoad) {
            viewModel.reportSponsorVisibility(binding.currentRound.visibility == View.VISIBLE)
            firstLoad = false
        }

        // The search row is always first; a query goes to the view model, and starting a search
        // collapses the app bar.
        val items = mutableListOf<AbstractFlexibleItem<*>>(
            PlayerSearchAdapterItem(colorRes, { viewModel.setSearchQuery(it) }) { binding.appBarLayout.setExpanded(false, true) }
        )
        items += if (courseStats) holeItems(model, colorRes) else playerItems(model, colorRes)
        // Replaces the whole data set each time and then stops the spinner.
        adapter.updateDataSet(items)
        stopRefreshing()
    }

    /**
     * The leaderboard, the team leaderboard of a pro-am, and the course stats.
     */
    private fun tabsFor(staticData: EventStaticData) = listOfNotNull(
        LeaderboardTab.LEADERBOARD,
        when (staticData.getType()) {
            // listOfNotNull drops the null branch, so there are 2 or 3 tabs: a PRO_AM event gets
            // LEADERBOARD, TEAM, COURSE_STATS, and any other type only LEADERBOARD and
            // COURSE_STATS.
            EventStaticData.EventType.PRO_AM -> LeaderboardTab.TEAM
            EventStaticData.EventType.PRO_AM_EDGA -> LeaderboardTab.EDGA
            EventStaticData.EventType.TEAM_CHALLENGE -> LeaderboardTab.TEAM_CHALLENGE
            else -> null
        },
        LeaderboardTab.COURSE_STATS
    )

    /**
     * Every hole row shares one header whose sort choice goes to toggleSort; each row's id is
     * "hole_" plus its hole number.
     */
    private fun holeItems(model: LeaderboardStrokePlayViewModel.Model, colorRes: Int): List<AbstractFlexibleItem<*>> {
        val header = HoleStatsHeader("hole_stats", colorRes, model.courseStatsEntity.sort, object : HoleStatsHeader.OnSortListener {
            override fun onSortSelected(sortField: FieldSort.SortField) = viewModel.toggleSort(sortField)
        })
        return model.courseStatsEntity.holeList.map { HoleStatsItem("hole_${it.holeNumber}", it, header) }
    }

    /**
     * Builds the rows in order: an optional stroke key, then each player preceded by a cut
     * separator or ad where one falls at that index.
     */
    private fun playerItems(model: LeaderboardStrokePlayViewModel.Model, colorRes: Int): List<AbstractFlexibleItem<*>> {
        val header = StrokePlayHeader("stroke_play", colorRes, model.sort.field, model.sort.order, model.tabSelected, object : StrokePlayHeader.SortListener {
            override fun onSort(column: ColumnSort.ColumnKey, desc: Boolean) = viewModel.toggleLeaderboardSort(column, desc)
        })
        val listener = object : StrokePlayItem.StrokePlayItemListener {
            override fun onPlayerClick(playerId: String) {
                activity?.let { navigator.openPlayerScore(it, playerId, model.staticData.id, false) }
            }

            override fun onFavoriteClick(playerId: String, position: Int) = viewModel.toggleFavourite(playerId)
        }
        val showSponsor = model.staticData.isTitleist()
        val items = mutableListOf<AbstractFlexibleItem<*>>()
        if (showSponsor) items += StrokeKeyItem(header, model.vocabulary)

        // The cut line stands above the first player below the cut, when the list is in position
        // order.
        val strokePlay = model.strokePlay
        // Only ascending position order gets a separator; otherwise cutIndex is -1 and no index
        // matches it.
        val byPosition = model.sort.field == ColumnSort.ColumnKey.STROKEPLAY_POSITION && model.sort.order == ColumnSort.SortDirection.ASCENDING
        // The first player who missed the cut, or under a projected cut scores above cutValue;
        // with cutValue 2 and scores 1, 2, 3 that is index 2, so the line goes above the third
        // player.
        val cutIndex = if (!byPosition) -1 else model.filteredPlayers.indexOfFirst {
            // The test is strict, so a player exactly on the cut value stays above the line.
            it.playerEntity.missedCut || (strokePlay.isProjectedCut() && it.playerEntity.scoreToPar > strokePlay.cutValue)
        }
        val ads = model.advertising
        model.filteredPlayers.forEachIndexed { index, player ->
            if (index == cutIndex) {
                val label = if (strokePlay.isProjectedCut()) R.string.cut_off_separator else R.string.missed_cut
                items += CutOffSeparatorItem(getString(label), colorRes, header)
            }
            // An ad goes in only with a non-blank unit id, before the player at an index that
            // positions contains; indexOfRank gives the ad's slot.
            if (ads.adUnitId.isNotBlank() && ads.positions.containsRank(index)) {
                adPage = ads.page
                items += AdvertisingItem(ads, ads.positions.indexOfRank(index), model.staticData.id, baseHeader = header)
            }
            // The player's id is the row id, and every row shares the header above.
            items += StrokePlayItem(player.id, player, model.roundStatus.roundNo, View.VISIBLE, View.VISIBLE, colorRes,
                model.sort.field, model.staticData.hasMultipleCourses(), listener, model.tabSelected, header, showSponsor)
        }
        return items
    }

    /**
     * Clears the spinner 300 ms later through a post on the view.
     */
    private fun stopRefreshing() {
        binding.swipeRefresh.postDelayed({ binding.swipeRefresh.isRefreshing = false }, 300)
    }
}
