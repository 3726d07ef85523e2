/*
 * Binds the tee-times column header and reports sort requests. createViewHolder wires the time and
 * tee labels to OnSortListener.onSort with the matching ColumnKey. bindViewHolder paints the
 * header color and resets every label to regular with hidden arrows. It then bolds the label of
 * the active sort column and shows its arrow turned for the sort direction. The sort column and
 * direction are fixed vals from the constructor, so a different sort state shows only when a new
 * header instance is bound.
 */
package com.renrovo.europeantour.ui.entrylist

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.ColumnSort.ColumnKey
import app.golf.model.ColumnSort.SortDirection
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Part of the entry list. Header of the tee times list.
 * Has sorting logic.
 */
class TeeTimesHeader(private val id: String,
                     private val headerColor: Int,
                     private val sortingField: ColumnKey,
                     private val order: SortDirection,
                     private val listener: OnSortListener) : BaseCategoryItem() {

    /**
     * Both typefaces are built once per header instance and shared by all of its holders through
     * the inner class.
     */
    private val boldTypeface: Typeface = Typeface.create("brownpro_bold", Typeface.BOLD)
    private val regularTypeface: Typeface = Typeface.create("brownpro_regular", Typeface.NORMAL)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: BaseCategoryItem.BaseCategoryHolder,
                                position: Int, payloads: MutableList<Any>) {

        val teeTimesHolder = holder as? TeeTimesHeaderHolder ?: return
        // The reset runs first because a recycled holder would otherwise keep the bold label and
        // visible arrow of the previous sort column.
        teeTimesHolder.resetViews()
        val context = teeTimesHolder.getView().context
        val color = ContextCompat.getColor(context, headerColor)
        teeTimesHolder.getView().setBackgroundColor(color)
        // ASCENDING gives 0 degrees. Any other direction gives 180, which flips the arrow about
        // its horizontal axis so it points the other way.
        val rotation = if (order == SortDirection.ASCENDING) 0F else 180F
        when(sortingField) {
            ColumnKey.TEE_TIMES_TIME -> teeTimesHolder.rotateTimeArrow(rotation)
            // Sorting by any other key leaves both arrows hidden and all three labels regular.
            ColumnKey.TEE_TIMES_TEE -> teeTimesHolder.rotateTeeArrow(rotation)
            else -> {}
        }
    }

    /**
     * Click listeners are attached once per created holder, not on each bind, and they call the
     * listener of the header that created the holder.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): TeeTimesHeaderHolder {
        val teeTimesHolder = TeeTimesHeaderHolder(view, adapter)
        teeTimesHolder.getView().findViewById<AppCompatTextView>(R.id.teetimes_time).setOnClickListener {
            listener.onSort(ColumnKey.TEE_TIMES_TIME)
        }
        teeTimesHolder.getView().findViewById<AppCompatTextView>(R.id.teetimes_tee).setOnClickListener {
            listener.onSort(ColumnKey.TEE_TIMES_TEE)
        }
        return teeTimesHolder
    }

    /**
     * Equal ids mean the same header even if the color, sort column or direction differ; hashCode
     * uses the id's hash to match.
     */
    override fun equals(other: Any?) = when (other) {
        is TeeTimesHeader -> id == other.id
        else -> false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_leaderboard_teetimes_header
    }

    override fun toString(): String {
        return "TeeTimesHeader(slug='$id')"
    }

    inner class TeeTimesHeaderHolder(view: View,
                                     adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
            BaseCategoryItem.BaseCategoryHolder(view, adapter, true) {

        fun resetViews() {
            getView().apply {
                findViewById<AppCompatImageView>(R.id.teetimes_time_arrow).visibility = View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.teetimes_tee_arrow).visibility = View.INVISIBLE
                findViewById<AppCompatTextView>(R.id.teetimes_time).typeface = regularTypeface
                findViewById<AppCompatTextView>(R.id.teetimes_tee).typeface = regularTypeface
                findViewById<AppCompatTextView>(R.id.teetimes_players).typeface = regularTypeface
            }
        }

        fun rotateTimeArrow(rotation: Float) {
            getView().apply {
                findViewById<AppCompatTextView>(R.id.teetimes_time).typeface = boldTypeface
                findViewById<AppCompatImageView>(R.id.teetimes_time_arrow).rotationX = rotation
                findViewById<AppCompatImageView>(R.id.teetimes_time_arrow).visibility = View.VISIBLE
            }
        }

        fun rotateTeeArrow(rotation: Float) {
            getView().apply {
                findViewById<AppCompatTextView>(R.id.teetimes_tee).typeface = boldTypeface
                findViewById<AppCompatImageView>(R.id.teetimes_tee_arrow).rotationX = rotation
                findViewById<AppCompatImageView>(R.id.teetimes_tee_arrow).visibility = View.VISIBLE
            }
        }

    }

    interface OnSortListener {
        /**
         * This header always calls onSort with the key alone, so asc takes its default of false
         * here.
         */
        fun onSort(key: ColumnKey, asc: Boolean = false)
    }
}
