/*
 * Drives a horizontal video carousel where each item shows a title and a Glide-loaded thumbnail
 * with a cross-fade, and a tap passes the video to onVideoClick. onCreateViewHolder sizes video_iv
 * from the parent's measured width. bind restores the item's base margins, then widens the outer
 * margin of the first or last item. Assigning videos rebinds every item.
 */
package com.renrovo.europeantour.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.VideoEntity
import com.bumptech.glide.Glide
import com.app.europeantour.europeantour.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.renrovo.europeantour.ui.utils.throttleClicks
import io.reactivex.disposables.Disposable

class VideoCarouselAdapter : RecyclerView.Adapter<VideoCarouselAdapter.VideoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.view_player_carousel_video_item, parent, false)
        val thumbImageView: ImageView = itemView.findViewById(R.id.video_iv)
        val layoutParams: ViewGroup.LayoutParams = thumbImageView.layoutParams
        // For a 1000px-wide parent, width becomes 650 and height 390; a parent not yet measured
        // has width 0, which gives a zero-sized image.
        val width: Int = (parent.measuredWidth * 0.65).toInt()
        layoutParams.width = width
        layoutParams.height = (width * 0.6).toInt()
        thumbImageView.layoutParams = layoutParams
        return VideoViewHolder(itemView)
    }

    override fun getItemCount(): Int = videos.size

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(videos[position], position == 0, position == videos.size - 1)
    }

    var videos: List<VideoEntity> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * When the callback is null, taps are ignored through the safe call.
     */
    var onVideoClick: ((VideoEntity) -> Unit)? = null

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The base margins are captured once from the inflated layout so that every bind can
         * restore them.
         */
        private val baseMarginStart = (itemView.layoutParams as RecyclerView.LayoutParams).marginStart
        private val baseMarginEnd = (itemView.layoutParams as RecyclerView.LayoutParams).marginEnd

        fun bind(video: VideoEntity, first: Boolean, last: Boolean): Disposable {
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            // The reset is needed because a recycled holder may still carry a doubled margin from
            // an earlier first or last position.
            params.marginStart = baseMarginStart
            params.marginEnd = baseMarginEnd
            // Because of the else-if, a single-item list is treated only as first: its start
            // margin doubles and its end margin stays at the base value.
            if (first) {
                params.marginStart = baseMarginStart * 2
            } else if (last) {
                params.marginEnd = baseMarginStart * 2
            }
            itemView.layoutParams = params
            itemView.findViewById<TextView>(R.id.videoTitle).text = video.title
            // Clipping to the outline makes the thumbnail follow the view's outline shape instead
            // of drawing past it.
            itemView.findViewById<ImageView>(R.id.videoThumbnail).clipToOutline = true
            Glide.with(itemView.context!!)
                .load(video.formatThumbnail())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(itemView.findViewById<ImageView>(R.id.videoThumbnail))
            // Each bind returns the Disposable of its own throttled click subscription, capturing
            // the video bound at that moment.
            return itemView.throttleClicks {
                onVideoClick?.invoke(video)
            }
        }
    }
}
