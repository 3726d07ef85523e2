/*
 * Hosts the profile-editing screen, which fills its fields from the user held in UserViewModel and
 * sends each edit back to that view model. Text fields report changes through their input
 * listeners. Gender and handicap lists come from the view model and open as pickers whose choices
 * return through onItemClick. Address and country open other screens; the chosen country code is
 * kept from onActivityResult until onResume hands it to CountrySelectViewModel, whose
 * selectedCountry observer passes it on to UserViewModel.setCountry.
 */
package com.renrovo.europeantour.ui.view.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import golf.api.error.ValidationException
import app.golf.model.User
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.dialogs.DatePickerFragment
import com.renrovo.europeantour.ui.dialogs.MessageDialogFragment
import com.renrovo.europeantour.ui.utils.formatFullDate
import com.renrovo.europeantour.ui.utils.joinNonBlank
import com.renrovo.europeantour.ui.utils.localizedGender
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.utils.showAccountDeletedDialog
import com.renrovo.europeantour.ui.utils.showDateOfBirthPicker
import com.renrovo.europeantour.ui.utils.showDeleteAccountDialog
import com.renrovo.europeantour.ui.utils.showDeleteAccountError
import com.renrovo.europeantour.ui.utils.showErrorDialog
import com.renrovo.europeantour.ui.utils.showGenderPicker
import com.renrovo.europeantour.ui.utils.showHandicapPicker
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.CountrySelectViewModel
import com.renrovo.europeantour.ui.viewmodel.UserViewModel
import kotlinx.android.synthetic.main.activity_edit_profile.*
import java.util.Calendar
import java.util.Date

class EditProfileActivity: BaseActivity(),
    MessageDialogFragment.ItemClickListener,
    DatePickerFragment.DateSetListener,
    MessageDialogFragment.ButtonClickListener {
    private lateinit var userViewModel: UserViewModel
    /**
     * Set when the address editor returns RESULT_OK with data, and cleared in onResume.
     */
    private var refreshPending = false
    /**
     * Holds a country code between onActivityResult and onResume; null means no selection is
     * waiting.
     */
    private var selectedCountryCode: String? = null

    /**
     * Kept so the date picker can open at the user's stored birth date.
     */
    private var dateOfBirth: Date? = null

    /**
     * Passes the current text of the three required fields to the view model's empty-field check;
     * the save button's enabled state follows allFieldsFilled, which onCreate observes.
     */
    private fun submitProfile() {


        userViewModel.checkFieldsEmpty(
            firstName.inputText,
            lastName.inputText,
            email.inputText
        )


    }

    /**
     * Runs on every currentUser emission, so each call rewrites all fields and replaces their
     * input listeners.
     */
    private fun populateFields(user: User) {

        firstName.inputText = user.firstname
        // Runs the check before setFirstName, so it reads the field's own text rather than the
        // view model's copy.
        firstName.onInputListener = {
            submitProfile()
            userViewModel.setFirstName(it)
        }

        lastName.inputText = user.lastname
        lastName.onInputListener = {
            submitProfile()
            userViewModel.setLastName(it)
        }
        email.inputText = user.email
        email.onInputListener = {
            submitProfile()
            userViewModel.setEmail(it)
        }
        // Social-login accounts have the email info text and the password row hidden.
        if (user.isSocialLogin) {
            email.setInputType(5)
            emailInfo.visibility = View.GONE
            password_oc.visibility = View.GONE
        }
        gender_oc.inputText = user.gender.localizedGender(this)

        this.dateOfBirth = user.birthDate
        // A missing birth date shows as an empty field instead of a formatted date.
        date_of_birth_oc.inputText = this.dateOfBirth?.formatFullDate() ?: ""


        address_oc.inputText = user.address.joinNonBlank()
        country_oc.setData(user.country.name, user.country.code)
        golfCourse.inputText  = user.golfClub
        golfCourse.onInputListener = {
            userViewModel.setGolfClub(it)
        }

        handicap_oc.inputText = user.handicap

    }

    /**
     * Routes the picked index by dialog tag; the tags match those used by showGenderDialog and
     * showHandicapDialog.
     */
    override fun onItemClick(dialog: DialogFragment, which: Int) {
        if (dialog.tag == "genders") {
            userViewModel.setGender(which)
        }

        if (dialog.tag == "handicaps") {
            userViewModel.setHandicap(which)
        }
    }

    /**
     * Month arrives zero-based, which is what Calendar.set expects, so picking 15 March 1990
     * arrives as (1990, 2, 15). The time-of-day fields keep the values from getInstance().
     */
    override fun onDateSelected(dialog: DialogFragment, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.set(year, month, dayOfMonth)
        userViewModel.setBirthDate(cal)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {

                // 2342 is the request code that address_oc passes to openEditAddress.
                if (requestCode == 2342) {
                    refreshPending = true
                }

                // 2343 is the request code used for openCountrySelection; the code is only stored
                // here and applied in onResume.
                if (requestCode == 2343) {
                    selectedCountryCode = data.getStringExtra("COUNTRY_CODE")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // Both view models come from this activity's ViewModelStore, so later lookups in onResume
        // return the same CountrySelectViewModel observed here.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)
        val countrySelectViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            CountrySelectViewModel::class.java)
        observeResource(countrySelectViewModel.selectedCountry, {
            userViewModel.setCountry(it)
        })

        userViewModel.currentUser.liveData.observe(this, Observer {
            populateFields(it)
        })

        // A successful save returns RESULT_OK to the caller and closes the screen. Only
        // ValidationException failures are logged and shown, under the tag "edit_profile_error".
        observeResource(userViewModel.saving, { setResult(Activity.RESULT_OK, Intent()); finish() }, {
            if (it is ValidationException) {
                Log.e("EditProfileActivity", "User error: ${it.errorDetails}")
                showErrorDialog(it, message = getString(R.string.error_save_changes_edit_profile), tag = "edit_profile_error")
            }
        })

        userViewModel.emailError.liveData.observe(this, Observer {
            email.setValid(it)
        })

        observeResource(userViewModel.genders, { showGenderPicker(it.toTypedArray()) })

        observeResource(userViewModel.handicaps, { showHandicapPicker(it.toTypedArray()) })

        observeResource(userViewModel.allFieldsFilled, {
            save_changes_btn.isEnabled =it
        })
        observeResource(userViewModel.saving, { onBackPressed() })

        observeResource(userViewModel.validationErrors, {
            // The delete-account link text comes from the same string map later passed to the
            // delete dialogs.
            delete_account_tw.text = it["delete-account-cta"]
        })
        save_changes_btn.throttleClicks {
            userViewModel.saveUserDetails()
        }

        // Does nothing until validationErrors has a value, because the dialog text comes from that
        // map.
        delete_account_tw.throttleClicks {
            val errors = userViewModel.validationErrors.value
            if (errors != null) {
                showDeleteAccountDialog(errors)
            }
        }

        // Success of the delete request opens the confirmation dialog and failure opens the error
        // dialog; both need the string map.
        userViewModel.deleting.apply {
            liveData.observe(this@EditProfileActivity, {
                val errors = userViewModel.validationErrors.value
                if (errors != null) {
                    showAccountDeletedDialog(errors)
                }
            })
            error.observe(this@EditProfileActivity) {
                val errors = userViewModel.validationErrors.value
                if (errors != null) {
                    showDeleteAccountError(errors)
                }
            }
        }

        date_of_birth_oc.throttleClicks {
            showDateOfBirthPicker(dateOfBirth)
        }
        gender_oc.throttleClicks {
            userViewModel.loadGenders()
        }
        handicap_oc.throttleClicks {
            userViewModel.loadHandicaps()
        }
        address_oc.throttleClicks {
            navigator.openEditAddress(this, 2342)
        }
        country_oc.throttleClicks {
            navigator.openCountrySelection(this, 2343)
        }
        password_oc.throttleClicks {
            navigator.openChangePassword(this)
        }
        back_btn.throttleClicks {
            onBackPressed()
        }


        // Called after every observer is registered, so the user data that arrives fills the
        // fields.
        userViewModel.loadUser(true)
        analyticsManager.trackScreen("EditProfile")
    }

    override fun onResume() {
        super.onResume()

        if (refreshPending) {
            refreshPending = false
        }
        // The code is copied to a local first and cleared after use, so a later resume does not
        // select the same country again.
        val countryCode = selectedCountryCode
        if (countryCode != null) {
            val countrySelectViewModel = ViewModelProviders.of(this, viewModelFactory).get(
                CountrySelectViewModel::class.java)
            countrySelectViewModel.selectCountry(countryCode)
            selectedCountryCode = null
        }
    }

    fun showGenderDialog(dialog: DialogFragment){
        dialog.show(supportFragmentManager, "genders")
    }

    fun showDatePicker(dialog: DialogFragment){
        dialog.show(supportFragmentManager, "DatePicker")
    }

    fun showHandicapDialog(dialog: DialogFragment){
        dialog.show(supportFragmentManager, "handicaps")
    }

    /**
     * Dispatches on the dialog tag. "delete_account" starts the deletion, and
     * "delete_account_success" opens the start screen with NEW_TASK and CLEAR_TASK, which clears
     * the back stack.
     */
    override fun onPositiveClick(dialog: DialogFragment) {
        when(dialog.tag) {
            "delete_account" -> {
                userViewModel.deleteAccount()
            }
            "delete_account_success" -> navigator.openStartScreen(this, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    override fun onNegativeClick(dialog: DialogFragment) {

    }

    companion object {
        /**
         * Builds the explicit intent callers use to open this screen; it carries no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }
    }

}
