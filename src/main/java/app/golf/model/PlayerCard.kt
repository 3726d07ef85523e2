/*
 * Models a player's profile card and derives display values: age from the birth-date string, full
 * name, and an image URL with its format placeholder filled. Tour stats are found by tour id;
 * highlighted lives outside the constructor, so equals and copy ignore it.
 */
package app.golf.model

import org.apache.commons.lang3.time.FastDateFormat
import java.text.ParseException
import java.util.Calendar

data class PlayerCard(
    val id: String = "",
    val countryCode: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val birthDate: String = "",
    val link: String = "",
    val slug: String = "",
    val bio: String = "",
    val image: String = "",
    val worldRanking: Int = 0,
    val tourStats: List<PlayerTourStat> = listOf(),
    val isBest: Boolean = false
){
    private val dateFormatter = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.0000000")

    var highlighted = false

    fun getAge(): String {
        try {
            val today = Calendar.getInstance()
            val birthday = Calendar.getInstance()
            birthday.time = dateFormatter.parse(birthDate)
            var diff = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
            // Takes a year off if the birthday's day-of-year is still ahead, e.g. 2024 minus 2000
            // becomes 23.
            if (today.get(Calendar.DAY_OF_YEAR) < birthday.get(Calendar.DAY_OF_YEAR)) {
                diff--
            }
            return diff.toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Reached only after a parse failure, giving an empty age.
        return ""
    }

    fun getFullName(): String {
        return "$firstname $lastname"
    }

    fun fillFormatInstructions(format: PlayerImageKeys = PlayerImageKeys.DEFAULT): String {
        return image.replace("{formatInstructions}", format.formatInstructions)
    }

    fun findTourStat(tourId: Int): PlayerTourStat? {
        return tourStats.find { it.tourId == tourId }
    }
}
