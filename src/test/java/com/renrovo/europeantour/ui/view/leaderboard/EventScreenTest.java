package com.renrovo.europeantour.ui.view.leaderboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.model.DeepLinkModel;
import com.renrovo.europeantour.ui.view.home.HomeActivity;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import start.Device;
import stubs.server.StubServer;

/**
 * The event pages as a returning user reaches them: the home screen's leaderboard tab, with the data from the stub
 * server that the app's settings point at. The home screen's other tabs are reached the same way.
 */
public abstract class EventScreenTest {
    private StubServer server;
    /** The home screen the last openHome call built. */
    protected static ActivityController<HomeActivity> home;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("app.config.url", server.baseUrl() + "/config/");
        System.setProperty("app.accounts.url", server.baseUrl() + "/");
    }

    /** Ends the screens the test opened, so their polling stops with the test. */
    @After
    public void stopServer() {
        Device.endAll();
        server.stop();
    }

    /** Serves a copy of the stub data with one change in one file; returns the copy's folder. */
    protected Path serveDataWith(String file, String from, String to) throws Exception {
        Path data = Files.createTempDirectory("stub-data");
        try (Stream<Path> paths = Files.walk(Paths.get("stubs/data"))) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = data.resolve(Paths.get("stubs/data").relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target);
                }
            }
        }
        Files.writeString(data.resolve(file), Files.readString(data.resolve(file)).replace(from, to));
        server.stop();
        server = StubServer.start(0, data);
        System.setProperty("app.config.url", server.baseUrl() + "/config/");
        return data;
    }

    /** A returning guest of the European Tour who has picked the event. */
    protected static void userFollows(String eventId) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TOUR_WATCHED_KEY", true).putInt("TOUR_ID_KEY", 1).putString("EVENT_ID_KEY", eventId)
                .putBoolean("EUROPEAN_TOUR_NOTIFICATION_KEY", true).commit();
    }

    /** The pager of the event's pages on the home screen, once its pages are in. */
    protected static ViewPager eventPages(String deepLink) {
        openHome(deepLink);
        return waitFor(() -> {
            ViewPager pager = home.get().findViewById(R.id.mainViewPager);
            return pager != null && pager.getAdapter() != null ? pager : null;
        });
    }

    /** The home screen as a deep link opens it (null: as the launcher does). */
    protected static HomeActivity openHome(String deepLink) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        if (deepLink != null) {
            intent.putExtra("EXTRA_DEEP_LINK", DeepLinkModel.Companion.parse(Uri.parse(deepLink)));
        }
        home = Device.open(HomeActivity.class, intent);
        return home.get();
    }

    /** The fragment of that type on the screen, at any depth, once its view is there. */
    protected static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        return waitFor(() -> find(activity.getSupportFragmentManager(), type));
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            F found = type.isInstance(f) && f.getView() != null ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown views of that id under the view, laid out on a tall screen, in order. */
    protected static List<String> texts(View root, int id) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (View v : views(root, id)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** The shown views of that id under the view, in order. */
    protected static List<View> views(View root, int id) {
        List<View> views = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root.getId() == id) {
                views.add(root);
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return views;
    }

    protected static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** Shows the page of that title and returns its fragment once its view is there. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T showPage(ViewPager pager, String title) {
        int page = titles(pager).indexOf(title);
        pager.setCurrentItem(page);
        Fragment fragment = ((LeaderboardPagerFragment.LeaderboardPagerAdapter) pager.getAdapter()).getPages().get(page).getFirst();
        return (T) waitFor(() -> fragment.getView() != null ? fragment : null);
    }

    /** The rows of a list as "Kind id", the id as the row's toString gives it ("slug='...'"), once there are any. */
    protected static List<String> rows(View root, int listId, int atLeast) {
        RecyclerView list = root.findViewById(listId);
        return waitFor(() -> {
            FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
            if (adapter == null || adapter.getItemCount() < atLeast) {
                return null;
            }
            List<String> rows = new ArrayList<>();
            for (Object item : adapter.getCurrentItems()) {
                Matcher slug = Pattern.compile("slug='([^']*)'").matcher(item.toString());
                rows.add(item.getClass().getSimpleName() + (slug.find() ? " " + slug.group(1) : ""));
            }
            return rows;
        });
    }

    /**
     * The view of the list's row at that adapter position, laid out (a sticky header's own view); scrolled to again
     * while it is not there, as an ad loading above it can push it out of sight.
     */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        return waitFor(() -> {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null ? ((FlexibleViewHolder) holder).getContentView() : null;
        });
    }

    protected static Intent nextStartedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    /** Runs the main looper until the value shows up. */
    protected static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            Device.idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
