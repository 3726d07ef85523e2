/*
 * Lists tee times for an event's selected round in a FlexibleAdapter with sticky headers,
 * pull-to-refresh and a player search row. onViewCreated builds the list and adapter, and
 * onActivityCreated then gets LeaderboardViewModel2 and observes its model, error and loading
 * streams. The refresh and search callbacks use viewModel, so they depend on that order. The first
 * model fills the list with a tournament header, a search row and tee-time rows, and later models
 * keep those two rows and replace the rest. A round passed as an argument or picked in the round
 * picker waits in roundNo until onResume applies it.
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
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.CourseListItem
import com.renrovo.europeantour.ui.model.EmptyMessage
import com.renrovo.europeantour.ui.model.PlayerSearchAdapterItem
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import com.renrovo.europeantour.ui.flexible.BaseItem
import com.renrovo.europeantour.ui.flexible.EmptyStateItem
import com.renrovo.europeantour.ui.entrylist.LeaderboardTeeTimesItem
import com.renrovo.europeantour.ui.entrylist.TeeTimesHeader
import com.renrovo.europeantour.ui.entrylist.TeeTimesNotAvailableHeader
import com.renrovo.europeantour.ui.entrylist.TournamentHeaderItem
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.LeaderboardViewModel2
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.android.synthetic.main.fragment_teetimes.*

class TeeTimesFragment : BaseFragment() {

    private lateinit var viewModel: LeaderboardViewModel2

    // Round waiting to be applied on the next onResume. It is set from the fragment arguments or
    // the round picker result, and cleared once used.
    private var roundNo: String? = null

    private lateinit var lm: LinearLayoutManager
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_teetimes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with no items; the first model emission fills it through updateDataSet.
        adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(null)
                .setDisplayHeadersAtStartUp(true)
                .setStickyHeaders(true)

        lm = LinearLayoutManager(activity)

        recyclerView.layoutManager = lm
        // Tells RecyclerView that content changes don't alter the list's own size.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // The listener uses viewModel, which is only assigned in onActivityCreated.
        refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Stops any refresh spinner still showing when the fragment returns to the foreground.
        refreshLayout.isRefreshing = false
        // The pending round is applied here rather than in onActivityResult, and nulling it means
        // each passed or picked round is selected only once.
        roundNo?.let {
            viewModel.selectRound(it)
            roundNo = null
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Refreshes each time the page becomes visible to the user. The isAdded check skips hints
        // that arrive before the fragment is attached, and the spinner is set to stop half a
        // second later.
        if (isVisibleToUser && isAdded) {
            scheduleRefreshStop()
            viewModel.refresh()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LeaderboardViewModel2::class.java)
        // Resets the search query to empty each time the activity is created, so the first list is
        // not narrowed by an earlier query.
        viewModel.setSearchQuery("")

        with(viewModel.modelState) {
            liveData.observe(viewLifecycleOwner, Observer {
                analyticsManager.logSelectContent("TeeTimes", EventLookup.getEventTitle(it.eventSlugs, it.staticData.id), it.staticData.id)

                // Rolex events colour the search row with the Rolex primary colour; other events
                // use the user's selected tour colour.
                val tourProp = if (it.staticData.isRolex()) {
                    R.color.rolexColorPrimary
                } else {
                    TourUtils.getTourProperties(it.user.tourSelected).colorRes
                }

                // The spinner and refresh colours follow the live tour, which can differ from the
                // user's selected tour used above.
                val tourProperties = TourUtils.getTourProperties(it.tourLive.id)
                progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context!!, tourProperties.colorRes), PorterDuff.Mode.SRC_IN)
                refreshLayout.setColorSchemeResources(tourProperties.colorRes)

                val items = buildItems(it)

                // An empty adapter means this is the first emission or an error has just cleared
                // the list, so the full list is built. Otherwise only the rows below the header
                // and search row are replaced.
                if (adapter.itemCount == 0) {

                    val updateDataSet = mutableListOf<AbstractFlexibleItem<*>>().apply {

                        add(TournamentHeaderItem(it) {
                            // Tapping the header opens the round picker for this fragment, and its
                            // result comes back in onActivityResult.
                            navigator.openRoundPicker(this@TeeTimesFragment, it.staticData.id, it.roundSelected.toInt(), it.staticData.roundsCount)
                        })
                        // The search row sends each query to the view model, and its second
                        // callback scrolls position 1, the search row, to the top of the list.
                        add(PlayerSearchAdapterItem(tourProp, { viewModel.setSearchQuery(it) }, { lm.scrollToPositionWithOffset(1, 0) }))

                        if (items.isNotEmpty()) {

                            // A course list row appears only for multi-course events whose courses
                            // are loaded.
                            if (it.staticData.hasMultipleCourses() && it.courses.isNotEmpty()) {
                                add(CourseListItem(it.courses))
                            }

                            addAll(items)

                        } else {
                            // Shows EmptyMessage while a search is active and TeeTimesNotAvailableHeader
                            // otherwise.
                            add(EmptyStateItem(fun(): BaseCategoryItem {
                                return if (it.isSearching) {
                                    EmptyMessage()
                                } else {
                                    TeeTimesNotAvailableHeader()
                                }
                            }(), 500))
                        }
                    }.toList()

                    adapter.updateDataSet(updateDataSet)

                } else {

                    with(adapter) {
                        // Keeps only the items with these two layouts, the search row and the
                        // tournament header, and removes every other item before new ones are
                        // appended.
                        clearAllBut(R.layout.view_search_adapter_item, R.layout.layout_tournament_header_with_round_picker)
                        // Notifies position 0, the tournament header, with the new model as
                        // payload.
                        notifyItemChanged(0, it)

                        if (items.isNotEmpty()) {

                            val myItems = mutableListOf<AbstractFlexibleItem<*>>().apply {

                                if (it.staticData.hasMultipleCourses() && it.courses.isNotEmpty()) {
                                    add(CourseListItem(it.courses))
                                }

                                addAll(items)
                            }

                            // itemCount is read after clearing, so the new rows go after the kept
                            // header and search row.
                            addItems(itemCount, myItems)

                        } else {
                            addItem(itemCount, EmptyStateItem(fun(): BaseCategoryItem {
                                return if (it.isSearching) {
                                    EmptyMessage()
                                } else {
                                    TeeTimesNotAvailableHeader()
                                }
                            }(), 500))
                        }

                    }
                }


                scheduleRefreshStop()
                recyclerView.visibility = View.VISIBLE
            })

            // On error the whole list is emptied. The next model emission therefore finds
            // itemCount at 0 and rebuilds everything through the first branch.
            error.observe(viewLifecycleOwner, Observer {
                scheduleRefreshStop()
                adapter.updateDataSet(listOf())
            })

            loading.observe(viewLifecycleOwner, Observer { loader.applyLoaderState(it) })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Remember the returned round; it is applied in onResume
        if (requestCode == 19133 && resultCode == Activity.RESULT_OK) {

            data?.let {
                // Without the ROUND extra, roundNo keeps its previous value.
                if (it.hasExtra("ROUND")) {
                    roundNo = it.getStringExtra("ROUND")
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves roundNo null, so onResume selects no round.
        roundNo = arguments?.getString("ROUND_NO_EXTRA", null)
    }

    // Builds one LeaderboardTeeTimesItem per filtered match, all sharing one TeeTimesHeader so a sort change
    // reaches the view model once.
    private fun buildItems(bundle: LeaderboardViewModel2.Model): List<BaseItem> {

        val teeTimePlayers = mutableListOf<BaseItem>()

        // Rolex events use the Rolex primary colour, and other events use the selected tour's
        // second colour. The header and every row share this colour.
        val color = if (bundle.staticData.isRolex()) {
            R.color.rolexColorPrimary
        } else {
            TourUtils.getTourProperties(bundle.user.tourSelected).secondColorRes
        }

        // Gets the model's current sort field and order, and a column tap calls sortBy on the view
        // model.
        val headerModel = TeeTimesHeader(bundle.staticData.id, color, bundle.sort.field, bundle.sort.order, object : TeeTimesHeader.OnSortListener {
            override fun onSort(key: ColumnSort.ColumnKey, asc: Boolean) = viewModel.sortBy(key, asc)
        })

        return teeTimePlayers.apply {
            bundle.filteredMatches.forEach { match ->
                add(LeaderboardTeeTimesItem(match, color, bundle.staticData.hasMultipleCourses(), object : LeaderboardTeeTimesItem.OnRoundClickListener {
                    override fun onMatchClick(matchId: Int) {
                        // Uses the round of the loaded tee times, not roundNo, together with the
                        // match id and the event id.
                        navigator.openTeeTimeDetail(activity, bundle.teeTimes.roundNo, matchId, bundle.staticData.id)
                    }
                }, headerModel))
            }
        }
    }

    private fun scheduleRefreshStop() {
        // The ?. calls skip the work when the synthetic view is gone, for example when the view is
        // destroyed during the 500 ms delay.
        refreshLayout?.postDelayed({ refreshLayout?.isRefreshing = false }, 500)
    }

    companion object {

        /**
         * roundNo defaults to null, which stores a null ROUND_NO_EXTRA and so leaves no round
         * pending.
         */
        fun newInstance(roundNo: String? = null): TeeTimesFragment {
            return TeeTimesFragment().apply {
                val arg = Bundle()
                arg.putString("ROUND_NO_EXTRA", roundNo)
                arguments = arg
            }
        }
    }
}
