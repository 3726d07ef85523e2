package com.renrovo.europeantour.ui.view.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The leaderboard tab shows the selected event's pages, chosen by the event's state and its override state. */
@RunWith(RobolectricTestRunner.class)
public class EventPagesTest extends EventScreenTest {

    @Test
    public void aCurrentEventShowsAllItsPagesWithTheLeaderboardFirst() {
        userFollows("2026150");
        ViewPager pager = eventPages(null);
        assertEquals(List.of("Feed", "Leaderboard", "Tee times", "Results", "Entry list", "Stats", "Weather", "Event guide"),
                titles(pager));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(showPage(pager, "Leaderboard") instanceof LeaderboardTabsFragment);
    }

    @Test
    public void theDeepLinkChoosesTheTab() {
        userFollows("2026150");
        ViewPager pager = eventPages("app://europeantour/dpworld-tour/2026150/leaderboard/teetimes");
        assertEquals("Tee times", titles(pager).get(pager.getCurrentItem()));
    }

    @Test
    public void aFinishedMatchPlayEventHasItsMatchPlayLeaderboardAndNoRoundPages() {
        // Its override state turns off tee times and stats; being over, it has no entry list; being match play, no
        // rounds' results.
        userFollows("2026130");
        ViewPager pager = eventPages(null);
        assertEquals(List.of("Feed", "Leaderboard", "Weather", "Event guide"), titles(pager));
        assertTrue(showPage(pager, "Leaderboard") instanceof LeaderboardFragment);
    }
}
