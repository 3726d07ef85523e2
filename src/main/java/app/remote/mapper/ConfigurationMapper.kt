/*
 * Converts the tour's remote configuration JSON into domain entities and replaces every missing
 * value with a default, so the entities carry no nulls. mapTourCurrentSeason sits at the top of
 * the tree. It calls mapSeasonConfiguration, which passes each of the four sections to its own
 * mapper, so one call converts the whole response. Missing year fields fall back to the calendar
 * year, which is read once when the mapper is built. The tour number falls back to 1 and the
 * next-season flag to false. The class holds no other state, and its methods can be called in any
 * order.
 */
package app.remote.mapper

import com.renrovo.europeantour.framework.remote.response.PlayersConfigurationJson
import com.renrovo.europeantour.framework.remote.response.RankingsConfigurationJson
import com.renrovo.europeantour.framework.remote.response.ScheduleConfigurationJson
import com.renrovo.europeantour.framework.remote.response.SeasonConfigurationJson
import com.renrovo.europeantour.framework.remote.response.StatsConfigurationJson
import com.renrovo.europeantour.framework.remote.response.TourCurrentSeasonJson
import app.golf.model.PlayersConfigurationEntity
import app.golf.model.RankingsConfigurationEntity
import app.golf.model.ScheduleConfigurationEntity
import app.golf.model.SeasonConfigurationEntity
import app.golf.model.StatsConfigurationEntity
import app.golf.model.TourCurrentSeasonEntity
import java.util.Calendar

class ConfigurationMapper {
    /**
     * This is read once when the instance is created, not on each call. A mapper kept alive past
     * the turn of the year keeps supplying the year it was built in as the fallback for every
     * missing field.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Each field is a season year for one area of the players section. A null field becomes
     * currentYear, so a response that omits history yields currentYear for history while the other
     * fields keep their sent values.
     */
    fun mapPlayersConfiguration(json: PlayersConfigurationJson): PlayersConfigurationEntity =
        PlayersConfigurationEntity(
            general = json.general ?: currentYear,
            megamenuRankings = json.megamenuRankings ?: currentYear,
            megamenuStats = json.megamenuStats ?: currentYear,
            history = json.history ?: currentYear,
            mobileAppBestPlayer = json.mobileAppBestPlayer ?: currentYear,
            mobileAppResults = json.mobileAppResults ?: currentYear,
            homePageUpcomingEvents = json.homePageUpcomingEvents ?: currentYear,
            homepagePerformances = json.homepagePerformances ?: currentYear
        )

    /**
     * This follows the same rule as the players section: each of the seven ranking areas keeps its
     * sent year or takes currentYear when that field is absent.
     */
    fun mapRankingsConfiguration(json: RankingsConfigurationJson): RankingsConfigurationEntity =
        RankingsConfigurationEntity(
            general = json.general ?: currentYear,
            megamenuRankings = json.megamenuRankings ?: currentYear,
            projectedRankings = json.projectedRankings ?: currentYear,
            rankingsPage = json.rankingsPage ?: currentYear,
            mobileAppRankingTourSeason = json.mobileAppRankingTourSeason ?: currentYear,
            mobileAppPerformanceTracker = json.mobileAppPerformanceTracker ?: currentYear,
            pastChampions = json.pastChampions ?: currentYear
        )

    /**
     * The five schedule areas use the same null-to-currentYear fallback, so a partly filled
     * schedule block maps with only its missing areas set to the current year.
     */
    fun mapScheduleConfiguration(json: ScheduleConfigurationJson): ScheduleConfigurationEntity =
        ScheduleConfigurationEntity(
            general = json.general ?: currentYear,
            widget = json.widget ?: currentYear,
            configuration = json.configuration ?: currentYear,
            mobileAppListEvent = json.mobileAppListEvent ?: currentYear,
            mobileAppSchedule = json.mobileAppSchedule ?: currentYear
        )

    /**
     * A missing section is replaced by a newly constructed JSON object of that section and run
     * through the same mapper. Whatever fields its no-argument constructor leaves null therefore
     * also fall back to currentYear, and the entity always has all four sections filled.
     */
    fun mapSeasonConfiguration(json: SeasonConfigurationJson): SeasonConfigurationEntity =
        SeasonConfigurationEntity(
            schedule = mapScheduleConfiguration(
                json.schedule ?: ScheduleConfigurationJson()
            ),
            stats = mapStatsConfiguration(
                json.stats ?: StatsConfigurationJson()
            ),
            players = mapPlayersConfiguration(
                json.players ?: PlayersConfigurationJson()
            ),
            rankings = mapRankingsConfiguration(
                json.rankings ?: RankingsConfigurationJson()
            )
        )

    /**
     * The seven stats areas each keep their sent year or fall back to currentYear.
     */
    fun mapStatsConfiguration(json: StatsConfigurationJson): StatsConfigurationEntity =
        StatsConfigurationEntity(
            general = json.general ?: currentYear,
            megamenu = json.megamenu ?: currentYear,
            statsLeaderModule = json.statsLeaderModule ?: currentYear,
            statsPage = json.statsPage ?: currentYear,
            statsLeaderboardPage = json.statsLeaderboardPage ?: currentYear,
            mobileAppScorecards = json.mobileAppScorecards ?: currentYear,
            tourLeader = json.tourLeader ?: currentYear
        )

    /**
     * tour and showNextSeason use fixed defaults of 1 and false instead of the year. The nested
     * season configuration goes through the same fallback chain, so even an empty response
     * produces a complete entity.
     */
    fun mapTourCurrentSeason(json: TourCurrentSeasonJson): TourCurrentSeasonEntity =
        TourCurrentSeasonEntity(
            tour = json.tour ?: 1,
            season = json.season ?: currentYear,
            showNextSeason = json.showNextSeason ?: false,
            qSchool = json.qSchool ?: currentYear,
            rolexSeries = json.rolexSeries ?: currentYear,
            seasonConfiguration = mapSeasonConfiguration(
                json.seasonConfiguration ?: SeasonConfigurationJson()
            )
        )
}
