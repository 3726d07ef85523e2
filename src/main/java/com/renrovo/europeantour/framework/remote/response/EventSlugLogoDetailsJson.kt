/*
 * Holds nullable logo title, format and two image URLs; each argument must be passed.
 */
package com.renrovo.europeantour.framework.remote.response

data class EventSlugLogoDetailsJson(

        val title: String?,

        val templateUrl: String?,

        val thumbnailUrl: String?,

        val format: String?

)
