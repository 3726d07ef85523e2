/*
 * Drives the e-mail sign-in screen against an account registered before each test and checks three
 * outcomes. A correct pair starts the home screen as a fresh task. A wrong password shows the
 * account service's own refusal in a dialog. A malformed address is marked on its field. Each test
 * types into both fields and taps the button, then reads either the next started activity or the
 * error views; a null next activity proves nothing was opened.
 */
package com.renrovo.europeantour.ui.view.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.home.HomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E-mail sign-in: the fields enable the button, the account service decides, its refusal is shown. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AccountScreenTest {
    /**
     * Reopened for every test by openSignIn, so no typed text or dialog carries over between
     * tests.
     */
    private SignInActivity signIn;

    @Before
    public void openSignIn() throws Exception {
        // The account must exist before the screen opens: the first test's correct pair is then
        // accepted, and the second test's pair is refused only for its password.
        registerAccount("ann@example.com", "secret1");
        signIn = open(SignInActivity.class, SignInActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), null));
    }

    /**
     * Fills e-mail, then password, then taps; tests that check the enabling of the button step
     * through it by hand instead.
     */
    private void signInWith(String email, String password) {
        type(signIn, R.id.inputEmail, email);
        type(signIn, R.id.inputPassword, password);
        click(signIn, R.id.signin_btn);
    }

    @Test
    public void aRegisteredUserSignsInAndGoesHome() {
        type(signIn, R.id.inputEmail, "ann@example.com");
        // With only the e-mail filled the button stays disabled, so the password is what completes
        // the enabling condition.
        assertFalse(signIn.findViewById(R.id.signin_btn).isEnabled());
        type(signIn, R.id.inputPassword, "secret1");
        // The enabling is awaited rather than read at once, and the awaited condition's final
        // value is what assertTrue checks.
        assertTrue(waitFor(() -> signIn.findViewById(R.id.signin_btn).isEnabled()));
        click(signIn, R.id.signin_btn);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Compared for equality, so the intent must carry exactly NEW_TASK and CLEAR_TASK and no
        // other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void theServicesRefusalOfAWrongPasswordIsShown() {
        signInWith("ann@example.com", "wrong");
        assertEquals("invalid loginID or password", dialogMessage(signIn, "user_error"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anInvalidEmailIsMarkedOnItsFieldAndNotSent() {
        // The address lacks an '@', so it fails the screen's e-mail check while the password is
        // valid.
        signInWith("ann.example.com", "secret1");
        View email = signIn.findViewById(R.id.inputEmail);
        // The wait's result is not asserted; the message and no-start checks below do the checking
        // once the icon shows.
        waitFor(() -> email.findViewById(R.id.error_icon).getVisibility() == View.VISIBLE);
        assertEquals(signIn.getString(R.string.error_email_invalid), ((TextView) email.findViewById(R.id.error_message)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
