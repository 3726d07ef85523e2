/*
 * Holds the current season of a tour, with its flags and season configuration, and each field has
 * a default.
 */
package app.golf.model

data class TourCurrentSeasonEntity(
    val tour: Int = 0,
    val season: Int = 0,
    val showNextSeason: Boolean = false,
    val qSchool: Int = 0,
    val rolexSeries: Int = 0,
    val seasonConfiguration: SeasonConfigurationEntity = SeasonConfigurationEntity(),
)
