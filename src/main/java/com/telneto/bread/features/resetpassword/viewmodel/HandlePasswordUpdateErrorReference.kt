package com.telneto.bread.features.resetpassword.viewmodel

import com.telneto.bread.common.error.TelnetoException
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ResetPasswordViewModel::handlePasswordUpdateError
class HandlePasswordUpdateErrorReference(viewModel: Any?) : FunctionReferenceImpl(
    1,
    viewModel,
    ResetPasswordViewModel::class.java,
    "handlePasswordUpdateError",
    "handlePasswordUpdateError(Lcom/telneto/bread/common/error/TelnetoException;)V",
    0
), (TelnetoException) -> Unit {

    /**
     * The receiver is cast on each call, so binding anything other than a ResetPasswordViewModel
     * fails only when invoked.
     */
    override fun invoke(e: TelnetoException) {
        (receiver as ResetPasswordViewModel).handlePasswordUpdateError(e)
    }
}
