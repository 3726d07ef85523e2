/*
 * Walks the two sign-up screens: the name screen, then e-mail and password, ending on the mailing
 * lists with the sign-up flag and the forwarded sub-nav page. The test then logs in with the new
 * pair and checks that the names typed first were stored. A second test registers the address
 * beforehand and checks that the service's duplicate refusal is shown and nothing starts. signUp
 * opens the e-mail screen from a given intent, fills it and taps, and returns the screen so a test
 * can read its dialog.
 */
package com.renrovo.europeantour.ui.view.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.app.europeantour.europeantour.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-up by name, then e-mail and password, registered with the account service. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AccountScreenTest {

    /**
     * The intent is passed in, so a test can use the one the name screen started, along with its
     * extras.
     */
    private static SignUpEmailPasswordActivity signUp(Intent intent, String email, String password) {
        SignUpEmailPasswordActivity signUp = open(SignUpEmailPasswordActivity.class, intent);
        // userLoaded runs before the typing, as it does for the name screen in the first test.
        userLoaded(signUp);
        type(signUp, R.id.email, email);
        type(signUp, R.id.password, password);
        click(signUp, R.id.signup_btn);
        return signUp;
    }

    @Test
    public void theNameThenEmailAndPasswordCreateTheAccount() throws Exception {
        // The "emails" page set here must travel through the e-mail screen to the mailing lists,
        // as the check below shows.
        SignUpNameActivity name = open(SignUpNameActivity.class, SignUpNameActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "emails"));
        userLoaded(name);
        type(name, R.id.first_name, "Bea");
        type(name, R.id.last_name, "Ruiz");
        click(name, R.id.continue_btn);
        Intent next = nextStarted();
        assertEquals(SignUpEmailPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Opening the intent the name screen started is what carries "Bea Ruiz" on to the
        // registration.
        signUp(next, "bea@example.com", "secret2");
        Intent lists = nextStarted();
        assertEquals(MailingListActivity.class.getName(), lists.getComponent().getClassName());
        assertTrue(lists.getBooleanExtra("EXTRA_SIGNUP", false));
        assertEquals("emails", lists.getStringExtra("EXTRA_SUB_NAV_PAGE"));
        String account = accounts("login", "loginID", "bea@example.com", "password", "secret2");
        // The account JSON is the failure message, so a mismatch shows what was stored.
        assertTrue(account, account.contains("\"firstName\":\"Bea\"") && account.contains("\"lastName\":\"Ruiz\""));
    }

    @Test
    public void aSecondSignUpWithTheSameEmailIsRefused() throws Exception {
        // Registered first with the same address, so the sign-up below is a duplicate; its
        // different password shows the refusal rests on the e-mail.
        registerAccount("bea@example.com", "secret2");
        SignUpEmailPasswordActivity signUp = signUp(SignUpEmailPasswordActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null),
                "bea@example.com", "other3");
        assertEquals("Email:\n- email already exists", dialogMessage(signUp, "user_error"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
