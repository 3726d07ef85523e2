/*
 * Shows the leaderboard feed in a web view under a tournament header and a clock banner.
 * onActivityCreated gets a fragment-scoped WebUrlViewModel, subscribes to its URL state, and then
 * asks it to load the feed endpoint with the feed ad placement. Each emitted model logs analytics,
 * tints the loader and the refresh spinner, rebuilds the header and clock, and loads the page. The
 * ad page key from the latest model is kept in currentUrl so the lifecycle callbacks pause, resume
 * and remove that page's ads. Tapped links go either to the in-app browser or to sharing,
 * depending on whether they are flagged internal.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.golf.model.AdvertisingEntity
import app.golf.model.Environment
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.WebViewListener
import com.renrovo.europeantour.ui.utils.WebViewUtils
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockView
import com.renrovo.europeantour.ui.view.widget.RoundHeaderView
import com.renrovo.europeantour.ui.view.widget.TournamentHeaderView
import com.renrovo.europeantour.ui.viewmodel.WebUrlViewModel

class FeedFragment : BaseFragment() {
    /**
     * Ad key for adManager, taken from model.adv.page; it keeps its initial value until the first
     * model arrives.
     */
    private var currentUrl = ""
    private lateinit var viewModel: WebUrlViewModel

    companion object {
        fun newInstance(): FeedFragment {
            return FeedFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feed, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before onActivityCreated loads any page.
        context?.let { WebViewUtils.setWebViewDataSuffix(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pull-to-refresh is turned off, but the same layout is still coloured below and handed to
        // loadPage.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = false

        // Scoped to this fragment, unlike the activity-scoped view model in
        // ExternalLeaderboardFragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WebUrlViewModel::class.java)

        // Bound to the view lifecycle, so callbacks stop once the view is destroyed and a
        // recreated view subscribes again.
        viewModel.getUrlState().liveData.observe(viewLifecycleOwner) { model ->
            analyticsManager.logSelectContent("Feed", EventLookup.getEventTitle(eventSlugs = model.eventSlugs, eventId = model.staticData.id), model.staticData.id)

            @ColorRes val themeColor = TourUtils.getTourProperties(model.tourId).colorRes
            // Safe calls skip a missing view here, while the requireView lookups below throw
            // instead.
            view?.findViewById<ProgressBar>(R.id.loader_progress)?.let { pb ->
                pb.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(context!!, themeColor), PorterDuff.Mode.SRC_IN)
            }
            // Shown again for every model; loadPage receives this same view as loadingView.
            view?.findViewById<FrameLayout>(R.id.loader)?.visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setColorSchemeResources(themeColor)
            requireView().findViewById<TournamentHeaderView>(R.id.tournament_header).bindEventData(model.staticData, model.eventSlugs)

            // Cleared first so repeated emissions do not stack clocks; the new clock goes in at
            // index 0.
            requireView().findViewById<LinearLayout>(R.id.clock_container).removeAllViews()
            if (model.overrideState.useNonBrandedClock) {
                requireView().findViewById<LinearLayout>(R.id.clock_container).addView(RoundHeaderView(activity!!).apply {
                    bind(model.staticData)
                }, 0)
            } else {
                requireView().findViewById<LinearLayout>(R.id.clock_container).addView(BannerRolexClockView(activity!!, event = model.staticData), 0)
            }

            // This is the ad page key, separate from model.url, which is the address the web view
            // loads.
            currentUrl = model.adv.page

            WebViewUtils.loadPage(requireView().findViewById(R.id.web_view), model.url, model.internalDomainUrls,
                    true, object : WebViewListener {
                // Returns true for every non-null link, handled by the navigator, and false for a
                // null url.
                override fun shouldHandleUrl(view: WebView?, url: String?, isInternal: Boolean): Boolean {
                    url ?: return false
                    if (isInternal) {
                        navigator.openWebPage(activity, url, themeColor)
                    } else {
                        navigator.shareUrl(context!!, url, themeColor)
                    }
                    return true
                }
            }, loadingView = view?.findViewById(R.id.loader), swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh))
        }

        // Called after the observer is registered, so the first emitted state reaches it.
        viewModel.loadData(Environment.Endpoint.LEADERBOARD_FEED, AdvertisingEntity.AdPlacement.FEED)
    }

    override fun onDestroy() {
        // Ads for the last page key are removed before the superclass teardown, whereas pause and
        // resume act after the superclass call.
        adManager.removeAdViews(currentUrl)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adManager.resumeAds(currentUrl)
    }

    override fun onPause() {
        super.onPause()
        adManager.pauseAds(currentUrl)
    }
}
