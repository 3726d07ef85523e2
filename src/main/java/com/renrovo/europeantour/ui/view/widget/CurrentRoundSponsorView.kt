/*
 * Fills a header strip with a round's number and status labels, the formatted last-updated time,
 * and a height that depends on the tour type. Callers inflate it through one of the two
 * constructors, then call setRound for each new round. setRound sets the text and colours, then
 * posts a wrap check that runs after the next layout pass. It also resizes two child views and
 * moves a guideline. The wrap check reads the line count of the time text, so it must run only
 * after that text has been laid out.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.formatLastUpdatedTime
import com.renrovo.europeantour.ui.utils.getTourProperties2
import com.renrovo.europeantour.ui.utils.roundStatusLabels
import app.golf.model.RoundStatus
import kotlinx.android.synthetic.main.view_current_round_sponsor.view.*

class CurrentRoundSponsorView : ConstraintLayout {
    private val layoutRes = R.layout.view_current_round_sponsor

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates the layout straight into this view, so the synthetic child references used in
        // setRound resolve against it.
        View.inflate(context, layoutRes, this)
    }

    // The label text comes from roundStatusLabels, which gets the round number as a string.
    // hideSponsor defaults to false, so the time and separator show unless the caller asks
    // otherwise.
    fun setRound(type: Int, roundStatus: RoundStatus, lastUpdatedTime: String, isInEventContext: Boolean, hideSponsor: Boolean = false) {

        val titleTopColor = R.color.rolexColorPrimary
        val tourProperties = getTourProperties2(type)

        val roundNumber = roundStatus.roundNo.toString()
        val roundState = roundStatus.status

        val (roundTitle, statusTitle) = roundStatusLabels(
            context = context,
            roundStatus = roundState,
            roundNo = roundNumber
        )

        textViewRoundNumber.text = roundTitle
        textViewRoundState.text = statusTitle
        // In an event context both labels use the fixed rolex colour; otherwise they use the
        // colour resource from the tour properties for type.
        if (isInEventContext) {
            textViewRoundNumber.setTextColor(ContextCompat.getColor(context, titleTopColor))
            textViewRoundState.setTextColor(ContextCompat.getColor(context, titleTopColor))
        } else {
            textViewRoundNumber.setTextColor(ContextCompat.getColor(context, tourProperties.colorRes))
            textViewRoundState.setTextColor(ContextCompat.getColor(context, tourProperties.colorRes))
        }

        textViewSponsorName.text = lastUpdatedTime.formatLastUpdatedTime()
        // Posted rather than called directly because a TextView reports zero lines before layout,
        // so a direct call would never split the text.
        textViewSponsorName.post {
            wrapSponsorText()
        }

        // INVISIBLE keeps the space, so the round labels do not shift when the time is hidden.
        textViewSponsorName.visibility = if (hideSponsor) View.INVISIBLE else View.VISIBLE
        viewSponsorSeparator.visibility = if (hideSponsor) View.INVISIBLE else View.VISIBLE


        val guidelineParams = guideline.layoutParams as ConstraintLayout.LayoutParams

            // Type 1 uses taller rows (40dp instead of 30dp) and moves the guideline accordingly
            if (type == 1) {
                val constraintParams1 = containerRoundSponsor.layoutParams
                // Converts dp to pixels. At density 2.75, 40dp gives 110px and 30dp gives 82px,
                // since toInt truncates 82.5.
                constraintParams1.height = (40 * resources.displayMetrics.density).toInt()
                // Reassigning the params, not only changing them in place, makes the view request
                // a new layout.
                containerRoundSponsor.layoutParams = constraintParams1
                val constraintParams2 = sponsorExpansionView.layoutParams
                constraintParams2.height = (40 * resources.displayMetrics.density).toInt()
                sponsorExpansionView.layoutParams = constraintParams2
                // guidePercent is a fraction of this layout's size, so 0.54 here and 0.47 below
                // place the guideline just past or just before the middle.
                guidelineParams.guidePercent = 0.54f
                this@CurrentRoundSponsorView.guideline.layoutParams = guidelineParams

            } else {
                val constraintParams1 = containerRoundSponsor.layoutParams
                constraintParams1.height = (30 * resources.displayMetrics.density).toInt()
                containerRoundSponsor.layoutParams = constraintParams1
                val constraintParams2 = sponsorExpansionView.layoutParams
                constraintParams2.height = (30 * resources.displayMetrics.density).toInt()
                sponsorExpansionView.layoutParams = constraintParams2
                guidelineParams.guidePercent = 0.47f
                this@CurrentRoundSponsorView.guideline.layoutParams = guidelineParams
            }

        }


    // Splits the text onto separate lines at " - " when it does not fit on one line
    private fun wrapSponsorText() {
        // Acts only when the text has wrapped; single-line text stays as set.
        if (textViewSponsorName.lineCount > 1) {
            textViewSponsorName.text =
                (textViewSponsorName.text as? String)
                    ?.replace(" - ", "\n")
        }
    }
}
