/*
 * Shows a matchplay leaderboard: one observer on the view model's relay redraws the header
 * banners, the day and tab selectors, and a FlexibleAdapter list for each emitted Model. The list
 * holds a search row followed by items for the selected tab: matches grouped by stage, pools with
 * their players and days, or a bracket laid out as top half, finals and mirrored bottom half. On
 * the first emission the whole data set is set at once. On later emissions everything but the
 * search row is cleared and the new items are appended. The fragment's expandedDays map is handed
 * to the pool, day and match items, so they share one expansion state across rebuilds. The adapter
 * is created in onViewCreated and the view model is assigned in onActivityCreated, both before
 * observers fire; polling runs between onResume and onPause.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.golf.model.LeaderboardTab
import app.golf.model.MatchEntity
import app.golf.model.MatchplayDayEntity
import app.golf.model.PoolEntity
import app.golf.model.StageEntity.StageRoundType.BRONZE
import app.golf.model.StageEntity.StageRoundType.FINALS
import app.golf.model.StageEntity.StageRoundType.QUARTER_FINALS
import app.golf.model.StageEntity.StageRoundType.ROUND_16
import app.golf.model.StageEntity.StageRoundType.SEMI_FINALS
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.EmptyMessage
import com.renrovo.europeantour.ui.model.PlayerSearchAdapterItem
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.flexible.EmptyStateItem
import com.renrovo.europeantour.ui.flexible.PagingParams
import com.renrovo.europeantour.ui.matchplay.BracketFinalsItem
import com.renrovo.europeantour.ui.matchplay.DayGroupItem
import com.renrovo.europeantour.ui.matchplay.MatchplayMatchItem
import com.renrovo.europeantour.ui.matchplay.MatchplayPlayerItem
import com.renrovo.europeantour.ui.matchplay.MatchplayPoolDayItem
import com.renrovo.europeantour.ui.matchplay.MatchplayPoolHeaderItem
import com.renrovo.europeantour.ui.matchplay.QuarterFinalItem
import com.renrovo.europeantour.ui.matchplay.Round16Item
import com.renrovo.europeantour.ui.matchplay.ScheduledItem
import com.renrovo.europeantour.ui.matchplay.SemiFinalItem
import com.renrovo.europeantour.ui.matchplay.StageHeaderItem
import com.renrovo.europeantour.ui.utils.AppBarOffsetListener
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.RoundStatusBanner
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockView
import com.renrovo.europeantour.ui.view.widget.RoundHeaderView
import com.renrovo.europeantour.ui.viewmodel.LeaderboardMatchplayViewModel
import com.renrovo.europeantour.ui.viewmodel.LeaderboardMatchplayViewModel.Model
import com.google.android.material.appbar.AppBarLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.android.synthetic.main.fragment_leaderboard_matchplay.*

/**
 * Matchplay leaderboard page.
 */
class LeaderboardFragment : BaseFragment() {

    // Builds a fragment with no arguments; all of its data comes from the view model.
    companion object {
        fun newInstance(): LeaderboardFragment = LeaderboardFragment()
    }

    // Assigned in onActivityCreated. onResume, onPause and every click callback use it, so they
    // need that step to have run first.
    private lateinit var viewModel: LeaderboardMatchplayViewModel

    // Once the first model is shown, position 0 holds the search row and the tab's items follow
    // it.
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>
    // Copied from each model's showAll before the items are built, so buildDayItems sees the
    // current value.
    private var showAllRounds: Boolean = false
    // Keyed by pool id. The same map instance is passed to the day, match and group items, so a
    // toggle in one item is seen by the others and kept across rebuilds.
    private var expandedDays: MutableMap<Int, Boolean> = LinkedHashMap()

    // Cleared after the first model, so the tour filter is applied only once for each fragment
    // instance.
    private var firstLoad: Boolean = true

    override fun onResume() {
        super.onResume()
        // Polling runs only while the fragment is resumed; onPause stops it.
        viewModel.startEventStatusPolling()
        // Clears any refresh spinner left over from before the pause.
        scheduleHideRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_leaderboard_matchplay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setHasFixedSize(true)

        // Starts with no data; the model observer fills it.
        adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(null)
                .setDisplayHeadersAtStartUp(true)

        recyclerView.adapter = adapter
        swipeContainer.setOnRefreshListener { viewModel.refresh() }
        // Pull-to-refresh is turned on only while the app bar is fully expanded and off in every
        // other state.
        appbar.addOnOffsetChangedListener(object : AppBarOffsetListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarOffsetListener.State?) {
                swipeContainer.isEnabled = state == AppBarOffsetListener.State.EXPANDED
            }
        })
    }

    // The container is read through safe calls because the view may be gone when the 500 ms
    // delayed task runs.
    private fun scheduleHideRefresh() {
        swipeContainer?.postDelayed({ swipeContainer?.isRefreshing = false }, 500)
    }

    // Example: the first model with tour id 1 calls setMainTour(true), and any other id calls
    // setMainTour(false). Later models never reach this call, even if their tour changes.
    private fun applyInitialFilter(tourId: Int) {
        if (firstLoad) {
            viewModel.setMainTour(tourId == 1)
            firstLoad = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment and built with the factory from BaseFragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[LeaderboardMatchplayViewModel::class.java]

        val relay = viewModel.getModelRelay()

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        relay.liveData.observe(viewLifecycleOwner, Observer { model ->
            trackOmniture(model)

            showAllRounds = model.showAll

            val colors = TourUtils.getTourProperties(model.user.tourSelected)
            swipeContainer.setColorSchemeResources(colors.colorRes)

            tournamentEventBanner.bindEventData(model.staticData, model.eventSlugs)

            leaderboardDays.setMatchplayDays(model.matchplayDays, model.daySelected, model.user.tourSelected)
            // Replaced on every emission. It captures that model, so a click on the day already
            // selected does not ask the view model again.
            leaderboardDays.onDayClickListener = { day ->
                if (day != model.daySelected) {
                    viewModel.setDaySelected(day)
                }
            }

            // Index 1 holds the clock view inserted below. When the header has more than 6
            // children, the clock from an earlier emission is removed first, so clocks do not pile
            // up.
            if (view_linear_header.childCount > 6) {
                view_linear_header.removeViewAt(1)
            }

            // Either header sits at index 1, which is the slot the check above clears.
            if (model.overrideState.useNonBrandedClock) {
                view_linear_header.addView(RoundHeaderView(context!!).apply {
                    bind(model.staticData)
                }, 1)
            } else {
                view_linear_header.addView(BannerRolexClockView(activity!!, event = model.staticData), 1)
            }

            RoundStatusBanner.bindRoundStatus(banner_message, model.roundStatus, model.overrideState)

            // Shows the generic notification's headline and description only when the override
            // asks for it; otherwise the banner takes no space.
            if (model.overrideState.genericNotification.show) {
                bannerDelay.setBannerMessage(model.overrideState.genericNotification.headline, model.overrideState.genericNotification.description)
                bannerDelay.visibility = View.VISIBLE
            } else {
                bannerDelay.visibility = View.GONE
            }

            // available tabs & current selected tab
            if (model.tabList.isNotEmpty()) {
                // The callback asks the view model only when a different tab is chosen, so picking
                // the current tab causes no new load.
                tabLayout.setTabs(model.tabList, model.tabSelected, model.user.tourSelected, model.staticData.isRolex(), true) { tab ->
                    if (tab != model.tabSelected) {
                        viewModel.setTabSelected(tab)
                    }
                }
                tabLayout.visibility = View.VISIBLE
            } else {
                tabLayout.visibility = View.GONE
            }

            current_round.setRound(model.user.tourSelected, model.roundStatus, model.eventMatchplay.lastUpdated, model.staticData.isRolex())

            applyInitialFilter(model.user.tourSelected)

            // remap data
            val items: List<AbstractFlexibleItem<*>> = when (model.tabSelected) {
                LeaderboardTab.MATCHES -> buildStageItems(model)
                LeaderboardTab.POOLS -> buildDayItems(model)
                LeaderboardTab.BRACKET -> buildBracketItems(model)
                else -> emptyList()
            }

            // An empty adapter is a first load, or a load after an error has cleared it. Both
            // cases rebuild the search row plus the items, or the search row plus one empty state
            // item.
            if (adapter.itemCount == 0) {
                val newData = mutableListOf<AbstractFlexibleItem<*>>()
                // The first lambda sends query text to the view model; the second collapses the
                // app bar.
                newData.add(PlayerSearchAdapterItem(R.color.colorPrimary, { query -> viewModel.setSearchQuery(query) }) { appbar.setExpanded(false, true) })
                if (items.isNotEmpty()) {
                    newData.addAll(items)
                } else {
                    newData.add(EmptyStateItem(EmptyMessage(), 0))
                }
                adapter.updateDataSet(newData)
            } else {
                // remove everything except the search view
                adapter.clearAllBut(R.layout.view_search_adapter_item)
                // A payload is sent to the search row at position 0: 0f for the bracket tab and
                // 56f for every other tab.
                adapter.notifyItemChanged(0, if (model.tabSelected == LeaderboardTab.BRACKET) 0f else 56f)
                if (items.isNotEmpty()) {
                    // The layout manager state is saved before the insert and restored after it,
                    // so the list keeps its scroll position instead of jumping.
                    val layoutManagerState: Parcelable? = recyclerView.layoutManager?.onSaveInstanceState()
                    val position = adapter.itemCount
                    adapter.addItems(position, items)
                    recyclerView.layoutManager?.onRestoreInstanceState(layoutManagerState)
                } else {
                    val position = adapter.itemCount
                    adapter.addItem(position, EmptyStateItem(EmptyMessage(), 0))
                }
            }

            scheduleHideRefresh()

            appbar.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        })

        // Clearing the whole list also removes the search row. The next model then takes the
        // itemCount == 0 path and adds the row back.
        relay.error.observe(viewLifecycleOwner, Observer<Throwable> {
            scheduleHideRefresh()
            adapter.updateDataSet(emptyList())
        })

        relay.loading.observe(viewLifecycleOwner, Observer {
            loader.applyLoaderState(it)
        })

        // When the searching relay emits false, the fragment navigates back.
        viewModel.getSearchingRelay().liveData.observe(viewLifecycleOwner, Observer<Boolean> {
            if (!it) {
                activity?.let { a -> navigator.navigateBack(a) }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopPolling()
    }

    // Logs a content selection for the current event, with its title looked up from the event
    // slugs.
    private fun trackOmniture(model: Model) {
        analyticsManager.logSelectContent("Leaderboard", EventLookup.getEventTitle(model.eventSlugs, model.staticData.id), model.staticData.id)
    }

    // A pool day puts every match under one header. Any other day lists each stage under its own
    // header, in the day's stage order.
    private fun buildStageItems(model: Model): List<BaseItem> {
        val items = mutableListOf<BaseItem>()

        val colors = TourUtils.getTourProperties(model.user.tourSelected)

        val selectedIndex = model.daySelected
        val matchplayDay = model.staticData.getMatchplayDay(selectedIndex)
        if (matchplayDay.getPlayType() == MatchplayDayEntity.PlayType.POOL) {
            val header = StageHeaderItem("pool_stage_id", "Day $selectedIndex - Pool Stage", colors.secondColorRes)
            // The matches of all stages are flattened into one list, then sorted by tee time and
            // then by sortOrder.
            val allMatches = model.eventMatchplay.stages.map { it.matches }.flatten()

            allMatches.sortedWith(compareBy({ it.teeTime }, { it.sortOrder })).forEach { match ->
                items.add(MatchplayMatchItem(match.id, match, colors.secondColorRes, listener = object : MatchplayMatchItem.MatchplayMatchListener {
                    override fun onSlugClick(matchId: String) {
                        navigator.openMatch(activity, model.eventMatchplay.eventId, matchId)
                    }
                }, matchplayHeader = header))
            }
        } else {
            // stages follow the day's sort order, scheduled ones after the others
            model.eventMatchplay.stages.sortedWith(Comparator { o1, o2 ->
                val order1 = (matchplayDay.stages.find { it.stageId == o1.id }?.sortOrder ?: 0) + (if (o1.isScheduled) 100 else 0)
                // The key is the stage's sortOrder from the selected day, or 0 if the day lacks
                // that stage, plus 100 if the stage is scheduled. Example: a scheduled stage with
                // order 2 scores 102 and sorts after an unscheduled stage with order 5.
                val order2 = (matchplayDay.stages.find { it.stageId == o2.id }?.sortOrder ?: 0) + (if (o2.isScheduled) 100 else 0)
                compareValues(order1, order2)
            }).forEach { stage ->
                val header = StageHeaderItem(stage.id, stage.stageDesc, colors.secondColorRes)
                // A scheduled stage shows one placeholder instead of its matches, and the
                // "_scheduled" suffix keeps its id distinct.
                if (stage.isScheduled) {
                    items.add(ScheduledItem("${stage.id}_scheduled", header))
                } else {
                    stage.matches.sortedWith(compareBy({ it.teeTime }, { it.sortOrder })).forEach { match ->
                        items.add(MatchplayMatchItem(match.id, match, colors.secondColorRes, expandedDays, object : MatchplayMatchItem.MatchplayMatchListener {
                            override fun onSlugClick(matchId: String) {
                                navigator.openMatch(activity, model.eventMatchplay.eventId, matchId)
                            }
                        }, header))
                    }
                }
            }
        }
        return items
    }

    // Players are ordered by sortOrder. Each item's id is the player's first name, and each item
    // sits under the given pool header.
    private fun buildPlayerItems(eventId: String, pool: PoolEntity, colorRes: Int, header: BaseCategoryItem): List<BaseItem> {
        val items = mutableListOf<BaseItem>()

        pool.players.sortedWith(Comparator { p1, p2 ->
            compareValues(p1.sortOrder, p2.sortOrder)
        }).forEach { player ->
            items.add(MatchplayPlayerItem(player.firstName, player, colorRes, object : MatchplayPlayerItem.MatchplayPlayerListener {
                override fun onFavouriteClick(playerId: String) {
                    // A favourite click is sent to the view model.
                    viewModel.observePlayerFavourite(playerId)
                }

                override fun onPlayerClick(playerId: String) {
                }
            }, header))
        }
        return items
    }

    // Every pool is first marked in expandedDays. A pool already expanded stays expanded, a new
    // pool defaults to collapsed, and showAll forces every pool open. Example: if showAll is true
    // once, every pool is stored as true and stays true after showAll turns false. Then each pool
    // adds its players, its matches grouped by day, a group toggle and a closing EmptyStateItem.
    private fun buildDayItems(model: Model): List<BaseItem> {
        val items = mutableListOf<BaseItem>()

        // first init expandable list
        model.eventMatchplay.pools.forEach { pool ->
            expandedDays[pool.id] = showAllRounds || (expandedDays[pool.id] ?: false)
        }

        model.eventMatchplay.pools.forEach { pool ->
            val header = MatchplayPoolHeaderItem(pool.id.toString(), pool.poolDesc, TourUtils.getTourProperties(model.user.tourSelected).secondColorRes)
            // The players come first in each pool's section, before its days.
            items.addAll(buildPlayerItems(model.eventMatchplay.eventId, pool, TourUtils.getTourProperties(model.user.tourSelected).colorRes, header))

            // days that already got a header
            val checkDay = mutableSetOf<Int>()
            // Within each stage, matches are sorted by day, tee time and sortOrder, then only this
            // pool's matches are kept. A day header is added before the first match of each new
            // day.
            model.eventMatchplay.stages.forEach { stage ->
                stage.matches.sortedWith(compareBy({ it.dayPlayed }, { it.teeTime }, { it.sortOrder })).filter { it.poolId == pool.id }.forEach { match ->
                    if (match.dayPlayed !in checkDay) {
                        items.add(MatchplayPoolDayItem("day_${match.dayPlayed}", "Day ${match.dayPlayed}", pool.id, expandedDays, header))
                        checkDay.add(match.dayPlayed)
                    }
                    items.add(MatchplayMatchItem(match.id, match, TourUtils.getTourProperties2(model.user.tourSelected).colorRes, expandedDays, object : MatchplayMatchItem.MatchplayMatchListener {
                        override fun onSlugClick(matchId: String) {
                            navigator.openMatch(activity, model.eventMatchplay.eventId, matchId)
                        }
                    }, header))
                }
            }
            // A toggle refreshes the whole adapter, so every day and match item reads the updated
            // expandedDays.
            items.add(DayGroupItem("group_${pool.id}", pool.id, expandedDays, object : DayGroupItem.GroupToggleListener {
                override fun onGroupToggled(expanded: Boolean, position: Int) {
                    adapter.notifyDataSetChanged()
                }
            }, header))
            // Each pool's section ends with this EmptyStateItem under the same header.
            items.add(EmptyStateItem(header, 32))
        }
        return items
    }

    // The items run in order: top half, then finals, then the bottom half with inverted set to
    // true. A PagingParams item comes last.
    private fun buildBracketItems(model: Model): List<AbstractFlexibleItem<*>> {
        val items = mutableListOf<AbstractFlexibleItem<*>>()

        val colors = TourUtils.getTourProperties(model.user.tourSelected)

        var round16: List<MatchEntity>? = null
        var quarterFinal: List<MatchEntity>? = null
        var semiFinal: List<MatchEntity>? = null
        var finals: List<MatchEntity>? = null
        var bronze: List<MatchEntity>? = null

        // Each round's matches are sorted by bracketPos. If two stages share a round type, the
        // later stage wins.
        model.eventMatchplay.stages.forEach { stage ->
            if (stage.roundType == ROUND_16) {
                round16 = stage.matches.sortedBy { it.bracketPos }
            }
            if (stage.roundType == QUARTER_FINALS) {
                quarterFinal = stage.matches.sortedBy { it.bracketPos }
            }
            if (stage.roundType == SEMI_FINALS) {
                semiFinal = stage.matches.sortedBy { it.bracketPos }
            }
            if (stage.roundType == FINALS) {
                finals = stage.matches.sortedBy { it.bracketPos }
            }
            if (stage.roundType == BRONZE) {
                bronze = stage.matches.sortedBy { it.bracketPos }
            }
        }

        // The top half takes the first 4 round-of-16 matches, the first 2 quarter-finals and
        // semi-final 0. Example: with 8 round-of-16 matches, positions 1–4 go to the top and 5–8
        // to the bottom. With only 6 matches, the bottom gets 3–6, so matches 3 and 4 appear
        // twice. A round with no stage gives an empty list, or null for a semi-final.
        items.add(Round16Item("top_$ROUND_16", round16?.take(4) ?: emptyList(), colors.colorRes))
        items.add(QuarterFinalItem("top_$QUARTER_FINALS", quarterFinal?.take(2) ?: emptyList(), colors.colorRes))
        items.add(SemiFinalItem("top_$SEMI_FINALS", semiFinal?.getOrNull(0), colors.colorRes))
        // A missing final or bronze match is replaced by a default MatchEntity, so the item always
        // gets two entries.
        items.add(BracketFinalsItem(
                "top_${FINALS}_$BRONZE",
                listOf(
                        finals?.firstOrNull() ?: MatchEntity(),
                        bronze?.firstOrNull() ?: MatchEntity()
                ),
                colors.colorRes
        ))
        items.add(SemiFinalItem("bottom_$SEMI_FINALS", semiFinal?.getOrNull(1), colors.colorRes, inverted = true))
        // takeLast takes the last 2 quarter-finals; with exactly 2, both halves show the same
        // pair.
        items.add(QuarterFinalItem("bottom_$QUARTER_FINALS", quarterFinal?.takeLast(2) ?: emptyList(), colors.colorRes, inverted = true))
        items.add(Round16Item("bottom_${ROUND_16.code}", round16?.takeLast(4) ?: emptyList(), colors.colorRes, inverted = true))
        items.add(PagingParams(32))

        return items
    }
}
