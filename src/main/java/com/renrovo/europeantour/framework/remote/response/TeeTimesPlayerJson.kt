/*
 * Pairs a player identifier with a group order number; both may be null.
 */
package com.renrovo.europeantour.framework.remote.response

data class TeeTimesPlayerJson(
    val PlayerId: String? = null,

    val GroupOrder: Int? = null
) {
}
