/*
 * Shows an event's entry list in a RecyclerView backed by a FlexibleAdapter with sticky headers,
 * filled from the LiveData of EntryListViewModel. Each emitted model goes through buildEntryItems,
 * which makes player rows grouped under category headers and adds an optional cut-off separator
 * and advertising rows. The first emission also adds the fixed top items (main header, search box,
 * paging header), and later emissions replace only the rows below them. A separate overlay header
 * follows an anchor view supplied by PagingParams through updateHeaderPosition, which runs on
 * scroll, after one global layout and after short delays. viewModel and adapter are set in
 * onViewCreated, which must run before onActivityCreated registers the observers.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.convertDptoPx
import app.golf.model.ColumnSort
import app.golf.model.containsRank
import app.golf.model.indexOfRank
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.AdvertisingItem
import com.renrovo.europeantour.ui.model.EmptyMessage
import com.renrovo.europeantour.ui.model.PlayerSearchAdapterItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.flexible.EmptyStateItem
import com.renrovo.europeantour.ui.flexible.PagingParams
import com.renrovo.europeantour.ui.entrylist.CutOffSeparatorItem
import com.renrovo.europeantour.ui.entrylist.EntryListCategoryHeaderItem
import com.renrovo.europeantour.ui.entrylist.EntryListItem
import com.renrovo.europeantour.ui.entrylist.EntryListMainItem
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.ProgressListener
import com.renrovo.europeantour.ui.viewmodel.EntryListViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.android.synthetic.main.fragment_entrylist.*

private const val PAGE_SIZE = 24

class EntryListFragment : BaseFragment(), ProgressListener {
    companion object EntryListFragmentFactory {
        fun create(): EntryListFragment {
            return EntryListFragment()
        }
    }

    private lateinit var viewModel: EntryListViewModel
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>
    /**
     * Advertising page key passed to adManager on pause, resume and destroy; buildEntryItems
     * overwrites it from the model whenever the ad unit id is not blank.
     */
    private var nextPageToken: String = ""
    /**
     * Set on every entry list emission; player clicks read it, so it must be set before the first
     * row can be tapped.
     */
    private lateinit var eventId: String
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Supplied by the PagingParams subject; its y drives the overlay header, and while it is null
     * updateHeaderPosition treats y as 0.
     */
    private var anchorView: View? = null

    private val playerListener = object : EntryListItem.Listener {
        override fun onPlayerClick(playerId: String) {
            val host = activity
            if (host != null) {
                navigator.openPlayerProfile(host, playerId, eventId)
            }
        }

        override fun onFavoriteClick(playerId: String) {
            viewModel.toggleFavourite(playerId)
        }
    }

    /**
     * Added in onResume and removed in onPause, so scrolling repositions the header only while the
     * fragment is resumed.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateHeaderPosition()
        }
    }

    /**
     * 24dp converted to pixels once, on first use; for example, at density 3 it becomes 72 px.
     * With no context at that moment it falls back to a raw 24.
     */
    private val headerOffset: Int by lazy {
        context?.convertDptoPx(24f)?.toInt() ?: 24
    }

    /**
     * One-shot: it removes itself after its first layout pass, so each registration repositions
     * the header only once.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            updateHeaderPosition()
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Becomes the third fixed adapter item, and its viewSubject delivers the anchor view.
        val headerOption = PagingParams(PAGE_SIZE)
        viewModel.setSearchQuery("")

        // When the anchor arrives, the overlay is hidden and repositioned 500 ms later so the list
        // has time to lay out.
        headerOption.viewSubject.subscribe { frame ->
            anchorView = frame
            ev_entry_list_pi_fel_header?.visibility = View.GONE
            Handler().postDelayed({
                updateHeaderPosition()
            }, 500)
        }

        with(viewModel.getEntryListState()) {
            liveData.observe(viewLifecycleOwner, Observer { selectedModel ->
                analyticsManager.logSelectContent("EntryList", EventLookup.getEventTitle(selectedModel.eventSlugs, selectedModel.staticData.id), selectedModel.staticData.id)
                // INVISIBLE keeps the header's space while it is rebound; updateHeaderPosition
                // makes it visible again if player rows exist.
                ev_entry_list_pi_fel_header.visibility = View.INVISIBLE
                eventId = selectedModel.staticData.id
                // Rolex events take the Rolex color and all others take the color of the user's
                // selected tour; buildEntryItems applies the same rule to the rows.
                val colorResId = if (selectedModel.staticData.isRolex()) R.color.rolexColorPrimary else TourUtils.getTourProperties(selectedModel.user.tourSelected).colorRes
                pb_entrylist.indeterminateDrawable.setColorFilter(
                        ContextCompat.getColor(context!!, colorResId), PorterDuff.Mode.SRC_IN)
                swipeRefreshView.setColorSchemeResources(colorResId)
                ev_entry_list_pi_fel_header.bind(selectedModel)
                val items = buildEntryItems(selectedModel)
                // An empty adapter means a first load or a load after an error cleared everything,
                // so the fixed top items are built again together with the rows.
                if (adapter.itemCount==0) {

                    val entries = mutableListOf<AbstractFlexibleItem<*>>(
                            EntryListMainItem(selectedModel) {
                                // Tapping the main item re-arms the one-shot layout listener on
                                // the anchor, so the header is repositioned after the next layout.
                                anchorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
                                ev_entry_list_pi_fel_header.visibility = View.GONE
                            },
                            PlayerSearchAdapterItem(colorResId, { query -> viewModel.setSearchQuery(query) }) {
                                // Puts position 1, the search item, at the top, which scrolls the
                                // main header out of view.
                                layoutManager.scrollToPositionWithOffset(1, 0)
                                ev_entry_list_pi_fel_header.visibility = View.GONE
                                Handler().postDelayed({
                                    updateHeaderPosition()
                                }, 500)
                            },
                            headerOption
                    )
                    if (items.isNotEmpty()) {
                        entries.addAll(items)
                    } else {
                        // With no rows, an empty-state item takes their place;
                        // updateHeaderPosition then counts zero player rows and keeps the overlay
                        // invisible.
                        entries.add(EmptyStateItem(EmptyMessage(), 500))
                    }
                    // The second argument turns off change animations for the full replacement.
                    adapter.updateDataSet(entries.toList(), false)
                } else {
                    adapter.run {
                        // Keeps every item whose layout is one of the four listed and drops the
                        // rest, so only the old rows below the fixed items go before the new ones
                        // are appended at the end.
                        clearAllBut(
                                R.layout.view_entry_list_main_header,
                                R.layout.view_search_adapter_item,
                                R.layout.view_entrylist_header_adapter_item,
                                R.layout.view_space_adapter_item
                        )
                        if (items.isNotEmpty()) {
                            addItems(this.itemCount, items)
                        } else {
                           addItem(this.itemCount, EmptyStateItem(EmptyMessage(), 500))
                        }
                    }
                }

                // The pull-to-refresh spinner stops 300 ms after the data is shown.
                hideRefreshIndicatorDelayed()
                entryListView.visibility = View.VISIBLE
            })

            loading.observe(viewLifecycleOwner, Observer { isLoading ->
                loader.applyLoaderState(isLoading)
            })

            // Clearing every item, the fixed ones too, makes the next successful emission take the
            // itemCount == 0 path and rebuild the top items.
            error.observe(viewLifecycleOwner, Observer { throwable ->
                hideRefreshIndicatorDelayed()
                adapter.updateDataSet(emptyList(), false)
                ev_entry_list_pi_fel_header.visibility = View.GONE
                Handler().postDelayed({
                    updateHeaderPosition()
                }, 500)
            })
        }

        with(viewModel.getFavouritesState()) {
            liveData.observe(viewLifecycleOwner, Observer { success ->
                if (!success) {
                    activity?.let { host -> navigator.openMyTour(host) }
                }
            })
            loading.observe(viewLifecycleOwner, Observer { isLoading ->
                loader.applyLoaderState(isLoading)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_entrylist, container, false)

    override fun onDestroy() {
        // Ad views are dropped for the last page key that buildEntryItems stored.
        adManager.removeAdViews(nextPageToken)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        entryListView.removeOnScrollListener(scrollListener)
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        adManager.pauseAds(nextPageToken)
    }

    override fun onResume() {
        super.onResume()
        // Clears any spinner left running from before the pause.
        swipeRefreshView.isRefreshing = false
        entryListView.addOnScrollListener(scrollListener)
        // The anchor is known only after the subject has emitted; on later resumes the one-shot
        // layout listener is armed again to realign the header.
        anchorView?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
        adManager.resumeAds(nextPageToken)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(EntryListViewModel::class.java)
        // Starts with no items; headers are shown at start-up and are sticky, and DiffUtil
        // animation is off because updates replace items wholesale.
        this.adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(null)
                .setDisplayHeadersAtStartUp(true)
                .setStickyHeaders(true)
                .setAnimateChangesWithDiffUtil(false)
        this.layoutManager = LinearLayoutManager(activity)
        entryListView.layoutManager = layoutManager
        entryListView.setHasFixedSize(true)
        entryListView.adapter = adapter
        swipeRefreshView.apply {
            // A pull gesture only asks the view model to reload; the observers stop the spinner
            // when data or an error arrives.
            setOnRefreshListener({ onPullRefresh() })
        }
    }

    override fun setLoading(loading: Boolean) {
        // Loading is shown through the loader observers
    }

    private fun onPullRefresh() {
        viewModel.refresh()
    }

    private fun hideRefreshIndicator() {
        swipeRefreshView?.isRefreshing = false
    }

    private fun hideRefreshIndicatorDelayed() {
        swipeRefreshView?.postDelayed({
            hideRefreshIndicator()
        }, 300)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded skips calls made while detached; each time the page becomes visible it reloads
        // and hides any running spinner.
        if (isVisibleToUser && isAdded) {
            hideRefreshIndicatorDelayed()
            viewModel.refresh()
        }
    }

    private fun updateHeaderPosition() {
        // Counts only player rows, so the fixed items, separators, ads and the empty-state item do
        // not count.
        val itemCount = adapter.getItemCountOfTypes(R.layout.view_leaderboard_entrylist_item)
        val emptyMessageShowing = itemCount == 0
        // The first three positions hold the fixed top items, so while any of them is visible no
        // extra top padding is applied.
        val resetHeaderHeight = layoutManager.findFirstVisibleItemPosition() < 3

        // The padding is zero when no player rows exist or when the first visible position is below 3. Otherwise it is
        // headerOffset.
        fl_entrylist?.setPadding(0, if (emptyMessageShowing) 0 else if (resetHeaderHeight) 0 else headerOffset, 0, 0)

        // For example, with rows present, first visible position 5 and density 2, the padding
        // above is 48 px.
        val relevantPhY = anchorView?.y ?: 0f
        Log.v("PIPPO", "phY=$relevantPhY, visibility=${anchorView?.windowVisibility}")

        // The header follows the anchor view while that one is on screen
        if (relevantPhY <= 0f || anchorView?.windowVisibility == View.GONE) {
            // A y at or above the list top, or an anchor whose window is GONE, pins the overlay at
            // translation 0.
            ev_entry_list_pi_fel_header?.apply {
                translationY = 0f
            }
        } else {
            ev_entry_list_pi_fel_header?.apply {
                // For example, an anchor y of 120 px moves the overlay 120 px down, onto the
                // anchor's position.
                this.translationY = relevantPhY.toFloat()
            }
        }

        ev_entry_list_pi_fel_header?.apply {
            // Runs last, so it wins over the GONE or INVISIBLE set by callers: the overlay is
            // visible only when player rows exist.
            visibility = if (emptyMessageShowing) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Walks filteredPlayers in order and builds a flat list; every player in the same category id
     * shares one header item, which is created on first sight.
     */
    private fun buildEntryItems(data: EntryListViewModel.EntryListModel): List<BaseItem> {
        val tourColorRes = if (data.staticData.isRolex()) R.color.rolexColorPrimary else TourUtils.getTourProperties(data.user.tourSelected).colorRes
        val entriesBuilder = mutableListOf<BaseItem>()
        val headers = mutableMapOf<String, EntryListCategoryHeaderItem>()
        // The cut-off separator is only meaningful when the list is sorted by entry list rank in
        // ascending order.
        val isSortedByRank = data.sort.field == ColumnSort.ColumnKey.ENTRY_LIST_RANK && data.sort.order == ColumnSort.SortDirection.ASCENDING
        var needCutOff = true

        data.filteredPlayers.forEachIndexed {index, player ->
            val headerItem = headers.getOrPut(player.entryListCategory.category.id) {
                EntryListCategoryHeaderItem(player.entryListCategory)
            }
            // needCutOff makes the separator appear at most once, just before the first player
            // below the cut.
            if (needCutOff && isSortedByRank && !player.playerEntity.aboveCutOff ) {
                entriesBuilder += CutOffSeparatorItem(getString(R.string.cut_off_separator), TourUtils.getTourProperties(data.user.tourSelected).colorRes, headerItem)
                needCutOff = false
            }
            // Ads are placed only when an ad unit id is configured.
            if (!data.advertising.adUnitId.isBlank()) {
                nextPageToken = data.advertising.page

                // index is the player's zero-based position in the filtered list; when
                // containsRank matches it, an ad goes before this player, tagged with the slot
                // number that indexOfRank returns.
                if (data.advertising.positions.containsRank(index)) {
                    val adPosition = data.advertising.positions.indexOfRank(index)
                    entriesBuilder += AdvertisingItem(data.advertising, adPosition, data.staticData.id, baseHeader = headerItem)
                }
            }

            entriesBuilder += EntryListItem(player, tourColorRes, playerListener, headerItem)
            // After the last player, if the list is no longer than the last configured ad
            // position, one trailing ad is added using the last slot index; for example, 10
            // players with a last position of 20 gives 10 ≤ 20, so the ad is appended.
            if ((data.filteredPlayers.lastIndex == index && !data.advertising.adUnitId.isBlank()) &&
                    data.filteredPlayers.size <= data.advertising.positions.last().position) {
                entriesBuilder += AdvertisingItem(data.advertising, data.advertising.positions.lastIndex, data.staticData.id, baseHeader = headerItem)
            }
        }

        return entriesBuilder
    }
}
