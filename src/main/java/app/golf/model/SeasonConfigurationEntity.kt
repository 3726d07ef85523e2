/*
 * Groups a season's schedule, stats, players and rankings configuration, each defaulting to its
 * own no-argument instance.
 */
package app.golf.model

data class SeasonConfigurationEntity(
    val schedule: ScheduleConfigurationEntity = ScheduleConfigurationEntity(),
    val stats: StatsConfigurationEntity = StatsConfigurationEntity(),
    val players: PlayersConfigurationEntity = PlayersConfigurationEntity(),
    val rankings: RankingsConfigurationEntity = RankingsConfigurationEntity()
)
