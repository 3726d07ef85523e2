/*
 * Exposes push-notification settings and channel tags from the UAirship SDK as Observables. Each
 * public method wraps a private helper in fromCallable, so the SDK is touched only on subscription
 * and a thrown exception arrives as onError. Tag calls act only while the SDK is flying; the
 * notification toggle also runs while it is taking off.
 */
package app.account.gigya

import android.util.Log
import app.data.repository.FavouritesRepository
import com.urbanairship.UAirship
import io.reactivex.Observable

class NotificationsRemoteData  : FavouritesRepository, ApiErrorChecker {

    override fun removeTags(tags: List<String>): Observable<Boolean> =
        Observable.fromCallable { applyRemoveTags(tags) }

    override fun setNotifications(enabled: Boolean): Observable<Boolean> =
        Observable.fromCallable { applyUserNotificationsEnabled(enabled) }

    override fun addTags(tags: List<String>): Observable<Boolean> =
        Observable.fromCallable { applyAddTags(tags) }

    override fun getTags(): Observable<List<String>> = Observable.fromCallable {
        fetchTags()
    }

    /**
     * Delegates to the shared ApiErrors helper, so a null emission or any error becomes an
     * ApiException.
     */
    override fun <T> Observable<T>.checkApiErrors(requestUrl: String?): Observable<T> =
        ApiErrorChecker.ApiErrors.applyApiErrorChecks(this@NotificationsRemoteData, this, requestUrl)

    // Applies the requested notifications setting when it differs; always reports success
    private fun applyUserNotificationsEnabled(enabled: Boolean): Boolean {
        if ((UAirship.isTakingOff() || UAirship.isFlying())
            && UAirship.shared().pushManager.userNotificationsEnabled != enabled
        ) {
            UAirship.shared().pushManager.userNotificationsEnabled = enabled
        }

        return true
    }

    private fun applyRemoveTags(tags: List<String>): Boolean {
        // When the SDK is not flying, nothing is changed and false is emitted rather than an
        // error.
        return if (UAirship.isFlying()) {
            Log.d(TAG, "Remove tags $tags")
            val editor = UAirship.shared().channel.editTags()
            // Converting to a set drops duplicate tags, and the edits are committed together by
            // apply().
            editor.removeTags(tags.toMutableSet())
            editor.apply()
            true
        } else {
            false
        }
    }

    private fun applyAddTags(tags: List<String>): Boolean {
        return if (UAirship.isFlying()) {
            Log.d(TAG, "Add tags $tags")
            val editor = UAirship.shared().channel.editTags()
            editor.addTags(tags.toMutableSet())
            editor.apply()
            true
        } else {
            false
        }
    }

    private fun fetchTags(): List<String> {
        // Stays empty when the SDK is not flying, so that case looks the same as a channel with no
        // tags.
        var tags: List<String> = emptyList()
        if (UAirship.isFlying()) {
            tags = UAirship.shared().channel.tags.toList()
            Log.d(TAG, "Get Tags $tags")
        } else {
            Log.d(TAG, "There are no tags")
        }
        return tags
    }

    companion object {
        private const val TAG = "NotificationsRemoteData"
    }
}
