/*
 * Checks the first screens a new user meets. The first step starts ConnectWithActivity for sign-in
 * (SIGN_UP_EXTRA false) or sign-up (true), and WelcomeActivity for skip. The welcome screen goes
 * home as a new task and records TOUR_WATCHED_KEY. ConnectWithActivity leads to
 * SignUpChecksActivity when signing up, and to SignInActivity, carrying its sub-nav page,
 * otherwise.
 */
package com.renrovo.europeantour.ui.view.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A first-time user's choices: sign in, sign up or skip; the guest's welcome; the way to connect. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingStartTest extends AccountScreenTest {

    @Test
    public void firstStepOffersSignInSignUpAndSkip() {
        FirstStepActivity firstStep = open(FirstStepActivity.class, intent(FirstStepActivity.class));
        click(firstStep, R.id.sign_in_btn);
        Intent signIn = nextStarted();
        assertEquals(ConnectWithActivity.class.getName(), signIn.getComponent().getClassName());
        // The default passed here is true, so reading false shows the extra was set to false
        // rather than left out; the sign-up check below uses the opposite default.
        assertEquals(false, signIn.getBooleanExtra("SIGN_UP_EXTRA", true));
        click(firstStep, R.id.sign_up_btn);
        assertEquals(true, nextStarted().getBooleanExtra("SIGN_UP_EXTRA", false));
        // Each nextStarted takes one intent off the queue, so the three clicks are checked in the
        // order they were made.
        click(firstStep, R.id.skip_btn);
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aGuestAcceptsTheTermsAndGoesHome() {
        // Opening the welcome screen is enough here; no click comes before the home intent.
        open(WelcomeActivity.class, intent(WelcomeActivity.class));
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // The default is false, so true proves the key was stored.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("TOUR_WATCHED_KEY", false));
    }

    @Test
    public void connectWithEmailLeadsToTheChecksWhenSigningUpAndToSignInOtherwise() {
        click(open(ConnectWithActivity.class, ConnectWithActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true, null)), R.id.sign_up_btn);
        Intent checks = nextStarted();
        assertEquals(SignUpChecksActivity.class.getName(), checks.getComponent().getClassName());
        assertTrue(checks.getBooleanExtra("SIGN_UP_EXTRA", false));
        // With false and "emails", the screen has to go to sign-in and pass "emails" on as
        // EXTRA_SUB_NAV_PAGE.
        click(open(ConnectWithActivity.class, ConnectWithActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false, "emails")), R.id.sign_up_btn);
        Intent signIn = nextStarted();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("emails", signIn.getStringExtra("EXTRA_SUB_NAV_PAGE"));
    }
}
