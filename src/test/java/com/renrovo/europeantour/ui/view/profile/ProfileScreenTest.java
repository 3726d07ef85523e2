package com.renrovo.europeantour.ui.view.profile;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import com.renrovo.europeantour.ui.view.BaseActivity;
import com.renrovo.europeantour.ui.view.onboarding.AccountScreenTest;
import com.renrovo.europeantour.ui.viewmodel.UserViewModel;
import org.robolectric.shadows.ShadowDialog;

/** The My Tour screens, on the account screens' base: their user, their dialogs and lists. */
public abstract class ProfileScreenTest extends AccountScreenTest {
    static final String EMAIL = "ann@example.com";
    static final String PASSWORD = "secret1";

    /** The screen's user, once it has loaded. */
    static UserViewModel users(BaseActivity screen) {
        UserViewModel users = ViewModelProviders.of(screen, screen.getViewModelFactory()).get(UserViewModel.class);
        waitFor(() -> users.getCurrentUser().getValue());
        return users;
    }

    /** The account as the accounts stand-in holds it, as JSON. */
    String account() throws Exception {
        return accounts("login", "loginID", EMAIL, "password", PASSWORD);
    }

    static void pressDialogButton(int which) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Lays a list out as a screen would, so its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }
}
