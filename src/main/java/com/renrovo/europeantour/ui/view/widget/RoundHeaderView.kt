/*
 * A centred, navy text view that shows the event's current round through the round_ph string.
 * bindEvent, bindTournament and bindStaticData all delegate to bind, so they give the same text.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.extensions.convertDptoPx
import app.golf.model.EventStaticData
import com.app.europeantour.europeantour.R

/**
 * The header the event pages show instead of the sponsor clock: the event's current round, e.g.
 * "Round 2".
 */
class RoundHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.darkNavyBlue))
        // 16 dp converted to pixels and truncated, used as the left and right padding, with half
        // of it top and bottom.
        val padding = context.convertDptoPx(16f).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun bind(staticData: EventStaticData) {
        // currentRound is turned into a string and placed in the round_ph template.
        text = context.getString(R.string.round_ph, staticData.currentRound.toString())
    }

    fun bindEvent(staticData: EventStaticData) = bind(staticData)

    fun bindTournament(staticData: EventStaticData) = bind(staticData)

    fun bindStaticData(staticData: EventStaticData) = bind(staticData)
}
