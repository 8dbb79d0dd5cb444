/*
 * Renders the body of the verification-code entry screen as column content: a title nav bar, then
 * a padded full-width column holding the title, description, code field, resend link and a bottom
 * footer. The column and the footer column are laid out by emitting nodes directly through the
 * Composer. Each one captures its measure policy, local map, key hash and materialized modifier,
 * emits the node, then sets those values in a fixed order. The constructor's callbacks are handed
 * to the child composables. The view state is read on every invocation, so nothing is cached
 * except the remembered IME callback.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import app.dispatch2.ActionLambda
import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.w_2
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda
import com.telneto.bread.common.composables.layout.NavBarKt
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.features.auth.twofactorauth.BackToConfirmPhoneFunction
import com.telneto.bread.features.auth.twofactorauth.CancelAndDismissFunction
import com.telneto.bread.features.auth.twofactorauth.CancelFunction
import com.telneto.bread.features.auth.twofactorauth.ResendCodeFunction
import com.telneto.bread.features.auth.twofactorauth.SubmitFunction
import com.telneto.bread.features.auth.twofactorauth.UpdateCodeFunction
import com.stripe.android.camera.framework.util.g_2
import components.ButtonsKt
import kotlin.jvm.functions.Function3
import app.ui.text.TextComposablesKt
import app.textfield.TextFieldKt
import textfield.TextFieldSize
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.text.style.TextStyleDefaults

internal class CodeEntryBodyLambda(
	val viewState: CodeEntryViewState,
	val context: Context,
	val eventChannel: BackToConfirmPhoneFunction,
	val stateStore: CancelFunction,
	val focusManager: SoftwareKeyboardController,
	val submit: SubmitFunction,
	val updateVerificationCode: UpdateCodeFunction,
	val resendCode: ResendCodeFunction,
	val cancelAndDismissActivity: CancelAndDismissFunction,
	val uriHandler: UriHandler
) : Function3<ColumnScope, Composer, Int, Unit> {
	override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
		// Skip when the inputs are unchanged and recomposition may be skipped
		if ((changed and 0x51) == 16 && composer.w()) {
			composer.D()
			return
		}
		// The nav bar title is resolved against context, and its action is an ActionLambda holding
		// viewState, eventChannel and stateStore.
		NavBarKt.TitleNavBar(
			k_2.R(this.viewState.title, this.context),
			ActionLambda(
				this.viewState, 15, this.eventChannel,
				this.stateStore
			), null, composer, 0, 4
		)
		// The body column's modifier is built in layers on the base modifier: full width, then
		// background, then padding that passes screenPadding in three slots and 0f in one.
		val modifier = w_2.H0
		val fullWidth = m2_2.c(modifier, 1.0f)
		val background = d0_2.d(fullWidth, Color.d, q1_2.a)
		val padding = AppDimens.screenPadding
		val padded = androidx.compose.foundation.layout.q_2.w(background, padding, 0.0f, padding, padding, 2)
		val verticalArrangement = androidx.compose.foundation.layout.l_2.d
		val measurePolicy = e0_2.a(verticalArrangement, androidx.compose.ui.e_2.n, composer, 0)
		// The key hash, local map and materialized modifier are captured before the node is
		// emitted, because the setters below need them.
		val compositeKeyHash = composer.E().hashCode()
		val localMap = composer.I()
		val materialized = androidx.compose.ui.q_2.c(composer, padded)
		val nodeConstructor = androidx.compose.ui.node.n_2.b_5
		// This guard runs before any node is emitted; the same guard comes before the footer node.
		if (composer.y() == null) {
			TextComposablesKt.invalidApplier()
		}
		composer.v()
		// One branch builds the node with nodeConstructor and the other does not; the setters that
		// follow run in both cases.
		if (composer.o()) {
			composer.A(nodeConstructor)
		} else {
			composer.K()
		}
		val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
		// The setters run in the order measure policy, local map, key hash, modifier, and the
		// footer repeats that order with the same setter objects.
		b_2.P(composer, measurePolicy, setMeasurePolicy)
		val setLocalMap = androidx.compose.ui.node.n_2.f_3
		b_2.P(composer, localMap, setLocalMap)
		val setCompositeKeyHash = androidx.compose.ui.node.n_2.i
		b_2.P(composer, compositeKeyHash, setCompositeKeyHash)
		val applyCompositeKeyHash = androidx.compose.ui.node.n_2.j
		b_2.K(composer, applyCompositeKeyHash)
		val setModifier = androidx.compose.ui.node.n_2.d_4
		b_2.P(composer, materialized, setModifier)
		// This scope is kept for the spacer that separates the resend link from the footer column.
		val columnScope = g0_2.a
		Spacers.addWidthSpacerG(composer, 0)
		TextComposablesKt.TitleText(
			g_2.R(composer, R.string.verification_code_title),
			0L,
			composer,
			0
		)
		Spacers.addWidthSpacerD(composer, 0)
		// The description's modifier wraps the base modifier with a DispatchLambda of viewState
		// and context, and the text comes from viewState.description resolved against context.
		val descriptionModifier = s_2.c(modifier, false, DispatchLambda(19, this.viewState, this.context))
		val description = k_2.R(this.viewState.description, this.context)
		val descriptionTextSize = AppDimens.bodyTextSize
		val descriptionColor = ColorParser.bodyTextColor
		TextComposablesKt.StyledText(
			descriptionModifier,
			description,
			TextStyleDefaults.bodyStyle,
			descriptionColor,
			null,
			null,
			null,
			descriptionTextSize,
			0L,
			null,
			0,
			0L,
			composer,
			0,
			0,
			8048
		)
		Spacers.addWidthSpacerG(composer, 0)
		val label = g_2.R(composer, R.string.verification_code_input_label)
		val size = TextFieldSize.LARGE
		// The error text is looked up from the resource id held in
		// viewState.verificationCodeError.
		val error = g_2.R(composer, viewState.verificationCodeError)
		val imeAction = androidx.compose.ui.text.input.ImeAction.j
		// This keyed group encloses only the remembered IME callback and is closed by the call
		// after the cast.
		composer.W(-1294331971)
		val keyboard = focusManager
		val keyboardChanged = composer.V(keyboard)
		val submitAction = submit
		val invalid = keyboardChanged or composer.V(submitAction)
		// Reuse the remembered action callback until the focus manager or submit action changes
		var remembered = composer.g()
		// A new DispatchLambda is built and stored when either input changed or nothing has been
		// stored yet, which is what the sentinel comparison detects.
		if (invalid || remembered == androidx.compose.runtime.o_2.b) {
			remembered = DispatchLambda(20, keyboard, submitAction)
			composer.O(remembered)
		}
		@Suppress("UNCHECKED_CAST")
		val onImeAction = remembered as Function1<Any?, Unit>
		composer.N()
		// Only the first action slot of KeyboardActions is given, and it holds the remembered
		// callback that captures focusManager and submit.
		val keyboardActions = KeyboardActions(onImeAction, null, 62)
		// The field shows viewState.verificationCode, sends each edit to updateVerificationCode,
		// and uses the IME action set above.
		TextFieldKt.TypedTextField(
			viewState.verificationCode,
			label,
			error,
			null,
			updateVerificationCode,
			keyboardActions,
			null,
			size,
			false,
			null,
			false,
			null,
			imeAction,
			null,
			false,
			null,
			false,
			null,
			composer,
			12582912,
			384,
			520008
		)
		// The resend link is drawn in linkTextColor and calls resendCode when tapped.
		ButtonsKt.TextFieldWithLabel(
			g_2.R(composer, R.string.request_new_code),
			null,
			ColorParser.linkTextColor,
			null,
			this.resendCode,
			null,
			null,
			0L,
			0L,
			0L,
			null,
			composer,
			0,
			2026
		)
		// This spacer is built from columnScope with 1.0f and true, and it sits between the resend
		// link and the footer column.
		androidx.compose.foundation.layout.q_2.d(composer, columnScope.c(modifier, 1.0f, true))
		val centerHorizontally = androidx.compose.ui.e_2.o
		val footerModifier = m2_2.d(modifier, 1.0f)
		// The footer column uses the same vertical arrangement as the body but centres its
		// children horizontally.
		val footerMeasurePolicy = e0_2.a(verticalArrangement, centerHorizontally, composer, 48)
		val footerCompositeKeyHash = composer.E().hashCode()
		val footerLocalMap = composer.I()
		val footerMaterialized = androidx.compose.ui.q_2.c(composer, footerModifier)
		if (composer.y() == null) {
			TextComposablesKt.invalidApplier()
		}
		composer.v()
		if (composer.o()) {
			composer.A(nodeConstructor)
		} else {
			composer.K()
		}
		b_2.P(composer, footerMeasurePolicy, setMeasurePolicy)
		b_2.P(composer, footerLocalMap, setLocalMap)
		// Here one helper both sets and applies the key hash, where the body column used two
		// separate calls.
		kotlin.collections.unsigned.a_2.p(footerCompositeKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
		b_2.P(composer, footerMaterialized, setModifier)
		// The support link is in its own keyed group, so whether it is shown does not change the
		// groups that come after it.
		composer.W(1120171902)
		val customerSupportUrl = viewState.customerSupportUrl
		// The link appears only when a support URL exists, and its ActionCallback carries
		// uriHandler and that URL.
		if (customerSupportUrl != null) {
			ButtonsKt.IconText(
				g_2.R(composer, R.string.having_trouble_contact_support),
				ActionCallback(23, this.uriHandler, customerSupportUrl),
				null,
				null,
				0L,
				composer,
				0,
				28
			)
		}
		composer.N()
		Spacers.addWidthSpacerG(composer, 0)
		composer.W(1120182715)
		// The skip button appears only when showSkipOption is true; its label is
		// continueButtonText and tapping it calls cancelAndDismissActivity.
		if (viewState.showSkipOption) {
			ButtonsKt.TextButton(
				k_2.R(this.viewState.continueButtonText, this.context),
				0L,
				this.cancelAndDismissActivity,
				null,
				composer,
				0
			)
		}
		kotlin.collections.unsigned.a_2.s(composer)
	}
}
