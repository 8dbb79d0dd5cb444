@file:JvmName("StringExtensionsKt")

package com.telneto.bread.common.extensions

import android.graphics.Color
import com.telneto.bread.common.models.PaymentCard
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Matches {{0}} or {{ 12 }}; group 1 is the index digits. Single braces never match.
 */
private val PLACEHOLDER_PATTERN = Regex("\\{\\{\\s*(\\d+)\\s*\\}\\}")

/**
 * Convert a [String] of hex color value to [Int]
 */
fun String.parseColorOrNull(): Int? = try {
    // Accepts forms like #RRGGBB and #AARRGGBB and some colour names; anything else is logged and
    // gives null.
    Color.parseColor(this)
} catch (e: Exception) {
    Logger.d(e)
    null
}

/**
 * A method to get the expiration state.
 */
fun String?.getExpirationState(): PaymentCard.ExpirationState {
    val trimmed = this?.trim() ?: ""
    // Expects MMYY first, e.g. "0427" gives month 4 and year 27; text after four characters is
    // ignored, and "04/27" fails because "/2" is not a number.
    if (trimmed.length < 4) {
        return PaymentCard.ExpirationState.NONAPPLICABLE
    } else {
        val expMonth = trimmed.substring(0, 2).toIntOrNull() ?: return PaymentCard.ExpirationState.NONAPPLICABLE
        val expYear = trimmed.substring(2, 4).toIntOrNull() ?: return PaymentCard.ExpirationState.NONAPPLICABLE
        val calendar = Calendar.getInstance()
        val currentMonth = calendar[Calendar.MONTH] + 1 // calculated month is 0 based
        val currentYearLastTwoDigits = calendar[Calendar.YEAR] % 100

        // expired in the past
        val isExpired =
            expYear < currentYearLastTwoDigits ||
                (expYear == currentYearLastTwoDigits && expMonth < currentMonth)

        // expiring this month or next month
        val isExpiring = (expYear == currentYearLastTwoDigits && (expMonth == currentMonth || expMonth == currentMonth + 1)) ||
            (expYear - 1 == currentYearLastTwoDigits && currentMonth == 12 && expMonth == 1)

        return when {
            isExpiring -> PaymentCard.ExpirationState.EXPIRING
            isExpired -> PaymentCard.ExpirationState.EXPIRED
            else -> PaymentCard.ExpirationState.GOOD
        }
    }
}

/**
 * Determines if none of the strings in the list are null or empty
 */
fun List<String?>.isAllBlank(): Boolean {
    // An empty list gives true, and whitespace-only strings count as filled.
    return this.none { it.isNullOrEmpty() }
}

/**
 * Determines if any string of one list are in another
 */
fun String.containsAnyOf(ignoreCase: Boolean, vararg strings: String): Boolean {
    return strings.any { this.contains(it, ignoreCase) }
}

/** This text with [args] put into its format specifiers, e.g. "Activate by %s" with a date. */
fun String.formatWith(vararg args: Any?): String = String.format(this, *args)

fun String.reformatDate(): String {
    val orig = this

    // Both formats use the default locale and lenient parsing; text that cannot be parsed is
    // returned unchanged.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    return try {
        val date = dateFormat.parse(orig)
        date?.let {
            outputFormat.format(date)
        } ?: orig
    } catch (e: ParseException) {
        orig
    }
}

fun String.isNumeric(): Boolean {
    // Accepts a leading sign, so "-12345" passes isSixDigitNumber, while digit strings beyond the
    // Long range fail.
    return this.toLongOrNull() != null
}

fun String.isSixDigitNumber(): Boolean {
    return this.length == 6 && this.isNumeric()
}

fun String.wrapWithSemicolons(): String {
    return ";${this};;;;"
}

/**
 * Replaces `{{0}}`, `{{1}}`, etc. placeholders in the string
 * with corresponding values from the [args], while preserving any other `{}` usages.
 */
fun String.fillPlaceholders(vararg args: Any?): String {
    return PLACEHOLDER_PATTERN.replace(this) { matchResult ->
        val index = matchResult.groupValues[1].toInt()
        // A missing or null argument leaves the placeholder text as it is; the index digits must
        // fit in an Int.
        args.getOrNull(index)?.toString() ?: matchResult.value
    }
}

/**
 *  Function to safely format a string from a string resource
 *  It accounts for scenarios where a message may not have filled in arguments when multiple arguments are expected
 *  Or when there are too many arguments filled out.
 */
fun String.formatOrDefault(vararg args: Any?): String {
    return try {
        // Mismatched or missing format arguments throw, and the unformatted text is returned
        // instead; extra arguments are ignored.
        String.format(this, *args)
    } catch (e: Exception) {
        this
    }
}

/**
 * Parses a date string into a [org.joda.time.DateTime] object using the provided pattern.
 * Returns null if the string is not a valid date matching the pattern.
 *
 * @param timeStamp The date string to parse.
 * @param pattern The pattern describing the date and time format.
 * @return The parsed [org.joda.time.DateTime] object, or null if parsing fails.
 */
fun parseDateTime2(timeStamp: String, pattern: String): DateTime? = try {
    // withOffsetParsed keeps the offset from the text instead of converting to the default zone.
    DateTimeFormat.forPattern(pattern).withOffsetParsed().parseDateTime(timeStamp)
} catch (e: Exception) {
    Logger.d(e)
    null
}
