/*
 * Models one player's profile, standings and live round data as a data class where every property
 * has a default, so it can be built with no arguments. getSortedPosition picks the position
 * column's text from the active sort key, and isPositionNumeric checks whether the text position
 * starts with a digit.
 */
package app.golf.model

data class PlayerEntity(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val image: String = "",
    val thumbnail: String = "",
    val aboveCutOff: Boolean = false,
    val attachment: String = "",
    val biography: String = "",
    val careerRecords: String = "",
    val categoryRank: Int = 0,
    val country: String = "",
    val countryCode: String = "",
    val cutOffRank: Int = 0,
    val dateOfBirth: String = "",
    val featuredComment: String = "",
    val sortOrder: Int = 0,
    val groupOrder: Int = 0,
    val points: Double = 0.0,
    val position: Int = 99999,
    val positionDesc: String = "",
    val predictedRank: Int = 0,
    val predictedRankMoved: Int = 0,
    val prizeMoney: Double = 0.0,
    val race2DubaiChampionsCount: String = "",
    val raceToAlKhaimahPoints: String = "",
    val raceToAlKhaimahRanking: String = "",
    val raceToDubaiPoints: String = "",
    val raceToDubaiRanking: String = "",
    val raceToOmanPoints: String = "",
    val raceToOmanRanking: String = "",

    val results: String = "",
    val rolexSeriesAppearances: String = "",
    val rounds: String = "",
    val roundsPlayed: Int = 0,
    val scoreToPar: Int = 99999,
    val courseId: String = "",
    val strokes: Int = 0,
    val tourWins: String = "",
    val tournamentRanking: String = "",
    val wins: String = "",
    val worldRanking: String = "",
    val firstTee: Boolean = false,
    val isTie: Boolean = false,
    val missedCut: Boolean = false,
    val hasQualified: Boolean = false,
    val courseNo: Int = 0,
    val teeTime: String = "",
    val holeNo: Int = 0,
    val holeDesc: String = "",
    val roundScoreToPar: Int? = null,
    val positionMoved: Int = 0
) {

    // 99999 marks a player without a numeric stroke-play position
    fun getSortedPosition(sortingField: ColumnSort.ColumnKey) : String {
        // Only the stroke-play sort shows the numeric position, and only once it is set: position
        // 3 gives "3", while the default 99999 falls through.
        return if (sortingField == ColumnSort.ColumnKey.STROKEPLAY_POSITION && position != 99999) {
            position.toString()
        } else {
            // Any other sort key, or an unset position, uses the description as it stands, which
            // may be empty.
            positionDesc
        }
    }

    fun isPositionNumeric(): Boolean {
        // getOrNull yields null on an empty positionDesc, so the result is false instead of an
        // exception; "T5" gives false, "5" gives true.
        return positionDesc.getOrNull(index = 0)?.isDigit() == true
    }

    val isHoleNoZero get() = holeNo == 0
}
