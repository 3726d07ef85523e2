/*
 * Before each test, opens the home as a follower of event 2026150, shows the Entry list page and
 * keeps its view. The tests then read the list's rows as "Kind slug" strings through the base
 * helpers and act on single rows. They check the grouping by category, the search box in row 1,
 * and the activities that a player tap and a favourite tap start.
 */
package com.renrovo.europeantour.ui.view.leaderboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.playerprofile.PlayerProfileActivity;
import com.renrovo.europeantour.ui.view.profile.MyTourActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The entry list page: the players entered, by category. */
@RunWith(RobolectricTestRunner.class)
public class EntryListTest extends EventScreenTest {
    private View page;

    @Before
    public void openEntryList() {
        userFollows("2026150");
        page = showPage(eventPages(null), "Entry list").requireView();
    }

    private List<String> entries(int atLeast) {
        // Keeps only the rows whose kind starts with EntryList, minus EntryListMainItem, so
        // headers and players stay in order; atLeast is the adapter count to wait for.
        return rows(page, R.id.entryListView, atLeast).stream()
                .filter(row -> row.startsWith("EntryList") && !row.startsWith("EntryListMainItem"))
                .collect(Collectors.toList());
    }

    @Test
    public void thePlayersAreListedUnderTheirCategories() {
        // Two categories: players 101 and 102 under 1, and 103 to 106 under 2.
        assertEquals(List.of("EntryListCategoryHeaderItem 1", "EntryListItem 101", "EntryListItem 102",
                "EntryListCategoryHeaderItem 2", "EntryListItem 103", "EntryListItem 104", "EntryListItem 105",
                "EntryListItem 106"), entries(10));
    }

    @Test
    public void theSearchKeepsThePlayersWhoseNameMatches() {
        ((EditText) row(page, R.id.entryListView, 1).findViewById(R.id.search_et)).setText("ruiz");
        // Waits until two rows remain, because category 1's header drops out when none of its
        // players match "ruiz".
        waitFor(() -> entries(1).size() == 2 ? true : null);
        assertEquals(List.of("EntryListCategoryHeaderItem 2", "EntryListItem 103"), entries(1));
    }

    @Test
    public void aPlayerOpensTheirProfile() {
        // Looks the player up in the full row list, so row() can scroll to that position and lay
        // the row out.
        row(page, R.id.entryListView, rows(page, R.id.entryListView, 10).indexOf("EntryListItem 103")).performClick();
        assertEquals(PlayerProfileActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestMarkingAFavouriteIsSentToSignIn() {
        // userFollows stores no account, so a favourite tap sends the guest to the My Tour
        // activity instead.
        row(page, R.id.entryListView, rows(page, R.id.entryListView, 10).indexOf("EntryListItem 101"))
                .findViewById(R.id.fav_btn).performClick();
        assertEquals(MyTourActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
