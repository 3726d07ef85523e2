/*
 * Shows the rounds of one event as a list and returns the tapped round to the caller as an
 * activity result. The caller builds the launch intent with buildIntent. onCreate reads the
 * intent's extras, wires the adapter and asks RoundsViewModel to load rounds for the event id.
 * Each time the model state emits, the screen is recoloured for the user's tour, the round entries
 * are rebuilt and handed to the adapter with a start position and the last round. A tap writes the
 * round number, as a string, and its accumulated flag into the result intent and closes the
 * screen.
 */
package com.renrovo.europeantour.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.SimpleListAdapter
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.getColorCompat
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.viewmodel.RoundsViewModel
import kotlinx.android.synthetic.main.activity_round_picker.*

class RoundPickerActivity : BaseActivity() {

    private lateinit var viewModel: RoundsViewModel
    private lateinit var adapter: SimpleListAdapter
    // Read lazily on first use, in the loadRounds call at the end of onCreate. The !! chain throws
    // if the intent, its extras or the EVENT_ID key is missing.
    private val eventId : String by lazy {
        intent!!.extras!!.getString("EVENT_ID")!!
    }
    // Bundle.getInt returns 0 when the key is absent, so a missing extra selects round 0.
    private val selectedRoundNo : Int by lazy {
        intent!!.extras!!.getInt("ROUND_NO_SELECTED")
    }

    companion object {

        /**
         * Stores the five values under the keys that onCreate and the lazy fields read back. The
         * return type is nullable, but this method always returns an intent.
         */
        fun buildIntent(context: Context, eventId: String, roundNoSelected: Int, lastRound: Int, addAccumulatedRound: Boolean, isAccumulated: Boolean): Intent? {
            val intent = Intent(context, RoundPickerActivity::class.java)
            intent.putExtra("EVENT_ID", eventId)
            intent.putExtra("ROUND_NO_SELECTED", roundNoSelected)
            intent.putExtra("ROUND_SELECTED_IS_ACCUMULATED", isAccumulated)
            intent.putExtra("LAST_ROUND", lastRound)
            intent.putExtra("ADD_ACCUMULATED_ROUND", addAccumulatedRound)
            return intent
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_round_picker)

        // -1 means "not supplied". It is a var so the observer can replace it with
        // model.lastRound. Because the lambda captures it, the replaced value is kept for later
        // emissions.
        var lastRound = intent?.extras?.getInt("LAST_ROUND", -1) ?: -1
        val addAccumulatedRound = intent?.extras?.getBoolean("ADD_ACCUMULATED_ROUND", false) ?: false
        val roundSelectedIsAccumulated = intent?.extras?.getBoolean("ROUND_SELECTED_IS_ACCUMULATED", false) ?: false

        rounds_recycler.layoutManager = LinearLayoutManager(this)
        rounds_recycler.setHasFixedSize(true)

        adapter = SimpleListAdapter()
        rounds_recycler.adapter = adapter
        adapter.onRoundSelected = { roundNo, isAccumulated ->
            val intent = android.content.Intent()
            intent.putExtra("ROUND", roundNo.toString())
            intent.putExtra("IS_ACCUMULATED_RESULT", isAccumulated)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RoundsViewModel::class.java)
        viewModel.modelState.liveData.observe(this, Observer { model ->
            val tourProps = getTourProperties(model.user.tourSelected)
            this.changeStatusBarColor(getColorCompat(tourProps.colorRes))
            actHolder.setBackgroundResource(tourProps.colorRes)

            val rounds = mutableListOf<Triple<Int,Int,Boolean>>()

            if (lastRound == -1) lastRound = model.lastRound

            // Each Triple holds the round number, its colour and an accumulated flag. Round 1
            // never gets an accumulated entry. For example, with roundsCount 3 and
            // addAccumulatedRound true the list is 1, 2, 2acc, 3, 3acc.
            for (i in 1..model.roundsCount) {
                rounds.add(Triple(i, resolveRoundColor(i,lastRound,model.user.tourSelected), false))
                if(addAccumulatedRound && i != 1) rounds.add(Triple(i, resolveRoundColor(i,lastRound,model.user.tourSelected), true))
            }

            // 1-based position of the last entry matching the selected round
            val initialPosition = if(addAccumulatedRound) {
                // If no entry matches, the result falls back to selectedRoundNo. In the example
                // above, round 3 accumulated is at index 4, which gives position 5.
                var position = selectedRoundNo
                rounds.forEachIndexed { index, round ->
                    if (round.first == selectedRoundNo && round.third == roundSelectedIsAccumulated) position = index + 1
                }
                position
            } else {
                // Without accumulated entries, round n sits at index n-1, so the round number is
                // already its 1-based position.
                selectedRoundNo
            }

            adapter.updateRounds(rounds, initialPosition, lastRound)
        })

        // Load errors are only logged; nothing is shown to the user.
        viewModel.modelState.error.observe(this, Observer { error ->
            Log.e(this@RoundPickerActivity::class.simpleName, error.message, error)
        })

        viewModel.modelState.loading.observe(this, Observer { state ->
            applyLoaderState(loader, state)
        })

        viewModel.loadRounds(this.eventId)

        clear_search_btn.throttleClicks { onBackPressed() }
    }

    // Rounds up to and including lastRound are white. Later rounds take a tour colour for tour ids
    // 1 to 3, and any other id falls back to white with an error log. For example, with lastRound
    // 2, round 2 is white and round 3 is tinted.
    private fun resolveRoundColor(roundNo: Int,lastRound: Int, tourId: Int): Int {
        return when {
            roundNo <= lastRound -> getColorCompat(R.color.white)
            tourId == 1 -> getColorCompat(R.color.et_navy_3)
            tourId == 2 -> getColorCompat(R.color.st_indigo_3)
            tourId == 3 -> getColorCompat(R.color.ct_teal_3)
            else -> {
                val color = getColorCompat(R.color.white)
                Log.e("RoundPickerActivity", "Tour #$tourId not implemented")
                color
            }
        }
    }
}
