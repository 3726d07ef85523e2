/*
 * Fetches golf tour, event and player data from remote endpoints and turns the JSON responses into
 * domain entities for a RemoteDataSource. Most methods follow one path: fill the placeholders in a
 * URL template, wrap the URL in Observable.just, call one ApiService endpoint inside flatMap or
 * concatMap, run checkApiErrors on the result, then convert it with one of the injected mappers.
 * Many methods use onErrorReturn to log the failure and emit an empty JSON default, so subscribers
 * get a mapped default instead of an error; the others pass errors on. The class holds no mutable
 * state, and fetchTourRounds reuses fetchTour for each player it finds.
 */
package app.account.gigya

import android.util.Log
import app.data.repository.RemoteDataSource
import app.golf.model.Country
import app.golf.model.Environment
import app.golf.model.EventEntryList
import app.golf.model.EventLive
import app.golf.model.EventMatchplayEntity
import app.golf.model.EventPlayoffEntity
import app.golf.model.EventResults
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.EventStrokePlay
import app.golf.model.EventTeeTimes
import app.golf.model.HoleEntity
import app.golf.model.MatchplayScorecardEntity
import app.golf.model.OverrideStateEntity
import app.golf.model.PerformanceTrackerEntity
import app.golf.model.PlayerCard
import app.golf.model.PlayerRoundScoreCardEntity
import app.golf.model.PlayerScore
import app.golf.model.PlayerSeasonScoreCardEntity
import app.golf.model.RankingsEntity
import app.golf.model.RoundStatus
import app.golf.model.ScheduledEvents
import app.golf.model.TourCurrentSeasonEntity
import app.golf.model.TourLive
import app.golf.model.VideoEntity
import app.golf.model.VocabularyText
import app.model.career.PlayerCareerRecordsEntity
import app.model.player.PlayerInfo
import app.remote.mapper.ConfigurationMapper
import app.remote.mapper.CountryMapper
import app.remote.mapper.EntryListMapper
import app.remote.mapper.EnvironmentMapper
import app.remote.mapper.EventResultsMapper
import app.remote.mapper.EventSlugMapper
import app.remote.mapper.EventStaticDataMapper
import app.remote.mapper.EventStatusMapper
import app.remote.mapper.HoleAveragesMapper
import app.remote.mapper.MatchplayMapper
import app.remote.mapper.MatchplayScorecardMapper
import app.remote.mapper.OverrideStateMapper
import app.remote.mapper.PerformanceTrackerMapper
import app.remote.mapper.PlayerCareerMapper
import app.remote.mapper.PlayerInfoMapper
import app.remote.mapper.PlayerMapper
import app.remote.mapper.PlayerResultsMapper
import app.remote.mapper.PlayerStatsMapper
import app.remote.mapper.PlayerWinsMapper
import app.remote.mapper.PlayoffMapper
import app.remote.mapper.ScheduledEventsMapper
import app.remote.mapper.ScoreCardMapper
import app.remote.mapper.SeasonStatsMapper
import app.remote.mapper.StrokePlayMapper
import app.remote.mapper.StrokePlayScoreCardMapper
import app.remote.mapper.TeeTimesMapper
import app.remote.mapper.TourLiveMapper
import app.remote.mapper.VideoMapper
import app.remote.mapper.VocabularyKeyMapper
import golf.player.wins.PlayerWinsEntity
import golf.player.stats.PlayerStatsEntity
import golf.player.results.PlayerResults
import remote.api.ApiService
import com.renrovo.europeantour.framework.remote.response.BestPlayersResponseJson
import com.renrovo.europeantour.framework.remote.response.EntryListJson
import com.renrovo.europeantour.framework.remote.response.EventMatchplayJson
import com.renrovo.europeantour.framework.remote.response.EventResultsJson
import com.renrovo.europeantour.framework.remote.response.EventStaticDataJson
import com.renrovo.europeantour.framework.remote.response.EventStatusJson
import com.renrovo.europeantour.framework.remote.response.GetPlayerRemoteModel
import com.renrovo.europeantour.framework.remote.response.MatchplayScorecardJson
import com.renrovo.europeantour.framework.remote.response.PerformanceTrackerJson
import com.renrovo.europeantour.framework.remote.response.RankingsJson
import com.renrovo.europeantour.framework.remote.response.RoundStatsScoreCardJson
import com.renrovo.europeantour.framework.remote.response.ScheduledEventsJson
import com.renrovo.europeantour.framework.remote.response.SeasonStatsScoreCardJson
import com.renrovo.europeantour.framework.remote.response.StrokePlayJson
import com.renrovo.europeantour.framework.remote.response.StrokePlayScoreCardJson
import com.renrovo.europeantour.framework.remote.response.TourCurrentSeasonJson
import com.renrovo.europeantour.framework.remote.response.TourLiveJson
import com.renrovo.europeantour.framework.remote.response.common.ApiHeaderJson
import com.renrovo.europeantour.framework.remote.response.common.ApiResponseJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerRecordsJson
import com.renrovo.europeantour.framework.remote.response.player.results.PlayerResultsJson
import com.renrovo.europeantour.framework.remote.response.player.stats.PlayerStatsJson
import com.renrovo.europeantour.framework.remote.response.player.wins.PlayerWinsJson
import io.reactivex.Observable

/**
 * Holds one ApiService and one mapper per response type, all set once in the constructor and never
 * reassigned. eventLiveJsonMapper and tourLiveJsonMapper share the TourLiveMapper type, and
 * rankingsJsonMapper (a PerformanceTrackerMapper) serves both fetchLeaderboardEntries and
 * fetchPlayerDetails.
 */
class EtRemoteDataSourceImpl(
    private val api: ApiService,
    private val environmentJsonMapper: EnvironmentMapper,
    private val countryJsonMapper: CountryMapper,
    private val playerMapper: PlayerMapper,
    private val tourLiveJsonMapper: TourLiveMapper,
    private val scheduledEventsJsonMapper: ScheduledEventsMapper,
    private val eventLiveJsonMapper: TourLiveMapper,
    private val eventStrokePlayJsonMapper: StrokePlayMapper,
    private val eventStaticDataJsonMapper: EventStaticDataMapper,
    private val eventStrokePlayScoreCardJsonMapper: StrokePlayScoreCardMapper,
    private val eventResultsJsonMapper: EventResultsMapper,
    private val eventEntryListJsonMapper: EntryListMapper,
    private val eventTeeTimesJsonMapper: TeeTimesMapper,
    private val overrideStateJsonMapper: OverrideStateMapper,
    private val playerInfoJsonMapper: PlayerInfoMapper,
    private val playerStatsJsonMapper: PlayerStatsMapper,
    private val playerCareerRecordsJsonMapper: PlayerCareerMapper,
    private val playerResultsJsonMapper: PlayerResultsMapper,
    private val eventSlugJsonMapper: EventSlugMapper,
    private val eventStatusJsonMapper: EventStatusMapper,
    private val playerSeasonScoreCardMapper: SeasonStatsMapper,
    private val playerRoundScoreCardMapper: ScoreCardMapper,
    private val playerWinsJsonMapper: PlayerWinsMapper,
    private val eventPlayoffJsonMapper: PlayoffMapper,
    private val rankingsJsonMapper: PerformanceTrackerMapper,
    private val tourCurrentSeasonJsonMapper: ConfigurationMapper,
    private val matchplayJsonMapper: MatchplayMapper,
    private val matchplayScorecardJsonMapper: MatchplayScorecardMapper,
    private val videoJsonMapper: VideoMapper,
    private val vocabularyKeyJsonMapper: VocabularyKeyMapper,
    private val holeMapper: HoleAveragesMapper
) : RemoteDataSource, ApiErrorChecker {


    // Despite its name, this loads a player's wins: it fills PLAYER_NO case-insensitively, calls
    // getPlayerWins and maps the result with toPlayerWins. Any error becomes an empty
    // PlayerWinsJson, so the caller always receives a mapped value.
    override fun fetchPlayerStatsDetail(url: String, playerId: String): Observable<PlayerWinsEntity> {
        // Observable.just emits the single filled URL. With only one item flowing, flatMap and
        // concatMap behave the same here and in the similar methods below.
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.PLAYER_NO, playerId))
            .flatMap { api.getPlayerWins(it).checkApiErrors(it) }
            .onErrorReturn {
                // onErrorReturn catches errors from both the request and checkApiErrors, then
                // emits the fallback and completes the stream.
                Log.e("EtRemoteDataSourceImpl", "Error while executing wins of playerId = $playerId", it)
                PlayerWinsJson()
            }
            .map(playerWinsJsonMapper::toPlayerWins)
    }

    // Loads the event status by EVENT_ID. Plain replace is case-sensitive, unlike replaceUrlParam,
    // so the template must spell the placeholder exactly as EVENT_ID.value does.
    override fun fetchPlayerStats(url: String, eventId: String): Observable<RoundStatus> {
        return Observable.just(url.replace(Environment.UrlPlaceholder.EVENT_ID.value, eventId))
            .flatMap { api.getEventStatus(it).checkApiErrors(it) }
            .onErrorReturn {
                // This log passes no throwable, so only the message is recorded, without a stack
                // trace.
                Log.e("EtRemoteDataSourceImpl", "Error while executing event status of eventId = $eventId")
                EventStatusJson()
            }
            .map(eventStatusJsonMapper::toEventStatus)
    }

    // Loads the event's static data; on failure an empty EventStaticDataJson is mapped through
    // mapEvent.
    override fun fetchSponsor(
        url: String,
        eventId: String
    ): Observable<EventStaticData> {
        return Observable.just(url.replace(Environment.UrlPlaceholder.EVENT_ID.value, eventId))
            .concatMap { api.getEventStaticData(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing Event Static Data of eventId = $eventId", it)
                EventStaticDataJson()
            }
            .map(eventStaticDataJsonMapper::mapEvent)
    }

    // The same playerId fills both PLAYER_NO and PLAYER_ID, so a scorecard template that uses
    // either placeholder resolves to the same player.
    override fun fetchTourInfo(url: String, eventId: String, playerId: String): Observable<PlayerScore> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.EVENT_ID,  eventId)
            .replaceUrlParam(Environment.UrlPlaceholder.PLAYER_NO, playerId)
            .replaceUrlParam(Environment.UrlPlaceholder.PLAYER_ID, playerId))
            .concatMap { api.getStrokePlayScoreCard(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing Event StrokePlay Score of playerId = $playerId", it)
                StrokePlayScoreCardJson()
            }
            .map(eventStrokePlayScoreCardJsonMapper::toStrokePlayScoreCard)
    }

    // Loads the performance tracker for one player, tour and season. replaceUrlParam converts the
    // Int tourId with toString, so tourId 5 becomes "5" in the URL.
    override fun fetchLeaderboardEntries(
        url: String,
        tourId: Int,
        season: String,
        playerId: String
    ): Observable<PerformanceTrackerEntity> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.TOUR_ID, tourId)
            .replaceUrlParam(Environment.UrlPlaceholder.YEAR,  season)
            .replaceUrlParam(Environment.UrlPlaceholder.PLAYER_ID,  playerId))
            .flatMap { api.getPerformanceTracker(it).checkApiErrors(it)}
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing performance tracker of playerId = $playerId", it)
                PerformanceTrackerJson()
            }
            .map(rankingsJsonMapper::mapPerformanceTracker)
    }

    // Builds a list of player cards in two stages: first it fetches the best-players ranking, then
    // it looks up each listed id through fetchTour using searchPlayerUrl. It emits exactly one
    // list once every lookup has finished.
    override fun fetchTourRounds(
        bestPlayersUrl: String,
        tourId: Int,
        season: String,
        searchPlayerUrl: String
    ): Observable<List<PlayerCard>> {
        // Here the year goes into SEASON, not YEAR as in the other season-based methods.
        return Observable.just(bestPlayersUrl
            .replaceUrlParam(Environment.UrlPlaceholder.TOUR_ID, tourId)
            .replaceUrlParam(Environment.UrlPlaceholder.SEASON, season))
            .flatMap { api.getBestPlayers(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while retrieving best players", it)
                // If the ranking call fails, the empty response yields no ids, and the method
                // emits an empty list.
                BestPlayersResponseJson()
            }
            .concatMapIterable {
                // A null players field gives an empty id list. concatMapIterable emits the ids one
                // by one in ranking order.
                it.players?.map { it.id }.orEmpty()
            }
            .concatMap {
                // concatMap runs the per-player lookups one after another, so the cards keep the
                // ranking order. fetchTour turns its own errors into a default model, so one
                // failed lookup does not end the whole list.
                fetchTour(searchPlayerUrl, it)
            }
            .filter { it.firstname.isNotBlank() || it.lastname.isNotBlank() }
            .toList()
            .toObservable()
    }

    // Loads the environment list from the configuration endpoint. The URL comes from the system
    // property app.config.url, with a built-in default when the property is unset. There is no
    // fallback, so errors reach the subscriber.
    override fun fetchCountries(): Observable<List<Environment>> {
        // getConfig is called as soon as fetchCountries runs, not when the stream is subscribed.
        // The property is read separately for the request and for checkApiErrors.
        return api.getConfig(System.getProperty("app.config.url", "https://config.example/mobile/v4/config/"))
            .checkApiErrors(System.getProperty("app.config.url", "https://config.example/mobile/v4/config/"))
            .map { environmentJsonMapper.mapEnvironments(it.environment ?: emptyList()) }
            .concatMap { Observable.just(it)  }
    }

    // Loads the tour's live data by TOUR_SLUG. The first content item is used, or an empty
    // TourLiveJson if there is none.
    override fun fetchTourTeams(url: String, tourSlug: String): Observable<TourLive> {
        return Observable.just(url.replace(Environment.UrlPlaceholder.TOUR_SLUG.value, tourSlug))
            .concatMap { api.getTourLive(it).checkApiErrors(it) }
            .map { it.getFirstContentOrNull() ?: TourLiveJson() }
            .map(tourLiveJsonMapper::mapTour)
            .retry(3)
    }

    // Loads the event results for one round. On failure, an empty EventResultsJson is mapped, and
    // the log carries no throwable.
    override fun fetchHighlights(url: String, tourId: Int, eventId: String, round: String): Observable<EventResults> {
        return Observable.just(url
            .replaceUrlParam(Environment.UrlPlaceholder.EVENT_ID, eventId)
            .replaceUrlParam(Environment.UrlPlaceholder.ROUND_NO, round)
            .replaceUrlParam(Environment.UrlPlaceholder.TOUR_ID, tourId))
            .flatMap { api.getEventResults(it).checkApiErrors(it)}
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing event results of eventId = $eventId and round = $round")
                EventResultsJson()
            }
            .map(eventResultsJsonMapper::toEventResults)
    }

    // Loads the tee times for an event round using case-sensitive replacement. There is no
    // onErrorReturn, so failures reach the caller.
    override fun fetchFixtures(url: String, eventId: String, round: String): Observable<EventTeeTimes> {
        return Observable.just(url
            .replace(Environment.UrlPlaceholder.EVENT_ID.value, eventId)
            .replace(Environment.UrlPlaceholder.ROUND_NO.value, round))
            .concatMap { api.getTeeTimes(it).checkApiErrors(it) }
            .map(eventTeeTimesJsonMapper::toTeeTimes)
    }

    // Loads a player's most recent performances. ENTRIES_NO takes the Int entries as text, so
    // entries 5 puts "5" in the URL.
    override fun fetchScores(url: String, playerId: String, entries: Int): Observable<PlayerResults> {
        return Observable.just(url
            .replaceUrlParam(Environment.UrlPlaceholder.PLAYER_NO, playerId)
            .replaceUrlParam(Environment.UrlPlaceholder.ENTRIES_NO, entries))
            .flatMap { api.getPlayerLastPerformances(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing last performances of playerId = $playerId", it)
                PlayerResultsJson()
            }
            .map(playerResultsJsonMapper::toPlayerResults)
    }

    // Loads the event's entry list by tour slug and event id. The first content item is used, or
    // an empty EntryListJson; errors are not caught.
    override fun fetchVideos(url: String, tourSlug: String, eventId: String): Observable<EventEntryList> {
        return Observable.just(url.replace(Environment.UrlPlaceholder.TOUR_SLUG.value, tourSlug)
            .replace(Environment.UrlPlaceholder.EVENT_ID.value, eventId))
            .concatMap { api.getEntryList(it).checkApiErrors(it) }
            .map { it.getFirstContentOrNull() ?: EntryListJson() }
            .map(eventEntryListJsonMapper::mapEntryList)
    }

    // Loads one player's scorecard for a single round. The Int eventId and round are inserted as
    // text, and any failure becomes an empty RoundStatsScoreCardJson.
    override fun fetchHoles(url: String, playerId: String, eventId: Int, round: Int): Observable<PlayerRoundScoreCardEntity> {
        return Observable.just(url
            .replaceUrlParam(Environment.UrlPlaceholder.PLAYER_NO, playerId)
            .replaceUrlParam(Environment.UrlPlaceholder.EVENT_ID, eventId)
            .replaceUrlParam(Environment.UrlPlaceholder.ROUND_NO, round))
            .flatMap { api.getRoundStatsScoreCard(it).checkApiErrors(it)}
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing round scorecard of playerId = $playerId and round = $round")
                RoundStatsScoreCardJson() }
            .map(playerRoundScoreCardMapper::toScoreCard)
    }

    override fun fetchPhotos(url: String, slug: String): Observable<EventLive> {
        // The literal "{eventslug}" is replaced with case-sensitive matching rather than through a
        // UrlPlaceholder.
        return Observable.just(url.replace("{eventslug}", slug))
            .flatMap { api.getEventLive(it).checkApiErrors(it) }
            .map { eventLiveJsonMapper.mapEvent(it.getFirstContentOrNull()) }
    }

    // Looks up one player by id; fetchTourRounds also uses this for each ranked player.
    // "{PlayerID}" is replaced case-sensitively.
    override fun fetchTour(url: String, id: String): Observable<PlayerCard> {
        return Observable.just(url.replace("{PlayerID}", id))
            .flatMap { api.getPlayers(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while retrieving player with id=$id", it)
                // On failure this emits a response with an empty module list, so
                // getFirstContentOrNull returns null and the next step falls back to an empty
                // GetPlayerRemoteModel.
                ApiResponseJson(ApiHeaderJson(""), emptyList())
            }
            .map {
                it.getFirstContentOrNull() ?: GetPlayerRemoteModel()
            }
            .map { playerMapper.toPlayerDetail(it) }
    }

    // Loads the event playoff. Unlike the other requests, its result does not pass through
    // checkApiErrors, and errors are not caught.
    override fun fetchTourSchedule(url: String, eventId: String): Observable<EventPlayoffEntity> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.EVENT_ID, eventId))
            .flatMap { api.getEventPlayoff(it) }
            .map(eventPlayoffJsonMapper::toPlayoffEvent)
    }

    // Loads the override states by tour slug and event id, and hands the first content item to
    // toEventOverrides. Errors reach the subscriber.
    override fun fetchTourEvent(url: String, tourSlug: String, eventId: String): Observable<OverrideStateEntity> {
        return Observable.just(url.replace(Environment.UrlPlaceholder.TOUR_SLUG.value, tourSlug)
            .replace(Environment.UrlPlaceholder.EVENT_ID.value, eventId))
            .concatMap { api.getOverrideStates(it).checkApiErrors(it) }
            .map { it.getFirstContentOrNull() }
            .map(overrideStateJsonMapper::toEventOverrides)
    }

    // Loads a player's results for one tour and season. The year goes into YEAR, and the same
    // mapper as fetchScores produces the PlayerResults.
    override fun fetchMatchScores(url: String, playerId: String, tourId: Int, season: String): Observable<PlayerResults> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.PLAYER_NO, playerId)
            .replaceUrlParam(Environment.UrlPlaceholder.TOUR_ID, tourId)
            .replaceUrlParam(Environment.UrlPlaceholder.YEAR, season))
            .concatMap { api.getPlayerResults(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing results of playerId = $playerId on season = $season", it)
                PlayerResultsJson()
            }
            .map(playerResultsJsonMapper::toPlayerResults)
    }

    // Loads the tour rankings for a season. The season string is passed to mapRankings along with
    // the JSON, including when the fallback is an empty RankingsJson.
    override fun fetchPlayerDetails(url: String, tourId: Int, season: String): Observable<RankingsEntity> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.TOUR_ID, tourId)
            .replaceUrlParam(Environment.UrlPlaceholder.YEAR, season))
            .flatMap { api.getRankings(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing rankings of season = $season", it)
                RankingsJson()
            }
            .map { rankings ->
                rankingsJsonMapper.mapRankings(rankings, season)
            }
    }

    // Loads a player's season scorecard. Here the season is an Int and fills SEASON. Failures map
    // an empty SeasonStatsScoreCardJson, and the log has no throwable.
    override fun fetchCourse(url: String, playerId: String, tourId: Int, season: Int): Observable<PlayerSeasonScoreCardEntity> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.PLAYER_NO, playerId)
            .replaceUrlParam(Environment.UrlPlaceholder.TOUR_ID, tourId)
            .replaceUrlParam(Environment.UrlPlaceholder.SEASON, season))
            .flatMap { api.getSeasonStatsScoreCard(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing season scorecard of playerId = $playerId and season = $season")
                SeasonStatsScoreCardJson() }
            .map(playerSeasonScoreCardMapper::toPlayerSeasonStats)
    }

    // Loads the matchplay data of an event; on failure an empty EventMatchplayJson goes through
    // mapEvent.
    override fun fetchNews(url: String, eventId: String): Observable<EventMatchplayEntity> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.EVENT_ID, eventId))
            .flatMap { api.getEventMatchplay(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing matchplay with eventId = $eventId", it)
                EventMatchplayJson()
            }
            .map(matchplayJsonMapper::mapEvent)
    }

    // Loads a player's stats for a tour. Both placeholders use case-sensitive replace, with tourId
    // turned into text first.
    override fun fetchRankings(url: String, playerId: String, tourId: Int): Observable<PlayerStatsEntity> {
        return Observable.just(url
            .replace(Environment.UrlPlaceholder.PLAYER_NO.value, playerId)
            .replace(Environment.UrlPlaceholder.TOUR_ID.value, tourId.toString()))
            .concatMap { api.getPlayerStats(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing stats of playerId = $playerId", it)
                PlayerStatsJson()
            }
            .map(playerStatsJsonMapper::toPlayerStats)
    }

    // Loads one match's scorecard, identified by event id and match id. Any error maps an empty
    // MatchplayScorecardJson.
    override fun fetchEvent(url: String, eventId: String, matchId: String): Observable<MatchplayScorecardEntity> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.EVENT_ID, eventId)
            .replaceUrlParam(Environment.UrlPlaceholder.MATCH_ID, matchId))
            .flatMap { api.getMatchplayScorecard(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing scorecard matchplay with eventId = $eventId and matchId = $matchId", it)
                MatchplayScorecardJson()
            }
            .map(matchplayScorecardJsonMapper::mapScorecard)
    }

    // Loads the videos for an event and player. A failure becomes an empty list, and each returned
    // item is converted separately with mapVideo.
    override fun fetchRoundLists(url: String, eventId: String, playerId: String): Observable<List<VideoEntity>> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.EVENT_ID, eventId).replaceUrlParam(
            Environment.UrlPlaceholder.PLAYER_ID, playerId))
            .flatMap { api.getVideos(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing videos with eventId = $eventId", it)
                emptyList()
            }
            .map { videos -> videos.map { videoJsonMapper.mapVideo(it) } }
    }

    // Loads vocabulary text by filling the literal "{slug}" with term. There is no fallback, so
    // errors reach the caller.
    override fun fetchUser(url: String, term: String): Observable<VocabularyText> {
        return Observable.just(url.replace("{slug}", term))
            .flatMap { api.getVocabularyKeys(it).checkApiErrors(it) }
            .map(vocabularyKeyJsonMapper::mapVocabularyKey)
    }

    // Loads a list of strings for an event and passes it on unmapped. Any failure yields an empty
    // list.
    override fun fetchTourNames(url: String, eventId: String): Observable<List<String>> {
        return Observable.just(url.replace(Environment.UrlPlaceholder.EVENT_ID.value, eventId))
            .flatMap { api.getStringList(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing videos with eventId = $eventId", it)
                emptyList()
            }
    }

    // Loads the current season for a tour slug. A failed request becomes an empty response, so
    // mapTourCurrentSeason receives an empty TourCurrentSeasonJson.
    override fun fetchPlayer(url: String, tourSlug: String): Observable<TourCurrentSeasonEntity> {
        return Observable.just(url.replaceUrlParam(Environment.UrlPlaceholder.TOUR_SLUG, tourSlug))
            .flatMap { api.getTourCurrentSeason(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing tour current season of tourSlug = $tourSlug", it)
                ApiResponseJson(ApiHeaderJson(""), emptyList())
            }
            .map {
                it.getFirstContentOrNull() ?: TourCurrentSeasonJson()
            }
            .map(tourCurrentSeasonJsonMapper::mapTourCurrentSeason)
    }

    // Searches for players by filling "{keywordList}" with the query text. A failed search emits
    // an empty list through toPlayerSearchList.
    override fun fetchTours(url: String, query: String): Observable<List<PlayerCard>> {
        return Observable.just(url.replace("{keywordList}", query))
            .concatMap { api.getSearchResults(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing player search query \"$query\"", it)
                ApiResponseJson(ApiHeaderJson(""), emptyList())
            }
            .map {
                // Walks the first module, its first content item, the results and then the player
                // collection, stopping at the first null. mapNotNull drops entries without a
                // resultDetail, so a partly filled collection still maps.
                it.modules?.firstOrNull()?.content?.firstOrNull()?.results?.players?.playerCollection?.mapNotNull { it.resultDetail }
                    ?: emptyList()
            }
            .map(playerMapper::toPlayerSearchList)
    }

    // Loads the season schedule of a tour, using case-sensitive TOUR_SLUG and YEAR. It falls back
    // to an empty ScheduledEventsJson when there is no content; request errors are not caught.
    override fun fetchAnnouncements(url: String, tourSlug: String, year: String): Observable<ScheduledEvents> {
        return Observable.just(url
            .replace(Environment.UrlPlaceholder.TOUR_SLUG.value, tourSlug)
            .replace(Environment.UrlPlaceholder.YEAR.value, year))
            .concatMap { api.getScheduledEvents(it).checkApiErrors(it) }
            .map { it.getFirstContentOrNull() ?: ScheduledEventsJson() }
            .map(scheduledEventsJsonMapper::mapSchedule)
    }

    // Loads the hole averages for an event round and maps the whole response with mapHoleAverages.
    // There is no error fallback.
    override fun fetchPlayerList(url: String, eventId: String, roundId: String): Observable<List<HoleEntity>> {
        return Observable.just(url
            .replaceUrlParam(Environment.UrlPlaceholder.EVENT_ID, eventId)
            .replaceUrlParam(Environment.UrlPlaceholder.ROUND_NO, roundId))
            .flatMap { api.getHoleAverages(it).checkApiErrors(it) }
            .map(holeMapper::mapHoleAverages)
    }

    // Loads the event slugs for a tour season. Unlike getFirstContentOrNull, this keeps the entire
    // content list of the first module, or an empty list.
    override fun fetchEvents(url: String, tourSlug: String, season: String): Observable<List<EventSlugEntity>> {
        return Observable.just(url
            .replace(Environment.UrlPlaceholder.TOUR_SLUG.value, tourSlug)
            .replace(Environment.UrlPlaceholder.YEAR.value, season))
            .concatMap { api.getEventSlugs(it).checkApiErrors(it) }
            .map { it.modules?.firstOrNull()?.content ?: emptyList() }
            .map(eventSlugJsonMapper::toEventSlugs)
    }

    // Loads a player's info by PLAYER_NO using case-sensitive replacement; errors reach the
    // subscriber.
    override fun fetchRoundSummary(url: String, playerId: String): Observable<PlayerInfo> {
        return Observable.just(url.replace(Environment.UrlPlaceholder.PLAYER_NO.value, playerId))
            .concatMap { api.getPlayerInfo(it).checkApiErrors(it) }
            .map(playerInfoJsonMapper::mapPlayerInfo)
    }

    // Loads the country list. getCountries is invoked as soon as this method is called, and the
    // url is used as given, without placeholders.
    override fun fetchTourOptions(url: String): Observable<List<Country>> {
        return api.getCountries(url).checkApiErrors(url)
            .onErrorReturn {
                // A logged error message appears only when the throwable has a message; otherwise
                // the failure is silently replaced by an empty response, which maps to an empty
                // country list.
                it.message?.let{ Log.e("EtRemoteDataSourceImpl", it)  }
                ApiResponseJson(ApiHeaderJson(""), emptyList())
            }

            .map { it.modules?.firstOrNull()?.content ?: emptyList() }
            .map(countryJsonMapper::mapCountries)
    }

    // Loads a player's career records for a tour. Failures map an empty PlayerCareerRecordsJson
    // through mapRecords.
    override fun fetchStatistics(url: String, playerId: String, tourId: Int): Observable<PlayerCareerRecordsEntity> {
        return Observable.just(url
            .replace(Environment.UrlPlaceholder.PLAYER_NO.value, playerId)
            .replace(Environment.UrlPlaceholder.TOUR_ID.value, tourId.toString()))
            .concatMap { api.getPlayerCareerRecords(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing career records of playerId = $playerId", it)
                PlayerCareerRecordsJson()
            }
            .map(playerCareerRecordsJsonMapper::mapRecords)
    }

    // Loads an event's stroke-play leaderboard by EVENT_ID. Any error maps an empty StrokePlayJson
    // through toLeaderboard.
    override fun fetchNewsItem(url: String, eventId: String): Observable<EventStrokePlay> {
        return Observable.just(url.replace(Environment.UrlPlaceholder.EVENT_ID.value, eventId))
            .concatMap { api.getEventStrokePlay(it).checkApiErrors(it) }
            .onErrorReturn {
                Log.e("EtRemoteDataSourceImpl", "Error while executing Event StrokePlay of eventId = $eventId", it)
                StrokePlayJson()
            }
            .map(eventStrokePlayJsonMapper::toLeaderboard)
    }

    // Replaces a URL placeholder, ignoring its case
    private fun String.replaceUrlParam(placeholder: Environment.UrlPlaceholder, value: Any) = replace(placeholder.value, value.toString(), ignoreCase = true)

    // First content item of the first module, if any
    private fun <T> ApiResponseJson<List<T>>.getFirstContentOrNull() = modules?.firstOrNull()?.content?.firstOrNull()
}
