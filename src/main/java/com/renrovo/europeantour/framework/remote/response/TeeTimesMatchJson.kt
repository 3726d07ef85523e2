/*
 * One match within a course, with match and tee numbers, a tee time string and its players.
 */
package com.renrovo.europeantour.framework.remote.response

data class TeeTimesMatchJson(
    val Match: Int? = null,

    val Tee: Int? = null,

    val TeeTime: String? = null,

    val Players: List<TeeTimesPlayerJson>? = null
) {
}
