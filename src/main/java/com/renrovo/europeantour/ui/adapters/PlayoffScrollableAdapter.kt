/*
 * Fills a grid of playoff score cells, each showing one value of a Hole chosen by the item's type:
 * playoff hole number, hole number, par or a player's strokes. setPagedItems stores the items
 * together with a page count and page size. onBindViewHolder uses those two numbers to mark cells
 * in the final page, whose cell divider is hidden. Player cells get a score-type style and hide
 * both dividers.
 */
package com.renrovo.europeantour.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.Hole
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.applyScoreTypeStyle
import com.renrovo.europeantour.ui.utils.formatWithPlaceholder

class PlayoffScrollableAdapter : RecyclerView.Adapter<PlayoffScrollableAdapter.PlayoffScrollableViewHolder>() {

    data class PlayoffScrollableItem(
        val type: ItemType,
        val hole: Hole
    ) {
        enum class ItemType {
            PLAYOFF_HOLE, HOLE, PAR, PLAYER
        }
    }

    inner class PlayoffScrollableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: PlayoffScrollableItem, last: Boolean) {
            // Dividers and style are reset on every bind because a recycled holder may have hidden
            // them or styled the text as a player cell.
            itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.cellDivider).visibility = if (last) View.GONE else View.VISIBLE
            val cellText = itemView.findViewById<AppCompatTextView>(R.id.cellText).apply {
                applyScoreTypeStyle(null)
            }
            cellText.text = when (item.type) {
                PlayoffScrollableItem.ItemType.PLAYOFF_HOLE -> item.hole.playoffHoleNo.formatWithPlaceholder(itemView.context)
                PlayoffScrollableItem.ItemType.HOLE -> item.hole.holeNo.formatWithPlaceholder(itemView.context)
                PlayoffScrollableItem.ItemType.PAR -> item.hole.par.formatWithPlaceholder(itemView.context)
                // Only player cells take a score style from the hole, and they drop both dividers
                // after the reset above.
                PlayoffScrollableItem.ItemType.PLAYER -> {
                    cellText.apply {
                        applyScoreTypeStyle(item.hole.scoreClassType)
                    }
                    itemView.findViewById<View>(R.id.divider).visibility = View.GONE
                    itemView.findViewById<View>(R.id.cellDivider).visibility = View.GONE
                    item.hole.strokes.formatWithPlaceholder(itemView.context)
                }
            }
        }
    }

    /**
     * Only setPagedItems assigns this, and each assignment rebinds every cell.
     */
    private var items: List<PlayoffScrollableItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var pageCount: Int = 0
    private var pageSize: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayoffScrollableViewHolder {
        return PlayoffScrollableViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_playoff_scrollable_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PlayoffScrollableViewHolder, position: Int) {
        // The threshold is (pageCount - 1) * pageSize. For example, with pageCount 3 and pageSize
        // 4 it is 8: position 7 gives 8 > 8, which is false, and position 8 gives 9 > 8, which is
        // true. With the defaults of 0 and 0 the threshold is 0, so every cell counts as last.
        holder.bind(
            items[position],
            (position + 1)  > (pageCount - 1) * pageSize
        )
    }

    /**
     * items is set before pageCount and pageSize. The rebind requested by its setter runs on a
     * later layout pass, so it reads the new paging values.
     */
    fun setPagedItems(data: List<PlayoffScrollableItem>, pageCount: Int, pageSize: Int) {
        items = data
        this.pageCount = pageCount
        this.pageSize = pageSize
    }

}
