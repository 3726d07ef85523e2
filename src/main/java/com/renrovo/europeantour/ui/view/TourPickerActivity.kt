/*
 * Lets the user pick one tour from the ids the caller passed in, and returns the chosen id as an
 * activity result. buildIntent packs the id list and the currently selected tour. onCreate reads
 * them back and hands the list to TourListViewModel. Each state emission refills the adapter and
 * marks the entry that matches the selected string. The click callback, fixed when the adapter is
 * built, sets the result and finishes.
 */
package com.renrovo.europeantour.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.SimpleListAdapter2
import com.renrovo.europeantour.ui.model.SimpleItemModel
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.viewmodel.TourListViewModel
import kotlinx.android.synthetic.main.activity_tour_picker.*

class TourPickerActivity : BaseActivity() {

    private lateinit var viewModel: TourListViewModel
    // The adapter is built when the field is initialised, before onCreate runs. Item ids are
    // strings built from tour.id in the observer below, and toInt turns them back into the Int
    // result.
    private val adapter = SimpleListAdapter2 {
        // On tour selected.
        val intent = android.content.Intent()
        intent.putExtra("TOUR_ID", it.id.toInt())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val EXTRA_TOUR_SELECTED = "EXTRA_TOUR_SELECTED"
        private const val EXTRA_TOUR_LIST = "EXTRA_TOUR_LIST"
        /**
         * tourSelected is a String because the adapter receives it as the selection next to item
         * ids, which are also strings.
         */
        fun buildIntent(context: Context, list: ArrayList<Int>, tourSelected: String): Intent {
            val intent = Intent(context, TourPickerActivity::class.java)
            intent.putIntegerArrayListExtra(EXTRA_TOUR_LIST, list)
            intent.putExtra(EXTRA_TOUR_SELECTED, tourSelected)
            return intent
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour_picker)

        // When the extras are missing, the tour list is empty and the selection is an empty
        // string.
        val tours = intent?.extras?.getIntegerArrayList(EXTRA_TOUR_LIST) ?: emptyList<Int>()
        val tourSelected = intent?.extras?.getString(EXTRA_TOUR_SELECTED, "") ?: ""

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TourListViewModel::class.java)
        rounds_recycler.adapter = adapter

        // The screen colour follows the user's current tour, while each row label comes from that
        // row's own tour properties.
        viewModel.tourListState.liveData.observe(this, Observer {
            val tourProps = getTourProperties(it.user.tourSelected)
            this.changeStatusBarColor(ContextCompat.getColor(this, tourProps.colorRes))
            actHolder.setBackgroundColor(ContextCompat.getColor(this, tourProps.colorRes))
            adapter.setItemsWithSelection(it.tourList.map { tour ->
                val tp = getTourProperties(tour.id)
                SimpleItemModel(
                        id = tour.id.toString(),
                        label = getString(tp.name)
                )
            }, tourSelected)
        })

        // Loads the ids received in the intent; the results arrive through the observer registered
        // above.
        viewModel.loadTourList(tours)

        clear_search_btn.throttleClicks { onBackPressed() }
    }
}
