package com.renrovo.europeantour.ui.decoration

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v

fun RecyclerView.attachSnapHelper(
    snapHelper: v,
    snapOnScroll: Boolean,
    onSnapPositionChangeListener: SnapPositionListener
) {
    // Clears any earlier fling handler so it does not stay attached alongside the helper.
    onFlingListener = null
    snapHelper.b(this)
    m(SnapScrollListener(snapHelper, snapOnScroll, onSnapPositionChangeListener))
}

/**
 * Returns -1 when there is no layout manager or no snap view.
 */
fun v.findSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return -1
    val snapView = h(layoutManager) ?: return -1
    return layoutManager.o0(snapView)
}
