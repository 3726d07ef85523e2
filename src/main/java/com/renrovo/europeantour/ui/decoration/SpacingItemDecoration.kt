/*
 * Sets each item's offsets in a RecyclerView from its adapter position. Each inner gap is split
 * between the two items beside it, and the outer ends of the list take the edge value.
 */
package com.renrovo.europeantour.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing (px) between neighbouring items along the orientation. The first and last items get
 * edgeSpacing on their outer side only when includeEdge is set.
 */
class SpacingItemDecoration(
    context: Context,
    private val spacing: Int,
    private val orientation: Orientation = Orientation.HORIZONTAL,
    private val edgeSpacing: Int = 0,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    enum class Orientation {
        HORIZONTAL,
        VERTICAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        val edge = if (includeEdge) edgeSpacing else 0
        // Halves add up to the full gap even for odd values: spacing 5 gives 2 before the next
        // item and 3 after the previous one. A single item is both first and last, so both of its
        // sides take the edge value.
        val before = if (position == 0) edge else spacing / 2
        val after = if (position == lastPosition) edge else spacing - spacing / 2
        if (orientation == Orientation.HORIZONTAL) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
