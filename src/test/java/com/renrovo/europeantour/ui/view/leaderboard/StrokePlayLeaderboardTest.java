/*
 * Checks the stroke-play leaderboard of event 2026150 in several ways: the player order with its
 * cut separator, re-sorting by today's score, opening a player's scorecard, a guest's favourite
 * tap, and the course-stats tab. players keeps only the StrokePlayItem and CutOffSeparatorItem
 * rows. position finds a row's place among all rows so that row() can fetch its view.
 */
package com.renrovo.europeantour.ui.view.leaderboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.profile.MyTourActivity;
import com.renrovo.europeantour.ui.view.score.PlayerScoreActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stroke-play leaderboard page of the event in progress (round 2, projected cut at +1). */
@RunWith(RobolectricTestRunner.class)
public class StrokePlayLeaderboardTest extends EventScreenTest {
    private View page;

    @Before
    public void openLeaderboard() {
        userFollows("2026150");
        page = showPage(eventPages(null), "Leaderboard").requireView();
    }

    private List<String> players() {
        return rows(page, R.id.stroke_play_rv, 9).stream()
                .filter(row -> row.startsWith("StrokePlayItem") || row.startsWith("CutOffSeparatorItem"))
                .collect(Collectors.toList());
    }

    /**
     * indexOf gives -1 when no row has exactly that text.
     */
    private int position(String row) {
        return rows(page, R.id.stroke_play_rv, 9).indexOf(row);
    }

    @Test
    public void playersByPositionWithTheCutLineAboveTheFirstPlayerBelowIt() {
        // Five players sit above the cut separator and only 106 below it.
        assertEquals(List.of("StrokePlayItem 101", "StrokePlayItem 104", "StrokePlayItem 102", "StrokePlayItem 103",
                "StrokePlayItem 105", "CutOffSeparatorItem stroke_play", "StrokePlayItem 106"), players());
    }

    @Test
    public void sortingByTodaysScoreDropsTheCutLine() {
        // Clicks the Today column in the header row to re-sort the list.
        row(page, R.id.stroke_play_rv, position("StrokePlayHeader stroke_play"))
                .findViewById(R.id.tv_header_strokeplay_today).performClick();
        // 102 coming first is the sign that the re-sort has landed; after that the full order is
        // compared, and the cut separator is gone from it.
        waitFor(() -> players().get(0).equals("StrokePlayItem 102") ? true : null);
        assertEquals(List.of("StrokePlayItem 102", "StrokePlayItem 103", "StrokePlayItem 104", "StrokePlayItem 101",
                "StrokePlayItem 105", "StrokePlayItem 106"), players());
    }

    @Test
    public void aPlayerOpensTheirScorecard() {
        row(page, R.id.stroke_play_rv, position("StrokePlayItem 104")).performClick();
        assertEquals(PlayerScoreActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestMarkingAFavouriteIsSentToSignIn() {
        // Nobody is signed in, so the favourite icon opens MyTourActivity instead of saving.
        row(page, R.id.stroke_play_rv, position("StrokePlayItem 101")).findViewById(R.id.iv_favourite).performClick();
        assertEquals(MyTourActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCourseStatsTabListsTheHolesOfTheRound() {
        ViewGroup tabs = page.findViewById(R.id.tabs_container);
        // The tabs fill in later, so the wait hands back the container only once it has two tabs,
        // and then the second one is clicked.
        waitFor(() -> tabs.getChildCount() == 2 ? tabs : null).getChildAt(1).performClick();
        // Exactly 18 HoleStatsItem rows, one for each hole of the round.
        assertEquals(18, rows(page, R.id.stroke_play_rv, 18).stream().filter(row -> row.startsWith("HoleStatsItem")).count());
        assertEquals(View.VISIBLE, page.findViewById(R.id.course_stats_view).getVisibility());
    }
}
