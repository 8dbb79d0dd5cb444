/*
 * Row-scoped content that builds one container node from a fixed arrangement and alignment and
 * then emits a single text inside that node, unless the changed check below lets it skip. The
 * constructor captures every text setting, and enabled picks one of two text decorations. The
 * container and the text are emitted in a fixed sequence of composer calls that starts with v()
 * and ends with T().
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ButtonContentLambda constructor(
	val enabled: Boolean,
	val horizontalAlignment: androidx.compose.ui.k_2,
	val text: String,
	val fontSize: Long,
	val fontWeight: androidx.compose.ui.text.font.k0_2,
	val fontFamily: androidx.compose.ui.text.font.w_2,
	val letterSpacing: Long,
	val textAlign: Int,
	val lineHeight: Long
) : Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> {
	override fun invoke(scope: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int) {
		// The mask 0x51 keeps bits 1, 16 and 64. When only 16 is set, composer.w() decides whether
		// to skip. For example, changed = 0x12 masks to 0x10 and reaches that check, while 0x11
		// masks to 0x11 and goes straight to the else branch.
		if ((changed and 0x51) == 16 && composer.w()) {
			composer.D()
		} else {
			val companion = Modifier
			val columnModifier = androidx.compose.foundation.layout.m2_2.r(companion, null, 3)
			val arrangement = androidx.compose.foundation.layout.l_2.d
			val policy = androidx.compose.foundation.layout.e0_2.a(arrangement, androidx.compose.ui.e_2.n, composer, 0)
			val keyHash = composer.E().hashCode()
			val localMap = composer.I()
			val materializedModifier = androidx.compose.ui.q_2.c(composer, columnModifier)
			val factory = androidx.compose.ui.node.n_2.b_5
			// A null composer.y() stops here: f6.e_2.L() runs, then a NullPointerException is
			// thrown before any node call.
			if (composer.y() == null) {
				f6.e_2.L()
				throw NullPointerException()
			}
			composer.v()
			// composer.A(factory) runs when composer.o() is true, otherwise composer.K(). The five
			// node writes below follow this call, and composer.T() after the text closes the same
			// sequence.
			if (composer.o()) composer.A(factory) else composer.K()
			android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4)
			android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
			android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
			android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
			android.support.v4.media.session.b_2.P(composer, materializedModifier, androidx.compose.ui.node.n_2.d_4)
			val columnScope = androidx.compose.foundation.layout.g0_2.a
			// When enabled is false, the text gets t2.a0_2.c instead of t2.a0_2.d.
			val textDecoration = if (enabled) t2.a0_2.d else t2.a0_2.c
			val textModifier = columnScope.b(companion, horizontalAlignment)
			x9_2.b(
				text, textModifier, 0L, fontSize, null, fontWeight, fontFamily,
				letterSpacing, textDecoration, t2.y_2(textAlign),
				lineHeight, 0, false, 0, 0, null, null, composer, 0, 0, 129044
			)
			composer.T()
		}
	}
}
