/*
 * Ties a player id to a list of tour entries holding wins; both default null.
 */
package com.renrovo.europeantour.framework.remote.response.player.wins

data class PlayerWinsJson (
        val PlayerId:Int? = null,
        val Tours:List<TourJson>? = null
)
