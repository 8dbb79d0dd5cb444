/*
 * Holds the eleven values that the code-entry screen needs and passes them to g_2.g, in
 * constructor order, each time it is invoked. This lets the screen be rendered again with the same
 * arguments from a stored lambda. The changed argument of invoke and the constructor's changed
 * parameter are both ignored, and the flags are always computed from 9.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import androidx.compose.runtime.Composer
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.features.auth.twofactorauth.BackNavigationFunction
import com.telneto.bread.features.auth.twofactorauth.BackToConfirmPhoneFunction
import com.telneto.bread.features.auth.twofactorauth.CancelAndDismissFunction
import com.telneto.bread.features.auth.twofactorauth.CancelFunction
import com.telneto.bread.features.auth.twofactorauth.DidEnableResultHandler
import com.telneto.bread.features.auth.twofactorauth.PopulateCodeFunction
import com.telneto.bread.features.auth.twofactorauth.ResendCodeFunction
import com.telneto.bread.features.auth.twofactorauth.SubmitFunction
import com.telneto.bread.features.auth.twofactorauth.UpdateCodeFunction
import app.orderui.ComposeUtils
import kotlin.jvm.functions.Function2

internal class CodeEntryContentLambda(
	val viewState: CodeEntryViewState,
	val populateVerificationCode: PopulateCodeFunction,
	val updateVerificationCode: UpdateCodeFunction,
	val submit: SubmitFunction,
	val resendCode: ResendCodeFunction,
	val cancelAndDismissActivity: CancelAndDismissFunction,
	val onValueChange: (String) -> Unit,
	val stateStore: CancelFunction,
	val actionHandler: DidEnableResultHandler,
	val navigationCallbacks: BackNavigationFunction,
	val eventChannel: BackToConfirmPhoneFunction,
	changed: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		g_2.g(
			this.viewState,
			this.populateVerificationCode,
			this.updateVerificationCode,
			this.submit,
			this.resendCode,
			this.cancelAndDismissActivity,
			this.onValueChange,
			this.stateStore,
			this.actionHandler,
			this.navigationCallbacks,
			this.eventChannel,
			composer,
			ComposeUtils.updateChangedFlags(9)
		)
	}
}
