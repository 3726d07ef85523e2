/*
 * Points a column's sort triangle by setting its rotation directly and making it visible, without
 * animating.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View

object TriangleAnimator {
    fun animate(
        triangle: View,
        angle: Float
    ) {
        applyRotation(triangle, angle)
    }

    private fun applyRotation(triangle: View, angle: Float) {
        triangle.rotation = angle
        triangle.visibility = View.VISIBLE
    }
}
