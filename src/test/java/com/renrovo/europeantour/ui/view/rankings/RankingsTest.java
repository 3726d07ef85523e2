/*
 * Tests the rankings pages of the tour in LINK, opened as a deep link after the user follows event
 * 2026150. The set of tabs depends on whether the event's override state has projectedRankings
 * set. The ranking table lists players by rank. Its player header sorts by name, one way and then
 * the other. The search box matches any part of either name without regard to case. Tapping a row,
 * a guest's favourite, the season filter or a player link in the articles page each starts the
 * expected screen with the player id or year. The helpers wait for each state through waitFor with
 * lambdas that return null until it is reached.
 */
package com.renrovo.europeantour.ui.view.rankings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.europeantour.europeantour.R;
import com.google.android.material.tabs.TabLayout;
import com.renrovo.europeantour.ui.view.YearPickerActivity;
import com.renrovo.europeantour.ui.view.leaderboard.EventScreenTest;
import com.renrovo.europeantour.ui.view.onboarding.WelcomeActivity;
import com.renrovo.europeantour.ui.view.playerprofile.PlayerProfileActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rankings tab of tour 1 (six players, Lindqvist first; Coastal Championship in play), as a deep link opens it:
 * its pages, the ranking table and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest extends EventScreenTest {
    /**
     * Ends with a slash, so a sub page name such as "rankings" or "articles" is appended directly.
     */
    private static final String LINK = "app://europeantour/dpworld-tour/2026150/rankings/";

    @Test
    public void projectedRankingsIsAPageWhileALiveEventHasThem() {
        assertEquals(Arrays.asList("Rankings", "Projected rankings", "Articles", "About"), tabs("rankings", 4));
    }

    @Test
    public void noProjectedRankingsPageWhenNoLiveEventHasThem() throws Exception {
        // The served override state has its flag rewritten to false, which drops the projected
        // page and leaves three tabs.
        serveDataWith("events/2026150/override-state.json", "\"projectedRankings\": true", "\"projectedRankings\": false");
        assertEquals(Arrays.asList("Rankings", "Articles", "About"), tabs("rankings", 3));
    }

    @Test
    public void theTableByRankSortsByNameAndSearchesByEitherName() {
        View table = table();
        // With no sort chosen, the table lists players by rank, Lindqvist first.
        assertEquals(Arrays.asList("LINDQVIST, Tomas", "HARTLEY, Oliver", "RUIZ, Mateo", "ARAI, Kenji",
                "FITZGERALD, Liam", "VISSER, Pieter"), texts(table, R.id.name));

        // The first tap sorts by name from A; names waits until ARAI leads, as the new order may
        // show later.
        table.findViewById(R.id.tv_title_player).performClick();
        assertEquals(Arrays.asList("ARAI, Kenji", "FITZGERALD, Liam", "HARTLEY, Oliver", "LINDQVIST, Tomas",
                "RUIZ, Mateo", "VISSER, Pieter"), names(table, "ARAI"));
        // A second tap reverses the order, so VISSER leads.
        table.findViewById(R.id.tv_title_player).performClick();
        assertEquals("VISSER, Pieter", names(table, "VISSER").get(0));

        ((EditText) table.findViewById(R.id.search_et)).setText("li");
        // "li" matches LINDQVIST regardless of case and the first names Oliver and Liam, but not
        // Ruiz, Arai or Visser.
        assertEquals(Arrays.asList("LINDQVIST, Tomas", "HARTLEY, Oliver", "FITZGERALD, Liam"), names(table, "LINDQVIST"));
        ((EditText) table.findViewById(R.id.search_et)).setText("fitz liam");
        // Two words must both match, across surname and first name, which leaves only FITZGERALD,
        // Liam.
        assertEquals(Arrays.asList("FITZGERALD, Liam"), names(table, "FITZGERALD"));
    }

    @Test
    public void aPlayerOpensHisPerformanceTrackerAndAGuestsFavouriteAsksToSignIn() {
        View table = table();
        ((View) views(table, R.id.name).get(1).getParent()).performClick();
        Intent tracker = nextStartedActivity();
        assertEquals(PerformanceTrackerActivity.class.getName(), tracker.getComponent().getClassName());
        assertTrue(tracker.getExtras().toString().contains("102"));

        // No user is signed in, so the favourite button sends the guest to the welcome screen.
        views(table, R.id.fav_btn).get(0).performClick();
        assertEquals(WelcomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSeasonFilterOpensTheYearPicker() {
        table().findViewById(R.id.season_filter_selector).performClick();
        Intent picker = nextStartedActivity();
        assertEquals(YearPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker opens with the table's season, 2026, preselected.
        assertEquals("2026", picker.getStringExtra("EXTRA_YEAR_SELECTED"));
    }

    @Test
    public void theArticlesPageLinksToPlayers() {
        tabs("articles", 4);
        // The web pages are served from the configured address with its "/config/" part removed.
        String base = System.getProperty("app.config.url").replace("/config/", "");
        String articles = base + "/pages/web.html?page=rankings-news&tour=dpworld-tour";
        WebView page = waitFor(() -> pageLoading(articles));
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The client is told the page has finished loading before the link is tried, as a loaded
        // page would be.
        client.onPageFinished(page, articles);
        // Returning true means the app handles the player link itself, opening the profile with
        // the id taken from its path.
        assertTrue(client.shouldOverrideUrlLoading(page, base + "/players/102-oliver-hartley/"));
        Intent profile = nextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getExtras().toString().contains("102"));
    }

    /** The titles of the rankings pages opened on a sub page, once there are that many. */
    private static List<String> tabs(String page, int count) {
        // The event is followed before home opens.
        userFollows("2026150");
        TabLayout tabs = shown(openHome(LINK + page), RankingsTabsFragment.class).requireView().findViewById(R.id.tab_layout);
        // A tab count that doesn't match is turned into null, the same value the other waits'
        // lambdas return while their state is not yet reached.
        waitFor(() -> tabs.getTabCount() == count ? true : null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The web view of a rankings web page that was asked to load the url. */
    private static WebView pageLoading(String url) {
        // Only RankingsFragment2 pages whose views exist are checked, since a page without a view
        // has no web view to ask.
        for (Fragment page : shown(home.get(), RankingsTabsFragment.class).getChildFragmentManager().getFragments()) {
            if (page instanceof RankingsFragment2 && page.getView() != null) {
                WebView web = page.requireView().findViewById(R.id.web_view);
                if (url.equals(shadowOf(web).getLastLoadedUrl())) {
                    return web;
                }
            }
        }
        // Null while no page has been asked for the URL yet.
        return null;
    }

    /** The ranking table, once its six rows show. */
    private static View table() {
        tabs("rankings", 4);
        View table = shown(home.get(), RankingsFragment.class).requireView();
        // The table is handed back only when all six player rows show.
        waitFor(() -> texts(table, R.id.name).size() == 6 ? true : null);
        return table;
    }

    /** The names in the table once the first is the one given. */
    private static List<String> names(View table, String first) {
        return waitFor(() -> {
            List<String> names = texts(table, R.id.name);
            // An empty list, or one led by another name, counts as not yet sorted or filtered.
            return !names.isEmpty() && names.get(0).startsWith(first) ? names : null;
        });
    }
}
