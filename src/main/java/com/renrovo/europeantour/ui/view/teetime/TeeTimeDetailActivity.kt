/*
 * Shows one tee-time match as a snapping horizontal list of player cards, with a toolbar tinted in
 * the selected tour's colour. newIntent packs the match, round and event ids into extras, and
 * onCreate reads them back under the same keys. onCreate then binds PlayersViewModel and registers
 * observers before it calls loadMatch, so the first emitted model already reaches the observers.
 * Favourite taps go to the view model, and a false favourite result opens the login prompt. Both
 * of the view model's loading streams drive the same loader frame.
 */
package com.renrovo.europeantour.ui.view.teetime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.PlayerDetailAdapter
import com.renrovo.europeantour.ui.decoration.SpacingItemDecoration
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.view.widget.ToolbarView
import com.renrovo.europeantour.ui.viewmodel.PlayersViewModel

class TeeTimeDetailActivity : BaseActivity() {

    private lateinit var playersViewModel: PlayersViewModel
    private lateinit var adapter: PlayerDetailAdapter

    companion object {
        /**
         * The extra keys written here must match the ones read in onCreate, or the screen gets the
         * default values instead.
         */
        fun newIntent(context: Context, roundNo: Int, matchId: Int, eventId: String): Intent {
            val intent = Intent(context, TeeTimeDetailActivity::class.java)
            intent.putExtra("MATCH_ID", matchId)
            intent.putExtra("ROUND_NO", roundNo)
            intent.putExtra("EVENT_ID", eventId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tee_time_detail)

        // Fetching intent params
        val matchId = intent?.getIntExtra("MATCH_ID", 0)
        val roundNo = intent?.getIntExtra("ROUND_NO", 0)
        // If there are no extras or no EVENT_ID, eventId falls back to an empty string rather than
        // null, so the listener below can pass it on without a null check.
        val eventId = intent?.extras?.getString("EVENT_ID", "") ?: ""

        // Bind viewModel
        playersViewModel = ViewModelProvider(this, viewModelFactory).get(PlayersViewModel::class.java)

        // Initialise recycler view
        adapter = PlayerDetailAdapter(object: PlayerDetailAdapter.PlayerDetailListener {

            override fun onFavouriteClicked(playerId: String) {
                playersViewModel.toggleFavourite(playerId)
            }

            override fun onPlayerClicked(playerId: String) {
                // Uses the eventId from the intent, not model.staticData.id.
                navigator.openPlayerDetail(this@TeeTimeDetailActivity, playerId, eventId)
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.playerList)
        // The snap helper stops flings on one card at a time, so the list pages player by player.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        // The 32dp spacing between cards is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(SpacingItemDecoration(this, dpToPx(32)))
        recyclerView.adapter = adapter

        // Update UI based on ModelState
        playersViewModel.modelState.liveData.observe(this, Observer<PlayersViewModel.MatchModel> { model ->
            analyticsManager.logSelectContent("TeeTimesScorecard", EventLookup.getEventTitle(model.eventSlugs, model.staticData.id), model.staticData.id)

            val titleTextView = findViewById<ToolbarView>(R.id.toolbar)
            titleTextView.setTitle(model.match.title)
            // The same colour resource tints both the toolbar and the status bar.
            val tourColor = TourUtils.getTourProperties(model.user.tourSelected).colorRes
            titleTextView.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    tourColor
                )
            )
            this.changeStatusBarColor(ContextCompat.getColor(
                    this,
                    tourColor
                )
            )

            // These info views are only ever made visible here, never hidden. After one model
            // arrives without the non-branded clock, they stay visible for later models too.
            if (!model.overrideState.useNonBrandedClock) {
                findViewById<TextView>(R.id.infoText).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.infoIcon).visibility = View.VISIBLE
                findViewById<View>(R.id.infoDivider).visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.matchSubtitle).text = model.match.subtitle
            findViewById<TextView>(R.id.roundInfo).text = model.match.roundInfo

            // The tour is passed along with the players so the adapter can style the cards for the
            // selected tour.
            adapter.updatePlayers(model.match.players, model.user.tourSelected)
        })

        // Show loader while fetching model
        playersViewModel.modelState.loading.observe(this, Observer {
            // This loader is shared with the favourite loading stream below, so whichever stream
            // emitted last sets its state.
            findViewById<FrameLayout>(R.id.loader).applyLoaderState(it)
        })

        // Open log in window if user is not logged in.
        playersViewModel.favouriteState.liveData.observe(this, Observer<Boolean> {
            // A false result is treated as "not logged in", and the user is sent to the login
            // prompt.
            isSuccessful ->
            if (!isSuccessful) navigator.showLoginPrompt(this@TeeTimeDetailActivity)
        })

        playersViewModel.favouriteState.loading.observe(this, Observer {
            findViewById<FrameLayout>(R.id.loader).applyLoaderState(it)
        })

        // Load tee time
        if (matchId != null && roundNo != null) {
            playersViewModel.loadMatch(matchId, roundNo)
        }

        // The toolbar's back button goes through the normal back handling.
        findViewById<ToolbarView>(R.id.toolbar).onBackClickListener = { onBackPressed() }
    }
}
