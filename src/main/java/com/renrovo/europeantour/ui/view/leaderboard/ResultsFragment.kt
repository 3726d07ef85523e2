/*
 * Shows a tournament's results leaderboard in a RecyclerView fed by a FlexibleAdapter, driven by
 * LeaderboardViewModel. onCreate reads the event and round from the arguments, onViewCreated
 * builds the empty adapter, and onActivityCreated subscribes to the view model's LiveData before
 * calling loadEvent. Each results emission re-themes the header, swaps the clock view and rebuilds
 * the list rows through buildItems. A round chosen in the round picker arrives in onActivityResult
 * and is applied later in onResume. pageKey is set while rows are built and ties the ad manager's
 * pause, resume and remove calls to the lifecycle.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import app.golf.model.ColumnSort
import app.golf.model.containsRank
import app.golf.model.indexOfRank

import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.AdvertisingItem
import com.renrovo.europeantour.ui.model.CourseListItem
import com.renrovo.europeantour.ui.model.EmptyMessage
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.model.PlayerSearchAdapterItem
import com.renrovo.europeantour.ui.entrylist.CutOffSeparatorItem
import com.renrovo.europeantour.ui.entrylist.ResultItem
import com.renrovo.europeantour.ui.entrylist.ResultsHeaderItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.flexible.EmptyStateItem
import com.renrovo.europeantour.ui.utils.AppBarOffsetListener
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockView
import com.renrovo.europeantour.ui.view.widget.RoundHeaderView
import com.renrovo.europeantour.ui.viewmodel.LeaderboardViewModel
import com.google.android.material.appbar.AppBarLayout

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

import kotlinx.android.synthetic.main.fragment_results.view.*

class ResultsFragment : BaseFragment() {

    companion object {
        /**
         * Both arguments may be null; onCreate turns a null event id into an empty string.
         */
        fun newInstance(eventId: String? = null, roundNo: String? = null): ResultsFragment {
            return ResultsFragment().apply {
                arguments = Bundle().apply {
                    putString("EVENT_ID_EXTRA", eventId)
                    putString("ROUND_NO_EXTRA", roundNo)
                }
            }
        }
    }

    private lateinit var viewModel: LeaderboardViewModel
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>
    // Holds a pending round selection that onResume pushes to the view model once and then clears.
    private var roundNo: String? = null

    // Starts from the arguments, is overwritten by every results emission, and is used when
    // opening a player profile.
    private var eventId: String = ""
    // Stays empty until a results emission carries a non-blank ad unit id; the lifecycle ad calls
    // use whatever value it holds.
    private var pageKey: String = ""

    // Passed into every ResultItem, so row clicks reach the view model or navigator here.
    private val playerActionListener: ResultItem.ResultItemListener = object : ResultItem.ResultItemListener {
        override fun onNameClick(playerId: String) {
            activity?.let { navigator.openPlayerProfile(it, playerId, eventId) }
        }

        override fun onFavClick(playerId: String) {
            viewModel.toggleFavourite(playerId)
        }

    }

    // Shared by all rows through the common header item and forwards the chosen column and
    // direction to the view model.
    private val sortFieldListener: ResultsHeaderItem.SortListener = object : ResultsHeaderItem.SortListener {
        override fun onSort(field: ColumnSort.ColumnKey, ascending: Boolean) {
            viewModel.toggleSort(field, ascending)
        }
    }

    private fun hideRefreshIndicator() {
        view?.swipe_refresh_results?.isRefreshing = false
    }

    private fun refreshData() {
        viewModel.refresh()
    }

    // region appearance handling


    private fun getTieSpacingBelow(list: List<PlayerModel>, index: Int, sortField: ColumnSort.ColumnKey): Int {
        // Gives 4 only under position sort when the next player shares this position; rows with
        // position 99999 get none. For positions [1,2,2,3], index 1 gets 4 and index 2 gets 0.
        return if (sortField == ColumnSort.ColumnKey.RESULTS_POSITION && index != list.size - 1 && list[index].playerEntity.position != 99999 && list[index].playerEntity.position == list[index + 1].playerEntity.position)
            4
        else
            0
    }

    private fun getTieSpacingAbove(list: List<PlayerModel>, index: Int, sortField: ColumnSort.ColumnKey, adIndex: Int): Int {
        // Mirrors the spacing below but looks at the previous player, and gives 0 when an ad was
        // inserted just before this row. For positions [1,2,2,3], index 2 gets 4 unless an ad sits
        // at index 2.
        return if (sortField == ColumnSort.ColumnKey.RESULTS_POSITION && index != 0 && list[index].playerEntity.position != 99999 && list[index].playerEntity.position == list[index - 1].playerEntity.position && adIndex != index)
            4
        else
            0
    }

    // endregion appearance handling

    private fun buildItems(data: LeaderboardViewModel.ResultsModel): List<BaseItem> {
        val baseItemList = mutableListOf<BaseItem>()
        // Rolex events use the Rolex colour; otherwise the selected tour's second colour is used.
        val colorRes = if (data.staticData.isRolex()) R.color.rolexColorPrimary else getTourProperties(data.user.tourSelected).secondColorRes
        val eventId = data.staticData.id
        val sortField = data.sort.field
        val sortOrder = data.sort.order
        // A single header item is shared by every row, separator and ad, so the sticky header is
        // the same object across the list.
        val baseHeaderItem = ResultsHeaderItem(eventId, colorRes, sortField, sortOrder, sortFieldListener)
        var cutHeaderAdded = false
        // The missed-cut separator is only considered when the list is sorted by position in
        // ascending order.
        val ascSorting = sortField == ColumnSort.ColumnKey.RESULTS_POSITION && sortOrder == ColumnSort.SortDirection.ASCENDING

        val allPlayers = data.filteredPlayers
        for ((index, playerModel) in allPlayers.withIndex()) {
            // The flag ensures the separator appears once, before the first player marked as
            // having missed the cut.
            if (!cutHeaderAdded && ascSorting && playerModel.playerEntity.missedCut) {
                baseItemList.add(CutOffSeparatorItem(getString(R.string.missed_cut), colorRes, baseHeaderItem))
                cutHeaderAdded = true
            }
            var adIndex = -1
            // Ads are only placed when an ad unit id is set, and this is also where pageKey gets
            // its value.
            if (!data.advertising.adUnitId.isBlank()) {
                pageKey = data.advertising.page
                // An ad that matches this player index goes before the player's row, and
                // positionIndex picks which configured slot it is.
                if (data.advertising.positions.containsRank(index)) {
                    val positionIndex = data.advertising.positions.indexOfRank(index)
                    baseItemList.add(AdvertisingItem(data.advertising, positionIndex, eventId, baseHeader = baseHeaderItem))
                    adIndex = index
                }
            }

            baseItemList.add(ResultItem(playerModel, getTieSpacingBelow(allPlayers, index, sortField), getTieSpacingAbove(allPlayers, index, sortField, adIndex), colorRes, sortField, data.staticData.hasMultipleCourses(), playerActionListener, baseHeaderItem))
        }

        val lastIndex = allPlayers.lastIndex
        // Appends a trailing ad when the players run out before the last configured ad position.
        // For example, 10 players with a last position of 15 gives one ad after the last row.
        if (lastIndex >= 0 && (data.advertising.adUnitId.isBlank().not()) && allPlayers.size <= data.advertising.positions.last().position) {
            baseItemList.add(AdvertisingItem(data.advertising, data.advertising.positions.lastIndex, eventId, baseHeader = baseHeaderItem))
        }
        return baseItemList
    }

    private fun postHideRefreshIndicator() {
        // The half-second delay lets the spinner show briefly before it is hidden.
        view?.swipe_refresh_results?.postDelayed({ hideRefreshIndicator() }, 500)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LeaderboardViewModel::class.java)
        // Starts with an empty search constraint before any results are observed.
        viewModel.search("")

        viewModel.resultsState.run {
            liveData.observe(viewLifecycleOwner, Observer {
                analyticsManager.logSelectContent("Results", EventLookup.getEventTitle(it.eventSlugs, it.staticData.id), it.staticData.id)
                eventId = it.staticData.id
                val tourDetails = getTourProperties(it.user.tourSelected)
                // The round filter and search row use this colour, but the progress spinner and
                // refresh colours always use the tour colour.
                val currentColor = if (it.staticData.isRolex()) R.color.rolexColorPrimary else tourDetails.colorRes
                val drawable = requireView().progress.indeterminateDrawable
                drawable.setColorFilter(ContextCompat.getColor(requireContext(), tourDetails.colorRes), PorterDuff.Mode.SRC_IN)
                view?.swipe_refresh_results?.setColorSchemeResources(tourDetails.colorRes)
                requireView().tournamentHeaderView.bindEventData(it.staticData, it.eventSlugs)
                val containerLayout = requireView().container
                // Index 1 holds the clock view. More than two children means one from an earlier
                // emission is still there, so it is removed first and emissions do not stack clock
                // views.
                if (containerLayout.childCount > 2)
                    containerLayout.removeViewAt(1)
                if (it.overrideState.useNonBrandedClock) {
                    containerLayout.addView(RoundHeaderView(activity!!).apply {
                        bind(it.staticData)
                    }, 1)
                } else {
                    containerLayout.addView(BannerRolexClockView(activity!!, event = it.staticData), 1)
                }

                requireView().currentRound.updateFilter(it.results.lastUpdated, true, currentColor, it.roundSelected)
                // Opens the round picker for this fragment, so the choice comes back through
                // onActivityResult.
                requireView().currentRound.onRoundSelectionClick = {
                    navigator.openRoundPicker(this@ResultsFragment, it.staticData.id, it.roundSelected.toInt())
                }

                val headers = buildItems(it)
                // An empty adapter means a first fill, so the search row is created. Later
                // emissions keep the existing search row.
                if (adapter.itemCount == 0) {
                    val items = mutableListOf<AbstractFlexibleItem<*>>()
                    val onSearchPerform: (String) -> Unit = { constraint -> viewModel.search(constraint) }
                    val onTextClicked = { view!!.appbar.setExpanded(false, true) }
                    val searchItem = PlayerSearchAdapterItem(currentColor, onSearchPerform, onTextClicked)
                    items.add(searchItem)
                    if (headers.isNotEmpty()) {
                        // The course list only appears for multi-course events that have course
                        // data.
                        if (it.staticData.hasMultipleCourses() && it.courses.isNotEmpty()) {
                            items.add(CourseListItem(it.courses))
                        }
                        items.addAll(headers)
                    } else {
                        // When no players pass the filter, an empty-state row follows the search
                        // row.
                        items.add(EmptyStateItem(EmptyMessage(), 0))
                    }
                    adapter.updateDataSet(items.toList())
                } else {
                    // Removes every item except the search row, then appends the new rows after it
                    // at the current count.
                    adapter.clearAllBut(R.layout.view_search_adapter_item)
                    if (headers.isNotEmpty()) {
                        val items = mutableListOf<AbstractFlexibleItem<*>>()
                        if (it.staticData.hasMultipleCourses() && it.courses.isNotEmpty()) {
                            items.add(CourseListItem(it.courses))
                        }
                        items.addAll(headers)
                        adapter.addItems(adapter.itemCount, items)
                    } else {
                        adapter.addItem(adapter.itemCount, EmptyStateItem(EmptyMessage(), 0))
                    }
                }
                postHideRefreshIndicator()
                requireView().appbar.visibility = View.VISIBLE
                requireView().list.visibility = View.VISIBLE
            })

            error.observe(viewLifecycleOwner, Observer {
                postHideRefreshIndicator()
                // Clears the whole list, search row included, so the next emission takes the
                // first-fill path and recreates the search row.
                adapter.updateDataSet(listOf())
            })

            loading.observe(viewLifecycleOwner, Observer {
                requireView().loader.applyLoaderState(it)
            })
        }

        viewModel.favouriteState.run {
            liveData.observe(viewLifecycleOwner, Observer {
                // A false favourite state sends the user to My Tour.
                if (!it)
                    activity?.let { a -> navigator.openMyTour(a) }
            })
        }

        // Loads the event from the arguments, which may be an empty id when none was passed.
        viewModel.loadEvent(eventId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code is taken. The round is stored here and
        // applied in onResume rather than set directly.
        if (requestCode == 19133 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("ROUND")) {
                roundNo = data.getStringExtra("ROUND")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing event id becomes an empty string, so eventId is never null.
        eventId = arguments?.getString("EVENT_ID_EXTRA") ?: ""
        roundNo = arguments?.getString("ROUND_NO_EXTRA", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_results, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the ads registered under the current page key.
        adManager.pauseAds(pageKey)
    }

    override fun onResume() {
        super.onResume()
        // Clears any refresh spinner left over from before the pause.
        view?.swipe_refresh_results?.isRefreshing = false
        roundNo?.let {
            viewModel.setRoundSelected(it)
            roundNo = null
        }
        // Resumes the ads registered under the current page key.
        adManager.resumeAds(pageKey)
    }

    override fun onStop() {
        // Removes the ad views for this page key before the fragment stops.
        adManager.removeAdViews(pageKey)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with no items; sticky headers let the shared results header pin to the top while
        // the list scrolls.
        adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(null)
                .setDisplayHeadersAtStartUp(true)
                .setStickyHeaders(true)

        view.list.layoutManager = LinearLayoutManager(activity)
        view.list.setHasFixedSize(true)
        view.list.adapter = adapter
        // Without an item animator, full reloads of the list are not animated.
        view.list.itemAnimator = null
        view.swipe_refresh_results?.setOnRefreshListener { refreshData() }
        view.appbar.addOnOffsetChangedListener(object : AppBarOffsetListener() {
            override fun onStateChanged(appBar: AppBarLayout?, state: AppBarOffsetListener.State?) {
                // Pull-to-refresh is only enabled while the app bar is fully expanded, so a drag
                // on a collapsed bar scrolls instead of refreshing.
                this@ResultsFragment.view?.swipe_refresh_results?.isEnabled = state == AppBarOffsetListener.State.EXPANDED
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the fragment becomes visible while added, it hides any spinner and refreshes the
        // results.
        if (isVisibleToUser && isAdded) {
            postHideRefreshIndicator()
            viewModel.refresh()
        }
    }

}
