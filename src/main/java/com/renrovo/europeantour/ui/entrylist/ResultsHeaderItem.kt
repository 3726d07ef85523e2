/*
 * Draws the column header of a results list and turns header taps into sort requests.
 * createViewHolder attaches one click listener per column title, each calling SortListener.onSort
 * with its ColumnKey. bindViewHolder first clears every column to regular text with a hidden
 * arrow, then bolds the active sortingField column and shows its arrow, flipped for descending
 * order. Headers compare equal by eventId, and the holder is created as sticky.
 */
package com.renrovo.europeantour.ui.entrylist

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.ColumnSort
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ResultsHeaderItem(
    private val eventId: String,
    private val backgroundColor: Int,
    private val sortingField: ColumnSort.ColumnKey,
    private val order: ColumnSort.SortDirection,
    private val listener: SortListener
) : BaseCategoryItem() {

    /**
     * Both typefaces are built once per header item and shared by every bind, so resetIcons and
     * the show methods only swap references.
     */
    private val boldTypeface: Typeface = Typeface.create("brownpro_bold", Typeface.BOLD)
    private val regularTypeface: Typeface = Typeface.create("brownpro_regular", Typeface.NORMAL)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseCategoryHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as? ResultsHeaderViewHolder)?.run {
            // Resetting first matters because the holder can be rebound with a different sort
            // column; without it an earlier column would stay bold with its arrow visible.
            resetIcons()
            getView().setBackgroundColor(ContextCompat.getColor(getView().context, backgroundColor))
            // ASCENDING leaves the arrow at 0 degrees; any other direction gives 180, which
            // rotationX applies as a flip around the horizontal axis so the arrow points the other
            // way.
            val rotation = if (order == ColumnSort.SortDirection.ASCENDING) 0f else 180f

            // Keys outside these four leave all headers in the reset state, with no column
            // highlighted.
            when(sortingField) {
                ColumnSort.ColumnKey.STATIC_NAME -> showNameSortIcon(rotation)
                ColumnSort.ColumnKey.RESULTS_POSITION -> showPositionSortIcon(rotation)
                ColumnSort.ColumnKey.RESULTS_POINTS -> showPointsSortIcon(rotation)
                ColumnSort.ColumnKey.RESULTS_SCORE -> showScoreSortIcon(rotation)
                else -> {}
            }

        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ResultsHeaderViewHolder {
        val viewHolder = ResultsHeaderViewHolder(view, adapter)
        with(viewHolder) {
            // Listeners are attached once when the holder is created, not on every bind; each
            // lambda calls this item's private handler, so clicks reach the listener of the item
            // that created the holder.
            getView().findViewById<AppCompatTextView>(R.id.position_header).setOnClickListener { onPositionClick(it) }
            getView().findViewById<AppCompatTextView>(R.id.name_header).setOnClickListener { onNameClick(it) }
            getView().findViewById<AppCompatTextView>(R.id.points_header).setOnClickListener { onPointsClick(it) }
            getView().findViewById<AppCompatTextView>(R.id.score_header).setOnClickListener { onScoreClick(it) }
        }
        return viewHolder
    }

    private fun onPositionClick(view: View) {
        listener.onSort(ColumnSort.ColumnKey.RESULTS_POSITION)
    }

    private fun onNameClick(view: View) {
        listener.onSort(ColumnSort.ColumnKey.STATIC_NAME)
    }

    private fun onPointsClick(view: View) {
        listener.onSort(ColumnSort.ColumnKey.RESULTS_POINTS)
    }

    private fun onScoreClick(view: View) {
        listener.onSort(ColumnSort.ColumnKey.RESULTS_SCORE)
    }

    /**
     * Only eventId takes part in equality, so a header rebuilt for the same event with a new sort
     * column, direction or colour compares equal to the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ResultsHeaderItem) {
            return this.eventId == other.eventId
        }
        return false
    }

    override fun hashCode() = eventId.hashCode()

    override fun toString() = "LeaderboardResultHeader(slug='$eventId')"

    override fun getLayoutRes() = R.layout.view_leaderboard_results_header


    /**
     * Passing true makes this header sticky in FlexibleAdapter when sticky headers are enabled
     * there.
     */
    inner class ResultsHeaderViewHolder(
        private val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseCategoryHolder(view, adapter, true) {

        override fun getView() = view

        /**
         * Leaves all four columns unmarked: arrows INVISIBLE, keeping their layout space, and
         * titles in the regular typeface.
         */
        fun resetIcons() {
            getView().apply {
                findViewById<AppCompatImageView>(R.id.position_sort_icon).visibility = View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.name_sort_icon).visibility = View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.points_sort_icon).visibility = View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.score_sort_icon).visibility = View.INVISIBLE
                findViewById<AppCompatTextView>(R.id.position_header).typeface = regularTypeface
                findViewById<AppCompatTextView>(R.id.name_header).typeface = regularTypeface
                findViewById<AppCompatTextView>(R.id.points_header).typeface = regularTypeface
                findViewById<AppCompatTextView>(R.id.score_header).typeface = regularTypeface
            }
        }

        /**
         * The parameter is a rotation in degrees applied as rotationX, not a sort direction; the
         * other three show methods follow the same pattern.
         */
        fun showNameSortIcon(order: Float) {
            getView().apply {
                findViewById<AppCompatTextView>(R.id.name_header).typeface = boldTypeface
                findViewById<AppCompatImageView>(R.id.name_sort_icon).apply { rotationX = order }.visibility = View.VISIBLE
            }
        }

        fun showPointsSortIcon(order: Float) {
            getView().apply {
                findViewById<AppCompatTextView>(R.id.points_header).typeface = boldTypeface
                findViewById<AppCompatImageView>(R.id.points_sort_icon).apply { rotationX = order }.visibility = View.VISIBLE
            }
        }

        fun showPositionSortIcon(order: Float) {
            getView().apply {
                findViewById<AppCompatTextView>(R.id.position_header).typeface = boldTypeface
                findViewById<AppCompatImageView>(R.id.position_sort_icon).apply { rotationX = order }.visibility = View.VISIBLE
            }
        }

        fun showScoreSortIcon(order: Float) {
            getView().apply {
                findViewById<AppCompatTextView>(R.id.score_header).typeface = boldTypeface
                findViewById<AppCompatImageView>(R.id.score_sort_icon).apply { rotationX = order }.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Header taps here call onSort with only the column, so force is false for every call made
     * from this file.
     */
    interface SortListener {
        fun onSort(sortingField: ColumnSort.ColumnKey, force: Boolean = false)
    }

}
