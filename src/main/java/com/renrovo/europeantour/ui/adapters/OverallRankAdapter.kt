/*
 * Binds PerformanceTrackerEventEntity values into rows showing a rank, an upper-cased tour label,
 * a tinted badge and connector views above and below. Assigning items replaces the list and
 * redraws every row through notifyDataSetChanged, with no diff. Each row is told whether it is
 * first or last, so the top connector hides on the first row and the bottom one on the last.
 */
package com.renrovo.europeantour.ui.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.PerformanceTrackerEventEntity
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.getRankingsPlaceholder
import com.renrovo.europeantour.ui.utils.scoreLabelColor
import java.util.Locale

class OverallRankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<PerformanceTrackerEventEntity> = listOf()
        set(newItems) {
            field = newItems
            notifyDataSetChanged()
        }

    /**
     * There is a single layout, so onCreateViewHolder ignores the view type it is given.
     */
    private val layoutRes = R.layout.view_overall_rank_item

    override fun getItemCount() = items.size

    /**
     * In a three-item list, row 0 hides its top connector and row 2 its bottom one. A one-item
     * list hides both.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as? OverallRankViewHolder)?.bind(items[i], i == 0, i == items.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return OverallRankViewHolder(itemView)
    }

    inner class OverallRankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: PerformanceTrackerEventEntity, isFirst : Boolean, isLast: Boolean) = itemView.run {
            findViewById<AppCompatTextView>(R.id.txtRank).text = model.rank.toString()
            // When tourId is null the label text is set to null, which clears it.
            findViewById<AppCompatTextView>(R.id.txtRankLabel).text = model.tourId?.let { getRankingsPlaceholder(it, context) }?.toUpperCase(Locale.getDefault())
            // SRC_IN keeps the background's shape and replaces its colours with the colour
            // scoreLabelColor maps from keyColour.
            findViewById<View>(R.id.txtLabel).background.setColorFilter(ContextCompat.getColor(context, scoreLabelColor(model.keyColour)), PorterDuff.Mode.SRC_IN)

            findViewById<View>(R.id.viewLineTop).visibility = if(isFirst) View.INVISIBLE else View.VISIBLE
            findViewById<View>(R.id.viewLineBottom).visibility = if (isLast.not()) View.VISIBLE else View.INVISIBLE

            // Scale is reset to 1 on every bind, so any scale a recycled view carried does not
            // show in the new row.
            findViewById<ConstraintLayout>(R.id.rootView).scaleX = 1f
            findViewById<ConstraintLayout>(R.id.rootView).scaleY = 1f
        }
    }
}
