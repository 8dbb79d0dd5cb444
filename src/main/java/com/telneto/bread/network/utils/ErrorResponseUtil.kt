/*
 * Classifies a server failure by comparing its error message key with keys stored as string
 * resources.
 */
package com.telneto.bread.network.utils

import android.content.Context
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import javax.inject.Inject

class ErrorResponseUtil @Inject constructor(val context: Context) {
    /**
     * Returns null when the exception, its error response or the key is missing.
     */
    private fun getErrorKey(telnetoException: TelnetoException?) = telnetoException?.errorResponse?.errorMessageKey

    /**
     * Each check below compares a resource string with the key. A null key never equals the
     * resource string, so a missing exception or key always gives false.
     */
    fun isInvalidCredentialsError(telnetoException: TelnetoException?): Boolean {
        return context.getString(R.string.invalid_credentials_error_key) == getErrorKey(telnetoException)
    }

    fun isAccountLocked(telnetoException: TelnetoException?): Boolean {
        return context.getString(R.string.account_locked_error_key) == getErrorKey(telnetoException)
    }

    fun isPendingEmailConfirmation(telnetoException: TelnetoException?): Boolean {
        return context.getString(R.string.pending_email_confirmation) == getErrorKey(telnetoException)
    }

    fun isAccountProtected(telnetoException: TelnetoException?): Boolean {
        return context.getString(R.string.account_protected_error_key) == getErrorKey(telnetoException)
    }
}
