/*
 * Builds the sortable column header for the stroke-play leaderboard and reports taps on its column
 * titles back to a SortListener. createViewHolder attaches the four click handlers once for each
 * holder. Every bind calls resetHeader before anything else, then marks the active sort column.
 * Marking means a bold title plus a visible arrow whose rotationX shows the direction. The id,
 * background, sort column, sort direction and tab are fixed at construction, so a change in
 * sorting needs a new header instance to appear.
 */
package com.renrovo.europeantour.ui.entrylist

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.ColumnSort
import app.golf.model.LeaderboardTab
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Two headers are equal when they have the same id, whatever their sort settings. The listener is
 * called only from the click handlers set in createViewHolder.
 */
class StrokePlayHeader(
    private val id: String,
    private val backgroundRes: Int,
    private val sortingField: ColumnSort.ColumnKey,
    private val order: ColumnSort.SortDirection,
    private val leaderboardTab: LeaderboardTab,  private val listener: SortListener
) : BaseCategoryItem() {

    /**
     * Both typefaces are created once for each header instance and shared by every holder it
     * binds. The rotate methods switch a title to the bold one, and resetHeader switches titles
     * back to the regular one.
     */
    private val boldTypeface = Typeface.create("brownpro_bold", Typeface.BOLD)
    private val regularTypeface = Typeface.create("brownpro_regular", Typeface.NORMAL)

    override fun getLayoutRes() = R.layout.view_leaderboard_stroke_play_header

    /**
     * The position, name, today and hole-score titles are clickable. None of these calls passes
     * desc, so every sort request from this header sends the default false. The country-position
     * and hole titles get no handler.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseCategoryHolder {
        return StrokePlayHeaderHolder(view, adapter)
            .apply {
                view.findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_pos).setOnClickListener {
                    listener.onSort(ColumnSort.ColumnKey.STROKEPLAY_POSITION)
                }
                view.findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_name).setOnClickListener {
                    listener.onSort(ColumnSort.ColumnKey.STATIC_NAME)
                }
                view.findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_today).setOnClickListener {
                    listener.onSort(ColumnSort.ColumnKey.STROKEPLAY_TODAY)
                }
                view.findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_hole_score).setOnClickListener {
                    listener.onSort(ColumnSort.ColumnKey.STROKEPLAY_SCORE)
                }
            }
    }

    /**
     * For example, sortingField STROKEPLAY_TODAY with a non-ascending order gives rotation 180f.
     * resetHeader clears every column, then rotateToday makes the today title bold and shows
     * iv_header_today flipped upside down.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseCategoryHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as? StrokePlayHeaderHolder)?.run {
            // Holders are recycled, so without this reset the bold title and arrow from an earlier
            // bind could stay next to the new sort column.
            resetHeader()
            getView().setBackgroundResource(backgroundRes)
            // The same name column is titled "team" on team tabs and "player" on all other tabs.
            getView().findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_name).text = if(LeaderboardTab.isTeamTab(leaderboardTab)) getView().context.getString(R.string.team) else getView().context.getString(R.string.player)
            // Only ASCENDING leaves the arrow unrotated. Every other direction flips it 180
            // degrees about the X axis.
            val rotation = if (order == ColumnSort.SortDirection.ASCENDING) 0f else 180f
            // Any other sort key falls through to Unit and leaves every column in its reset state,
            // so no arrow is shown.
            when (sortingField) {
                ColumnSort.ColumnKey.STATIC_NAME -> rotateName(rotation)
                ColumnSort.ColumnKey.STROKEPLAY_POSITION -> rotatePosition(rotation)
                ColumnSort.ColumnKey.STROKEPLAY_TODAY -> rotateToday(rotation)
                ColumnSort.ColumnKey.STROKEPLAY_SCORE -> rotateScore(rotation)
                else -> Unit
            }
        }
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "StrokePlayHeader(slug='$id')"

    override fun equals(other: Any?): Boolean =
        when (other) {
            is StrokePlayHeader -> id == other.id
            else -> false
        }

    inner class StrokePlayHeaderHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseCategoryHolder(view, adapter, true) {

        /**
         * Hides all four arrows with INVISIBLE, which keeps their space in the layout, and sets
         * all six title views to the regular typeface.
         */
        fun resetHeader() = with(getView()) {
            findViewById<AppCompatImageView>(R.id.iv_header_position).visibility = View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.iv_header_name).visibility = View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.iv_header_today).visibility = View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.iv_header_score).visibility = View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_country_pos).typeface = regularTypeface
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_pos).typeface = regularTypeface
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_name).typeface = regularTypeface
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_today).typeface = regularTypeface
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_hole).typeface = regularTypeface
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_hole_score).typeface = regularTypeface
        }

        /**
         * Each rotate method expects resetHeader to have run first, because none of them clears
         * the other columns.
         */
        fun rotateName(rotation: Float) = with(getView()) {
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_name).typeface =
                boldTypeface
            findViewById<AppCompatImageView>(R.id.iv_header_name).rotationX = rotation
            findViewById<AppCompatImageView>(R.id.iv_header_name).visibility = View.VISIBLE
        }

        fun rotatePosition(rotation: Float) = with(getView()) {
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_pos).typeface =
                boldTypeface
            findViewById<AppCompatImageView>(R.id.iv_header_position).rotationX = rotation
            findViewById<AppCompatImageView>(R.id.iv_header_position).visibility = View.VISIBLE
        }

        fun rotateScore(rotation: Float) = with(getView()) {
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_hole_score).typeface =
                boldTypeface
            findViewById<AppCompatImageView>(R.id.iv_header_score).rotationX = rotation
            findViewById<AppCompatImageView>(R.id.iv_header_score).visibility = View.VISIBLE
        }

        fun rotateToday(rotation: Float) = with(getView()) {
            findViewById<AppCompatTextView>(R.id.tv_header_strokeplay_today).typeface =
                boldTypeface
            findViewById<AppCompatImageView>(R.id.iv_header_today).rotationX = rotation
            findViewById<AppCompatImageView>(R.id.iv_header_today).visibility = View.VISIBLE
        }
    }

    /**
     * desc defaults to false, so callers can pass just the column.
     */
    interface SortListener {
        fun onSort(column: ColumnSort.ColumnKey, desc: Boolean = false)
    }
}
