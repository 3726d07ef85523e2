/*
 * Sends Firebase Analytics events for content selection, screen views and named events. Each
 * public method builds a Bundle from its arguments, leaves out blank detail values, logs the
 * Bundle and hands it to one FirebaseAnalytics instance obtained at construction.
 */
package com.renrovo.europeantour.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsManager(context: Context) {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Fixed item fields are derived from the name. For example, "news" gives item_id "id-news" and
     * item_name "news", with content_type always "cont".
     */
    private fun sendSelectContentEvent(name: String, details: Map<String, String>) {

        val bundle = Bundle()
        bundle.putString("item_id", "id-$name")
        bundle.putString("item_name", name)
        bundle.putString("content_type", "cont")

        // Blank entries are dropped, so defaulted empty arguments add no keys to the event.
        val filteredDetails = details
            .filterNot { it.key.isBlank() || it.value.isBlank() }

        for (entry in filteredDetails) {
            bundle.putString(entry.key, entry.value)
        }

        Log.d("AnalyticsManager", bundle.toString())

        firebaseAnalytics.logEvent("select_content", bundle)
    }

    fun logSelectContent(
        name: String,
        tourSlug: String = "",
        eventId: String = "",
        playerId: String = ""
    ) {

        val details = mapOf(
            Pair("tour_slug", tourSlug),
            Pair("tournament_id", eventId),
            Pair("player_id", playerId)
        )
        // A blank name sends no event and only writes an error log.
        if (name.isNotBlank()) {
            sendSelectContentEvent(name, details)
        } else {
            Log.e("AnalyticsManager", "name is empty")
        }
    }

    /**
     * A screen view (Firebase's screen_view event) with the same details as logSelectContent.
     */
    fun trackScreen(
        name: String,
        tourSlug: String = "",
        eventId: String = "",
        playerId: String = ""
    ) {
        val bundle = Bundle()
        bundle.putString("screen_name", name)
        mapOf(
            Pair("tour_slug", tourSlug),
            Pair("tournament_id", eventId),
            Pair("player_id", playerId)
        )
            .filterNot { it.key.isBlank() || it.value.isBlank() }
            .forEach { bundle.putString(it.key, it.value) }

        Log.d("AnalyticsManager", bundle.toString())

        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    /**
     * An event under its own name, with the tour slug when there is one.
     */
    fun trackEvent(name: String, tourSlug: String = "") {
        val bundle = Bundle()
        if (tourSlug.isNotBlank()) {
            bundle.putString("tour_slug", tourSlug)
        }

        Log.d("AnalyticsManager", "$name $bundle")

        // With no slug the Bundle is empty, but the event is still logged under the caller's name.
        firebaseAnalytics.logEvent(name, bundle)
    }

}
