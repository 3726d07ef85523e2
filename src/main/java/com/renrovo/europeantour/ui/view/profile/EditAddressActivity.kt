/*
 * Lets the user edit their postal address. On create it gets a UserViewModel, fills five text
 * fields from the current user, and then asks the view model to load the user. The done button
 * builds a UserAddress from the same five fields and passes it to updateAddress. A result on the
 * view model's saving resource closes the screen with RESULT_OK, while the back button closes it
 * with RESULT_CANCELED.
 */
package com.renrovo.europeantour.ui.view.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import app.extensions.hideKeyboard
import app.golf.model.User
import app.golf.model.UserAddress
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.view.widget.OnChangingEditText
import com.renrovo.europeantour.ui.viewmodel.UserViewModel

class EditAddressActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, EditAddressActivity::class.java)
        }
    }

    /**
     * Each address part goes into the field with the same id that the done handler reads back, so
     * an unedited field saves its loaded value again.
     */
    private fun populateFields(x: User) {
        val address = x.address
        findViewById<OnChangingEditText>(R.id.address_1).inputText = address.address1
        findViewById<OnChangingEditText>(R.id.address_2).inputText = address.address2
        findViewById<OnChangingEditText>(R.id.town).inputText = address.town
        findViewById<OnChangingEditText>(R.id.county).inputText = address.county
        findViewById<OnChangingEditText>(R.id.post_code).inputText = address.postCode

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_address)

        // The view model is created through the factory supplied by BaseActivity and is scoped to
        // this activity.
        val vm = ViewModelProviders.of(this, viewModelFactory)[UserViewModel::class.java]
        observeResource(vm.currentUser, { populateFields(it) })
        // When saving delivers a result, the screen returns RESULT_OK with an intent that has no
        // extras and then finishes.
        observeResource(vm.saving, {
            val intent = Intent().apply {}
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        with(findViewById<AppCompatImageView>(R.id.back_btn)) {
            throttleClicks {
                this@EditAddressActivity.hideKeyboard()
                // The result is set before onBackPressed closes the screen, so the caller receives
                // RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED)
                onBackPressed()
            }
        }

        with(findViewById<AppCompatButton>(R.id.done_btn)) {
            throttleClicks {
                this@EditAddressActivity.hideKeyboard()
                // Fields are looked up on the activity, not inside the button
                vm.updateAddress(UserAddress(
                    this@EditAddressActivity.findViewById<OnChangingEditText>(R.id.address_1).inputText,
                    this@EditAddressActivity.findViewById<OnChangingEditText>(R.id.address_2).inputText,
                    this@EditAddressActivity.findViewById<OnChangingEditText>(R.id.town).inputText,
                    this@EditAddressActivity.findViewById<OnChangingEditText>(R.id.county).inputText,
                    this@EditAddressActivity.findViewById<OnChangingEditText>(R.id.post_code).inputText
                ))
            }
        }
        // Both observers are attached before this call, so the loaded user reaches populateFields.
        vm.loadUser()
    }

}
