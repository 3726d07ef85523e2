package app.model.player

/**
 * A player's biography and per-tour records, as the player-info endpoint gives them.
 */
data class PlayerInfo(
    val playerId: Int = 0,
    val firstName: String = "",
    val lastName: String = "",
    val dateOfBirth: String = "",
    val countryCode: String = "",
    val placeOfBirth: String = "",
    val height: Int = 0,
    val interests: String = "",
    val isQualified: Boolean = false,
    val worldRanking: Int = 0,
    val isAmateur: Boolean = false,
    val qualifyingSchool: String = "",
    val yearTurnedPro: String = "",
    val attachment: String = "",
    val tours: List<PlayerTour> = emptyList()
)
