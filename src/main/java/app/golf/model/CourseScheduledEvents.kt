/*
 * Nullable course details for scheduled events; outside code can read only countryCode and
 * location.
 */
package app.golf.model

data class CourseScheduledEvents(
    private val id: String? = "",
    private val courseNo: Int? = 0,
    private val name: String? = "",
    val countryCode: String? = "",
    val location: String? = "",
    private val coursePar: Int? = 0,
    private val holes: List<Any?>? = emptyList()
)
