package com.renrovo.europeantour.ui.view.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.app.europeantour.europeantour.R;
import com.google.android.material.tabs.TabLayout;
import com.renrovo.europeantour.ui.view.WebViewActivity;
import com.renrovo.europeantour.ui.view.leaderboard.EventScreenTest;
import com.renrovo.europeantour.ui.view.news.NewsFragment2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The statistics and news tabs of tour 1 as a deep link opens them: their pages, the web page each loads from the
 * stub server, and where a page's links lead (the tour's site in the app, others in the browser).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsAndNewsTest extends EventScreenTest {

    @Test
    public void statisticsPagesOfTheTourOpenOnTheLinkedOneAndItsLinksAreHandled() {
        assertLinksHandled(pageOfTab("stats/records", "statistics-records", StatisticsPagerFragment.class, R.id.tab_layout,
                R.id.view_pager, "Overview", "Facts and figures", "Records and achievements", "Career money list"));
    }

    @Test
    public void newsPagesOfTheTourOpenOnTheLinkedOneAndItsLinksAreHandled() {
        assertLinksHandled(pageOfTab("news/video", "news-video", NewsFragment2.class, R.id.tabLayout, R.id.viewPager,
                "Overview", "Articles", "Video", "Podcast"));
    }

    /** A link to the tour's site opens in the app's web view, another one in the browser (a custom tab). */
    private static void assertLinksHandled(WebView page) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        String article = base() + "/news/article-1/";
        assertTrue(client.shouldOverrideUrlLoading(page, article));
        Intent inApp = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(article, inApp.getStringExtra("EXTRA_URL"));

        assertTrue(client.shouldOverrideUrlLoading(page, "https://example.org/"));
        Intent browser = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/", browser.getDataString());
    }

    /**
     * The web view of the tab's third page, once it loads that page of the tour's site: the tab as a deep link of tour
     * 1 opens it, with pages of these titles, the deep link choosing the third. The deep link chooses once: a later update of the user shows the first page
     * again, and then the user taps the page.
     */
    private static WebView pageOfTab(String link, String sitePage, Class<? extends Fragment> type, int tabsId, int pagerId,
            String... titles) {
        userFollows("2026150");
        Fragment tab = shown(openHome("app://europeantour/european-tour/2026150/" + link), type);
        ViewPager pager = tab.requireView().findViewById(pagerId);
        List<Integer> chosen = new ArrayList<>();
        if (pager.getAdapter() != null) {
            chosen.add(pager.getCurrentItem());
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                chosen.add(position);
            }
        });
        TabLayout tabs = tab.requireView().findViewById(tabsId);
        waitFor(() -> tabs.getTabCount() == titles.length ? true : null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList(titles), shown);
        assertEquals(2, (int) chosen.get(0));
        String url = base() + "/pages/web.html?page=" + sitePage + "&tour=dpworld-tour";
        return waitFor(() -> {
            pager.setCurrentItem(2);
            return loading(tab, url);
        });
    }

    private static String base() {
        return System.getProperty("app.config.url").replace("/config/", "");
    }

    /** The web view of a page of the pager that was asked to load the url. */
    private static WebView loading(Fragment pager, String url) {
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            WebView web = page.getView() != null ? page.requireView().findViewById(R.id.web_view) : null;
            if (web != null && url.equals(shadowOf(web).getLastLoadedUrl())) {
                return web;
            }
        }
        return null;
    }
}
