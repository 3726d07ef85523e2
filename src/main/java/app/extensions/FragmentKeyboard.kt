package app.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity

/**
 * Hides the soft keyboard
 */
fun FragmentActivity.hideKeyboard() {
    // Both the system service and currentFocus are read from the receiver itself.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        // A detached View's windowToken is null, so this fallback passes a null token.
        view = View(this)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
