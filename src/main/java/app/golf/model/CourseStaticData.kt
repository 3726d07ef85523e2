/*
 * Course details with non-null defaults; coursePar stays private while the hole list is exposed.
 */
package app.golf.model

data class CourseStaticData(
    val id: String = "",
    val number: Int = 0,
    val name: String = "",
    val countryCode: String = "",
    val location: String = "",
    private val coursePar: Int = 0,
    val holes: List<Hole> = emptyList()
)
