/*
 * Launches SplashActivity against a stub server and checks which screen it opens next, or which
 * dialog it shows instead. Each test gets a fresh server, and its URLs are put into system
 * properties before any screen opens. Config variations are served from a temporary copy of the
 * stub data by restarting the server on that copy. Because the splash works across several looper
 * turns and delays on purpose, results are polled through waitFor(). waitFor() runs Device.idle(),
 * which also ends screens that have finished, until a value appears or twenty seconds pass.
 */
package com.renrovo.europeantour.ui.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.model.DeepLinkModel;
import com.renrovo.europeantour.ui.view.home.HomeActivity;
import com.renrovo.europeantour.ui.view.onboarding.FirstStepActivity;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import start.Device;
import stubs.server.StubServer;

/**
 * The app's start as a device makes it: the application, then the launcher activity, with the config from the stub
 * server that the app.config.url setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Started on port 0 and addressed only through baseUrl(), so no fixed port is assumed.
        server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("app.config.url", server.baseUrl() + "/config/");
        System.setProperty("app.accounts.url", server.baseUrl() + "/");
    }

    @After
    public void stopServer() {
        // Screens are ended before the server stops, so no destroyed-late screen is still waiting
        // on it.
        Device.endAll();
        server.stop();
    }

    @Test
    public void firstTimeUserReachesOnboarding() {
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(FirstStepActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returningUserReachesHome() {
        // Without this flag the same launch leads to onboarding, as the first test shows.
        returningUser();
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensHomeWithTheLink() {
        returningUser();
        Intent next = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("app://europeantour/european-tour/2026150/schedule/upcoming")));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash passes the parsed link on as a parcelable extra; the tab name is the path
        // segment after the id.
        DeepLinkModel link = next.getParcelableExtra("EXTRA_DEEP_LINK");
        assertEquals("schedule", link.getNavigationPage());
    }

    @Test
    public void configServerNotAnsweringShowsTheErrorDialog() {
        // With the server down, the config request fails and the splash shows the generic_error
        // dialog.
        server.stop();
        ActivityController<SplashActivity> splash = Device.open(SplashActivity.class, null);
        // waitFor returns null on timeout, so this assertion fails after twenty seconds rather
        // than hanging.
        assertNotNull(waitFor(() -> splash.get().getSupportFragmentManager().findFragmentByTag("generic_error")));
    }

    @Test
    public void minimumVersionAboveTheAppsForcesTheUpdate() throws Exception {
        // Raises the minimum version in the served config so it is above the app's own.
        serveConfigWith("\"minAppVersionAndroid\": \"1.6.0\"", "\"minAppVersionAndroid\": \"1.7.0\"");

        ActivityController<SplashActivity> splash = Device.open(SplashActivity.class, null);
        Fragment dialog = waitFor(() -> splash.get().getSupportFragmentManager().findFragmentByTag("force_update"));
        assertNotNull(dialog);
        // No started activity shows that the splash stays on the force_update dialog and does not
        // move on.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theConfigsSplashImageIsShownBeforeTheNextScreen() throws Exception {
        // Adds a splash image and a 300 ms minimum duration just before the mainTourSlug key.
        serveConfigWith("\"mainTourSlug\"", "\"imageSplashScreenURL\": \"${BASE}/pages/guide-course-map.png\", "
                + "\"imageSplashScreenMinDuration\": \"300\", \"mainTourSlug\"");
        ActivityController<SplashActivity> splash = Device.open(SplashActivity.class, null);
        ImageView image = splash.get().findViewById(R.id.second_splash);
        // The drawable appears only once the image has loaded from the server.
        assertNotNull(waitFor(image::getDrawable));
        assertEquals(View.VISIBLE, image.getVisibility());
        // Right after the image shows, no next screen has started yet; one does start later.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    /** Serves a copy of the stub data whose config has one change. */
    private void serveConfigWith(String from, String to) throws Exception {
        Path data = Files.createTempDirectory("stub-data");
        copy(Paths.get("stubs/data"), data);
        Path config = data.resolve("config.json");
        // String.replace changes every occurrence of the text in the config.
        Files.writeString(config, Files.readString(config).replace(from, to));
        server.stop();
        // The new server can listen on another port, so the config url is set again.
        server = StubServer.start(0, data);
        System.setProperty("app.config.url", server.baseUrl() + "/config/");
    }

    private static void returningUser() {
        // commit() writes synchronously, so the flag is stored before the splash reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("TOUR_WATCHED_KEY", true).commit();
    }

    /** Launches the splash as the launcher does and returns the screen it opens next. */
    private static Intent launch(Intent intent) {
        // Targets the splash explicitly, as the launcher resolves the intent to it.
        intent.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Device.open(SplashActivity.class, intent);
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity also removes the intent from the queue, so each call sees only
        // newer starts.
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    /** Runs the main looper until the value shows up (the splash waits two seconds on purpose). */
    private static <T> T waitFor(Supplier<T> value) {
        // A 20 s deadline, polled every 50 ms, leaves room for the splash's deliberate delay.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Device.idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure rather than continuing to poll.
                throw new AssertionError(e);
            }
        }
        // Null signals a timeout; callers assert on it.
        return null;
    }

    private static void copy(Path from, Path to) throws Exception {
        // The walk stream holds open directory handles, so try-with-resources closes it.
        try (var paths = Files.walk(from)) {
            // A method reference cast to Iterable lets the stream feed a for-each loop.
            for (Path p : (Iterable<Path>) paths::iterator) {
                // The relative path is resolved as a string, so it can be applied under the target
                // directory.
                Path target = to.resolve(from.relativize(p).toString());
                // Files.walk lists a directory before its contents, so each parent exists before
                // its files are copied.
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target);
                }
            }
        }
    }
}
