/*
 * Holds one event's fixed details, along with its courses, players and matchplay days, and answers
 * lookups over them. The raw integer type is private and can only be read through getType, which
 * maps known keys to EventType; isMatchplay builds on that mapping. The address and time-zone
 * helpers read only the first course, so the order of the course list decides their result.
 */
package app.golf.model

data class EventStaticData(
    val id: String,
    val season: Int,
    val name: String,
    private val type: Int,
    val startDate: String,
    val endDate: String,
    val scoringFrequency: Int,
    val prizeCurrencyCode: String,
    val prizeMoney: Int,
    val roundsCount: Int,
    val currentRound: Int,
    val cutValue: Int,
    val cutRound: Int,
    val ranking: Int,
    val sponsor: String,
    val equipmentSponsor: String,
    val imgEventId: Int,
    var courses: List<CourseStaticData>,
    var players: List<PlayerStaticData>,
    val matchplayDays: List<MatchplayDayEntity>,
) {
    /**
     * The key parameter is not a val, so it is not stored and cannot be read back; getType keeps
     * its own key mapping, and key 14 has no entry.
     */
    enum class EventType(key: Int) {
        STROKEPLAY(0),
        PRO_AM(1),
        SHOT_CLOCK(2),
        STD_MATCHPLAY(3),
        POOL_MATCHPLAY(4),
        MATCHPLAY_9(5),
        MEDAL_MATCHPLAY(6),
        SUPER_SIXES(7),
        TEAM_MATCHPLAY(8),
        GOLF_SIXES(9),
        MODIFIED_STABLEFORD(10),
        Q_SCHOOL(11),
        QUALIFYING(12),
        PRO_AM_EDGA(13),
        TEAM_CHALLENGE(15),
    }

    /**
     * Address built from the first course's location and country code,
     * or an empty address when there are no courses.
     */
    fun getFirstCourseData(): AddressEntity =
        courses
            .firstOrNull()
            ?.let { AddressEntity(it.location, countryCode = it.countryCode) }
            ?: AddressEntity()

    /**
     * Time zone taken from the first course location: the part after the first comma,
     * or the whole location if it has no comma. Falls back to "GMT" when the location
     * is blank or "GMT".
     */
    fun getTimeZone(): String {
        // An empty course list gives "", which falls through to "GMT".
        val location = courses.firstOrNull()?.location ?: ""
        return if (location.isNotBlank() && location != "GMT") {
            // For example, "Town, Europe/London" splits into two parts and returns
            // "Europe/London", "A, B, C" returns "B" and drops the rest, and "Paris" has no comma
            // and is returned whole.
            location.split(",").let {
                if (it.size != 1) it[1].trim() else location
            }
        } else {
            "GMT"
        }
    }

    /**
     * Matches on the course's number field, not its list position, and returns "" when no course
     * matches.
     */
    fun getCourseName(index: Int) = courses.firstOrNull { it.number == index }?.name ?: ""

    /**
     * A missing day yields a default MatchplayDayEntity, never null.
     */
    fun getMatchplayDay(day: Int) =
        matchplayDays.firstOrNull { it.day == day } ?: MatchplayDayEntity()

    /**
     * Returns null when no id matches, and the first match when ids repeat.
     */
    fun findPlayer(playerId: String) = players.firstOrNull { it.id == playerId }

    fun getType(): EventType {
        return when (type) {
            0 -> EventType.STROKEPLAY
            1 -> EventType.PRO_AM
            2 -> EventType.SHOT_CLOCK
            3 -> EventType.STD_MATCHPLAY
            4 -> EventType.POOL_MATCHPLAY
            5 -> EventType.MATCHPLAY_9
            6 -> EventType.MEDAL_MATCHPLAY
            7 -> EventType.SUPER_SIXES
            8 -> EventType.TEAM_MATCHPLAY
            9 -> EventType.GOLF_SIXES
            10 -> EventType.MODIFIED_STABLEFORD
            11 -> EventType.Q_SCHOOL
            12 -> EventType.QUALIFYING
            13 -> EventType.PRO_AM_EDGA
            15 -> EventType.TEAM_CHALLENGE
            else -> {
                // Any unlisted key, such as 14 or a negative, is printed to stdout and treated as
                // STROKEPLAY.
                println("Type key $type does not exist")
                EventType.STROKEPLAY
            }
        }
    }

    /**
     * Seven of the fifteen types count as matchplay. Each comparison calls getType again, so an
     * unknown key prints its message once per comparison.
     */
    fun isMatchplay() = getType() == EventType.STD_MATCHPLAY ||
            getType() == EventType.POOL_MATCHPLAY ||
            getType() == EventType.MATCHPLAY_9 ||
            getType() == EventType.MEDAL_MATCHPLAY ||
            getType() == EventType.SUPER_SIXES ||
            getType() == EventType.TEAM_MATCHPLAY ||
            getType() == EventType.GOLF_SIXES

    fun hasMultipleCourses() = courses.size > 1

    /**
     * The sponsor check ignores case, so "ROLEX" matches, while the Titleist check needs the exact
     * spelling.
     */
    fun isRolex() = sponsor.isNotBlank() && sponsor.lowercase() == "rolex"
    fun isTitleist() = equipmentSponsor == "Titleist"
}
