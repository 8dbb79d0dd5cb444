/*
 * Holds the state for an account signup screen: five text fields, display strings, a birthday that
 * defaults to empty, and three click callbacks.
 */
package app.account3

import com.telneto.bread.common.models.TextFieldState

data class AccountViewState(
    val firstName: TextFieldState,
    val lastName: TextFieldState,
    val zipCode: TextFieldState,
    val emailAddress: TextFieldState,
    val phoneNumber: TextFieldState,
    val privacyAndTerms: String,
    val phoneNumberHintText: String,
    val birthday: String = "",
    val onBirthdayClick: () -> Unit,
    val onNavClose: () -> Unit,
    val onJoinNowClick: () -> Unit,
)
