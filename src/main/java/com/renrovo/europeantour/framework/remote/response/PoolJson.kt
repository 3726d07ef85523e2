/*
 * Models a pool's id, name and PoolPlayerJson members; the capitalized property names also serve
 * as the JSON keys.
 */
package com.renrovo.europeantour.framework.remote.response

data class PoolJson(
    val PoolId: Int? = 0,
    val Name: String? = "",
    val Players: List<PoolPlayerJson>? = emptyList()
)
