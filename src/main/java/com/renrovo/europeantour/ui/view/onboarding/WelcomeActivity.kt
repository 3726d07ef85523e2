package com.renrovo.europeantour.ui.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.extensions.changeStatusBarColor
import app.golf.model.User
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.utils.observeResource
import com.renrovo.europeantour.ui.view.BaseActivity
import com.renrovo.europeantour.ui.viewmodel.UserViewModel

class WelcomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        this.changeStatusBarColor(ContextCompat.getColor(this, R.color.white))

        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)
        // Once the accepted terms are saved, home opens with NEW_TASK and CLEAR_TASK, which empties
        // the task so Back from home cannot return to this screen.
        // Each user emission saves the terms again; home opens on the first save only.
        observeResource(viewModel.saving, { if (!isFinishing) { navigator.openHome(this, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK); finish() } })

        val userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)
        userViewModel.currentUser.liveData.observe(this, ModelRefreshObserver(userViewModel))
        // The observer is attached before loading, so the loaded user reaches it.
        userViewModel.loadUser()
    }

    /**
     * Every user emission calls acceptTerms, not just the first one.
     */
    private class ModelRefreshObserver(private val viewModel: UserViewModel) : Observer<User> {
        override fun onChanged(data: User) {
            viewModel.acceptTerms()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, WelcomeActivity::class.java)
        }
    }
}
