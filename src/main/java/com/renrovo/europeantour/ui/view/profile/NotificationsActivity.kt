/*
 * Lets the user switch notification groups and channels on or off and save the choice. The channel
 * list comes from NotificationSettingsViewModel live data and fills ChannelAdapter; toggles in the
 * adapter go back to the view model, and the apply button saves. Any emission from enabledRelay
 * closes the screen. The item with id "spectator-information" needs location permission: turning
 * it on asks for permission first, and each list update re-asks if it is checked without
 * permission. On every resume, if system notifications are off, a dialog offers to open the
 * settings or leave.
 */
package com.renrovo.europeantour.ui.view.profile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.extensions.changeStatusBarColor
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.ChannelAdapter
import com.renrovo.europeantour.ui.dialogs.MessageDialogFragment
import com.renrovo.europeantour.ui.model.NotificationListItem
import com.renrovo.europeantour.ui.utils.showNotificationsDialog
import com.renrovo.europeantour.ui.utils.throttleClicks
import com.renrovo.europeantour.ui.view.PermissionsActivity
import com.renrovo.europeantour.ui.view.widget.ToolbarView
import com.renrovo.europeantour.ui.viewmodel.NotificationSettingsViewModel

class NotificationsActivity: PermissionsActivity() {

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, NotificationsActivity::class.java)
    }

    /**
     * Created with the activity; its items are replaced by the channels observer.
     */
    private val adapter = ChannelAdapter()
    private lateinit var viewModel: NotificationSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notifications)

        // On API 23 and later, the status bar is white with dark icons. Assigning
        // systemUiVisibility this way replaces any other flags on the decor view.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.changeStatusBarColor(ContextCompat.getColor(this, R.color.white))
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            this.changeStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        findViewById<RecyclerView>(R.id.mytour_notifications_list).adapter = adapter

        viewModel = ViewModelProviders.of(this, viewModelFactory)[NotificationSettingsViewModel::class.java]
        // Each emission replaces the adapter's items and then checks the permission-bound item.
        viewModel.channels.liveData.observe(this, Observer { list ->
            adapter.items = list

            handleNotifications(list)
        })

        adapter.onItemToggled = { pos, item, isChecked ->
            if (item.id == "spectator-information") {
                // Enabling does not update the view model directly; requestPermissionFor sets the
                // group only after permission is granted. Disabling needs no permission.
                if (isChecked)
                    requestPermissionFor(item.id, pos)
                else
                    viewModel.setGroupChecked(item.id, false)
            } else viewModel.setGroupChecked(item.id, isChecked)
        }

        // Sends the channel id together with its group id.
        adapter.onGroupToggled = { item, isChecked ->
            viewModel.setChannelChecked(item.id, item.groupId, isChecked)
        }

        findViewById<AppCompatButton>(R.id.apply_btn).throttleClicks {
            viewModel.saveChannelGroups()
        }

        // The emitted value is ignored; any emission closes the screen.
        viewModel.enabledRelay.liveData.observe(this, Observer<Boolean> {
            onBackPressed()
        })

        findViewById<ToolbarView>(R.id.header).onBackClickListener = { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()

        // check settings if not enabled show re-direct
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
            !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Runs on every resume, so returning from system settings with notifications still off
            // shows the dialog again. Declining closes the screen.
            showNotificationsDialog(object :
                MessageDialogFragment.ButtonClickListener {
                override fun onNegativeClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    finish()
                }

                override fun onPositiveClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    navigator.openNotificationSettings(this@NotificationsActivity)
                }

            })
        }
    }

    /**
     * For example, if index 2 holds "spectator-information" checked and location permission is
     * missing, this calls requestPermissionFor("spectator-information", 2).
     */
    private fun handleNotifications(notifications: List<NotificationListItem>) {
        notifications.forEachIndexed { position, item ->
            if (item.id == "spectator-information" &&
                item.isChecked &&
                !hasLocationPermission()) {
                requestPermissionFor(item.id, position)
            }
        }
    }

    private fun requestPermissionFor(id: String, position: Int) {

        // A grant marks the group checked. A denial redraws the row and marks the group unchecked,
        // so the switch does not stay on without permission.
        this@NotificationsActivity.requestUserLocation(object :
            PermissionsActivity.PermissionsCallback {
            override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                Log.d("NotificationsActivity", "onPermissionsGranted")
                viewModel.setGroupChecked(id, true)
            }

            override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
                Log.d("NotificationsActivity", "onPermissionsDenied")
                // Rebinds the row at the stored position with payload false, so its switch shows
                // the refused state.
                adapter.notifyItemChanged(position, false)
                viewModel.setGroupChecked(id, false)
            }

        })
    }
}
