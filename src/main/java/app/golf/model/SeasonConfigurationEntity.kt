package app.golf.model

/**
 * Each section defaults to its own no-argument instance, so none is ever null.
 */
data class SeasonConfigurationEntity(
    val schedule: ScheduleConfigurationEntity = ScheduleConfigurationEntity(),
    val stats: StatsConfiguration = StatsConfiguration(),
    val players: PlayersConfiguration = PlayersConfiguration(),
    val rankings: RankingsConfigurationEntity = RankingsConfigurationEntity()
)
