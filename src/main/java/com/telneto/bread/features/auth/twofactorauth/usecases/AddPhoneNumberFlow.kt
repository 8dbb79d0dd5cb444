/*
 * Sends a phone number to the account's phone number service and reports the outcome to a flow
 * collector. The collector sees Ready, then either a success carrying the response body or an
 * error, then Idle. The billing id comes from the use case's repository.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.PhoneNumber
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.flow.FlowCollector

class AddPhoneNumberFlow(
    private val useCase: AddPhoneNumberUseCase,
    private val phoneNumber: PhoneNumber
) {
    suspend operator fun invoke(
        fe: FlowCollector<ResultState<*>>
    ) {
        fe.emit(ResultState.Ready())
        try {
            val billingId = useCase.repository.telnetoAccountManager.accountStore.billingId
            val response = useCase.repository.phoneNumberService.addPhoneNumberAsync(billingId, phoneNumber)
            // A non-successful HTTP response becomes a thrown TelnetoException, so it reaches the
            // catch below with its error key.
            if (!response.isSuccessful) throw ApiHelper.exceptionBuilder.toTelnetoException(response)

            fe.emit(SuccessResult(response.body()))
        } catch (e: TelnetoException) {
            // Only the invalid-phone key keeps a specific message; every other error key becomes a
            // generic TelnetoException.
            fe.emit(
                ResultState.factory.ofError(
                    when (e.errorKey) {
                        "error.phoneNumber.invalid" -> TelnetoException(R.string.invalid_phone_number_text)
                        else -> TelnetoException()
                    }
                )
            )
        } finally {
            // Idle follows both success and a caught error.
            fe.emit(ResultState.factory.ofIdle())
        }
    }
}
