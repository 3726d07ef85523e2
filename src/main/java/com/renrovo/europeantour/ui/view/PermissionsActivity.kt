/*
 * Activity base class that asks for fine location through EasyPermissions and reports the outcome
 * to one PermissionsCallback set by requestUserLocation. A grant, whether already held or newly
 * given, starts LocationManager with the application before the callback is told. A denial is
 * passed to the callback, and when it is permanent a dialog leading to app settings is shown
 * first. onResume stops the locationManager field whenever the permission is missing.
 */
package com.renrovo.europeantour.ui.view

import android.Manifest
import android.util.Log
import androidx.fragment.app.DialogFragment
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.framework.notifications.LocationManager
import com.renrovo.europeantour.ui.dialogs.MessageDialogFragment
import com.renrovo.europeantour.ui.utils.showLocationDialog
import pub.devrel.easypermissions.EasyPermissions

open class PermissionsActivity : BaseActivity(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * onResume reads it whenever location permission is missing.
     */
    var locationManager: LocationManager = LocationManager()

    /**
     * Holds only the latest callback: a second requestUserLocation replaces the first, and results
     * keep going to it until then.
     */
    private var permissionsCallback: PermissionsCallback? = null

    private val locationPermission: String = Manifest.permission.ACCESS_FINE_LOCATION

    interface PermissionsCallback {
        fun onPermissionsGranted(requestCode: Int, perms: List<String>)
        fun onPermissionsDenied(requestCode: Int, perms: List<String>)
    }

    fun hasLocationPermission(): Boolean {
        return EasyPermissions.hasPermissions(this, locationPermission)
    }

    fun requestUserLocation(permissionsCallback: PermissionsCallback) {
        Log.d("PermissionsActivity", "requestUserLocation")
        this.permissionsCallback = permissionsCallback

        if(EasyPermissions.hasPermissions(this, locationPermission)) {
            // Already granted: the grant path runs at once with the same request code, so callers
            // get one flow either way.
            onPermissionsGranted(13001, listOf(locationPermission))
        } else {
            // Results come back through onRequestPermissionsResult, which hands them to
            // EasyPermissions to dispatch to the callbacks below.
            EasyPermissions.requestPermissions(this, getString(R.string.spectator_location_rationale), 13001, locationPermission)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.d("PermissionsActivity", "onPermissionsGranted")
        // Uses the LocationManager companion call with the application, not the locationManager
        // field that onResume stops.
        LocationManager.start(application)

        permissionsCallback?.onPermissionsGranted(requestCode, perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Log.d("PermissionsActivity", "onPermissionsDenied")
        // The dialog appears only when the system will no longer show the prompt; the callback
        // hears of the denial in both cases.
        if (EasyPermissions.permissionPermanentlyDenied(this, locationPermission)) {
            showLocationDialog(object : MessageDialogFragment.ButtonClickListener {
                override fun onNegativeClick(dialog: DialogFragment) = dialog.dismiss()

                override fun onPositiveClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    navigator.openAppSettings(this@PermissionsActivity)
                }
            })
        }

        permissionsCallback?.onPermissionsDenied(requestCode, perms)
    }

    override fun onRationaleAccepted(requestCode: Int) {
        Log.d("PermissionsActivity", "onRationaleAccepted")
    }

    override fun onRationaleDenied(requestCode: Int) {
        Log.d("PermissionsActivity", "onRationaleDenied")
        // Turning down the rationale counts as a denial of the location permission, reported with
        // the same request code.
        permissionsCallback?.onPermissionsDenied(requestCode, listOf(locationPermission))
    }

    override fun onResume() {
        super.onResume()
        // Since onResume runs on every return, a permission revoked in system settings while the
        // activity was away is caught here.
        if (!hasLocationPermission()) {
            locationManager.stop()
        }
    }
}
