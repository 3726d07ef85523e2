/*
 * Picks per-tour branding (labels, logos, colors, selectors) as CompetitionProperties from a
 * numeric tour id of 1, 2 or 3, and any other id falls back to the id-1 set. Slugs map onto the
 * same ids, so tourIdFromSlug can feed getTourProperties. getRankingsPlaceholder and the theming
 * code read fields from the result. The numbered aliases and the TourUtils object all end in
 * getTourProperties.
 */
package com.renrovo.europeantour.ui.utils

import android.content.Context
import app.golf.model.TourLive
import com.app.europeantour.europeantour.R

fun getTourProperties(tourId: Int): CompetitionProperties {
    // For example tourId 0 or 7 gets the same properties as 1, so a bad id shows the id-1 branding
    // rather than failing.
    return when (tourId) {
        1 -> europeanTourProperties()
        2 -> legendsTourProperties()
        3 -> challengeTourProperties()
        else -> europeanTourProperties()
    }
}

/**
 * The arguments are positional, so their order must match the CompetitionProperties constructor,
 * in all three builders.
 */
private fun challengeTourProperties() = CompetitionProperties(
    R.string.challenge_tour,
    R.drawable.ic_ct_logo_ondark,
    R.drawable.slt_rect_ct_primary,
    R.color.ct_teal,
    R.color.ct_teal_2,
    R.color.ct_teal_3,
    R.color.slt_color_grey_checked_ct_primary,
    R.drawable.slt_rect_white_ct_primary,
    R.string.challenge_tour_schedule,
    R.string.ct_wins,
    R.string.challenge_tour,
    1989,
    1972
)

private fun legendsTourProperties() = CompetitionProperties(
    R.string.legends_tour,
    R.drawable.ic_st_logo_ondark,
    R.drawable.slt_rect_st_primary,
    R.color.st_indigo,
    R.color.st_indigo_2,
    R.color.st_indigo_3,
    R.color.slt_color_grey_checked_st_primary,
    R.drawable.slt_rect_white_st_primary,
    R.string.legends_tour_schedule,
    R.string.st_wins,
    R.string.legends_tour,
    1998,
    1972
)

private fun europeanTourProperties() = CompetitionProperties(
    R.string.european_tour,
    R.drawable.ic_et_logo_ondark,
    R.drawable.slt_rect_et_primary,
    R.color.et_navy,
    R.color.et_navy_2,
    R.color.et_navy_3,
    R.color.slt_color_grey_checked_et_primary,
    R.drawable.slt_rect_white_et_primary,
    R.string.european_tour_schedule,
    R.string.et_wins,
    R.string.race_to_dubai,
    1971,
    1972
)

fun getRankingsPlaceholder(tourId: Int, context: Context): String {
    // The tour's secondLabel string is formatted into R.string.rankings_ph, so an unknown id uses
    // the id-1 label.
    return context.getString(
        R.string.rankings_ph,
        context.getString(getTourProperties(tourId).secondLabel)
    )
}

/**
 * An unknown or empty slug maps to 1, matching the fallback in getTourProperties.
 */
fun String.tourIdFromSlug(): Int =
    when (this) {
        "european-tour" -> 1
        "legends-tour" -> 2
        "challenge-tour" -> 3
        else -> 1
    }

fun getTourTypes(): List<TourLive> {
    // Callers receive the tours in list order, 1 then 3 then 2, not in id order.
    return listOf(
        TourLive(id = 1),
        TourLive(id = 3),
        TourLive(id = 2)
    )
}

fun getTourProperties2(tourId: Int) = getTourProperties(tourId)

/**
 * The JvmName is needed because this extension compiles to a static getTourProperties(int), just
 * like the top-level function, and the two would clash on the JVM.
 */
@JvmName("tourProperties")
fun Int.getTourProperties() = getTourProperties(this)

@JvmName("tourProperties2")
fun Int.getTourProperties2() = getTourProperties(this)

/**
 * The functions of this file as callers name them.
 */
object TourUtils {
    // The call is fully qualified because an unqualified call here would resolve to this member
    // and recurse forever.
    fun getTourProperties(tourId: Int) = com.renrovo.europeantour.ui.utils.getTourProperties(tourId)
    // This call resolves to the member above, which forwards to the top-level function.
    fun getTourProperties2(tourId: Int) = getTourProperties(tourId)
    fun tourProperties2(tourId: Int) = getTourProperties(tourId)
    fun tourIdFromSlug(slug: String) = slug.tourIdFromSlug()
    // Qualified for the same reason as getTourProperties above.
    fun getTourTypes() = com.renrovo.europeantour.ui.utils.getTourTypes()
}
