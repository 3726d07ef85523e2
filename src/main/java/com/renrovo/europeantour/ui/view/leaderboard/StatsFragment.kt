/*
 * Shows an event statistics web page with a tour-coloured progress bar, pull-to-refresh and an
 * event header. After the activity is created, it gets a WebUrlViewModel, observes its URL state
 * and only then asks it to load the EVENT_STATS endpoint. Each state it emits re-themes the views,
 * swaps the header and loads the page into the web view. Link taps from the page go through
 * navigator: internal links open in the app and all others take the share path.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.WebViewListener
import com.renrovo.europeantour.ui.utils.loadPage
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockView
import com.renrovo.europeantour.ui.view.widget.RoundHeaderView
import com.renrovo.europeantour.ui.viewmodel.WebUrlViewModel
import app.golf.model.Environment.Endpoint.EVENT_STATS
import kotlinx.android.synthetic.main.fragment_stats.*

class StatsFragment : BaseFragment() {

    companion object {

        fun newInstance(): StatsFragment {
            return StatsFragment()
        }
    }

    private lateinit var viewModel: WebUrlViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_stats, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment, so it lasts across this fragment's
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WebUrlViewModel::class.java)

        viewModel.getUrlState().liveData.observe(viewLifecycleOwner, Observer {

            // Despite its name, this holds only the colour resource id for the state's tour. It is
            // reused for the spinner, the refresh colours and both navigator calls.
            val tourProperties = TourUtils.getTourProperties(it.tourId).colorRes

            progressBar?.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(context!!, tourProperties), PorterDuff.Mode.SRC_IN)

            // The loader is shown before the page load starts, and loadPage receives it together
            // with swipeRefresh.
            loader?.visibility = View.VISIBLE
            swipeRefresh.setColorSchemeResources(tourProperties)
            tournamentHeader.bindEventData(it.staticData, it.eventSlugs)

            val headerLayout = contentLayout

            // The header is inserted at index 1 below. When there are more than two children, a
            // header from an earlier emission occupies that slot and is removed first, so repeated
            // emissions keep a single header.
            if (headerLayout.childCount > 2) {
                headerLayout.removeViewAt(1)
            }

            // The useNonBrandedClock flag picks a plain round header bound to the event data;
            // otherwise the clock banner is built for the event.
            val header = if (it.overrideState.useNonBrandedClock)
                RoundHeaderView(activity!!).apply { bind(it.staticData) }
            else
                BannerRolexClockView(activity!!, event = it.staticData)

            headerLayout.addView(header, 1)

            web_view.loadPage(
                    it.url,
                    it.internalDomainUrls,
                    true,
                    object : WebViewListener {
                        // Returns false for a null url and true once the url has been routed to an
                        // in-app page or to sharing.
                        override fun shouldHandleUrl(view: WebView?, url: String?, isInternal: Boolean): Boolean {
                            if (url == null) return false

                            if (isInternal) {
                                navigator.openInAppUrl(activity, url, tourProperties)
                            } else {
                                navigator.shareUrl(context!!, url, tourProperties)
                            }

                            return true
                        }
                    },
                    loader,
                    swipeRefresh
            )
        })

        // The request is made after observation starts, and its results arrive through the
        // observer above.
        viewModel.loadData(EVENT_STATS)
    }
}
