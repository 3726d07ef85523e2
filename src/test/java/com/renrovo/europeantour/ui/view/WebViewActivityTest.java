/*
 * Runs WebViewActivity and InternalNavigationWebViewActivity against pages of the stub server,
 * whose base URL is the config URL with /config/ removed. loaded() waits until the shadow WebView
 * reports the opening URL as loaded. The WebViewClient the activity installed is then called by
 * hand to check which links stay in the page and which start another screen. isInternalDomain is
 * also checked on its own for host matches.
 */
package com.renrovo.europeantour.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.utils.WebViewUtilsKt;
import com.renrovo.europeantour.ui.view.leaderboard.EventScreenTest;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The in-app browsers: the page in the tour's colours, share and pull to refresh; the links of the tour's site
 * stay in the page, others go to the app's own URL handling.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends EventScreenTest {

    @Test
    public void thePageInTheToursColoursKeepsTheSitesLinksAndDispatchesTheOthers() {
        String url = base() + "/pages/web.html?page=news-overview";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.Companion.buildIntent(RuntimeEnvironment.getApplication(), url, R.color.ct_teal)).setup().get();
        WebView page = loaded(activity, url);
        assertEquals(ContextCompat.getColor(activity, R.color.ct_teal),
                ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());

        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, url);
        // A link on the stub server's host returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(page, base() + "/news/article-1/"));
        // An outside https link is taken over and opens another WebViewActivity with that URL and
        // the same toolbar colour.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://example.org/"));
        Intent other = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("https://example.org/", other.getStringExtra("EXTRA_URL"));
        assertEquals(R.color.ct_teal, other.getIntExtra("EXTRA_TOOLBAR_COLOR", 0));
        // A mailto link is taken over too and started as an intent whose data is that address.
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:info@example.org"));
        assertEquals("mailto:info@example.org", nextStartedActivity().getDataString());

        // After moving to another page, pull to refresh reloads the URL the screen opened with,
        // not the current one.
        page.loadUrl(base() + "/news/article-1/");
        // Reads the refresh listener from SwipeRefreshLayout's private field and calls it
        // directly, as a swipe would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(
                activity.findViewById(R.id.rl_container), "mListener").onRefresh();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void shareSendsTheAddressTheScreenOpenedWith() {
        String url = base() + "/pages/web.html?page=tickets";
        Activity activity = Robolectric.buildActivity(InternalNavigationWebViewActivity.class,
                InternalNavigationWebViewActivity.IntentFactory.createIntent(
                        RuntimeEnvironment.getApplication(), url, R.color.et_navy)).setup().get();
        loaded(activity, url);
        // Share starts ACTION_SEND with the opening URL as EXTRA_TEXT.
        activity.findViewById(R.id.shareButton).performClick();
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLinkIsInternalWhenItsHostIsThatOfAnInternalDomain() {
        assertTrue(WebViewUtilsKt.isInternalDomain("https://www.tour.com/news/1",
                Arrays.asList("https://shop.tour.com/", "https://www.tour.com/")));
        assertFalse(WebViewUtilsKt.isInternalDomain("https://tour.com/news/1",
                Collections.singletonList("https://www.tour.com/")));
        assertFalse(WebViewUtilsKt.isInternalDomain("mailto:info@tour.com",
                Collections.singletonList("https://www.tour.com/")));
    }

    private static WebView loaded(Activity activity, String url) {
        WebView page = activity.findViewById(R.id.web_view);
        // waitFor here returns the supplier's first non-null value, so the loaded WebView is
        // handed back.
        return waitFor(() -> url.equals(shadowOf(page).getLastLoadedUrl()) ? page : null);
    }

    private static String base() {
        return System.getProperty("app.config.url").replace("/config/", "");
    }
}
