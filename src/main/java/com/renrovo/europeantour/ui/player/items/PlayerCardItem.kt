/*
 * A coloured card with a title and three label/value pairs, all fixed at construction and passed
 * through to bindCard unchanged. Binding resolves the background colour resource and writes six
 * text views in three pairs: first to the events ids, second to the wins ids, third to the
 * earnings ids. Any two PlayerCardItem instances compare equal whatever their contents, and
 * hashCode returns one constant to match.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class PlayerCardItem(
        @ColorRes private val backgroundColor: Int,
        private val title: String,
        private val firstLabel: String,
        private val secondLabel: String,
        private val thirdLabel: String,
        private val firstValue: String,
        private val secondValue: String,
        private val thirdValue: String) : AbstractSearchItem() {

    override fun getLayoutRes(): Int = R.layout.view_player_card_item
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): PlayerCardViewHolder = PlayerCardViewHolder(view, adapter)

    /**
     * This is an unchecked cast, so a holder of another type throws ClassCastException.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseMainHolder, position: Int, payloads: MutableList<Any>) {
        (holder as PlayerCardViewHolder).bindCard(backgroundColor, title, firstLabel, secondLabel, thirdLabel, firstValue, secondValue, thirdValue)
    }

    /**
     * The contents are not compared; any PlayerCardItem equals any other.
     */
    override fun equals(other: Any?): Boolean =
            if (other is PlayerCardItem) {
                true
            } else {
                false
            }

    override fun hashCode(): Int = -372720540

    override fun toString(): String = "PlayerCardItem"


    inner class PlayerCardViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : AbstractSearchItem.BaseMainHolder(view, adapter) {

        fun getItemView(): View = itemView

        fun bindCard(@ColorRes backgroundColor: Int,
                     title: String,
                     firstLabel: String,
                     secondLabel: String,
                     thirdLabel: String,
                     firstValue: String,
                     secondValue: String,
                     thirdValue: String) {

            val view = getItemView()
            // ContextCompat.getColor turns the colour resource id into an ARGB value using the
            // view's context, so backgroundColor must be a colour resource id.
            view.setBackgroundColor(ContextCompat.getColor(view.context, backgroundColor))
            view.findViewById<AppCompatTextView>(R.id.tv_card_title).text = title
            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_events_label).text = firstLabel
            // secondLabel goes into the wins subtitle view and pairs with secondValue in
            // tv_first_tour_wins below.
            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_wins_subtitle).text = secondLabel
            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_earnings_label).text = thirdLabel
            // The values are written to the same ids that CareerRecordsTopItem uses for events,
            // wins and earnings, in the order first, second, third.
            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_events).text = firstValue
            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_wins).text = secondValue
            view.findViewById<AppCompatTextView>(R.id.tv_first_tour_earnings).text = thirdValue
        }
    }
}
