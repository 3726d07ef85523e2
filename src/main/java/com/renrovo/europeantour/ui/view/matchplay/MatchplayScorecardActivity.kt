/*
 * Shows the hole-by-hole scorecard for one matchplay match, picked by the event and match ids that
 * come in the launch intent. onCreate sets up the list adapter and observes the view model's model
 * state. Each emitted model restyles the toolbar and refresh colours by the selected tour, then
 * fills both player panels, rebuilds the hole rows and redraws the legend. Loading shows an
 * overlay, errors end the refresh spinner and show a dialog, and a false favourite state opens
 * login. Loading and polling start only when both ids are non-blank, and onPause stops polling.
 */
package com.renrovo.europeantour.ui.view.matchplay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.MatchplayScorecardAdapter
import com.renrovo.europeantour.ui.adapters.MatchplayScorecardAdapter.Model
import com.renrovo.europeantour.ui.adapters.MatchplayScorecardAdapter.Model.RowType
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.formatWithPlaceholder
import com.renrovo.europeantour.ui.utils.loadFlag
import com.renrovo.europeantour.ui.utils.loadPlayerImageWithPlaceholder
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.setRoundScoreText
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.utils.toStringOrDefault
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.view.widget.ScheduleSpacingDecoration
import com.renrovo.europeantour.ui.view.widget.ToolbarView
import com.renrovo.europeantour.ui.viewmodel.MatchplayScorecardViewModel
import com.renrovo.europeantour.ui.viewmodel.MatchplayScorecardViewModel.ScorecardModel
import com.google.android.flexbox.FlexboxLayout

class MatchplayScorecardActivity : BaseActivity() {

    companion object {
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        private const val EXTRA_MATCH_ID = "EXTRA_MATCH_ID"

        /**
         * Both extras are read back in onCreate, and a blank id stops the screen from loading or
         * polling.
         */
        fun createIntent(context: Context, eventId: String, matchId: String): Intent {
            val intent = Intent(context, MatchplayScorecardActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventId)
            intent.putExtra(EXTRA_MATCH_ID, matchId)
            return intent
        }
    }

    private lateinit var viewModel: MatchplayScorecardViewModel
    private lateinit var adapter: MatchplayScorecardAdapter
    /**
     * This is empty when the extra is missing, and it is checked with isNotBlank before every load
     * or polling call.
     */
    private lateinit var eventId: String
    private lateinit var matchId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matchplay_scorecard)

        // orEmpty turns a missing intent or extra into an empty string, so the lateinit field is
        // always set before onResume reads it.
        eventId = intent?.extras?.getString(EXTRA_EVENT_ID).orEmpty()
        matchId = intent?.extras?.getString(EXTRA_MATCH_ID).orEmpty()

        findViewById<RecyclerView>(R.id.scorecard_list).apply {
            setHasFixedSize(true)
            // Inside apply, a bare adapter means the RecyclerView property, so this line needs the
            // qualified receiver to set the activity's field. The next line then gives that same
            // instance to the list.
            this@MatchplayScorecardActivity.adapter = MatchplayScorecardAdapter()
            adapter = this@MatchplayScorecardActivity.adapter
            addItemDecoration(ScheduleSpacingDecoration(dpToPx(4)))
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MatchplayScorecardViewModel::class.java)
        val modelState = viewModel.modelState
        // Every emission rebinds the whole screen and then schedules the spinner to stop, so a
        // swipe refresh ends once new data arrives.
        modelState.liveData.observe(this, Observer { model ->
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setColorSchemeResources(
                TourUtils.getTourProperties(model.user.tourSelected).colorRes
            )
            styleToolbar(model)
            showPlayerRows(model)
            adapter.setItems(buildItems(model))
            bindLegend(model)
            stopRefreshAfterDelay()
        })
        // The loader overlay follows whatever loading state the view model emits.
        modelState.loading.observe(this, Observer { state ->
            findViewById<FrameLayout>(R.id.loader).applyLoaderState(state)
        })
        // Without stopping the refresh here, a failed swipe refresh would keep its spinner showing
        // behind the error dialog.
        modelState.error.observe(this, Observer {
            stopRefreshAfterDelay()
            showErrorDialog()
        })
        // Only a false value has an effect here: it opens login, and a true value changes nothing.
        viewModel.favouriteState.liveData.observe(this, Observer { isFavourite ->
            if (!isFavourite) navigator.openLogin(this)
        })

        // When either id is blank, nothing is loaded and the screen stays without data.
        if (eventId.isNotBlank() && matchId.isNotBlank()) {
            viewModel.loadScorecard(eventId, matchId)
        }

        // The spinner started by a pull is cleared later by the next model or error emission, not
        // in this listener.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener { viewModel.triggerRefresh() }
        findViewById<ToolbarView>(R.id.toolbar).apply {
            onBackClickListener = { onBackPressed() }
        }
    }

    /**
     * The header always comes first, followed by one ITEM row per hole in the given order. One
     * PLAYOFF separator goes before the first playoff hole. For example, 18 regular holes followed
     * by 2 playoff holes give HEADER, 18 ITEM rows, PLAYOFF and 2 ITEM rows, which is 22 rows.
     * With no holes the list is HEADER then NA.
     */
    private fun buildItems(model: ScorecardModel): List<Model> {
        val items = mutableListOf<Model>()
        items.add(Model(RowType.HEADER))
        // This flag keeps the separator to one row even when several holes are playoff holes. It
        // is placed wherever the first playoff hole falls in the list.
        var playoffInserted = false
        model.scorecard.holes.forEach { hole ->
            if (!playoffInserted && hole.isPlayoff) {
                playoffInserted = true
                items.add(Model(RowType.PLAYOFF, playoffType = model.scorecard.playoffType))
            }
            items.add(Model(RowType.ITEM, hole))
        }
        if (model.scorecard.holes.isEmpty()) {
            items.add(Model(RowType.NA))
        }
        return items
    }

    /**
     * Polling runs only while the screen is in the foreground, and onResume starts it again each
     * time.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        // This clears any spinner that was left showing from before the pause.
        stopRefreshAfterDelay()
        if (eventId.isNotBlank() && matchId.isNotBlank()) {
            viewModel.startEventStatusPolling(eventId, matchId)
        }
    }

    /**
     * The toolbar background and the status bar both take the selected tour's colour, so they
     * change together on every model.
     */
    private fun styleToolbar(model: ScorecardModel) {
        val properties = TourUtils.getTourProperties(model.user.tourSelected)
        findViewById<ToolbarView>(R.id.toolbar).apply {
            setTitle(model.staticData.name)
            setBackgroundResource(properties.colorRes)
        }
        this.changeStatusBarColor(ContextCompat.getColor(this, properties.colorRes))
    }

    /**
     * The view is looked up again when the 500 ms delay ends. The safe calls make a missing view a
     * no-op.
     */
    private fun stopRefreshAfterDelay() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.postDelayed({
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
        }, 500)
    }

    // The match status holds the side of the result: 1 shows it on player one, 2 on player two.
    private fun showPlayerRows(model: ScorecardModel) {
        // Both panels inflate the same views. Each one hides the other side's result label and
        // favourite button.
        val tourPropertiesColor = TourUtils.getTourProperties(model.user.tourSelected).colorRes
        findViewById<View>(R.id.player_one).apply {
            val player = model.playerOne
            // Player one shows its result on the right and its favourite button on the left;
            // player two mirrors this layout.
            findViewById<AppCompatTextView>(R.id.result_left).isVisible = false
            findViewById<AppCompatImageView>(R.id.fav_one_btn).isVisible = true
            findViewById<AppCompatImageView>(R.id.fav_one_btn).setFavouriteIcon(player.highlighted, tourPropertiesColor)
            findViewById<AppCompatImageView>(R.id.fav_one_btn).throttleClicks {
                viewModel.toggleFavourite(player.id)
            }
            // The result text is always set, but the label is shown only when leader is 1.
            findViewById<AppCompatTextView>(R.id.result_right).isVisible = model.match.leader == 1
            findViewById<AppCompatTextView>(R.id.result_right).text = model.match.matchState
            findViewById<AppCompatImageView>(R.id.fav_two_btn).isVisible = false
            findViewById<AppCompatImageView>(R.id.player_image).loadPlayerImageWithPlaceholder(player.fillFormatInstructions())
            findViewById<AppCompatTextView>(R.id.player_name).text = player.getFullName()
            // The player profile opens with the scorecard's event id, not the static data's.
            findViewById<AppCompatTextView>(R.id.player_name).throttleClicks { navigator.openPlayer(this@MatchplayScorecardActivity, player.id, model.scorecard.eventId) }
            findViewById<AppCompatTextView>(R.id.player_name).isVisible = true
            findViewById<AppCompatImageView>(R.id.country).loadFlag(player.countryCode)
            findViewById<AppCompatTextView>(R.id.country_name).text = player.countryCode
            findViewById<AppCompatTextView>(R.id.age_label).text = getString(R.string.age)
            findViewById<AppCompatTextView>(R.id.age).text = player.getAge()
            findViewById<AppCompatTextView>(R.id.wins_label).setRoundScoreText(player, model.user.tourSelected)
            // If no stat exists for the selected tour, the safe call gives null and
            // toStringOrDefault receives "-" as its default.
            findViewById<AppCompatTextView>(R.id.wins).text = player.findTourStat(model.user.tourSelected)?.careerWins.toStringOrDefault("-")
            findViewById<AppCompatTextView>(R.id.owgr_label).text = getString(R.string.owgr)
            // The world ranking comes from the static data's player entry, not from the player
            // object. A player missing there gives null to the placeholder formatter.
            findViewById<AppCompatTextView>(R.id.owgr).text = model.staticData.findPlayer(player.id)?.worldRanking.formatWithPlaceholder(this@MatchplayScorecardActivity)
        }
        // This uses the same leader check as the result label. With leader 2, only player two
        // shows the label and indicator. A leader value other than 1 or 2 shows neither on either
        // panel.
        findViewById<View>(R.id.player_one).findViewById<View>(R.id.winner_indicator).isVisible =
                model.match.leader == 1

        findViewById<View>(R.id.player_two).apply {
            val player = model.playerTwo
            findViewById<AppCompatTextView>(R.id.result_left).isVisible = model.match.leader == 2
            findViewById<AppCompatTextView>(R.id.result_left).text = model.match.matchState
            findViewById<AppCompatImageView>(R.id.fav_one_btn).isVisible = false
            findViewById<AppCompatTextView>(R.id.result_right).isVisible = false
            findViewById<AppCompatImageView>(R.id.fav_two_btn).isVisible = true
            findViewById<AppCompatImageView>(R.id.fav_two_btn).setFavouriteIcon(player.highlighted, tourPropertiesColor)
            findViewById<AppCompatImageView>(R.id.fav_two_btn).throttleClicks {
                viewModel.toggleFavourite(player.id)
            }
            findViewById<AppCompatImageView>(R.id.player_image).loadPlayerImageWithPlaceholder(player.fillFormatInstructions())
            findViewById<AppCompatTextView>(R.id.player_name).text = player.getFullName()
            findViewById<AppCompatTextView>(R.id.player_name).throttleClicks { navigator.openPlayer(this@MatchplayScorecardActivity, player.id, model.scorecard.eventId) }
            findViewById<AppCompatTextView>(R.id.player_name).isVisible = true
            findViewById<AppCompatImageView>(R.id.country).loadFlag(player.countryCode)
            findViewById<AppCompatTextView>(R.id.country_name).text = player.countryCode
            findViewById<AppCompatTextView>(R.id.age_label).text = getString(R.string.age)
            findViewById<AppCompatTextView>(R.id.age).text = player.getAge()
            findViewById<AppCompatTextView>(R.id.wins_label).setRoundScoreText(player, model.user.tourSelected)
            findViewById<AppCompatTextView>(R.id.wins).text = player.findTourStat(model.user.tourSelected)?.careerWins.toStringOrDefault("-")
            findViewById<AppCompatTextView>(R.id.owgr_label).text = getString(R.string.owgr)
            findViewById<AppCompatTextView>(R.id.owgr).text = model.staticData.findPlayer(player.id)?.worldRanking.formatWithPlaceholder(this@MatchplayScorecardActivity)
        }
        findViewById<View>(R.id.player_two).findViewById<View>(R.id.winner_indicator).isVisible =
                model.match.leader == 2
    }

    /**
     * This runs on every model emission, so removeAllViews stops entries from piling up. An empty
     * holeResults leaves the legend visible but empty.
     */
    private fun bindLegend(model: ScorecardModel) {
        findViewById<FlexboxLayout>(R.id.holes_legend).apply {
            isVisible = true
            removeAllViews()
            model.scorecard.holeResults.forEach { holeResult ->
                addView(createLegendItem(holeResult.code, holeResult.label))
            }
        }
    }

    /**
     * The legend is passed as parent with attachToRoot false. Layout params then come from the
     * FlexboxLayout, while bindLegend adds the view itself.
     */
    private fun createLegendItem(code: String, label: String): View {
        return LayoutInflater.from(this).inflate(R.layout.view_legend_hole_item, findViewById<FlexboxLayout>(
                R.id.holes_legend
        ), false).apply {
            findViewById<AppCompatTextView>(R.id.legend_code).text = code
            findViewById<AppCompatTextView>(R.id.legend_label).text = label
        }
    }
}
