/*
 * Provides helpers that connect any SnapHelper to a RecyclerView and turn its snap view into an
 * adapter position.
 */
package com.renrovo.europeantour.ui.decoration

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

fun RecyclerView.attachSnapHelper(
    snapHelper: SnapHelper,
    snapOnScroll: Boolean,
    onSnapPositionChangeListener: SnapPositionListener
) {
    // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so any existing
    // one is cleared first.
    onFlingListener = null
    snapHelper.attachToRecyclerView(this)
    // Added after attaching because GravitySnapHelper.attachToRecyclerView clears existing scroll
    // listeners.
    addOnScrollListener(SnapScrollListener(snapHelper, snapOnScroll, onSnapPositionChangeListener))
}

fun SnapHelper.findSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return -1
    // -1 is returned when there is no layout manager or no view to snap to.
    val snapView = findSnapView(layoutManager) ?: return -1
    return layoutManager.getPosition(snapView)
}
