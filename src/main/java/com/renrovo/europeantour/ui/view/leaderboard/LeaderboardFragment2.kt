/*
 * Shows a leaderboard web page in a WebView, tinted with the colour of the selected tour.
 * onActivityCreated passes the URL from the fragment arguments to
 * WebLeaderboardViewModel.loadLeaderboard. Each value emitted by the view model's urlState then
 * recolours the progress and refresh spinners, loads the page, and binds the tournament header and
 * the round sponsor view. Links tapped in the page go to LinkHandler, which passes them to the
 * same loadLeaderboard call. Sponsor visibility is reported once per fragment instance, using the
 * firstLoad flag.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.WebViewListener
import com.renrovo.europeantour.ui.utils.WebViewUtils
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.widget.CurrentRoundSponsorView
import com.renrovo.europeantour.ui.view.widget.TournamentHeaderView
import com.renrovo.europeantour.ui.viewmodel.WebLeaderboardViewModel

class LeaderboardFragment2 : BaseFragment() {

    companion object Factory {
        fun newInstance(leaderboardUrl: String): LeaderboardFragment2 {
            val fragment = LeaderboardFragment2()
            // This key must match the key read back in onActivityCreated; otherwise the fragment
            // falls back to an empty URL.
            val args = Bundle().apply { putString("LEADERBOARD_URL", leaderboardUrl)  }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created on first access and then cached, so the observer, applyFirstSelection and each
     * LinkHandler all use the same view model instance.
     */
    val viewModel: WebLeaderboardViewModel by lazy { ViewModelProviders.of(this@LeaderboardFragment2, viewModelFactory).get(WebLeaderboardViewModel::class.java) }
    /**
     * Stays false after the first emission, so later emissions from link taps or view recreation
     * report nothing more for this fragment instance.
     */
    private var firstLoad = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_webview_leaderboard, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.also {
            // Bound to viewLifecycleOwner, so emissions stop when the view is destroyed and are
            // not delivered to a missing view.
            it.urlState.liveData.observe(viewLifecycleOwner, Observer { leaderBoard ->
                val tourProps = TourUtils.getTourProperties(leaderBoard.tourId).colorRes

                view?.findViewById<ProgressBar>(R.id.progress_bar)?.let { p ->
                    p.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(context!!, tourProps), PorterDuff.Mode.SRC_IN)
                }
                // Made visible on every emission, including reloads started from a tapped link, so
                // the loading state shows again each time.
                view?.findViewById<FrameLayout>(R.id.progress_container)?.visibility = View.VISIBLE
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.setColorSchemeResources(tourProps)//color of the arrow spinner

                // A new LinkHandler wraps the shared view model on each emission.
                view?.findViewById<WebView>(R.id.web_view)!!.also { webView ->
                    WebViewUtils.loadPageExternal(webView, leaderBoard.url, true, LinkHandler(it), view?.findViewById<View>(R.id.progress_container), view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
                }

                view?.findViewById<TournamentHeaderView>(R.id.tournament_header)!!.bindEventData(leaderBoard.staticData, leaderBoard.eventSlugList)
                view?.findViewById<CurrentRoundSponsorView>(R.id.current_round_sponsor)!!.setRound(leaderBoard.user.tourSelected, leaderBoard.roundStatus, leaderBoard.strokePlay.lastUpdated, leaderBoard.staticData.isRolex(), false)
                // The round number decides the reported value: round 1 reports true and round 3
                // reports false.
                applyFirstSelection(leaderBoard.roundStatus.roundNo)
            })
        }

        // If the argument is missing, loadLeaderboard receives an empty string.
        viewModel.loadLeaderboard(arguments?.getString("LEADERBOARD_URL", "") ?: "")
    }

    // Reports the sponsor visibility only for the first update
    private fun applyFirstSelection(position: Int) {
        viewModel.apply {
            if (firstLoad) {
                viewModel.trackSponsorVisibility(position == 1)
                firstLoad = false
            }
        }
    }

    class LinkHandler(private val viewModel: WebLeaderboardViewModel) : WebViewListener {

        override fun shouldHandleUrl(view: WebView?, url: String?, useExternalBrowser: Boolean): Boolean {
            // A null URL is reported as unhandled and nothing is loaded.
            url ?: return false
            // The tapped URL goes through the same view-model call as the initial argument, not
            // straight into the WebView.
            viewModel.loadLeaderboard(url)
            return true
        }
    }
}
