/*
 * Holds regex patterns for name, word, address and description fields, along with a check on zip
 * code length.
 */
package com.telneto.bread.common.utils

import java.util.regex.Pattern
import javax.inject.Inject

open class InputPatterns @Inject constructor() {
    /**
     * Words are letters separated by single spaces, so "Ann Lee" matches but "Ann  Lee" does not;
     * the commas inside the brackets are literal characters.
     */
    val namePattern: Pattern = Pattern.compile("^([a-z,A-Z])+( [a-z,A-Z]+)*$")
    val letterWordPattern: Pattern = Pattern.compile("^([a-z,A-Z])+([\\sa-z,A-Z])*$")
    val addressPattern: Pattern = Pattern.compile("^[a-zA-Z0-9.\\-,()#'&\\ ]+$")
    val descriptionPattern: Pattern = Pattern.compile("[a-zA-Z0-9!@&_\\-|:?.,\" ]*$")

    fun isValidAddressLine(stringUtils: StringUtils2, data: String): Boolean {
        // Blank input counts as valid, so an empty address line passes.
        return if (stringUtils.isBlank(data)) {
            true
        } else addressPattern.matcher(data).matches()

    }

    fun matchesLetterWords(data: String) : Boolean{
        return letterWordPattern.matcher(data).matches()
    }

    companion object {
        /**
         * Only lengths of 4 or 6 pass; null gives false because a null length equals neither
         * value.
         */
        fun isValidZipLength(str: String?): Boolean { return str?.length == 6 || str?.length == 4 }
    }
}
