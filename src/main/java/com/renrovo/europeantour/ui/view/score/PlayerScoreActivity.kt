/*
 * Shows one player's scorecard for an event: a header with identity and rankings, round tabs, an
 * 18-hole grid of par and strokes, an optional shot-by-shot widget and video carousel, and
 * tournament, season and rankings stat panels. The player id, event id and pro-am flag come in as
 * intent extras built by intentFor, and onCreate passes them to PlayerScoreCardViewModel. Each
 * model the view model emits reruns the whole chain of bind methods in a fixed order, and
 * bindHoleRows must run before bindScores because it rebuilds the cell lists that bindScores
 * indexes into. Round taps, hole taps and shot widget callbacks are passed back to the view model,
 * and status polling runs only between onResume and onPause. Errors stop the refresh spinner and
 * show an error dialog.
 */
package com.renrovo.europeantour.ui.view.score

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.extensions.convertDptoPx
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import app.golf.model.EventStaticData
import app.golf.model.Hole
import app.golf.model.PlayerImageKeys
import app.golf.model.PlayerRoundScoreCardEntity
import app.golf.model.PlayerScoreRound
import app.golf.model.PlayerSeasonScoreCardEntity
import app.golf.model.RoundStatus
import app.golf.model.VideoEntity
import com.renrovo.europeantour.ui.adapters.VideoCarouselAdapter
import com.renrovo.europeantour.ui.utils.DateFormatUtils
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.applyScoreTypeStyle
import com.renrovo.europeantour.ui.utils.formatCurrency
import com.renrovo.europeantour.ui.utils.formatWithPlaceholder
import com.renrovo.europeantour.ui.utils.getChildViewAt
import com.renrovo.europeantour.ui.utils.getFormattedHtml
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.utils.loadFlag
import com.renrovo.europeantour.ui.utils.loadPlayerImageWithPlaceholder
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.setHoleScore
import com.renrovo.europeantour.ui.utils.setScoreText
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.utils.toStringOrDefault
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.view.widget.ShotByShowView
import com.renrovo.europeantour.ui.viewmodel.PlayerScoreCardViewModel
import kotlinx.android.synthetic.main.activity_player_score.*
import kotlinx.android.synthetic.main.view_player_stats.view.*
import java.util.Locale

/**
 * Implements CloseListener so the video fragment can ask to be closed, and ShotByShowView.Listener
 * so the shot widget can report errors and changes of round or hole.
 */
class PlayerScoreActivity :
    BaseActivity(),
    VideoPlayerFragment.CloseListener,
    ShotByShowView.Listener {

    /**
     * Replaced with a new adapter on each emission whose player has videos, and cleared in
     * onDestroy together with its click callback.
     */
    private var videoAdapter: VideoCarouselAdapter? = null
    private lateinit var viewModel: PlayerScoreCardViewModel
    /**
     * Set from intent extras in onCreate before any other use; also used by the header's profile
     * and favourite click handlers.
     */
    private lateinit var playerId: String
    private lateinit var eventId: String
    /**
     * When true, hides the player header and all stat panels and shows the last-updated row.
     */
    private var proAm: Boolean = false
    /**
     * Keeps loadEventPage to one call per activity instance, even though bindShotByShow runs on
     * every emission; nothing resets it to false.
     */
    private var shotByShowLoaded: Boolean = false

    /**
     * Filled by bindHoleRows. Index 0 is the row label cell, 1 to 9 are holes 1 to 9 and 10 is the
     * Out total.
     */
    private var holeRow1: List<AppCompatTextView> = ArrayList()
    private var parRow1: List<AppCompatTextView> = ArrayList()
    /**
     * Each cell's child 0 is the stroke text and child 1 is a LinearLayout that holds the video,
     * penalty and amateur markers.
     */
    private var frontScoreLayouts: List<LinearLayout> = ArrayList()

    /**
     * Same layout for holes 10 to 18: index 0 is the label, 1 to 9 are holes 10 to 18, 10 is In
     * and 11 is Tot.
     */
    private var holeRow2: List<AppCompatTextView> = ArrayList()
    private var parRow2: List<AppCompatTextView> = ArrayList()
    private var backScoreLayouts: List<LinearLayout> = ArrayList()

    companion object {
        // The extra keys written here must match the keys that onCreate reads back.
        fun intentFor(context: Context, playerId: String, eventId: String, proAm: Boolean): Intent {
            val intent = Intent(context, PlayerScoreActivity::class.java)
            intent.putExtra("EXTRA_PLAYER_ID", playerId)
            intent.putExtra("EXTRA_EVENT_ID", eventId)
            intent.putExtra("EXTRA_PRO_AM", proAm)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player_score)

        // Missing extras fall back to an empty string or false; no check happens here before they
        // reach the view model.
        playerId = intent?.extras?.getString("EXTRA_PLAYER_ID", "") ?: ""
        eventId = intent?.extras?.getString("EXTRA_EVENT_ID", "") ?: ""
        proAm = intent?.extras?.getBoolean("EXTRA_PRO_AM", false) ?: false

        // Scoped to this activity through the inherited view model factory.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlayerScoreCardViewModel::class.java)
        val modelState = viewModel.modelState
        // Each emission reports the screen to analytics and then redraws everything. bindHoleRows
        // recreates the grid cells, so bindScores after it fills fresh views, and stopRefreshing
        // comes last.
        modelState.liveData.observe(this, Observer { model ->
            analyticsManager.trackScreen(
                "Scorecard",
                EventLookup.getEventTitle(model.eventSlugs, model.eventStaticData.id),
                model.eventStaticData.id,
                model.playerModel.fullName
            )
            bindToolbar(model)
            bindPlayerHeader(model)
            bindPlayerScore(model)
            bindRoundsAndScores(model)
            bindHoleRows()
            updateLastUpdated(model)
            bindVideos(model)
            bindShotByShow(model)
            bindScores(model)
            bindStatsSections(model)
            stopRefreshing()
        })
        // Load or refresh failures are logged, the spinner is cleared and a dialog is shown; the
        // views keep whatever the last successful model drew.
        modelState.error.observe(this, Observer { e ->
            Log.e("PlayerScoreActivity", "error=${e.localizedMessage}")
            stopRefreshing()
            showErrorDialog()
        })

        // When the favourite toggle reports false, the user is sent to My Tour; true leaves the
        // screen as it is.
        viewModel.favouriteState.liveData.observe(this, Observer { toggled ->
            if (!toggled)
                navigator.openMyTour(this)
        })

        // Starts loading only after the observers above are registered, using the ids read from
        // the extras.
        viewModel.loadScoreCard(playerId, eventId, proAm)

        toolbar.onBackClickListener = {
            onBackPressed()
        }

        // Pull-to-refresh asks the view model to reload; both the data and error observers end the
        // spinner.
        swipeRefresh.setOnRefreshListener {
            viewModel.triggerRefresh()
        }
    }

    /**
     * Points the shot widget at the tapped hole, only when the widget is shown. When the hole has
     * no score entry, bindScores passes a default Hole(), so holeNo is whatever that default
     * holds.
     */
    private fun showShotByShowForHole(view: View, round: PlayerScoreRound, hole: Hole, model: PlayerScoreCardViewModel.Model) {
        if (isShotByShowVisible(model)) {
            shot_by_show_view.updateWidget(model.playerModel.staticData.imgTeamId, round.roundNo, hole.holeNo)
        }
    }

    /**
     * Called by the shot widget; onContextUpdated hides this label again.
     */
    override fun onError() {
        tv_shot_error.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the label's space so the layout does not jump; teamNo is not used, and only
     * round and hole go to the view model.
     */
    override fun onContextUpdated(round: Int, teamNo: Int, hole: Int) {
        tv_shot_error.visibility = View.INVISIBLE
        viewModel.setRoundAndHole(round, hole)
    }

    /**
     * replace swaps out any player already in the container, so at most one video fragment is
     * shown; onCloseClicked reverses the visibility changes.
     */
    private fun playVideo(video: VideoEntity) {
        val videoPlayerFragment = VideoPlayerFragment.Factory.newInstance(video.videoId)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.video_player_container, videoPlayerFragment)
        transaction.commit()
        video_player_frame.visibility = View.VISIBLE
        video_player_overlay.visibility = View.VISIBLE
    }

    /**
     * Clears the adapter and widget callbacks before super so they no longer hold references to
     * this activity.
     */
    override fun onDestroy() {
        videoAdapter?.onVideoClick = null
        videoAdapter = null
        shot_by_show_view.listener = null
        super.onDestroy()
    }

    /**
     * Polling stops whenever the screen leaves the foreground and starts again in onResume.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startEventStatusPolling()
    }

    /**
     * Does nothing when no fragment is in the container, so the frame and overlay stay as they
     * are.
     */
    override fun onCloseClicked() {
        val playerFragmentTag = supportFragmentManager.findFragmentById(R.id.video_player_container)
        if (playerFragmentTag != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(playerFragmentTag)
            transaction.commit()
            video_player_frame.visibility = View.GONE
            video_player_overlay.visibility = View.GONE
        }
    }

    /**
     * Pro-am hides all three panels. Otherwise tour 1 with a non-Q-school event shows all three,
     * and every other case shows only rankings. The panels are filled in either case.
     */
    private fun bindStatsSections(model: PlayerScoreCardViewModel.Model) {
        if (proAm) {
            tournament_stats.visibility = View.GONE
            season_stats.visibility = View.GONE
            rankings_stats.visibility = View.GONE
        } else {
            if (model.user.tourSelected == 1 && model.eventStaticData.getType() != EventStaticData.EventType.Q_SCHOOL) {
                tournament_stats.visibility = View.VISIBLE
                season_stats.visibility = View.VISIBLE
                rankings_stats.visibility = View.VISIBLE
            } else {
                tournament_stats.visibility = View.GONE
                season_stats.visibility = View.GONE
                rankings_stats.visibility = View.VISIBLE
            }
        }
        bindTournamentStats(model.roundScoreCard)
        bindSeasonStats(model.seasonScoreCard)
        bindRankings(model.seasonScoreCard, model.user.tourSelected)
    }

    /**
     * Maps tour type 1, 2 and 3 to its ranking label; any other value, including 1 itself, uses
     * the European label.
     */
    private fun roundLabel(tourType: Int) =
        when (tourType) {
            1 -> getString(R.string.european_ranking)
            2 -> getString(R.string.legends_ranking)
            3 -> getString(R.string.challenge_ranking)
            else -> getString(R.string.european_ranking)
        }

    /**
     * All three must hold: the shot-by-shot override is on and both the event and team image ids
     * are positive.
     */
    private fun isShotByShowVisible(model: PlayerScoreCardViewModel.Model) =
        model.overrideState.shotByShot && model.eventStaticData.imgEventId > 0 && model.playerModel.staticData.imgTeamId > 0

    /**
     * Fills the 18-hole grid from the selected round. Par and strokes are looked up by hole
     * number, and holes 1 to 9 go to column i of the front rows while holes 10 to 18 go to column
     * i-9 of the back rows. Each total shows a placeholder unless every hole in its range has a
     * positive value. For example, front pars 4,4,3,5,4,4,3,4,5 give Out 36, but a par of 0 on any
     * of those holes turns Out into a placeholder.
     */
    private fun bindScores(model: PlayerScoreCardViewModel.Model?) {
        if (model != null) {
            var frontValid = true
            var backValid = true
            var frontParValid = true
            var backParValid = true
            var parInValid = true
            var frontTotalPar = 0
            var backTotalPar = 0
            var parInTotal = 0
            var validPar = true

            val scoreRound = model.scoreRound
            // The course is the one whose number matches the round's course number; with no match
            // the hole list is empty, so every par comes from a default Hole().
            val course = model.eventStaticData.courses.firstOrNull { it.number == model.scoreRound.courseNo }
            val courseHoles = course?.holes ?: listOf()
            val holesParMap = courseHoles.associateBy { it.holeNo }

            // associateBy keeps the last entry when two holes share a number.
            val holesScoreMap = scoreRound.holes.associateBy { it.holeNo }

            for (i in 1..18) {
                // A hole missing from either map is read from a default Hole(), which then feeds
                // the validity checks below.
                val par = holesParMap[i] ?: Hole()
                val score = holesScoreMap[i] ?: Hole()

                if (i in 1..9) {
                    // Videos are matched by comparing strings of the hole number and the round
                    // number.
                    val videoEntity = model.playerModel.videos.firstOrNull { it.holeNumber == "$i" && it.roundNumber == "${scoreRound.roundNo}" }
                    // The numbers string array is 0-based, so hole i uses entry i-1.
                    holeRow1[i].text = resources.getStringArray(R.array.numbers)[i - 1]
                    parRow1[i].text = formatWithPlaceholder(par.par, this)
                    frontParValid = frontParValid && par.par > 0
                    frontTotalPar += par.par

                    (frontScoreLayouts[i].getChildViewAt(0) as? AppCompatTextView)?.text = formatWithPlaceholder(score.strokes, this)
                    (frontScoreLayouts[i].getChildViewAt(0) as? AppCompatTextView)?.let { it.applyScoreTypeStyle(score.scoreClassType) }

                    // Listeners are set again on every emission, so each one captures the current
                    // model and round.
                    frontScoreLayouts[i].setOnClickListener {
                        showShotByShowForHole(it, scoreRound, score, model)
                    }

                    // Only the selected hole is highlighted and wired to the play button.
                    if (i == model.holeSelected) {
                        bindHoleSelection(frontScoreLayouts[i], model, videoEntity)
                    }
                    val layoutLine1 = frontScoreLayouts[i].getChildViewAt(1) as? LinearLayout
                    // Clears old markers first so repeated emissions do not stack icons and dots.
                    layoutLine1?.removeAllViews()

                    if (videoEntity != null) {
                        addVideoIcon(layoutLine1, videoEntity, model)
                    }
                    // Penalty and amateur markers are read from the holes list by position i-1,
                    // not by hole number; the size check skips positions past the end of the list.
                    if (scoreRound.holes.size > i - 1) {
                        addScoreDots(layoutLine1, scoreRound.holes[i - 1].penalty)
                        addHoleArrow(layoutLine1, scoreRound.holes[i - 1].isAmScore)
                    }
                    frontValid = frontValid && score.strokes > 0
                } else {
                    val videoEntity = model.playerModel.videos.firstOrNull { it.holeNumber == "$i" && it.roundNumber == "${scoreRound.roundNo}" }
                    // Back-nine column index; for example, hole 14 goes to column 5.
                    val pos = i - 9
                    holeRow2[pos].text = resources.getStringArray(R.array.numbers)[i - 1]
                    parRow2[pos].text = formatWithPlaceholder(par.par, this)
                    backParValid = backParValid && par.par > 0
                    backTotalPar += par.par

                    (backScoreLayouts[pos].getChildViewAt(0) as? AppCompatTextView)?.text = formatWithPlaceholder(score.strokes, this)
                    (backScoreLayouts[pos].getChildViewAt(0) as? AppCompatTextView)?.let { it.applyScoreTypeStyle(score.scoreClassType) }

                    backScoreLayouts[pos].setOnClickListener {
                        showShotByShowForHole(it, scoreRound, score, model)
                    }

                    if (i == model.holeSelected) {
                        bindHoleSelection(backScoreLayouts[pos], model, videoEntity)
                    }

                    val layoutLine1 = backScoreLayouts[pos].getChildViewAt(1) as? LinearLayout
                    layoutLine1?.removeAllViews()

                    if (videoEntity != null) {
                        addVideoIcon(layoutLine1, videoEntity, model)
                    }

                    if (scoreRound.holes.size > i - 1) {
                        addScoreDots(layoutLine1, scoreRound.holes[i - 1].penalty)
                        addHoleArrow(layoutLine1, scoreRound.holes[i - 1].isAmScore)
                    }
                    backValid = backValid && score.strokes > 0
                }

                // These three run over all 18 holes and drive the Tot column: parInValid and
                // parInTotal for par, and validPar for strokes.
                parInValid = parInValid && par.par > 0
                parInTotal += par.par
                validPar = validPar && score.strokes > 0
            }

            // Par totals are summed here from the hole pars. Out sits at index 10 of row 1, In at
            // index 10 of row 2 and Tot at index 11 of row 2.
            parRow1[10].text = formatWithPlaceholder(frontTotalPar, this, frontParValid)
            parRow2[10].text = formatWithPlaceholder(backTotalPar, this, backParValid)
            parRow2[11].text = formatWithPlaceholder(parInTotal, this, parInValid)

            // Totals are always shown when the round is played over several courses
            if (model.eventStaticData.hasMultipleCourses()) {
                frontValid = true
                backValid = true
                validPar = true
            }

            // Stroke totals come from the round's own strokesOut, strokesIn and strokes, not from
            // summing the holes; the flags only choose between the value and a placeholder.
            val frontTotal = frontScoreLayouts[10].getChildViewAt(0) as AppCompatTextView
            frontTotal.text = formatWithPlaceholder(scoreRound.strokesOut, this, frontValid)
            frontTotal.setTextColor(ContextCompat.getColor(this, R.color.black))

            val backTotal = backScoreLayouts[10].getChildViewAt(0) as AppCompatTextView
            backTotal.text = formatWithPlaceholder(scoreRound.strokesIn, this, backValid)
            backTotal.setTextColor(ContextCompat.getColor(this, R.color.black))

            val totalPar = backScoreLayouts[11].getChildViewAt(0) as AppCompatTextView
            totalPar.text = formatWithPlaceholder(scoreRound.strokes, this, validPar)
            totalPar.setTextColor(ContextCompat.getColor(this, R.color.black))

            // The direction line shows only for shot clock events.
            line_direction.visibility = if (model.eventStaticData.getType() == EventStaticData.EventType.SHOT_CLOCK) View.VISIBLE else View.GONE

            line_course.text = model.courseName
        } else {
            for (i in 1..18) {
                if (i <= 9) {
                    (frontScoreLayouts[i].getChildViewAt(0) as? AppCompatTextView)?.text = getString(R.string.empty_placeholder)
                    (frontScoreLayouts[i].getChildViewAt(0) as? AppCompatTextView)?.let { it.applyScoreTypeStyle(null) }
                } else {
                    (backScoreLayouts[i - 9].getChildViewAt(0) as? AppCompatTextView)?.text = getString(R.string.empty_placeholder)
                    (backScoreLayouts[i - 9].getChildViewAt(0) as? AppCompatTextView)?.let { it.applyScoreTypeStyle(null) }
                }
            }

            val frontTotal = frontScoreLayouts[10].getChildViewAt(0) as AppCompatTextView
            frontTotal.text = getString(R.string.empty_placeholder)
            frontTotal.setTextColor(ContextCompat.getColor(this, R.color.black))

            val backTotal = backScoreLayouts[10].getChildViewAt(0) as AppCompatTextView
            backTotal.text = getString(R.string.empty_placeholder)
            backTotal.setTextColor(ContextCompat.getColor(this, R.color.black))

            val totalPar = backScoreLayouts[11].getChildViewAt(0) as AppCompatTextView
            totalPar.text = getString(R.string.empty_placeholder)
            totalPar.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
    }

    /**
     * A null round card gives placeholders for every value and the subtitle; otherwise the
     * subtitle reads the card's round number.
     */
    private fun bindTournamentStats(roundScoreCard: PlayerRoundScoreCardEntity?) {
        tournament_stats.stats_title.text = getString(R.string.tournament_stats)
        tournament_stats.avg_column_title.text = getString(R.string.tournament)
        tournament_stats.rank_column_title.text = getString(R.string.tournament)
        tournament_stats.value_column_title.text = getString(R.string.tournament_stats)
        tournament_stats.value_column_subtitle.text = roundScoreCard?.let { getString(R.string.round_with_value, it.roundNo) } ?: getString(R.string.empty_placeholder)
        tournament_stats.driving_distance_value.text = formatWithPlaceholder(roundScoreCard?.drivingDistanceYards, this)
        tournament_stats.driving_accuracy_value.text = formatWithPlaceholder(roundScoreCard?.drivingAccuracyPct, this)
        tournament_stats.gir_value.text = formatWithPlaceholder(roundScoreCard?.girPct, this)
        tournament_stats.putts_per_round_value.text = formatWithPlaceholder(roundScoreCard?.puttsPerRound, this)
        tournament_stats.putts_per_gir_value.text = formatWithPlaceholder(roundScoreCard?.puttsPerGir, this)
        tournament_stats.strokes_value.text = formatWithPlaceholder(roundScoreCard?.strokes, this)
        tournament_stats.scrambles_value.text = formatWithPlaceholder(roundScoreCard?.scramblesPct, this)
        tournament_stats.driving_distance_avg.text = formatWithPlaceholder(roundScoreCard?.drivingDistanceAvg, this)
        tournament_stats.driving_accuracy_avg.text = formatWithPlaceholder(roundScoreCard?.drivingAccuracyAvg, this)
        tournament_stats.gir_avg.text = formatWithPlaceholder(roundScoreCard?.girAvg, this)
        tournament_stats.putts_per_round_avg.text = formatWithPlaceholder(roundScoreCard?.puttsPerRoundAvg, this)
        tournament_stats.putts_per_gir_avg.text = formatWithPlaceholder(roundScoreCard?.puttsPerGirAvg, this)
        tournament_stats.strokes_avg.text = formatWithPlaceholder(roundScoreCard?.strokesAvg, this)
        tournament_stats.scrambles_avg.text = formatWithPlaceholder(roundScoreCard?.scramblesAvg, this)
        tournament_stats.driving_distance_rank.text = formatWithPlaceholder(roundScoreCard?.drivingDistanceRank, this)
        tournament_stats.driving_accuracy_rank.text = formatWithPlaceholder(roundScoreCard?.drivingAccuracyRank, this)
        tournament_stats.gir_rank.text = formatWithPlaceholder(roundScoreCard?.girRank, this)
        tournament_stats.putts_per_round_rank.text = formatWithPlaceholder(roundScoreCard?.puttsPerRoundRank, this)
        tournament_stats.putts_per_gir_rank.text = formatWithPlaceholder(roundScoreCard?.puttsPerGirRank, this)
        tournament_stats.strokes_rank.text = formatWithPlaceholder(roundScoreCard?.strokesRank, this)
        tournament_stats.scrambles_rank.text = formatWithPlaceholder(roundScoreCard?.scramblesRank, this)
    }

    /**
     * Reuses the stats layout for rankings. The driving distance, driving accuracy, GIR and
     * putts-per-round rows are relabelled as tournaments, rank, points and prize money, and the
     * other three rows are hidden. The avg column holds the current season and the rank column the
     * previous season.
     */
    private fun bindRankings(seasonScoreCard: PlayerSeasonScoreCardEntity?, tourId: Int?) {
        val currentSeason = seasonScoreCard?.rankingStats?.currentSeason
        val previousSeason = seasonScoreCard?.rankingStats?.previousSeason

        // The title uses the tour's second label in upper case, and a null tour id gives a
        // placeholder.
        rankings_stats.stats_title.text = if (tourId != null) {
            getString(R.string.rankings_ph, getString(tourId.getTourProperties().secondLabel)).toUpperCase(Locale.getDefault())
        } else {
            getString(R.string.empty_placeholder)
        }
        rankings_stats.current_season_title.text = currentSeason?.year?.toString() ?: getString(R.string.empty_placeholder)
        rankings_stats.previous_season_title.text = previousSeason?.year?.toString() ?: getString(R.string.empty_placeholder)

        rankings_stats.value_column_title.visibility = View.GONE
        rankings_stats.value_column_subtitle.visibility = View.GONE
        rankings_stats.avg_column_title.visibility = View.GONE
        rankings_stats.rank_column_title.visibility = View.GONE
        rankings_stats.avg_column_subtitle.visibility = View.GONE
        rankings_stats.rank_column_subtitle.visibility = View.GONE

        rankings_stats.driving_distance_label.text = getString(R.string.tournaments)
        rankings_stats.driving_accuracy_label.text = getString(R.string.rank)
        rankings_stats.gir_label.text = getString(R.string.points)
        rankings_stats.putts_per_round_label.text = getString(R.string.prize_money)
        // Prize money is the last visible row, so its label and both values get 16dp of bottom
        // padding.
        rankings_stats.putts_per_round_label.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(16))

        rankings_stats.putts_per_gir_label.visibility = View.GONE
        rankings_stats.strokes_label.visibility = View.GONE
        rankings_stats.scrambles_label.visibility = View.GONE
        rankings_stats.putts_per_gir_value.visibility = View.GONE
        rankings_stats.strokes_value.visibility = View.GONE
        rankings_stats.scrambles_value.visibility = View.GONE
        rankings_stats.putts_per_gir_avg.visibility = View.GONE
        rankings_stats.strokes_avg.visibility = View.GONE
        rankings_stats.scrambles_avg.visibility = View.GONE
        rankings_stats.putts_per_gir_rank.visibility = View.GONE
        rankings_stats.strokes_rank.visibility = View.GONE
        rankings_stats.scrambles_rank.visibility = View.GONE

        rankings_stats.driving_accuracy_avg.text = formatWithPlaceholder(currentSeason?.rank, this)
        rankings_stats.driving_distance_avg.text = formatWithPlaceholder(currentSeason?.tournaments, this)
        rankings_stats.gir_avg.text = formatWithPlaceholder(currentSeason?.points, this)
        // Missing earnings show as 0 formatted as currency rather than as a placeholder.
        rankings_stats.putts_per_round_avg.text = currentSeason?.let { it.earnings.formatCurrency() } ?: 0.formatCurrency()
        rankings_stats.putts_per_round_avg.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(16))

        rankings_stats.driving_accuracy_rank.text = formatWithPlaceholder(previousSeason?.rank, this)
        rankings_stats.driving_distance_rank.text = formatWithPlaceholder(previousSeason?.tournaments, this)
        rankings_stats.gir_rank.text = formatWithPlaceholder(previousSeason?.points, this)
        rankings_stats.putts_per_round_rank.text = previousSeason?.let { it.earnings.formatCurrency() } ?: 0.formatCurrency()
        rankings_stats.putts_per_round_rank.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(16))
    }

    /**
     * Fills the season panel the same way as the tournament panel, from seasonStats; any null
     * along the chain gives a placeholder.
     */
    private fun bindSeasonStats(seasonScoreCard: PlayerSeasonScoreCardEntity?) {
        season_stats.stats_title.text = getString(R.string.season_stats)
        season_stats.avg_column_title.text = getString(R.string.season)
        season_stats.rank_column_title.text = getString(R.string.season)
        season_stats.value_column_title.text = getString(R.string.season)
        season_stats.value_column_subtitle.text = getString(R.string.stats)

        season_stats.driving_distance_value.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.drivingDistanceYards, this)
        season_stats.driving_accuracy_value.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.drivingAccuracyPct, this)
        season_stats.gir_value.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.girPct, this)
        season_stats.putts_per_round_value.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.puttsPerRound, this)
        season_stats.putts_per_gir_value.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.puttsPerGir, this)
        season_stats.strokes_value.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.strokes, this)
        season_stats.scrambles_value.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.scramblesPct, this)
        season_stats.driving_distance_avg.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.drivingDistanceAvg, this)
        season_stats.driving_accuracy_avg.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.drivingAccuracyAvg, this)
        season_stats.gir_avg.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.girAvg, this)
        season_stats.putts_per_round_avg.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.puttsPerRoundAvg, this)
        season_stats.putts_per_gir_avg.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.puttsPerGirAvg, this)
        season_stats.strokes_avg.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.strokesAvg, this)
        season_stats.scrambles_avg.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.scramblesAvg, this)
        season_stats.driving_distance_rank.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.drivingDistanceRank, this)
        season_stats.driving_accuracy_rank.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.drivingAccuracyRank, this)
        season_stats.gir_rank.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.girRank, this)
        season_stats.putts_per_round_rank.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.puttsPerRoundRank, this)
        season_stats.putts_per_gir_rank.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.puttsPerGirRank, this)
        season_stats.strokes_rank.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.strokesRank, this)
        season_stats.scrambles_rank.text = formatWithPlaceholder(seasonScoreCard?.seasonStats?.scramblesRank, this)
    }

    /**
     * Fills the position, today, thru and total score values from the player entry; the numeric
     * arguments are passed to the score formatters unchanged.
     */
    private fun bindPlayerScore(model: PlayerScoreCardViewModel.Model) {
        position_value.text = model.playerModel.playerEntity.positionDesc
        today_value.setScoreText(model.playerModel.playerEntity.roundScoreToPar, 20f, 20f, false, true)
        thru_value.text = model.playerModel.playerEntity.holeDesc
        score_value.setHoleScore(model.playerModel.playerEntity.scoreToPar, 16f, 20f, 16f, 2131230853, true)
        score_value.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Rebuilds the round tabs on each emission. Each tab stores its 0-based index as a tag and
     * gets an equal weighted share of the row.
     */
    private fun bindRoundsAndScores(model: PlayerScoreCardViewModel.Model) {
        val rounds = model.playerModel.score.rounds
        line_round_layout.removeAllViews()
        rounds.forEachIndexed { index, it ->
            val roundView = LayoutInflater.from(this).inflate(R.layout.view_player_score_round_item, line_round_layout, false) as TextView
            roundView.setTag(R.id.round_position_id, index)
            roundView.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            roundView.text = getString(R.string.round_with_value, it.roundNo)
            // Switch to the short label when the round label does not fit
            roundView.viewTreeObserver.addOnGlobalLayoutListener {
                val layout = roundView.layout
                // layout is null before the first layout pass, and an ellipsis on the last line
                // means the full label was cut; the short label replaces it at 12sp.
                if (layout != null && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                    roundView.ellipsize = null
                    roundView.textSize = 12F
                    roundView.text = getString(R.string.rd_with_value, it.roundNo)
                }
            }

            // Picks rounded ends so the tabs form one strip. With 4 rounds, index 0 gets the
            // left-rounded shape, 1 and 2 the plain stroke and 3 the right-rounded shape; a single
            // round gets the fully rounded shape.
            val background = when {
                rounds.size == 1 -> R.drawable.slt_rect_round_transparent_white_stroke
                index == 0 -> R.drawable.slt_rect_round_left_transparent_white
                index == rounds.size - 1 -> R.drawable.slt_rect_round_right_transparent_white
                else -> R.drawable.slt_rect_transparent_white_stroke
            }

            // Only a single tab gets white text here; the others keep the colour from their
            // layout.
            if (rounds.size == 1)
                roundView.setTextColor(ContextCompat.getColor(this, R.color.white))

            roundView.background = ContextCompat.getDrawable(this, background)

            roundView.setOnClickListener {
                // Tag 2, for example, becomes round 3.
                val positionRound = it.getTag(R.id.round_position_id) as Int
                val selectedRound = positionRound + 1 // Add 1 since rounds are not 0 based
                viewModel.selectRound(selectedRound)

                if (isShotByShowVisible(model)) {
                    // The widget keeps the selected hole when there is one (above -1) and
                    // otherwise starts at hole 1.
                    val holeNo = if (model.holeSelected > -1) {
                        model.holeSelected
                    } else 1
                    shot_by_show_view.updateWidget(model.playerModel.staticData.imgTeamId, selectedRound, holeNo)
                }
            }
            line_round_layout.addView(roundView)
        }

        // The course line shows only for events played over more than one course.
        line_course.visibility = if (model.eventStaticData.hasMultipleCourses()) View.VISIBLE else View.GONE

        // The container is shown here for shot clock events but never hidden by this method.
        if (model.eventStaticData.getType() == EventStaticData.EventType.SHOT_CLOCK) {
            shot_clock_container.visibility = View.VISIBLE

            shot_clock_units.text = formatWithPlaceholder(model.playerModel.score.totalTimeExtensionsRemaining, this)
            shot_clock_results.text = formatWithPlaceholder(model.playerModel.score.totalPenalty, this)
        }

        for (i in 0 until line_round_layout.childCount) {
            val roundView = line_round_layout.getChildAt(i)
            // roundSelected is 1-based, so roundSelected 2 selects child 1.
            roundView.setSelected((i) == (model.roundSelected - 1)) // round is not 0 based
        }
    }

    /**
     * The text is always set, but the row is shown only in pro-am mode.
     */
    private fun updateLastUpdated(model: PlayerScoreCardViewModel.Model) {
        last_updated.text = getFormattedHtml(R.string.last_updated, DateFormatUtils.formatLastUpdatedTime(model.playerModel.score.lastUpdated))

        if (proAm) {
            updated_text_layout.visibility = View.VISIBLE
        } else {
            updated_text_layout.visibility = View.GONE
        }
    }

    /**
     * Clears the six row containers and builds new cells, then replaces the six cell lists, so the
     * lists always refer to the views now on screen.
     */
    private fun bindHoleRows() {
        listOf(hole_1_9, par_1_9, results_1_9, hole_10_18, par_10_18, results_10_18)
            .forEach { it.removeAllViews() }

        // Widths in pixels for the first column and the fixed cells, converted from dp for the
        // screen density.
        val dpWidthFirstColumn = dpToPx(35)
        val dpWidthCell = dpToPx(30)

        val layoutParamsFirstCol  = LinearLayout.LayoutParams(dpWidthFirstColumn, ViewGroup.LayoutParams.MATCH_PARENT)
        val layoutParamsCellH  = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        val layoutParamsCell30  = LinearLayout.LayoutParams(dpWidthCell, ViewGroup.LayoutParams.MATCH_PARENT)
        val layoutParamsCellHVertical  = LinearLayout.LayoutParams(dpWidthCell, ViewGroup.LayoutParams.MATCH_PARENT)
        val layoutParamsCellVertical  = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)

        // Each builder gets the same set of layout params; the row type tells buildScoreRow which
        // kind of cell to make.
        holeRow1 = buildScoreRow(hole_1_9, layoutParamsFirstCol, layoutParamsCellH, layoutParamsCell30, layoutParamsCellHVertical, false, HoleRowType.HOLE)
        parRow1 = buildScoreRow(par_1_9, layoutParamsFirstCol, layoutParamsCellH, layoutParamsCell30, layoutParamsCellHVertical, false, HoleRowType.PAR)
        frontScoreLayouts  = buildLayoutRow(results_1_9, layoutParamsFirstCol, layoutParamsCellVertical, layoutParamsCell30, layoutParamsCellHVertical)

        holeRow2 = buildScoreRow(hole_10_18, layoutParamsFirstCol, layoutParamsCellH, layoutParamsCell30, layoutParamsCellHVertical, false, HoleRowType.HOLE)
        parRow2 = buildScoreRow(par_10_18, layoutParamsFirstCol, layoutParamsCellH, layoutParamsCell30, layoutParamsCellHVertical, false, HoleRowType.PAR)
        backScoreLayouts = buildLayoutRow(results_10_18, layoutParamsFirstCol, layoutParamsCellVertical, layoutParamsCell30, layoutParamsCellHVertical)

        // The label cells at index 0 of each row.
        holeRow1[0].setText(R.string.hole)
        parRow1[0].setText(R.string.par)

        holeRow2[0].setText(R.string.hole)
        parRow2[0].setText(R.string.par)

        // Header cells for the totals: Out at index 10 of the front row, In at 10 and Tot at 11 of
        // the back row.
        holeRow1[10].setText(R.string.out)
        holeRow2[10].setText(R.string._in)
        holeRow2[11].setText(R.string.tot)
    }

    /**
     * Loads the event page into the widget once; later emissions return early while it stays
     * visible. If the widget is hidden and later shown again, the page is not reloaded because the
     * flag stays set.
     */
    private fun bindShotByShow(model: PlayerScoreCardViewModel.Model){
        if (isShotByShowVisible(model)) {
            if (shotByShowLoaded) return
            shot_by_show_view.listener = this
            shot_by_show_view.loadEventPage(model.eventStaticData.imgEventId, model.playerModel.staticData.imgTeamId)
            shotByShow_layout.visibility = View.VISIBLE
            shotByShowLoaded = true
        }
        else
            shotByShow_layout.visibility = View.GONE
    }

    /**
     * Each emission with videos gets a fresh adapter wired to playVideo; without videos the old
     * adapter stays attached but its list is hidden.
     */
    private fun bindVideos(model: PlayerScoreCardViewModel.Model) {
        videos_title.visibility = if (model.playerModel.hasVideos) View.VISIBLE else View.GONE
        videos_recycle_view.visibility = if (!model.playerModel.hasVideos) View.GONE else View.VISIBLE

        if (model.playerModel.hasVideos) {
            videoAdapter = VideoCarouselAdapter()
            videoAdapter?.onVideoClick = ::playVideo
            videoAdapter?.videos = model.playerModel.videos
            videos_recycle_view.adapter = videoAdapter
        }
    }

    /**
     * The toolbar and status bar take the selected tour's colour, and the title is the event name.
     */
    private fun bindToolbar(model: PlayerScoreCardViewModel.Model) {
        val tourProperties = model.user.tourSelected.getTourProperties()
        toolbar.setTitle(model.eventStaticData.name)
        toolbar.setBackgroundResource(tourProperties.colorRes)
        changeStatusBarColor(ContextCompat.getColor(this, tourProperties.colorRes))
    }

    /**
     * Adds one 3dp black dot per penalty stroke in a centred row; a penalty of 2 gives two dots,
     * and zero or less adds nothing.
     */
    private fun addScoreDots(scoreLayout: LinearLayout?, penalty: Int) {
        if (penalty > 0) {
            val container = LinearLayout(this)
            val containerParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.layoutParams = containerParams
            container.orientation = LinearLayout.HORIZONTAL
            container.gravity = Gravity.CENTER_HORIZONTAL
            container.setPadding(0, convertDptoPx(2f).toInt(), 0, convertDptoPx(2f).toInt())

            // One dot per penalty stroke
            repeat(penalty) {
                val dot = View(this)
                val layoutParams = LinearLayout.LayoutParams(dpToPx(3), dpToPx(3))
                layoutParams.setMargins(2, 2, 2, 2)
                dot.layoutParams = layoutParams
                dot.background = ContextCompat.getDrawable(this, R.drawable.bkg_circle_white)
                dot.background.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN)
                container.addView(dot)
            }

            scoreLayout?.addView(container)
        }
    }

    private fun addHoleArrow(scoreLayout: LinearLayout?, isAmScore: Boolean) {
        if (isAmScore) {
            val arrow = View(this)
            val layoutParams = LinearLayout.LayoutParams(dpToPx(8), dpToPx(3))
            // The margins are raw pixels, not dp.
            layoutParams.setMargins(2, 2, 2, 8)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            arrow.layoutParams = layoutParams
            arrow.background = ContextCompat.getDrawable(this, R.drawable.ic_arrow_end)
            arrow.rotation = 180f
            // mutate gives this view its own drawable state, so the black tint does not change
            // other places that use the same arrow.
            arrow.background.mutate()
            arrow.background.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN)
            scoreLayout?.addView(arrow)
        }
    }

    /**
     * Adds a 16dp video icon in Rolex colour for Rolex events and in the tour colour otherwise.
     * Tapping it plays the video only when the shot widget is hidden; with the widget shown,
     * playback goes through play_button in bindHoleSelection.
     */
    private fun addVideoIcon(scoreLayout: LinearLayout?, video: VideoEntity, model: PlayerScoreCardViewModel.Model) {
        val imageView = AppCompatImageView(this)
        val layoutParams = LinearLayout.LayoutParams(dpToPx(16), dpToPx(16))
        layoutParams.setMargins(0, dpToPx(2), 0, dpToPx(2))
        imageView.layoutParams = layoutParams
        imageView.setImageResource(R.drawable.ic_video_player)
        imageView.imageTintList = ContextCompat.getColorStateList(this, if (model.eventStaticData.isRolex()) R.color.rolexColorPrimary else model.user.tourSelected.getTourProperties().colorRes)
        if (!isShotByShowVisible(model)) {
            imageView.setOnClickListener {
                playVideo(video)
            }
        }
        scoreLayout?.addView(imageView)
    }

    /**
     * Used only with the shot widget. play_button shows when the selected hole has a video
     * (INVISIBLE otherwise, keeping its space). The matching cell in either half gets the selected
     * background and every other cell, totals included, is made transparent.
     */
    private fun bindHoleSelection(scoreLayout: LinearLayout?, model: PlayerScoreCardViewModel.Model, videoEntity: VideoEntity?) {
        if (isShotByShowVisible(model)) {
            play_button.visibility = if (videoEntity != null) View.VISIBLE else View.INVISIBLE
            play_button.setOnClickListener {
                videoEntity?.let {
                    playVideo(it)
                }
            }

            frontScoreLayouts.forEach {
                if (it == scoreLayout) {
                    it.setBackgroundResource(R.drawable.bkg_hole_selected)
                } else {
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }

            backScoreLayouts.forEach {
                if (it == scoreLayout) {
                    it.setBackgroundResource(R.drawable.bkg_hole_selected)
                } else {
                    it.setBackgroundResource(android.R.color.transparent)
                }
            }
        }
    }

    /**
     * In pro-am mode the header is left untouched and no header click handlers are set.
     */
    private fun bindPlayerHeader(model: PlayerScoreCardViewModel.Model) {
        if (proAm)
            return

        header.visibility = View.VISIBLE
        val tourProperties = model.user.tourSelected.getTourProperties()

        player_image.loadPlayerImageWithPlaceholder(model.playerModel.card.fillFormatInstructions(PlayerImageKeys.HEADSHOT), R.drawable.ic_player_22)
        // Amateurs get the "(AM)" suffix right after their name.
        player_name.text = if (model.playerModel.staticData.isAmateur) "${model.playerModel.fullName}(AM)" else model.playerModel.fullName
        flag_image.loadFlag(model.playerModel.staticData.countryCode)
        country_name.text = model.playerModel.staticData.countryCode
        fav_btn.setFavouriteIcon(model.playerModel.isFavourite, model.user.tourSelected.getTourProperties().colorRes)
        player_subtitle.text = model.playerModel.playerEntity.attachment

        player_wins_text.setText(tourProperties.tourWinsLabel)
        // Career wins come from the selected tour's stats, or "-" when that tour has none.
        player_wins_number.text = model.playerModel.card.findTourStat(model.user.tourSelected)?.careerWins.toStringOrDefault("-")
        player_ranking.text = formatWithPlaceholder(model.playerModel.staticData.worldRanking, this)
        tour_ranking_value.text = formatWithPlaceholder(model.playerModel.staticData.currentRank, this)

        tour_ranking_label.text = roundLabel(model.user.tourSelected)
        // Points are shown once play has passed round 1 or the round status is past tee times
        // being available. A positive movement shows the green arrow and a negative one the red
        // arrow; zero shows neither, and neither arrow is hidden again here.
        if (model.eventStatus.roundNo > 1 || model.eventStatus.status > RoundStatus.RoundStatusCode.TEE_TIME_AVAILABLE.code) {
            player_round_number.text = formatWithPlaceholder(model.playerModel.playerEntity.points, this, true)
            val movement = model.playerModel.playerEntity.predictedRankMoved
            if (movement > 0) {
                player_round_green_arrow.visibility = View.VISIBLE
            } else if (movement < 0) {
                player_round_red_arrow.visibility = View.VISIBLE
            }
        } else {
            // Before then, r2d_value's right edge is attached to bottom_layout2's right edge and
            // the R2D views are hidden with their space kept.
            val set = ConstraintSet()
            set.clone(bottom_layout1)
            set.connect(R.id.r2d_value, ConstraintSet.RIGHT, R.id.bottom_layout2, ConstraintSet.RIGHT, 0)
            set.applyTo(bottom_layout1)
            player_r2d.visibility = View.INVISIBLE
            player_round_number.visibility = View.INVISIBLE
            player_round_label.visibility = View.INVISIBLE
        }
        tour_ranking_label.text = roundLabel(model.user.tourSelected)
        tour_ranking_value.text = formatWithPlaceholder(model.playerModel.staticData.currentRank, this)

        // throttleClicks guards these handlers against quick repeat taps, for opening the profile
        // and for toggling the favourite.
        upper_layout.throttleClicks {
            navigator.openPlayerProfile(this, playerId, eventId)
        }

        fav_btn.throttleClicks {
            viewModel.toggleFavourite(playerId)
        }
    }

    private fun stopRefreshing() {
        // The spinner is cleared 500ms later rather than at once; each call posts its own delayed
        // runnable.
        swipeRefresh?.postDelayed({
            swipeRefresh?.isRefreshing = false
        }, 500.toLong())
    }
}
