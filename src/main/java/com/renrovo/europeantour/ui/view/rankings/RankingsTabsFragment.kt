/*
 * Hosts the rankings tab pager. It observes ProjectedRankingsViewModel, and on each emission it
 * colours the tab strip for the user's selected tour and installs a new adapter with three or four
 * tabs, depending on showProjectedRankings. It then links the tabs to the pager and jumps to the
 * tab named by the optional deep link. The first tab is a RankingsFragment that may receive the
 * deep link, and the other tabs are RankingsFragment2 pages indexed by pager position. The
 * projected-rankings load is requested after the observer is attached.
 */
package com.renrovo.europeantour.ui.view.rankings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.event.rankings.ProjectedRankingsViewModel
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.view.BaseFragment
import com.google.android.material.tabs.TabLayout

class RankingsTabsFragment : BaseFragment() {
    companion object {
        /**
         * deepLink may be null; it is stored as a parcelable and read back in onActivityCreated.
         */
        fun newInstance(deepLink: DeepLinkModel?): RankingsTabsFragment {
            val fragment = RankingsTabsFragment()
            val args = Bundle().apply {
                putParcelable("DEEP_LINK_EXTRA", deepLink)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is assigned in onActivityCreated before it is observed or used.
     */
    private lateinit var viewModel: ProjectedRankingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webviews_pager, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val deepLink = arguments?.getParcelable("DEEP_LINK_EXTRA") as DeepLinkModel?

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProjectedRankingsViewModel::class.java)
        // Tied to viewLifecycleOwner, and every emission rebuilds the tabs from the latest model.
        viewModel.state.liveData.observe(viewLifecycleOwner, Observer { model ->
            view?.findViewById<TabLayout>(R.id.tab_layout)!!
                .setBackgroundColor(
                    ContextCompat.getColor(
                        context!!,
                        TourUtils.getTourProperties2(model.user.tourSelected).colorRes
                    )
                )

            // A new adapter is built on each emission, so the tab count follows the current
            // showProjectedRankings value.
            view?.findViewById<ViewPager>(R.id.view_pager)!!.adapter = RankingsPagerAdapter(
                childFragmentManager,
                deepLink,
                model.showProjectedRankings
            )

            view?.findViewById<TabLayout>(R.id.tab_layout)!!.setupWithViewPager(
                view?.findViewById<ViewPager>(R.id.view_pager)
            )

            // For example, "about" gives tab 3 when projected rankings are shown and tab 2 when
            // they are not.
            view?.findViewById<ViewPager>(R.id.view_pager)!!.setCurrentItem(
                resolveTabIndex(
                    deepLink?.subNavigationPage,
                    model.showProjectedRankings
                )
            )
        })
        viewModel.loadProjectedRankings()
    }

    // The projected rankings tab, when shown, shifts the later tabs by one
    private fun resolveTabIndex(type: String?, show: Boolean): Int {
        // Matching is exact and case-sensitive; a null or unknown page gives the first tab.
        return when (type) {
            "rankings" -> 0
            "articles" -> if (show) 2 else 1
            "about" -> if (show) 3 else 2
            else -> 0
        }
    }

    inner class RankingsPagerAdapter(
        fragmentManager: FragmentManager,
        private var deepLink: DeepLinkModel?,
        private val showProjected: Boolean
    ) : FragmentPagerAdapter(fragmentManager) {
        /**
         * Four tabs when projected rankings are shown, three otherwise; the order matches pageFor
         * in RankingsFragment2.
         */
        override fun getCount() = if (showProjected) 4 else 3
        /**
         * The position goes in the upper bits and the flag in the lowest bit, so position 2 gives
         * 4 without projected rankings and 5 with them. FragmentPagerAdapter builds fragment tags
         * from this id, so fragments from one tab layout are not reused for the other.
         */
        override fun getItemId(position: Int): Long =
            (position.toLong() shl 1) or (if (showProjected) 1L else 0L)
        /**
         * A position outside the current tab count throws, the same as pageFor does.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return if (showProjected) {
                when (position) {
                    0 -> getString(R.string.rankings)
                    1 -> getString(R.string.projected_rankings)
                    2 -> getString(R.string.articles)
                    3 -> getString(R.string.about)
                    else -> throw IllegalStateException("$position not allowed")
                }
            } else {
                when (position) {
                    0 -> getString(R.string.rankings)
                    1 -> getString(R.string.articles)
                    2 -> getString(R.string.about)
                    else -> throw IllegalStateException("$position not allowed")
                }
            }
        }

        /**
         * Position 0 gets the deep link. Every other position passes its own index and the flag,
         * which pageFor maps to an endpoint.
         */
        override fun getItem(position: Int): Fragment {
            val fragment =
                if (position == 0)
                    RankingsFragment.newInstance(deepLink)
                else
                    RankingsFragment2.newInstance(
                        position,
                        showProjected
                    )
            // The deep link is cleared after every getItem call, so only a RankingsFragment
            // created by the first call receives it; later calls pass null.
            deepLink = null
            return fragment
        }
    }
}
