/*
 * Root of a nested tee-time tree in which each course holds matches and each match holds players,
 * tagged with event and round numbers.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * LastUpdated alone has no default, so every constructor call must supply it, even as null.
 */
data class TeeTimesJson(
    val id: String? = null,

    val _rid: String? = null,

    val _self: String? = null,

    val _ts: Int? = null,

    val _etag: String? = null,

    val EventId: String? = null,

    val RoundNo: Int? = null,

    val LastUpdated: String?,

    val Courses: List<TeeTimesCourseJson>? = null
) {
}
