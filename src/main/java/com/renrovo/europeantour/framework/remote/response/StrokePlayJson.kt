/*
 * A stroke-play leaderboard response holding event, round and cut fields plus the list of player
 * rows, read from capitalized JSON keys.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * LastUpdated has no annotation, so its property name doubles as its JSON key.
 */
class StrokePlayJson(
    val LastUpdated: String? = null,
    @SerializedName("EventId")
    val eventId: String? = null,
    @SerializedName("ShowPredictedRank")
    val showPredictedRank: Boolean? = null,
    @SerializedName("RoundNo")
    val roundNo: Int? = null,
    @SerializedName("Players")
    val players: List<StrokePlayPlayerJson>? = emptyList(),
    @SerializedName("CutType")
    val cutType: Int? = null,
     @SerializedName("CutValue")
    val cutValue: Int? = null
) : Serializable
