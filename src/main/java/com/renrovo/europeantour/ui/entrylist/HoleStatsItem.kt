/*
 * Binds one hole's statistics row, shown under a HoleStatsHeader, by filling nine value columns
 * from a HoleEntity. The average column also gets a direction marker: at 0° and tinted viridian
 * when the hole plays under par, otherwise flipped 180° and tinted strawberry, and hidden when the
 * hole is at par. Rows are compared by id only.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.HoleEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class HoleStatsItem(
    private val id: String,
    private val holeEntity: HoleEntity,
    private val holeStatsHeader: HoleStatsHeader,
) : BaseItem(holeStatsHeader) {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseItem.BaseItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is HoleStatsItemViewHolder) {
            holder.bindHole(holeEntity)
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HoleStatsItemViewHolder {
        return HoleStatsItemViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_hole_stats_item
    }

    /**
     * Only id counts, so a row whose HoleEntity changed but kept its id still equals the old row.
     */
    override fun equals(other: Any?): Boolean {
        if (other is HoleStatsItem) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // The hole number is printed under the label slug; the id field itself is not shown.
        return "HoleStatsItem(slug='${holeEntity.holeNumber}', header=$holeStatsHeader)"
    }

    inner class HoleStatsItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseItem.BaseItemHolder(view, adapter) {

        private val itemRootView: View = view

        fun getItemView(): View {
            return itemRootView
        }

        fun bindHole(hole: HoleEntity) {
            // Despite its name, this is the row's root View, not a Context; its context is read
            // only when resolving the tint.
            val context = getItemView()

            getItemView().findViewById<TextView>(R.id.hole_value).text = hole.holeNumber.toString()
            getItemView().findViewById<TextView>(R.id.rank_value).text = hole.rank.toString()

            getItemView().findViewById<TextView>(R.id.par_value).text = hole.holePar.toString()
            getItemView().findViewById<TextView>(R.id.average_value).text = hole.formatAverage()

            getItemView().findViewById<TextView>(R.id.eagle_value).text = hole.eagles.toString()
            getItemView().findViewById<TextView>(R.id.birdie_value).text = hole.birdies.toString()
            getItemView().findViewById<TextView>(R.id.par_count_value).text = hole.pars.toString()
            getItemView().findViewById<TextView>(R.id.bogey_value).text = hole.bogeys.toString()
            getItemView().findViewById<TextView>(R.id.d_bogey_value).text =
                hole.doubleBogeys.toString()

            // Visibility is set last and from isAtPar alone, so a hole at par is hidden whatever
            // angle and tint were picked; for example, isUnderPar true with isAtPar false gives
            // 0°, viridian and visible.
            val angle = if (hole.isUnderPar()) 0F else 180F
            val color = if (hole.isUnderPar()) R.color.viridian else R.color.strawberry
            val triangle = getItemView().findViewById<ImageView>(R.id.average_triangle)
            // Rotation is set directly on every bind, not through TriangleAnimator, so a recycled
            // row never keeps the previous hole's direction.
            triangle.rotation = angle
            triangle.imageTintList = ContextCompat.getColorStateList(context.context, color)
            triangle.visibility = if (hole.isAtPar()) View.INVISIBLE else View.VISIBLE
        }
    }
}
