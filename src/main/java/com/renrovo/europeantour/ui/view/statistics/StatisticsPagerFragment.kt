/*
 * Hosts the statistics tabs for the user's selected tour in a ViewPager, with each tab being a
 * StatisticsFragment for one endpoint. onActivityCreated observes the activity-scoped
 * UserViewModel and then requests the user. Each user emission does the following: it tints the
 * tab bar with the tour color and rebuilds the page list for that tour. It then installs a new
 * StatisticsPagerAdapter and hides the tabs when there is exactly one page. Finally, it selects
 * the tab named by the deep link. The deep link is cleared after its first use, so later emissions
 * start on the first tab.
 */
package com.renrovo.europeantour.ui.view.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.golf.model.Environment
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import com.google.android.material.tabs.TabLayout

class StatisticsPagerFragment : BaseFragment() {
    companion object {
        fun newInstance(deepLinkModel: DeepLinkModel?): StatisticsPagerFragment {
            val frag = StatisticsPagerFragment()
            frag.arguments = Bundle().apply {
                // deepLinkModel may be null. The read in onActivityCreated then returns null and
                // the first tab is selected.
                putParcelable("DEEP_LINK_EXTRA", deepLinkModel)
            }
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webviews_pager, container, false)
    }

    // Statistics tabs available for the given tour
    private fun buildPages(tour: Int): MutableList<Pair<String, Environment.Endpoint>> {
        val pages = mutableListOf<Pair<String, Environment.Endpoint>>()

        // Tours other than 1, 2 and 3 get an empty list. The adapter then has zero pages, and
        // because the size is not 1 the tab bar stays visible.
        when (tour) {
            1 -> {
                pages += Pair(getString(R.string.overview), Environment.Endpoint.STATISTICS_OVERVIEW)
                pages += Pair(getString(R.string.facts_and_figures), Environment.Endpoint.STATISTICS_FACT_FIGURES)
                pages += Pair(getString(R.string.records_and_achievements), Environment.Endpoint.STATISTICS_RECORD_ACHIEVEMENTS)
                pages += Pair(getString(R.string.career_money_list), Environment.Endpoint.STATISTICS_CAREER_MONEY)
            }
            2 -> {
                pages += Pair(getString(R.string.facts_and_figures), Environment.Endpoint.STATISTICS_FACT_FIGURES)
                pages += Pair(getString(R.string.career_money_list), Environment.Endpoint.STATISTICS_CAREER_MONEY)
            }
            3 -> {
                pages += Pair(getString(R.string.facts_and_figures), Environment.Endpoint.STATISTICS_FACT_FIGURES)
            }
        }

        return pages
    }

    // Tab index of the deep-linked page for the given tour
    private fun resolvePageIndex(page: String?, tourId: Int?): Int {
        // Each index must match the position of that endpoint in buildPages for the same tour. For
        // example, tour 2 with "career" gives 1, which is the career money list in tour 2's
        // two-item list. The tourId here comes from the deep link's tour slug, while the page list
        // comes from the user's selected tour.
        return when {
            tourId == 1 && page == "overview" -> 0
            tourId == 1 && page == "fact" -> 1
            tourId == 1 && page == "records" -> 2
            tourId == 1 && page == "career" -> 3

            tourId == 2 && page == "fact" -> 0
            tourId == 2 && page == "career" -> 1

            tourId == 3 && page == "fact" -> 0

            else -> 0
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Declared as var so the observer can clear it after it has been applied once.
        var mDeepLink = arguments?.getParcelable<DeepLinkModel>("DEEP_LINK_EXTRA")
        activity?.let {
            // The ViewModel is scoped to the activity, so this user state is the same instance
            // that other fragments of that activity get from ViewModelProviders.
            val userViewModel = ViewModelProviders.of(it, viewModelFactory).get(UserViewModel::class.java)

            userViewModel.currentUser.liveData.observe(viewLifecycleOwner, Observer { user ->
                view!!.findViewById<TabLayout>(R.id.tab_layout).setBackgroundColor(ContextCompat.getColor(context!!, TourUtils.getTourProperties2(user.tourSelected).colorRes))

                val pages = buildPages(user.tourSelected)
                view!!.findViewById<ViewPager>(R.id.view_pager).adapter = StatisticsPagerAdapter(pages, childFragmentManager)
                // The tab titles come from the adapter's getPageTitle, which is the first element
                // of each pair.
                view!!.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.view_pager))

                if (pages.size == 1) {
                    view!!.findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE
                } else {
                    view!!.findViewById<TabLayout>(R.id.tab_layout).visibility = View.VISIBLE
                }

                view!!.findViewById<ViewPager>(R.id.view_pager).currentItem = resolvePageIndex(mDeepLink?.subNavigationPage, mDeepLink?.tourSlug?.let { TourUtils.tourIdFromSlug(it) })

                // This makes a later emission, such as the user switching tour, open tab 0 instead
                // of reapplying the old deep link.
                mDeepLink = null
            })

            // The user is requested only after the observer is attached.
            userViewModel.loadUser()
        }
    }

    inner class StatisticsPagerAdapter(private val pages: List<Pair<String, Environment.Endpoint>>, fragmentManager: FragmentManager):
            FragmentStatePagerAdapter(fragmentManager) {

        override fun getCount(): Int = pages.size

        override fun getItem(position: Int): Fragment {
            // A new StatisticsFragment is built from the endpoint each time the adapter asks for a
            // page.
            return StatisticsFragment.newInstance(pages[position].second)
        }

        override fun getPageTitle(position: Int): CharSequence = pages[position].first
    }
}
