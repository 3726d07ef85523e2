/*
 * Declares the Retrofit GET calls for the tour's data, each delivering its parsed JSON through an
 * Observable. No call has a fixed path. The @Url argument is the whole address, which Retrofit
 * uses in place of the base URL when it is absolute and resolves against the base URL otherwise.
 * Ten calls wrap a list in the ApiResponseJson envelope; getVideos and getStringList return a bare
 * JSON array, and the rest return a single object. The mappers exercised in JsonMappingTest turn
 * several of these response types into app models.
 */
package remote.api

import com.renrovo.europeantour.framework.remote.response.BestPlayersResponseJson
import com.renrovo.europeantour.framework.remote.response.ConfigJson
import com.renrovo.europeantour.framework.remote.response.CountryJson
import com.renrovo.europeantour.framework.remote.response.EntryListJson
import com.renrovo.europeantour.framework.remote.response.EventLiveJson
import com.renrovo.europeantour.framework.remote.response.EventMatchplayJson
import com.renrovo.europeantour.framework.remote.response.EventPlayoffJson
import com.renrovo.europeantour.framework.remote.response.EventResultsJson
import com.renrovo.europeantour.framework.remote.response.EventSlugJson
import com.renrovo.europeantour.framework.remote.response.EventStaticDataJson
import com.renrovo.europeantour.framework.remote.response.EventStatusJson
import com.renrovo.europeantour.framework.remote.response.GetPlayerRemoteModel
import com.renrovo.europeantour.framework.remote.response.HoleAveragesJson
import com.renrovo.europeantour.framework.remote.response.MatchplayScorecardJson
import com.renrovo.europeantour.framework.remote.response.OverrideStateJson
import com.renrovo.europeantour.framework.remote.response.PerformanceTrackerJson
import com.renrovo.europeantour.framework.remote.response.RankingsJson
import com.renrovo.europeantour.framework.remote.response.RoundStatsScoreCardJson
import com.renrovo.europeantour.framework.remote.response.ScheduledEventsJson
import com.renrovo.europeantour.framework.remote.response.SearchResultJson
import com.renrovo.europeantour.framework.remote.response.SeasonStatsScoreCardJson
import com.renrovo.europeantour.framework.remote.response.StrokePlayJson
import com.renrovo.europeantour.framework.remote.response.StrokePlayScoreCardJson
import com.renrovo.europeantour.framework.remote.response.TeeTimesJson
import com.renrovo.europeantour.framework.remote.response.TourCurrentSeasonJson
import com.renrovo.europeantour.framework.remote.response.TourLiveJson
import com.renrovo.europeantour.framework.remote.response.VideoJson
import com.renrovo.europeantour.framework.remote.response.VocabularyKeyJson
import com.renrovo.europeantour.framework.remote.response.common.ApiResponseJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerRecordsJson
import com.renrovo.europeantour.framework.remote.response.player.info.PlayerInfoJson
import com.renrovo.europeantour.framework.remote.response.player.results.PlayerResultsJson
import com.renrovo.europeantour.framework.remote.response.player.stats.PlayerStatsJson
import com.renrovo.europeantour.framework.remote.response.player.wins.PlayerWinsJson
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The tour's data API. Every call takes the full URL that the caller filled in from the
 * configured endpoint template.
 */
interface ApiService {

    /**
     * EnvironmentMapper reads this into one Environment per entry, with its endpoints keyed by
     * type; an unknown type is kept under Endpoint.NONE.
     */
    @GET
    fun getConfig(@Url url: String): Observable<ConfigJson>

    @GET
    fun getCountries(@Url url: String): Observable<ApiResponseJson<List<CountryJson>>>

    /**
     * A non-2xx answer ends the Observable with an error instead of a value; the layers above
     * decide whether to rethrow it or fall back.
     */
    @GET
    fun getTourLive(@Url url: String): Observable<ApiResponseJson<List<TourLiveJson>>>

    @GET
    fun getEventLive(@Url url: String): Observable<ApiResponseJson<List<EventLiveJson>>>

    @GET
    fun getPlayers(@Url url: String): Observable<ApiResponseJson<List<GetPlayerRemoteModel>>>

    @GET
    fun getBestPlayers(@Url url: String): Observable<BestPlayersResponseJson>

    @GET
    fun getSearchResults(@Url url: String): Observable<ApiResponseJson<List<SearchResultJson>>>

    @GET
    fun getScheduledEvents(@Url url: String): Observable<ApiResponseJson<List<ScheduledEventsJson>>>

    @GET
    fun getEventSlugs(@Url url: String): Observable<ApiResponseJson<List<EventSlugJson>>>

    @GET
    fun getEventStaticData(@Url url: String): Observable<EventStaticDataJson>

    /**
     * EventStatusMapper reads this into a RoundStatus whose eventStatus is -1 when the JSON has no
     * Status.
     */
    @GET
    fun getEventStatus(@Url url: String): Observable<EventStatusJson>

    /**
     * StrokePlayMapper turns this into the EventStrokePlay leaderboard, trimming padded position
     * texts.
     */
    @GET
    fun getEventStrokePlay(@Url url: String): Observable<StrokePlayJson>

    @GET
    fun getStrokePlayScoreCard(@Url url: String): Observable<StrokePlayScoreCardJson>

    @GET
    fun getEventResults(@Url url: String): Observable<EventResultsJson>

    @GET
    fun getTeeTimes(@Url url: String): Observable<TeeTimesJson>

    @GET
    fun getEntryList(@Url url: String): Observable<ApiResponseJson<List<EntryListJson>>>

    /**
     * Each element is read by OverrideStateMapper, where an absent leaderboard flag comes out
     * false.
     */
    @GET
    fun getOverrideStates(@Url url: String): Observable<ApiResponseJson<List<OverrideStateJson>>>

    @GET
    fun getEventPlayoff(@Url url: String): Observable<EventPlayoffJson>

    /**
     * MatchplayMapper turns its numeric ids into strings and takes each match's players from the
     * keys 1 and 2.
     */
    @GET
    fun getEventMatchplay(@Url url: String): Observable<EventMatchplayJson>

    @GET
    fun getMatchplayScorecard(@Url url: String): Observable<MatchplayScorecardJson>

    @GET
    fun getHoleAverages(@Url url: String): Observable<HoleAveragesJson>

    @GET
    fun getPlayerInfo(@Url url: String): Observable<PlayerInfoJson>

    @GET
    fun getPlayerStats(@Url url: String): Observable<PlayerStatsJson>

    /**
     * PlayerCareerMapper drops null tours and seasons from this answer.
     */
    @GET
    fun getPlayerCareerRecords(@Url url: String): Observable<PlayerCareerRecordsJson>

    /**
     * PlayerResultsMapper reads this and drops null results and null rounds.
     */
    @GET
    fun getPlayerResults(@Url url: String): Observable<PlayerResultsJson>

    /**
     * Shares PlayerResultsJson with getPlayerResults, so the same mapper can read both answers.
     */
    @GET
    fun getPlayerLastPerformances(@Url url: String): Observable<PlayerResultsJson>

    @GET
    fun getPlayerWins(@Url url: String): Observable<PlayerWinsJson>

    @GET
    fun getSeasonStatsScoreCard(@Url url: String): Observable<SeasonStatsScoreCardJson>

    @GET
    fun getRoundStatsScoreCard(@Url url: String): Observable<RoundStatsScoreCardJson>

    /**
     * An HTTP error here ends the stream with an error; in DataLayerTest the rankings use case
     * answers that with an empty player list.
     */
    @GET
    fun getRankings(@Url url: String): Observable<RankingsJson>

    @GET
    fun getPerformanceTracker(@Url url: String): Observable<PerformanceTrackerJson>

    @GET
    fun getTourCurrentSeason(@Url url: String): Observable<ApiResponseJson<List<TourCurrentSeasonJson>>>

    /**
     * Unlike the enveloped lists, this answer is a bare JSON array.
     */
    @GET
    fun getVideos(@Url url: String): Observable<List<VideoJson>>

    /**
     * Also a bare JSON array, parsed as plain strings.
     */
    @GET
    fun getStringList(@Url url: String): Observable<List<String>>

    @GET
    fun getVocabularyKeys(@Url url: String): Observable<VocabularyKeyJson>
}
