/*
 * Reacts to each state emitted while a phone number is being added. It toggles the loading flag in
 * the view model's state holder, appends the returned number to the phone list and then asks the
 * view model to send an SMS code, or it shows a retry snackbar or an error message.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import com.telneto.bread.R
import app.orderui.ComposeUtils
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.models.PhoneNumber
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult

/**
 * Handles the result of adding a new phone number.
 */
class AddPhoneResultHandler(private val viewModel: ConfirmPhoneNumberViewModel) {

    suspend operator fun invoke(result: ResultState<*>) {
        when (result) {
            is ResultState.Ready -> {
                viewModel.viewStateHolder.state.value = viewModel.viewStateHolder.state.value.copy(isLoading = true)
            }

            is SuccessResult<*> -> {
                (result.data as PhoneNumber?)?.let { newPhoneNumber ->
                    val phoneNumbers: MutableList<Phone> =
                        viewModel.phoneNumberState.getPhones().toMutableList().apply {
                            val newPhone = Phone().apply {
                                id = newPhoneNumber.id
                                // The new entry takes the number the user typed, which is read
                                // from the state before setPhoneNumber below replaces it with the
                                // server's number.
                                phoneNumber = viewModel.phoneNumberState.getPhoneNumber()
                            }
                            add(newPhone)
                        }
                    viewModel.phoneNumberState.setPhones(phoneNumbers)
                    viewModel.phoneNumberState.setPhoneNumber(newPhoneNumber.number.orEmpty())
                    viewModel.sendSmsCode()
                } ?: run {
                    viewModel.viewStateHolder.state.value = viewModel.viewStateHolder.state.value.copy(
                        shouldShowSnackbar = ComposeUtils.mutableStateOf(true),
                        snackbarText = R.string.generic_error_with_retry,
                    )
                }
            }

            is ErrorResult -> {
                // Errors only set the message; the loading flag is left as it was.
                viewModel.phoneNumberState.setMessageResId(result.exception.displayStringId)
            }

            is ResultState.Loading -> {
                viewModel.viewStateHolder.state.value = viewModel.viewStateHolder.state.value.copy(isLoading = false)
            }
            else -> Unit
        }
    }
}
