/*
 * Checks the tee times page of event 2026150. Its groups are those of the current round, round 2,
 * until another round is picked. openGroup clicks a group's row and returns the intent that opens
 * TeeTimeDetailActivity; firstPlayerOf opens that screen and reads the first player's short name.
 * The second test sends a picker result for round 1 back to the home activity and then checks that
 * a group now opens with round 1 and a different player.
 */
package com.renrovo.europeantour.ui.view.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.teetime.TeeTimeDetailActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Device;

/** The tee times page: the groups of one round, the current round first; a group opens its players. */
@RunWith(RobolectricTestRunner.class)
public class TeeTimesTest extends EventScreenTest {
    /**
     * Kept as the fragment, not its view, so each helper reads requireView() again after the page
     * is rebuilt.
     */
    private Fragment page;

    @Before
    public void openTeeTimes() {
        userFollows("2026150");
        page = showPage(eventPages(null), "Tee times");
    }

    private Intent openGroup(int group) {
        List<String> rows = rows(page.requireView(), R.id.recyclerView, 4);
        // Finds the group's row by its text and clicks it; nextStartedActivity then gives the
        // intent that the click started.
        row(page.requireView(), R.id.recyclerView, rows.indexOf("LeaderboardTeeTimesItem " + group)).performClick();
        return nextStartedActivity();
    }

    /** The surname of the first player of the group the detail screen shows. */
    private static String firstPlayerOf(Intent detail) {
        Activity activity = Device.open(TeeTimeDetailActivity.class, detail).get();
        RecyclerView players = activity.findViewById(R.id.playerList);
        // Returns null until the first player row is bound, so the wait ends with that row's name
        // text.
        return waitFor(() -> {
            RecyclerView.ViewHolder first = players.findViewHolderForAdapterPosition(0);
            return first != null ? ((TextView) first.itemView.findViewById(R.id.player_short_name)).getText().toString() : null;
        });
    }

    @Test
    public void theCurrentRoundsGroupsAreListedAndAGroupOpensItsPlayers() {
        assertEquals(List.of("LeaderboardTeeTimesItem 1", "LeaderboardTeeTimesItem 2"), rows(page.requireView(), R.id.recyclerView, 4)
                .stream().filter(row -> row.startsWith("LeaderboardTeeTimesItem")).collect(Collectors.toList()));
        Intent detail = openGroup(1);
        assertEquals(TeeTimeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // No round was picked, so the detail opens on round 2, the current one; 0 here would mean
        // the extra was missing.
        assertEquals(2, detail.getIntExtra("ROUND_NO", 0));
        assertEquals("Ruiz", firstPlayerOf(detail));
    }

    @Test
    public void theGroupsFollowTheRoundChosenInThePicker() {
        // Row 0 holds the round picker's selector.
        View roundFilter = row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.round_filter_selector);
        roundFilter.performClick();
        Intent picker = nextStartedActivity();
        // Hands the picker's answer, round "1", back to the home activity that hosts the page as
        // an OK result, then pauses and resumes it before the groups are read again.
        shadowOf(home.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("ROUND", "1"));
        home.pause().resume();
        Intent detail = openGroup(1);
        assertEquals(1, detail.getIntExtra("ROUND_NO", 0));
        assertEquals("Lindqvist", firstPlayerOf(detail));
    }
}
