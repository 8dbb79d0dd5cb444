/*
 * Checks that a non-empty string consists only of ASCII letters, using a static regex match.
 */
package com.telneto.bread.common.utils

import javax.inject.Inject

class AlphaValidator @Inject constructor(
    val mStringUtils: StringUtils2
){

    companion object{
        fun isAlphabetic(text: String): Boolean {
            return Regex("[a-zA-Z]+").matches(text)
        }
    }
}
