/*
 * Extension helpers on FragmentActivity build MessageDialogFragment or DatePickerFragment
 * instances from string resources or a passed vocabulary map. They show each one through
 * supportFragmentManager under a fixed tag, and several return the dialog after it has been shown.
 * Validation failures enter through showUserError, which either merges field errors into one
 * dialog or falls back to showErrorDialog. Loader helpers copy an HdxLoader's visibility onto a
 * View. observeResource wires a Resource's three LiveData streams to callbacks for the observer's
 * lifecycle, and replaceFragment swaps the fragment shown in a container.
 */
package com.renrovo.europeantour.ui.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.base.HdxLoader
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.dialogs.DatePickerFragment
import com.renrovo.europeantour.ui.dialogs.MessageDialogFragment
import app.golf.model.Environment
import app.golf.model.FieldError
import golf.api.error.ValidationException
import java.util.Date

/**
 * Field errors take priority: when the list is non-empty, errorDetails is never shown, and
 * otherwise showErrorDialog uses errorDetails or the undefined-error string as the message; both
 * paths use the tag "user_error".
 */
fun FragmentActivity.showUserError(userApiException: ValidationException) {
    if (userApiException.validationErrors.isNotEmpty()) {
        showGroupedErrors(userApiException.validationErrors)
    } else {
        showErrorDialog(error = userApiException, tag = "user_error")
    }
}

/**
 * Groups the validation errors by field name and shows them in a single dialog.
 */
private fun FragmentActivity.showGroupedErrors(validationErrors: List<FieldError>) {
    val result = StringBuilder()
    // Keys are nullable, so errors without a field name form their own group; mutableMapOf keeps
    // insertion order, so groups appear in order of each field's first error, e.g.
    // (email,a),(null,b),(email,c) give email:[a,c] then null:[b].
    val errorsByField = mutableMapOf<String?, MutableList<FieldError>>()
    validationErrors.forEach { error ->
        errorsByField.getOrPut(error.fieldName) { mutableListOf() }.add(error)
    }

    errorsByField.forEach { (fieldName, errors) ->
        if (result.isNotEmpty()) {
            result.append("\n\n")
        }
        // The null-name group gets no heading, only bullet lines; the example above renders as
        // "Email:\n- a\n- c\n\n- b".
        fieldName?.let { nnFieldName ->
            result.append(nnFieldName.capitalize()).append(":\n")
        }
        // A newline goes before every message except the first, so the text has no trailing
        // newline.
        errors.forEachIndexed { i, error ->
            if (i != 0) result.append("\n")
            result.append("- ${error.message}")
        }
    }

    MessageDialogFragment.newInstance(
        getString(R.string.error),
        message = result.toString(),
        primaryTitle = getString(R.string.ok)
    ).show(supportFragmentManager, "user_error")
}

/**
 * The returned lambda captures loaderView, and every invocation copies the loader's visibility
 * onto that view.
 */
fun bindLoaderVisibility(loaderView: View): (HdxLoader) -> Unit {
    return { loader -> loaderView.visibility = loader.visibility }
}

/**
 * A new lambda is built on each call and invoked at once, so nothing is kept between calls.
 */
fun applyLoaderState(loaderView: View, loader: HdxLoader) = bindLoaderVisibility(loaderView).invoke(loader)

/**
 * JvmName is needed because the extension and the top-level function both compile to static
 * methods taking (View, HdxLoader) in the same file class, which would clash.
 */
@JvmName("applyLoaderStateTo")
fun View.applyLoaderState(loader: HdxLoader) = applyLoaderState(this, loader)

/**
 * replace a Fragment with an other Fragment
 *
 * @param newFragment new Instanced Fragment
 */
fun FragmentActivity.replaceFragment(newFragment: Fragment, containerId: Int) {
    // replace removes whatever is added in containerId and adds newFragment; commit throws
    // IllegalStateException after the activity has saved its state, and that case is only printed
    // here, so the replacement is dropped.
    try {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(containerId, newFragment)
        transaction.commit()
    } catch (e: java.lang.IllegalStateException) {
        e.printStackTrace()
    }
}

fun FragmentActivity.showLocationDialog(buttonClickListener: MessageDialogFragment.ButtonClickListener?) {
    val dialog = MessageDialogFragment.newInstance(
        title = getString(R.string.location),
        message = getString(R.string.location_disabled_dialog_message),
        primaryTitle = getString(R.string.ok),
        secondaryTitle = getString(R.string.cancel)
    )
    // The listener is handed over as given, including null, before show, so it is in place before
    // the OK or cancel buttons can be pressed.
    dialog.setOnButtonClickListener(buttonClickListener)
    dialog.show(supportFragmentManager, "location")
}

fun FragmentActivity.showNotificationsDialog(buttonClickListener: MessageDialogFragment.ButtonClickListener?) {
    val dialog = MessageDialogFragment.newInstance(
        title = getString(R.string.notifications),
        message = getString(R.string.notifications_disabled_dialog_message),
        primaryTitle = getString(R.string.ok),
        secondaryTitle = getString(R.string.cancel)
    )
    // As with the location dialog, the listener is attached before show, and the "notifications"
    // tag names this instance in the fragment manager.
    dialog.setOnButtonClickListener(buttonClickListener)
    dialog.show(supportFragmentManager, "notifications")
}

/**
 * Observes data, error and loading state of the resource, skipping null values.
 */
fun <Model> LifecycleOwner.observeResource(
    resource: Resource<Model>,
    success: (Model) -> Unit = {},
    failure: (Throwable) -> Unit = {},
    loading: (HdxLoader) -> Unit = {}
) {
    // Each observer is tied to this owner's lifecycle and removed on destroy; calling this twice
    // on one owner adds a second set of observers, so each callback then runs twice per value.
    resource.liveData.observe(this) {
        // A null value on any of the three streams is dropped, so callbacks only ever receive
        // non-null data.
        if (it != null) success(it)
    }
    resource.error.observe(this) {
        if (it != null) failure(it)
    }
    resource.loading.observe(this) {
        if (it != null) loading(it)
    }
}

fun FragmentActivity.showAlertDialog(
    title: String,
    message: String,
    itemClickListener: MessageDialogFragment.ItemClickListener? = null,
    buttonClickListener: MessageDialogFragment.ButtonClickListener? = null
) {
    val dialog = MessageDialogFragment.newInstance(
        title = title,
        message = message,
        primaryTitle = getString(R.string.ok),
        secondaryTitle = getString(R.string.cancel)
    )
    // Both listeners are set before show, so they are in place before the dialog appears.
    dialog.setOnItemClickListener(itemClickListener)
    dialog.setOnButtonClickListener(buttonClickListener)
    dialog.show(supportFragmentManager, "alert")
}

fun FragmentActivity.showDeleteAccountDialog(vocabulary: Map<String, String>): MessageDialogFragment {
    // Map lookups give null for missing keys, and those nulls go straight into newInstance.
    val title = vocabulary["delete-account-alert-title"]
    val message = vocabulary["delete-account-alert-message"]
    val primaryTitle = vocabulary["delete-account-confirm-button"]
    val secondaryTitle = vocabulary["delete-account-cancel-button"]
    return MessageDialogFragment.newInstance(
        title = title,
        message = message,
        primaryTitle = primaryTitle,
        secondaryTitle = secondaryTitle,
        theme = R.style.Base_AppTheme_OnBoardingDialog,
        outsideTouchable = true
    )
        .apply {
            // The dialog is shown inside apply, so the caller receives an instance that has
            // already been shown.
            show(supportFragmentManager, "delete_account")
        }
}

fun FragmentActivity.showDateOfBirthPicker(date: Date?): DatePickerFragment {
    // The date may be null and is passed through unchanged.
    return DatePickerFragment.newInstance(date)
        .apply {
            show(supportFragmentManager, "dateOfBirth")
        }
}

fun FragmentActivity.showDeleteAccountError(vocabulary: Map<String, String>): MessageDialogFragment {
    val message = vocabulary["delete-account-error-message"]
    val primaryTitle = this.getString(R.string.close)
    return MessageDialogFragment.newInstance(
        message = message,
        primaryTitle = primaryTitle,
        theme = R.style.Base_AppTheme_OnBoardingDialog,
        outsideTouchable = true
    )
        .apply {
            // It is shown with a null tag, so this dialog cannot later be looked up by tag.
            show(supportFragmentManager, null)
        }
}

fun FragmentActivity.showAccountDeletedDialog(vocabulary: Map<String, String>): MessageDialogFragment {
    val title = vocabulary["delete-account-deleted-alert-title"]
    val message = vocabulary["delete-account-deleted-alert-message"]
    val primaryTitle = this.getString(R.string.close)
    return MessageDialogFragment.newInstance(
        title = title,
        message = message,
        primaryTitle = primaryTitle,
        theme = R.style.Base_AppTheme_OnBoardingDialog,
        outsideTouchable = true
    )
        .apply {
            show(supportFragmentManager, "delete_account_success")
        }
}

fun FragmentActivity.showEnvironmentPicker(
    environments: List<Environment>,
    cancelable: Boolean = true,
    itemClickListener: MessageDialogFragment.ItemClickListener? = null,
    buttonClickListener: MessageDialogFragment.ButtonClickListener? = null
) {
    MessageDialogFragment.newInstance(
        title = getString(R.string.choose_environment),
        secondaryTitle = if (cancelable) getString(R.string.cancel) else null,
        theme = R.style.Base_AppTheme_OnBoardingDialog,
        items = environments.map { it.type }.toTypedArray()
    )
        .apply {
            // With cancelable false, back presses and outside taps do not dismiss the dialog.
            isCancelable = cancelable
            setOnItemClickListener(itemClickListener)
            setOnButtonClickListener(buttonClickListener)
            show(supportFragmentManager, "environment")
        }
}

fun FragmentActivity.showForceUpdateDialog(buttonClickListener: MessageDialogFragment.ButtonClickListener) {
    MessageDialogFragment.newInstance(
        message = getString(R.string.new_update_available),
        primaryTitle = getString(R.string.go_to_play_store),
        theme = R.style.Base_AppTheme_ForceUpdateDialog
    )
        .apply {
            // Not cancelable, with a single button, so the button listener is the only way out of
            // this dialog.
            isCancelable = false
            setOnButtonClickListener(buttonClickListener)
            show(supportFragmentManager, "force_update")
        }
}

fun FragmentActivity.showGenderPicker(array: Array<String>): MessageDialogFragment {
    return MessageDialogFragment.newInstance(
        title = getString(R.string.choose_your_gender),
        theme = R.style.Base_AppTheme_OnBoardingDialog,
        items = array.map { it.localizedGender(this) }.toMutableList().toTypedArray()
    )
        .apply {
            show(supportFragmentManager, "genders")
        }
}

fun FragmentActivity.showErrorDialog(
    error: ValidationException? = null,
    title: String? = null,
    message: String? = null,
    tag: String? = null,
    buttonClickListener: MessageDialogFragment.ButtonClickListener? = null
) {
    // Precedence for the message is the explicit message, then error.errorDetails, then the
    // undefined-error string; e.g. passing only an error whose errorDetails is null shows
    // R.string.error_undefined under the generic error title.
    MessageDialogFragment.newInstance(
        title = title ?: getString(R.string.error),
        message = message ?: error?.errorDetails ?: getString(R.string.error_undefined),
        primaryTitle = getString(R.string.ok)
    )
        .apply {
            setOnButtonClickListener(buttonClickListener)
            // With no tag given, the dialog is registered as "generic_error".
            show(supportFragmentManager, tag ?: "generic_error")
        }
}

fun FragmentActivity.showHandicapPicker(array: Array<String>): MessageDialogFragment {
    // The raw strings are shown as items in their given order, and outsideTouchable is set, unlike
    // the gender picker.
    return MessageDialogFragment.newInstance(
        title = getString(R.string.choose_your_handicap),
        theme = R.style.Base_AppTheme_OnBoardingDialog,
        outsideTouchable = true,
        items = array
    )
        .apply {
            show(supportFragmentManager, "handicaps")
        }
}
