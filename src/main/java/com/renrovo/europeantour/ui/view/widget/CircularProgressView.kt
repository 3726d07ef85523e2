/*
 * Draws a ring progress indicator: a full background circle with an arc on top that starts at
 * twelve o'clock (-90°) and sweeps clockwise in proportion to a 0–100 progress value. Colours,
 * stroke width and cap come from XML at construction and can be changed through setters, and each
 * setter invalidates the view to redraw. The arc bounds depend on both the view's smaller side and
 * the stroke width, so onSizeChanged and setProgressWidth recompute them.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.app.europeantour.europeantour.R

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var diameter = 0f
    private var progressAngle = 0f
    private val maxAngle = 360f
    private val maxProgress = 100
    private val startAngle = -90f
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val arcBounds = RectF()

    init {
        readAttributes(attrs, defStyleAttr)
    }

    /**
     * Each progress unit is 360 / 100 = 3.6°, so 25 gives 90°, a quarter ring. The input is not
     * clamped, so 150 maps to 540°.
     */
    private fun progressToAngle(progress: Float) = (maxAngle / maxProgress) * progress

    private fun drawArc(sweepAngle: Float, canvas: Canvas, paint: Paint) {
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
    }

    private fun updateArcBounds() {
        // The stroke is centred on the path, so an inset by the full width leaves a half-width
        // margin. With diameter 100 and width 8, the bounds are 8..92.
        val offset = backgroundPaint.strokeWidth
        arcBounds.set(offset, offset, diameter - offset, diameter - offset)
    }

    fun setProgress(progress: Float) {
        progressAngle = progressToAngle(progress)
        invalidate()
    }

    fun setProgressWidth(width: Float) {
        progressPaint.strokeWidth = width
        backgroundPaint.strokeWidth = width
        updateArcBounds()
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setRounded(isRounded: Boolean) {
        progressPaint.strokeCap = if (isRounded) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        // The ring uses the smaller side, and its bounds start at 0,0, so in a non-square view it
        // sits against the top-left.
        diameter = Math.min(w, h).toFloat()
        updateArcBounds()
    }

    override fun onDraw(canvas: Canvas) {
        // The full background circle is drawn first so the progress arc paints over it.
        drawArc(maxAngle, canvas, backgroundPaint)
        drawArc(progressAngle, canvas, progressPaint)
    }

    /**
     * Attributes are read by index. The defaults are a white background, red progress and an 8px
     * stroke, with the cap forced to ROUND. Without attrs the paints keep their defaults: black,
     * hairline width and butt cap.
     */
    fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0)

            backgroundPaint.color = array.getColor(0, Color.WHITE)
            progressPaint.color = array.getColor(1, Color.RED)
            progressPaint.strokeWidth = array.getDimension(2, 8f)
            backgroundPaint.strokeWidth = array.getDimension(2, 8f)
            progressPaint.strokeCap = Paint.Cap.ROUND
        }
    }
}
