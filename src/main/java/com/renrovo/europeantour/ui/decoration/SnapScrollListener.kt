/*
 * Tracks the snap position of a RecyclerView while it scrolls and reports changes. It checks on
 * every scroll-state change, and also on every scroll step when snapOnScroll is true.
 */
package com.renrovo.europeantour.ui.decoration

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private var snapOnScroll: Boolean,
    private var listener: SnapPositionListener?
) : RecyclerView.OnScrollListener() {

    /**
     * -1 matches findSnapPosition's "no snap view" result, so an empty list reports nothing at
     * first.
     */
    private var lastSnapPosition: Int = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        dispatchSnapPosition(recyclerView)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scroll deltas are forwarded on every call, whether or not snapOnScroll is set.
        listener?.onScrolled(dx, dy)
        if (snapOnScroll) {
            dispatchSnapPosition(recyclerView)
        }
    }

    private fun dispatchSnapPosition(recyclerView: RecyclerView) {
        val snapPosition = snapHelper.findSnapPosition(recyclerView)
        // Only changes are sent. Repeated calls during one scroll report each new position once.
        if (lastSnapPosition != snapPosition) {
            listener?.onSnapPositionChanged(snapPosition)
            lastSnapPosition = snapPosition
        }
    }

}
