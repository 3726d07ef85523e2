/*
 * Drives the Airship push flow under Robolectric. The setup marks the tour as watched, sets up the
 * provider that starts UAirship, and keeps its PushManager for both tests. Each test builds a
 * PushMessage from a bundle and has the manager receive it. It then reads the posted Notification
 * back from the shadow NotificationManager by its id, opens the notification and follows the
 * intents that get started. With a deep link the chain runs through SplashActivity to a stack of
 * three screens; without one it is an ACTION_MAIN start of SplashActivity.
 */
package com.renrovo.europeantour.framework.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.renrovo.europeantour.ui.view.home.HomeActivity;
import com.renrovo.europeantour.ui.view.onboarding.AccountScreenTest;
import com.renrovo.europeantour.ui.view.profile.MyTourActivity;
import com.renrovo.europeantour.ui.view.profile.NotificationsActivity;
import com.renrovo.europeantour.ui.view.splash.SplashActivity;
import com.urbanairship.UAirship;
import com.urbanairship.UrbanAirshipProvider;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push to a returning user: Airship as the manifest joins it to the app, the notification, and where opening it leads. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends AccountScreenTest {
    /**
     * The Robolectric application, used here for preferences, the notification service and the
     * package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private PushManager pushes;

    @Before
    public void airshipTakesOff() {
        // commit, not apply, writes the flag before the provider is set up on the next lines.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("TOUR_WATCHED_KEY", true).commit();
        // as the provider the manifest declares makes it at the process's start
        Robolectric.setupContentProvider(UrbanAirshipProvider.class);
        // Read only after the provider has been set up, since that is what starts Airship in this
        // test.
        pushes = UAirship.shared().getPushManager();
    }

    /**
     * Adds the extras as key, value pairs after the fixed title and alert: push("a", "1", "b",
     * "2") puts a=1 and b=2. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static PushMessage push(String... extras) {
        Bundle bundle = new Bundle();
        bundle.putString("com.urbanairship.title", "Dubai Desert Classic");
        bundle.putString("com.urbanairship.push.ALERT", "Tee times are out");
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        return new PushMessage(bundle);
    }

    /**
     * Looks up the notification that the shadow NotificationManager holds under the id Airship
     * posted it with.
     */
    private Notification posted(NotificationInfo info) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(info.getNotificationId());
    }

    @Test
    public void pushWithTheAppsDeepLinkOpensTheScreenItNames() {
        // A big_text push whose actions JSON holds a deep link under "^d", the deep link action's
        // short name, which Airship runs when the notification is opened.
        NotificationInfo info = pushes.receivePush(push("type", "big_text", "big_text", "Round one starts at 7:30",
                "com.urbanairship.actions", "{\"^d\":\"app://europeantour/european-tour/2026150/mytour/notifications\"}"));
        // The big text style comes from the type and big_text extras, and the notification goes to
        // the app's own channel.
        assertEquals("Round one starts at 7:30", posted(info).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("et_notification_channel", posted(info).getChannelId());

        pushes.openNotification(info);
        Intent link = nextStarted();
        // The link is resolved through the manifest's intent filters, and that resolution must
        // pick SplashActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        // Starts SplashActivity with the link, now naming that class explicitly, as the system
        // would after resolving it.
        open(SplashActivity.class, link.setClassName(app, handler.activityInfo.name));
        // the screen on top, over the task it builds
        assertEquals(NotificationsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(MyTourActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // once: the link's own save of the user opens nothing more
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) idle();
        // After two seconds of idling, the started-activity queue must be empty, so the link's
        // screens were started once only.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pushWithoutADeepLinkOpensTheAppsStart() {
        // No extras, so only the default title and alert with no type: plain text and no big text.
        NotificationInfo info = pushes.receivePush(push());
        assertEquals("Tee times are out", posted(info).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(posted(info).extras.getCharSequence(Notification.EXTRA_BIG_TEXT));

        pushes.openNotification(info);
        // With no deep link action, opening falls back to starting the app at SplashActivity.
        Intent start = nextStarted();
        assertEquals(Intent.ACTION_MAIN, start.getAction());
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
    }
}
