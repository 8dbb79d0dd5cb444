/*
 * Row content for an outlined button: an optional icon, then either an annotated text or a plain
 * text, with an optional semantics modifier on the text. Constructor values fix the icon, fonts
 * and text. Each optional part sits between a composer.W call and its matching composer.N call.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telneto.bread.com.telneto.bread.features.profile.views.ProfileLambda
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt

class OutlinedButtonIconContent(
    val icon: Int?,
    val showSemantics: Boolean,
    val annotatedText: k2.i_2?,
    val fontFamily: androidx.compose.ui.text.font.t_2,
    val letterSpacing: Long,
    val text: String,
    val fontSize: Long,
    val fontWeight: androidx.compose.ui.text.font.k0_2,
    val modifier: Modifier
) : Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int) {
        // Bits 1, 16 and 64 are masked, and only 16 set lets composer.w() decide. Returning here
        // skips the W and N calls below, so they stay paired.
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.D()
            return
        }
        // This W is matched by the N after the if block, so both run whether or not an icon is
        // drawn.
        composer.W(1851264685)
        if (icon != null) {
            // The icon gets an empty description and a q_2.w modifier built from fixed values,
            // followed by the caller's modifier.
            androidx.compose.foundation.i2_2.a(
                RecoveryUiKt.loadPainter(icon, composer, 0), "",
                androidx.compose.foundation.layout.q_2.w(
                    Modifier,
                    0f,
                    0f,
                    2f, 0f, 11
                ).then(modifier), null, null, 0.0f,
                null, composer, androidx.compose.ui.graphics.painter.b_2.`$stable` or 0x30, 120
            )
        }
        composer.N()
        // With showSemantics, the text gets a semantics modifier built from ProfileLambda(29);
        // otherwise it gets plain Modifier.
        val textModifier: Modifier = if (showSemantics) {
            androidx.compose.ui.semantics.s_2.b(Modifier, ProfileLambda(29))
        } else {
            Modifier
        }
        // A non-null annotatedText takes precedence over text. That branch passes 0L in place of
        // fontSize and never reads fontWeight. Each branch uses its own W key and closes it with
        // N.
        if (annotatedText != null) {
            composer.W(1555035187)
            val lineHeight = zc.b_2.C
            val textAlign = t2.y_2(t2.y_2.e)

            x9_2.c(
                annotatedText, textModifier,
                0L, 0L, null, fontFamily, letterSpacing, textAlign,
                lineHeight, 0, false, 0, 0, null, null, null,
                composer, 0, 6, 260412
            )
            composer.N()
        } else {
            composer.W(1555337902)

            val lineHeight = zc.b_2.C
            val textAlign = t2.y_2(t2.y_2.e)

			x9_2.b(
				text, textModifier,
				0L, fontSize, null, fontWeight, fontFamily, letterSpacing,
				null, textAlign, lineHeight, 0, false, 0, 0, null, null,
				composer, 0, 6, 129300
			)
			composer.N()
		}
	}
}
