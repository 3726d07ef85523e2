/*
 * Turns a tee-times JSON response into an event model holding courses, each course's matches and
 * each match's players, with one private builder per level called from the level above. Null lists
 * become empty lists and null entries inside them are skipped.
 */
package app.remote.mapper

import app.golf.model.CourseTeeTimes
import app.golf.model.EventTeeTimes
import app.golf.model.MatchTeeTimes
import app.golf.model.PlayerEntity
import com.renrovo.europeantour.framework.remote.response.TeeTimesCourseJson
import com.renrovo.europeantour.framework.remote.response.TeeTimesJson
import com.renrovo.europeantour.framework.remote.response.TeeTimesMatchJson
import com.renrovo.europeantour.framework.remote.response.TeeTimesPlayerJson

class TeeTimesMapper {

    /**
     * A missing EventId or LastUpdated becomes an empty string and a missing RoundNo becomes 0, so
     * callers cannot tell an absent round from round 0.
     */
    fun toTeeTimes(json: TeeTimesJson): EventTeeTimes {
        return EventTeeTimes(
            json.EventId ?: "",
            json.RoundNo ?: 0,
            (json.Courses ?: emptyList()).filterNotNull().map { buildTeeTimesCourse(it) },
            json.LastUpdated ?: ""
        )
    }

    private fun buildTeeTimesCourse(course: TeeTimesCourseJson): CourseTeeTimes {
        return CourseTeeTimes(
            course.CourseId ?: "",
            (course.Matches ?: emptyList()).filterNotNull().map { buildTeeTimesMatch(it) }
        )
    }

    private fun buildTeeTimesMatch(match: TeeTimesMatchJson): MatchTeeTimes {
        return MatchTeeTimes(
            match.Match ?: 0,
            match.Tee ?: 0,
            match.TeeTime ?: "",
            (match.Players ?: emptyList()).filterNotNull().map { buildTeeTimesPlayer(it) }
        )
    }

    // Tee times only carry the player id and group order; every other field keeps its default.
    private fun buildTeeTimesPlayer(player: TeeTimesPlayerJson): PlayerEntity {
        return PlayerEntity(
            id = player.PlayerId ?: "",
            groupOrder = player.GroupOrder ?: 0
        )
    }
}
