/*
 * Opens each picker with the intent its caller builds and waits until the list has bound the rows
 * it needs. It then taps one and reads the picked value from the result intent the finishing
 * picker leaves. Runs on EventScreenTest, whose waitFor polls until its supplier gives a non-null
 * value. userFollows is called for the event before the round picker opens. The tour picker hands
 * back TOUR_ID, the year picker YEAR and the round picker ROUND, the last only for a played round.
 */
package com.renrovo.europeantour.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.leaderboard.EventScreenTest;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tour, season and round pickers: each lists its choices and hands the chosen one back to its caller. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest extends EventScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The picker as its caller starts it, once its list shows at least that many choices. */
    private static <T extends Activity> RecyclerView choices(Class<T> picker, Intent intent, int listId, int atLeast) {
        // Builds and sets up the picker in one step, then takes the list from its views by id.
        RecyclerView list = Robolectric.buildActivity(picker, intent).setup().get().findViewById(listId);
        // Waits both for enough items and for the last needed row to be bound, since labels and
        // choose read bound view holders; the ternary yields null while not ready.
        waitFor(() -> list.getAdapter().getItemCount() >= atLeast && list.findViewHolderForAdapterPosition(atLeast - 1) != null ? true : null);
        return list;
    }

    private static List<String> labels(RecyclerView list) {
        // Every position needs a bound view holder, so the tests call this only on lists whose
        // whole length was waited for.
        return IntStream.range(0, list.getAdapter().getItemCount()).mapToObj(i -> ((TextView) list.findViewHolderForAdapterPosition(i)
                .itemView.findViewById(R.id.itemLabel)).getText().toString()).collect(Collectors.toList());
    }

    /** Taps a choice and returns the result the picker hands back, or null while it stays open. */
    private static Intent choose(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity picker = (Activity) ((View) list.getParent()).getContext(); // the list has a dark theme overlay
        // A picker that accepts the choice finishes itself; one that refuses stays open, and this
        // returns null.
        return picker.isFinishing() ? shadowOf(picker).getResultIntent() : null;
    }

    @Test
    public void theTourPickerHandsBackTheChosenTour() {
        // Tour ids 1 and 3 with "Challenge Tour" passed along; the labels come from string
        // resources.
        RecyclerView tours = choices(TourPickerActivity.class,
                TourPickerActivity.Companion.buildIntent(app, new ArrayList<>(List.of(1, 3)), "Challenge Tour"), R.id.rounds_recycler, 2);
        assertEquals(List.of(app.getString(R.string.european_tour), app.getString(R.string.challenge_tour)), labels(tours));
        Intent result = choose(tours, 1);
        assertEquals(Activity.RESULT_OK, shadowOf((Activity) ((View) tours.getParent()).getContext()).getResultCode());
        // Position 1 is tour 3, handed back as TOUR_ID with RESULT_OK.
        assertEquals(3, result.getIntExtra("TOUR_ID", 0));
    }

    @Test
    public void theYearPickerListsTheSeasonsFromTheStartingYear() {
        RecyclerView years = choices(YearPickerActivity.class,
                YearPickerActivity.Companion.createIntent(app, new ArrayList<>(), "2026", 2022), R.id.yearList, 5);
        assertEquals(List.of("2022", "2023", "2024", "2025", "2026"), labels(years));
        // Position 2 is 2024, handed back as a string.
        assertEquals("2024", choose(years, 2).getStringExtra("YEAR"));
    }

    @Test
    public void theRoundPickerHandsBackOnlyAPlayedRound() {
        userFollows("2026150");
        RecyclerView rounds = choices(RoundPickerActivity.class,
                RoundPickerActivity.Companion.buildIntent(app, "2026150", 1, -1, false, false), R.id.rounds_recycler, 4);
        // The tap at position 2 is refused: no result comes back and the picker stays open.
        assertEquals(null, choose(rounds, 2));
        assertFalse(((Activity) rounds.getContext()).isFinishing());
        // Position 1 is accepted and hands back round "2".
        assertEquals("2", choose(rounds, 1).getStringExtra("ROUND"));
    }
}
