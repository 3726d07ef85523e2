/*
 * Holds eight integer settings, one per named area, each defaulting to zero when not supplied.
 */
package app.golf.model

data class PlayersConfigurationEntity(
        val general: Int = 0,
        val megamenuRankings: Int = 0,
        val megamenuStats: Int = 0,
        val history: Int = 0,
        val mobileAppBestPlayer: Int = 0,
        val mobileAppResults: Int = 0,
        val homePageUpcomingEvents: Int = 0,
        val homepagePerformances: Int = 0
)
