/*
 * Number-to-text helpers for currency, decimals, score relative to par, and values that fall back
 * to a placeholder string. Most read Locale.getDefault() when they format. The two
 * formatWithPlaceholder variants share one implementation and differ only in calling style.
 */
package com.renrovo.europeantour.ui.utils

import android.content.Context
import com.app.europeantour.europeantour.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Number.formatCurrency() : String{
    // Always euros with no fraction digits, rounded HALF_EVEN: 1234.6 becomes "€1,235" under a US
    // default locale, and symbol placement follows the locale.
    val nf = NumberFormat.getCurrencyInstance(Locale.getDefault())
    nf.currency = Currency.getInstance("EUR")
    nf.minimumFractionDigits = 0
    nf.maximumFractionDigits = 0
    return nf.format(this)
}

fun Number.formatTwoDecimals(): String = DecimalFormat("0.00").format(this)

fun Number?.formatRange(minDigits: Int = 1, maxDigits: Int = 1) =
    if (this == null) ""
    else
        NumberFormat.getInstance(Locale.getDefault()).apply {
            // Whole values drop the fraction: 3.0 gives "3", while 3.25 with the default one digit
            // gives "3.2" under HALF_EVEN. A null receiver gives "".
            if (this@formatRange.toDouble() % 1 == 0.0) {
                minimumFractionDigits = 0
                maximumFractionDigits = 0
            } else {
                minimumFractionDigits = minDigits
                maximumFractionDigits = maxDigits
            }
        }.format(this)

fun formatRelativeToPar(number: Number?) = when {
        number == null -> "-"
        // The check uses equals, so only an Int zero gives "Par". Other values take the pattern,
        // e.g. 2 gives "+2" and -3 gives "-3", and fractions round to whole numbers.
        number == 0 -> "Par"
        else -> DecimalFormat("+#;-#").format(number)
    }

fun Number.formatMaxTwoDecimals() = NumberFormat.getInstance(Locale.getDefault()).apply {
        maximumFractionDigits = 2
    }.format(this)

/**
 * By default hasValue is true only when the value truncated to Int is above zero, so null, 0.7 and
 * negatives all yield the placeholder.
 */
fun formatWithPlaceholder(
    number: Number?,
    context: Context,
    hasValue: Boolean = (number?.toInt() ?: 0) > 0,
    decimals: Int = 2,
    groupingSeparator: Char? = null,
    decimalSeparator: Char? = null,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN
): String {
    var result = number.toStringOrEmpty()
    // Only Double values are pattern-formatted. Other numbers keep their plain string form.
    if (number is Double) {
        val symbols = DecimalFormatSymbols.getInstance().apply {
            if (groupingSeparator != null) this.groupingSeparator = groupingSeparator
            // The decimal separator is '.' unless one is passed, whatever the locale.
            this.decimalSeparator = decimalSeparator ?: '.'
        }

        // For decimals = 2 the pattern is "0.##", so 3.456 gives "3.46" and 3.0 gives "3".
        val pattern = when (decimals) {
            0 -> "0"
            else -> "0.".padEnd(decimals + 2, '#')
        }

        result = DecimalFormat(pattern, symbols).apply {
            this.roundingMode = roundingMode
        }.format(number)
    }
    // The placeholder replaces any formatted text when hasValue is false.
    if (!hasValue)
        result = context.getString(R.string.empty_placeholder)
    return result
}

/**
 * Without a distinct JVM name, this extension and the top-level function would compile to static
 * methods with the same signature.
 */
@JvmName("formatNumberWithPlaceholder")
fun Number?.formatWithPlaceholder(
    context: Context,
    hasValue: Boolean = (this?.toInt() ?: 0) > 0,
    decimals: Int = 2,
    groupingSeparator: Char? = null,
    decimalSeparator: Char? = null,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN
) = formatWithPlaceholder(this, context, hasValue, decimals, groupingSeparator, decimalSeparator, roundingMode)
