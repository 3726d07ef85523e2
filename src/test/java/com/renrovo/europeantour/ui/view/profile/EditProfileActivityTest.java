/*
 * Tests the edit profile screen for a signed-in user: saving the profile form, saving the address
 * from its own screen, and deleting the account. The screen is opened through an
 * ActivityController and is not touched until the first-name field shows the stored "Ann". Fields
 * are filled directly. Options are chosen from list dialogs found by fragment tag, and the birth
 * date is set on its picker. The country comes back as a result from the picker screen. After
 * saving, the account is read back as JSON and searched for the expected fragments.
 */
package com.renrovo.europeantour.ui.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.app.europeantour.europeantour.R;
import com.renrovo.europeantour.ui.view.onboarding.CountryPickerActivity;
import com.renrovo.europeantour.ui.view.onboarding.FirstStepActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import start.Device;

/** Editing the profile and the address of a registered user, and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest extends ProfileScreenTest {
    /**
     * The controller is kept alongside the activity so the profile test can pause and resume the
     * screen after handing it the country result.
     */
    private ActivityController<EditProfileActivity> controller;
    private EditProfileActivity edit;

    @Before
    public void openEditProfile() throws Exception {
        signedIn(EMAIL, PASSWORD);
        controller = Device.open(EditProfileActivity.class, intent(EditProfileActivity.class));
        edit = controller.get();
        // Waiting for the stored first name means the form has loaded before any test changes it.
        waitFor(() -> input(edit, R.id.firstName).getText().toString().equals("Ann"));
    }

    /**
     * Each form field is a compound view whose editable text sits inside it under input_edit_text,
     * so the same inner id is looked up within the field's own view.
     */
    private static EditText input(Activity screen, int fieldId) {
        return screen.findViewById(fieldId).findViewById(R.id.input_edit_text);
    }

    /**
     * The tap goes to the option's inner click_container; idling afterwards lets the dialog or the
     * started screen appear before the caller looks.
     */
    private void tap(int optionId) {
        edit.findViewById(optionId).findViewById(R.id.click_container).performClick();
        idle();
    }

    /** Picks a row of the option's list dialog (shown under that tag) and returns its text. */
    private String pick(int optionId, String tag, int position) {
        tap(optionId);
        // The lambda yields null until the tagged fragment exists and has its dialog, and the wait
        // hands back that dialog.
        AlertDialog options = waitFor(() -> {
            DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog == null ? null : (AlertDialog) dialog.getDialog();
        });
        // The row's text is read before the click, so the caller gets the exact wording chosen and
        // can expect it in the saved JSON whatever the list holds.
        String picked = options.getListView().getItemAtPosition(position).toString();
        options.getListView().performItemClick(null, position, position);
        idle();
        return picked;
    }

    @Test
    public void editedProfileIsSaved() throws Exception {
        input(edit, R.id.firstName).setText("Anna");
        input(edit, R.id.lastName).setText("Lee");
        input(edit, R.id.email).setText(EMAIL);
        input(edit, R.id.golfCourse).setText("Links Club");
        // Rows 1 and 2 are taken by position; only their text is checked later, not a fixed value.
        String gender = pick(R.id.gender_oc, "genders", 1);
        String handicap = pick(R.id.handicap_oc, "handicaps", 2);
        tap(R.id.date_of_birth_oc);
        DatePickerDialog birthDate = (DatePickerDialog) ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("dateOfBirth")).getDialog();
        // Months are zero-based here, so 0 is January; it is saved as birthMonth 1.
        birthDate.updateDate(1990, 0, 15);
        birthDate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(R.id.country_oc);
        Intent picker = nextStarted();
        assertEquals(CountryPickerActivity.class.getName(), picker.getComponent().getClassName());
        // Delivers the picker's answer as if that screen had returned RESULT_OK with COUNTRY_CODE
        // "ES".
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("COUNTRY_CODE", "ES"));
        // After the pause and resume, the wait below holds until the user view model reports ES,
        // so the save carries the picked country.
        controller.pause().resume();
        waitFor(() -> users(edit).getCurrentUser().getValue().getCountry().getCode().equals("ES"));

        click(edit, R.id.save_changes_btn);
        // Saving finishes the screen, and it must set RESULT_OK before doing so.
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        String account = account();
        // Matched as one run of text, so these fields must be stored next to one another in
        // exactly this order.
        assertTrue(account, account.contains("\"firstName\":\"Anna\",\"lastName\":\"Lee\",\"birthDay\":15,\"birthMonth\":1,\"birthYear\":1990"));
        assertTrue(account, account.contains("\"gender\":\"" + gender + "\""));
        assertTrue(account, account.contains("\"country\":\"ES\""));
        assertTrue(account, account.contains("\"clubName\":\"Links Club\",\"handicap\":\"" + handicap + "\""));
    }

    @Test
    public void editedAddressIsSaved() throws Exception {
        tap(R.id.address_oc);
        Intent address = nextStarted();
        assertEquals(EditAddressActivity.class.getName(), address.getComponent().getClassName());
        // The started intent is only recorded, so the test opens the address screen from it
        // itself.
        EditAddressActivity editAddress = open(EditAddressActivity.class, address);
        // Waits for the address screen's user before filling, so the form holds the stored address
        // first.
        users(editAddress);
        input(editAddress, R.id.address_1).setText("1 Links Road");
        input(editAddress, R.id.town).setText("North Berwick");
        click(editAddress, R.id.done_btn);
        waitFor(editAddress::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editAddress).getResultCode());
        assertTrue(account().contains("North Berwick"));
    }

    @Test
    public void deletedAccountReturnsToTheStartScreen() throws Exception {
        // Waits on the user view model's validation errors before the delete tap.
        waitFor(() -> users(edit).getValidationErrors().getValue());
        click(edit, R.id.delete_account_tw);
        // The first positive press confirms the deletion. The second dismisses the
        // "delete_account_success" dialog, which then starts the first-step screen as a new,
        // cleared task.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("delete_account_success"));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent start = nextStarted();
        assertEquals(FirstStepActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());
        assertTrue(account().contains("403042"));
    }
}
