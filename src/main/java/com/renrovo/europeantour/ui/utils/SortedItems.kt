/*
 * Sorts the event's courses by ascending number and maps each to a CourseModel of id, number and
 * name; the sort is stable, so courses with equal numbers keep their original order.
 */
package com.renrovo.europeantour.ui.utils

import app.golf.model.EventStaticData
import com.renrovo.europeantour.ui.model.CourseModel

fun EventStaticData.toSortedItemList(): List<CourseModel> = courses.sortedBy { it.number }.map { CourseModel(it.id, it.number, it.name) }
