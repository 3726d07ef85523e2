/*
 * Holds five nullable integers mapped by field name from JSON; any absent field stays null.
 */
package com.renrovo.europeantour.framework.remote.response

data class ScheduleConfigurationJson(
    val general: Int? = null,
    val widget: Int? = null,
    val configuration: Int? = null,
    val mobileAppListEvent: Int? = null,
    val mobileAppSchedule: Int? = null
)
