/*
 * Covers the screen where a user ticks consent and terms before signing up, and the Facebook path
 * behind it. checks opens the screen through its companion factory with a social type (null for
 * e-mail, FACEBOOK otherwise), a true flag and the sub-nav page "myplayers"; tick then checks both
 * boxes and taps OK. With e-mail, OK leads to the name screen and forwards the page. With a
 * Facebook token set, the account is registered and the mailing lists open. Without one, nothing
 * starts. The Facebook token is cleared after each test.
 */
package com.renrovo.europeantour.ui.view.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import app.golf.model.Environment;
import com.app.europeantour.europeantour.R;
import com.facebook.AccessToken;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The consent and terms boxes before signing up, the terms page, and the Facebook sign-in behind them. */
@RunWith(RobolectricTestRunner.class)
public class SignUpChecksTest extends AccountScreenTest {

    @After
    public void forgetFacebookToken() {
        // The Facebook SDK holds the current token for the whole process, so clearing it stops one
        // test's token from reaching the next; the cancelled-login test relies on there being
        // none.
        AccessToken.setCurrentAccessToken(null);
    }

    private static SignUpChecksActivity checks(Environment.ExternalUrlType social) {
        return open(SignUpChecksActivity.class, SignUpChecksActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), social, true, "myplayers"));
    }

    /**
     * Both boxes are ticked before the tap, since OK is enabled only while both are ticked.
     */
    private static void tick(SignUpChecksActivity checks) {
        ((CheckBox) checks.findViewById(R.id.consent_checkbox)).setChecked(true);
        ((CheckBox) checks.findViewById(R.id.terms_checkbox)).setChecked(true);
        click(checks, R.id.ok_btn);
    }

    @Test
    public void okIsEnabledOnlyWhileBothBoxesAreTicked() {
        // Steps through the boxes: none ticked, consent only, both, then terms only; only the
        // both-ticked state enables OK.
        SignUpChecksActivity checks = checks(null);
        CheckBox consent = checks.findViewById(R.id.consent_checkbox);
        CheckBox terms = checks.findViewById(R.id.terms_checkbox);
        assertFalse(checks.findViewById(R.id.ok_btn).isEnabled());
        consent.setChecked(true);
        assertFalse(checks.findViewById(R.id.ok_btn).isEnabled());
        terms.setChecked(true);
        assertTrue(checks.findViewById(R.id.ok_btn).isEnabled());
        consent.setChecked(false);
        assertFalse(checks.findViewById(R.id.ok_btn).isEnabled());
    }

    @Test
    public void withEmailOkGoesOnToTheName() {
        tick(checks(null));
        Intent name = nextStarted();
        assertEquals(SignUpNameActivity.class.getName(), name.getComponent().getClassName());
        // The "myplayers" page given to createIntent comes back on the next screen's
        // EXTRA_SUB_NAV_PAGE.
        assertEquals("myplayers", name.getStringExtra("EXTRA_SUB_NAV_PAGE"));
    }

    @Test
    public void theTermsLinkOpensTheConfiguredPage() {
        click(checks(null), R.id.terms_label);
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page address is built from the test server's base URL, so the link follows whichever
        // server the app is configured with.
        assertEquals(server.baseUrl() + "/pages/web.html?page=terms-of-service", page.getDataString());
    }

    @Test
    public void aFacebookTokenRegistersTheAccountAndGoesOnToTheMailingLists() throws Exception {
        // The token's string is what the account lookup below searches by.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-1"));
        tick(checks(Environment.ExternalUrlType.FACEBOOK));
        Intent lists = nextStarted();
        assertEquals(MailingListActivity.class.getName(), lists.getComponent().getClassName());
        assertTrue(lists.getBooleanExtra("EXTRA_SIGNUP", false));
        // Looking the account up by that token and reading loginProvider proves the registration
        // went through the Facebook provider.
        assertEquals("facebook", field(accounts("getAccountInfo", "oauth_token", "fb-token-1"), "loginProvider"));
    }

    @Test
    public void aCancelledFacebookLoginStaysOnTheChecks() {
        // No token is set, so the Facebook login ends without one.
        tick(checks(Environment.ExternalUrlType.FACEBOOK));
        // Pending work runs first, so a start that would follow the login later is not missed by
        // the check below.
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
