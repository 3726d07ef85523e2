/*
 * Opens the scorecard of player 101 at event 2026150 against the stub server and waits before each
 * test until hole 1 shows a 3. The tests check how hole scores are coloured and how the highlight
 * videos behave. Each test fills the Brightcove Catalog with videos and errors, and it is cleared
 * afterwards. Clicking the carousel or committing a VideoPlayerFragment directly puts a player
 * into video_player_container. playerView() and errorText() read that fragment's views.
 */
package com.renrovo.europeantour.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import com.app.europeantour.europeantour.R;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.CatalogError;
import com.brightcove.player.model.Video;
import com.renrovo.europeantour.ui.App;
import com.renrovo.europeantour.ui.view.score.PlayerScoreActivity;
import com.renrovo.europeantour.ui.view.score.VideoPlayerFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import start.Device;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlayerScoreTest extends PlayerScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PlayerScoreActivity activity;

    @Before
    public void openScorecard() {
        activity = Device.open(PlayerScoreActivity.class,
                PlayerScoreActivity.Companion.intentFor(context, "101", "2026150", false)).get();
        // Hole 1 reads 3 once the round has loaded, which marks the scorecard as ready.
        waitFor(() -> holeCell(1).getText().toString().equals("3"));
    }

    @After
    public void emptyCatalog() {
        // Clears the videos and errors a test put in the Catalog, so none carry into the next
        // test.
        Catalog.clear();
    }

    /** The score text of a front-nine hole: each hole's column holds the score first. */
    private TextView holeCell(int hole) {
        // Child 0 of the row comes before hole 1, so hole n is child n. Until the row has that
        // many children, a detached empty TextView is returned, so waits keep polling instead of
        // failing.
        LinearLayout front = activity.findViewById(R.id.results_1_9);
        return front.getChildCount() > hole ? (TextView) ((LinearLayout) front.getChildAt(hole)).getChildAt(0)
                : new TextView(context);
    }

    @Test
    public void scorecardShowsTheCurrentRoundHoleByHoleColouredByScoreToPar() {
        // Hole 1, a 3, has white text on the red-stroked circle.
        TextView birdie = holeCell(1);
        assertEquals(ContextCompat.getColor(context, R.color.white), birdie.getCurrentTextColor());
        assertEquals(R.drawable.bkg_circle_red_stroke_white, shadowOf(birdie.getBackground()).getCreatedFromResId());
        // Hole 7 is a 4 drawn on the black-stroked rectangle.
        TextView bogey = holeCell(7);
        assertEquals("4", bogey.getText().toString());
        assertEquals(R.drawable.bkg_rect_black_stroke_white, shadowOf(bogey.getBackground()).getCreatedFromResId());
        // Hole 2 has no background at all.
        assertNull(holeCell(2).getBackground());
    }

    @Test
    public void highlightFromTheCarouselPlaysAndAGeoBlockedOneSaysWhy() {
        // One playable video and one whose lookup fails with a geo error.
        Catalog.putVideo(new Video("v10114"));
        Catalog.putErrors("v101118", new CatalogError("ACCESS_DENIED", "CLIENT_GEO", "Access denied"));
        RecyclerView carousel = activity.findViewById(R.id.videos_recycle_view);
        // The carousel shows two items, which the test taps in order.
        waitFor(() -> carousel.getChildCount() == 2);

        carousel.getChildAt(0).performClick();
        // Runs the posted work, so the player fragment is in place before its view is read.
        ShadowLooper.idleMainLooper();
        ViewGroup videoView = playerView().findViewById(R.id.brightcove_video_view);
        // The video view's first child shows the loaded video's id.
        assertEquals("v10114", ((TextView) videoView.getChildAt(0)).getText().toString());

        carousel.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The geo-blocked video shows the app's geo error message.
        assertEquals(context.getString(R.string.video_player_geo_error_message), errorText());
    }

    @Test
    public void unknownVideoShowsTheCatalogsError() {
        // Commits a player for an id the Catalog does not know; commitNow creates its view at
        // once.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_player_container, VideoPlayerFragment.Factory.newInstance("nope")).commitNow();
        // The unknown id shows the catalog's not-found message.
        assertEquals("The designated resource was not found.", errorText());

        // The close button removes the player fragment once the main looper has run.
        playerView().findViewById(R.id.close_iv).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.video_player_container));
    }

    private View playerView() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.video_player_container);
        // requireView throws when the fragment has no view, so callers need a player shown.
        return fragment.requireView();
    }

    private String errorText() {
        View error = playerView().findViewById(R.id.error_container);
        // The error container must be visible before its text is read.
        assertEquals(View.VISIBLE, error.getVisibility());
        return ((TextView) error.findViewById(R.id.error_tv)).getText().toString();
    }
}
