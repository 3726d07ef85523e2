/*
 * Adds a fixed bottom gap under schedule event, advertising and matchplay score rows in a
 * RecyclerView, and no gap under any other row.
 */
package com.renrovo.europeantour.ui.view.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R

class ScheduleSpacingDecoration() : RecyclerView.ItemDecoration() {

    private var spacing: Float = 0f

    /**
     * The no-argument constructor leaves spacing at 0, so every row then gets a 0 bottom offset.
     */
    constructor(height: Int): this() {
        spacing = height.toFloat()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        //get view position and item type
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        val itemViewType = parent.adapter?.getItemViewType(position)

        // Relies on the adapter returning layout ids as view types; with spacing 16, a schedule
        // event row gets bottom 16 and a header row gets 0, as does any row when the adapter is
        // null.
        if (itemViewType == R.layout.view_schedule_event_item
                || itemViewType == R.layout.view_advertising_item
                || itemViewType == R.layout.view_matchplay_score_item) {
            outRect.bottom = spacing.toInt()
            return
        }
        outRect.bottom = 0

    }
}
