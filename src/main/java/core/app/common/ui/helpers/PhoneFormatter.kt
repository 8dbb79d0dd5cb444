package core.app.common.ui.helpers

import java.util.Locale
import javax.inject.Inject

/**
 * Spoken forms (content descriptions) of the texts the delivery tracker shows: numbers are read
 * digit by digit, a time range with "to", a day of the week by its name.
 */
class PhoneFormatter @Inject constructor() {
    fun formatAddress(address: String?): String = address.orEmpty()

    fun formatPhoneNumber(phoneNumber: String?): String =
        phoneNumber.orEmpty().filter { it.isDigit() }.toList().joinToString(" ")

    fun formatOrderNumber(orderNumber: String?): String =
        "Order number " + orderNumber.orEmpty().removePrefix("#").toList().joinToString(" ")

    /** [dayOfWeek] as Joda counts it, 1 for Monday through 7 for Sunday. */
    fun formatDayOfWeek(dayOfWeek: Int): String =
        java.time.DayOfWeek.of(dayOfWeek).getDisplayName(java.time.format.TextStyle.FULL, Locale.US) + " "

    fun formatTime(time: String?): String = time.orEmpty().replace(" - ", " to ")
}
