/*
 * Plays one Brightcove video, whose id comes from the fragment arguments, and reports taps on a
 * close icon to the host. newInstance stores the id. onCreateView then inflates the layout and
 * sets baseVideoView before calling the superclass. After that, onViewCreated looks up the video
 * through a Catalog and either starts playback or shows an error panel. The host context must
 * implement CloseListener.
 */
package com.renrovo.europeantour.ui.view.score

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.europeantour.europeantour.R
import com.brightcove.player.appcompat.BrightcovePlayerFragment
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video

class VideoPlayerFragment : BrightcovePlayerFragment() {

    private var listener: CloseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host does not implement CloseListener.
        listener = context as CloseListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_player, container, false)
        // baseVideoView is set from the inflated layout before super.onCreateView runs. The
        // inflated view is returned, not the superclass's result.
        baseVideoView = view.findViewById(R.id.brightcove_video_view)
        super.onCreateView(inflater, container, savedInstanceState)
        return view
    }

    override fun onDetach() {
        // After detach, close taps reach no host because the call below is null-safe.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be created through newInstance; without the id, view creation throws.
        val videoId = arguments?.getString("videoId") ?: throw Exception("video id not passed")

        val eventEmitter = baseVideoView.eventEmitter
        val policy = "YOUR_BRIGHTCOVE_POLICY_KEY"
        val catalog = Catalog.Builder(eventEmitter, "YOUR_BRIGHTCOVE_ACCOUNT_ID").setPolicy(policy).build()

        catalog.findVideoByID(videoId, object : VideoListener() {
            override fun onError(errors: List<CatalogError>) {
                // Only the first error is shown. An empty list leaves the error panel hidden.
                val error = errors.firstOrNull()
                if (error != null) {
                    val cv = view.findViewById<FrameLayout>(R.id.error_container)
                    cv.visibility = View.VISIBLE
                    // A geo-restriction denial gets a localised message; any other error shows the
                    // catalog's own message.
                    val errorMessage = if (error.catalogErrorCode == "ACCESS_DENIED"
                            && error.catalogErrorSubcode == "CLIENT_GEO") {
                        getString(R.string.video_player_geo_error_message)
                    } else {
                        error.message
                    }
                    cv.findViewById<TextView>(R.id.error_tv).text = errorMessage
                }
            }

            override fun onVideo(video: Video) {
                // Playback starts as soon as the video is found.
                baseVideoView.add(video)
                baseVideoView.start()
            }
        })

        view.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            listener?.onCloseClicked()
        }

        baseVideoView.setBackgroundResource(R.color.black)
    }

    companion object Factory {

        /**
         * Stores the id under the same key that onViewCreated reads.
         */
        fun newInstance(videoId: String): VideoPlayerFragment {
            val f = VideoPlayerFragment()
            val args = Bundle()
            args.putString("videoId", videoId)
            f.arguments = args
            return f
        }

    }

    interface CloseListener {
        fun onCloseClicked()
    }

}
