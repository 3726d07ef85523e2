/*
 * Shows a player's career records as one scrolling list of rows and lets the user switch the tour
 * those records are for. newInstance writes the player and event ids into the arguments, and
 * onActivityCreated reads them back and asks PlayerViewModel to load. Every model the view model
 * emits is logged as a screen view and rebuilt into the adapter's rows by buildItems. A tour id
 * returned through onActivityResult is kept in selectedTourId and loaded in the next onResume, and
 * the next model clears it again.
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
import com.renrovo.europeantour.ui.career.tables.EarningsTable
import com.renrovo.europeantour.ui.career.tables.MajorsTable
import com.renrovo.europeantour.ui.career.tables.PlayerWgcEventsTable
import com.renrovo.europeantour.ui.career.tables.RolexSeriesTable
import com.renrovo.europeantour.ui.career.tables.SeasonStatsTable
import com.renrovo.europeantour.ui.career.tables.SeasonTable
import com.renrovo.europeantour.ui.career.tables.YearTable
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import com.renrovo.europeantour.ui.player.items.CareerRecordsTopItem as CareerSummaryItem
import com.renrovo.europeantour.ui.player.items.ResultsLinkItem
import com.renrovo.europeantour.ui.player.items.CareerRecordsHeaderItem as SectionHeaderItem
import com.renrovo.europeantour.ui.player.items.CareerRecordsSpaceItem as SpacerItem
import com.renrovo.europeantour.ui.player.items.YearFilterItem
import com.renrovo.europeantour.ui.model.tables.base.FixedTableItem
import com.renrovo.europeantour.ui.model.tables.base.ScrollableTableItem
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.PlayerViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.android.synthetic.main.fragment_player_career_records.*

class CareerRecordsFragment : BaseFragment() {

    private lateinit var viewModel: PlayerViewModel
    private lateinit var playerId: String
    private lateinit var eventId: String

    private var pendingTourId: Int? = null
    // Tour id from a returned activity result that has not been loaded yet; null means onResume
    // has nothing to reload.
    private var selectedTourId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_player_career_records, container, false)
    }

    // Starts empty. buildItems replaces the whole data set on each model, so rows never pile up
    // across emissions.
    private val adapter = FlexibleAdapter<AbstractSearchItem>(listOf<AbstractSearchItem>())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the RecyclerView that its own size does not depend on its content, so changing the
        // rows does not relayout the list itself.
        recycleView.setHasFixedSize(true)
        recycleView.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing bundle or key gives an empty id, and that empty id is still passed to
        // loadData.
        playerId = arguments?.getString("EXTRA_PLAYER_ID", "") ?: ""
        eventId = arguments?.getString("EXTRA_EVENT_ID", "") ?: ""

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlayerViewModel::class.java)

        // Bound to viewLifecycleOwner, so the observer goes away with the view and a recreated
        // view does not end up with two observers.
        viewModel.modelState.liveData.observe(viewLifecycleOwner, object : Observer<PlayerViewModel.PlayerModel> {
            override fun onChanged(model: PlayerViewModel.PlayerModel) {

                analyticsManager.trackScreen("CareerRecords", EventLookup.getEventTitle(model.eventSlugs, model.staticData.id), model.staticData.id, model.player.id);

                buildItems(model)

                pendingTourId = model.tourId
                // Clearing the pick here means a chosen tour is reloaded only once. Without it,
                // every later resume would load the same tour again.
                selectedTourId = null
            }
        })
        viewModel.modelState.error.observe(viewLifecycleOwner, object : Observer<Throwable> {
            override fun onChanged(error: Throwable) {
                // Errors are ignored on this screen
            }
        })

        // The first load passes no tour id; only onResume passes one.
        viewModel.loadData(playerId, eventId)
    }

    override fun onResume() {
        super.onResume()
        // onActivityResult runs before onResume, so a tour handed back by the returning screen is
        // loaded as soon as this fragment resumes.
        selectedTourId?.let { viewModel.loadData(playerId, eventId, it) }
    }

    private fun buildItems(model: PlayerViewModel.PlayerModel) {
        val items = mutableListOf<AbstractSearchItem>()

        // Rows are added in display order: the player row, the tour link, the summary, then
        // optional tables, each added only when its data is non-empty.
        items.add(YearFilterItem(model.player, false) { viewModel.toggleFavourite(it) })

        items.add(ResultsLinkItem(
                model.tourSelected,
                getString(R.string.career_record_details),
                getString(model.tourSelected.getTourProperties().name),
                {
                    // The tour name is looked up again at click time and passed to the picker
                    // along with the tours the player has played.
                    val tourTitle = getString(model.tourSelected.getTourProperties().name)
                    navigator.openTourPicker(this, model.tourPlayed, tourTitle)
                }))

        items.add(CareerSummaryItem(model.careerRecords))

        // The tables below are keyed by model.tourId, while the link row and the season table use
        // model.tourSelected.
        val tourId = model.tourId

        if (model.careerRecords.firstTour.seasons.isNotEmpty()) {
            val table = SeasonTable(context!!, model.careerRecords.firstTour, model.tourSelected)
            val tableStats = SeasonStatsTable(context!!, model.careerRecords.firstTour, model.tourSelected)
            items.add(ScrollableTableItem(model.tourSelected.getTourProperties().highlightColor, table, tableStats))
        }

        // The three key-tournament sections are checked only when keyTournaments has entries, and
        // each also needs a non-null tournament with at least one year. Majors come first with no
        // spacer, while WGC and Rolex each get a spacer before their header. For example, if only
        // Rolex is present, the section still starts with a spacer.
        if (model.careerRecords.keyTournaments.isNotEmpty()) {

            model.careerRecords.majorTournament?.let {
                if (!it.years.isEmpty()) {
                    items.add(SectionHeaderItem(getString(R.string.majors)))
                    items.add(FixedTableItem(MajorsTable(context!!, it, tourId)))
                }
            }

            model.careerRecords.wgcTournament?.let {
                if (!it.years.isEmpty()) {
                    items.add(SpacerItem())
                    items.add(SectionHeaderItem(getString(R.string.wgc)))
                    items.add(FixedTableItem(PlayerWgcEventsTable(context!!, it, tourId)))
                }
            }
            model.careerRecords.rolexTournament?.let {
                if (!it.years.isEmpty()) {
                    items.add(SpacerItem())
                    items.add(SectionHeaderItem(getString(R.string.rolex_series), true))
                    val yearTable = YearTable(context!!, it, tourId)
                    val rolex = RolexSeriesTable(context!!, it, tourId)
                    // Rolex rows use a fixed colour instead of the tour highlight colour used by
                    // the season table.
                    items.add(ScrollableTableItem(R.color.rolexColorPrimary, yearTable, rolex))
                }
            }
        }


        if (model.careerRecords.topFiveEarningEvents.isNotEmpty()) {
            items.add(SectionHeaderItem(getString(R.string.top_five_prize_money_won), false))
            items.add(FixedTableItem(EarningsTable(context!!, model.careerRecords.topFiveEarningEvents, tourId)))
        }

        // A trailing spacer is always added, so the list never ends directly on a table.
        items.add(SpacerItem())
        adapter.updateDataSet(items)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 17333 that carries a TOUR_ID extra is taken.
        if (17333 == requestCode && Activity.RESULT_OK == resultCode && data != null && data.hasExtra("TOUR_ID")) {

            // -1 is the default for a missing value, so it counts as no selection and leaves any
            // earlier selectedTourId in place.
            data.getIntExtra("TOUR_ID", -1).takeIf { it != -1 }?.let {
                selectedTourId = it
            }
        }
    }

    companion object {
        /**
         * Stores the ids under the same keys that onActivityCreated reads them from.
         */
        fun newInstance(playerId: String, eventId: String): CareerRecordsFragment {
            val fragment = CareerRecordsFragment()
            val args = Bundle()
            args.putString("EXTRA_PLAYER_ID", playerId)
            args.putString("EXTRA_EVENT_ID", eventId)
            fragment.arguments = args
            return fragment
        }
    }
}
