/*
 * Draws one row for a ProductComponentView by calling the composer directly. An outer node built
 * from boxPolicy holds an optional remove icon and an outer column. Inside that column, a centered
 * text column shows the remote image, the name, an optional price and an optional uppercased
 * availability message, and an extra divider-coloured element follows when the item is out of
 * stock. Data only flows in from state; the one outgoing path is the remove tap, which hands
 * actions and the view to ActionCallback. The remove icon, price and message are each bracketed by
 * a composer.W/composer.N pair, so the calls stay paired whichever branch runs.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import android.content.Context
import androidx.compose.foundation.i2_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.telneto.bread.R
import com.telneto.bread.common.extensions.SemanticsLambda as ContentDescriptionSetter
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.common.composables.layout.RemoteImageKt
import com.telneto.bread.common.extensions.clickableWithoutRipple
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt
import compose.ComposerChecks as ComposeHelpers
import java.util.Locale
import app.text.style.y_2 as TextAlignValue
import theme.AppColors
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography

/**
 * Pairs the row's input state with the actions reference; as a (Composer, Int) -> Unit it is
 * invoked with the composer and the changed value.
 */
class ModifierItemContent(
    val state: ProductComponentView,
    val actions: RemoveIncludedIngredientRef
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The content branch is bypassed only when changed and 0xb equals 2 and composer.w()
        // returns true; for example changed = 6 gives 6 and 11 = 2, while changed = 3 gives 3, so
        // the else branch runs.
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            // Every modifier chain below starts from this same companion value, so each element's
            // modifier is built fresh rather than derived from another element's modifier.
            val companion = androidx.compose.ui.w_2.H0
            val boxModifier = androidx.compose.ui.semantics.s_2.c(m2_2.e(companion, 170f), true, EmptySemanticsBlock)
            val boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
            // The key hash, local map and materialized modifier are read before the node is opened
            // and passed to the setters afterwards in the order measure policy, local map, key
            // hash, reusable update, modifier; both column nodes repeat this order.
            val boxKeyHash = composer.E().hashCode()
            val boxLocalMap = composer.I()
            val boxMaterialized = androidx.compose.ui.q_2.c(composer, boxModifier)
            val nodeConstructor = androidx.compose.ui.node.n_2.b_5
            // A null composer.y() stops the body here: ComposeHelpers.invalidApplier() runs and
            // then a NullPointerException is thrown, so no node is opened without it.
            if (composer.y() == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.v()
            // composer.o() chooses between creating a node through nodeConstructor and calling
            // composer.K(); the same nodeConstructor is reused by both column nodes below.
            if (composer.o()) {
                composer.A(nodeConstructor)
            } else {
                composer.K()
            }
            // These setter values are read once here and reused by both column nodes, so they must
            // stay declared before those nodes.
            val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
            android.support.v4.media.session.b_2.P(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.n_2.f_3
            android.support.v4.media.session.b_2.P(composer, boxLocalMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.n_2.i
            android.support.v4.media.session.b_2.P(composer, boxKeyHash, setKeyHash)
            val reusableUpdate = androidx.compose.ui.node.n_2.j
            android.support.v4.media.session.b_2.K(composer, reusableUpdate)
            val setModifier = androidx.compose.ui.node.n_2.d_4
            android.support.v4.media.session.b_2.P(composer, boxMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.a0_2.a
            val view = state
            // isSelected takes view.hasAllergenConflict and is read only by the icon choice below;
            // e.g. false and false gives minus_remove_green, while false with isOutOfStock true
            // gives minus_remove_red.
            val isSelected = view.hasAllergenConflict
            val isOutOfStock = view.isOutOfStock
            // The green icon is used only when the item has neither an allergen conflict nor is out
            // of stock. A conflicting or out-of-stock item gets the red icon.
            val removeIngredientImage =
                if (!isSelected && !isOutOfStock) R.drawable.minus_remove_green else R.drawable.minus_remove_red
            // The W/N pair around the removable check stays balanced whether or not the icon is
            // emitted.
            composer.W(1088729668)
            if (view.isRemovable) {
                // The icon modifier pads by AppDimens.smallPadding, passes 22f to m2_2.o, is
                // placed through boxScope.a and is clicked without a ripple; the click runs
                // ActionCallback(3, actions, view), the only place this row hands work to actions.
                val removeModifier = boxScope.a(
                        m2_2.o(androidx.compose.foundation.layout.q_2.s(companion, AppDimens.smallPadding), 22f),
                        androidx.compose.ui.e_2.d
                    ).clickableWithoutRipple(
                    onClick = ActionCallback(3, actions, view)
                )
                // The painter comes from RecoveryUiKt.loadPainter with the drawable chosen above,
                // and the fixed text "Remove ingredient" is passed alongside it.
                i2_2.a(
                    RecoveryUiKt.loadPainter(removeIngredientImage, composer, 0), "Remove ingredient", removeModifier,
                    null, null, 0.0f, null, composer, androidx.compose.ui.graphics.painter.b_2.`$stable` or 0x30, 120
                )
            }
            composer.N()

            // The outer column's children are, in order, a q_2.d call, the text column, the same
            // q_2.d call again and the optional out-of-stock element.
            val outerColumnModifier = m2_2.c(companion, 1.0f)
            val outerColumnPolicy = androidx.compose.foundation.layout.e0_2.a(
                androidx.compose.foundation.layout.l_2.d,
                androidx.compose.ui.e_2.n, composer, 0
            )
            val outerColumnKeyHash = composer.E().hashCode()
            val outerColumnLocalMap = composer.I()
            val outerColumnMaterialized = androidx.compose.ui.q_2.c(composer, outerColumnModifier)
            if (composer.y() == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.v()
            if (composer.o()) {
                composer.A(nodeConstructor)
            } else {
                composer.K()
            }
            android.support.v4.media.session.b_2.P(composer, outerColumnPolicy, setMeasurePolicy)
            android.support.v4.media.session.b_2.P(composer, outerColumnLocalMap, setLocalMap)
            kotlin.collections.unsigned.a_2.p(outerColumnKeyHash, composer, setKeyHash, composer, reusableUpdate)
            android.support.v4.media.session.b_2.P(composer, outerColumnMaterialized, setModifier)
            val columnScope = androidx.compose.foundation.layout.g0_2.a
            // This argument, columnScope.c(companion, 1.0f, true), is repeated exactly after the
            // text column, so the text column sits between two matching entries.
            androidx.compose.foundation.layout.q_2.d(composer, columnScope.c(companion, 1.0f, true))

            val textColumnBase = androidx.compose.foundation.layout.q_2.u(
                m2_2.q(companion, null, 3), AppDimens.mediumPadding,
                0.0f, 2
            )
            // centerHorizontally feeds both the text column modifier through columnScope.b and the
            // text column policy, so the modifier and the arrangement of the children use the same
            // alignment value.
            val centerHorizontally = androidx.compose.ui.e_2.o
            val textColumnModifier = androidx.compose.ui.semantics.s_2.c(
                columnScope.b(textColumnBase, centerHorizontally), true,
                EmptySemanticsBlock
            )
            val textColumnPolicy = androidx.compose.foundation.layout.e0_2.a(
                androidx.compose.foundation.layout.l_2.f,
                centerHorizontally, composer, 54
            )
            val textColumnKeyHash = composer.E().hashCode()
            val textColumnLocalMap = composer.I()
            val textColumnMaterialized = androidx.compose.ui.q_2.c(composer, textColumnModifier)
            if (composer.y() == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.v()
            if (composer.o()) {
                composer.A(nodeConstructor)
            } else {
                composer.K()
            }
            android.support.v4.media.session.b_2.P(composer, textColumnPolicy, setMeasurePolicy)
            android.support.v4.media.session.b_2.P(composer, textColumnLocalMap, setLocalMap)
            kotlin.collections.unsigned.a_2.p(textColumnKeyHash, composer, setKeyHash, composer, reusableUpdate)
            android.support.v4.media.session.b_2.P(composer, textColumnMaterialized, setModifier)

            // The image is sized by passing 50f to m2_2.l, uses ContentScale.Companion.e(), and
            // draws from view.asyncImageData through renderImageOrFallback.
            val imageModifier = m2_2.l(companion, 50f)
            val contentScale = ContentScale.Companion.e()
            RemoteImageKt.renderImageOrFallback(
                view.asyncImageData, imageModifier, contentScale, null, null, null, 0.0f, null, null, composer,
                440, 504
            )
            val nameModifier = androidx.compose.ui.semantics.s_2.c(
                companion, false,
                androidx.compose.material.pullrefresh.f_2(view, 25)
            )
            val nameStyle = AppTypography.bodyStyle
            // The same textAlign is wrapped for the name, price and message texts, so all three
            // line up alike.
            val textAlign = TextAlignValue.e // start
            x9_2.b(
                view.name, nameModifier, 0L, 0L, null, null, null, 0L, null, TextAlignValue(textAlign),
                0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65020
            )

            // The price line is added only when price is non-null. With null,
            // nothing is drawn and the group still closes.
            composer.W(1570587087)
            val price = view.price
            if (price != null) {
                composer.W(822034377)
                val priceChanged = composer.V(price)
                var priceSemantics = composer.g()
                // Remembered semantics block, rebuilt when the price text changes.
                if (priceChanged || priceSemantics === androidx.compose.runtime.o_2.b) {
                    priceSemantics = ContentDescriptionSetter(price, 1)
                    composer.O(priceSemantics)
                }
                // The inner W/N pair wraps only the remembered-value lookup, separate from the
                // outer price pair that closes after the text.
                composer.N()
                val priceModifier = androidx.compose.ui.semantics.s_2.c(
                    companion, false,
                    priceSemantics as ContentDescriptionSetter
                )
                // Price uses captionStyle recoloured with AppColors.secondaryTextColor, while the
                // name keeps bodyStyle unchanged.
                val priceStyle = AppTypography.captionStyle.copy(color = AppColors.secondaryTextColor)
                x9_2.b(
                    price, priceModifier, 0L, 0L, null, null, null, 0L, null, TextAlignValue(textAlign), 0L, 0,
                    false, 0, 0, null, priceStyle, composer, 0, 0, 65020
                )
            }
            composer.N()

            composer.W(1570600365)
            val availabilityMessage = view.availabilityMessage
            if (availabilityMessage != null) {
                // The availability message is turned into a String by coil.util.k_2.R, using the
                // Context read through composer.Z, so messageText is already plain text when it is
                // remembered, described and shown.
                val messageText = coil.util.k_2.R(
                    availabilityMessage,
                    composer.Z(AndroidCompositionLocals_androidKt.b_5) as Context
                )
                composer.W(822050135)
                val messageChanged = composer.V(messageText)
                var messageSemantics = composer.g()
                // Remembered semantics block, rebuilt when the message text changes.
                if (messageChanged || messageSemantics === androidx.compose.runtime.o_2.b) {
                    messageSemantics = ContentDescriptionSetter(messageText, 1)
                    composer.O(messageSemantics)
                }
                composer.N()
                val messageModifier = androidx.compose.ui.semantics.s_2.c(
                    companion, false,
                    messageSemantics as ContentDescriptionSetter
                )
                // Only the displayed text is uppercased, with Locale.ROOT so the result does not
                // depend on the device locale; e.g. "sold out" becomes "SOLD OUT", while the
                // semantics block keeps the original messageText casing.
                val upperCaseMessage = messageText.uppercase(Locale.ROOT)
                val messageStyle = AppTypography.labelStyle.copy(color = AppColors.secondaryTextColor)
                x9_2.b(
                    upperCaseMessage, messageModifier, 0L, 0L, null, null, null, 0L, null, TextAlignValue(textAlign),
                    0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65020
                )
            }
            composer.N()
            composer.T()

            androidx.compose.foundation.layout.q_2.d(composer, columnScope.c(companion, 1.0f, true))
            composer.W(-678313492)
            // When isOutOfStock is true, one extra element is emitted after the text column, built
            // on AppColors.dividerColor with 1.0f passed to m2_2.d and 25f passed to m2_2.e.
            if (isOutOfStock) {
                com.adobe.marketing.mobile.internal.util.g_2.l(
                    m2_2.e(
                        m2_2.d(androidx.compose.foundation.d0_2.d(companion, AppColors.dividerColor, q1_2.a), 1.0f),
                        25f
                    )
                )
            }
            kotlin.collections.unsigned.a_2.s(composer)
        }
    }
}
