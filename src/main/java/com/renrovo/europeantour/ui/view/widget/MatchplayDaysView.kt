/*
 * Shows match play days in a RecyclerView backed by one adapter created with the view, and tints
 * the view and both arrow backgrounds with the tour colour. setMatchplayDays hands the days and
 * the selected day to the adapter and routes its day selection to onDayClickListener. That
 * listener is read only when a selection arrives, so callers may replace it at any time.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.extensions.convertDptoPx
import app.golf.model.MatchplayDayEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.MatchPlayDayAdapter
import com.renrovo.europeantour.ui.decoration.SpacingItemDecoration
import com.renrovo.europeantour.ui.utils.TourUtils
import kotlinx.android.synthetic.main.view_matchplay_days_view.view.*

class MatchplayDaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Defaults to a no-op, so a forwarded selection has something to call before a caller assigns
    // a listener.
    var onDayClickListener: (day:Int) -> Unit = {}

    private val adapter = MatchPlayDayAdapter()

    init {
        View.inflate(context, R.layout.view_matchplay_days_view, this)

        // Fixed size tells the list its own size does not depend on adapter contents. The
        // decoration spaces items 32dp apart, with 16dp at the edges.
        days_recyclerview.setHasFixedSize(true)
        days_recyclerview.adapter = adapter
        days_recyclerview.addItemDecoration(
            SpacingItemDecoration(
                context,
                context.convertDptoPx(32f).toInt(),
                edgeSpacing = context.convertDptoPx(16f).toInt(),
                includeEdge = true
            )
        )
    }

    fun setMatchplayDays(matchplayDays: List<MatchplayDayEntity>, daySelected: Int, tourId: Int) {

        val bgColor = TourUtils.getTourProperties(tourId).colorRes
        setBackgroundResource(bgColor)
        arrow_left.background.setColorFilter(ContextCompat.getColor(context, bgColor), PorterDuff.Mode.SRC_IN)
        arrow_right.background.setColorFilter(ContextCompat.getColor(context, bgColor), PorterDuff.Mode.SRC_IN)

        adapter.updateDays(matchplayDays, daySelected)
        // Reassigned on every call. It calls the property at selection time rather than capturing
        // its current value, so a later listener still takes effect.
        adapter.onDaySelected = {
            onDayClickListener.invoke(it)
        }

        // The scroll treats daySelected as 1-based: day 3 scrolls to position 2, and a value of 0
        // or less skips scrolling.
        if (daySelected > 0) {
            days_recyclerview.smoothScrollToPosition(daySelected - 1)
        }
    }
}
