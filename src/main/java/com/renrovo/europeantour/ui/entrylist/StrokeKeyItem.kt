/*
 * Shows a single key row for the stroke-play leaderboard. Its only text is the label filed under
 * "table-key-titleist" in the vocabulary map given to the item. The item creates a
 * StrokeKeyHolder, and each bind passes that map to the holder's bindVocabulary.
 */
package com.renrovo.europeantour.ui.entrylist

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.BaseItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class StrokeKeyItem(
    private val strokePlayHeader: StrokePlayHeader,
    private val vocabulary: Map<String, String>
) : BaseItem(strokePlayHeader) {

    override fun getLayoutRes() = R.layout.view_leaderboard_stroke_key_item

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseItemHolder {
        return StrokeKeyHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: BaseItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as? StrokeKeyHolder)?.bindVocabulary(vocabulary)
    }

    override fun hashCode(): Int = 1

    override fun toString(): String = "StrokeKeyItem( header=$strokePlayHeader)"

    override fun equals(other: Any?): Boolean = false

    inner class StrokeKeyHolder(
        val itemView: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : BaseItemHolder(itemView, adapter) {

        /**
         * If the map has no "table-key-titleist" entry, the lookup returns null and the text view
         * is left empty.
         */
        fun bindVocabulary(vocabulary: Map<String, String>) = with(itemView) {
            findViewById<AppCompatTextView>(R.id.tv_key_titleist).text = vocabulary["table-key-titleist"]
        }
    }
}
