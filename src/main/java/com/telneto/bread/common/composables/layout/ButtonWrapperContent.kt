/*
 * Holds slot-layout arguments as a two-argument composable lambda; each call forwards them
 * unchanged to SnackbarLayouts.SlotLayout.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ButtonWrapperContent constructor(
	val modifier: Modifier?,
	val backgroundColor: Long,
	val content: r1.o_2,
	val leadingIcon: r1.o_2?,
	val buttonContent: Function3<*, *, *, *>?,
	val trailingIcon: r1.o_2?,
	val enabled: Boolean,
	val changedFlags: Int,
	val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// The changed argument is not read. The stored changedFlags, with bit 1 forced on, goes
		// through ej.a_2.e0 and is passed as the flags.
		val updatedFlags = ej.a_2.e0(changedFlags or 1)
		SnackbarLayouts.SlotLayout(
			modifier,
			backgroundColor,
			content,
			leadingIcon,
			buttonContent,
			trailingIcon,
			enabled,
			composer,
			updatedFlags,
			defaultFlags
		)
	}
}
