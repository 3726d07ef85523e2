/*
 * One won event's date, name, points, earnings, rounds and totals, each nullable; EndDate is kept
 * as an unparsed String.
 */
package com.renrovo.europeantour.framework.remote.response.player.wins

data class WinJson (
    val EventId:Int? = null,
    val EndDate:String?= null,
    val EventName:String? = null,
    val Points:Double? = null,
    val Earnings:Double? = null,
    val Rounds:List<RoundJson>? = null,
    val Total:Double? = null,
    val ScoreToPar: Int? = null
)
