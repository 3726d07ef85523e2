/*
 * Shows one player's performance tracker for the season and player id read from its launch intent.
 * The view model loads the profile once the observers are in place, and each profile emission sets
 * the toolbar title, the favourite icon and the rank view. Tapping the favourite button asks the
 * view model to toggle it; a success reloads the profile, and a failure opens the My Tour screen.
 */
package com.renrovo.europeantour.ui.view.rankings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.event.rankings.PlayerProfileViewModel
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import kotlinx.android.synthetic.main.activity_performance_tracker.*

/**
 * A player's performance tracker for one season of the user's tour, opened from the rankings.
 */
class PerformanceTrackerActivity : BaseActivity() {

    private lateinit var viewModel: PlayerProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_performance_tracker)

        // A missing intent, extras bundle or key gives an empty string.
        val season = intent?.extras?.getString("EXTRA_SEASON", "") ?: ""
        val playerId = intent?.extras?.getString("EXTRA_PLAYER_ID", "") ?: ""

        toolbarView.onBackClickListener = { onBackPressed() }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlayerProfileViewModel::class.java)
        viewModel.profileState.liveData.observe(this, Observer { model ->
            toolbarView.setTitle(model.player.getFullName())
            fav_btn.setFavouriteIcon(model.player.highlighted)
            overall_rank_view.setModel(model.performanceTracker)
        })
        // A toggle that fails needs a signed-in user; otherwise the profile reloads with the new
        // favourite state.
        viewModel.favouriteState.liveData.observe(this, Observer { favourite ->
            if (favourite) viewModel.refresh() else navigator.openMyTour(this)
        })
        // Clicks go through throttleClicks before toggling the favourite for this player.
        fav_btn.throttleClicks { viewModel.toggleFavourite(playerId) }
        // Called after both observers are registered.
        viewModel.loadPlayer(season, playerId)
    }

    companion object {
        /**
         * The extra keys must match the ones read in onCreate.
         */
        fun intentFor(context: Context, season: String, playerId: String): Intent {
            val intent = Intent(context, PerformanceTrackerActivity::class.java)
            intent.putExtra("EXTRA_SEASON", season)
            intent.putExtra("EXTRA_PLAYER_ID", playerId)
            return intent
        }
    }
}
