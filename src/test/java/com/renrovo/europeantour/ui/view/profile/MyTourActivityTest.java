/*
 * Tests the My Tour screen as a guest and as a registered user. The guest reaches it from the home
 * screen's profile button. The guest sees sign-in without logout, and the favourites row starts
 * nothing. The terms and privacy rows open web pages, and sign-up leads to the connect screen. The
 * registered user sees the stored first name, and each section row starts its screen in turn.
 * Logging out needs the dialog's positive button; the negative one keeps the user signed in.
 */
package com.renrovo.europeantour.ui.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.home.HomeActivity;
import com.renrovo.europeantour.ui.view.onboarding.ConnectWithActivity;
import com.renrovo.europeantour.ui.view.onboarding.MailingListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My Tour from the home screen: a guest is offered sign-in and sign-up, a registered user the profile and its sections. */
@RunWith(RobolectricTestRunner.class)
public class MyTourActivityTest extends ProfileScreenTest {

    private static MyTourActivity openMyTour() {
        // The screen is opened from its plain intent and returned only after its user has loaded.
        MyTourActivity myTour = open(MyTourActivity.class, intent(MyTourActivity.class));
        users(myTour);
        return myTour;
    }

    private static String nextScreen() {
        // Throws if nothing was started, so a call also checks that a screen was started.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void guestFromHomeIsOfferedSignInSignUpAndTheLinks() {
        // The flag is committed, which writes at once, before the home screen opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("TOUR_WATCHED_KEY", true).commit();
        // Home's profile button only records My Tour's intent; the test then opens My Tour itself.
        click(open(HomeActivity.class, intent(HomeActivity.class)), R.id.user_profile_btn);
        assertEquals(MyTourActivity.class.getName(), nextScreen());

        MyTourActivity myTour = openMyTour();
        assertEquals(View.VISIBLE, myTour.findViewById(R.id.sign_in_btn).getVisibility());
        assertEquals(View.GONE, myTour.findViewById(R.id.logout_btn).getVisibility());
        click(myTour, R.id.mytour_favorite);
        // For a guest the favourites row starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(myTour, R.id.tc_btn);
        assertTrue(nextStarted().getDataString().endsWith("page=terms-of-service"));
        click(myTour, R.id.pp_btn);
        assertTrue(nextStarted().getDataString().endsWith("page=privacy-policy"));
        click(myTour, R.id.sign_up_btn);
        assertEquals(ConnectWithActivity.class.getName(), nextScreen());
    }

    @Test
    public void registeredUserOpensTheSectionsAndLogsOutAfterConfirming() throws Exception {
        signedIn(EMAIL, PASSWORD);
        MyTourActivity myTour = openMyTour();
        // Trimmed so whitespace around the shown name does not matter.
        assertEquals("Ann", ((TextView) myTour.findViewById(R.id.profile_name)).getText().toString().trim());
        assertEquals(View.GONE, myTour.findViewById(R.id.sign_in_btn).getVisibility());
        // The two arrays pair up by index: row i must start screen i, so they must stay the same
        // length and order.
        int[] rows = {R.id.profile_edit_btn, R.id.notifications_btn, R.id.mytour_favorite, R.id.mytour_mailinglist};
        Class<?>[] screens = {EditProfileActivity.class, NotificationsActivity.class, MyPlayersActivity.class, MailingListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(myTour, rows[i]);
            assertEquals(screens[i].getName(), nextScreen());
        }
        click(myTour, R.id.mytour_fantasyrace);
        assertTrue(nextStarted().getDataString().endsWith("page=fantasy-race"));

        click(myTour, R.id.logout_btn);
        // The negative button keeps the user signed in, so the logout button is still shown.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, myTour.findViewById(R.id.logout_btn).getVisibility());
        click(myTour, R.id.logout_btn);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Logout completes asynchronously, so the test waits for the sign-in button before
        // checking that logout is gone.
        waitFor(() -> myTour.findViewById(R.id.sign_in_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, myTour.findViewById(R.id.logout_btn).getVisibility());
    }
}
