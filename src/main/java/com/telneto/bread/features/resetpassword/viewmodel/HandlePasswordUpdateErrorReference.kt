/*
 * Wraps a receiver as a function that casts it to ResetPasswordViewModel and passes each
 * TelnetoException to handlePasswordUpdateError.
 */
package com.telneto.bread.features.resetpassword.viewmodel

import com.telneto.bread.common.error.TelnetoException

// Bound reference to ResetPasswordViewModel::handlePasswordUpdateError
class HandlePasswordUpdateErrorReference(private val receiver: Any?) : (TelnetoException) -> Unit {

    override fun invoke(e: TelnetoException) {
        (receiver as ResetPasswordViewModel).handlePasswordUpdateError(e)
    }
}
