/*
 * Checks the event pages that show web content or links: Stats, Weather, Feed, the event guide,
 * and the leaderboard when the event data gives it a URL. Each test follows event 2026150, opens
 * its pages and picks one by its title. The two leaderboard tests first rewrite a field in the
 * served override-state data from an empty string to a URL. That choice decides whether the
 * Leaderboard tab loads a web view or shows a button that opens the URL outside the app.
 */
package com.renrovo.europeantour.ui.view.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.app.europeantour.europeantour.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event pages shown as web pages, and the event guide. */
@RunWith(RobolectricTestRunner.class)
public class EventWebPagesTest extends EventScreenTest {

    /**
     * Reads the URL the page's web view last loaded, which stays null until a load has happened,
     * so the wait ends at the first URL loaded.
     */
    private static String loadedUrl(View page) {
        WebView web = page.findViewById(R.id.web_view);
        return waitFor(() -> shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void statsWeatherAndFeedLoadTheEventsPages() {
        userFollows("2026150");
        ViewPager pager = eventPages(null);
        // Each page is matched only on its page= query part, so the rest of the loaded URL may
        // change without breaking these checks.
        assertTrue(loadedUrl(showPage(pager, "Stats").requireView()).contains("page=event-stats"));
        assertTrue(loadedUrl(showPage(pager, "Weather").requireView()).contains("page=weather"));
        assertTrue(loadedUrl(showPage(pager, "Feed").requireView()).contains("page=feed"));
    }

    @Test
    public void theEventGuideShowsTheGuidesLinks() {
        userFollows("2026150");
        ViewGroup guides = showPage(eventPages(null), "Event guide").requireView().findViewById(R.id.eventGuideContainer);
        // The lambda gives null until exactly two guide rows are laid out, so the label is never
        // read from a half-built list.
        waitFor(() -> guides.getChildCount() == 2 ? true : null);
        assertEquals("Course map", ((TextView) guides.getChildAt(0).findViewById(R.id.label)).getText().toString());
    }

    @Test
    public void anInternalLeaderboardUrlMakesTheLeaderboardAWebPage() throws Exception {
        // Turns the empty internalLeaderboardUrl into a URL ending in page=leaderboard, which the
        // assertion below then looks for in the loaded URL.
        serveDataWith("events/2026150/override-state.json", "\"internalLeaderboardUrl\": \"\"",
                "\"internalLeaderboardUrl\": \"${BASE}/pages/web.html?page=leaderboard\"");
        userFollows("2026150");
        LeaderboardFragment2 page = showPage(eventPages(null), "Leaderboard");
        assertTrue(loadedUrl(page.requireView()).contains("page=leaderboard"));
    }

    @Test
    public void anExternalLeaderboardUrlIsOpenedFromItsButton() throws Exception {
        serveDataWith("events/2026150/override-state.json", "\"externalLeaderboardUrl\": \"\"",
                "\"externalLeaderboardUrl\": \"https://leaderboard.example/2026150\"");
        userFollows("2026150");
        ExternalLeaderboardFragment page = showPage(eventPages(null), "Leaderboard");
        View button = page.requireView().findViewById(R.id.ext_leaderboard_btn);
        // Clicks only once the button has a click listener, since a click without one would start
        // no activity and nextStartedActivity would have nothing to return.
        waitFor(() -> button.hasOnClickListeners() ? true : null);
        button.performClick();
        assertEquals("https://leaderboard.example/2026150", nextStartedActivity().getDataString());
    }
}
