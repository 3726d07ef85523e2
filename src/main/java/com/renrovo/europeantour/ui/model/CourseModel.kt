/*
 * Holds course display data; colorRes maps course numbers 1 to 3 to their colours, and any other
 * number, including the default 0, to transparent.
 */
package com.renrovo.europeantour.ui.model

import com.app.europeantour.europeantour.R

data class CourseModel(
    val id: String = "",
    private val number: Int = 0,
    val name: String = "",
    private val code: String = "",
    private val location: String = ""
) {

    val colorRes get() = when (number) {
        1 -> R.color.course_no_1
        2 -> R.color.course_no_2
        3 -> R.color.course_no_3
        else -> android.R.color.transparent
    }

    override fun toString() = "CourseModel(id='$id', name='$name')"
}
