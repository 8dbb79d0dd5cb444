/*
 * Builds a full-width column with an uppercased title from state.comment, followed by a bordered
 * text field. The field's TextFieldValue is held in a MutableState that is created only once, so
 * later recompositions use the same state and keep the typed text. AboutYouLambda is the change
 * handler and receives both the drawer data and that state. The placeholder slot gets
 * ContentLambda with kind 0, which shows state.commentHint. The column runs in a fixed order:
 * applier check, v(), A or K, the property setters, the children, then T().
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import alignment.TextAlignment
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.material.b9_2
import androidx.compose.material.o9
import androidx.compose.material.x9_2
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.text.font.k0_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.w_2
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.AboutYouLambda
import com.telneto.bread.common.extensions.ModifierExtensions
import java.util.Locale
import lambdas.ComposableLambdas
import runtime.RuntimeHelpers
import styling.TextStyleSpec
import theme.AppColors
import theme.Dimens
import theme.Fonts
import app.ui.typography.AppTypography

class CommentSectionContent(@JvmField val state: PostCancellationDrawerData) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // The body is replaced by composer.D() only when the flags in p2 masked with 0xb equal 2
        // and composer.w() is true. For example, flags 6 give 6 and 0xb = 2. Any other flag value
        // runs the whole body.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            val companion = w_2.H0
            val fullWidth = m2_2.d(companion, 1.0f)
            val clipped = androidx.compose.ui.draw.m_2.b(fullWidth, androidx.compose.foundation.shape.f_2.b(10))
            val surface = AppColors.surface
            val rectangle = q1_2.a
            val background = d0_2.d(clipped, surface, rectangle)
            val arrangement = androidx.compose.foundation.layout.l_2.d
            val policy: ColumnMeasurePolicy = e0_2.a(arrangement, androidx.compose.ui.e_2.n, composer, 0)
            val compositeHash = java.lang.Long.hashCode(composer.E())
            val locals = composer.I()
            val materialized = androidx.compose.ui.q_2.c(composer, background)
            val factory = androidx.compose.ui.node.n_2.b_5
            // With no applier, reportInvalidApplier runs and an NPE is thrown before any node or
            // child is emitted.
            if (composer.y() == null) {
                RuntimeHelpers.reportInvalidApplier()
                throw NullPointerException()
            }
            composer.v()
            if (composer.o()) {
                composer.A(factory)
            } else {
                composer.K()
            }
            // These calls come after the A/K branch and before any child. They set the measure
            // policy, then the locals, then the hash computed above, then the K call with n_2.j,
            // and last the modifier materialized from background.
            android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4)
            android.support.v4.media.session.b_2.P(composer, locals, androidx.compose.ui.node.n_2.f_3)
            android.support.v4.media.session.b_2.P(composer, compositeHash, androidx.compose.ui.node.n_2.i)
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
            android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
            val data = state
            // Locale.ROOT makes the case mapping independent of the device locale, so "your
            // comment" always becomes "YOUR COMMENT" and never gets a locale-specific dotted
            // capital I.
            val title = data.comment.uppercase(Locale.ROOT)
            val titleAlign = TextAlignment.sectionTitle
            val titleStyle = AppTypography.sectionTitle
            val titleBackground = d0_2.d(m2_2.d(companion, 1.0f), AppColors.titleBackground, rectangle)
            val horizontalPadding = Dimens.horizontalPadding
            x9_2.b(title,
                ModifierExtensions.withTag(androidx.compose.foundation.layout.q_2.t(titleBackground, horizontalPadding,
                    Dimens.titleVerticalPadding), "comment_section_title"), surface, 0L, null, null, null, 0L, null,
                TextAlignment(titleAlign), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016)
            // A new empty TextFieldValue state is created and passed to O() only when composer.g()
            // returns the o_2.b sentinel. Otherwise the object returned by g() is used. This W
            // call is paired with the N() call after the cast.
            composer.W(-2138364002)
            var remembered = composer.g()
            if (remembered == androidx.compose.runtime.o_2.b) {
                remembered = RuntimeHelpers.stateOf(TextFieldValue("", 0L, 6))
                composer.O(remembered)
            }
            val commentState: State = remembered as MutableState
            composer.N()
            val fieldValue = commentState.value as TextFieldValue
            val transparent = Color.d
            val accent = AppColors.accent
            val indicator = AppColors.indicator
            // accent fills four of the color slots, indicator two and transparent one; the
            // remaining slots are 0L.
            val colors = b9_2.f(0L, transparent, accent, 0L, indicator, indicator, 0L, 0L, 0L, accent, accent, accent, composer,
                1474451)
            val font = Fonts.body
            val weight = k0_2.g
            val fontSize = Dimens.fieldFontSize
            val textStyle = TextStyleSpec(0L, fontSize, weight, null, font, null, 0L, 0L, null, null, 0, 0, 0L, null, null, 16777177)
            // The chain reads from the inside out: padding on companion, then m2_2.d with 1.0f,
            // then s_2.c with DrawerDataLambda(data, 0), then the "add_comment_text_field" tag,
            // and finally m2_2.e with 120. BorderKt.c appends the border after all of these.
            val fieldModifier = m2_2.e(ModifierExtensions.withTag(androidx.compose.ui.semantics.s_2.c(m2_2.d(
                androidx.compose.foundation.layout.q_2.t(companion, horizontalPadding, Dimens.fieldVerticalPadding), 1.0f), false,
                DrawerDataLambda(data, 0)), "add_comment_text_field"), 120)
            val borderStroke = d0_2.a(1, AppColors.border)
            val shape = androidx.compose.foundation.shape.f_2.b(8)
            val brush: SolidColor = borderStroke.b
            val bordered = BorderKt.c(fieldModifier, borderStroke.a, brush, shape)
            // The handler holds the same commentState that fieldValue is read from, so whatever it
            // stores there is the value the field receives on the next recomposition.
            val onValueChange = AboutYouLambda(15, data, commentState)
            o9.a(fieldValue, onValueChange, bordered, false, textStyle, PostCancellationComposables.commentLabel,
                ComposableLambdas.wrap(1290399289, ContentLambda(data, 0), composer), null, null, null, false, 10, 0, null, null,
                colors, composer, 14155776, 221184, 474904)
            // Matches the composer.v() call that began the column above.
            composer.T()
        }
        return Unit
    }
}
