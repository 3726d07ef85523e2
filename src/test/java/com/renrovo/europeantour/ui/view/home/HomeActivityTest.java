/*
 * Drives the home activity through the shared base's helpers, which open it against the stub
 * server and run the main looper until a condition returns non-null. Each test first writes the
 * preferences of a returning user, then opens the home screen. It acts through views such as the
 * bottom bar, the side menu and the prompt buttons. It then checks the fragment shown, the started
 * intent, the Airship channel tags, the stored preferences or the logs. A few tests first serve a
 * changed copy of the stub data, so the home loads that instead.
 */
package com.renrovo.europeantour.ui.view.home;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import app.golf.model.Environment;
import app.golf.model.Marker;
import app.golf.model.ProductCategory;
import app.golf.model.TourLive;
import com.app.europeantour.europeantour.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrovo.europeantour.ui.adapters.NavigationMenuAdapter;
import com.renrovo.europeantour.ui.view.InternalNavigationWebViewActivity;
import com.renrovo.europeantour.ui.view.leaderboard.EventScreenTest;
import com.renrovo.europeantour.ui.view.leaderboard.LeaderboardPagerFragment;
import com.renrovo.europeantour.ui.view.news.NewsFragment2;
import com.renrovo.europeantour.ui.view.profile.MyTourActivity;
import com.renrovo.europeantour.ui.view.rankings.RankingsTabsFragment;
import com.renrovo.europeantour.ui.view.schedule.ScheduleFragment;
import com.renrovo.europeantour.ui.view.statistics.StatisticsPagerFragment;
import com.renrovo.europeantour.ui.viewmodel.EnvironmentViewModel;
import com.urbanairship.UAirship;
import com.urbanairship.UrbanAirshipProvider;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The home shell of a returning user: its tabs, the "notify me" prompt of each tour and the side menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends EventScreenTest {
    /**
     * The same default preferences store that userFollows writes, so tests can reset the flags the
     * home screen reads and read back the ones it stores.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * The content frame holds the selected bottom tab's fragment; this is null until the activity
     * has committed one.
     */
    private static Fragment tab() {
        return home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static BottomNavigationView bottomNav() {
        return home.get().findViewById(R.id.bottom_nav);
    }

    /** The colour of the selected bottom tab's label. */
    private static int selectedTabColour() {
        // Resolves the label colour list for the checked state; 0 is only the fallback when no
        // state matches, which would fail the colour assertions.
        return bottomNav().getItemTextColor().getColorForState(new int[] {android.R.attr.state_checked}, 0);
    }

    private static int colour(int res) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }

    private static EnvironmentViewModel.LiveModel live() {
        // Uses the activity as the ViewModel store with its own factory, so this is the
        // EnvironmentViewModel the activity holds; polling until the live state has a value also
        // serves as a wait for the home to load.
        return waitFor(() -> ViewModelProviders.of(home.get(), home.get().getViewModelFactory())
                .get(EnvironmentViewModel.class).getLiveState().getValue());
    }

    private static boolean promptShown() {
        return home.get().findViewById(R.id.notificationLayout).getVisibility() == View.VISIBLE;
    }

    /** A returning user of the event in progress, not yet asked about the European Tour's notifications. */
    private void userNotAskedYet() {
        userFollows("2026150");
        // Overrides the true that userFollows writes, so the home treats the user as not asked and
        // shows the prompt; commit writes synchronously, before the activity reads it.
        prefs.edit().putBoolean("EUROPEAN_TOUR_NOTIFICATION_KEY", false).commit();
    }

    /** Airship as the device starts it with the app's process, with these tags on its channel. */
    private static void airshipWithTags(String... tags) {
        // Setting up the content provider is what starts Airship; it is skipped when Airship is
        // already flying in this process.
        if (!UAirship.isFlying()) {
            Robolectric.setupContentProvider(UrbanAirshipProvider.class);
        }
        // Clears the channel's tags before adding the given ones, so each test starts from exactly
        // that set; with no arguments the channel ends with no tags.
        UAirship.shared().getChannel().editTags().clear().addTags(Set.of(tags)).apply();
    }

    private static Set<String> tags() {
        return UAirship.shared().getChannel().getTags();
    }

    /** The side menu, opened from its button. */
    private static RecyclerView openMenu() {
        home.get().findViewById(R.id.nav_menu_indicator_btn).performClick();
        RecyclerView menu = home.get().findViewById(R.id.m_menu_items);
        // Waits until the adapter holds more than five items, taken as the menu having loaded;
        // returning null keeps waitFor polling.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 5 ? true : null);
        return menu;
    }

    /** The menu's row of the first item that matches. */
    private static View menuRow(RecyclerView menu, Predicate<Marker> which) {
        List<Marker> items = ((NavigationMenuAdapter) menu.getAdapter()).getItems();
        // Index of the first matching item; getAsInt throws if nothing matches, which fails the
        // test.
        int position = IntStream.range(0, items.size()).filter(i -> which.test(items.get(i))).findFirst().getAsInt();
        // Off-screen rows have no holder, so the list is scrolled first and polled while waitFor
        // runs the layout that binds the row.
        menu.scrollToPosition(position);
        return waitFor(() -> {
            RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(position);
            return holder != null ? holder.itemView : null;
        });
    }

    private static View tourRow(RecyclerView menu, int tourId) {
        // Matches tour entries by id, so 3 picks the TourLive whose id is 3; other marker kinds
        // never match.
        return menuRow(menu, item -> item instanceof TourLive && ((TourLive) item).getId() == tourId);
    }

    @Test
    public void theBottomNavigationShowsEachTabInTheToursColours() {
        userFollows("2026150");
        eventPages(null);
        assertTrue(tab() instanceof LeaderboardPagerFragment);
        assertEquals(colour(R.color.et_navy), selectedTabColour());
        int[] items = {R.id.action_stats, R.id.action_news, R.id.action_rankings, R.id.action_schedule};
        List<Class<?>> tabs = List.of(StatisticsPagerFragment.class, NewsFragment2.class, RankingsTabsFragment.class, ScheduleFragment.class);
        for (int i = 0; i < items.length; i++) {
            bottomNav().setSelectedItemId(items[i]);
            Class<?> shown = tabs.get(i);
            // shown is a fresh copy on each pass because the lambda cannot capture the changing
            // loop index.
            waitFor(() -> shown.isInstance(tab()) ? true : null);
        }
    }

    @Test
    public void theTabIsTheEventsDefaultTabUnlessADeepLinkNamesOne() throws Exception {
        // Changes the live data's default tab from leaderboard to schedule, so a home opened as
        // the launcher does should land on the schedule tab.
        serveDataWith("tours/dpworld-tour/live.json", "\"defaultTab\": \"leaderboard\"", "\"defaultTab\": \"schedule\"");
        userFollows("2026150");
        openHome(null);
        waitFor(() -> tab() instanceof ScheduleFragment ? true : null);

        // A second open, this time with a deep link naming rankings; once live() has the state,
        // the link's tab must win over the schedule default.
        openHome("app://europeantour/dpworld-tour/2026150/rankings");
        live();
        assertTrue(tab() instanceof RankingsTabsFragment);
        assertEquals(R.id.action_rankings, bottomNav().getSelectedItemId());
    }

    /** Taps "notify me" and answers the system's location request. */
    private void notifyMeAndAnswerLocation(int answer) {
        userNotAskedYet();
        openHome(null);
        waitFor(() -> promptShown() ? true : null);
        home.get().findViewById(R.id.notify_me_btn).performClick();
        // Tapping hides the prompt, keeps the bottom bar visible and asks the activity for fine
        // location.
        assertFalse(promptShown());
        assertEquals(View.VISIBLE, bottomNav().getVisibility());
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(home.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the request but shows no dialog, so the answer is delivered by
        // calling the activity's callback directly with the request code.
        home.get().onRequestPermissionsResult(13001, new String[] {ACCESS_FINE_LOCATION}, new int[] {answer});
    }

    @Test
    public void notifyMeTurnsOnTheToursNotificationsAndAllowedLocationTheSpectatorInformation() {
        // Starts with no tags, so both tags must come from the tap and the granted permission.
        airshipWithTags();
        notifyMeAndAnswerLocation(PackageManager.PERMISSION_GRANTED);
        waitFor(() -> tags().contains("et-leaderboard") && tags().contains("spectator-information") ? true : null);
    }

    @Test
    public void refusedLocationTurnsTheSpectatorInformationOff() {
        // The spectator tag starts on, so its absence at the end shows the refusal removed it
        // rather than never adding it.
        airshipWithTags("spectator-information");
        notifyMeAndAnswerLocation(PackageManager.PERMISSION_DENIED);
        waitFor(() -> tags().contains("et-leaderboard") && !tags().contains("spectator-information") ? true : null);
    }

    @Test
    public void thePromptIsShownOncePerTourAndATourChosenInTheMenuReloadsTheHome() {
        userNotAskedYet();
        eventPages(null);
        waitFor(() -> promptShown() ? true : null);
        // No thanks hides the prompt, and the flag is then stored as true, so the same tour does
        // not prompt again.
        home.get().findViewById(R.id.no_thanks_btn).performClick();
        assertFalse(promptShown());
        waitFor(() -> prefs.getBoolean("EUROPEAN_TOUR_NOTIFICATION_KEY", false) ? true : null);

        eventPages(null);
        // Waits for the state to load before checking, so a prompt that shows up late is not
        // missed.
        live();
        assertFalse(promptShown());

        // The flag covers only the first tour, so picking tour 3 in the menu reloads the home with
        // the prompt again, that tour's colour and its event pages.
        tourRow(openMenu(), 3).performClick();
        waitFor(() -> promptShown() ? true : null);
        assertEquals(3, live().getUser().getTourSelected());
        assertEquals(colour(R.color.ct_teal), selectedTabColour());
        waitFor(() -> titles(home.get().findViewById(R.id.mainViewPager)).equals(List.of("Feed", "Weather", "Event guide")) ? true : null);
    }

    @Test
    public void anEventInTheMenuBecomesTheHomesEventAndAnExternalOneOpensItsSite() throws Exception {
        // Gives an external URL to the live data text that matches exactly; the test then expects
        // the menu's second event of tour 1 to carry it and the first not to.
        serveDataWith("tours/dpworld-tour/live.json", "\"courseName\": \"Palma Links\", \"defaultTab\": \"leaderboard\", \"externalUrl\": \"\"",
                "\"courseName\": \"Palma Links\", \"defaultTab\": \"leaderboard\", \"externalUrl\": \"https://island.example/\"");
        // Starts on event 2026130, which has four pages, so a later count of eight shows that the
        // home switched events.
        userFollows("2026130");
        assertEquals(4, titles(eventPages(null)).size());
        RecyclerView menu = openMenu();
        ViewGroup events = tourRow(menu, 1).findViewById(R.id.eventsContainer);
        // The external event starts an activity with its URL instead of changing the home's event.
        events.getChildAt(1).performClick();
        assertEquals("https://island.example/", nextStartedActivity().getDataString());

        events.getChildAt(0).performClick();
        // Eight pages is the count of event 2026150's pages; the user's selected event must then
        // be saved as that id.
        waitFor(() -> titles(home.get().findViewById(R.id.mainViewPager)).size() == 8 ? true : null);
        assertEquals("2026150", live().getUser().getEventSelected());
    }

    @Test
    public void theServiceLinksOpenAsCustomTabsAndAreTracked() {
        userFollows("2026150");
        eventPages(null);
        live();
        RecyclerView menu = openMenu();
        menuRow(menu, item -> item instanceof ProductCategory && ((ProductCategory) item).getType() == ProductCategory.ProductType.TICKETS)
                .performClick();
        Intent tab = nextStartedActivity();
        assertTrue(tab.getDataString().endsWith("/pages/web.html?page=tickets"));
        // CustomTabsIntent.Builder always puts the session extra, which tells a custom tab intent
        // apart from a plain view intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // Each FirebaseAnalytics log line's first word is taken as the event name; both the menu
        // opening and the tap must have been logged.
        List<String> events = ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg.split(" ")[0]).toList();
        assertTrue(events.containsAll(List.of("MenuOpened", "Tickets")));
    }

    @Test
    public void theEnvironmentChosenInTheMenuIsSavedAndTheAppRestarts() throws Exception {
        // Airship off: the restart then clears the app's data but does not end the process (and with it the tests).
        Field airship = UAirship.class.getDeclaredField("sharedAirship");
        // The field is private and static, so it is made accessible and set to null on a null
        // receiver.
        airship.setAccessible(true);
        airship.set(null, null);
        // A marker file in the cache directory; its deletion shows that the restart cleared the
        // app's data.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached");
        assertTrue(cached.createNewFile());
        userFollows("2026150");
        eventPages(null);
        menuRow(openMenu(), item -> item instanceof Environment).performClick();

        DialogFragment picker = waitFor(() -> (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("environment"));
        ListView environments = ((AlertDialog) picker.requireDialog()).getListView();
        assertEquals("staging", environments.getAdapter().getItem(1));
        // Clicks position 1, which the line above checked is staging; a ListView accepts a null
        // view for a programmatic item click.
        environments.performItemClick(null, 1, 1);
        waitFor(() -> !cached.exists() ? true : null);
        assertEquals("staging", prefs.getString("ENVIRONMENT_KEY", null));
    }

    @Test
    public void theProfileButtonOpensMyTour() {
        userFollows("2026150");
        eventPages(null);
        home.get().findViewById(R.id.user_profile_btn).performClick();
        assertEquals(MyTourActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRolexClockShowsTheEventsTimeAndOpensTheSponsorsSite() throws Exception {
        // Turns off the non-branded clock in the event's override state, so the Feed page shows
        // the sponsor's clock.
        serveDataWith("events/2026150/override-state.json", "\"useNonBrandedClock\": true", "\"useNonBrandedClock\": false");
        userFollows("2026150");
        // Polls for the clock container's first child, since the container fills only after the
        // data has loaded.
        View clock = waitFor(() -> ((ViewGroup) showPage(eventPages(null), "Feed").requireView()
                .findViewById(R.id.clock_container)).getChildAt(0));
        assertEquals("Europe/London", ((TextView) clock.findViewById(R.id.gmt_label)).getText().toString());
        // Only the HH:MM shape is checked, since the digits depend on when the test runs.
        waitFor(() -> ((TextView) clock.findViewById(R.id.gmt_time)).getText().toString().matches("\\d\\d:\\d\\d") ? true : null);
        View link = clock.findViewById(R.id.click_view);
        // performClick does nothing until a listener is attached, so the test waits for one.
        waitFor(() -> link.hasOnClickListeners() ? true : null);
        link.performClick();
        assertTrue(nextStartedActivity().getDataString().endsWith("/pages/web.html?page=rolex"));
    }

    /** The ad views of the leaderboard page's ad rows. */
    private static List<ViewGroup> leaderboardAds() {
        View page = showPage(eventPages(null), "Leaderboard").requireView();
        // Waits for at least nine rows, so that the ad rows placed among the players are in the
        // adapter.
        List<String> rows = rows(page, R.id.stroke_play_rv, 9);
        // Keeps the positions whose row kind starts with AdvertisingItem, then takes each row's
        // laid-out view and its ad container.
        return IntStream.range(0, rows.size()).filter(i -> rows.get(i).startsWith("AdvertisingItem"))
                .mapToObj(i -> (ViewGroup) row(page, R.id.stroke_play_rv, i).findViewById(R.id.advertisingView)).toList();
    }

    @Test
    public void theLeaderboardsAdsStandWhereTheConfigPlacesThem() {
        userFollows("2026150");
        List<ViewGroup> ads = leaderboardAds();
        assertEquals(2, ads.size());
        // The ad view is the container's second child and appears only once the ad is requested,
        // so it is polled for.
        AdManagerAdView first = waitFor(() -> (AdManagerAdView) ads.get(0).getChildAt(1));
        assertEquals("/0000/stub/leaderboard", first.getAdUnitId());
        assertEquals(1, first.getChildCount());
    }

    @Test
    public void anAdThatFailsIsRetriedThenLeavesItsRowEmpty() {
        // Every stubbed ad load fails from here on; the finally block resets this so other tests
        // load normally.
        AdManagerAdView.failLoadsWith(new LoadAdError(3, "No fill", "stub"));
        try {
            userFollows("2026150");
            ViewGroup failed = leaderboardAds().get(0);
            // Waits for the manager to log the end of its retries, then requires a fourth retry in
            // the log and an emptied container for the failed ad.
            waitFor(() -> ShadowLog.getLogsForTag("AdvertisingManager").stream().anyMatch(log -> log.msg.startsWith("retry finished")) ? true : null);
            assertTrue(ShadowLog.getLogsForTag("AdvertisingManager").stream().anyMatch(log -> log.msg.equals("retry n: 4")));
            assertEquals(0, failed.getChildCount());
        } finally {
            AdManagerAdView.failLoadsWith(null);
        }
    }

    @Test
    public void anEventGuideLinkOpensItsPage() {
        userFollows("2026150");
        ViewGroup guides = showPage(eventPages(null), "Event guide").requireView().findViewById(R.id.eventGuideContainer);
        ((ViewGroup) waitFor(() -> guides.getChildCount() == 2 ? guides : null).getChildAt(0)).getChildAt(0).performClick();
        Intent page = nextStartedActivity();
        assertEquals(InternalNavigationWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The internal web view receives the page's address in the EXTRA_URL extra.
        assertTrue(page.getStringExtra("EXTRA_URL").endsWith("page=course-map"));
    }
}
