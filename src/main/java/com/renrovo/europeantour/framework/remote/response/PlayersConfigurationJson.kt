/*
 * Holds one nullable integer per player-related page area, such as mega-menu rankings and stats,
 * history, mobile app and home page sections.
 */
package com.renrovo.europeantour.framework.remote.response

data class PlayersConfigurationJson (
    val general: Int? = null,
    val megamenuRankings: Int? = null,
    val megamenuStats: Int? = null,
    val history: Int? = null,
    val mobileAppBestPlayer: Int? = null,
    val mobileAppResults: Int? = null,
    val homePageUpcomingEvents: Int? = null,
    val homepagePerformances: Int? = null
)
