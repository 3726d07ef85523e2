/*
 * Clears app state. resetUrbanAirship wipes the Airship channel tags and cancels the app's shown
 * notifications. clearCache deletes the activity's cache directory through the private
 * deleteRecursively walk. Both report success as a Boolean instead of throwing.
 */
package com.renrovo.europeantour.ui.utils

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.urbanairship.UAirship
import java.io.File

fun resetUrbanAirship(): Boolean {
    // When Airship is not flying, nothing is touched and false is returned.
    if (UAirship.isFlying()) {
        val component = UAirship.shared().channel.editTags()
        component.clear()
        component.apply()
        NotificationManagerCompat.from(UAirship.getApplicationContext()).cancelAll()
        return true
    } else return false
}

fun FragmentActivity.clearCache(): Boolean {
    return try {
        val dir = cacheDir
        deleteRecursively(dir)
    } catch (e: Exception) {
        // Any exception during deletion is printed and reported as false, so callers never see it.
        e.printStackTrace()
        false
    }
}

private fun deleteRecursively(file: File?): Boolean {
    // The walk is depth-first: children are deleted before their parent, it stops at the first
    // failed child, and the cache directory itself is removed as well. A null or missing path
    // gives false.
    return if (file?.isDirectory == true) {
        val children = file.list()
        for (i in children.indices) {
            val success = deleteRecursively(File(file, children[i]))
            if (!success) {
                return false
            }
        }
        file.delete()
    } else if (file?.isFile == true) {
        file.delete()
    } else {
        false
    }
}
