/*
 * Bundles the optional schedule, stats, players and rankings configurations; each defaults to
 * null, so callers must handle any of them being absent.
 */
package com.renrovo.europeantour.framework.remote.response

data class SeasonConfigurationJson(
        val schedule: ScheduleConfigurationJson? = null,
        val stats: StatsConfigurationJson? = null,
        val players: PlayersConfigurationJson? = null,
        val rankings: RankingsConfigurationJson? = null)
