/*
 * Shows a rankings list for the selected tour, driven by RankingsViewModel. onViewCreated creates
 * the adapter and wires the swipe refresh and app bar; onActivityCreated then gets the view model,
 * applies any deep-link year and observes its state. Each rankings emission re-themes the header
 * and season filter and turns the model into list items through buildItems. The first fill puts a
 * search row at position 0 ahead of the items, and later fills keep that row and replace
 * everything after it. A year chosen in the picker is held in pendingYear by onActivityResult and
 * applied in onResume.
 */
package com.renrovo.europeantour.ui.view.rankings

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.golf.model.SortOptions
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.event.rankings.RankingsViewModel
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.model.EmptyMessage
import com.renrovo.europeantour.ui.model.PlayerSearchAdapterItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.flexible.EmptyStateItem
import com.renrovo.europeantour.ui.rankings.PositionHeaderItem
import com.renrovo.europeantour.ui.rankings.RankingsKeyItem
import com.renrovo.europeantour.ui.rankings.RankingsPlayerItem
import com.renrovo.europeantour.ui.rankings.SortHeaderItem
import com.renrovo.europeantour.ui.utils.AppBarOffsetListener
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.widget.CurrentSeasonFilterView
import com.google.android.material.appbar.AppBarLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class RankingsFragment : BaseFragment() {

    /**
     * Set in onActivityCreated, which runs after onViewCreated, so the refresh listener can only
     * use it on a later user gesture.
     */
    private lateinit var viewModel: RankingsViewModel
    /**
     * Created in onViewCreated before any observer is registered, so every observer can use it.
     */
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>

    /**
     * Year returned by the picker, waiting for onResume; null when nothing is waiting.
     */
    private var pendingYear: String? = null
    /**
     * True from an error emission until the next successful rankings emission; passed to setYear
     * when a picked year is applied.
     */
    private var errorShown: Boolean = false

    companion object {
        /**
         * The deep link is stored under the same key that onActivityCreated reads; a null deep
         * link is stored too and simply skips the year step.
         */
        fun newInstance(deepLink: DeepLinkModel?): RankingsFragment {
            val fragment = RankingsFragment()
            val bundle = Bundle()
            bundle.putParcelable("DEEP_LINK_EXTRA", deepLink)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rankings, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(RankingsViewModel::class.java)

        // Starts every new view with an empty search filter.
        viewModel.setSearchQuery("")

        val deepLink = arguments?.getParcelable<DeepLinkModel>("DEEP_LINK_EXTRA")
        // The deep link's extra is taken as a season year and applied with false as the second
        // argument.
        deepLink?.extra?.let {
            viewModel.setYear(it, false)
        }

        val state = viewModel.rankingsState
        state.liveData.observe(viewLifecycleOwner) {
            analyticsManager.logSelectContent("Rankings", EventLookup.getEventTitle(it.eventSlugs, it.staticData.id))
            val tourTheme = TourUtils.getTourProperties(it.user.tourSelected)
            view!!.findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable
                    .setColorFilter(ContextCompat.getColor(context!!, tourTheme.primaryColorDarkRes), PorterDuff.Mode.SRC_IN)
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(tourTheme.primaryColorDarkRes)
            // Tour 2 gets no rankings header, and tours 1 and 3 each get their own logo below.
            view!!.findViewById<LinearLayout>(R.id.rankingsHeader).visibility = if (it.user.tourSelected == 2) View.GONE else View.VISIBLE
            // Any other tour passes 0 instead of a drawable id.
            val logoRes = when(it.user.tourSelected) {
                1 -> R.drawable.ic_et_rankings_rolex
                3 -> R.drawable.ic_ct_rankings_rolex
                else -> 0
            }
            view!!.findViewById<AppCompatImageView>(R.id.rankingsLogo).setImageResource(logoRes)
            view!!.findViewById<CurrentSeasonFilterView>(R.id.currentSeasonFilter).setSeason(it.rankings.lastUpdated, tourTheme.primaryColorDarkRes, it.rankings.season.toString())
            // The picker opens with the current season and the tour's rankingsSeason value as the
            // selected position; its result comes back through onActivityResult.
            view!!.findViewById<CurrentSeasonFilterView>(R.id.currentSeasonFilter).onSeasonSelectionClick = {
                navigator.openYearPicker(this, yearSelected = it.rankings.season.toString(), yearSelectedPosition = tourTheme.rankingsSeason)
            }
            val items = buildItems(it)
            // An empty adapter means either the first emission or an earlier error emptied the
            // list, so the search row must be created again.
            if (adapter.itemCount == 0) {
                val newItems = mutableListOf<AbstractFlexibleItem<*>>()
                // The search row sends each query to the view model and collapses the app bar with
                // animation.
                newItems.add(
                    PlayerSearchAdapterItem(
                        tourTheme.primaryColorDarkRes,
                        { query -> viewModel.setSearchQuery(query) },
                        { view!!.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, true) }
                    )
                )
                if (items.isNotEmpty()) {
                    newItems.addAll(items)
                } else {
                    // An empty season shows a single message row instead of players.
                    newItems.add(EmptyStateItem(EmptyMessage(getString(R.string.sorry_no_results_found_season)), 0))
                }
                adapter.updateDataSet(newItems.toList())
            } else {
                // Keeps only items with the search row's layout, so the typed query survives, then
                // passes the new theme colour to that row as a change payload.
                adapter.clearAllBut(R.layout.view_search_adapter_item)
                adapter.notifyItemChanged(0, tourTheme.primaryColorDarkRes)
                if (items.isNotEmpty()) {
                    // Appending at itemCount places the new items right after the search row.
                    adapter.addItems(adapter.itemCount, items)
                } else {
                    adapter.addItem(adapter.itemCount, EmptyStateItem(EmptyMessage(getString(R.string.sorry_no_results_found_season)), 0))
                }
            }
            // Lets a running pull-to-refresh spinner stop half a second after fresh data arrives.
            scheduleRefreshStop()
            view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            errorShown = false
        }
        state.loading.observe(viewLifecycleOwner) {
            view!!.findViewById<View>(R.id.loader).applyLoaderState(it)
        }
        // Emptying the adapter here sends the next successful emission back through the first-fill
        // branch.
        state.error.observe(viewLifecycleOwner) {
            adapter.updateDataSet(listOf())
            activity?.showErrorDialog()
            errorShown = true
        }
        val refreshState = viewModel.refreshState
        // A false refresh result sends the user to the welcome screen.
        refreshState.liveData.observe(viewLifecycleOwner) {
            if (!it) {
                activity?.let { activity ->
                    navigator.openWelcome(activity)
                }
            }
        }
        // Refresh and normal loading drive the same loader view.
        refreshState.loading.observe(viewLifecycleOwner) {
            view!!.findViewById<View>(R.id.loader).applyLoaderState(it)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 19003 that carries a YEAR extra is kept; the year is
        // applied later in onResume.
        if (requestCode == 19003 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("YEAR")) {
                pendingYear = data.getStringExtra("YEAR")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        scheduleRefreshStop()
        // The year is cleared after use so a later resume does not apply it again.
        pendingYear?.let {
            viewModel.setYear(it, errorShown)
            pendingYear = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with no data; headers show from the start and stick to the top while scrolling.
        adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(null)
            .setDisplayHeadersAtStartUp(true)
            .setStickyHeaders(true)
        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@RankingsFragment.context)
            setHasFixedSize(true)
            adapter = this@RankingsFragment.adapter
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.requestRefresh()
        }
        // Pull-to-refresh is enabled only while the app bar reports EXPANDED and is disabled in
        // every other state.
        view.findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(object : AppBarOffsetListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarOffsetListener.State?) {
                this@RankingsFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = state == AppBarOffsetListener.State.EXPANDED
            }
        })
    }

    /**
     * Builds one player row per entry with a 1-based position, a position marker after matching
     * rows when sorted by position, and a key row at the end. Every row shares one sort header
     * item, which calls back into the view model to re-sort.
     */
    private fun buildItems(model: RankingsViewModel.Model): List<BaseItem> {
        val rankings = model.rankings
        val entries = model.players
        val items = mutableListOf<BaseItem>()
        val sortItem = SortHeaderItem(
            rankings.tourId,
            TourUtils.getTourProperties(rankings.tourId).primaryColorRes,
            model.sort.field,
            model.sort.order,
            object : SortHeaderItem.SortListener {
                override fun onSort(sortField: SortOptions.SortField, ascending: Boolean) {
                    viewModel.sortBy(sortField, ascending)
                }
            }
        )
        // Position is the row's place in the list as currently sorted, not a rank read from the
        // entry.
        entries.forEachIndexed { index, entry ->
            val position = index + 1
            items.add(
                RankingsPlayerItem(
                    entry,
                    rankings.isShowSeasonAttribute,
                    TourUtils.getTourProperties(rankings.tourId).primaryColorDarkRes,
                    object : RankingsPlayerItem.PlayerListener {
                        // Opens the performance tracker for this season and player, and only while
                        // the fragment is attached to an activity.
                        override fun onPlayerSelected(playerId: String) {
                            activity?.let {
                                navigator.openPerformanceTracker(
                                    it,
                                    rankings.season.toString(),
                                    playerId
                                )
                            }
                        }

                        override fun onFavouriteChanged(playerId: String, position: Int) {
                            viewModel.toggleFavourite(playerId)
                        }
                    },
                    sortItem
                )
            )
            // Markers are placed only when the list is sorted by position.
            if (model.sort.field === SortOptions.SortField.POSITION
            ) {
                // Place a position marker after the player whose rank matches it, counted from the sort direction
                val marker = rankings.markers.firstOrNull {
                    if (model.sort.order === SortOptions.SortDirection.ASCENDING) {
                        it.position == position
                    } else {
                        // Descending example with 50 entries: a marker for position 10 matches
                        // when 50 − 10 = 40, so it follows the 40th row. Ascending, the same
                        // marker follows the 10th row. Only the first matching marker is used.
                        entries.size - it.position == position
                    }
                }
                if (marker != null) {
                    items.add(PositionHeaderItem(marker.position, marker.message, sortItem))
                }
            }
        }
        // Markers only follow player rows, so this adds the key only when there is at least one
        // player; an empty season returns an empty list and gets the empty-state row instead.
        if (items.isNotEmpty()) {
            items.add(RankingsKeyItem(rankings.tourId, sortItem, model.vocabulary))
        }
        return items
    }

    /**
     * Called after every rankings emission and on every resume; the 500 ms delay keeps the spinner
     * visible briefly before it is hidden.
     */
    private fun scheduleRefreshStop() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.run {
            postDelayed({ stopRefreshing() }, 500)
        }
    }

    private fun stopRefreshing() {
        // Does nothing if the view has been destroyed before the delayed call runs.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.run {
            isRefreshing = false
        }
    }
}
