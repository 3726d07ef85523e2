/*
 * Models one hole's score as Gson reads it from JSON keys, with a default for every parameter so
 * absent keys leave zeros, empty strings or false. Two computed properties turn the raw string and
 * integer codes into enums: scoreClassType from scoreClass, and winnerSide from winner. Both are
 * recomputed on each read.
 */
package app.golf.model

import com.google.gson.annotations.SerializedName

/**
 * A hole can hold two further Hole objects, read from the JSON keys "1" and "2".
 */
data class Hole(@SerializedName("HoleNo") val holeNo: Int = 0,
                @SerializedName("HoleOrder") val holeOrder: Int = 0,
                @SerializedName("PlayoffHoleNo") val playoffHoleNo: Int = 0,
                @SerializedName("Strokes") val strokes : Int = 0,
                @SerializedName("MatchplayStrokes") val matchplayStrokes : String = "",
                @SerializedName("ScoreToPar") val scoreToPar : Int = 0,
                @SerializedName("ScoreClass") val scoreClass : String = "",
                @SerializedName("MatchState") val matchState : String = "",
                @SerializedName("Par") val par : Int = 0,
                @SerializedName("IsPlayoff") val isPlayoff : Boolean = false,
                @SerializedName("winner") val winner : Int = 0,
                @SerializedName("isAmScore") val isAmScore : Boolean = false,
                @SerializedName("Penalty") val penalty: Int = 0,
                @SerializedName("DistanceMeter") val distanceMeter: Int = 0,
                @SerializedName("DistanceYard") val distanceYard: Int = 0,
                @SerializedName("1") val one : Hole? = null,
                @SerializedName("2") val two : Hole? = null) {

    // Unknown score class codes fall back to PAR.
    val scoreClassType: ScoreClass
    get() {
        // Codes must match exactly, so "bo" gives BOGEY but "BO" gives PAR.
        return when (scoreClass) {
            "co" -> ScoreClass.CONDOR
            "al" -> ScoreClass.ALBATROSS
            "ea" -> ScoreClass.EAGLE
            "bi" -> ScoreClass.BIRDIE
            "pa" -> ScoreClass.PAR
            "bo" -> ScoreClass.BOGEY
            "db" -> ScoreClass.DOUBLE_BOGEY
            "tb" -> ScoreClass.TRIPLE_BOGEY
            else -> ScoreClass.PAR
        }
    }

    enum class ScoreClass {
        CONDOR, ALBATROSS, EAGLE, BIRDIE, PAR, BOGEY, DOUBLE_BOGEY, TRIPLE_BOGEY
    }

    val winnerSide: WinnerSide
    get() {
        // For example, winner 2 gives WIN_RIGHT, and the default 0 or any other number gives
        // NO_WINNER.
        return when (winner) {
            1 -> WinnerSide.WIN_LEFT
            2 -> WinnerSide.WIN_RIGHT
            else -> WinnerSide.NO_WINNER
        }
    }

    enum class WinnerSide(value: Int) {
        /**
         * The numbers equal the winner codes that winnerSide maps from.
         */
        NO_WINNER(0), WIN_LEFT(1), WIN_RIGHT(2)
    }
}
