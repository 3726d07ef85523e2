/*
 * Opens the performance tracker for player 101 in the 2026 season against the stub server that
 * PlayerScreenTest starts. It waits until the progress text reads 3/4, then checks that the
 * toolbar title shows the player's name.
 */
package com.renrovo.europeantour.ui.player;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.App;
import com.renrovo.europeantour.ui.view.rankings.PerformanceTrackerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.Device;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PerformanceTrackerTest extends PlayerScreenTest {
    @Test
    public void trackerShowsThePlayersSeasonEventByEvent() {
        Context context = RuntimeEnvironment.getApplication();
        // Device.open starts the screen with the tracker's own intent, and get() on the result
        // gives the activity.
        PerformanceTrackerActivity activity = Device.open(PerformanceTrackerActivity.class,
                PerformanceTrackerActivity.Companion.intentFor(context, "2026", "101")).get();
        TextView progress = activity.findViewById(R.id.progress_text);
        // The data comes from the stub server on background threads, so the main looper is run
        // until this text appears.
        waitFor(() -> progress.getText().toString().equals("3/4"));

        // The title view is looked up inside the toolbar view.
        TextView title = activity.findViewById(R.id.toolbarView).findViewById(R.id.title);
        assertEquals("Tomas Lindqvist", title.getText().toString());
    }
}
