/*
 * Captures the text field arguments and replays them as a composable lambda to
 * com.adobe.marketing.mobile.internal.util.i_2.b, with the same values in the same order on every
 * call.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telneto.bread.common.extensions.StringResource

class TextFieldContent constructor(
	val modifier: Modifier?,
	val initialText: StringResource,
	val hintText: StringResource?,
	val onClick: Function0<*>?,
	val onLongClick: Function0<*>?,
	val enabled: Boolean,
	val readOnly: Boolean,
	val textStyle: AddAllergensButtonContent?,
	animationState: AnimationState?,
	val singleLine: Boolean,
	val isError: Boolean,
	val buttonIcons: AnimatedButtonIcons?,
	val visualTransformation: CartResolver?,
	val showClear: Boolean,
	val active: Boolean,
	val changedFlags: Int,
	val changedFlags2: Int,
	val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		// Only the first flag word has bit 1 forced on before ej.a_2.e0. The second goes through
		// e0 as stored, defaultFlags is passed unchanged, and changed is not read.
		val updatedFlags = ej.a_2.e0(changedFlags or 1)
		val updatedFlags2 = ej.a_2.e0(changedFlags2)
		com.adobe.marketing.mobile.internal.util.i_2.b(
			modifier, initialText, hintText, onClick, onLongClick, enabled, readOnly, textStyle, singleLine,
			isError, buttonIcons, visualTransformation, showClear, active, composer, updatedFlags, updatedFlags2, defaultFlags
		)
	}
}
