/*
 * Pairs a position with a message, both defaulted so it can be built empty.
 */
package app.golf.model

data class RankingsMarkerEntity(
        val position: Int = 0,
        val message: String = ""
)
