/*
 * Groups live event entries under a tour identifier, and both fields default to null.
 */
package com.renrovo.europeantour.framework.remote.response

data class TourLiveJson(
    val events: List<EventLiveJson>? = null,

    val tourId: Int? = null
) {
}
