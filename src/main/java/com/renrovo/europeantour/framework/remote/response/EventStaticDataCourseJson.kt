package com.renrovo.europeantour.framework.remote.response

/**
 * One course of an event, with its holes. Every field is nullable.
 */
data class EventStaticDataCourseJson(
    val CourseId: Int? = null,
    val CourseNo: Int? = null,
    val Name: String? = null,
    val CountryCode: String? = null,
    val Location: String? = null,
    val CoursePar: Int? = null,
    val Holes: List<EventStaticDataHoleJson>? = null
)

data class EventStaticDataHoleJson(
    val HoleNo: Int? = null,
    val Par: Int? = null,
    val DistanceYard: Int? = null,
    val DistanceMetre: Int? = null
)
