/*
 * Holds one integer setting for each stats area, and each setting defaults to 0.
 */
package app.golf.model

data class StatsConfigurationEntity(
    val general: Int = 0,
    val megamenu: Int = 0,
    val statsLeaderModule: Int = 0,
    val statsPage: Int = 0,
    val statsLeaderboardPage: Int = 0,
    val mobileAppScorecards: Int = 0,
    val tourLeader: Int = 0,
)
