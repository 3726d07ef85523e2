/*
 * Checks shared UI helpers one by one under Robolectric with a plain Application. They cover deep
 * link parsing and the tour id of a slug, the user error dialog's text built from field errors,
 * the email and confirmation validators, and the app bar listener's state reports. Each test calls
 * the helper directly and checks its output. The dialog and app bar tests first build a bare
 * FragmentActivity and give it the app theme.
 */
package com.renrovo.europeantour.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.golf.model.FieldError;
import app.golf.model.ValidationResult;
import com.app.europeantour.europeantour.R;
import com.google.android.material.appbar.AppBarLayout;
import com.renrovo.europeantour.ui.model.DeepLinkModel;
import com.renrovo.europeantour.ui.utils.AppBarOffsetListener;
import com.renrovo.europeantour.ui.utils.DialogUtilsKt;
import com.renrovo.europeantour.ui.utils.TourUtilsKt;
import com.renrovo.europeantour.ui.utils.ValidatorsKt;
import golf.api.error.ValidationException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules of the shared ui that the screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedUiTest {

    @Test
    public void deepLinkGivesTourEventPagesAndTheRestAsExtra() {
        // The path after the host splits into tour slug, event id, page and sub page, and the
        // rest, slashes included, becomes the extra.
        DeepLinkModel link = DeepLinkModel.Companion.parse(
                Uri.parse("app://europeantour/legends-tour/12345/news/articles/https://www.example.com/a"));
        assertEquals("legends-tour", link.getTourSlug());
        assertEquals("12345", link.getEventId());
        assertEquals("news", link.getNavigationPage());
        assertEquals("articles", link.getSubNavigationPage());
        assertEquals("https://www.example.com/a", link.getExtra());
        // The "legends-tour" slug maps to tour id 2.
        assertEquals(2, TourUtilsKt.tourIdFromSlug(link.getTourSlug()));

        // A link with another scheme and host parses to null rather than to a model.
        assertNull(DeepLinkModel.Companion.parse(Uri.parse("https://www.example.com/legends-tour")));
    }

    @Test
    public void userErrorDialogGroupsTheFieldErrorsByField() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the dialog is shown, so it is built with the app's styles.
        activity.setTheme(R.style.AppTheme);
        // Two errors on one field and one with no field. As the expected text shows, the field
        // name becomes a capitalised heading with its messages under it, and the fieldless message
        // follows after a blank line.
        List<FieldError> errors = Arrays.asList(
                new FieldError(0, "too short", "password"),
                new FieldError(0, "no digit", "password"),
                new FieldError(0, "try again later", null));
        DialogUtilsKt.showUserError(activity,
                new ValidationException("refused", "", 400, 1, "", "", "", errors));
        // The dialog is added by a fragment transaction; running the pending ones makes it
        // findable by its tag at once.
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("user_error");
        assertEquals("Password:\n- too short\n- no digit\n\n- try again later",
                dialog.getArguments().getString("ARG_MESSAGE"));
    }

    @Test
    public void emailAndConfirmationAreValidated() {
        assertTrue(ValidatorsKt.validateEmail("fan@example.com").getSuccess());
        // fan@example, with nothing after the domain's name, is rejected with error code 101.
        ValidationResult invalid = ValidatorsKt.validateEmail("fan@example");
        assertFalse(invalid.getSuccess());
        assertEquals(101, invalid.getErrorCode());
        // The confirmation passes only when both strings are equal.
        assertFalse(ValidatorsKt.validateConfirmation("secret1", "secret2").getSuccess());
        assertTrue(ValidatorsKt.validateConfirmation("secret1", "secret1").getSuccess());
    }

    @Test
    public void appBarStateIsReportedOncePerChange() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AppBarLayout appBar = new AppBarLayout(activity);
        List<AppBarOffsetListener.State> states = new ArrayList<>();
        // Records each reported state, so the test can see how often onStateChanged fires.
        AppBarOffsetListener listener = new AppBarOffsetListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarOffsetListener.State state) {
                states.add(state);
            }
        };
        // Offset 0 reports EXPANDED, the repeated 0 reports nothing, and -40 then reports
        // COLLAPSED; only changes reach onStateChanged.
        listener.onOffsetChanged(appBar, 0);
        listener.onOffsetChanged(appBar, 0);
        listener.onOffsetChanged(appBar, -40);
        assertEquals(Arrays.asList(AppBarOffsetListener.State.EXPANDED, AppBarOffsetListener.State.COLLAPSED), states);
    }
}
