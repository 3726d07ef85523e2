/*
 * Holds one tour's career totals plus its per-season rows; every field defaults to zero or empty.
 */
package app.model.career

data class PlayerCareerTourEntity(
        val id: Int = 0,
        val eventsPlayed: Int = 0,
        val eventWins: Int = 0,
        val earnings: Double = 0.0,
        val seasons: List<PlayerCareerSeasonEntity> = emptyList())
