/*
 * Builds the sticky column header of the rankings list, which shows the current sort and reports
 * column taps. createViewHolder wires the position and player titles to listener.onSort once per
 * holder. bindViewHolder then resets every title and arrow, picks the points title for tourType
 * and sets the background. It then highlights the column named by sortingField, with its arrow
 * turned according to order. The sort fields are private vals, so showing a different sort state
 * takes a new SortHeaderItem.
 */
package com.renrovo.europeantour.ui.rankings

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.SortOptions
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseCategoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_rankings_header.view.*

class SortHeaderItem(private val tourType: Int,
                     private val backgroundRes: Int,
                     private val sortingField: SortOptions.SortField,
                     private val order: SortOptions.SortDirection,
                     private val listener: SortListener) : BaseCategoryItem() {

    private val boldTypeface = Typeface.create("brownpro_bold", Typeface.BOLD)
    private val regularTypeface = Typeface.create("brownpro_regular", Typeface.NORMAL)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseCategoryHolder, position: Int, payloads: List<Any>) {
        when (holder) {
            is SortHeaderItem.RankingsHeaderViewHolder -> {
                // bindDefaults must run first because holders are recycled. Without it, a bold
                // title or visible arrow from an earlier bind would remain, most visibly when
                // sortingField is neither PLAYER nor POSITION.
                holder.bindDefaults()

                val pointTitle = holder.getView().findViewById<AppCompatTextView>(R.id.tv_title_points_N)
                val visible: CharSequence

                // tourType 1, 2 and 3 each select their own points title resource, and any other
                // value, such as 0, falls back to R.string.points.
                when (tourType){
                    1 -> visible = holder.getView().context.getText(R.string.race_to_dubai_points_n)
                    2 -> visible = holder.getView().context.getText(R.string.order_of_merit_points_n)
                    3 -> visible = holder.getView().context.getText(R.string.road_to_mallorca_points_n)
                    else -> visible = holder.getView().context.getText(R.string.points)
                }

                pointTitle.text = visible

                // backgroundRes is a resource id, and it is applied again on every bind.
                holder.getView().setBackgroundResource(backgroundRes)

                val isAsc = order == SortOptions.SortDirection.ASCENDING
                // The arrow is flipped for descending order
                val arrowDirection = if (isAsc) 0f else 180f


                // rotationX turns the arrow about its horizontal axis, so DESCENDING gives 180f
                // and shows it upside down. Any other field leaves both arrows hidden and both
                // titles regular.
                when (sortingField) {
                    SortOptions.SortField.PLAYER -> holder.showPlayerSortArrow(arrowDirection)
                    SortOptions.SortField.POSITION -> holder.showPositionSortArrow(arrowDirection)
                    else -> {}
                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): RankingsHeaderViewHolder {
        val holder = RankingsHeaderViewHolder(view, adapter)

        // Listeners are attached here rather than in bindViewHolder, so each holder gets them only
        // once. The lambdas capture this item, so taps go to the listener of the item that created
        // the holder.
        holder.getView().findViewById<AppCompatTextView>(R.id.tv_title_position).setOnClickListener {
            this.onSortPositionClicked(it)
        }
        holder.getView().findViewById<AppCompatTextView>(R.id.tv_title_player).setOnClickListener {
            this.onSortPlayerClicked(it)
        }

        return holder
    }

    private fun onSortPositionClicked(view: View) {
        // reverse is left at its default of false, and which direction results is decided by the
        // listener.
        listener.onSort(SortOptions.SortField.POSITION)
    }

    private fun onSortPlayerClicked(view: View) {
        listener.onSort(SortOptions.SortField.PLAYER)
    }

    // Only tourType counts, so headers that differ just in sort field, order or background are
    // equal.
    override fun equals(other: Any?): Boolean {
        if (other is SortHeaderItem) {
            return tourType == other.tourType
        }
        return false
    }

    override fun hashCode(): Int = tourType

    override fun toString(): String = "RankingsHeader(slug='$tourType')"

    override fun getLayoutRes(): Int = R.layout.view_rankings_header

    // Keeps the inflated view, since a sticky header's itemView is a wrapping layout
    inner class RankingsHeaderViewHolder(private val rootView: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseCategoryHolder(rootView, adapter, true) {
        override fun getView() = rootView

        fun bindDefaults() = with(getView()) {
            iv_position_arrow.visibility = View.INVISIBLE
            iv_player_arrow.visibility = View.INVISIBLE
            tv_title_rank.typeface = regularTypeface
            tv_title_position.typeface = regularTypeface
            tv_title_player.typeface = regularTypeface
            tv_title_points_N.typeface = regularTypeface
        }

        fun showPlayerSortArrow(rotation:Float) = with(getView()){
            tv_title_player.typeface = boldTypeface
            iv_player_arrow.rotationX = rotation
            iv_player_arrow.visibility = View.VISIBLE
        }

        fun showPositionSortArrow(rotation:Float) = with(getView()){
            tv_title_position.typeface = boldTypeface
            iv_position_arrow.rotationX = rotation
            iv_position_arrow.visibility = View.VISIBLE
        }

    }

    interface SortListener {
        /**
         * Because reverse defaults to false, callers such as the two click handlers can pass only
         * the field.
         */
        fun onSort(sortingField: SortOptions.SortField, reverse: Boolean = false)
    }
}
