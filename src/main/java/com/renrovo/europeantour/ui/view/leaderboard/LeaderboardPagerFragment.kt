/*
 * Shows a tabbed leaderboard whose pages come from a view model. Once the activity exists, it
 * builds the view model, observes the page, loader and error streams, passes in the optional deep
 * link from the arguments, and requests the pages. Each page emission rebuilds the pager adapter,
 * links the tabs, jumps to the default page and swaps the loader for the pager. A round selection
 * reverses that swap until the next emission, and polling runs only between resume and pause.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.utils.LogUtils
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.ProgressListener
import com.renrovo.europeantour.ui.viewmodel.TourPagesViewModel
import com.google.android.material.tabs.TabLayout

class LeaderboardPagerFragment : BaseFragment(), OnRoundSelectedListener, ProgressListener {
    /**
     * Forwards the flag only to the fragment on the current page; nothing happens if the adapter
     * is not a LeaderboardPagerAdapter or that page does not implement ProgressListener.
     */
    override fun setLoading(loading: Boolean) {
        (view!!.findViewById<ViewPager>(R.id.mainViewPager).adapter as? LeaderboardPagerAdapter)
            ?.pages?.get(view!!.findViewById<ViewPager>(R.id.mainViewPager).currentItem)?.first
            ?.let { it as? ProgressListener }
            ?.setLoading(loading)
    }

    override fun onSelected(position: Int) {
        view!!.findViewById<FrameLayout>(R.id.loader).visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the pager's space, and the pager stays hidden until the
        // next page emission makes it visible again.
        TransitionManager.beginDelayedTransition(view!!.findViewById<ViewGroup>(R.id.pagerFrameLayout))
        view!!.findViewById<FrameLayout>(R.id.pagerFrameLayout).visibility = View.INVISIBLE
    }
    companion object {
        private const val TAG = "LeaderboardPager"
        fun newInstance(deepLinkModel: DeepLinkModel? = null): LeaderboardPagerFragment {
            val fragment = LeaderboardPagerFragment()

            fragment.arguments = Bundle().apply {
                // A null model is still stored under this key, and onActivityCreated reads it back
                // by the same key.
                putParcelable("DEEP_LINK_EXTRA", deepLinkModel)
            }

            return fragment
        }
    }

    /**
     * Assigned in onActivityCreated, which the lifecycle runs before onResume and onPause touch
     * it.
     */
    private lateinit var viewModel: TourPagesViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(TourPagesViewModel::class.java)

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.pagesState.pageState.observe(viewLifecycleOwner, Observer { pageState ->
            with(TourUtils.getTourProperties(pageState.user.tourSelected)) {
                view!!.findViewById<TabLayout>(R.id.tabLayout).apply {
                    setBackgroundResource(backgroundRes)
                }
            }

            view!!.findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE

            view!!.findViewById<ViewPager>(R.id.mainViewPager).apply {
                // A new adapter is built on every emission, over the child fragment manager, so
                // the pages are nested fragments.
                adapter = LeaderboardPagerAdapter(pageState.pages, childFragmentManager)
            }.also {
                // The tab titles come from the adapter's getPageTitle.
                view!!.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.mainViewPager))
            }.let {
                // Set after the tabs are linked, so the selected tab follows the default page.
                view!!.findViewById<ViewPager>(R.id.mainViewPager).currentItem = pageState.defaultPage
            }

            view!!.findViewById<FrameLayout>(R.id.loader).visibility = View.GONE
            TransitionManager.beginDelayedTransition(view!!.findViewById<ViewGroup>(R.id.pagerFrameLayout))
            view!!.findViewById<FrameLayout>(R.id.pagerFrameLayout).visibility = View.VISIBLE

        })

        viewModel.pagesState.loaderState.observe(viewLifecycleOwner, Observer { loaderState ->
            view!!.findViewById<View>(R.id.loader).applyLoaderState(loaderState)
        })



        viewModel.pagesState.errors.observe(viewLifecycleOwner, Observer { error ->
            error.message?.let { Log.e(TAG, it) }
            activity?.showErrorDialog()
        })

        /* inizializzo il viewmodel con il deepLinkModel */
        val deepLinkModel = arguments?.getParcelable<DeepLinkModel>("DEEP_LINK_EXTRA")
        // Assigned before requestPages is called below.
        viewModel.selectedTab = deepLinkModel
        LogUtils.instance.log(TAG, "deepLinkModel = ${viewModel.selectedTab}")

        viewModel.requestPages()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leaderboard_pager, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Polling stops while the fragment is not in the foreground and restarts in onResume.
        viewModel.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startPolling()
    }

    /**
     * Each pair holds a page fragment and the string resource id of its tab title, so three pairs
     * give three tabs.
     */
    inner class LeaderboardPagerAdapter(val pages: List<Pair<Fragment, Int>>, fragmentManager: FragmentManager)
        : FragmentPagerAdapter(fragmentManager) {

        override fun getCount() = pages.size

        override fun getPageTitle(position: Int) = getString(pages[position].second)

        /**
         * Returns the prebuilt fragment from the list rather than creating one.
         */
        override fun getItem(position: Int): Fragment = pages[position].first

    }
}
