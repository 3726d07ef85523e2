/*
 * Checks the password screens against the stub accounts server. The reset test registers an
 * address, asks for a reset, and then goes from the end screen back to sign-in. Asking for a reset
 * with an address that was never registered has to show the user_error dialog and keep the screen
 * open. For a signed-in account, a matching old password changes it, so that logging in with the
 * new one returns a UID; a wrong old password shows the change_password_error dialog instead.
 */
package com.renrovo.europeantour.ui.view.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.app.europeantour.europeantour.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Asking for a password reset e-mail, and changing the password of the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountScreenTest {

    /**
     * Opens the reset screen on an intent built with the address, presses reset, and returns the
     * screen for the dialog checks.
     */
    private static ResetPasswordActivity reset(String email) {
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, ResetPasswordActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), email));
        click(reset, R.id.reset_btn);
        return reset;
    }

    /**
     * Fills the old password, the new one and its confirmation in that order, then presses
     * continue; the screen is returned for the callers' checks.
     */
    private ChangePasswordActivity change(String old, String password, String confirmation) {
        ChangePasswordActivity change = open(ChangePasswordActivity.class, ChangePasswordActivity.Companion.newIntent(RuntimeEnvironment.getApplication()));
        type(change, R.id.oldPassword, old);
        type(change, R.id.newPassword, password);
        type(change, R.id.confirmPassword, confirmation);
        click(change, R.id.continue_btn);
        return change;
    }

    @Test
    public void aResetEmailIsRequestedAndTheEndScreenLeadsBackToSignIn() throws Exception {
        // The address is registered first so that the reset succeeds; the test after this one uses
        // an address that is never registered.
        registerAccount("di@example.com", "secret4");
        reset("di@example.com");
        Intent end = nextStarted();
        assertEquals(ResetPasswordEndActivity.class.getName(), end.getComponent().getClassName());
        click(open(ResetPasswordEndActivity.class, end), R.id.back_to_sign_in_btn);
        Intent signIn = nextStarted();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // The flags have to be exactly CLEAR_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, signIn.getFlags());
    }

    @Test
    public void anUnknownEmailIsRefusedOnTheResetScreen() {
        ResetPasswordActivity reset = reset("nobody@example.com");
        assertNotNull(dialogMessage(reset, "user_error"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void theSignedInUserChangesThePassword() throws Exception {
        signedIn("di@example.com", "secret4");
        ChangePasswordActivity change = change("secret4", "secret5", "secret5");
        // A finishing screen is the sign of success; then a login with the new password has to
        // return a UID.
        waitFor(change::isFinishing);
        assertNotNull(field(accounts("login", "loginID", "di@example.com", "password", "secret5"), "UID"));
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() throws Exception {
        signedIn("di@example.com", "secret4");
        ChangePasswordActivity change = change("wrong", "secret5", "secret5");
        // A non-empty message in the change_password_error dialog, with the screen still open,
        // shows the change was refused.
        assertTrue(dialogMessage(change, "change_password_error").length() > 0);
        assertFalse(change.isFinishing());
    }
}
