/*
 * Pairs a passcode code with a token.
 */
package com.telneto.bread.common.models

data class OneTimePasscodeRequest(
    val code: String,
    val token: String
) {

    companion object {
        fun isValidOTP(code: String): Boolean {
            // Checks length only, so "abcdef" passes and "12345" fails.
            return (code.length == 6)
        }
    }
}
