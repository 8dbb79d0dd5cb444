package com.telneto.bread.common.utils

import javax.inject.Inject

/**
 * The text checks and clean-ups the screens run on what is typed and shown: empty checks,
 * defaults, phone and card number formatting.
 */
open class StringUtils @Inject constructor() {

    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Empty or only whitespace. */
    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrBlank()

    fun isBlank(text: String?): Boolean = StringUtils2.isBlank(text)

    fun orDefault(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text

    fun removeAllWhitespace(text: String?): String = text?.replace(WHITESPACE, "") ?: ""

    /** Only the digits of a phone number as typed, e.g. "(555) 123-4567" gives "5551234567". */
    fun removePhoneFormatting(text: String?): String = extractDigits(text)

    /** A card number without the spaces and dashes it is shown with. */
    fun removeCardFormatting(text: String?): String = text?.replace(CARD_SEPARATORS, "") ?: ""

    fun extractDigits(text: String?): String = text?.filter { it.isDigit() } ?: ""

    /** The ten digits of a phone number (a leading 1 dropped); null when the text holds no such number. */
    fun normalizePhoneNumber(text: String?): String? = StringUtils2.normalizePhoneNumber(text)

    /**
     * A ten-digit number (a leading 1 dropped) as "(555) 123-4567"; null when the text holds no
     * such number.
     */
    fun formatPhone(text: String?): String? {
        val digits = StringUtils2.normalizePhoneNumber(text) ?: return null
        return "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
    }

    /** The text trimmed, its runs of whitespace made single spaces; "" for null. */
    fun format(text: String?): String = text?.trim()?.replace(WHITESPACE_RUN, " ") ?: ""

    /** Search text without special characters (see [TextSanitizer]); "" for null or empty. */
    fun sanitize(text: String?): String = TextSanitizer.sanitize(text) ?: ""

    /** The characters of a name or e-mail address that such a field does not take. */
    fun findInvalid(text: String?): List<Char> =
        text.orEmpty().filterNot { it.isLetterOrDigit() || it.isWhitespace() || it in ALLOWED_MARKS }.toList()

    companion object {
        private val WHITESPACE = Regex("\\s")
        private val WHITESPACE_RUN = Regex("\\s+")
        private val CARD_SEPARATORS = Regex("[\\s-]")
        private const val ALLOWED_MARKS = ".,-_'@+"
    }
}
