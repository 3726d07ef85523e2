/*
 * Ties a non-null id to an optional slug, URL and logo.
 */
package com.renrovo.europeantour.framework.remote.response

data class EventSlugJson(
        val id: String,
        val slug: String?,
        val url: String?,
        val eventLogo: EventSlugLogoDetailsJson?
)
