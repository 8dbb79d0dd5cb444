package app.plugin

import java.util.Calendar

/*
 * Helper to expand 2 digit year values to 4 digits.
 */
object TwoDigitYear {

    @JvmStatic
    fun toFullYear(twoDigits: Int): Int {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        var centuryPart = year / 100
        val twoDigitCurrent = year % 100

        // Crosses the century only near its edge: in 2085, 15 gives 2115; in 2010, 95 gives 1995;
        // otherwise same century.
        if (twoDigitCurrent > 80 && twoDigits < 20) {
            // expand to 100's future year
            centuryPart++
        } else if (twoDigitCurrent < 20 && twoDigits > 80) {
            // expand to 100's past year
            centuryPart--
        }

        return centuryPart * 100 + twoDigits
    }
}
