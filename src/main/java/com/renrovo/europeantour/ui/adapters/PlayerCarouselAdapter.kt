/*
 * Binds PlayerModel entries into carousel cards showing names, country code and flag, age, a
 * circle-cropped player image, tour and world rankings, and a favourite button. The favourite
 * handler is given at construction and passed into every bind. It fires through throttleClicks
 * with the bound player. Assigning players redraws every card through notifyDataSetChanged. The
 * holder and its bind are open, so subclasses can override how a card is filled.
 */
package com.renrovo.europeantour.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.PlayerTourStat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.utils.loadFlag
import com.bumptech.glide.request.RequestOptions
import com.renrovo.europeantour.ui.utils.loadPlayerImage
import com.renrovo.europeantour.ui.utils.throttleClicks

open class PlayerCarouselAdapter(private val onPlayerFavouriteClick: (PlayerModel) -> Unit) : RecyclerView.Adapter<PlayerCarouselAdapter.PlayerViewHolder>() {

    var players: List<PlayerModel> = listOf()
        set(items) {
            field = items
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(players[position], onPlayerFavouriteClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_player_carousel_item, parent, false)
        return PlayerViewHolder(view)
    }

    override fun getItemCount(): Int = players.size

    open inner class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        open fun bind(player: PlayerModel, listener: (PlayerModel) -> Unit) = itemView.run {
            findViewById<AppCompatTextView>(R.id.txtFirstName).text = player.profile.firstname
            findViewById<AppCompatTextView>(R.id.txtLastName).text = player.profile.lastname
            findViewById<AppCompatTextView>(R.id.txtCountryName).text = player.profile.countryCode

            // Set on every bind so a recycled card does not keep the previous player's favourite
            // state.
            findViewById<AppCompatImageView>(R.id.favourite_btn).isActivated = player.isFavourite

            val card = player.profile
            // The builder lambda applies circleCropTransform to the image request that
            // loadPlayerImage builds.
            findViewById<AppCompatImageView>(R.id.image).loadPlayerImage(
                playerImage = card.fillFormatInstructions(),
                builder = {
                    apply(RequestOptions.circleCropTransform())
                }
            )

            findViewById<AppCompatImageView>(R.id.flag_image).loadFlag(player.profile.countryCode)
            findViewById<AppCompatTextView>(R.id.txtAge).text = player.profile.getAge()
            // The stat with the lowest tour id is shown; the first one wins on ties
            val tourStat: PlayerTourStat? = player.profile.tourStats.minByOrNull { it.tourId }

            findViewById<AppCompatTextView>(R.id.txtTourRankingPlaceholder).text = tourStat?.currentRankLabel ?: ""
            findViewById<AppCompatTextView>(R.id.txtTourRankingValue).text = tourStat?.currentRank.toString()
            // worldRanking is shown through toString with no extra formatting.
            findViewById<AppCompatTextView>(R.id.txtWorldRankingValue).text = player.profile.worldRanking.toString()

            // Both tour-ranking views follow the same rule in two spellings. They are GONE when
            // tourStats is empty and VISIBLE otherwise. Example: an empty list gives a null
            // tourStat and hides both views.
            findViewById<AppCompatTextView>(R.id.txtTourRankingPlaceholder).visibility =
                if (player.profile.tourStats.isEmpty()) View.GONE else View.VISIBLE

            findViewById<AppCompatTextView>(R.id.txtTourRankingValue).visibility =
                if (player.profile.tourStats.isEmpty().not()) View.VISIBLE else View.GONE

            // The handler is reinstalled on each bind and captures the player now bound, so a
            // recycled card reports the new player rather than the old one.
            findViewById<AppCompatImageView>(R.id.favourite_btn)
                .throttleClicks { listener(player) }
        }
    }
}
