/*
 * Context helpers that read screen size and package version info, convert dp to pixels, open a URL
 * and tint the status bar; they share no state.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.WindowManager

fun Context.getScreenHeigth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()

    // The size is the app-usable display area, which can exclude system bars.
    display.getSize(size)

    return size.y
}

fun Context.getScreenWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()

    display.getSize(size)

    return size.x
}

fun Context.convertDptoPx(dp: Float): Float {
    val scale = resources.displayMetrics.density
    return (dp * scale + 0.5).toFloat()
}

fun Context.getAppVersionName(): String {
    var version = ""
    try {
        // On lookup failure the catch leaves version at its initial value.
        version = packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    return version
}

fun Context.getAppVersionCode(): Long {
    val versionCode: Long
    try {
        // From API 28 the long code is read; older releases only expose the int field, widened
        // here.
        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(packageName, 0).longVersionCode
        } else {
            packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // Unlike the version name, a failed lookup here is rethrown unchecked.
        throw RuntimeException("Could not get package name: $e")
    }

    return versionCode
}

fun Context.openUrl(pUrl: String) {
    val i = Intent(Intent.ACTION_VIEW, Uri.parse(pUrl))
    startActivity(i)
}

fun Context.changeStatusBarColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this is Activity) {
        // The flag lets the window paint the status bar background so statusBarColor takes effect;
        // other contexts and older releases are skipped.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
