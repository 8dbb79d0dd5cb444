/*
 * Handles an activity result for the phone confirmation view model, choosing by result code
 * between loading, a shown-result navigation state, or going back.
 */
package com.telneto.bread.account.otp

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.telneto.bread.common.composables.managers.NavigationState

class OnActivityResultReference(private val receiver: PhoneConfirmationViewModel) :
    Function1<ActivityResult, Unit> {

    override operator fun invoke(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        val navManager = receiver.navigationManager

        // Codes 201 and RESULT_OK share one branch; any unlisted code, such as RESULT_CANCELED,
        // does nothing.
        when (resultCode) {
            201,
            Activity.RESULT_OK -> {
                receiver.uiState = receiver.uiState.copy(isLoading = true)
                com.adobe.marketing.mobile.internal.util.h_2.U(navManager)
            }

            2001 -> {
                navManager.emit(NavigationState.ShownResult)
            }

            2003 -> {
                navManager.goBack()
            }
        }
    }
}
