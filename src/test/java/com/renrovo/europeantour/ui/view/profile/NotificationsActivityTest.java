/*
 * Tests the notification settings screen. Its rows come from the NotificationSettingsViewModel and
 * hold tour groups and their channels. Tapping a row's switch and then Apply must leave exactly
 * the chosen channels as tags on the Airship push channel. Switching a group on or off takes its
 * channels with it, and with no group left on, user notifications are switched off. If
 * notifications are off in the system, the screen's dialog leads to the app's system notification
 * settings.
 */
package com.renrovo.europeantour.ui.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.model.NotificationListItem;
import com.renrovo.europeantour.ui.viewmodel.NotificationSettingsViewModel;
import com.urbanairship.UAirship;
import com.urbanairship.UrbanAirshipProvider;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notification settings: the tours' channel groups and channels, applied as the push channel's tags. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest extends ProfileScreenTest {

    /**
     * Runs before every test, so UAirship.shared(), used by tags() and the push-manager checks,
     * has something to return.
     */
    @Before
    public void airshipTakesOff() {
        // as the provider the manifest declares makes it at the process's start
        Robolectric.setupContentProvider(UrbanAirshipProvider.class);
    }

    private static Set<String> tags() {
        return UAirship.shared().getChannel().getTags();
    }

    private static NotificationsActivity openNotifications() {
        NotificationsActivity screen = open(NotificationsActivity.class, intent(NotificationsActivity.class));
        // Waits until the view model has published a non-empty list, so rows and taps have
        // something to find.
        waitFor(() -> !rows(screen).isEmpty());
        return screen;
    }

    private static List<NotificationListItem> rows(NotificationsActivity screen) {
        // The rows come in list order, and tapSwitch uses a row's index here as its adapter
        // position.
        return ViewModelProviders.of(screen, screen.getViewModelFactory()).get(NotificationSettingsViewModel.class).getChannels().getValue();
    }

    private static NotificationListItem row(NotificationsActivity screen, String rowId) {
        // Throws if no row has the id, so a mistyped id fails the test at once.
        return rows(screen).stream().filter(row -> row.getId().equals(rowId)).findFirst().get();
    }

    /** Flips the switch of a row as a tap does. */
    private static void tapSwitch(NotificationsActivity screen, String rowId) {
        NotificationListItem row = row(screen, rowId);
        RecyclerView list = laidOut(screen.findViewById(R.id.mytour_notifications_list));
        ((CompoundButton) list.findViewHolderForAdapterPosition(rows(screen).indexOf(row)).itemView
                .findViewById(row.hasGroup() ? R.id.group_check : R.id.channel_check)).performClick();
        // Idling lets the view model apply the tap before the caller reads the rows.
        idle();
    }

    @Test
    public void chosenChannelIsAppliedAsATag() {
        NotificationsActivity screen = openNotifications();
        // The first row is the European Tour group.
        assertEquals("european-tour", rows(screen).get(0).getId());
        tapSwitch(screen, "et-leaderboard");
        waitFor(() -> row(screen, "et-leaderboard").isChecked());
        // Turning on one channel also marks its group as on.
        assertTrue(row(screen, "european-tour").isChecked());

        click(screen, R.id.apply_btn);
        waitFor(screen::isFinishing);
        assertTrue(tags().contains("et-leaderboard"));
        // After Apply, only the chosen channel becomes a tag; its sibling et-teetimes stays off.
        assertFalse(tags().contains("et-teetimes"));
    }

    @Test
    public void switchingAGroupOffRemovesItsChannelsTags() {
        NotificationsActivity first = openNotifications();
        // Turning the group on turns its channels on, so applying adds ct-results and enables user
        // notifications.
        tapSwitch(first, "challenge-tour");
        click(first, R.id.apply_btn);
        waitFor(() -> tags().contains("ct-results"));
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());

        NotificationsActivity second = openNotifications();
        // A newly opened screen shows the saved state: the group and its channels are on.
        assertTrue(row(second, "challenge-tour").isChecked() && row(second, "ct-teetimes").isChecked());
        tapSwitch(second, "challenge-tour");
        click(second, R.id.apply_btn);
        waitFor(() -> !tags().contains("ct-results"));
        assertFalse(tags().contains("ct-teetimes"));
        // with no group left on, the user's notifications are switched off
        waitFor(() -> !UAirship.shared().getPushManager().getUserNotificationsEnabled());
    }

    @Test
    public void notificationsOffInTheSystemLeadToItsSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are disabled at system level, so opening the screen shows a dialog whose
        // positive button starts the settings screen.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        open(NotificationsActivity.class, intent(NotificationsActivity.class));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent settings = nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
