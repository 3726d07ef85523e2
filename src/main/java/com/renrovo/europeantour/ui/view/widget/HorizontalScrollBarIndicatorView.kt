/*
 * Draws a horizontal scroll track with a bar inside it, placed along the track by a fraction. The
 * constructor inflates the layout and sizes the bar to half the track's declared width.
 * setIndicatorColor tints both parts and puts the bar back at the start, and setIndicatorPosition
 * then moves the bar by changing its horizontal bias.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.app.europeantour.europeantour.R

class HorizontalScrollBarIndicatorView : ConstraintLayout {
    private val layoutRes = R.layout.view_horizontal_scroll_bar_indicator

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val widgetView = View.inflate(context, layoutRes, this)
        val scrollBarBackground: View = widgetView.findViewById(R.id.background_scroll_bar)
        val scrollBar: View = widgetView.findViewById(R.id.scroll_bar)
        // Uses the width declared in the layout params, not a measured width, since nothing has
        // been measured yet in the constructor.
        scrollBar.layoutParams.width = scrollBarBackground.layoutParams.width / 2
    }

    fun setIndicatorColor(colorRes: Int) {
        val backgroundBar: View = findViewById(R.id.background_scroll_bar)
        // The track always gets whiteTwo; only the bar takes the caller's colour.
        backgroundBar.background.setColorFilter(ContextCompat.getColor(context, R.color.whiteTwo), PorterDuff.Mode.SRC_IN)
        val scrollBar: View = findViewById(R.id.scroll_bar)
        scrollBar.background.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
        // Each recolour resets the bar to the start of the track.
        setIndicatorPosition(0.0F)
    }

    /**
     * position is a bias from 0, with the bar at the start, to 1, with the bar at the end. With
     * the bar half the track wide, 0.5 puts its leading edge a quarter of the way along.
     */
    fun setIndicatorPosition(position: Float) {
        val constraintSet = ConstraintSet()
        // Cloned from the current layout each time, so every call keeps the present constraints and sizes
        // and changes only the bias.
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.bar_indicator))
        constraintSet.setHorizontalBias(R.id.scroll_bar, position)
        constraintSet.applyTo(findViewById(R.id.bar_indicator))
    }
}
