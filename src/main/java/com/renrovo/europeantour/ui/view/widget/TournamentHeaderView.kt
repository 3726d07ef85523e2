/*
 * Shows a tournament header with event image, name, optional Rolex badge and first course address;
 * bindEventData fills it after the layout is inflated and attached in init.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import com.app.europeantour.europeantour.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.renrovo.europeantour.ui.utils.EventLookup

class TournamentHeaderView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val layoutResId = R.layout.view_leaderboard_tournament_header

    init {
        inflate(context, layoutResId, this)
    }

    fun bindEventData(eventStaticData: EventStaticData, eventSlugs: List<EventSlugEntity>) {
        // Glide loads whatever EventLookup.getEventSubtitle returns for this event id and
        // cross-fades it into eventImage.
        Glide.with(context!!).load(EventLookup.getEventSubtitle(eventSlugs, eventStaticData.id))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<AppCompatImageView>(R.id.eventImage))

        findViewById<AppCompatTextView>(R.id.eventName).text = eventStaticData.name

        // GONE rather than INVISIBLE, so the badge's space collapses when isRolex is false.
        if (eventStaticData.isRolex()) {
            findViewById<AppCompatImageView>(R.id.rolexBadge).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.rolexBadge).visibility = View.GONE
        }

        val courseData = eventStaticData.getFirstCourseData()
        findViewById<AppCompatTextView>(R.id.address).text = courseData.address1
    }
}
