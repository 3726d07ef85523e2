/*
 * Draws the sortable column-header row of the hole statistics list and turns header taps into sort
 * requests. Each bind first resets all nine columns to a hidden arrow and a regular label. It then
 * reads the fixed sortingField, bolds one label and shows that column's triangle at 0° for
 * ascending or 180° otherwise. Click handlers are attached once per view holder and only pass the
 * tapped column to OnSortListener. The inner view holder uses the two typefaces of the header that
 * created it.
 */
package com.renrovo.europeantour.ui.entrylist

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.FieldSort
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class HoleStatsHeader(
    private val id: String,
    @DrawableRes private val backgroundRes: Int,
    private val sortingField: FieldSort,
    private val listener: OnSortListener,
) : BaseCategoryItem() {

    /**
     * Both typefaces are looked up by family name when the header is constructed, once per header
     * instance, and every view holder this header creates shares them.
     */
    private val boldTypeface: Typeface =
        Typeface.create(
            "brownpro_bold",
            Typeface.BOLD
        )

    private val regularTypeface: Typeface =
        Typeface.create(
            "brownpro_regular",
            Typeface.NORMAL
        )

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseCategoryItem.BaseCategoryHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Holders of any other type are left untouched.
        if (holder is HoleStatsHeaderViewHolder) {
            // The reset must come first because a recycled holder can still show the bold label
            // and arrow of an earlier sort; without it two columns could look active at once.
            holder.resetHeaders()
            holder.getView().setBackgroundResource(backgroundRes)
            // Any order other than ASCENDING flips the arrow to 180°, not only a descending one.
            val angle = if (sortingField.order == FieldSort.SortOrder.ASCENDING) 0f else 180f
            // Sort fields outside these nine reach the else branch, so after the reset every arrow
            // stays hidden and every label stays regular.
            when (sortingField.field) {
                FieldSort.SortField.HOLE -> holder.rotateHole(angle)
                FieldSort.SortField.RANK -> holder.rotateRank(angle)
                FieldSort.SortField.PAR -> holder.rotatePar(angle)
                FieldSort.SortField.AVERAGE -> holder.rotateAverage(angle)
                FieldSort.SortField.EAGLE -> holder.rotateEagle(angle)
                FieldSort.SortField.BIRDIE -> holder.rotateBirdie(angle)
                FieldSort.SortField.PAR_COUNT -> holder.rotateParCount(angle)
                FieldSort.SortField.BOGEY -> holder.rotateBogey(angle)
                FieldSort.SortField.DOUBLE_BOGEY -> holder.rotateDoubleBogey(angle)
                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HoleStatsHeaderViewHolder {
        // Listeners are set here rather than in bindViewHolder, so each holder gets them once
        // instead of on every rebind; each lambda calls the listener captured from this header.
        val headerHolder = HoleStatsHeaderViewHolder(view, adapter)
        // A tap only reports which field was chosen; sortingField is a val, so this class never
        // flips the order itself.
        headerHolder.getView().findViewById<View>(R.id.hole_header).setOnClickListener {
            listener.onSortSelected(FieldSort.SortField.HOLE)
        }
        headerHolder.getView().findViewById<View>(R.id.rank_header).setOnClickListener {
            listener.onSortSelected(FieldSort.SortField.RANK)
        }
        headerHolder.getView().findViewById<View>(R.id.par_header).setOnClickListener {
            listener.onSortSelected(FieldSort.SortField.PAR)
        }
        headerHolder.getView().findViewById<View>(R.id.average_header).setOnClickListener {
            listener.onSortSelected(FieldSort.SortField.AVERAGE)
        }
        headerHolder.getView().findViewById<View>(R.id.eagle_header).setOnClickListener {
            listener.onSortSelected(FieldSort.SortField.EAGLE)
        }
        headerHolder.getView().findViewById<View>(R.id.birdie_header).setOnClickListener {
            listener.onSortSelected(FieldSort.SortField.BIRDIE)
        }
        headerHolder.getView().findViewById<View>(R.id.par_count_header).setOnClickListener {
            listener.onSortSelected(FieldSort.SortField.PAR_COUNT)
        }
        headerHolder.getView().findViewById<View>(R.id.bogey_header).setOnClickListener {
            listener.onSortSelected(FieldSort.SortField.BOGEY)
        }
        headerHolder.getView().findViewById<View>(R.id.d_bogey_header).setOnClickListener {
            listener.onSortSelected(FieldSort.SortField.DOUBLE_BOGEY)
        }
        return headerHolder
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_hole_stats_header
    }

    /**
     * Equality and hash use only id, so the adapter treats two headers with the same id as one
     * item even if one sorts by RANK ascending and the other by PAR descending.
     */
    override fun equals(other: Any?): Boolean {
        if (other is HoleStatsHeader) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * The id is printed under the label slug.
     */
    override fun toString(): String {
        return "HoleStatsHeader(slug='$id')"
    }

    /**
     * This is an inner class so it can read boldTypeface and regularTypeface from the enclosing
     * header.
     */
    inner class HoleStatsHeaderViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseCategoryItem.BaseCategoryHolder(view, adapter, true) {

        private val headerView: View = view

        override fun getView(): View {
            return headerView
        }

        fun resetHeaders() {
            // INVISIBLE rather than GONE keeps each triangle's space, so column widths stay the
            // same whichever column is sorted.
            getView().findViewById<View>(R.id.hole_triangle).visibility = View.INVISIBLE
            getView().findViewById<View>(R.id.rank_triangle).visibility = View.INVISIBLE
            getView().findViewById<View>(R.id.par_triangle).visibility = View.INVISIBLE
            getView().findViewById<View>(R.id.average_triangle).visibility = View.INVISIBLE
            getView().findViewById<View>(R.id.eagle_triangle).visibility = View.INVISIBLE
            getView().findViewById<View>(R.id.birdie_triangle).visibility = View.INVISIBLE
            getView().findViewById<View>(R.id.par_count_triangle).visibility = View.INVISIBLE
            getView().findViewById<View>(R.id.bogey_triangle).visibility = View.INVISIBLE
            getView().findViewById<View>(R.id.d_bogey_triangle).visibility = View.INVISIBLE

            // These ids must be TextViews in view_hole_stats_header for the typeface assignment to
            // work, while the click listeners only need a plain View.
            getView().findViewById<TextView>(R.id.hole_header).typeface = regularTypeface
            getView().findViewById<TextView>(R.id.rank_header).typeface = regularTypeface
            getView().findViewById<TextView>(R.id.par_header).typeface = regularTypeface
            getView().findViewById<TextView>(R.id.average_header).typeface = regularTypeface
            getView().findViewById<TextView>(R.id.eagle_header).typeface = regularTypeface
            getView().findViewById<TextView>(R.id.birdie_header).typeface = regularTypeface
            getView().findViewById<TextView>(R.id.par_count_header).typeface = regularTypeface
            getView().findViewById<TextView>(R.id.bogey_header).typeface = regularTypeface
            getView().findViewById<TextView>(R.id.d_bogey_header).typeface = regularTypeface
        }

        /**
         * Each rotate method bolds one label and shows its triangle at the given angle; it does
         * not unbold or hide the other columns, so it relies on resetHeaders having run first.
         */
        fun rotatePar(angle: Float) {
            getView().findViewById<TextView>(R.id.par_header).typeface = boldTypeface
            TriangleAnimator.animate(getView().findViewById<View>(R.id.par_triangle), angle)
        }

        fun rotateHole(angle: Float) {
            getView().findViewById<TextView>(R.id.hole_header).typeface = boldTypeface
            TriangleAnimator.animate(getView().findViewById<View>(R.id.hole_triangle), angle)
        }

        fun rotateRank(angle: Float) {
            getView().findViewById<TextView>(R.id.rank_header).typeface = boldTypeface
            TriangleAnimator.animate(getView().findViewById<View>(R.id.rank_triangle), angle)
        }

        fun rotateAverage(angle: Float) {
            getView().findViewById<TextView>(R.id.average_header).typeface = boldTypeface
            TriangleAnimator.animate(getView().findViewById<View>(R.id.average_triangle), angle)
        }

        fun rotateEagle(angle: Float) {
            getView().findViewById<TextView>(R.id.eagle_header).typeface = boldTypeface
            TriangleAnimator.animate(getView().findViewById<View>(R.id.eagle_triangle), angle)
        }

        fun rotateBirdie(angle: Float) {
            getView().findViewById<TextView>(R.id.birdie_header).typeface = boldTypeface
            TriangleAnimator.animate(getView().findViewById<View>(R.id.birdie_triangle), angle)
        }

        fun rotateParCount(angle: Float) {
            getView().findViewById<TextView>(R.id.par_count_header).typeface = boldTypeface
            TriangleAnimator.animate(getView().findViewById<View>(R.id.par_count_triangle), angle)
        }

        fun rotateBogey(angle: Float) {
            getView().findViewById<TextView>(R.id.bogey_header).typeface = boldTypeface
            TriangleAnimator.animate(getView().findViewById<View>(R.id.bogey_triangle), angle)
        }

        /**
         * The d_bogey ids belong to the DOUBLE_BOGEY column.
         */
        fun rotateDoubleBogey(angle: Float) {
            getView().findViewById<TextView>(R.id.d_bogey_header).typeface = boldTypeface
            TriangleAnimator.animate(getView().findViewById<View>(R.id.d_bogey_triangle), angle)
        }
    }

    /**
     * Called once per tap from the click listeners set in createViewHolder, with the tapped
     * column's SortField.
     */
    interface OnSortListener {
        fun onSortSelected(sortField: FieldSort.SortField)
    }
}
