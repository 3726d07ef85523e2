/*
 * A player biography card. It fills meet-the-player text, nationality code, residence, birthplace,
 * year turned pro and card name from a PlayerModel, and shows height in both feet/inches and
 * centimetres. Every PlayerBioItem equals every other and all share one constant hash, so the
 * adapter treats any two bio items as the same item.
 */
package com.renrovo.europeantour.ui.player.items

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class PlayerBioItem (private val model:PlayerModel) : AbstractSearchItem() {

    override fun getLayoutRes(): Int = R.layout.view_player_bio_item
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): PlayerBioViewHolder = PlayerBioViewHolder(view, adapter)

    /**
     * This is an unchecked cast, so a holder of another type throws ClassCastException instead of
     * being skipped.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseMainHolder, position: Int, payloads: MutableList<Any>) {
        (holder as PlayerBioViewHolder).bindBio(model)
    }

    override fun equals(other: Any?): Boolean =
            if (other is PlayerBioItem) {
                true
            } else {
                false
            }

    override fun hashCode(): Int = -951122438

    override fun toString(): String = "PlayerBioItem"


    inner class PlayerBioViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : AbstractSearchItem.BaseMainHolder(view, adapter) {

        fun getItemView(): View = itemView

        fun bindBio(model:PlayerModel) {

            val view = getItemView()

            view.findViewById<AppCompatTextView>(R.id.tv_meet_player).text = view.context.getString(R.string.meet_player_first_name, model.firstName)
            // The nationality field shows the raw countryCode, and residence on the next line
            // comes from info.attachment.
            view.findViewById<AppCompatTextView>(R.id.tv_nationality).text = model.info.countryCode
            view.findViewById<AppCompatTextView>(R.id.tv_residence).text = model.info.attachment
            view.findViewById<AppCompatTextView>(R.id.tv_birth_place).text = model.info.placeOfBirth
            view.findViewById<AppCompatTextView>(R.id.tv_turned_pro).text = model.info.yearTurnedPro
            view.findViewById<AppCompatTextView>(R.id.tv_card_name).text = model.card.getFullName()

            val heightInCm = model.info.height
            // A height of zero or less skips the height text entirely, so tv_height keeps whatever
            // it already showed.
            if (heightInCm > 0) {
                // For example, 180 cm / 2.54 gives about 70.87 in; 70.87 / 12 truncates to 5 ft
                // and 70.87 % 12 truncates to 10 in. Both use toInt, so the values are truncated,
                // not rounded.
                val heightInInches = heightInCm / 2.54
                val feet = (heightInInches / 12).toInt().toString()
                val inches = (heightInInches % 12).toInt().toString()
                // The arguments go into the format in the order feet, inches, then the original
                // centimetre value.
                view.findViewById<AppCompatTextView>(R.id.tv_height).text = view.context.getString(R.string.heigh_cm_ph, feet, inches, heightInCm.toString())
            }
        }
    }
}
