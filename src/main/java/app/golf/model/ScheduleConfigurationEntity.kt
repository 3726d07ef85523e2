/*
 * Holds five integer schedule configuration values, each zero by default.
 */
package app.golf.model

data class ScheduleConfigurationEntity(
    val general: Int = 0,
    val widget: Int = 0,
    val configuration: Int = 0,
    val mobileAppListEvent: Int = 0,
    val mobileAppSchedule: Int = 0
)
