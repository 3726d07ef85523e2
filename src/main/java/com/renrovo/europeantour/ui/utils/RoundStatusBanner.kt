package com.renrovo.europeantour.ui.utils

import android.view.View
import app.golf.model.OverrideStateEntity
import app.golf.model.RoundStatus
import com.renrovo.europeantour.ui.view.widget.BannerMessageView

fun BannerMessageView.bindRoundStatus(
    roundStatus: RoundStatus,
    overrideState: OverrideStateEntity,
) {
    // A null pair means no message applies, so the banner is taken out of the layout rather than
    // shown empty.
    val statusPair = overrideStatusLabels(roundStatus, overrideState)
    if (statusPair != null) {
        visibility = View.VISIBLE
        setBannerMessage(statusPair.first, statusPair.second)
    } else {
        visibility = View.GONE
    }
}
