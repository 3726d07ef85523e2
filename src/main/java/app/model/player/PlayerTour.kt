package app.model.player

/**
 * A player's record on one tour.
 */
data class PlayerTour(
    val tourId: Int = 0,
    val currentPoints: Double = 0.0,
    val currentRank: Int = 0,
    val category: String = "",
    val careerWins: Int = 0,
    val eventsPlayed: Int = 0,
    val eventWins: Int = 0,
    val eventsTopFive: Int = 0,
    val eventsTopTen: Int = 0,
    val earnings: Double = 0.0,
    val seasonsPlayed: List<String> = emptyList()
)
