/*
 * Builds a player profile header row. When the item is marked favourite, it fills a header block
 * with the headshot, flag, country code, name and a favourite toggle; otherwise it hides that
 * block. The player_info_container is shown in both cases. bindViewHolder passes the PlayerCard
 * and the callback to ViewHolder.bind, while the favourite flag itself is read from the outer
 * item, because ViewHolder is an inner class.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.PlayerCard
import app.golf.model.PlayerImageKeys
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import com.renrovo.europeantour.ui.utils.loadFlag
import com.renrovo.europeantour.ui.utils.loadPlayerImage
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class YearFilterItem(private val model: PlayerCard,
                     private val favourite: Boolean,
                     private val onFavoriteSelected: (String) -> Unit) : AbstractSearchItem() {

    override fun getLayoutRes(): Int = R.layout.view_player_profile_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseMainHolder = ViewHolder(view, adapter)

    /**
     * The parameters are nullable and the cast is safe, so a null or foreign holder is left
     * untouched.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: AbstractSearchItem.BaseMainHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as? ViewHolder)?.bind(model, onFavoriteSelected)
    }

    /**
     * Every YearFilterItem equals every other, whatever player or favourite state it holds,
     * consistent with the fixed hash.
     */
    override fun equals(other: Any?): Boolean = other is YearFilterItem

    override fun hashCode(): Int = -372913523

    override fun toString(): String = "PlayerMainItem"

    inner class ViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : BaseMainHolder(view, adapter) {

        fun getView(): View = view

        fun bind(model: PlayerCard, listener: (String) -> Unit) = with(view) {

            if (favourite) {
                findViewById<ConstraintLayout>(R.id.player_header_container).isVisible = true

                // The image argument is built by the card's fillFormatInstructions with
                // PlayerImageKeys.A, and player_default_headshot is passed to loadPlayerImage
                // alongside it.
                findViewById<AppCompatImageView>(R.id.player_header_iv).loadPlayerImage(model.fillFormatInstructions(PlayerImageKeys.A), R.drawable.player_default_headshot)

                val countryCode = model.countryCode
                findViewById<AppCompatImageView>(R.id.flag_image).loadFlag(countryCode)

                findViewById<AppCompatTextView>(R.id.country_text).text = countryCode

                // The string resource is formatted with the first name and the last name, in that
                // order.
                val fullName = context.getString(R.string.full_name_new_line, model.firstname, model.lastname)
                findViewById<AppCompatTextView>(R.id.player_name_text).text = fullName


                // The icon state follows model.highlighted, not the item's favourite flag, which
                // only decides whether this block is shown at all.
                findViewById<AppCompatImageView>(R.id.favourite_image).setFavouriteIcon(model.highlighted, R.color.white)

                // This moves the icon to the top of its parent's drawing order, so overlapping
                // siblings don't cover it or take its taps.
                findViewById<AppCompatImageView>(R.id.favourite_image).bringToFront()
                // Taps are throttled and report the player's id to the listener, which is the
                // onFavoriteSelected callback from the constructor.
                findViewById<AppCompatImageView>(R.id.favourite_image).throttleClicks { listener.invoke(model.id) }
            } else {
                findViewById<ConstraintLayout>(R.id.player_header_container).isVisible = false
            }

            // This is set outside the branch, so the info block shows whether or not the header
            // block is hidden.
            findViewById<ConstraintLayout>(R.id.player_info_container).isVisible = true
        }
    }
}
