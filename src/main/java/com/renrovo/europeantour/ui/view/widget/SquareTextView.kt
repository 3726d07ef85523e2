/*
 * Makes a text view square, using the smaller of the width and height it is offered.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class SquareTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    init {
        applyAttributes(attributeSet)
    }

    fun applyAttributes(attributeSet: AttributeSet?) {
        // no implementation
    }

    /**
     * Super is never called, so the text has no effect on the size; a 300 by 200 offer yields 200
     * by 200, and an offer of size 0 on either side yields 0 by 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val size = if (width > height) height else width
        setMeasuredDimension(size, size)
    }
}
