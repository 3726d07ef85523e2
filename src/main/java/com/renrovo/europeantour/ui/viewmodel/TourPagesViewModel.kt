/*
 * Decides which tabs the event pager shows and rebuilds them as the event changes. Nothing loads
 * until requestPages, directly or through the polling timer, pushes into refreshRelay. Each push
 * reads the current user, then joins the event's static data, round status and override state.
 * pageKeys turns that event into an ordered list of tab keys, and buildPages makes a new fragment
 * for each key and picks the first tab. Polling repeats the push at the rate given for the event
 * status endpoint until stopPolling or onCleared.
 */
package com.renrovo.europeantour.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.golf.model.Environment
import app.golf.model.EventLive
import app.golf.model.EventStaticData
import app.golf.model.OverrideStateEntity
import app.golf.model.RoundStatus
import app.golf.model.User
import app.usecase.EndpointPollingRate
import app.usecase.EventStaticUseCase
import app.usecase.EventStatusUseCase
import app.usecase.GetCurrentUser
import app.usecase.OverrideStateUseCase
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.HdxLoader
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.view.leaderboard.EntryListFragment
import com.renrovo.europeantour.ui.view.leaderboard.ExternalLeaderboardFragment
import com.renrovo.europeantour.ui.view.leaderboard.FeedFragment
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardFragment
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardFragment2
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardFragment3
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardTabsFragment
import com.renrovo.europeantour.ui.view.leaderboard.ResultsFragment
import com.renrovo.europeantour.ui.view.leaderboard.StatsFragment
import com.renrovo.europeantour.ui.view.leaderboard.TeeTimesFragment
import com.renrovo.europeantour.ui.view.leaderboard.WeatherFragment
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

/**
 * The pages of the selected event, as tabs of the leaderboard pager.
 */
open class TourPagesViewModel(
    private val getUser: GetCurrentUser,
    private val getEventStaticData: EventStaticUseCase,
    private val getRoundStatus: EventStatusUseCase,
    private val getOverrideState: OverrideStateUseCase,
    private val getEndpointPollingRate: EndpointPollingRate
) : BaseViewModel() {

    /**
     * Exposes the private pages Resource only as LiveData for the view to observe.
     */
    class PagesState(val pageState: LiveData<PageState>, val loaderState: LiveData<HdxLoader>, val errors: LiveData<Throwable>)

    /**
     * Each page is its fragment and the string resource of its tab title.
     */
    data class PageState(val pages: List<Pair<Fragment, Int>>, val defaultPage: Int, val user: User)

    /**
     * Holds one read of the event; a new emission from any of its three sources makes a new Event.
     */
    private data class Event(val user: User, val staticData: EventStaticData, val roundStatus: RoundStatus, val overrideState: OverrideStateEntity)

    private val pages = Resource<PageState>()
    open val pagesState = PagesState(pages.liveData, pages.loading, pages.error)

    /**
     * The deep link whose sub page (a page key below) is the tab shown first.
     */
    var selectedTab: DeepLinkModel? = null

    /**
     * Created without a value, so the init chain waits for the first requestPages call.
     */
    private val refreshRelay = BehaviorRelay.create<Boolean>()
    private var pollingSubscription: Disposable? = null

    init {
        // A poll re-reads the event, and the pages are built again only when the list of page
        // keys (or the event) has changed, so the pager keeps its place between polls.
        subscribeLazy {
            // switchMap drops a read still in flight when a new request arrives, so only the
            // newest request's event reaches the pager.
            refreshRelay
                .switchMap { getUser.execute(GetCurrentUser.Params(false)) }
                .switchMap { user ->
                    Observables.combineLatest(
                        getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected)).map { it!! },
                        getRoundStatus.execute(EventStatusUseCase.Params(user.eventSelected)),
                        getOverrideState.execute(OverrideStateUseCase.Params(user.tourSelected, user.eventSelected))
                    ) { staticData, roundStatus, overrideState -> Event(user, staticData, roundStatus, overrideState) }
                }
                .distinctUntilChanged { event: Event -> event.staticData.id to pageKeys(event) }
                .map { buildPages(it, pageKeys(it)) }
                .bindResource(pages)
        }
    }

    fun requestPages() = refreshRelay.accept(true)

    fun startPolling() {
        // Any earlier timer is disposed first, so calling this twice does not poll twice.
        pollingSubscription?.dispose()
        // The rate, in seconds, is both the first delay and the period: a rate of 30 fires at 30,
        // 60 and 90 seconds. This subscription is kept outside disposables, which is why onCleared
        // has to stop it.
        pollingSubscription = getEndpointPollingRate
            .executeFirst(EndpointPollingRate.Params(Environment.Endpoint.EVENT_STATUS))
            .switchMap { Observable.interval(it, it, TimeUnit.SECONDS) }
            .subscribe({ requestPages() }, { println("pagesPolling error = ${it.message}") })
    }

    fun stopPolling() {
        pollingSubscription?.dispose()
    }

    override fun onCleared() {
        stopPolling()
        super.onCleared()
    }

    /**
     * The pages shown for the event: each as its override flag says, the leaderboard and results
     * once the event has started, tee times and the entry list until it is over.
     */
    private fun pageKeys(event: Event): List<String> {
        val status = event.roundStatus.eventStatus
        // Finished and officialised both count as over, and over counts as started.
        val over = status == EventLive.EventStatus.FINISHED.key || status == EventLive.EventStatus.OFFICIALISED.key
        val started = over || status == EventLive.EventStatus.CURRENT.key
        val strokePlay = !event.staticData.isMatchplay()
        return with(event.overrideState) {
            // A stroke-play event in CURRENT status with every flag on gives feed, leaderboard,
            // teetimes, results, entrylist, stats, weather, eventguide. Once FINISHED, teetimes
            // and entrylist drop out; in match play, teetimes and results never show.
            listOfNotNull(
                FEED.takeIf { feed },
                LEADERBOARD.takeIf { leaderboard && started },
                TEE_TIMES.takeIf { teeTimes && !over && strokePlay },
                RESULTS.takeIf { results && started && strokePlay },
                ENTRY_LIST.takeIf { entryList && !over },
                STATS.takeIf { stats },
                WEATHER.takeIf { weather },
                EVENT_GUIDE.takeIf { eventGuide }
            )
        }
    }

    /**
     * Makes new fragment instances on every call, which is why the init chain calls it only when
     * the key list or the event id changes.
     */
    private fun buildPages(event: Event, keys: List<String>): PageState {
        // Any key not listed below, EVENT_GUIDE included, gets LeaderboardFragment3 with the event
        // guide title.
        val pages = keys.map { key ->
            when (key) {
                FEED -> FeedFragment.newInstance() to R.string.feed
                LEADERBOARD -> leaderboardPage(event) to R.string.leaderboard
                TEE_TIMES -> TeeTimesFragment.newInstance() to R.string.tee_times
                RESULTS -> ResultsFragment.newInstance() to R.string.results
                ENTRY_LIST -> EntryListFragment.create() to R.string.entry_list
                STATS -> StatsFragment.newInstance() to R.string.stats
                WEATHER -> WeatherFragment.newInstance() to R.string.weather
                else -> LeaderboardFragment3.newInstance() to R.string.event_guide
            }
        }
        // The deep link's page first, else the leaderboard, else the first page.
        val defaultPage = keys.indexOf(selectedTab?.subNavigationPage).takeIf { it >= 0 }
            ?: keys.indexOf(LEADERBOARD).coerceAtLeast(0)
        // With keys feed, leaderboard and stats, a deep link to stats gives 2. With no matching
        // deep link it gives 1, and with no leaderboard it gives 0, because the -1 from indexOf is
        // raised to 0.
        return PageState(pages, defaultPage, event.user)
    }

    /**
     * The first match wins: an external leaderboard URL beats an internal one, and either beats
     * the match-play or stroke-play leaderboard.
     */
    private fun leaderboardPage(event: Event): Fragment = when {
        event.overrideState.externalLeaderboardUrl.isNotBlank() -> ExternalLeaderboardFragment.newInstance()
        event.overrideState.internalLeaderboardUrl.isNotBlank() -> LeaderboardFragment2.newInstance(event.overrideState.internalLeaderboardUrl)
        event.staticData.isMatchplay() -> LeaderboardFragment.newInstance()
        else -> LeaderboardTabsFragment.newInstance()
    }

    /**
     * The deep link's subNavigationPage is compared with these exact strings.
     */
    companion object {
        const val FEED = "feed"
        const val LEADERBOARD = "leaderboard"
        const val TEE_TIMES = "teetimes"
        const val RESULTS = "results"
        const val ENTRY_LIST = "entrylist"
        const val STATS = "stats"
        const val WEATHER = "weather"
        const val EVENT_GUIDE = "eventguide"
    }
}
