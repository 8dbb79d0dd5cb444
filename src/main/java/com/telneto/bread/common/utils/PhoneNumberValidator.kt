package com.telneto.bread.common.utils

import javax.inject.Inject

class PhoneNumberValidator @Inject constructor(private val stringUtils: StringUtils2) {
	fun isValidPhoneNumber(phoneNumber: String): Boolean {
		val cleanPhone: String = normalizePhoneNumber(phoneNumber)
		// Example: "+1 (212) 555-1234" normalizes to "2125551234", ten digits, so it is valid.
		val startWith1: Boolean = !StringUtils2.isBlank(cleanPhone) && ('1' == cleanPhone[0])
		return (10 == cleanPhone.length && !startWith1) || (11 == cleanPhone.length && startWith1)
	}

	/**
	 * Standardize a phone number. Returns a cleaned version of a phone number.
	 *
	 * @param phoneNumber A possibly unclean phone number.
	 * @return A clean phone number with only digits and without a leading 1.
	 */
	fun normalizePhoneNumber(phoneNumber: String?): String {
		if (phoneNumber == null) {
			return ""
		}
		var startIndex = 0
		var endIndex = phoneNumber.length - 1
		var startIndexFound = false
		// Trims characters at or below space from both ends before stripping non-digits.
		while (startIndex <= endIndex) {
			val isWhitespace = phoneNumber[if (startIndexFound) endIndex else startIndex] <= ' '
			if (!startIndexFound) {
				if (isWhitespace) {
					startIndex++
				} else {
					startIndexFound = true
				}
			} else {
				if (isWhitespace) {
					endIndex--
				} else {
					break
				}
			}
		}
		var normalizedPhoneNumber = phoneNumber.subSequence(startIndex, endIndex + 1).replace("\\D".toRegex(), "")
		if (!StringUtils2.isBlank(normalizedPhoneNumber) && '1' == normalizedPhoneNumber[0]) {
			// Only one leading 1 is removed, so "11..." keeps its second 1.
			normalizedPhoneNumber = normalizedPhoneNumber.replaceFirst("1".toRegex(), "")
		}
		return normalizedPhoneNumber
	}
}
