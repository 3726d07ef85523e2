/*
 * Shows or hides a BannerMessageView for a round's status from the labels that
 * overrideStatusLabels returns. The RoundStatusBanner object forwards to the same extension for
 * callers that use an object-style call.
 */
package com.renrovo.europeantour.ui.utils

import android.view.View
import app.golf.model.OverrideStateEntity
import app.golf.model.RoundStatus
import com.renrovo.europeantour.ui.view.widget.BannerMessageView

fun BannerMessageView.bindRoundStatus(
    roundStatus: RoundStatus,
    overrideState: OverrideStateEntity,
) {
    val statusPair = overrideStatusLabels(roundStatus, overrideState)
    // Without a pair the banner is GONE, so it takes no layout space. A null half of a pair is
    // shown as empty text.
    if (statusPair != null) {
        visibility = View.VISIBLE
        setBannerMessage(statusPair.first.orEmpty(), statusPair.second.orEmpty())
    } else {
        visibility = View.GONE
    }
}

/**
 * The function of this file as callers name it.
 */
object RoundStatusBanner {
    /**
     * Takes the view as an explicit first argument instead of a receiver.
     */
    fun bindRoundStatus(view: BannerMessageView, roundStatus: RoundStatus, overrideState: OverrideStateEntity) =
        view.bindRoundStatus(roundStatus, overrideState)
}
