/*
 * Runs PlayerProfileActivity against the stub server for several player ids. It checks the tab
 * pager, the list each tab fills, the guest follow path, the year picker round trip and the
 * empty-data messages. open() keeps the ActivityController in a field, so a test can pause, stop
 * and restart that same activity. waitFor idles the main looper until the asynchronous data shows.
 * shows() searches a view tree for a text, and itemCount() reads a list's size, counting a missing
 * list or adapter as zero.
 */
package com.renrovo.europeantour.ui.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.App;
import com.renrovo.europeantour.ui.view.YearPickerActivity;
import com.renrovo.europeantour.ui.view.onboarding.ConnectWithActivity;
import com.renrovo.europeantour.ui.view.playerprofile.PlayerProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import start.Device;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlayerProfileTest extends PlayerScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Set by each open(); the year picker test drives the profile's lifecycle through it.
     */
    private ActivityController<PlayerProfileActivity> controller;

    private PlayerProfileActivity open(String playerId) {
        // Every player id is opened for event 2026150.
        controller = Device.open(PlayerProfileActivity.class,
                PlayerProfileActivity.Companion.intentFor(context, playerId, "2026150"));
        return controller.get();
    }

    @Test
    public void profileShowsThePlayerWithHisOverviewAndTabsAndAGuestsFollowAsksToSignIn() {
        PlayerProfileActivity activity = open("101");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager has no adapter until the profile has loaded, so the adapter's presence marks
        // the load.
        waitFor(() -> pager.getAdapter() != null);

        TextView title = activity.findViewById(R.id.toolbarView).findViewById(R.id.title);
        assertEquals("Tomas Lindqvist", title.getText().toString());
        // Four tabs for the default tour, with Stats second.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Stats", pager.getAdapter().getPageTitle(1));
        // The overview list may not exist yet, so a null view also keeps the wait going.
        waitFor(() -> {
            RecyclerView overview = activity.findViewById(R.id.recyclerView);
            return overview != null && overview.getChildCount() > 0;
        });

        // No user is signed in, so following the player starts ConnectWithActivity.
        activity.findViewById(R.id.favourite_image).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ConnectWithActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statsCareerAndWinsTabsFillTheirListsFromTheServer() {
        PlayerProfileActivity activity = open("102");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);

        // itemCount gives 0 until the tab's list exists and has an adapter, so each wait covers
        // that tab's loading after the switch.
        pager.setCurrentItem(1);
        waitFor(() -> itemCount(activity, R.id.statsList) > 2);
        pager.setCurrentItem(2);
        waitFor(() -> itemCount(activity, R.id.recycleView) > 3);
        pager.setCurrentItem(3);
        // Player 102's wins list must hold exactly five items.
        waitFor(() -> itemCount(activity, R.id.winsList) == 5);

        // the year picker refreshes the user; the profile stays on the tab and shows the year picked
        RecyclerView wins = activity.findViewById(R.id.winsList);
        // The season filter sits inside the wins list, and clicking it starts the year picker,
        // whose intent is captured next.
        wins.findViewById(R.id.filter_selector).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The profile is paused and stopped as if the picker covered it, and the picker is then
        // opened with the captured intent.
        controller.pause().stop();
        RecyclerView years = Device.open(YearPickerActivity.class, picker).get().findViewById(R.id.yearList);
        // The picker's year list fills asynchronously, and this wait lets its loading finish
        // before the result is handed back.
        waitFor(() -> years.getAdapter().getItemCount() > 0);
        // Year 2025 comes back under the YEAR extra with RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("YEAR", "2025"));
        // Restarting brings the profile back to the front; it must stay on tab 3 and show 2025.
        controller.restart().start().resume();
        waitFor(() -> shows(wins, "2025"));
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void playerWithOnlyACardGetsTheNotAvailableMessages() {
        PlayerProfileActivity activity = open("104");
        // Player 104's overview shows the results-not-available text, and its wins tab the
        // no-results-for-season text.
        waitFor(() -> shows(activity.findViewById(R.id.recyclerView), context.getString(R.string.results_not_available_for_this_player)));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(3);
        waitFor(() -> shows(activity.findViewById(R.id.winsList), context.getString(R.string.sorry_no_results_found_season)));
    }

    private static boolean shows(View view, String text) {
        // A TextView matches on its whole text, a ViewGroup is searched depth first, and any other
        // view gives false.
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static int itemCount(PlayerProfileActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Returns 0 while the list is not in the hierarchy or has no adapter yet.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void legendsTourHasNoStatsTab() {
        // Tour id 2 is stored before opening, so the profile builds three tabs, with Career
        // records second.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("TOUR_ID_KEY", 2).commit();
        ViewPager pager = open("201").findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Career records", pager.getAdapter().getPageTitle(1));
    }
}
