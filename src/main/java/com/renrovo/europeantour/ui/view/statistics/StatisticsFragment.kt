/*
 * Shows one statistics web page, picked by the endpoint that newInstance stores in the fragment
 * arguments. onCreateView inflates the web view layout. onActivityCreated then reads the endpoint
 * back, observes a fragment-scoped WebUrlViewModel and only after that asks it to load data for
 * the endpoint. For each WebUrlModel it receives, it logs analytics, tints the loading views with
 * the tour color and hands the URL to WebViewUtils.loadPage. Link clicks inside the page go to a
 * StatisticsLinkHandler.
 */
package com.renrovo.europeantour.ui.view.statistics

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
import app.golf.model.Environment
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.EventLookup
import com.renrovo.europeantour.ui.utils.LogUtils
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.WebViewUtils
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.WebUrlViewModel

class StatisticsFragment: BaseFragment() {
    companion object {
        /**
         * The endpoint is stored as a Serializable under "ENDPOINT_NAME_EXTRA", and
         * onActivityCreated reads it with the same key, so the two must change together.
         */
        fun newInstance(name: Environment.Endpoint): StatisticsFragment {
            val frag = StatisticsFragment()
            frag.arguments = Bundle().apply {
                putSerializable("ENDPOINT_NAME_EXTRA", name)
            }
            return frag
        }
    }

    // Screen name reported to analytics for the given statistics endpoint
    private fun analyticsName(endpoint: Environment.Endpoint?): String {
        // A null endpoint (no argument) or any other endpoint falls to else and gives "". For
        // example, STATISTICS_CAREER_MONEY gives "CareerMoneyList".
        return when (endpoint) {
            Environment.Endpoint.STATISTICS_OVERVIEW -> "StatsOverview"
            Environment.Endpoint.STATISTICS_FACT_FIGURES -> "FactFigures"
            Environment.Endpoint.STATISTICS_RECORD_ACHIEVEMENTS -> "RecordsAchievements"
            Environment.Endpoint.STATISTICS_CAREER_MONEY -> "CareerMoneyList"
            else -> ""
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so each statistics page in a pager gets its own WebUrlViewModel
        // and its own URL state.
        val webUrlViewModel: WebUrlViewModel = ViewModelProviders.of(this, viewModelFactory).get(WebUrlViewModel::class.java)
        // The safe cast gives null when the argument is missing or of another type. Then the
        // analytics name is "" and no load is requested below.
        val endpoint: Environment.Endpoint? = arguments?.getSerializable("ENDPOINT_NAME_EXTRA") as? Environment.Endpoint
        val pageName: String = analyticsName(endpoint)

        // The observer is tied to this fragment's view lifecycle. Each emission logs analytics again,
        // re-themes the views and reloads the web view, so this can run more than once.
        webUrlViewModel.getUrlState().liveData.observe(viewLifecycleOwner, Observer<WebUrlViewModel.WebUrlModel> {
            analyticsManager.logSelectContent(pageName, EventLookup.getEventTitle(it.eventSlugs, it.staticData.id))

            LogUtils.log("StatisticsFragment", "$endpoint -> ${it.url}")

            // Set loading indicator theme color
            val tourColor = TourUtils.getTourProperties2(it.tourId).colorRes

            view?.findViewById<ProgressBar>(R.id.progress_bar)?.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(context!!, tourColor), PorterDuff.Mode.SRC_IN)

            // The loading area is shown before the page load starts. The same view is passed to
            // loadPage as loadingView.
            view?.findViewById<FrameLayout>(R.id.progress_bar_area)?.visibility = View.VISIBLE

            // Set swipe refresh theme color
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setColorSchemeResources(tourColor)

            // The handler receives the tour color so that pages opened from links keep the same
            // theme as this screen.
            WebViewUtils.loadPage(
                    view!!.findViewById<WebView>(R.id.web_view),
                    it.url,
                    it.internalDomainUrls,
                    true,
                    callback = StatisticsLinkHandler(this, tourColor),
                    loadingView = view?.findViewById<View>(R.id.progress_bar_area),
                    swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        })

        // A load is requested only when an endpoint was found. Without one, the observer stays
        // registered but nothing here triggers an emission.
        endpoint?.let {
            webUrlViewModel.loadData(endpoint)
        }
    }

    /**
     * The layout must contain progress_bar, progress_bar_area, swipe_refresh and web_view.
     * swipe_refresh and web_view are looked up without null checks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }
}
