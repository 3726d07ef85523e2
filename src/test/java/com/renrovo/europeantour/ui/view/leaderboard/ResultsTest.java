/*
 * Checks the results page of event 2026150: the ResultItem rows come in the expected order, and
 * typing in the search field narrows them by player name. Before each test the page is opened and
 * its root view kept; results reads the list's rows and keeps only the ResultItem ones.
 */
package com.renrovo.europeantour.ui.view.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.app.europeantour.europeantour.R;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The results page: the current round's results by position, searchable. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends EventScreenTest {
    private View page;

    @Before
    public void openResults() {
        userFollows("2026150");
        page = showPage(eventPages(null), "Results").requireView();
    }

    /**
     * atLeast is handed unchanged to rows; the tests ask for 7 before anything is loaded and for 1
     * once the search has narrowed the list.
     */
    private List<String> results(int atLeast) {
        return rows(page, R.id.list, atLeast).stream().filter(row -> row.startsWith("ResultItem")).collect(Collectors.toList());
    }

    @Test
    public void theCurrentRoundsResultsInPositionOrderTiesByTheirNumber() {
        // Seven rows are asked for but six results kept, because the list also holds a non-result
        // row at position 0 that carries the search view.
        List<String> results = results(7);
        assertEquals(List.of("ResultItem 101", "ResultItem 104", "ResultItem 102", "ResultItem 103", "ResultItem 105",
                "ResultItem 106"), results);
    }

    @Test
    public void theSearchKeepsThePlayersWhoseNameMatches() {
        results(7);
        View search = row(page, R.id.list, 0).findViewById(R.id.search_view);
        // Runs the main looper 50 ms ahead, so the search view has finished appearing before
        // isShown is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(search.isShown());
        ((EditText) search.findViewById(R.id.search_et)).setText("visser");
        // Only player 106 matches "visser"; the wait ends when exactly one result is left.
        waitFor(() -> results(1).size() == 1 ? true : null);
        assertEquals(List.of("ResultItem 106"), results(1));
    }
}
