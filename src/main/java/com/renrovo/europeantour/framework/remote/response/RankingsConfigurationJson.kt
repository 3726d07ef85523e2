/*
 * Holds optional integer settings for several rankings features, each null unless a value is
 * given.
 */
package com.renrovo.europeantour.framework.remote.response

data class RankingsConfigurationJson(
    val general: Int? = null,
    val megamenuRankings: Int? = null,
    val projectedRankings: Int? = null,
    val rankingsPage: Int? = null,
    val mobileAppRankingTourSeason: Int? = null,
    val mobileAppPerformanceTracker: Int? = null,
    val pastChampions: Int? = null
)
