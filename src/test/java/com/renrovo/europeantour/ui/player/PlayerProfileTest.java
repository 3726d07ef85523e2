package com.renrovo.europeantour.ui.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.App;
import com.renrovo.europeantour.ui.view.onboarding.ConnectWithActivity;
import com.renrovo.europeantour.ui.view.playerprofile.PlayerProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.Device;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlayerProfileTest extends PlayerScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private PlayerProfileActivity open(String playerId) {
        return Device.open(PlayerProfileActivity.class,
                PlayerProfileActivity.Companion.intentFor(context, playerId, "2026150")).get();
    }

    @Test
    public void profileShowsThePlayerWithHisOverviewAndTabsAndAGuestsFollowAsksToSignIn() {
        PlayerProfileActivity activity = open("101");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);

        TextView title = activity.findViewById(R.id.toolbarView).findViewById(R.id.title);
        assertEquals("Tomas Lindqvist", title.getText().toString());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Stats", pager.getAdapter().getPageTitle(1));
        waitFor(() -> {
            RecyclerView overview = activity.findViewById(R.id.recyclerView);
            return overview != null && overview.getChildCount() > 0;
        });

        activity.findViewById(R.id.favourite_image).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ConnectWithActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statsCareerAndWinsTabsFillTheirListsFromTheServer() {
        PlayerProfileActivity activity = open("102");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);

        pager.setCurrentItem(1);
        waitFor(() -> itemCount(activity, R.id.statsList) > 2);
        pager.setCurrentItem(2);
        waitFor(() -> itemCount(activity, R.id.recycleView) > 3);
        pager.setCurrentItem(3);
        waitFor(() -> itemCount(activity, R.id.winsList) == 5);
    }

    private static int itemCount(PlayerProfileActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void legendsTourHasNoStatsTab() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("TOUR_ID_KEY", 2).commit();
        ViewPager pager = open("201").findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Career records", pager.getAdapter().getPageTitle(1));
    }
}
