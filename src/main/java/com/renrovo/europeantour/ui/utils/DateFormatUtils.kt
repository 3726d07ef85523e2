package com.renrovo.europeantour.ui.utils

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.apache.commons.lang3.time.FastDateFormat
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Formats a Date object to a string using the specified format
 * @param format Date format pattern
 */
fun Date.formatDate(format: String): String {
    // FastDateFormat instances are cached and thread-safe. Locale.ENGLISH keeps month names in
    // English whatever the device language.
    val sdf = FastDateFormat.getInstance(format, Locale.ENGLISH)
    return sdf.format(this)
}

/**
 * Extension function to format an ISO date string as "HH:mm GMT - dd MMMM"
 * @return Formatted date string or empty string on error
 */
fun String.formatLastUpdatedTime(): String {
    return try {
        // Converted to UTC, so the printed hour is UTC whatever offset the input carried.
        val isoDate = DateTime(this, DateTimeZone.UTC)
        val formatter = DateTimeFormat.forPattern("HH:mm - dd MMMM")
        // The pattern prints one hyphen, which becomes "GMT -". For example "09:30 - 04 May" turns
        // into "09:30 GMT - 04 May".
        formatter.print(isoDate).replace("-", "GMT -")
    } catch (pe: Exception) {
        Log.w("formatLastUpdatedTime", "Error while parsing ${this.ifBlank { "an empty string" }}", pe)
        ""
    }
}

/**
 * Extension function to format a Date in full format (dd MMMM yyyy)
 * @return Formatted date string
 */
fun Date.formatFullDate(): String {
    // A new SimpleDateFormat per call, so no instance is shared between threads.
    val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
    return sdf.format(this)
}

/**
 * Extension function to parse a date string using a specific format
 * @param format Date format pattern
 * @return Parsed Date or current date on error
 */
fun String.parseDate(format: String): Date {
    return try {
        // Uses the default locale and zone. A ParseException yields the current time, which
        // callers cannot tell apart from a real "now".
        FastDateFormat.getInstance(format).parse(this)
    } catch (e: ParseException) {
        Date()
    }
}

/**
 * Extension function to parse an ISO date string
 * @return Parsed Date or current date on error
 */
fun String.parseIsoDateTime(): Date {
    val dataFormato = "yyyy-MM-dd'T'HH:mm:ssZZ"
    return try {
        FastDateFormat.getInstance(dataFormato).parse(this)
    } catch (e: ParseException) {
        Date()
    }
}

/**
 * Extension function to determine if an event is completed, i.e. the given date is not in the future
 * @return true if the event is completed, false otherwise
 */
fun String.isEventCompleted(): Boolean {
    return try {
        // A date equal to now counts as completed. Unparsable input makes parseDateTime return
        // null, and !! then throws, which ends in false.
        Date().compareTo(this.parseDateTime()!!) >= 0
    } catch (pe: java.lang.Exception) {
        Log.e("isEventCompleted", "Error while parsing $this", pe)
        false
    }
}

/**
 * Extension function to parse a date time string
 * @return Parsed Date or null on error
 */
fun String.parseDateTime(): Date? {
    return try {
        // Joda ISO parsing. A string without an offset is read in the default time zone.
        DateTime.parse(this).toDate()
    } catch (e: java.lang.Exception) {
        null
    }
}

/**
 * Gets the month name for a given month number
 * @param month Month number (1=January, 2=February, etc.)
 * @return Full month name or empty string on error
 */
fun getMonthName(month: Int): String {
    return try {
        val calendar = Calendar.getInstance()
        // For example 3 is parsed with "MM" and printed as "March". A failed parse falls back to
        // today, so the current month's name is returned instead of "".
        calendar.time = month.toString().parseDate("MM")
        calendar.time.formatDate("MMMM")
    } catch (ex: Exception) {
        Log.e("getMonthName", ex.localizedMessage ?: "")
        ""
    }
}

/**
 * Formats a date range between two dates
 * @param startDateValue Start date string
 * @param endDateValue End date string
 * @return Formatted date range string
 */
fun formatDateRange(
    startDateValue: String?,
    endDateValue: String?
): String {
    // All formats use the default locale, so month abbreviations follow the device language.
    val inputFormat =
        FastDateFormat.getInstance("yyyy-MM-dd", Locale.getDefault())
    val longMonthFormat =
        FastDateFormat.getInstance("dd MMM yyyy", Locale.getDefault())
    val shortMonthFormat =
        FastDateFormat.getInstance("dd MMM", Locale.getDefault())
    val dayFormat =
        FastDateFormat.getInstance("dd", Locale.getDefault())

    val startCalendar = Calendar.getInstance()
    val endCalendar = Calendar.getInstance()
    var startDate = ""
    var endDate = ""
    try {
        // An unparsable start or end leaves both labels empty, and the result is " - ".
        startCalendar.time = inputFormat.parse(startDateValue)
        endCalendar.time = inputFormat.parse(endDateValue)

        // The start label shrinks as more is shared. Same month and year gives "dd - dd MMM yyyy",
        // same year gives "dd MMM - dd MMM yyyy", otherwise both dates are given in full.
        startDate = if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            if (startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)) {
                dayFormat.format(startCalendar.time)
            } else {
                shortMonthFormat.format(startCalendar.time).apply { get(3).uppercaseChar() }
            }
        } else {
            longMonthFormat.format(startCalendar.time).apply { get(3).uppercaseChar() }
        }
        try {
            endDate = longMonthFormat.format(endCalendar.time).apply { get(3).uppercaseChar() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return startDate + " - " + endDate
}

/**
 * Extracts the year from a date string
 * @param startDate Date string to parse
 * @return Year as string or empty string on error
 */
fun getYear(startDate: String): String {
    val inputFormat = FastDateFormat.getInstance("yyyy-MM-dd", Locale.getDefault())
    return try {
        val calendar = Calendar.getInstance()
        calendar.time = inputFormat.parse(startDate)
        calendar.time.formatDate("yyyy")
    } catch (ex: Exception) {
        Log.e("getYear", "Error to retrieve event year", ex)
        ""
    }
}

/**
 * Formats event dates as "MMM dd - dd" within a month or "MMM dd - MMM dd" across months
 * @param startDate Start date string
 * @param endDate End date string
 * @return Formatted event date string
 */
fun formatEventDates(
    startDate: String,
    endDate: String
): String {
    val inputFormat = FastDateFormat.getInstance("yyyy-MM-dd", Locale.getDefault())
    val shortMonthFormat =
        FastDateFormat.getInstance("MMM dd", Locale.getDefault())
    val dayFormat = FastDateFormat.getInstance("dd", Locale.getDefault())

    var startLabel = ""
    var endLabel = ""
    return try {
        val startCalendar = Calendar.getInstance()
        startCalendar.time = inputFormat.parse(startDate)
        val endCalendar = Calendar.getInstance()
        endCalendar.time = inputFormat.parse(endDate)

        // Capitalises the first letter for locales whose month abbreviations are lowercase.
        startLabel = shortMonthFormat.format(startCalendar.time)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // Same month with different days gives "Mar 05 - 08". Same day gives only "Mar 05".
        // Different months give "Mar 30 - Apr 02".
        if (startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)) {
            endLabel = if (startCalendar.get(Calendar.DATE) == endCalendar.get(Calendar.DATE)) {
                ""
            } else {
                dayFormat.format(endCalendar.time)
            }
        } else {
            endLabel =
                shortMonthFormat.format(endCalendar.time)
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
        val formatted = startLabel + (if (endLabel.isBlank()) "" else " - $endLabel")
        formatted
    } catch (ex: Exception) {
        // startLabel is set only after both parses, so a parse failure returns "".
        ex.printStackTrace()
        endLabel = ""
        startLabel + (if (endLabel.isBlank()) "" else " - $endLabel")
    }
}

/**
 * The functions of this file as callers name them.
 */
object DateFormatUtils {
    fun formatDate(date: Date, format: String) = date.formatDate(format)
    fun formatLastUpdatedTime(time: String) = time.formatLastUpdatedTime()
    fun parseIsoDateTime(date: String) = date.parseIsoDateTime()
    fun getMonthName(month: Int) = com.renrovo.europeantour.ui.utils.getMonthName(month)
    fun getYear(startDate: String) = com.renrovo.europeantour.ui.utils.getYear(startDate)
    fun formatEventDates(startDate: String, endDate: String) = com.renrovo.europeantour.ui.utils.formatEventDates(startDate, endDate)
}
