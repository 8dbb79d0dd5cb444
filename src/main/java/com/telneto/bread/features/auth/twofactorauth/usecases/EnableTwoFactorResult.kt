/*
 * Outcome of an enable call: the token, empty when absent, and whether a 204 came back.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

data class EnableTwoFactorResult(
    val token: String,
    val didEnable: Boolean
) {
    override fun toString(): String = "Result(token=$token, didEnable=$didEnable)"
}
