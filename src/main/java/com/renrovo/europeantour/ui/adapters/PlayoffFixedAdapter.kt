/*
 * Renders a fixed column of playoff rows, each showing either a plain label or a player name with
 * a bold uppercased surname and an optional winner icon. Assigning items replaces the list and
 * redraws every row. onBindViewHolder tells each holder whether it is the final row. The final row
 * gets a rounded-bottom-left drawable tinted with the row colour and hides its divider, while
 * every other row gets a flat colour and a visible divider.
 */
package com.renrovo.europeantour.ui.adapters

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.PlayoffPlayer
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.QualificationStatus
import com.renrovo.europeantour.ui.utils.toPlayerStatus
import java.util.Locale

class PlayoffFixedAdapter : RecyclerView.Adapter<PlayoffFixedAdapter.PlayoffFixedViewHolder>() {

    /**
     * A row with a player ignores label and builds its text from the player, while a row without
     * one shows label as given; both use bkgRes and textRes for their colours.
     */
    data class PlayoffFixedItem(
         val label: String = "",
         @ColorRes val bkgRes: Int = R.color.whiteTwo,
         @ColorRes val textRes: Int = R.color.darkNavyBlue,
         val player: PlayoffPlayer? = null
    )

    inner class PlayoffFixedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: PlayoffFixedItem, last: Boolean) {
            if (item.player != null) {
                itemView.findViewById<AppCompatTextView>(R.id.label).text = SpannableString(
                    String.format(
                            "${item.player.lastName.uppercase(Locale.getDefault())}, ${item.player.firstName}"
                    )
                ).apply {
                    // Bold covers only the uppercased name, leaving ", firstName" regular.
                    setSpan(StyleSpan(Typeface.BOLD), 0, item.player.lastName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The icon shows only when winnerClass maps to WINNER; any other status hides it,
                // so a recycled holder never keeps an icon from a previous player.
                itemView.findViewById<AppCompatTextView>(R.id.winnerIcon).visibility = if (item.player.winnerClass.toPlayerStatus() == QualificationStatus.WINNER)
                        View.VISIBLE else View.GONE
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.label).text = item.label
                // Label rows hide the icon explicitly because this holder may have shown a winner
                // before being recycled.
                itemView.findViewById<AppCompatTextView>(R.id.winnerIcon).visibility = View.GONE
            }
            // With three items, only position 2 takes this branch.
            if (last) {
                itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bkg_rect_round_bottom_left_grey)
                // SRC_IN keeps the drawable's rounded shape but replaces its colour with bkgRes,
                // so the last row matches the others' colour.
                itemView.background.setColorFilter(ContextCompat.getColor(itemView.context!!, item.bkgRes), PorterDuff.Mode.SRC_IN)
                itemView.findViewById<View>(R.id.divider).visibility = View.GONE
            } else {
                // Setting a plain colour also drops any rounded drawable left over from when this
                // holder was bound as the last row.
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, item.bkgRes))
                itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            }
            // Text colour is applied after both branches, so player and label rows alike use
            // textRes.
            itemView.findViewById<AppCompatTextView>(R.id.label).setTextColor(ContextCompat.getColor(itemView.context, item.textRes))
        }
    }

    /**
     * Every assignment calls notifyDataSetChanged, so all rows rebind with no diffing.
     */
    var items: List<PlayoffFixedItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayoffFixedViewHolder {
        return PlayoffFixedViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_playoff_fixed_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PlayoffFixedViewHolder, position: Int) {
        // lastIndex is -1 for an empty list, but an empty list binds no rows, so the comparison
        // only matters when items exist.
        holder.bind(items[position], position == items.lastIndex)
    }

}
