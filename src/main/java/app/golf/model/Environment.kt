/*
 * Holds one environment configuration as an immutable value. It maps each endpoint enum to an
 * EndpointEntity and each external link type to a URL string, and also carries internal domain
 * URLs, a minimum app version, a main tour slug, advertising entries and optional splash screen
 * image settings. Every property has a default, so an instance can be built with no arguments. The
 * UrlPlaceholder tokens are the brace-wrapped markers that may appear inside endpoint URLs.
 */
package app.golf.model

/**
 * Implements Marker. On a default instance both maps are empty, so a Map.get lookup into endpoints
 * or externalUrls returns null for every key.
 */
data class Environment(
    val type: String = "",
    val endpoints: Map<Endpoint, EndpointEntity> = emptyMap(),
    val externalUrls: Map<ExternalUrlType, String> = emptyMap(),
    val internalDomainUrls: List<String> = emptyList(),
    val minAppVersion: String = "",
    val mainTourSlug: String = "",
    val advertising: List<AdvertisingEntity> = emptyList(),
    val imageSplashScreenUrl: String? = null,
    val imageSplashScreenMinDuration: Int? = null,
) : Marker {

    /**
     * Keys of endpoints, each selecting one EndpointEntity. A constant with no entry in the map
     * yields null from endpoints[key].
     */
    enum class Endpoint {
        COUNTRIES,
        BEST_PLAYERS,
        GET_PLAYER,
        SEARCH_PLAYERS,
        EVENT_LIVE,
        EVENT_SCHEDULE,
        EVENT_STATIC_DATA,
        LEADERBOARD_STROKE_PLAY,
        LEADERBOARD_PRO_AM,
        LEADERBOARD_STROKE_PLAY_SCORECARD,
        LEADERBOARD_PRO_AM_SCORECARD,
        LEADERBOARD_RESULTS,
        LEADERBOARD_TEE_TIMES,
        LEADERBOARD_ENTRY_LIST,
        OVERRIDE_STATE,
        LEADERBOARD_FEED,
        PLAYER_INFO,
        PLAYER_STATS,
        PLAYER_CAREER_RECORDS,
        PLAYER_RESULTS,
        PLAYER_WINS,
        NEWS_OVERVIEW,
        NEWS_ARTICLES,
        NEWS_VIDEO,
        NEWS_PHOTOS,
        NEWS_PODCAST,
        RANKINGS,
        RANKINGS_OVERVIEW,
        RANKINGS_NEWS,
        RANKINGS_ABOUT,
        RANKINGS_PROJECTED_RANKINGS,
        STATISTICS_OVERVIEW,
        STATISTICS_FACT_FIGURES,
        STATISTICS_RECORD_ACHIEVEMENTS,
        STATISTICS_CAREER_MONEY,
        EVENT_SLUG_LIST,
        EVENT_SPECTATOR_INFO,
        EVENT_WEATHER,
        EVENT_STATS,
        EVENT_STATUS,
        PLAYER_SEASON_SCORE_CARD,
        PLAYER_ROUND_SCORE_CARD,
        PLAYOFF_FEED,
        TOUR_CURRENT_SEASON,
        PERFORMANCE_TRACKER,
        PLAYER_LAST_PERFORMANCES,
        LEADERBOARD_MATCHPLAY,
        POOLS_MATCHPLAY,
        SCORECARD_MATCHPLAY,
        FORGE_LEADERBOARD_VIDEO_PLAYER_IDS,
        FORGE_VIDEOS_SCORECARD,
        VOCABULARY,
        EVENT_INFO,
        HOLE_AVERAGES,
        HOLE_AVERAGES_ACCUMULATED,
        NONE
    }

    /**
     * Keys of [externalUrls], each mapped to a URL
     */
    enum class ExternalUrlType {
        TICKETS,
        HOSPITALITY,
        SHOP,
        TRAVEL,
        TERMS_OF_SERVICE,
        PRIVACY_POLICY,
        ROLEX,
        FACEBOOK,
        GOOGLE,
        FANTASY_RACE
    }

    /**
     * That is helper for dynamically injectable data-params into URL endpoints
     */
    enum class UrlPlaceholder(val value: String){
        /**
         * Each value is the exact token, braces included, to look for in an endpoint URL. Case
         * matters: TOUR_SLUG is "{tourslug}" in all lower case, while EVENT_SLUG is "{eventSlug}"
         * in camel case, so the two must be matched as written.
         */
        EVENT_ID("{eventId}"),
        EVENT_SLUG("{eventSlug}"),
        TOUR_SLUG("{tourslug}"),
        ROUND_NO("{roundNo}"),
        TOUR_ID("{tourId}"),
        PLAYER_NO("{playerNo}"),
        PLAYER_ID("{playerId}"),
        SEASON("{season}"),
        YEAR("{year}"),
        ENTRIES_NO("{numberOfEntries}"),
        MATCH_ID("{matchId}")

    }
}
