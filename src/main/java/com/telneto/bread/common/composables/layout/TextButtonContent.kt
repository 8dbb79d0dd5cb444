/*
 * Captures the arguments of a labeled text button and replays them to
 * SnackbarLayouts.LabeledTextButton on each call.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer

class TextButtonContent constructor(
	val text: String,
	val color: Long,
	val padding: androidx.compose.foundation.layout.w1_2?,
	val label: String?,
	val onClick: ClickHandler,
	flags: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// The flag value is ej.a_2.e0(1) on every call, independent of changed.
		val updatedFlags = ej.a_2.e0(1)
		SnackbarLayouts.LabeledTextButton(text, color, padding, label, onClick, composer, updatedFlags)
	}
}
