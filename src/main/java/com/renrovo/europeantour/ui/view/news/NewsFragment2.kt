/*
 * Shows news in tabs whose number depends on the selected tour. Each emission of the current user
 * recolours the tab strip for the tour, installs a new pager adapter and selects a page. Only the
 * first emission uses the deep link's sub-page; each tab's page is a NewsFragment built from its
 * position.
 */
package com.renrovo.europeantour.ui.view.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import kotlinx.android.synthetic.main.fragment_webviews_non_swipable_pager.*

class NewsFragment2 : BaseFragment() {

    companion object {
        /**
         * The deep link may be null; it is stored under "DEEP_LINK_EXTRA", which onActivityCreated
         * reads back.
         */
        fun newInstance(deepLinkModel: DeepLinkModel?): NewsFragment2 {
            val frag = NewsFragment2()
            val bundle = Bundle()
            bundle.putParcelable("DEEP_LINK_EXTRA", deepLinkModel)
            frag.arguments = bundle
            return frag
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Kept as a var so the observer can drop it after the first emission, which sends later
        // user updates to the overview tab.
        var deepLinkModel: DeepLinkModel? = arguments?.getParcelable("DEEP_LINK_EXTRA")
        val activity = activity ?: return

        // Scoped to the activity, so fragments of the same activity share this view model
        // instance.
        val viewModel = ViewModelProviders.of(activity, viewModelFactory).get(UserViewModel::class.java)
        viewModel.currentUser.liveData.observe(viewLifecycleOwner, Observer {
            tabLayout.setBackgroundColor(ContextCompat.getColor(context!!, TourUtils.getTourProperties2(it.tourSelected).colorRes))
            // The adapter is rebuilt on each emission so the tab count follows the current tour.
            viewPager.adapter = TabsPagerAdapter(childFragmentManager, it.tourSelected)
            tabLayout.setupWithViewPager(viewPager)
            // For example, "video" -> index 2, and no deep link -> index 0.
            viewPager.currentItem = pageIndex(deepLinkModel?.subNavigationPage, it.tourSelected)
            deepLinkModel = null
        })
        // Called after observing so the result of the load reaches the observer above.
        viewModel.loadUser()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_webviews_non_swipable_pager, container, false)
        return view
    }

    // "podcast" maps to 3 only for competition type 1, the only case with four tabs. Other tours,
    // null pages and unknown pages get index 0.
    private fun pageIndex(page: String?, competitionType: Int): Int {
        var index = 0

        when (page) {
            "overview" -> index = 0
            "articles" -> index = 1
            "video" -> index = 2
            "podcast" -> index = if (competitionType == 1) 3 else 0
        }

        return index
    }

    inner class TabsPagerAdapter(fm: FragmentManager, private val competitionType: Int) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): NewsFragment {
            return NewsFragment.newInstance(position)
        }

        override fun getCount(): Int {
            // The podcast tab exists only for competition type 1, which keeps the count in step
            // with pageIndex and getPageTitle.
            val podcastIsAvailable = (competitionType == 1)
            return if (podcastIsAvailable) 4 else 3
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // getCount never exceeds 4, so positions 0 to 3 cover every tab the adapter asks for.
            return when (position) {
                0 -> getString(R.string.overview)
                1 -> getString(R.string.articles)
                2 -> getString(R.string.video)
                3 -> getString(R.string.podcast)
                else -> throw IllegalStateException("$position not allowed")

            }
        }
    }
}
