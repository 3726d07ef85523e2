/*
 * Shows a player's tournament wins and season results in a single list. The ids come from the
 * arguments, and the player is loaded through PlayerViewModel2. Each model emission logs analytics
 * and rebuilds the list: a year filter row, a wins header and table when there are wins, a link
 * that opens a year picker, and then either a results table or an empty-state message. A year
 * chosen in the picker arrives in onActivityResult and is stored in pendingYear. onResume then
 * passes it to setYearSelected exactly once.
 */
package com.renrovo.europeantour.ui.view.playerprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.EmptyMessage
import com.renrovo.europeantour.ui.flexible.EmptyStateItem
import com.renrovo.europeantour.ui.player.items.HeaderItem
import com.renrovo.europeantour.ui.player.items.ResultsLinkItem
import com.renrovo.europeantour.ui.player.items.YearFilterItem
import com.renrovo.europeantour.ui.career.tables.DateTable
import com.renrovo.europeantour.ui.career.tables.PlayerCareerTable
import com.renrovo.europeantour.ui.career.tables.PlayerResultsTable
import com.renrovo.europeantour.ui.career.tables.WinDateTable
import com.renrovo.europeantour.ui.model.tables.base.ScrollableTableItem
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.PlayerViewModel2
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.android.synthetic.main.fragment_player_wins_results.*

class PlayerWinsResultsFragment : BaseFragment() {

    companion object Factory {
        fun newInstance(playerId: String, eventId: String): PlayerWinsResultsFragment {
            return PlayerWinsResultsFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_PLAYER_ID", playerId)
                    putString("EXTRA_EVENT_ID", eventId)
                }
            }
        }
    }

    private lateinit var viewModel: PlayerViewModel2
    private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>
    // Year picked in the year picker, applied in onResume
    private var pendingYear: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val playerId = arguments?.getString("EXTRA_PLAYER_ID", "") ?: ""
        val eventId = arguments?.getString("EXTRA_EVENT_ID", "") ?: ""

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlayerViewModel2::class.java)

        viewModel.modelState.liveData.observe(viewLifecycleOwner, Observer { model ->
            analyticsManager.logSelectContent(
                "WinsResults",
                model!!.eventSlugs.firstOrNull { it.id == model.staticData.id }?.slug ?: "",
                model.staticData.id,
                model.player.id)
            populateWins(model)
        })

        // When the favourite state turns false, this opens My Tour if an activity is attached. A
        // null emission throws at the !!.
        viewModel.favouriteState.liveData.observe(viewLifecycleOwner, Observer { favourite -> if (!favourite!!) activity?.let { navigator.openMyTour(it) }})

        viewModel.loadPlayer(playerId, eventId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player_wins_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty and is filled only by populateWins through updateDataSet.
        adapter = FlexibleAdapter(null)
        adapter.setDisplayHeadersAtStartUp(true)
        winsList.adapter = adapter
    }

    private fun populateWins(model: PlayerViewModel2.PlayerModel?) {
        val items = arrayListOf<AbstractFlexibleItem<*>>(
            YearFilterItem(model!!.player, false) { viewModel.toggleFavourite(it) })

        // The wins header and table are added only when at least one tour has wins.
        if (model.wins.tours.isNotEmpty()) {
            val wins = getString(R.string.tournament_wins)
            items.add(HeaderItem(wins, 16))

            val winsPtu = TourUtils.getTourProperties2(model.tourId)
            // The item pairs a date table with a results table built from the same wins and tour
            // id, using the tour's colour resource. context!! throws if the fragment is detached.
            val group1 = ScrollableTableItem(
                winsPtu.colorRes,
                WinDateTable(context!!, model.wins.tours, model.tourId),
                PlayerResultsTable(context!!, model.wins.tours, model.tourId)
            )
            items.add(group1)
        }

        // The link row is always added. Tapping it opens the year picker with the seasons played
        // and the currently selected year.
        items.add(ResultsLinkItem(model.tourId, getString(R.string.tournament_results), model.yearSelected) {
            navigator.openYearPicker(this, model.seasonsPlayed, model.yearSelected)
        })

        if (model.results.results.isNotEmpty()) {
            val resultsPtu = TourUtils.getTourProperties2(model.tourId)
            val results = DateTable(context!!, model.results, model.tourId)
            val group2 = ScrollableTableItem(resultsPtu.colorRes,
                results,
                PlayerCareerTable(context!!, model.results, model.tourId))
            items.add(group2)
        } else {
            // With no results for the selected season, an empty-state message takes the place of
            // the table.
            items.add(EmptyStateItem(EmptyMessage(getString(R.string.sorry_no_results_found_season)), 0))
        }
        adapter.updateDataSet(items)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is kept only when it has request code 19003, was confirmed with RESULT_OK and
        // carries a YEAR extra. The year is stored here rather than applied, and onResume takes it
        // up.
        if (requestCode == 19003 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("YEAR")) {
            pendingYear = data.getStringExtra("YEAR")
        }
    }

    override fun onResume() {
        super.onResume()
        // The year is applied and then cleared, so later resumes do not set it again.
        pendingYear?.apply {
            viewModel.setYearSelected(this)
            pendingYear = null
        }
    }
}
