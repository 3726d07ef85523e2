/*
 * Holds one event row of a performance tracker, with every constructor field nullable.
 */
package app.golf.model

data class PerformanceTrackerEventEntity constructor(
    val eventNumber: Int?,
    val rank: Int?,
    val totalPoints: Double?,
    val eventId: Int?,
    val eventName: String?,
    val countryCode: String?,
    val eventDate: String?,
    val endDate: String?,
    val eventSponsor: String?,
    val eventPosition: Int?,
    val eventPoints: Double?,
    val keyId: Int?
) {


    /**
     * These are declared in the body, so they stay mutable and are left out of equals, hashCode,
     * toString and copy.
     */
    var tourId: Int? = 0
    var keyColour: String? = ""
}
