/*
 * Holds nullable snackbar copy and modal content for one-time passcode handling; only
 * updatePhoneNumber has a default (null), so callers may omit just that argument.
 */
package com.telneto.bread.common.models

data class OneTimePasscodeContent(
    val successSnackbarCopy: String?,
    val errorSnackbarCopy: String?,
    val learnMore: LearnMoreContent?,
    val confirmationModal: ConfirmationModalContent?,
    val forgotPasswordModal: ForgotPasswordModalContent?,
    val forgotPasswordPhoneConfirmation: ForgotPasswordPhoneConfirmationContent?,
    val activationConfirmation: ActivationConfirmationContent?,
    val updatePhoneNumber: UpdatePhoneNumberContent? = null
)
