/*
 * Holds one earning event's season, name, finish and earnings; location and points stay private.
 */
package app.model.career

data class PlayerCareerTopFiveEarningEventEntity(
        val season: Int = 0,
        val eventName: String = "",
        private val location: String = "",
        val earnings: Double = 0.0,
        val position: Int = 0,
        private val points: Double = 0.0)
