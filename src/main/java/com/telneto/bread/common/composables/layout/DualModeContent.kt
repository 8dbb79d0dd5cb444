/*
 * One class backs two composable lambdas. Kind 0 renders LazyListLayout.LazyColumnContainer, and
 * kind 1 renders RecoveryUiKt.RecoveryContent. Each public constructor sets kind and stores its
 * arguments in the shared untyped fields. invoke casts them back according to kind, so a field's
 * name fits its contents only partly; for example, contentPadding is stored in
 * verticalArrangement.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt

class DualModeContent private constructor(
	val kind: Int,
	val modifier: Any?,
	val listState: Any?,
	val verticalArrangement: Any?,
	val horizontalAlignment: Any?,
	val alignment: Any?,
	val content: Function1<*, *>,
	val changedFlags: Int,
	val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

	/**
	 * For kind 0, contentPadding goes into verticalArrangement and arrangement into
	 * horizontalAlignment, in the order LazyColumnContainer reads them back.
	 */
	constructor(
		modifier: Modifier?,
		listState: LazyListState?,
		contentPadding: androidx.compose.foundation.layout.w1_2?,
		arrangement: androidx.compose.foundation.layout.m_2?,
		alignment: androidx.compose.ui.l_2?,
		content: Function1<*, *>,
		changedFlags: Int,
		defaultFlags: Int
	) : this(0, modifier, listState, contentPadding, arrangement, alignment, content, changedFlags, defaultFlags)

	/**
	 * For kind 1, primary and secondary fill modifier and listState, and firstText, option and
	 * secondText fill the next three fields in that order.
	 */
	constructor(
		primary: se.c_2?,
		secondary: se.c_2?,
		content: Function1<*, *>,
		firstText: String?,
		option: se.a_2?,
		secondText: String?,
		changedFlags: Int,
		defaultFlags: Int
	) : this(1, primary, secondary, firstText, option, secondText, content, changedFlags, defaultFlags)

	override fun invoke(composer: Composer, changed: Int) {
		val updatedFlags = ej.a_2.e0(changedFlags or 1)
		// Any kind other than 0 takes the recovery path. Each cast throws ClassCastException if
		// its field holds another non-null type, so the fields must be filled through the
		// constructor that matches the kind.
		if (kind == 0)
			LazyListLayout.LazyColumnContainer(
				modifier as Modifier?,
				listState as LazyListState?,
				verticalArrangement as androidx.compose.foundation.layout.w1_2?,
				horizontalAlignment as androidx.compose.foundation.layout.m_2?,
				alignment as androidx.compose.ui.l_2?,
				content,
				composer,
				updatedFlags,
				defaultFlags
			)
		else
			RecoveryUiKt.RecoveryContent(
				modifier as se.c_2?,
				listState as se.c_2?,
				content,
				verticalArrangement as String?,
				horizontalAlignment as se.a_2?,
				alignment as String?,
				composer,
				updatedFlags,
				defaultFlags
			)
	}
}
