/*
 * Shows one tab of the news section in a WebView, chosen by the pager position stored in the
 * fragment's arguments. The position maps to a backend endpoint and an analytics screen name, and
 * the view model is asked to load that endpoint. Each URL state it emits is logged, tints the
 * progress views with the tour colour and loads the page. Links the page opens are intercepted:
 * external ones are logged and opened through the navigator, and others are handed to the share
 * action.
 */
package com.renrovo.europeantour.ui.view.news

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.golf.model.Environment
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.LogUtils
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.WebViewListener
import com.renrovo.europeantour.ui.utils.WebViewUtils
import com.renrovo.europeantour.ui.utils.getEventTitle
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.WebUrlViewModel
import kotlinx.android.synthetic.main.fragment_webview.*

class NewsFragment : BaseFragment() {

    companion object {
        /**
         * The position must be 0 to 3, because getNewsTab throws for any other value when the view
         * is set up.
         */
        fun newInstance(pagerPosition: Int): NewsFragment {
            val instance = NewsFragment()
            val bundle = Bundle()
            bundle.putInt("PAGER_POSITION_EXTRA", pagerPosition)
            instance.arguments = bundle
            return instance
        }
    }

    private fun getNewsTab(pagerPosition: Int): Pair<Environment.Endpoint, String> = when (pagerPosition) {
        0 -> Pair(Environment.Endpoint.NEWS_OVERVIEW, "NewsOverview")
        1 -> Pair(Environment.Endpoint.NEWS_ARTICLES, "Articles")
        2 -> Pair(Environment.Endpoint.NEWS_VIDEO, "Video")
        3 -> Pair(Environment.Endpoint.NEWS_PODCAST, "Podcast")
        else -> throw IllegalStateException("$pagerPosition not allowed")
    }

    // Matches the whole string without regard to case, so "VIDEO" gives "VideoDetails", while
    // anything that is not exactly one of the three gives an empty name.
    private fun getDetailsScreen(contentType: String): String = when {
        contentType.equals("article", true) -> "ArticleDetails"
        contentType.equals("video", true) -> "VideoDetails"
        contentType.equals("podcast", true) -> "PodcastDetails"
        else -> ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val webUrlViewModel = ViewModelProviders.of(this, viewModelFactory)[WebUrlViewModel::class.java]
        // Without arguments the position defaults to 0, the overview tab.
        val pagerPosition = arguments?.getInt("PAGER_POSITION_EXTRA", 0) ?: 0
        val pair = getNewsTab(pagerPosition)

        // Observed with the view lifecycle, so the callback stops once the view is destroyed and
        // does not touch the synthetic views after that.
        webUrlViewModel.getUrlState().liveData.observe(viewLifecycleOwner, { webUrlModel ->
            analyticsManager.logSelectContent(
                pair.second,
                webUrlModel.eventSlugs.getEventTitle(webUrlModel.staticData.id)
            )

            LogUtils.instance.log("NewsFragment", "$pagerPosition -> ${webUrlModel.url}")
            val colorRes = TourUtils.getTourProperties2(webUrlModel.tourId).colorRes
            progressBar?.indeterminateDrawable?.setColorFilter(
                ContextCompat.getColor(context!!, colorRes),
                PorterDuff.Mode.SRC_IN
            )
            progressLayout?.visibility = View.VISIBLE
            swipe_refresh.setColorSchemeResources(colorRes)
            WebViewUtils.loadPage(
                web_view, webUrlModel.url, webUrlModel.internalDomainUrls, true,
                object : WebViewListener {
                    override fun shouldHandleUrl(
                        view: WebView?,
                        url: String?,
                        isExternal: Boolean
                    ): Boolean = url?.let {
                        if (isExternal) {
                            analyticsManager.logSelectContent(
                                getDetailsScreen(url),
                                webUrlModel.eventSlugs.getEventTitle(webUrlModel.staticData.id)
                            )
                            navigator.openWebPage(activity, url, colorRes)
                        } else {
                            navigator.shareUrl(context!!, url, colorRes)
                        }
                        true
                    } ?: false
                }, progressLayout, swipe_refresh
            )
        })

        // Runs after the observer is registered, and the result arrives through that observer.
        webUrlViewModel.loadData(pair.first)
    }

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_webview, container, false)
}
