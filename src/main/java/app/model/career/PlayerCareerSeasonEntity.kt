/*
 * Holds one season's statistics, with every field defaulting to zero so a partial record can still
 * be built.
 */
package app.model.career

data class PlayerCareerSeasonEntity(
        val season: Int = 0,
        val rank: Int = 0,
        val eventsPlayed: Int = 0,
        val cutsMade: Int = 0,
        val eventWins: Int = 0,
        val placedSecond: Int = 0,
        val placedThird: Int = 0,
        val placedFourToTen: Int = 0,
        val averagePosition: Int = 0,
        val strokeAverage: Double = 0.0,
        val points: Double = 0.0,
        val earnings: Double = 0.0)
