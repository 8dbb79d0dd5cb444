package app.availability

import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * Month names for the birthday and date pickers and the number of days in a month of the current
 * year.
 */
class MonthNames {
    companion object {
        /** January to December. */
        @JvmStatic
        val months: List<String> = Month.values().map { it.getDisplayName(TextStyle.FULL, Locale.US) }

        @JvmStatic
        val names: List<String> get() = months

        /** Days in the month numbered 1 (January) to 12 of the current year. */
        @JvmStatic
        fun lookupDaysInMonth(monthOfYear: Int): Int = YearMonth.now().withMonth(monthOfYear).lengthOfMonth()

        /** Days in the named month of the current year; 31 for a name that is no month. */
        @JvmStatic
        fun daysIn(monthName: String?): Int {
            val index = months.indexOf(monthName)
            return if (index == -1) 31 else lookupDaysInMonth(index + 1)
        }
    }
}
