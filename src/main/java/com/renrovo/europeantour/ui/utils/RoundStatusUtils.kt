/*
 * Turns round status codes into pairs of display labels. roundStatusLabels builds a heading and a
 * status text from string resources, placing the round number into the heading where the resource
 * takes one. overrideStatusLabels applies only to suspended rounds and pairs a code's label with
 * the matching override text from OverrideStateEntity. The two extension properties classify a
 * round by its event status key.
 */
package com.renrovo.europeantour.ui.utils

import android.content.Context
import com.app.europeantour.europeantour.R
import app.golf.model.EventLive
import app.golf.model.OverrideStateEntity
import app.golf.model.RoundStatus

/**
 * The first element is the heading and the second is the status text; a code with no branch gives
 * two empty strings, and NO_ROUND_STATUS gives round_ph with an empty status.
 */
fun roundStatusLabels(context: Context, roundStatus: Int, roundNo: String): Pair<String?, String?> {
    return when (roundStatus) {
        RoundStatus.RoundStatusCode.NO_ROUND_STATUS.code -> Pair(context.getString(R.string.round_ph, roundNo), "")
        // For example, ROUND_IN_PROGRESS with roundNo "2" formats round_dash_ph with "2" and pairs
        // it with the in_progress string.
        RoundStatus.RoundStatusCode.TEE_TIME_AVAILABLE.code -> Pair(context.getString(R.string.round_dash_ph, roundNo), context.getString(R.string.tee_times_available))

        RoundStatus.RoundStatusCode.ROUND_IN_PROGRESS.code -> Pair(context.getString(R.string.round_dash_ph, roundNo), context.getString(R.string.in_progress))
        RoundStatus.RoundStatusCode.ROUND_DELAYED.code -> Pair(context.getString(R.string.round_dash_ph, roundNo), context.getString(R.string.start_delayed))
        RoundStatus.RoundStatusCode.ROUND_COMPLETE.code -> Pair(context.getString(R.string.round_dash_ph, roundNo), context.getString(R.string.complete))
        // The results and playoff headings ignore roundNo and append a literal " -" to the
        // resource text.
        RoundStatus.RoundStatusCode.RESULTS_AVAILABLE.code -> Pair(context.getString(R.string.results) + " -", context.getString(R.string.available))

        RoundStatus.RoundStatusCode.OVERNIGHT_SUSPENDED.code -> Pair(context.getString(R.string.round_dash_ph, roundNo), context.getString(R.string.suspended_overnight))
        RoundStatus.RoundStatusCode.PLAY_SUSPENDED.code -> Pair(context.getString(R.string.round_dash_ph, roundNo), context.getString(R.string.suspended))

        RoundStatus.RoundStatusCode.PLAYOFF_IN_PROGRESS.code -> Pair(context.getString(R.string.playoff) + " -", context.getString(R.string.in_progress))
        // This heading is a literal string, not a resource, so it is not localised.
        RoundStatus.RoundStatusCode.CONCURRENT_ROUND_IN_PROGRESS.code -> Pair("Rounds -", context.getString(R.string.in_progress))
        else -> Pair("", "")
    }
}

/**
 * Returns null whenever isRoundSuspended is false; for a suspended round, only the five listed
 * codes get a label and override text, and any other code gives a pair of empty strings.
 */
fun overrideStatusLabels(roundStatus: RoundStatus, overrideState: OverrideStateEntity): Pair<String?, String?>? {
    return if (roundStatus.isRoundSuspended()) {
        when (roundStatus.status) {
            RoundStatus.RoundStatusCode.ROUND_DELAYED.code -> Pair(RoundStatus.RoundStatusCode.ROUND_DELAYED.label, overrideState.roundStatuses.status3)

            RoundStatus.RoundStatusCode.OVERNIGHT_SUSPENDED.code -> Pair(RoundStatus.RoundStatusCode.OVERNIGHT_SUSPENDED.label, overrideState.roundStatuses.status6)

            RoundStatus.RoundStatusCode.PLAY_SUSPENDED.code -> Pair(RoundStatus.RoundStatusCode.PLAY_SUSPENDED.label, overrideState.roundStatuses.status7)
            RoundStatus.RoundStatusCode.PLAY_SUSPENDED_DANGEROUS.code -> Pair(RoundStatus.RoundStatusCode.PLAY_SUSPENDED_DANGEROUS.label, overrideState.roundStatuses.status10)
            RoundStatus.RoundStatusCode.PLAY_SUSPENDED_FLOODED.code -> Pair(RoundStatus.RoundStatusCode.PLAY_SUSPENDED_FLOODED.label, overrideState.roundStatuses.status11)
            else -> Pair("", "")
        }
    } else null
}

/**
 * True only when eventStatus equals the CURRENT key.
 */
val RoundStatus.isCurrent get() = eventStatus == EventLive.EventStatus.CURRENT.key

/**
 * True for either the OFFICIALISED or the FINISHED key.
 */
val RoundStatus.isOfficialisedOrFinished get() = eventStatus == EventLive.EventStatus.OFFICIALISED.key || eventStatus == EventLive.EventStatus.FINISHED.key
