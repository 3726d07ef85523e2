/*
 * Drives the schedule tab through deep links and checks what it lists, where its taps lead and
 * what it saves. Each test edits the served stub data or config if it needs to, then opens the tab
 * through schedule(). schedule() waits until the list has items before the test reads titles,
 * month headers or adapter items. The inherited home controller is shared with the base class, and
 * closeHome() takes it down after each test. Saved-event checks read the default shared
 * preferences, and because the save may land a few looper turns after a tap, they poll rather than
 * assert once.
 */
package com.renrovo.europeantour.ui.view.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.utils.DateFormatUtilsKt;
import com.renrovo.europeantour.ui.view.YearPickerActivity;
import com.renrovo.europeantour.ui.view.home.HomeActivity;
import com.renrovo.europeantour.ui.view.leaderboard.EventScreenTest;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The schedule tab of tour 1 (Harbour Classic in April and Lakeside Match Play in May, both finished; Coastal
 * Championship, started on 14 December, and Island Invitational on 21 December), as a deep link opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends EventScreenTest {
    /**
     * Relative path of the 2026 schedule: the name of the file edited in the served copy, and also
     * the source of an unedited copy in stubs/data.
     */
    private static final String SCHEDULE = "tours/dpworld-tour/schedule/2026.json";

    @After
    public void closeHome() {
        // Some tests never open home, so the field can still be null here.
        if (home != null) {
            home.pause().stop().destroy();
            // Cleared so the next test cannot see a destroyed controller.
            home = null;
        }
    }

    @Test
    public void eventsUnderTheirMonthsUpcomingAndCompletedWithThisWeeksEvent() {
        View view = schedule("upcoming");
        assertEquals(Arrays.asList("Coastal Championship", "Island Invitational"), texts(view, R.id.title_tv));
        assertEquals(Arrays.asList("December 2026"), texts(view, R.id.monthYear));
        // Coastal Championship is the third of the season's four events, so it is this week's
        // event.
        assertEquals("This week: event 3 of 4", text(view, R.id.schedule_header_this_week));

        // The completed filter swaps the list inside the same view, so the month headers are read
        // again afterwards.
        view.findViewById(R.id.completed_tv).performClick();
        assertEquals(Arrays.asList("Harbour Classic", "Lakeside Match Play"), texts(view, R.id.title_tv));
        assertEquals(Arrays.asList("April 2026", "May 2026"), texts(view, R.id.monthYear));
    }

    @Test
    public void anEventHasStartedFromItsStartDate() {
        // An event counts from its start date, a start in the future does not count, and text that
        // is not a date counts as not started.
        assertTrue(DateFormatUtilsKt.isEventCompleted("2026-12-14T00:00:00+00:00"));
        assertFalse(DateFormatUtilsKt.isEventCompleted("2099-12-21T00:00:00+00:00"));
        assertFalse(DateFormatUtilsKt.isEventCompleted("next week"));
    }

    @Test
    public void anAdvertFollowsTheLastEventOfAMonthWithAnAdSlot() throws Exception {
        // Moves the upcoming schedule's ad position from 1 to 12. With only a header and two
        // December events, the advert then lands after the month's last event.
        serveDataWith("config.json", "\"page\": \"scheduleUpcoming\",\n     \"positions\": [\n      {\n       \"position\": 1,",
                "\"page\": \"scheduleUpcoming\",\n     \"positions\": [\n      {\n       \"position\": 12,");
        View view = schedule("upcoming");
        List<String> items = new ArrayList<>();
        // Collecting class names captures both the kind and the order of the rows the adapter
        // holds.
        for (Object item : ((FlexibleAdapter<?>) ((RecyclerView) view.findViewById(R.id.rv)).getAdapter()).getCurrentItems()) {
            items.add(item.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("EventHeaderItem", "ScheduleEventItem", "ScheduleEventItem", "AdvertisingItem"), items);
    }

    @Test
    public void choosingAnEventMakesItTheHomesEvent() {
        View view = schedule("upcoming");
        cardOf(view, "Island Invitational").performClick();
        Intent next = nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The home replaces the whole task instead of stacking on top of the schedule.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // The supplier returns null until the preference holds the expected id, which keeps
        // waitFor polling.
        waitFor(() -> "2026170".equals(savedEvent()) ? true : null);
    }

    @Test
    public void theInfoOfAnEventSelectsItsRelatedTournamentBySlug() throws Exception {
        // String.replace changes every empty slug, so Harbour Classic's info button now points at
        // Island Invitational. That leads to the same saved id as the card tap in the test above.
        serveDataWith(SCHEDULE, "\"relatedTournamentSlug\": \"\"", "\"relatedTournamentSlug\": \"island-invitational\"");
        View view = completed(schedule("completed"));
        cardOf(view, "Harbour Classic").findViewById(R.id.info_btn).performClick();
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        waitFor(() -> "2026170".equals(savedEvent()) ? true : null);
    }

    @Test
    public void ticketsHospitalityAndSpectatorInformationOpenTheirPages() throws Exception {
        // Turns package links on for every event, so the tickets, hospitality and spectator views
        // can be tapped.
        serveDataWith(SCHEDULE, "\"showPackage\": false", "\"showPackage\": true");
        View view = schedule("upcoming");
        String base = System.getProperty("app.config.url").replace("/config/", "");
        View island = cardOf(view, "Island Invitational");
        island.findViewById(R.id.tickets_tv).performClick();
        assertEquals(base + "/pages/web.html?page=tickets", nextStartedActivity().getDataString());
        island.findViewById(R.id.hospitality_tv).performClick();
        assertEquals(base + "/pages/web.html?page=hospitality", nextStartedActivity().getDataString());
        island.findViewById(R.id.spectator_info_tv).performClick();
        // Unlike tickets and hospitality, the spectator page also carries tour and event query
        // parameters.
        assertEquals(base + "/pages/web.html?page=spectator-info&tour=dpworld-tour&event=coastal-championship",
                nextStartedActivity().getDataString());
    }

    @Test
    public void theSeasonComesFromTheDeepLinkThenFromTheYearPicker() throws Exception {
        // The edited copy becomes the 2025 season, and an unedited 2026 file is copied back in. A
        // "Harbour Classic 2025" title therefore proves the 2025 file was read, and a plain
        // "Harbour Classic" title proves the 2026 file was read.
        Path data = serveDataWith(SCHEDULE, "Harbour Classic", "Harbour Classic 2025");
        Files.move(data.resolve(SCHEDULE), data.resolve("tours/dpworld-tour/schedule/2025.json"));
        Files.copy(Path.of("stubs/data").resolve(SCHEDULE), data.resolve(SCHEDULE));
        View view = completed(schedule("completed/2025"));
        TextView season = view.findViewById(R.id.year_filter);
        assertEquals("2025", season.getText().toString());
        assertEquals("Harbour Classic 2025", texts(view, R.id.title_tv).get(0));
        season.performClick();
        // The picker is started for a result, so it is read from the activity's queue for results,
        // not from the plain started-activity queue.
        ShadowActivity.IntentForResult picker = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(YearPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("2025", picker.intent.getStringExtra("EXTRA_YEAR_SELECTED"));

        // Pausing around receiveResult delivers the result while the activity is not resumed, as
        // the system does when the picker closes.
        home.pause();
        shadowOf(home.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("YEAR", "2026"));
        home.resume();
        // The reload with the picked year updates the filter text asynchronously, so the test
        // waits for it.
        waitFor(() -> "2026".contentEquals(season.getText()) ? true : null);
        // Switches to completed events again so the first title comes from the unedited 2026 file.
        view.findViewById(R.id.completed_tv).performClick();
        assertEquals("Harbour Classic", texts(view, R.id.title_tv).get(0));
    }

    /** The schedule tab of a returning user of tour 1, opened on a sub page, once its list shows. */
    private static View schedule(String page) {
        // Makes the user a returning one for the same id that the deep link below carries.
        userFollows("2026150");
        View view = shown(openHome("app://europeantour/dpworld-tour/2026150/schedule/" + page), ScheduleFragment.class)
                .requireView();
        RecyclerView list = view.findViewById(R.id.rv);
        // The list fills only after the data arrives, so the test polls until it holds at least
        // one item.
        waitFor(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        return view;
    }

    /**
     * Shows the completed events: the deep link's sub page holds for the first schedule only, and a later update of the
     * user shows the upcoming ones again.
     */
    private static View completed(View view) {
        view.findViewById(R.id.completed_tv).performClick();
        return view;
    }

    private static View cardOf(View view, String title) {
        texts(view, R.id.title_tv);
        for (View card : views(view, R.id.card_layout)) {
            // contentEquals compares the shown CharSequence directly, so a styled text still
            // matches.
            if (title.contentEquals(((TextView) card.findViewById(R.id.title_tv)).getText())) {
                return card;
            }
        }
        // Fails the test and names the title that no card shows.
        throw new AssertionError("no card " + title);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String savedEvent() {
        // An empty string when nothing was saved, so the id comparisons stay false until the save
        // happens.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("EVENT_ID_KEY", "");
    }
}
