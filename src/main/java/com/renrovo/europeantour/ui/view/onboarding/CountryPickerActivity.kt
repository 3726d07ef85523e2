/*
 * Lets the user search a country list and returns the chosen country's id to the calling activity
 * as a result. The view model's countries live data fills the adapter, and edits to the search box
 * are sent to the view model's search. Tapping a row sets RESULT_OK with the id under
 * "COUNTRY_CODE", hides the keyboard and finishes. The clear button goes back without setting a
 * result here.
 */
package com.renrovo.europeantour.ui.view.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hideKeyboard
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.SimpleListAdapter2
import com.renrovo.europeantour.ui.model.Country
import com.renrovo.europeantour.ui.model.SimpleItemModel
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.CountrySelectViewModel
import com.jakewharton.rxbinding3.widget.textChangeEvents
import java.util.concurrent.TimeUnit

class CountryPickerActivity : BaseActivity() {
    private lateinit var countryViewModel: CountrySelectViewModel

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CountryPickerActivity::class.java)
        }
    }

    /**
     * Each row click puts that item's id into the COUNTRY_CODE extra. The caller must read it with
     * the same key.
     */
    private val adapter = SimpleListAdapter2 { item: SimpleItemModel ->
        val data = Intent()
        data.putExtra("COUNTRY_CODE", item.id)
        setResult(Activity.RESULT_OK, data)
        this.hideKeyboard()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_picker)

        countryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CountrySelectViewModel::class.java)

        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))

        findViewById<RecyclerView>(R.id.countries_recycler).adapter = adapter

        countryViewModel.countries.liveData.observe(this) {
            // Each emission maps every country to a list option and passes the whole list to the
            // adapter.
            adapter.setItems(it.map { Country.from(it).toOption() })
        }

        val searchEditText = findViewById<AppCompatEditText>(R.id.search_edit_text)
        // skipInitialValue drops the emission made on subscribe, so no search runs when the screen
        // opens. The debounce waits for a 500 ms pause. For example, typing "Fra" quickly triggers
        // one search for "Fra" rather than three.
        searchEditText
                .textChangeEvents()
                .skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe { countryViewModel.searchCountries(it.text.toString()) }
        // The search key only hides the keyboard and consumes the event, because searching already
        // follows text changes. Any other action returns false so the default handling still runs.
        searchEditText.setOnEditorActionListener(
            TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    this.hideKeyboard()
                    return@OnEditorActionListener true
                }
                false
            }
        )

        // This button closes the picker rather than emptying the search text.
        val clearButton: AppCompatImageView = findViewById(R.id.clear_search_btn)
        clearButton.throttleClicks {
            this.hideKeyboard()
            onBackPressed()
        }
    }
}
