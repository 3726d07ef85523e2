/*
 * Shows an event weather page in a WebView, with tour colours and a clock header above it.
 * onActivityCreated gets WebUrlViewModel, observes its url state and then requests the
 * EVENT_WEATHER endpoint. Each emission logs a "Weather" analytics event, tints the spinners,
 * binds the tournament header, replaces the clock view at index 1 of header_container, and loads
 * the page with the event's internal domain list. Links from the page go to WeatherLinkHandler,
 * which either opens or shares them through the fragment's navigator.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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

class WeatherFragment : BaseFragment() {
    private lateinit var viewModel: WebUrlViewModel

    /**
     * The apply block runs on the Unit returned by the super call, so names inside it such as
     * view, context and activity still resolve to the fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) = super.onActivityCreated(savedInstanceState).apply {
        viewModel = ViewModelProviders.of(this@WeatherFragment, viewModelFactory).get(WebUrlViewModel::class.java)
        // The observer is registered before loadData is called further down.
        viewModel.getUrlState().liveData.observe(viewLifecycleOwner, Observer { it ->
            analyticsManager.logSelectContent("Weather", EventLookup.getEventTitle(it.eventSlugs, it.staticData.id), it.staticData.id)

            val tourProps = TourUtils.getTourProperties(it.tourId).colorRes

            view?.findViewById<ProgressBar>(R.id.progress_bar)?.let { p ->
                p.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(context!!, tourProps), PorterDuff.Mode.SRC_IN)
            }
            view?.findViewById<FrameLayout>(R.id.progress_container)?.visibility = View.VISIBLE
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.setColorSchemeResources(tourProps) //color of the arrow spinner

            view?.findViewById<TournamentHeaderView>(R.id.tournament_header)!!.bindEventData(it.staticData, it.eventSlugs)

            // Drop the header view added by a previous update before adding the new one
            view?.findViewById<LinearLayout>(R.id.header_container)!!.also {
                // If the container starts with two children, [A, B] becomes [A, clock, B] after
                // one insert, so a count of 3 means a previous clock sits at index 1 and must be
                // removed first.
                if (it.childCount > 2) {
                    it.removeViewAt(1)
                }
            }

            // The override flag chooses the plain RoundHeaderView over the branded clock; both are
            // inserted at index 1.
            if (it.overrideState.useNonBrandedClock) {
                view?.findViewById<LinearLayout>(R.id.header_container)!!.addView(RoundHeaderView(activity!!).apply {
                    bind(it.staticData)
                }, 1)
            } else {
                view?.findViewById<LinearLayout>(R.id.header_container)!!.addView(BannerRolexClockView(activity!!, event = it.staticData), 1)
            }



            // internalDomainUrls is passed to loadPage along with a handler that carries the tour
            // colour for any URL it opens or shares.
            view?.findViewById<WebView>(R.id.web_view)!!.also { webView ->
                WebViewUtils.loadPage(webView, it.url, it.internalDomainUrls, true, WeatherLinkHandler(this@WeatherFragment, tourProps), view?.findViewById<View>(R.id.progress_container), view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
            }
        })
        viewModel.loadData(Environment.Endpoint.EVENT_WEATHER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_weather, container, false)
    }

    companion object Factory {

        /**
         * Takes no arguments, because the page URL comes from the view model and not from fragment
         * arguments.
         */
        fun newInstance() = WeatherFragment()
    }

    /**
     * Holds the fragment so it can reach its navigator, activity and context when a link is
     * tapped.
     */
    class WeatherLinkHandler(private val fragment: WeatherFragment, @ColorRes private val colorRes: Int) : WebViewListener {

        override fun shouldHandleUrl(view: WebView?, url: String?, useExternalBrowser: Boolean): Boolean {
            url ?: return false
            fragment.also {
                // When useExternalBrowser is true, the URL is opened from the activity; otherwise
                // it is passed to shareUrl. Either way, every non-null URL is reported as handled.
                if (useExternalBrowser) {
                    it.navigator.openUrl(it.activity, url, colorRes, false)
                } else {
                    it.navigator.shareUrl(it.context!!, url, colorRes)
                }
            }
            return true
        }
    }
}
