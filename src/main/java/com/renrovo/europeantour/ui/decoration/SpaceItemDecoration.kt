/*
 * Adds the same left and right spacing to each item of a RecyclerView. Neighbouring items
 * therefore end up twice that spacing apart.
 */
package com.renrovo.europeantour.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrovo.europeantour.ui.utils.dpToPx

class SpaceItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private val spacing: Int

    init {
        // Computed once at construction and reused for every item.
        spacing = dpToPx(4, context)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // An adapter must be set before layout, or the !! throws.
        val itemCount = parent.adapter!!.itemCount
        // getChildAdapterPosition returns -1 for a view with no adapter position, so such a view
        // gets no spacing.
        if (itemPosition in 0..(itemCount - 1)) {
            outRect.left = spacing
            outRect.right = spacing
        }
    }
}
