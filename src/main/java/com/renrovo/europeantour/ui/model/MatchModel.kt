/*
 * Holds one match: its tee, tee time, course, players and tournament name. It can convert the tee
 * time string into minutes or into a local clock time. equals, hashCode and toString cover all
 * seven fields.
 */
package com.renrovo.europeantour.ui.model

import android.util.Log
import org.joda.time.LocalDateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class MatchModel(
    val id: Int = 0,
    val tee: Int = 0,
    val teeTime: String = "",
    val startDate: String = "",
    val course: CourseModel = CourseModel(),
    val players: List<PlayerModel> = emptyList(),
    val tournamentName: String
) {
    /**
     * Splits "HH:mm" and counts minutes from midnight; for example, "08:30" gives 8*60+30 = 510. A
     * value with no colon or with non-numeric parts throws.
     */
    val teeTimeMinutes get() = teeTime
        .split(":")
        .let { it[0].toInt() * 60 + it[1].toInt() }

    // Reads the tee time as today's time in the offset taken from the end of startDate
    fun formatTeeTime(): String {
        // The last six characters of startDate are taken as the zone offset; for example,
        // "2020-05-14T00:00:00+02:00" gives "+02:00". A blank startDate falls back to +00:00.
        val offset = if (startDate.isBlank()) "+00:00" else startDate.takeLast(6)
        val now = LocalDateTime.now()
        val day = String.format("%02d", now.dayOfMonth)
        val month = String.format("%02d", now.monthOfYear)
        // Puts today's date, the tee time and the offset together to match the format below; for
        // example, "14-05-2020_08:30_+02:00".
        val teeDateTime = "$day-$month-${now.year}_${teeTime}_$offset"

        val dateFormat = "dd-MM-yyyy_HH:mm_Z"
        val date = try {
            SimpleDateFormat(dateFormat, Locale.getDefault()).parse(teeDateTime)
        } catch (e: ParseException) {
            Log.w("MatchModel", "Error while parsing $teeDateTime using $dateFormat as format.", e)
            // If parsing fails, the current moment is used, so the result is the present time
            // rather than the tee time.
            Date()
        }

        // SimpleDateFormat formats in the device's default time zone, so the tee time is shown
        // converted to local time.
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
    }

    override fun equals(other: Any?) = when (other) {
        is MatchModel -> {
            when {
                id != other.id -> false
                tee != other.tee -> false
                teeTime != other.teeTime -> false
                startDate != other.startDate -> false
                course != other.course -> false
                players != other.players -> false
                tournamentName != other.tournamentName -> false
                else -> true
            }
        }
        else -> false
    }

    override fun hashCode(): Int {
        var result = id
        result = result * 31 + tee
        result = result * 31 + teeTime.hashCode()
        result = result * 31 + startDate.hashCode()
        result = result * 31 + course.hashCode()
        result = result * 31 + players.hashCode()
        result = result * 31 + tournamentName.hashCode()
        return result
    }

    override fun toString() = "MatchModel(id=$id, tee=$tee, teeTime=$teeTime, startDate=$startDate, course=$course, players=$players, tournamentName=$tournamentName)"
}
