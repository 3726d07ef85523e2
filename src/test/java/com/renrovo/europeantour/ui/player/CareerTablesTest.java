/*
 * Builds the player's wins and career tables straight from entity objects and checks their
 * columns. PlayerResultsTable takes seasons of wins and lists them newest first by default. It
 * re-sorts when given a TableSort and renders end dates as day/month/two-digit year. Both tables
 * colour round and to-par values, with lipstick for under par and dark navy blue for over.
 */
package com.renrovo.europeantour.ui.player;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.career.tables.PlayerCareerTable;
import com.renrovo.europeantour.ui.career.tables.PlayerResultsTable;
import com.renrovo.europeantour.ui.model.tables.base.TableColumnModel;
import com.renrovo.europeantour.ui.model.tables.base.TableSort;
import golf.player.results.PlayerResult;
import golf.player.results.PlayerResultRound;
import golf.player.results.PlayerResults;
import golf.player.wins.PlayerTourWinsEntity;
import golf.player.wins.PlayerWinEntity;
import golf.player.wins.PlayerWinsRoundEntity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wins and results tables of the player profile. */
@RunWith(RobolectricTestRunner.class)
public class CareerTablesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every win has the same two rounds, (1, 70, 72) and (2, 73, 72), so calls differ only in end
     * date and name.
     */
    private static PlayerWinEntity win(String endDate, String name) {
        return new PlayerWinEntity(1, endDate, name, 100.0, 1000.0,
                asList(new PlayerWinsRoundEntity(1, 70, 72), new PlayerWinsRoundEntity(2, 73, 72)), 143.0, -1);
    }

    @Test
    public void winsRunSeasonBySeasonNewestFirstUntilTheSortTurns() {
        // Season 2025 lists A (March) before B (September), yet the default order puts C from 2026
        // first, then B, then A.
        PlayerResultsTable table = new PlayerResultsTable(context, asList(
                new PlayerTourWinsEntity(2025, 1, 4, asList(win("2025-03-01T00:00:00", "A"), win("2025-09-01T00:00:00", "B"))),
                new PlayerTourWinsEntity(2026, 1, 4, singletonList(win("2026-04-19T00:00:00", "C")))), 1);
        // Column 1 holds the event names.
        assertEquals(asList("C", "B", "A"), table.getColumns().get(1).getRawValues());

        // An ascending date sort turns the order into A, B, C.
        table.setSort(new TableSort("date", TableSort.SortOrder.ASCENDING));
        List<TableColumnModel> columns = table.getColumns();
        assertEquals(asList("A", "B", "C"), columns.get(1).getRawValues());
        // C's end date 2026-04-19 renders in column 0 as 19/04/26.
        assertEquals("19/04/26", columns.get(0).getRawValues().get(2));
    }

    @Test
    public void roundsUnderParAreRed() {
        // Column 4 of the wins table is the first round, 70 against 72.
        TableColumnModel r1 = new PlayerResultsTable(context,
                singletonList(new PlayerTourWinsEntity(2026, 1, 4, singletonList(win("2026-04-19T00:00:00", "C")))), 1)
                .getColumns().get(4);
        assertEquals(R.color.lipstick, r1.getValues().get(0).getColorText());

        // A career result with rounds 69 and 74, each against 72.
        PlayerResult result = new PlayerResult(2026, 1, 2026105, 1, "2026-04-19T00:00:00", "Harbour Classic", true, 2, "2",
                1350.0, 250000.0, asList(new PlayerResultRound(1, 69, 72), new PlayerResultRound(2, 74, 72)), 143, -1);
        List<TableColumnModel> columns = new PlayerCareerTable(context,
                new PlayerResults(101, 2026, "", 4, singletonList(result)), 101).getColumns();
        // Column 5 is round one, 69, in lipstick; column 6 is round two, 74, in dark navy blue.
        assertEquals(R.color.lipstick, columns.get(5).getValues().get(0).getColorText());
        assertEquals(R.color.darkNavyBlue, columns.get(6).getValues().get(0).getColorText());
        // Column 10 renders the to-par value -1, also in lipstick.
        assertEquals("-1", columns.get(10).getValues().get(0).getRenderValue());
        assertEquals(R.color.lipstick, columns.get(10).getValues().get(0).getColorText());
    }
}
