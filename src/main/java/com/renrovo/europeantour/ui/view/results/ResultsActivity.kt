/*
 * Shows the results screen for one event. It reads the event id from the launching intent, asks
 * the event view model to load that event, and puts a results fragment for the same id into the
 * container. Every model the view model publishes sets the toolbar title from the event name. It
 * also sets the toolbar and status bar colour from the properties of the user's selected tour.
 */
package com.renrovo.europeantour.ui.view.results

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.replaceFragment
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.view.leaderboard.ResultsFragment
import com.renrovo.europeantour.ui.view.widget.ToolbarView
import com.renrovo.europeantour.ui.viewmodel.EventViewModel

class ResultsActivity : BaseActivity() {
    private lateinit var resultViewModel: EventViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_results)

        // A missing extra becomes an empty id, which is still passed to both loadEvent and the
        // results fragment.
        val eventId = intent?.getStringExtra("EVENT_ID_EXTRA") ?: ""
        intent?.getStringExtra("ROUND_NO_EXTRA")

        // ViewModel init
        resultViewModel = ViewModelProvider(this, this.viewModelFactory).get(EventViewModel::class.java)
        // The observer is bound to this activity's lifecycle and reruns on every model update, so
        // the title and colours follow the latest data.
        resultViewModel.state.liveData.observe(this, Observer<EventViewModel.Model> { m ->
            val tour = m.user.tourSelected
            findViewById<ToolbarView>(R.id.toolbar).setTitle(m.eventStaticData.name)
            findViewById<ToolbarView>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, TourUtils.getTourProperties(tour).colorRes))
            this.changeStatusBarColor(ContextCompat.getColor(this, TourUtils.getTourProperties(tour).colorRes))
        })

        resultViewModel.loadEvent(eventId)

        // The toolbar's back arrow acts like the system back button.
        findViewById<ToolbarView>(R.id.toolbar).onBackClickListener = { onBackPressed() }
        replaceFragment(ResultsFragment.newInstance(eventId), R.id.container)
    }
}
