/*
 * Declares the remote read contract, in which every method returns an RxJava Observable of a model
 * type, so callers compose fetches with operators and choose their own schedulers. Most calls are
 * keyed by a tournamentId string and narrowed by year, eventId, place or miniTournamentId. About
 * half also take a trailing bs string. Each method only fixes what an implementation must emit,
 * and the return type is the one reliable guide to what a call yields.
 */
package app.data.repository

import app.golf.model.Country
import app.golf.model.EventEntryList
import app.golf.model.EventLive
import app.golf.model.EventMatchplayEntity
import app.golf.model.EventPlayoffEntity
import app.golf.model.EventResults
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.EventStrokePlay
import app.golf.model.EventTeeTimes
import app.golf.model.Environment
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
import golf.player.results.PlayerResults
import golf.player.stats.PlayerStatsEntity
import golf.player.wins.PlayerWinsEntity
import io.reactivex.Observable

interface RemoteDataSource {
    fun fetchAnnouncements(tournamentId: String, year: String, bs: String): Observable<ScheduledEvents>
    fun fetchPlayerList(tournamentId: String, year: String, bs: String): Observable<List<HoleEntity>>
    fun fetchTourEvent(tournamentId: String, eventId: String, bs: String): Observable<OverrideStateEntity>
    fun fetchTour(tournamentId: String, bs: String): Observable<PlayerCard>
    /**
     * miniTournamentId is an Int here and in fetchLeaderboardEntries, fetchCourse and fetchHoles.
     */
    fun fetchMatchScores(tournamentId: String, eventId: String, miniTournamentId: Int, bs: String): Observable<PlayerResults>
    fun fetchPlayerDetails(tournamentId: String, referenceId: Int, bs: String): Observable<RankingsEntity>
    /**
     * fetchRankings and fetchStatistics are the paged calls: page is an Int passed after
     * tournamentId and year, and they take no bs string.
     */
    fun fetchRankings(tournamentId: String, year: String, page: Int): Observable<PlayerStatsEntity>
    fun fetchStatistics(tournamentId: String, year: String, page: Int): Observable<PlayerCareerRecordsEntity>
    fun fetchTours(tournamentId: String, bs: String): Observable<List<PlayerCard>>
    fun fetchNews(tournamentId: String, bs: String): Observable<EventMatchplayEntity>
    /**
     * fetchCourse and fetchHoles share the same four parameters in the same order but emit
     * different scorecard types, so arguments must be passed as tournamentId, eventId, place,
     * miniTournamentId for both.
     */
    fun fetchCourse(tournamentId: String, eventId: String, place: Int, miniTournamentId: Int): Observable<PlayerSeasonScoreCardEntity>
    fun fetchHoles(tournamentId: String, eventId: String, place: Int, miniTournamentId: Int): Observable<PlayerRoundScoreCardEntity>
    fun fetchPlayer(tournamentId: String, leaderboard: String): Observable<TourCurrentSeasonEntity>
    fun fetchTourNames(tournamentId: String, bs: String): Observable<List<String>>
    /**
     * This is the only call keyed by uid and teamId instead of a tournament.
     */
    fun fetchUser(uid: String, teamId: String): Observable<VocabularyText>
    fun fetchRoundLists(tournamentId: String, year: String, bs: String): Observable<List<VideoEntity>>
    fun fetchEvent(tournamentId: String, eventId: String, bs: String): Observable<MatchplayScorecardEntity>
    /**
     * place is a String here and in fetchRoundSummary and fetchPlayerStatsDetail, whereas
     * fetchCourse, fetchHoles, fetchHighlights and fetchScores take place as an Int.
     */
    fun fetchPlayerStats(place: String, year: String): Observable<RoundStatus>
    fun fetchSponsor(tournamentId: String, year: String): Observable<EventStaticData>
    fun fetchTourSchedule(tournamentId: String, year: String): Observable<EventPlayoffEntity>
    fun fetchTourInfo(tournamentId: String, year: String, bs: String): Observable<PlayerScore>
    fun fetchLeaderboardEntries(eventId: String, miniTournamentId: Int, eventType: String, bs: String): Observable<PerformanceTrackerEntity>
    fun fetchTourRounds(tournamentId: String, roundId: Int, year: String, bs: String): Observable<List<PlayerCard>>
    /**
     * fetchCountries takes no arguments, so its result cannot vary by tournament or year.
     */
    fun fetchCountries(): Observable<List<Environment>>
    fun fetchTourTeams(tournamentId: String, year: String): Observable<TourLive>
    fun fetchHighlights(tournamentId: String, place: Int, year: String, bs: String): Observable<EventResults>
    fun fetchFixtures(tournamentId: String, eventId: String, bs: String): Observable<EventTeeTimes>
    /**
     * miniTournamentId is a String here and comes first, followed by year and an Int place.
     */
    fun fetchScores(miniTournamentId: String, year: String, place: Int): Observable<PlayerResults>
    fun fetchVideos(tournamentId: String, year: String, bs: String): Observable<EventEntryList>
    fun fetchPhotos(tournamentId: String, eventId: String): Observable<EventLive>
    fun fetchTourOptions(tournamentId: String): Observable<List<Country>>
    fun fetchRoundSummary(place: String, year: String): Observable<PlayerInfo>
    fun fetchEvents(tournamentId: String, year: String, bs: String): Observable<List<EventSlugEntity>>
    fun fetchPlayerStatsDetail(place: String, year: String): Observable<PlayerWinsEntity>
    /**
     * fetchNewsItem is keyed by itemId instead of tournamentId.
     */
    fun fetchNewsItem(itemId: String, bs: String): Observable<EventStrokePlay>
}
