/*
 * Hosts the home screen, where a bottom navigation bar swaps one of five content fragments into
 * the content frame. A side menu reports tour, environment and service selections, and a
 * notification opt-in panel can take the bar's place for a while. An optional deep link from the
 * launching intent picks the first tab, is passed to the first fragment shown, and is then
 * dropped. The live state observer themes the bar for the selected tour and, while
 * defaultTabPending is set, selects that tour's default tab once. A deep link page clears that
 * flag and each tour selection sets it again, while environment changes restart the app.
 */
package com.renrovo.europeantour.ui.view.home

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.golf.model.ProductCategory
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.utils.LogUtils
import com.renrovo.europeantour.ui.utils.applyTourTheme
import com.renrovo.europeantour.ui.utils.getEventTitle
import com.renrovo.europeantour.ui.utils.getTourProperties
import com.renrovo.europeantour.ui.utils.replaceFragment
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.PermissionsActivity
import com.renrovo.europeantour.ui.view.ProgressListener
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardPagerFragment
import com.renrovo.europeantour.ui.view.leaderboard.OnRoundSelectedListener
import com.renrovo.europeantour.ui.view.news.NewsFragment2
import com.renrovo.europeantour.ui.view.rankings.RankingsTabsFragment
import com.renrovo.europeantour.ui.view.schedule.ScheduleFragment
import com.renrovo.europeantour.ui.view.statistics.StatisticsPagerFragment
import com.renrovo.europeantour.ui.view.widget.NavigationMenuView
import com.renrovo.europeantour.ui.viewmodel.EnvironmentViewModel
import com.renrovo.europeantour.ui.viewmodel.NotificationSettingsViewModel
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import kotlinx.android.synthetic.main.activity_home.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class HomeActivity : PermissionsActivity(), NavigationMenuView.OnInteractionListener {

    /**
     * Deep link read from the launching intent. The first showFragmentFor call uses it and then
     * clears it, so later tab switches open plain fragments.
     */
    private var deepLinkModel: DeepLinkModel? = null

    // View Models
    private lateinit var homeViewModel: EnvironmentViewModel

    /**
     * Stores the tour and spectator-information notification choices made in the opt-in panel.
     */
    private lateinit var notificationsViewModel: NotificationSettingsViewModel

    /**
     * Set only by showFragmentFor and used only to forward keyboard visibility, so it stays null
     * until this activity itself shows a tab.
     */
    private var currentFragment: Fragment? = null

    /**
     * True while the live state observer should still apply the tour's default tab. It is cleared
     * after applying it or when a deep link names a page, and set again on each tour selection.
     */
    private var defaultTabPending = true

    companion object {
        /**
         * Maps a page name from a deep link or a tour default to a bottom nav item. Null or
         * unknown names fall back to the leaderboard, e.g. "stats" -> action_stats but "videos" ->
         * action_leaderboard.
         */
        private fun menuItemId(page: String?): Int {
            return when (page) {
                "rankings" -> R.id.action_rankings
                "leaderboard" -> R.id.action_leaderboard
                "schedule" -> R.id.action_schedule
                "news" -> R.id.action_news
                "stats" -> R.id.action_stats
                else -> R.id.action_leaderboard
            }
        }

        /**
         * The deep link goes under "EXTRA_DEEP_LINK", which onCreate reads back as a Parcelable,
         * so a null model is read back as null.
         */
        fun intentFor(context: Context, deepLinkModel: DeepLinkModel? = null): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("EXTRA_DEEP_LINK", deepLinkModel)
            return intent
        }
    }

    /**
     * Builds a new fragment for the tab and passes it the pending deep link so it can open a
     * sub-page. An unknown id shows the leaderboard without the deep link.
     */
    private fun showFragmentFor(itemId: Int) {
        val fragment = when (itemId) {
            R.id.action_leaderboard -> LeaderboardPagerFragment.newInstance(deepLinkModel)
            R.id.action_stats -> StatisticsPagerFragment.newInstance(deepLinkModel)
            R.id.action_news -> NewsFragment2.newInstance(deepLinkModel)
            R.id.action_rankings -> RankingsTabsFragment.newInstance(deepLinkModel)
            R.id.action_schedule -> ScheduleFragment.newInstance(deepLinkModel)
            else -> LeaderboardPagerFragment.newInstance(null)
        }
        currentFragment = fragment
        replaceFragment(fragment, R.id.content_frame)
        // Because it is cleared here, only the first tab shown after launch receives the deep
        // link.
        deepLinkModel = null
    }

    /**
     * Only a fragment implementing ProgressListener gets the flag; any other fragment ignores it.
     */
    private fun notifyFragmentFlag(visible: Boolean) {
        (currentFragment as? ProgressListener)?.setLoading(visible)
    }

    /**
     * Handles both panel buttons. The environment is saved either way, but only "notify me"
     * enables the tour and asks for location, and that answer turns the spectator-information
     * group on or off. Either way the bottom bar returns and the panel is hidden.
     */
    private fun showNotificationPrompt(set: Boolean, competitionType: Int) {
        homeViewModel.saveEnvironment()
        if (set) {
            notificationsViewModel.setTourChecked(competitionType)
            requestUserLocation(object : PermissionsCallback {
                override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
                    Log.d("HomeActivity", "onPermissionsDenied")
                    notificationsViewModel.setGroupCheckedAndSave("spectator-information", false)
                }

                override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                    Log.d("HomeActivity", "onPermissionsGranted")
                    notificationsViewModel.setGroupCheckedAndSave("spectator-information", true)
                }
            })
        }
        bottom_nav.visibility = View.VISIBLE
        notificationLayout.visibility = View.INVISIBLE
    }

    private fun trackNavigation(eventName: String, liveModel: EnvironmentViewModel.LiveModel) {
        analyticsManager.trackEvent(
                eventName,
                liveModel.eventSlugs.getEventTitle(liveModel.staticData.id)
        )
    }

    /**
     * The fragment in the frame reacts to the new tour only if it implements
     * OnRoundSelectedListener. Setting the flag again lets the next live state update select the
     * new tour's default tab.
     */
    override fun onTourSelected(competitionType: Int) {
        Log.d("HomeActivity", "TourSelected = $competitionType")
        val newFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (newFragment is OnRoundSelectedListener) {
            newFragment.onSelected(competitionType)
        }
        defaultTabPending = true
    }

    override fun onEnvironmentSelected(environment: String) {
        // The environmentState observer in onCreate reacts to this by restarting the app.
        homeViewModel.setEnvironment(environment)
    }

    override fun onMenuOpened() {
        // No event is sent until the live state has a value.
        homeViewModel.liveState.value?.let { trackNavigation("MenuOpened", it) }
    }

    override fun onMenuClosed() {}

    override fun onServiceTypeSelected(serviceType: ProductCategory.ProductType) {
        // The when is an expression over the enum, so a new ProductType fails to compile until it
        // is mapped to an event name.
        val eventName = when (serviceType) {
            ProductCategory.ProductType.TRAVEL -> "Destinations"
            ProductCategory.ProductType.TICKETS -> "Tickets"
            ProductCategory.ProductType.HOSPITALITY -> "Packages"
            ProductCategory.ProductType.SHOP -> "Shop"
        }

        homeViewModel.liveState.value?.let {
            trackNavigation(eventName, it)
        }
    }

    private fun onNavItemSelected(item: MenuItem): Boolean {
        // Reselecting the current tab keeps the existing fragment. The fragment check still lets
        // the first selection build one when the bar already reports that item as selected.
        if (item.itemId == bottom_nav.selectedItemId && supportFragmentManager.findFragmentById(R.id.content_frame) != null) {
            return true
        }
        menuView.closeMenu()
        showFragmentFor(item.itemId)
        return true
    }

    override fun onBackPressed() {
        // Back first closes an open side menu; the activity handles back only when the menu was
        // already closed.
        if (!menuView.closeIfOpen()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Read before the observers and the initial tab selection below, which both depend on it.
        deepLinkModel = intent?.extras?.getParcelable("EXTRA_DEEP_LINK")

        // Both view models come from the injected factory and are scoped to this activity.
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(EnvironmentViewModel::class.java)
        notificationsViewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationSettingsViewModel::class.java)

        // Menu setup
        bottom_nav.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        (bottom_nav.findViewById<View>(R.id.navigation_bar_item_large_label_view) as TextView).setPadding(0, 0, 0, 0)

        with(homeViewModel.liveState) {
            liveData.observe(this@HomeActivity, Observer {
                Log.i("HomeActivity", "Home: currentCompetition = ${it.user.tourSelected}")
                val competitionType = it.user.tourSelected

                val tourProperties = getTourProperties(competitionType)

                bottom_nav.applyTourTheme(competitionType)

                //set bottom menu selected on first load
                val tourLive = it.tourLive
                val tour = tourLive.findEvent(it.staticData.id)
                // Applied once each time the flag is set. For example, a tour default of "news"
                // selects action_news, which goes through onNavItemSelected and shows
                // NewsFragment2, and later updates skip this until onTourSelected sets the flag
                // again.
                if (tour != null && defaultTabPending) {
                    val defaultTab = tour.getTab()
                    LogUtils.log("HomeActivity", "DefaultTab = $defaultTab")
                    val menuItem = menuItemId(defaultTab.value)
                    bottom_nav.selectedItemId = menuItem
                    defaultTabPending = false
                }

                // Notifications view
                if (!it.user.tourNotificationsWatched[it.user.tourSelected - 1] && notificationLayout.visibility != View.VISIBLE) {
                    // Runs when the selected tour's prompt (tourSelected used as a 1-based index)
                    // hasn't been watched and the panel isn't already visible. The panel is tinted
                    // in the tour colour and replaces the bottom bar.
                    notificationsImg.setColorFilter(ContextCompat.getColor(this@HomeActivity, tourProperties.colorRes), PorterDuff.Mode.SRC_IN)
                    notify_me_btn.setTextColor(ContextCompat.getColor(this@HomeActivity, tourProperties.colorRes))
                    notify_me_btn.background.setColorFilter(ContextCompat.getColor(this@HomeActivity, tourProperties.colorRes), PorterDuff.Mode.SRC_IN)
                    no_thanks_btn.setTextColor(ContextCompat.getColor(this@HomeActivity, tourProperties.colorRes))
                    bottom_nav.visibility = View.INVISIBLE
                    notificationLayout.visibility = View.VISIBLE
                    titleNotify.text = getString(R.string.receive_news_updates_and_information_throughout_the_season)
                    // The listeners capture this update's tour and are attached again only when
                    // the panel is next shown.
                    notify_me_btn.throttleClicks { _ -> showNotificationPrompt(true, it.user.tourSelected) }
                    no_thanks_btn.throttleClicks { _ -> showNotificationPrompt(false, it.user.tourSelected) }
                }
            })
            error.observe(this@HomeActivity, Observer {
            })
        }
        // Any emission here restarts the app, including one caused by onEnvironmentSelected.
        homeViewModel.environmentState.liveData.observe(this, Observer {
            navigator.restartApp(this@HomeActivity)
        })

        bottom_nav.setOnNavigationItemSelectedListener { onNavItemSelected(it) }

        user_profile_btn.throttleClicks() { navigator.openUserProfile(this) }

        // Set initial selected menu
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            // Runs only when no fragment is in the frame, so a restored fragment is kept. A deep
            // link page such as "schedule" selects action_schedule and stops the tour default from
            // overriding it; without one, the leaderboard is selected.
            val navigationPage = deepLinkModel?.navigationPage

            //set defaultTabPending as false if is a deep link to prevent from override
            (navigationPage)?.let { defaultTabPending = false }

            LogUtils.log("HomeActivity", "deepLinkModel.navigationPage = $navigationPage")

            bottom_nav.selectedItemId = menuItemId(navigationPage)
        }
        // Keyboard shown or hidden is forwarded to the current fragment as its loading flag.
        KeyboardVisibilityEvent.setEventListener(this) { keyboardVisible -> notifyFragmentFlag(keyboardVisible) }
    }
}
