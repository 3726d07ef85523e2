/*
 * Lists the leaderboard tabs, each with its display label. NA has an empty label.
 */
package app.golf.model

enum class LeaderboardTab(val label: String) {
    LEADERBOARD("Leaderboard"),
    HOLE_BY_HOLE("Hole By Hole"),
    HOLE_AVERAGES("Hole Averages"),
    TEAM("Team"),
    EDGA("EDGA"),
    TEAM_CHALLENGE("Team Challenge"),
    MATCHES("Matches"),
    POOLS("Pools"),
    BRACKET("Bracket"),
    COURSE_STATS("Course Stats"),
    NA("");

    companion object {
        /**
         * True only for TEAM, EDGA and TEAM_CHALLENGE. Every other tab, including NA, gives false.
         */
        fun isTeamTab(tab: LeaderboardTab): Boolean {
            return (tab == TEAM || tab == EDGA || tab == TEAM_CHALLENGE)
        }
    }
}
