/*
 * Shows a tour's season schedule as a list split into upcoming and completed tabs, under a header
 * with the selected year and season progress, with adverts placed between months. onViewCreated
 * sets up the list and its adapter, then onActivityCreated gets the view models, applies any
 * deep-link year and observes the schedule relay. Each schedule emission rebinds the header and
 * clears the list. renderSchedule then wires the two tab buttons and clicks one of them in code,
 * and that click fills the adapter. A year chosen in the picker is stored in onActivityResult and
 * applied in onResume, while the ad lifecycle follows the fragment through trackingTag.
 */
package com.renrovo.europeantour.ui.view.schedule

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.extensions.openUrl
import app.golf.model.Environment.Endpoint
import app.golf.model.Environment.ExternalUrlType
import app.golf.model.EventScheduledEvents
import app.golf.model.User
import app.golf.model.containsRank
import app.golf.model.indexOfRank
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.AdvertisingItem
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.model.EventHeaderItem
import com.renrovo.europeantour.ui.model.ScheduleEventItem
import com.renrovo.europeantour.ui.view.BaseFragment
import com.renrovo.europeantour.ui.view.widget.ScheduleSpacingDecoration
import com.renrovo.europeantour.ui.viewmodel.EndpointViewModel
import com.renrovo.europeantour.ui.viewmodel.ScheduleViewModel
import com.renrovo.europeantour.ui.viewmodel.ScheduleViewModel.ScheduleModel
import com.renrovo.europeantour.ui.utils.applyLoaderState
import com.renrovo.europeantour.ui.utils.getEventTitle
import com.renrovo.europeantour.ui.utils.getMonthName
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.utils.getYear
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.utils.throttleClicks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ScheduleFragment : BaseFragment() {

  /**
   * Stays empty until the upcoming tab is built with adverts, so any adManager call made before
   * then receives the empty string.
   */
  private var trackingTag = ""
  /**
   * Holds a picker result from onActivityResult until the next onResume, which applies it once and
   * clears it.
   */
  private var year: String? = null
  /**
   * Set true by the error observer and false after each successful schedule emission; onResume
   * passes it along with a stored year.
   */
  private var loadFailed = false

  private lateinit var adapter: FlexibleAdapter<AbstractFlexibleItem<*>>
  private lateinit var scheduleViewModel: ScheduleViewModel
  private lateinit var externalUrlViewModel: EndpointViewModel

  companion object {
    /**
     * The deep link may be null; it is stored under the same key that onActivityCreated reads
     * back.
     */
    fun newInstance(deepLink: DeepLinkModel?): ScheduleFragment {
      val f = ScheduleFragment()
      f.arguments = Bundle().apply { putParcelable("DEEP_LINK_EXTRA", deepLink) }
      return f
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Both view models come from the same factory and are scoped to this fragment.
    scheduleViewModel = ViewModelProviders.of(this, viewModelFactory)[ScheduleViewModel::class.java]
    externalUrlViewModel =
        ViewModelProviders.of(this, viewModelFactory)[EndpointViewModel::class.java]

    // Declared var because it is set to null after the first schedule emission, so the deep link's
    // sub-page steers only the first render and later ones default to "upcoming".
    var deepLink: DeepLinkModel? = arguments?.getParcelable("DEEP_LINK_EXTRA")
    deepLink?.let {
      // A deep-link extra is applied as the selected year before any observer is registered, with
      // false as the second argument.
      it.extra?.let { ex -> scheduleViewModel.setYearSelected(ex, false) }
    }

    scheduleViewModel.scheduleRelay.liveData.observe(viewLifecycleOwner) { schedule ->
      bindHeader(schedule.user)
      // Animates the layout changes made below within schedule_root instead of letting them jump
      // into place.
      TransitionManager.beginDelayedTransition(requireView().findViewById<ViewGroup>(R.id.schedule_root))
      requireView().findViewById<AppCompatTextView>(R.id.year_filter).text =
          schedule.yearSelected
      // INVISIBLE rather than GONE keeps the filter's space in the header when no year is
      // selected.
      requireView().findViewById<View>(R.id.year_filter).visibility =
          if (schedule.yearSelected.isNotBlank()) View.VISIBLE else View.INVISIBLE
      // The click handler is replaced on each emission, so it always opens the picker with the
      // latest schedule's year and the tour's season position.
      requireView().findViewById<View>(R.id.year_filter).throttleClicks {
        navigator.openYearPicker(
            this,
            yearSelected = schedule.yearSelected,
            yearSelectedPosition = getTourProperties(schedule.user.tourSelected).scheduleSeason
        )
      }
      // For example, 12 played of 40 shows this_week_event with 12 and 40, while 40 of 40 shows
      // season_complete.
      requireView().findViewById<AppCompatTextView>(R.id.schedule_header_this_week).text =
          if (schedule.eventsPlayed != schedule.totalEvents)
            getString(R.string.this_week_event, schedule.eventsPlayed, schedule.totalEvents)
          else getString(R.string.season_complete, schedule.eventsPlayed, schedule.totalEvents)
      // Max is set before progress so the new progress is not clamped against an older, smaller
      // max.
      requireView().findViewById<ProgressBar>(R.id.schedule_progress_bar).max = schedule.totalEvents
      requireView().findViewById<ProgressBar>(R.id.schedule_progress_bar).progress =
          schedule.eventsPlayed
      requireView().findViewById<View>(R.id.schedule_header_this_week).visibility = View.VISIBLE
      requireView().findViewById<View>(R.id.schedule_progress_bar).visibility = View.VISIBLE

      // Clearing first means no stale items remain if neither tab has events, since renderSchedule
      // then only hides the list root.
      adapter.updateDataSet(listOf())
      requireView().findViewById<View>(R.id.schedule_list_root).visibility = View.VISIBLE

      renderSchedule(schedule, deepLink?.subNavigationPage ?: "upcoming")
      // Cleared here so that later emissions, such as after a year change, no longer use the
      // deep-link tab choice.
      deepLink = null
      loadFailed = false
    }
    // On error the list is emptied and hidden and a dialog is shown; loadFailed is recorded for
    // the next year change in onResume.
    scheduleViewModel.scheduleRelay.error.observe(viewLifecycleOwner) {
      adapter.updateDataSet(listOf())
      requireView().findViewById<View>(R.id.schedule_list_root).visibility = View.GONE
      activity?.showErrorDialog()
      loadFailed = true
    }
    scheduleViewModel.scheduleRelay.loading.observe(viewLifecycleOwner) {
      requireView().findViewById<View>(R.id.loader).applyLoaderState(it)
    }
    scheduleViewModel.saveUserRelay.liveData.observe(viewLifecycleOwner) {
      // Clearing the task together with starting a new one makes home the only screen left on the
      // back stack.
      navigator.openHome(requireActivity(), Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    externalUrlViewModel.endpointUrlResource.liveData.observe(viewLifecycleOwner) {
      activity?.openUrl(it)
    }
    // Shares the same loader view as the schedule relay, so either load in progress drives it.
    externalUrlViewModel.endpointUrlResource.loading.observe(viewLifecycleOwner) {
      requireView().findViewById<View>(R.id.loader).applyLoaderState(it)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_schedule, container, false)

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a successful result for request 19003 that carries a YEAR extra is accepted; any other
    // result leaves year untouched.
    if (requestCode == 19003 && resultCode == Activity.RESULT_OK
        && data?.hasExtra("YEAR") == true) {
      // Stored rather than applied at once; onResume applies it after the fragment is resumed.
      year = data.getStringExtra("YEAR")
    }
  }

  override fun onDestroy() {
    // Ad views registered under trackingTag are removed before the fragment is destroyed.
    adManager.removeAdViews(trackingTag)
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    adManager.pauseAds(trackingTag)
  }

  override fun onResume() {
    super.onResume()
    // Applying the year here and then nulling it makes each picker result trigger exactly one
    // reload.
    year?.let {
      scheduleViewModel.setYearSelected(it, loadFailed)
      year = null
    }
    adManager.resumeAds(trackingTag)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
        LinearLayoutManager(activity)
    requireView().findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
    // Built with no items. It must exist before onActivityCreated registers observers that call
    // updateDataSet, and onViewCreated runs earlier in the fragment lifecycle.
    adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(null).setDisplayHeadersAtStartUp(true)
        .setStickyHeaders(true)
    requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
    requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(
        ScheduleSpacingDecoration(dpToPx(20)))
  }

  /**
   * Shows a tab only when its list is non-empty, shapes and tints both tabs for the selected tour,
   * and then clicks one tab in code so that its click handler fills the adapter.
   */
  private fun renderSchedule(schedule: ScheduleModel, subNavigation: String) {
    if (schedule.completed.isNotEmpty()) {
      requireView().findViewById<AppCompatTextView>(R.id.completed_tv).visibility =
          View.VISIBLE
      // The completed tab uses buildItems with compact items and no adverts.
      requireView().findViewById<View>(R.id.completed_tv).throttleClicks {
        view?.findViewById<AppCompatTextView>(R.id.upcoming_tv)?.isSelected = false
        view?.findViewById<AppCompatTextView>(R.id.completed_tv)?.isSelected = true
        adapter.updateDataSet(buildItems(schedule.completed, schedule.tourId, true))
        openTabPage("Completed", schedule)
      }
    } else {
      requireView().findViewById<AppCompatTextView>(R.id.completed_tv).visibility =
          View.GONE
    }
    if (schedule.upcoming.isNotEmpty()) {
      requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).visibility =
          View.VISIBLE
      requireView().findViewById<View>(R.id.upcoming_tv).throttleClicks {
        view?.findViewById<AppCompatTextView>(R.id.upcoming_tv)?.isSelected = true
        view?.findViewById<AppCompatTextView>(R.id.completed_tv)?.isSelected = false
        val items = mutableListOf<AbstractFlexibleItem<*>>()
        // Each upcoming event gets a header labelled with its month name and year, and that header
        // groups the event for sticky display.
        schedule.upcoming.forEachIndexed { index, event ->
          val header = EventHeaderItem(
              "${getMonthName(event.month)}${getYear(event.startDate)}",
              event,
              schedule.tourId)
          items += ScheduleEventItem(
              slug = event.eventId,
              event = event,
              position = schedule.tourId,
              compact = false,
              ctaListener = eventListener,
              month = header)

          // An advert follows the last event of each month
          if (schedule.advertising.adUnitId.isNotBlank() && (index == schedule.upcoming.lastIndex
                  || event.month != schedule.upcoming[index + 1].month)) {
            // Checking lastIndex first short-circuits the index + 1 access. With months [3, 3, 4],
            // index 1 qualifies because 3 differs from 4, and index 2 qualifies as the last event.
            val advertising = schedule.advertising
            // This is the only place trackingTag is set, so the ad lifecycle calls stay keyed to
            // the empty string until this branch runs.
            trackingTag = advertising.page
            val month = event.month
            // An advert is added only for months listed in positions; indexOfRank supplies its
            // slot, and it shares the event's header.
            if (advertising.positions.containsRank(month)) {
              items += AdvertisingItem(advertising,
                  advertising.positions.indexOfRank(month),
                  schedule.staticData.id,
                  false,
                  header)
            }
          }
        }
        adapter.updateDataSet(items)
        openTabPage("Upcoming", schedule)
      }
    } else {
      requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).visibility =
          View.GONE
    }
    // With both tabs shown they form left and right rounded halves of one control; a single tab
    // uses a fully rounded background.
    if (schedule.completed.isNotEmpty() && schedule.upcoming.isNotEmpty()) {
      requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).background =
          getDrawable(R.drawable.slt_rect_round_right_transparent_et_primary)
      requireView().findViewById<AppCompatTextView>(R.id.completed_tv).background =
          getDrawable(R.drawable.slt_rect_round_left_transparent_et_primary)
    } else if (schedule.completed.isNotEmpty()) {
      requireView().findViewById<AppCompatTextView>(R.id.completed_tv).background =
          getDrawable(R.drawable.slt_rect_round_transparent_primary)
    } else if (schedule.upcoming.isNotEmpty()) {
      requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).background =
          getDrawable(R.drawable.slt_rect_round_transparent_primary)
    }
    // SRC_IN recolours each background with the tour colour; the safe call skips a tab that has no
    // background drawable.
    requireView().findViewById<AppCompatTextView>(R.id.completed_tv).background?.setColorFilter(
        ContextCompat.getColor(requireActivity(),
            getTourProperties(schedule.user.tourSelected).colorRes), PorterDuff.Mode.SRC_IN)
    requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).background?.setColorFilter(
        ContextCompat.getColor(requireActivity(),
            getTourProperties(schedule.user.tourSelected).colorRes), PorterDuff.Mode.SRC_IN)
    // Only tours 1, 2 and 3 set tab text colours; any other value keeps the current colours.
    when (schedule.user.tourSelected) {
      1 -> {
        requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).setTextColor(
            getColorStateList(R.color.slt_color_et_primary))
        requireView().findViewById<AppCompatTextView>(R.id.completed_tv).setTextColor(
            getColorStateList(R.color.slt_color_et_primary))
      }
      2 -> {
        requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).setTextColor(
            getColorStateList(R.color.slt_color_st_primary))
        requireView().findViewById<AppCompatTextView>(R.id.completed_tv).setTextColor(
            getColorStateList(R.color.slt_color_st_primary))
      }
      3 -> {
        requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).setTextColor(
            getColorStateList(R.color.slt_color_ct_primary))
        requireView().findViewById<AppCompatTextView>(R.id.completed_tv).setTextColor(
            getColorStateList(R.color.slt_color_ct_primary))
      }
    }
    // The tab is chosen in this order: the requested sub-page if its list has events, then
    // upcoming, then completed. With no events at all, the list root is hidden.
    if (schedule.upcoming.isNotEmpty() && subNavigation == "upcoming") {
      requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).performClick()
    } else if (schedule.completed.isNotEmpty() && subNavigation == "completed") {
      requireView().findViewById<AppCompatTextView>(R.id.completed_tv).performClick()
    } else if (schedule.upcoming.isNotEmpty()) {
      requireView().findViewById<AppCompatTextView>(R.id.upcoming_tv).performClick()
    } else if (schedule.completed.isNotEmpty()) {
      requireView().findViewById<AppCompatTextView>(R.id.completed_tv).performClick()
    } else {
      requireView().findViewById<View>(R.id.schedule_list_root).visibility = View.GONE
    }
  }

  private fun bindHeader(user: User) {
    // Skipped entirely when the fragment is not attached to an activity.
    activity?.let { context ->
      val properties = getTourProperties(user.tourSelected)
      requireView().findViewById<AppCompatTextView>(R.id.schedule_brand_logo).text =
          getString(properties.scheduleHeaderLabel)
      requireView().findViewById<ProgressBar>(R.id.loader_progress).indeterminateDrawable.setColorFilter(
          ContextCompat.getColor(context, properties.colorRes), PorterDuff.Mode.SRC_IN)
      requireView().findViewById<AppCompatTextView>(R.id.year_filter).setTextColor(
          ContextCompat.getColor(context, properties.colorRes))
      // The caret is tinted with the tour colour and placed at the end of the year filter; a null
      // drawable leaves that slot empty.
      val drawableCaret = ContextCompat.getDrawable(context, R.drawable.ic_caret_down_ffffff)

      drawableCaret?.let {
        DrawableCompat.setTint(it,ContextCompat.getColor(context, properties.colorRes))
      }
      requireView().findViewById<AppCompatTextView>(R.id.year_filter).setCompoundDrawablesWithIntrinsicBounds(
          null, null, drawableCaret, null)
    }
  }

  private fun openTabPage(name: String, model: ScheduleModel) {
    // Logs the tab name with an event title looked up from eventSlugs by the static data id.
    analyticsManager.logSelectContent(name,
        model.eventSlugs.getEventTitle(model.staticData.id))
  }

  private fun buildItems(
      events: List<EventScheduledEvents>,
      tourId: Int,
      isCompleted: Boolean
  ): List<ScheduleEventItem> = events.map {
    ScheduleEventItem(
        slug = it.eventId,
        event = it,
        position = tourId,
        compact = isCompleted,
        ctaListener = eventListener,
        month = EventHeaderItem(
            "${getMonthName(it.month)}${getYear(it.startDate)}", it, tourId))
  }

  /**
   * Created with the fragment, but it touches the view models only when a click arrives, after
   * onActivityCreated has set them.
   */
  private val eventListener = object : ScheduleEventItem.CtaListener {
    override fun onItemClick(event: EventScheduledEvents, position: Int) {
      // An event without an external URL is saved as the selected event for the tour position
      // before home is reopened as a fresh task; an event with an external URL opens in the
      // browser instead.
      if (event.externalUrl.isEmpty()) {
        scheduleViewModel.saveEventId(position, event.eventId)
        navigator.openHome(requireActivity(), Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
      } else {
        navigator.openUrlInBrowser(requireActivity(), event.externalUrl)
      }
    }

    override fun onItemInfoClick(event: EventScheduledEvents, position: Int) {
      val slug = event.relatedTournamentSlug
      // A null or empty related slug makes the info click do nothing.
      if (!slug.isNullOrEmpty()) {
        scheduleViewModel.selectEventBySlug(position, slug)
      }
    }

    override fun onHospitalityClick() {
      externalUrlViewModel.loadExternalUrl(ExternalUrlType.HOSPITALITY)
    }

    override fun onTicketsClick() {
      externalUrlViewModel.loadExternalUrl(ExternalUrlType.TICKETS)
    }

    override fun onSpectatorInfoClick() {
      // Requests the spectator info endpoint for the current selected year; nothing happens if the
      // relay holds no schedule yet.
      scheduleViewModel.scheduleRelay.value?.let {
        externalUrlViewModel.loadEndpointUrl(Endpoint.EVENT_SPECTATOR_INFO, it.yearSelected)
      }
    }
  }
}
