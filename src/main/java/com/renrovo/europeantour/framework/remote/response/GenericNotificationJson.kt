package com.renrovo.europeantour.framework.remote.response

/**
 * Holds a notice's headline and description; show defaults to false.
 */
data class GenericNotificationJson(
        val show: Boolean? = false,
        val headline: String? = null,
        val description: String? = null
)
