/*
 * Accepts an email only if it is non-null, not blank, contains no space, and matches Android's
 * EMAIL_ADDRESS pattern across the whole string.
 */
package com.telneto.bread.common.utils

import android.util.Patterns
import java.util.regex.Pattern
import javax.inject.Inject

class EmailValidator @Inject constructor(
    val patternsWrapper: PlaceholderHelper
) {

    fun isValidEmail(email: String?): Boolean {
        if(email?.trim { it <= ' ' }?.isEmpty() == true ) return false
        return email?.let {
            // The ^ and $ anchors make find() succeed only when the pattern covers the entire
            // string.
            val pattern = Pattern.compile("^${Patterns.EMAIL_ADDRESS}\$")
            !email.contains(" ") && pattern.matcher(it).find()
        } ?: false
    }
}
