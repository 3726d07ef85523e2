/*
 * Seven nullable integer stats settings parsed from JSON; each missing key leaves its field at
 * null.
 */
package com.renrovo.europeantour.framework.remote.response

data class StatsConfigurationJson(
    val general: Int? = null,
    val megamenu: Int? = null,
    val statsLeaderModule: Int? = null,
    val statsPage: Int? = null,
    val statsLeaderboardPage: Int? = null,
    val mobileAppScorecards: Int? = null,
    val tourLeader: Int? = null
)
