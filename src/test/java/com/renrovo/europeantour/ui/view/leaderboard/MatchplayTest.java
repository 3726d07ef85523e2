/*
 * Checks the match-play leaderboard of event 2026130 and the scorecard of its match 5. Before each
 * test the leaderboard page is opened and kept in page. rows reads the recycler's rows as text and
 * keeps those that start with one of the given item kinds. chooseDaysSecondTab moves to another
 * day and its second tab to reach the pool and bracket views. The scorecard tests open
 * MatchplayScorecardActivity directly on an intent for match 5 and wait for its 19 items before
 * reading the match state.
 */
package com.renrovo.europeantour.ui.view.leaderboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.matchplay.MatchplayScorecardActivity;
import com.renrovo.europeantour.ui.view.onboarding.ConnectWithActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.Device;

/**
 * The match-play leaderboard of the finished match-play event (pools on day 1, semi-finals on day 2, the final on
 * day 3) and a match's scorecard.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchplayTest extends EventScreenTest {
    /**
     * Root view of the leaderboard page, set before each test and read by rows and
     * chooseDaysSecondTab.
     */
    private View page;

    @Before
    public void openLeaderboard() {
        userFollows("2026130");
        page = showPage(eventPages(null), "Leaderboard").requireView();
    }

    /**
     * Matches by prefix, so "MatchplayMatchItem" keeps every match row whatever its id. Called
     * with no kinds, it keeps nothing.
     */
    private List<String> rows(String... kinds) {
        return rows(page, R.id.recyclerView, 2).stream()
                .filter(row -> List.of(kinds).stream().anyMatch(row::startsWith)).collect(Collectors.toList());
    }

    /** Picks the day, waits for one of its matches, then picks the second tab of the day. */
    private void chooseDaysSecondTab(int day, String dayMatch) {
        // Day numbers here are 1-based and adapter positions 0-based, so day 1 clicks position 0;
        // the wait yields the view holder once it is bound.
        RecyclerView days = page.findViewById(R.id.days_recyclerview);
        waitFor(() -> days.findViewHolderForAdapterPosition(day - 1)).itemView.performClick();
        // Waits for a match of the chosen day before switching tab, so the tab click acts on that
        // day's data and not on the day shown before.
        waitFor(() -> rows("MatchplayMatchItem").contains(dayMatch) ? true : null);
        ((ViewGroup) page.findViewById(R.id.tabs_container)).getChildAt(1).performClick();
    }

    /**
     * Both scorecard tests open the activity on this intent, for match "5" of event "2026130".
     */
    private static Intent scorecardOfTheFinal() {
        return MatchplayScorecardActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), "2026130", "5");
    }

    @Test
    public void theLastDayShowsItsMatchAndTheMatchOpensItsScorecard() {
        // With no day chosen, the page shows one match only, match 5.
        assertEquals(List.of("MatchplayMatchItem 5"), rows("MatchplayMatchItem"));
        // Looks up match 5's position in the unfiltered rows, because row() takes a position in
        // the whole list, not in a filtered one.
        row(page, R.id.recyclerView, rows(page, R.id.recyclerView, 2).indexOf("MatchplayMatchItem 5")).performClick();
        Intent scorecard = nextStartedActivity();
        assertEquals(MatchplayScorecardActivity.class.getName(), scorecard.getComponent().getClassName());
        assertEquals("5", scorecard.getStringExtra("EXTRA_MATCH_ID"));
    }

    @Test
    public void thePoolsListTheirStandingsThenTheirMatchesByDay() {
        chooseDaysSecondTab(1, "MatchplayMatchItem 1");
        // Four player rows mean both pools' standings are bound; comparing earlier could see only
        // part of the list.
        waitFor(() -> rows("MatchplayPlayerItem").size() == 4 ? true : null);
        // Each pool gives a header, its two players, then a day header and its match: the first
        // pool has match 1 and the second has match 2.
        assertEquals(List.of("MatchplayPoolHeaderItem", "MatchplayPlayerItem Tomas", "MatchplayPlayerItem Kenji",
                "MatchplayPoolDayItem day_1", "MatchplayMatchItem 1", "MatchplayPoolHeaderItem", "MatchplayPlayerItem Oliver",
                "MatchplayPlayerItem Liam", "MatchplayPoolDayItem day_1", "MatchplayMatchItem 2"),
                rows("MatchplayPoolHeaderItem", "MatchplayPlayerItem", "MatchplayPoolDayItem", "MatchplayMatchItem"));
    }

    @Test
    public void theBracketPlacesEachRoundTopToBottomAroundTheFinal() {
        chooseDaysSecondTab(2, "MatchplayMatchItem 3");
        String[] bracket = {"Round16Item", "QuarterFinalItem", "SemiFinalItem", "BracketFinalsItem"};
        // Seven rows are expected: the round of 16, quarter-final and semi-final on the top side,
        // the final in the middle, then the same three rounds on the bottom side in reverse.
        waitFor(() -> rows(bracket).size() == 7 ? true : null);
        assertEquals(List.of("Round16Item top_ROUND_16", "QuarterFinalItem top_QUARTER_FINALS", "SemiFinalItem top_SEMI_FINALS",
                "BracketFinalsItem top_FINALS_BRONZE", "SemiFinalItem bottom_SEMI_FINALS",
                "QuarterFinalItem bottom_QUARTER_FINALS", "Round16Item bottom_b"), rows(bracket));
    }

    @Test
    public void theScorecardShowsEveryHoleAndTheMatchState() {
        MatchplayScorecardActivity scorecard = Device.open(MatchplayScorecardActivity.class,
                scorecardOfTheFinal()).get();
        RecyclerView holes = scorecard.findViewById(R.id.scorecard_list);
        // Waits for the adapter to hold 19 items so the player rows, and the state shown in them,
        // are bound before they are read.
        waitFor(() -> holes.getAdapter().getItemCount() == 19 ? true : null);
        TextView state = scorecard.findViewById(R.id.player_one).findViewById(R.id.result_right);
        assertEquals(View.VISIBLE, state.getVisibility());
        // The final's state is shown on the first player's row, on its right-hand result, as "1
        // UP".
        assertEquals("1 UP", state.getText().toString());
    }

    @Test
    public void aGuestMarkingAFavouriteOnTheScorecardIsAskedToSignIn() {
        MatchplayScorecardActivity scorecard = Device.open(MatchplayScorecardActivity.class,
                scorecardOfTheFinal()).get();
        RecyclerView holes = scorecard.findViewById(R.id.scorecard_list);
        waitFor(() -> holes.getAdapter().getItemCount() == 19 ? true : null);
        // No one signs in during this test, so tapping the favourite button starts
        // ConnectWithActivity instead of saving a favourite.
        scorecard.findViewById(R.id.player_one).findViewById(R.id.fav_one_btn).performClick();
        assertEquals(ConnectWithActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
