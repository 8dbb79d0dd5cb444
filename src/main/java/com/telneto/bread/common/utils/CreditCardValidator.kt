/*
 * Runs the Luhn checksum over a card number after removing every non-digit character.
 */
package com.telneto.bread.common.utils

import javax.inject.Inject

class CreditCardValidator @Inject constructor(
    val mStringUtils: StringUtils2
) {

    fun isValidCardNumber( ccNumber: String): Boolean {

        //we should delete the non digits from the cc
        val validatedNumber = ccNumber.replace("[^\\d]".toRegex(), "")
        var sum = 0
        // Starting false keeps the rightmost digit undoubled, so every second digit moving left is
        // doubled.
        var alt = false
        var i = validatedNumber.length - 1
        while (i >= 0) {
            var curDigit = validatedNumber.substring(i, i + 1).toInt()
            if (alt) {
                curDigit *= 2
                if (curDigit > 9)
                    // A doubled digit from 10 to 18 becomes its digit sum, for example 16 gives 6
                    // + 1 = 7.
                    curDigit = curDigit % 10 + 1
            }
            alt = !alt
            sum += curDigit
            i--
        }

        // Input with no digits leaves sum at 0 and so returns true.
        return sum % 10 == 0
    }
}
