/*
 * Shows one rankings page in a WebView, chosen by its pager position and by whether the
 * projected-rankings tab is present. pageFor turns those two values into an endpoint and an
 * analytics screen name, and WebUrlViewModel loads the URL for that endpoint. Each time the URL
 * state emits, the code tracks the screen, tints the loading widgets with the tour colour and
 * loads the page. Links tapped inside the page are routed: internal player links open a player
 * profile, the rankings overview stays in the WebView, other internal links open a separate web
 * page, and external links are shared.
 */
package com.renrovo.europeantour.ui.view.rankings

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.golf.model.Environment
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.LogUtils
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.WebViewListener
import com.renrovo.europeantour.ui.utils.WebViewUtils
import com.renrovo.europeantour.ui.utils.bindResource
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.WebUrlViewModel

class RankingsFragment2 : BaseFragment() {
    companion object {
        /**
         * The keys must match the ones onActivityCreated reads back. The position must fit the
         * flag, 0–3 when it is true and 0–2 when it is false, or pageFor throws.
         */
        fun newInstance(pagerPosition: Int, showProjectedRankings: Boolean): RankingsFragment2 {
            val fragment = RankingsFragment2()
            val args = Bundle().apply {
                putInt("PAGER_POSITION_EXTRA", pagerPosition)
                putBoolean("show_projected_rankings", showProjectedRankings)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * With the flag set, position 1 is the projected-rankings page and the later pages shift by
     * one. For example, position 2 gives RANKINGS_NEWS/"Articles" with the flag and
     * RANKINGS_ABOUT/"About" without it.
     */
    private fun pageFor(
        pagerPosition: Int,
        showProjectedRankings: Boolean
    ): Pair<Environment.Endpoint, String> {

        return when {
            showProjectedRankings -> when (pagerPosition) {
                0 -> Pair(Environment.Endpoint.RANKINGS_OVERVIEW, "Rankings")
                1 -> Pair(
                    Environment.Endpoint.RANKINGS_PROJECTED_RANKINGS,
                    "ProjectedRankings"
                )
                2 -> Pair(Environment.Endpoint.RANKINGS_NEWS, "Articles")
                3 -> Pair(Environment.Endpoint.RANKINGS_ABOUT, "About")
                else -> throw IllegalStateException("$pagerPosition not allowed")
            }
            else -> when (pagerPosition) {
                0 -> Pair(Environment.Endpoint.RANKINGS_OVERVIEW, "Rankings")
                1 -> Pair(Environment.Endpoint.RANKINGS_NEWS, "Articles")
                2 -> Pair(Environment.Endpoint.RANKINGS_ABOUT, "About")
                else -> throw IllegalStateException("$pagerPosition not allowed")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(WebUrlViewModel::class.java)
        // If there are no arguments, the values fall back to position 0 with no projected tab,
        // which is the rankings overview.
        val position = arguments?.getInt("PAGER_POSITION_EXTRA", 0) ?: 0
        val showProjectedRankings = arguments?.getBoolean("show_projected_rankings", false) ?: false
        val page = pageFor(position, showProjectedRankings)

        // The whole block runs again on every emission, so the tint, the link listener and the
        // page load are redone each time.
        bindResource(viewModel.getUrlState(), { model ->
            analyticsManager.trackScreen(
                page.second,
                EventLookup.getEventTitle(
                    model.eventSlugs,
                    model.staticData.id
                )
            )

            LogUtils.log("RankingsFragment", "$position -> ${model.url}")
            // The same tour colour resource is used for the progress tint, the swipe-refresh
            // colours and pages opened through the navigator.
            val colorRes = TourUtils.getTourProperties2(model.tourId).colorRes
            // SRC_IN keeps the spinner's shape but replaces its colour with the tour colour.
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.indeterminateDrawable?.setColorFilter(
                ContextCompat.getColor(
                    context!!,
                    colorRes
                ), PorterDuff.Mode.SRC_IN
            )
            // The loading overlay is shown before loadPage starts; the same layout is also passed
            // to loadPage below.
            view?.findViewById<FrameLayout>(R.id.progress_layout)?.visibility = View.VISIBLE
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.setColorSchemeResources(
                colorRes
            )

            WebViewUtils.loadPage(
                view?.findViewById<WebView>(R.id.web_view)!!,
                model.url,
                model.internalDomainUrls,
                true,
                object : WebViewListener {
                    // Returning true tells WebViewUtils this code took care of the link. Only the
                    // overview-rankings case returns false.
                    override fun shouldHandleUrl(view: WebView?, url: String?, isInternalDomain: Boolean): Boolean {
                        // A null URL is not handled here.
                        if (url == null) return false
                        if (isInternalDomain) {
                            return when {
                                url.contains("players") -> {
                                    // The player slug is the first part of the last non-blank path segment
                                    val playerSlug =
                                        url.split("/")
                                            .findLast { it.isNotBlank() }
                                            ?.split("-")?.firstOrNull()
                                    // For example, ".../players/abc-def-123/" splits into segments
                                    // ending in an empty one, which findLast skips. The last
                                    // non-blank segment is "abc-def-123", so the slug is "abc".
                                    // The slug is null only when every segment is blank, and then
                                    // an error is logged instead.
                                    playerSlug?.let {
                                        navigator.openPlayerProfile(
                                            activity,
                                            playerSlug,
                                            model.staticData.id
                                        )
                                    }
                                        ?: Log.e("RankingsFragment", "Players not found")
                                    // Returns true even when no slug was found, so the player link
                                    // is never handled by the WebView.
                                    true
                                }
                                // This check comes after the "players" check, so a URL containing
                                // both goes to the player branch.
                                url.contains("overview/rankings") -> false
                                else -> {
                                    // Any other internal link opens as a separate web page in the
                                    // tour colour.
                                    navigator.openWebPage(activity, url, colorRes)
                                    true
                                }
                            }
                        } else {
                            // If the context is null, nothing opens, but the link is still
                            // reported as handled.
                            context?.let {
                                navigator.shareUrl(it, url, colorRes)
                            }
                            return true
                        }
                    }
                },
                view?.findViewById(R.id.progress_layout),
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            )
        })

        // The observer above is set up first, and only then is the load for the chosen endpoint
        // requested.
        viewModel.loadData(page.first)
    }
}
