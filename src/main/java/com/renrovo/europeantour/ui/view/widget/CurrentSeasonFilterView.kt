/*
 * Shows the last-updated time and the selected season name, with the season name and a down arrow
 * tinted in a colour the caller chooses. setSeason fills the view and wires the season selector,
 * after which taps go to the onSeasonSelectionClick callback.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.formatLastUpdatedTime
import com.renrovo.europeantour.ui.utils.throttleClicks
import kotlinx.android.synthetic.main.view_current_season_filter.view.*

class CurrentSeasonFilterView : ConstraintLayout {
    private val layoutRes = R.layout.view_current_season_filter

    // Read at tap time, so it can be replaced after setSeason and the new callback will be used;
    // by default a tap does nothing.
    var onSeasonSelectionClick: () -> Unit = {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, layoutRes, this)
    }

    fun setSeason(
        lastUpdatedTime: String,
        @ColorRes colorRes: Int,
        seasonSelected: String
    ) {
        textViewSponsorName.text = lastUpdatedTime.formatLastUpdatedTime()

        textViewSeasonName.setTextColor(ContextCompat.getColor(context, colorRes))
        // SRC_IN keeps the arrow's shape and replaces its colour with colorRes.
        arrowDownImage.setColorFilter(ContextCompat.getColor(context, colorRes), android.graphics.PorterDuff.Mode.SRC_IN)
        textViewSeasonName.text = seasonSelected
        // The handler is registered again on each setSeason call, and each tap forwards to
        // whatever callback is set at that moment.
        season_filter_selector.throttleClicks {
            onSeasonSelectionClick.invoke()
        }
    }

}
