/*
 * Shows a list of player cards with photo, names, country and flag, world ranking and a favourite
 * star. When the player has a stat for the chosen tour, the card also shows that tour's ranking
 * and points with tour-specific labels. updatePlayers stores the new list and tour id and rebinds
 * every card, and each bind looks up the stat for that tour id. Taps on the star and on the card
 * both go through throttleClicks to the PlayerDetailListener given to the constructor, with the
 * player's id.
 */
package com.renrovo.europeantour.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.PlayerImageKeys
import app.golf.model.PlayerTourStat
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.utils.loadFlag
import com.renrovo.europeantour.ui.utils.formatWithPlaceholder
import com.renrovo.europeantour.ui.utils.loadPlayerImageWithPlaceholder
import com.renrovo.europeantour.ui.utils.setFavouriteIcon
import com.renrovo.europeantour.ui.utils.throttleClicks
import io.reactivex.disposables.Disposable

class PlayerDetailAdapter(private val listener: PlayerDetailListener) :
    RecyclerView.Adapter<PlayerDetailAdapter.PlayerViewHolder>() {

    private var players = listOf<PlayerModel>()
    /**
     * Tour id handed to every bind for the stat lookup; 1 until updatePlayers sets it.
     */
    private var tourId: Int = 1

    /**
     * Implemented by the owner to receive card taps and favourite-star taps, each with the
     * player's id.
     */
    interface PlayerDetailListener {
        fun onPlayerClicked(playerId: String)
        fun onFavouriteClicked(playerId: String)
    }

    // Gives the n° of list items to display.
    override fun getItemCount(): Int = players.size

    // Gives back a PlayerViewHolder object, using the player_detail_card layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.player_detail_card, parent, false)
        return PlayerViewHolder(root)
    }

    /** Called by RecyclerView to display 1 of the items in the data set. */
    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val player = players[position]
        holder.bindPlayer(player, tourId, listener)
    }

    /** Called when the data source is initially loaded or updated. */
    private fun setPlayers(items: List<PlayerModel>) {
        players = items
        // Notify this Adapter that the data set has changed, to redraw list items.
        notifyDataSetChanged()
    }

    fun updatePlayers(data: List<PlayerModel>, selectedTourId: Int){
        // Rebinds every card; each bind then reads tourId for its stat lookup.
        setPlayers(data)
        tourId = selectedTourId
    }

    class PlayerViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * Fills every view from the model and wires both taps. It returns the Disposable from
         * throttleClicks for the card click; the star's throttleClicks result is not returned.
         */
        @SuppressLint("SetTextI18n")
        fun bindPlayer(model: PlayerModel, tourId: Int, listener: PlayerDetailListener) : Disposable {

            // Player Image
            val imageUrl = model.card.fillFormatInstructions(PlayerImageKeys.FULL)
            // The URL is built from the card's format instructions for the FULL image key, with
            // player_placeholder as the placeholder image.
            itemView.findViewById<AppCompatImageView>(R.id.player_image).loadPlayerImageWithPlaceholder(imageUrl,
                R.drawable.player_placeholder
            )

            // Full Name
            itemView.findViewById<TextView>(R.id.player_name).text = model.card.getFullName()

            // Short Name
            itemView.findViewById<TextView>(R.id.player_short_name).text = model.card.lastname

            // Country code
            itemView.findViewById<AppCompatTextView>(R.id.player_country).text = model.card.countryCode

            // When the player has no stat for this tour, the ranking and points views are
            // cleared.
            val regularStat = model.card.findTourStat(tourId)

            // Holders are recycled, so these views must be blanked here, or they would keep the
            // previous player's ranking and points.
            if (regularStat == null) {
                itemView.findViewById<TextView>(R.id.tour_ranking_label).text = ""
                itemView.findViewById<TextView>(R.id.tour_ranking).text = ""
                itemView.findViewById<TextView>(R.id.tour_points_label).text = ""
                itemView.findViewById<TextView>(R.id.tour_points).text = ""
            }

            regularStat?.let {
                val ctx = itemView.context
                // The label depends on the stat's tour id. Any id other than 1, 2 or 3 throws
                // IllegalArgumentException and the bind fails.
                itemView.findViewById<TextView>(R.id.tour_ranking_label).text = it.formatRankingLabel()
                itemView.findViewById<TextView>(R.id.tour_ranking).text =
                    it.currentRank.formatWithPlaceholder(ctx) // Current ranking

                itemView.findViewById<TextView>(R.id.tour_points_label).text = it.formatPointsLabel()
                itemView.findViewById<TextView>(R.id.tour_points).text =
                    it.currentPoints.formatWithPlaceholder(ctx, decimals = 2) // Current points
            }

            // World Ranking
            itemView.findViewById<TextView>(R.id.world_ranking).text = model.card.worldRanking.toString()

            // Country Flag
            val flagImageView = itemView.findViewById<AppCompatImageView>(R.id.flag_image)
            flagImageView.loadFlag(model.card.countryCode)

            // Favourite
            itemView.findViewById<ImageView>(R.id.favourite_star).let {
                it.setFavouriteIcon(model.isFavourite)
                // Tapping only reports the player's id; nothing in this handler changes the icon,
                // which reflects model.isFavourite at bind time.
                it.throttleClicks { listener.onFavouriteClicked(model.id) }
            }

            // Player Clicked
            val playerClicks =
                itemView.findViewById<ConstraintLayout>(R.id.clicker).throttleClicks {
                    listener.onPlayerClicked(
                        model.id
                    )
                }

            return playerClicks
        }

        /**
         * Inside this extension, tourId resolves to the receiving PlayerTourStat's property,
         * because the nested PlayerViewHolder, which is not an inner class, cannot read the
         * adapter's field. Ids 1, 2 and 3 each map to their own points label; any other id throws.
         */
        private fun PlayerTourStat.formatPointsLabel(): String = when (tourId) {
            1 -> itemView.context.getString(R.string.race_to_dubai_points)
            2 -> itemView.context.getString(R.string.order_of_merit_points)
            3 -> itemView.context.getString(R.string.road_to_ras_points)
            else -> throw IllegalArgumentException("$tourId is not a recognized tourId")
        }

        /**
         * Same id-to-label mapping as formatPointsLabel, applied to the ranking label.
         */
        private fun PlayerTourStat.formatRankingLabel(): String = when (tourId) {
            1 -> itemView.context.getString(R.string.race_to_dubai_ranking)
            2 -> itemView.context.getString(R.string.order_of_merit_ranking)
            3 -> itemView.context.getString(R.string.road_to_ras_ranking)
            else -> throw IllegalArgumentException("$tourId is not a recognized tourId")
        }
    }
}
