/*
 * One tour season's ids, maximum round count and wins; every field defaults to null.
 */
package com.renrovo.europeantour.framework.remote.response.player.wins

data class TourJson (
        val Season:Int? = null,
        val TourId:Int? = null,
        val MaxNoOfRounds:Int? = null,
        val Wins:List<WinJson>? = null
)
