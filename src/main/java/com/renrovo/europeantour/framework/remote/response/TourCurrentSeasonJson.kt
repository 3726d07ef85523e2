/*
 * Describes a tour's season with numeric fields, a next-season flag and a nested season
 * configuration, where every field defaults to null.
 */
package com.renrovo.europeantour.framework.remote.response

data class TourCurrentSeasonJson(
    val tour:Int? = null,

    val season: Int? = null,

    val showNextSeason: Boolean? = null,

    val qSchool: Int? = null,

    val rolexSeries: Int? = null,

    val seasonConfiguration: SeasonConfigurationJson? = null
) {
}
