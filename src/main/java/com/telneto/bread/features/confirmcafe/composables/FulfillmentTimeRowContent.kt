/*
 * Builds the Compose content of one fulfillment-time row by hand against a Composer. The row has a
 * wide text column, which holds an icon-and-title row and a sub text line, and a narrow selection
 * column that carries the row's semantics and, when showRadioButton is set, a radio button. Every
 * input is fixed by the constructor, and invoke receives the RowScope, Composer and change mask
 * from whatever hosts it as row content. Each of the three layouts goes through the same emit
 * steps, and the Composer's open and close calls nest in layout order.
 */
package com.telneto.bread.features.confirmcafe.composables

import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.foundation.gestures.u_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.f2_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m2_2
import androidx.compose.material.x9_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.n_2
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.w_2
import coil.util.k_2
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt
import com.stripe.android.camera.framework.util.g_2
import components.RadioButtons
import compose.ComposerChecks
import k2.o1_2
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.theme.TextStyles

/**
 * Implementing Function3 lets an instance stand where a RowScope content lambda of this shape is
 * expected. All inputs are constructor values, so changing any of them takes a new instance.
 */
class FulfillmentTimeRowContent(
    private val fulfillmentTime: FulfillmentTimeType,
    private val timeLabel: String,
    private val timeValue: String,
    private val context: Context,
    private val showRadioButton: Boolean,
    private val selectedTimeState: MutableState<Boolean>,
    private val onTimeSelected: (FulfillmentTimeType) -> Unit
) : Function3<RowScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skip recomposition when the scope is unchanged and the composer allows skipping
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.V(scope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.w()) {
            composer.D()
        } else {
            val modifier = w_2.H0
            val rowPadding = AppDimens.rowPadding
            val paddedModifier = androidx.compose.foundation.layout.q_2.g(
                modifier, rowPadding, rowPadding, 0f, rowPadding, 4
            )
            // The cast throws ClassCastException if the host passes a RowScope of another type.
            // Its result is used for the fraction-taking calls on both columns.
            val rowScope = scope as androidx.compose.foundation.layout.i2_2
            // The 0.85f here and the 0.15f on the selection column add up to 1.
            val textColumnModifier = rowScope.b(paddedModifier, 0.85f)
            val verticalArrangement = androidx.compose.foundation.layout.l_2.d
            val textColumnPolicy = e0_2.a(verticalArrangement, androidx.compose.ui.e_2.n, composer, 0)
            val textColumnHash = composer.E().hashCode()
            val textColumnLocals = composer.I()
            val textColumnMaterialized = androidx.compose.ui.q_2.c(composer, textColumnModifier)
            val nodeFactory = n_2.b_5
            // If composer.y() is null, ComposerChecks.invalidApplier() runs and a
            // NullPointerException then stops this invoke before any node is opened.
            if (composer.y() == null) {
                ComposerChecks.invalidApplier()
                throw NullPointerException()
            }
            // Every layout below repeats this order: policy, hash, locals and materialized
            // modifier are gathered first, then the node is opened, via A(nodeFactory) when
            // composer.o() is true and via K() otherwise, and then the values are written through
            // the n_2 setters.
            composer.v()
            if (composer.o()) {
                composer.A(nodeFactory)
            } else {
                composer.K()
            }
            val setMeasurePolicy = n_2.g_4
            b_2.P(composer, textColumnPolicy, setMeasurePolicy)
            val setLocals = n_2.f_3
            b_2.P(composer, textColumnLocals, setLocals)
            val setCompositeKeyHash = n_2.i
            b_2.P(composer, textColumnHash, setCompositeKeyHash)
            val applyCompositeKeyHash = n_2.j
            b_2.K(composer, applyCompositeKeyHash)
            val setModifier = n_2.d_4
            b_2.P(composer, textColumnMaterialized, setModifier)

            // Icon and title row
            val titleRowPolicy = f2_2.a(
                androidx.compose.foundation.layout.l_2.b, androidx.compose.ui.e_2.k, composer, 0
            )
            val titleRowHash = composer.E().hashCode()
            val titleRowLocals = composer.I()
            val titleRowMaterialized = androidx.compose.ui.q_2.c(composer, modifier)
            if (composer.y() == null) {
                ComposerChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.v()
            if (composer.o()) {
                composer.A(nodeFactory)
            } else {
                composer.K()
            }
            b_2.P(composer, titleRowPolicy, setMeasurePolicy)
            b_2.P(composer, titleRowLocals, setLocals)
            // Takes the same hash, setter and applier that the text column hands separately to
            // b_2.P and b_2.K.
            kotlin.collections.unsigned.a_2.p(
                titleRowHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash
            )
            b_2.P(composer, titleRowMaterialized, setModifier)
            val rowScopeInstance = androidx.compose.foundation.layout.i2_2.a
            val verticalAlignment = androidx.compose.ui.e_2.l
            val alignedModifier = rowScopeInstance.a(modifier, verticalAlignment)
            // The same 20f feeds the icon's m2_2.l call and the third value of the selection
            // column's modifier, so changing it moves both.
            val spacing = 20f
            val iconModifier = m2_2.l(alignedModifier, spacing)
            val iconPainter = RecoveryUiKt.iconPainter(fulfillmentTime.icon, composer, 0)
            androidx.compose.foundation.i2_2.a(
                iconPainter, "", iconModifier, null, ContentScale.Companion.b(), 0f, null, composer,
                androidx.compose.ui.graphics.painter.b_2.`$stable` or 0x6030, 104
            )
            val titleResId = fulfillmentTime.titleData.resId
            // The title is resolved on each pass from titleData's resource id and args. Here the
            // args array goes in as is, whereas the sub text's array is copied.
            val title = g_2.Q(titleResId, fulfillmentTime.titleData.args, composer)
            val titleModifier = androidx.compose.foundation.layout.q_2.s(
                rowScopeInstance.a(
                    modifier.withTestTag("fulfillment_time_" + k_2.R(fulfillmentTime.titleData, context)
                    ),
                    verticalAlignment
                ),
                AppDimens.titlePadding
            )
            x9_2.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyles.titleTextStyle, composer, 0, 0, 65532
            )
            // Matches the v() that opened the title row, so the sub text below is emitted after
            // it, inside the text column.
            composer.T()

            // The same tag is used for every row, so a test looking it up matches each row that is
            // shown.
            val subTextModifier = modifier.withTestTag("fulfillment_time_sub_text")
            val subTextResId = fulfillmentTime.subTextData.value.resId
            val subTextArgs = fulfillmentTime.subTextData.value.args
            // copyOf hands g_2.Q a fresh array, so nothing done to it can alter the args held by
            // subTextData.
            x9_2.b(
                g_2.Q(subTextResId, subTextArgs.copyOf(), composer), subTextModifier,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                o1_2.a(
                    TextStyles.subTextStyle, ColorParser.subTextColor, 0L, null, null, 0L, null, 0, 0L,
                    null, null, 0, 16777214
                ),
                composer, 0, 0, 65532
            )
            // Closes the text column opened first; only the selection column follows.
            composer.T()

            // Selection column with the radio button
            val selectionColumnModifier = rowScope.b(
                androidx.compose.foundation.layout.q_2.g(modifier, 0f, 0f, spacing, 0f, 11), 0.15f
            )
            // The semantics block is rebuilt only when fulfillmentTime, timeLabel or timeValue
            // reports a change, or when the stored slot holds the o_2.b marker. Otherwise the
            // instance read back from composer.g() is reused.
            composer.W(2120516215)
            val semanticsKeysChanged =
                composer.V(fulfillmentTime) or composer.V(timeLabel) or composer.V(timeValue)
            var semanticsBlock = composer.g()
            if (semanticsKeysChanged || semanticsBlock === androidx.compose.runtime.o_2.b) {
                semanticsBlock = u_2(fulfillmentTime, 29, timeLabel, timeValue)
                composer.O(semanticsBlock)
            }
            composer.N()
            val semanticsModifier = s_2.c(
                selectionColumnModifier, false, semanticsBlock as Function1<Any?, Unit>
            )
            val selectionColumnPolicy = e0_2.a(verticalArrangement, androidx.compose.ui.e_2.o, composer, 48)
            val selectionColumnHash = composer.E().hashCode()
            val selectionColumnLocals = composer.I()
            val selectionColumnMaterialized = androidx.compose.ui.q_2.c(composer, semanticsModifier)
            if (composer.y() == null) {
                ComposerChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.v()
            if (composer.o()) {
                composer.A(nodeFactory)
            } else {
                composer.K()
            }
            b_2.P(composer, selectionColumnPolicy, setMeasurePolicy)
            b_2.P(composer, selectionColumnLocals, setLocals)
            kotlin.collections.unsigned.a_2.p(
                selectionColumnHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash
            )
            b_2.P(composer, selectionColumnMaterialized, setModifier)
            // This group wraps the showRadioButton check, so the selection column and its
            // semantics are emitted even when no radio button is shown.
            composer.W(2112511764)
            if (showRadioButton) {
                val radioModifier = modifier.withTestTag("fulfillment_time_radio_button")
                val selected = fulfillmentTime.selected
                composer.W(2112518242)
                // Keying on onTimeSelected and fulfillmentTime keeps a stored lambda from calling
                // a previous instance's callback with a previous time type.
                val clickKeysChanged =
                    composer.V(selectedTimeState) or composer.V(onTimeSelected) or composer.V(fulfillmentTime)
                var onClick = composer.g()
                if (clickKeysChanged || onClick === androidx.compose.runtime.o_2.b) {
                    onClick = { onTimeSelected(fulfillmentTime) }
                    composer.O(onClick)
                }
                composer.N()
                RadioButtons.radioButton(
                    radioModifier, selected, null, 0, onClick as Function0<Unit>, composer, 0, 12
                )
            }
            composer.N()
            // Closes the selection column, the last of the three layouts opened in invoke.
            composer.T()
        }
    }
}
