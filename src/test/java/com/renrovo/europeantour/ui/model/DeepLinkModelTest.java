package com.renrovo.europeantour.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app://europeantour/{tourSlug}/{eventId}/{navigationPage}/{subNavigationPage}/{extra} links the app opens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkModelTest {

    @Test
    public void everythingAfterTheFourSegmentsIsTheExtra() {
        // Four segments fill the named fields, and the rest of the path, including the slashes of
        // the embedded https URL, is kept whole as the extra.
        DeepLinkModel link = DeepLinkModel.Companion.parse(
                Uri.parse("app://europeantour/european-tour/2026150/news/articles/https://news.example/a/b"));
        assertEquals("european-tour", link.getTourSlug());
        assertEquals("2026150", link.getEventId());
        assertEquals("news", link.getNavigationPage());
        assertEquals("articles", link.getSubNavigationPage());
        assertEquals("https://news.example/a/b", link.getExtra());
    }

    @Test
    public void missingSegmentsKeepTheirPlaceholders() {
        // Only the slug is given: unfilled fields return their braced placeholder names and the
        // extra is empty.
        DeepLinkModel link = DeepLinkModel.Companion.parse(Uri.parse("app://europeantour/legends-tour"));
        assertEquals("legends-tour", link.getTourSlug());
        assertEquals("{eventId}", link.getEventId());
        assertEquals("{navigationPage}", link.getNavigationPage());
        assertEquals("", link.getExtra());
    }

    @Test
    public void otherHostsAreNoDeepLink() {
        // Same host and path but the https scheme, so this is not a deep link and parse returns
        // null.
        assertNull(DeepLinkModel.Companion.parse(Uri.parse("https://europeantour/european-tour/1/news/x")));
    }
}
