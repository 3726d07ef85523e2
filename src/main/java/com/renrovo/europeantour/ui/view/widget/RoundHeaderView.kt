package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.extensions.convertDptoPx
import app.golf.model.EventStaticData
import com.app.europeantour.europeantour.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The event's header without the sponsor's clock: its dates and the time zone of its course. The
 * event pages show it in place of BannerRolexClockView when the override state asks for a
 * non-branded clock.
 */
class RoundHeaderView(context: Context) : AppCompatTextView(context) {

    init {
        val padding = context.convertDptoPx(16f).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        setTextColor(ContextCompat.getColor(context, R.color.darkNavyBlue))
    }

    fun bind(event: EventStaticData) {
        val format = DateTimeFormat.forPattern("d MMM yyyy")
        text = "${format.print(DateTime.parse(event.startDate))} - ${format.print(DateTime.parse(event.endDate))} (${event.getTimeZone()})"
    }
}
