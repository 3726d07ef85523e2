/*
 * Filtering and sorting helpers for match lists. Each helper returns a list and leaves the
 * receiver untouched.
 */
package com.renrovo.europeantour.ui.utils

import app.golf.model.ColumnSort
import com.renrovo.europeantour.ui.model.MatchModel
import org.apache.commons.lang3.StringUtils

fun List<MatchModel>.filterByQuery(query: String): List<MatchModel> {
    // A match with no players never passes. An empty query matches every id, so all matches with
    // at least one player are kept.
    return this.filter { match ->
        match.players.any { player ->
            // The query is compared with both the player's name and label
            StringUtils.containsIgnoreCase(player.playerInfo().id, query)
                    || StringUtils.containsIgnoreCase(player.playerInfo().label, query)
        }
    }
}

/**
 * Only the two tee-time keys sort. NONE returns the receiver itself, and any other key throws
 * IllegalStateException.
 */
fun List<MatchModel>.sortLeaderboard(sort: ColumnSort): List<MatchModel> {
    var mutableList = this
    when (sort.field) {
        ColumnSort.ColumnKey.TEE_TIMES_TIME -> {
            if (sort.order == ColumnSort.SortDirection.ASCENDING)
                // Descending order negates the minutes but still breaks ties by ascending tee:
                // minutes 600, 600, 540 with tees 10, 1, 1 give (600,1), (600,10), (540,1).
                mutableList = mutableList.sortedWith(compareBy({ it.teeTimeMinutes }, { it.tee }))
            else mutableList = mutableList.sortedWith(compareBy({ -it.teeTimeMinutes }, { it.tee }))
        }
        ColumnSort.ColumnKey.TEE_TIMES_TEE -> {
            if (sort.order == ColumnSort.SortDirection.ASCENDING)
                mutableList = mutableList.sortedWith(compareBy({ it.tee }, { it.teeTimeMinutes }))
            else mutableList = mutableList.sortedWith(compareBy({ -it.tee }, { it.teeTimeMinutes }))
        }
        ColumnSort.ColumnKey.NONE -> {
        }
        else -> throw IllegalStateException("LeaderboardSort field ${sort.field} not allowed")
    }
    return mutableList
}
