/*
 * Shows the event hub, made of a tournament header, a clock and an event guide list, with
 * pull-to-refresh. onViewCreated wires the refresh listener, subscribes to the view model's data,
 * loading and error streams, and then calls loadEventModel; a swipe calls refresh. Each data
 * model, each error and each resume schedules the spinner to stop 300 ms later. The spinner is
 * therefore cleared whether a refresh succeeds or fails.
 */
package com.renrovo.europeantour.ui.view.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.binding.EventGuideBinding
import com.renrovo.europeantour.ui.utils.TourUtils
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.widget.BannerRolexClockView
import com.renrovo.europeantour.ui.view.widget.RoundHeaderView
import com.renrovo.europeantour.ui.viewmodel.EventSelectionViewModel

class LeaderboardFragment3 : BaseFragment() {
    /**
     * Assigned in onCreateView; every later method reads its views through it.
     */
    private lateinit var binding: EventGuideBinding
    private lateinit var viewModel: EventSelectionViewModel

    companion object {
        fun newInstance(): LeaderboardFragment3 {
            return LeaderboardFragment3()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EventGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules the same delayed stop as a finished load.
        postRefreshStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventSelectionViewModel::class.java)
        // Each model rebuilds the whole screen from scratch: analytics, colours, header, clock and
        // guides.
        viewModel.state.liveData.observe(viewLifecycleOwner, Observer { model ->
            analyticsManager.logSelectContent("EventHub", model.tourSlug, model.staticData.id)

            // The colour comes from the user's selected tour, whereas FeedFragment takes it from
            // model.tourId.
            val tourProperties = TourUtils.getTourProperties(model.user.tourSelected)
            binding.swipeRefresh.setColorSchemeResources(tourProperties.colorRes)
            binding.tournamentHeader.bindEventData(model.staticData, model.slugs)

            // Cleared first so a refresh does not add a second clock; the new one goes in at index
            // 0.
            binding.clockContainer.removeAllViews()
            if(model.overrideState.useNonBrandedClock) {
                binding.clockContainer.addView(RoundHeaderView(activity!!).apply {
                    bind(model.staticData)
                }, 0)
            }else{
                binding.clockContainer.addView(BannerRolexClockView(activity!!, event = model.staticData), 0)
            }

            // The guides are tinted with the same tour colour as the spinner.
            binding.eventGuideContainer.setEventGuides(model.overrideState.eventGuideData, tourProperties.colorRes)

            postRefreshStop()
        })
        // Loading states are passed to applyLoaderState for the nested loader container.
        viewModel.state.loading.observe(viewLifecycleOwner, Observer { loaderState -> applyLoaderState(binding.loaderContainer.loaderContainer, loaderState) })
        // The error value is ignored; an error only ends the refresh spinner.
        viewModel.state.error.observe(viewLifecycleOwner, Observer { postRefreshStop() })

        viewModel.loadEventModel()
    }

    private fun onSwipeRefresh() {
        viewModel.refresh()
    }

    private fun postRefreshStop() {
        // Posted on the view's queue with a 300 ms delay, so a model delivered at time 0 clears
        // the spinner at about 300 ms.
        binding.swipeRefresh.postDelayed({ stopRefreshing() }, 300)
    }

    private fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }
}
