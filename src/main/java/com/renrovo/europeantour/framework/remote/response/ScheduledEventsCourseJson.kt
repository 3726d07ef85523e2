/*
 * Carries one course record from a remote scheduled-events response as plain nullable values.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * Every property has a default, so any subset can be passed; holes alone defaults to an empty list
 * rather than null, and its elements are untyped.
 */
data class ScheduledEventsCourseJson(val courseId: Int? = null,
                                     val courseNo: Int? = null,
                                     val name: String? = null,
                                     val countryCode: String? = null,
                                     val location: String? = null,
                                     val coursePar: Int? = null,
                                     val holes: List<Any?>? = emptyList())
