/*
 * Shows a full-screen list of seasons from which the user picks one year, and returns that year to
 * the caller as an activity result. Callers build the launch intent with createIntent, and
 * onCreate reads those extras back. It then observes the current user, tints the screen with the
 * selected tour's colour and loads seasons for that tour. When the season list arrives, the
 * adapter marks the entry matching the preselected year and the list scrolls to it. Tapping an
 * entry returns its label under "YEAR" with RESULT_OK, while closing goes through onBackPressed
 * and returns no data.
 */
package com.renrovo.europeantour.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.SimpleListAdapter2
import com.renrovo.europeantour.ui.decoration.SpacingItemDecoration
import com.renrovo.europeantour.ui.utils.getColorCompat
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.utils.toPairItem
import com.renrovo.europeantour.ui.viewmodel.SeasonListViewModel
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import kotlinx.android.synthetic.main.activity_year_picker.*

class YearPickerActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, years: ArrayList<String>, year: String, startingYear: Int?) =
            Intent(context, YearPickerActivity::class.java).apply {
                putStringArrayListExtra("EXTRA_YEAR_LIST", years)
                putExtra("EXTRA_YEAR_SELECTED", year)
                // An Int? argument is stored as a boxed Integer; a null value is read back as the
                // default passed to getInt.
                putExtra("EXTRA_STARTING_YEAR", startingYear)
            }
    }

    private lateinit var userViewModel: UserViewModel
    private lateinit var yearViewModel: SeasonListViewModel
    // Tapping any row sets RESULT_OK with that row's label as the "YEAR" extra and closes the
    // picker at once.
    private val adapter = SimpleListAdapter2(onSimpleItemClickListener = {
        val resultIntent = Intent().apply {
            putExtra("YEAR", it.label)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    })

    // Applies the slide-down animation on every close, whether it comes from a row tap or a back
    // press.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_year_picker)
        val years = intent?.extras?.getStringArrayList("EXTRA_YEAR_LIST")
            ?: emptyList<String>()
        // Falls back to an empty string when no preselected year was passed.
        val year = intent?.extras?.getString("EXTRA_YEAR_SELECTED", "") ?: ""
        // getInt yields the given default when the key is absent or null, so 1972 applies then as
        // well as when the intent has no extras.
        val startingYear = intent?.extras?.getInt("EXTRA_STARTING_YEAR", 1972) ?: 1972
        userViewModel = ViewModelProviders.of(this, viewModelFactory)[UserViewModel::class.java]
        yearViewModel = ViewModelProviders.of(this, viewModelFactory)[SeasonListViewModel::class.java]
        yearList.adapter = adapter
        yearList.addItemDecoration(
            SpacingItemDecoration(
                this,
                dpToPx(8),
                SpacingItemDecoration.Orientation.VERTICAL
            )
        )
        userViewModel.let {
            // Fires on each user emission, so a change of tour recolours the screen and reloads
            // the seasons for the new tour with the same years and starting year.
            it.currentUser.liveData.observe(this, {
                val tourProperties = getTourProperties(it.tourSelected)
                this.changeStatusBarColor(getColorCompat(tourProperties.colorRes))
                constraintLayout.setBackgroundResource(tourProperties.colorRes)
                pickerIndicator.background.setColorFilter(
                    ContextCompat.getColor(this, tourProperties.colorRes),
                    PorterDuff.Mode.SRC_IN
                )
                pickerSeparator.background.setColorFilter(
                    ContextCompat.getColor(this, tourProperties.colorRes),
                    PorterDuff.Mode.SRC_IN
                )
                yearViewModel.loadSeasons(years, it.tourSelected, startingYear)
            })
            it.loadUser(true)
        }
        yearViewModel.let {
            it.seasons.liveData.observe(this, {
                adapter.setItemsWithSelection(it.map { season -> season.toPairItem() }, year)
                // scrollToPositionWithOffset measures the offset from the list's top, and height
                // is 0 if the list has not been laid out yet.
                val layoutManager = yearList.layoutManager as LinearLayoutManager
                // Keep the selected year centred in the list
                layoutManager.scrollToPositionWithOffset(adapter.selectedPosition, yearList.height / 2)
            })
        }
        // onBackPressed finishes without calling setResult, so the caller receives RESULT_CANCELED
        // and no YEAR extra.
        clear_search_btn.throttleClicks {
            onBackPressed()
        }
    }

}
