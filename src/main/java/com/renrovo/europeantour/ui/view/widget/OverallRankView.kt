/*
 * Shows a player's events as a horizontal, snapping list in which the item nearest the screen
 * centre is drawn full size and its neighbours shrink, along with the selected event's details and
 * a colour key. setModel gives the adapter the events sorted by event number. It then attaches the
 * pager snap helper, whose callbacks fill the detail fields on each snap and rescale items on each
 * scroll. After a short delay it scrolls to the current event. The centre and the side padding
 * come from the screen width and are fixed when the view is built.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.extensions.getScreenWidth
import app.golf.model.PerformanceTrackerEntity
import app.golf.model.PerformanceTrackerEventEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.OverallRankAdapter
import com.renrovo.europeantour.ui.decoration.SpacingItemDecoration
import com.renrovo.europeantour.ui.decoration.SnapPositionListener
import com.renrovo.europeantour.ui.decoration.attachSnapHelper
import com.renrovo.europeantour.ui.utils.FlagUtils
import com.renrovo.europeantour.ui.utils.formatDateRange
import com.renrovo.europeantour.ui.utils.formatRange
import com.renrovo.europeantour.ui.utils.formatTwoDecimals
import com.renrovo.europeantour.ui.utils.getViewClassName
import com.renrovo.europeantour.ui.utils.scoreLabelColor
import com.google.android.flexbox.FlexboxLayout

class OverallRankView : ConstraintLayout {

    @LayoutRes
    private val layoutResId = R.layout.view_overall_rank
    /**
     * Half the screen width in pixels; scaleItem measures item centres against this point, not
     * against the list's own centre.
     */
    private val centerX = context.getScreenWidth() / 2
    /**
     * The list's side padding, half the screen less half an item, so that the first and last events
     * can be centred too.
     */
    private val side = centerX - resources.getDimensionPixelSize(R.dimen.performance_overall_rank_width) / 2
    /**
     * These three are assigned in the constructor, so setModel can use them at any time
     * afterwards.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: OverallRankAdapter
    private lateinit var scrollHelper: PagerSnapHelper

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout must be inflated before the RecyclerView below can be found.
        inflate(context, R.layout.view_overall_rank, this)

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.performance_rv).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.performance_rv).setHasFixedSize(true)
        adapter = OverallRankAdapter()
        findViewById<RecyclerView>(R.id.performance_rv).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.performance_rv).addItemDecoration(SpacingItemDecoration(context, 0))
        // The padding of side on each edge lets the first and last items scroll as far as the
        // centre.
        findViewById<RecyclerView>(R.id.performance_rv).setPadding(side, 0, side, 0)
        // The helper is created once here and attached to the list only when setModel runs.
        scrollHelper = PagerSnapHelper()
    }

    /**
     * Copies the events into a new list in ascending eventNumber order, leaving model.events in
     * its own order.
     */
    private fun toItemList(model: PerformanceTrackerEntity) =
        arrayListOf<PerformanceTrackerEventEntity>().apply { addAll(model.events.sortedBy { it.eventNumber }) }

    fun setModel(model: PerformanceTrackerEntity) {
        adapter.items = toItemList(model)

        findViewById<RecyclerView>(R.id.performance_rv).attachSnapHelper(scrollHelper, snapOnScroll = true, onSnapPositionChangeListener = object : SnapPositionListener {
            override fun onSnapPositionChanged(position: Int) {
                // Each new snap position refreshes the header and stats for that index.
                updateEventSelected(model, position)
            }

            override fun onScrolled(dx: Int, newState: Int) {
                (0 until adapter.itemCount).forEach {
                    scaleItem(findViewById(R.id.performance_rv), it)
                }
            }
        })

        // The progress text is taken from the model as is.
        findViewById<AppCompatTextView>(R.id.progress_text).text = model.getProgress()
        setupKeys(model)

        // Centres the current event once the list has been laid out
        postDelayed({
            (model.currentEvent - 1).also {
                // The offset places the item in the middle of the list. For example, a 1080 px
                // list and a 300 px item give (1080 - 300) / 2 = 390.
                // The offset counts from the side padding, so that is taken off.
                layoutManager.scrollToPositionWithOffset(it, (findViewById<RecyclerView>(R.id.performance_rv).getWidth() - resources.getDimensionPixelSize(R.dimen.performance_overall_rank_width)) / 2 - side)
                // currentEvent counts from 1, so event 3 gives index 2, and indices 1, 2 and 3 are
                // then scaled.
                updateEventSelected(model, it)
                // These bounds checks skip the neighbour on the far side when the current event is
                // the first or last.
                if (it - 1 >= 0) {
                    scaleItem(findViewById(R.id.performance_rv), it - 1)
                }
                scaleItem(findViewById(R.id.performance_rv), it)
                if (it + 1 <= model.events.lastIndex) {
                    scaleItem(findViewById(R.id.performance_rv), it + 1)
                }
            }
        }, 200)
    }

    private fun updateEventSelected(model: PerformanceTrackerEntity, position: Int) {
        Log.d(getViewClassName(), "updateEventSelected at position = $position")
        // Positions outside the event list, such as negative ones, leave the details as they were.
        if (position in 0 until model.events.size) {
            setupTop(model.events[position])
            setupStats(model.events[position])
        }
    }

    private fun setupKeys(model: PerformanceTrackerEntity) {
        val inflater = LayoutInflater.from(context)

        findViewById<FlexboxLayout>(R.id.keys_layout).also {
            // Clearing first keeps repeated setModel calls from stacking duplicate key entries.
            it.removeAllViews()
            for (key in model.keys) {
                val view = inflater.inflate(R.layout.view_played_item, findViewById(R.id.keys_layout), false)
                val layerDrawable = view.findViewById<AppCompatImageView>(R.id.key_color_image).background
                // SRC_IN tints the swatch with the key's mapped colour while keeping the
                // drawable's own shape.
                layerDrawable.setColorFilter(ContextCompat.getColor(context, scoreLabelColor(key.colour)), PorterDuff.Mode.SRC_IN)
                view.findViewById<AppCompatTextView>(R.id.key_text).text = key.description
                it.addView(view)
            }
        }
    }

    private fun setupTop(event: PerformanceTrackerEventEntity) {
        findViewById<AppCompatTextView>(R.id.event_date_text).also {
            it.text = formatDateRange(event.eventDate, event.endDate)
        }
        findViewById<AppCompatTextView>(R.id.event_name_text).also {
            it.text = event.eventName
        }
        // A missing country code becomes an empty string for both the flag and the label.
        FlagUtils.loadFlag(findViewById<AppCompatImageView>(R.id.event_flag_image), event.countryCode ?: "")
        findViewById<TextView>(R.id.event_country_text).also {
            it.text = event.countryCode ?: ""
        }
    }

    private fun setupStats(event: PerformanceTrackerEventEntity) {
        findViewById<TextView>(R.id.total_points_text).also {
            // Missing values show a dash instead of a number.
            it.text = event.totalPoints?.formatRange() ?: "-"
        }
        findViewById<TextView>(R.id.event_position_text).also {
            it.text = event.eventPosition?.formatTwoDecimals() ?: "-"
        }
        findViewById<TextView>(R.id.event_points_text).also {
            it.text = event.eventPoints?.formatRange() ?: "-"
        }
    }

    // Shrinks an item the farther its centre lies from the screen centre
    private fun scaleItem(recyclerView: RecyclerView, position: Int) {
        // Positions that have no view in the layout manager are skipped.
        val currentViewHolder = recyclerView.layoutManager?.findViewByPosition(position) ?: return
        Log.d("OverallRankView", "ScaleItem at position = $position")
        with(Rect()) {
            // The visible rectangle is in screen space, so an item partly off the edge is measured
            // by its visible part only.
            currentViewHolder.getGlobalVisibleRect(this)

            Log.d("OverallRankView", "left = ${this.left}, right = ${this.right}")
            with((this.left + this.width() / 2).toFloat()) {
                // Scale falls linearly from 1 at the centre to 0.68 at either screen edge. With
                // centerX 540, a centre at 810 gives (810 - 1080) * 0.32 / (540 - 1080) + 0.68 =
                // 0.84.
                val scalingFactor = if (this > centerX) interpolate(this, centerX.toFloat(), (centerX * 2).toFloat(), 1.0f, 0.68f)
                else interpolate(this, centerX.toFloat(), 0f, 1f, 0.68f)
                Log.d("OverallRankView", "ScalingFactor = $scalingFactor")
                // Only the inner container is scaled, so the item keeps its slot width in the
                // list.
                currentViewHolder.findViewById<ConstraintLayout>(R.id.item_container).also {
                    it.scaleX = scalingFactor
                    it.scaleY = scalingFactor
                }
            }
        }
    }

    // Linear interpolation through (x0, y0) and (x1, y1)
    private fun interpolate(x: Float, x0: Float, x1: Float, y0: Float, y1: Float) = (x - x1) * (y0 - y1) / (x0 - x1) + y1
}
