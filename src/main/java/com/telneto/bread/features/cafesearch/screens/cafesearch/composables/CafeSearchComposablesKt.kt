/*
 * Draws one cafe search result followed by a divider, or a single notice row when the cafe has a
 * filter disclaimer. CafeSearchResults builds a clickable column whose background depends on
 * isSelected. It then either hands the disclaimer to CafeImage or lays out a row: a weighted text
 * column (optional message badge, clickable name, address, openUntil text, and a flow row built
 * from searchCafe) beside an order button. Each click handler is wrapped in a ClickActionLambda,
 * which is kept in the composer and rebuilt only when the handler is reported changed. Both
 * functions end by assigning a lambda built from their own arguments to the scope returned by z();
 * CafeSearchResults uses variant 0 of CafeSearchComposableLambda.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables

import android.content.Context
import androidx.compose.foundation.layout.f2_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.i2_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.w_2
import f6.e_2 as ApplierChecks
import com.google.accompanist.flowlayout.FlowKt
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.composables.layout.ButtonStyle
import com.telneto.bread.common.composables.layout.SemanticsLambda
import com.telneto.bread.common.composables.layout.HorizontalSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacerSmall
import com.telneto.bread.common.extensions.clickable
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback as ClickActionLambda
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchCafe
import androidx.compose.ui.unit.Dp as Dimension
import lambdas.ComposableLambdas
import app.ui.text.StyledText
import androidx.compose.ui.unit.TextUnit
import app.ui.text.TextType
import k2.o1_2 as TextAppearance
import theme.AppColors
import theme.Dimens
import app.ui.typography.AppTypography
import push.TextUnits

object CafeSearchComposablesKt {

    /**
     * Lays out a row over AppColors.divider holding one StyledText of body type. The text is
     * resolved from cafeImage and the Context read from the composer.
     */
    @JvmStatic
    fun CafeImage(cafeImage: StringResource, composer: Composer, changed: Int) {
        val restartComposer = composer.t(-1650336745)
        // Skip when the argument is unchanged and the composer allows skipping.
        if (((if ((changed and 0xe) == 0) (if (restartComposer.V(cafeImage)) 4 else 2) or changed else changed) and 0xb) == 2 && restartComposer.w()) {
            // Worked example: with changed = 0 and V(cafeImage) false, the value becomes 2, and 2
            // and 0xb is 2, so only w() decides. With V true it becomes 4, and 4 and 0xb is 0, so
            // the else branch rebuilds. With changed = 6, V is never called, because 6 and 0xe is
            // not 0, and 6 and 0xb is 2.
            restartComposer.D()
        } else {
            val companion = w_2.H0
            val rowModifier = androidx.compose.foundation.d0_2.d(m2_2.q(m2_2.d(companion, 1.0f), null, 3), AppColors.divider, q1_2.a)
            val horizontalArrangement = androidx.compose.foundation.layout.l_2.b
            val policy = f2_2.a(horizontalArrangement, androidx.compose.ui.e_2.k, restartComposer, 0)
            val runtimeKey = androidx.compose.runtime.q_2.a
            val hashCode = java.lang.Long.hashCode(restartComposer.E())
            val localMap = restartComposer.I()
            val materialized = androidx.compose.ui.q_2.c(restartComposer, rowModifier)
            val nodeFactory = androidx.compose.ui.node.n_2.b_5
            // When y() returns null, ApplierChecks.L() runs first. The NullPointerException
            // follows if L returns normally, so this block never falls through.
            if (restartComposer.y() == null) {
                ApplierChecks.L()
                throw NullPointerException()
            }
            restartComposer.v()
            // Either A with the node factory or K runs. Both paths then reach the same sequence of
            // P writes.
            if (restartComposer.o()) {
                restartComposer.A(nodeFactory)
            } else {
                restartComposer.K()
            }
            // These writes run in the same order in every layout block of this file: measure
            // policy, local map, hash, the K step, then the materialized modifier. The nested
            // blocks in CafeSearchResults do the hash and K steps through a single a_2.p call.
            android.support.v4.media.session.b_2.P(restartComposer, policy, androidx.compose.ui.node.n_2.g_4)
            android.support.v4.media.session.b_2.P(restartComposer, localMap, androidx.compose.ui.node.n_2.f_3)
            android.support.v4.media.session.b_2.P(restartComposer, hashCode, androidx.compose.ui.node.n_2.i)
            android.support.v4.media.session.b_2.K(restartComposer, androidx.compose.ui.node.n_2.j)
            android.support.v4.media.session.b_2.P(restartComposer, materialized, androidx.compose.ui.node.n_2.d_4)
            val alignedModifier = i2_2.a.a(companion, androidx.compose.ui.e_2.l)
            val dimensionCompanion = Dimension.Companion
            StyledText(coil.util.k_2.R(cafeImage, restartComposer.Z(AndroidCompositionLocals_androidKt.b_5) as Context),
                    androidx.compose.foundation.layout.q_2.s(alignedModifier, 20f), fontSize = TextUnit(TextUnits.sp(13)), type = TextType.BODY)
            restartComposer.T()
        }
        // z() may return null, in which case nothing is stored. Otherwise scope.d is replaced by
        // the lambda built from cafeImage, changed and 11.
        val scope = restartComposer.z()
        if (scope != null) {
            scope.d = androidx.compose.foundation.lazy.l_2(cafeImage, changed, 11) as Function2<Composer, Int, Unit>
        }
    }

    /**
     * onNameClicked and onCafeClicked are nullable here, but each is unwrapped with !! whenever
     * its wrapper is created, so a null handler throws NullPointerException. onCafeClicked is
     * unwrapped on every first pass; onNameClicked and onOrderClicked are used only when there is
     * no disclaimer.
     */
    @JvmStatic
    fun CafeSearchResults(
        searchCafe: SearchCafe,
        isSelected: Boolean,
        onNameClicked: DispatchLambda?,
        onCafeClicked: DispatchLambda?,
        onOrderClicked: DispatchLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val restartComposer = composer.t(-677487241)
        val companion = w_2.H0
        val fullWidth = m2_2.d(companion, 1.0f)
        val background: Long
        // The chosen Long colour is applied with shape q1_2.a to the modifier that later receives
        // the click and the test tag.
        if (isSelected) {
            background = Color.b(0.4f, AppColors.highlight.i())
        } else {
            background = Color.d.i()
        }
        val shape = q1_2.a
        val backgroundModifier = androidx.compose.foundation.d0_2.d(fullWidth, background, shape)
        // The wrapper is read from the composer with g(). It is rebuilt only when V(onCafeClicked)
        // returns true or the slot holds the o_2.b marker, and O stores the new one. An unchanged
        // handler therefore keeps the same wrapper object across passes. The W call with key
        // 1166973254 and the N call bracket this read.
        restartComposer.W(1166973254)
        val cafeClickChanged = restartComposer.V(onCafeClicked)
        var cafeClick = restartComposer.g()
        if (cafeClickChanged || cafeClick === androidx.compose.runtime.o_2.b) {
            cafeClick = ClickActionLambda(onCafeClicked!!, 8)
            restartComposer.O(cafeClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onCafeClick = cafeClick as Function0<Unit>
        restartComposer.N()
        val resultModifier = clickable(backgroundModifier, false,
                onCafeClick, restartComposer, 0, 3).withTestTag("cafe_search_result")
        val verticalArrangement = androidx.compose.foundation.layout.l_2.d
        val start = androidx.compose.ui.e_2.n
        val policy = androidx.compose.foundation.layout.e0_2.a(verticalArrangement, start, restartComposer, 0)
        val runtimeKey = androidx.compose.runtime.q_2.a
        val hashCode = java.lang.Long.hashCode(restartComposer.E())
        val localMap = restartComposer.I()
        val materialized = androidx.compose.ui.q_2.c(restartComposer, resultModifier)
        val nodeFactory = androidx.compose.ui.node.n_2.b_5
        if (restartComposer.y() == null) {
            ApplierChecks.L()
            throw NullPointerException()
        }
        restartComposer.v()
        if (restartComposer.o()) {
            restartComposer.A(nodeFactory)
        } else {
            restartComposer.K()
        }
        val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
        android.support.v4.media.session.b_2.P(restartComposer, policy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.n_2.f_3
        android.support.v4.media.session.b_2.P(restartComposer, localMap, setLocalMap)
        val boxedHash: Int = hashCode
        val setHash = androidx.compose.ui.node.n_2.i
        android.support.v4.media.session.b_2.P(restartComposer, boxedHash, setHash)
        val setHashBlock = androidx.compose.ui.node.n_2.j
        android.support.v4.media.session.b_2.K(restartComposer, setHashBlock)
        val setModifier = androidx.compose.ui.node.n_2.d_4
        android.support.v4.media.session.b_2.P(restartComposer, materialized, setModifier)
        val columnScope = g0_2.a
        // A non-null filterDisclaimer replaces all cafe details: only CafeImage is drawn, with no
        // name click and no order button. The divider below still follows.
        val notice = searchCafe.filterDisclaimer
        if (notice != null) {
            restartComposer.W(-1787953645)
            CafeImage(notice, restartComposer, StringResource.`$stable`)
            restartComposer.N()
        } else {
            restartComposer.W(-1787779332)
            val rowModifier = androidx.compose.foundation.layout.q_2.s(m2_2.d(companion, 1.0f), Dimens.cardPadding)
            val centerVertically = androidx.compose.ui.e_2.l
            val rowPolicy = f2_2.a(androidx.compose.foundation.layout.l_2.b, centerVertically, restartComposer, 48)
            val rowHashCode = java.lang.Long.hashCode(restartComposer.E())
            val rowLocalMap = restartComposer.I()
            val rowMaterialized = androidx.compose.ui.q_2.c(restartComposer, rowModifier)
            if (restartComposer.y() == null) {
                ApplierChecks.L()
                throw NullPointerException()
            }
            restartComposer.v()
            if (restartComposer.o()) {
                restartComposer.A(nodeFactory)
            } else {
                restartComposer.K()
            }
            android.support.v4.media.session.b_2.P(restartComposer, rowPolicy, setMeasurePolicy)
            android.support.v4.media.session.b_2.P(restartComposer, rowLocalMap, setLocalMap)
            kotlin.collections.unsigned.a_2.p(rowHashCode, restartComposer, setHash, restartComposer, setHashBlock)
            android.support.v4.media.session.b_2.P(restartComposer, rowMaterialized, setModifier)
            val rowScope = i2_2.a
            val weightedModifier = rowScope.b(companion, 1.0f)
            val columnPolicy = androidx.compose.foundation.layout.e0_2.a(verticalArrangement, start, restartComposer, 0)
            val columnHashCode = java.lang.Long.hashCode(restartComposer.E())
            val columnLocalMap = restartComposer.I()
            val columnMaterialized = androidx.compose.ui.q_2.c(restartComposer, weightedModifier)
            if (restartComposer.y() == null) {
                ApplierChecks.L()
                throw NullPointerException()
            }
            restartComposer.v()
            if (restartComposer.o()) {
                restartComposer.A(nodeFactory)
            } else {
                restartComposer.K()
            }
            android.support.v4.media.session.b_2.P(restartComposer, columnPolicy, setMeasurePolicy)
            android.support.v4.media.session.b_2.P(restartComposer, columnLocalMap, setLocalMap)
            kotlin.collections.unsigned.a_2.p(columnHashCode, restartComposer, setHash, restartComposer, setHashBlock)
            android.support.v4.media.session.b_2.P(restartComposer, columnMaterialized, setModifier)
            // The W/N pair with key -1701182241 wraps the check whether or not cafeMessage is
            // empty. Only a non-empty message draws the badge and the small spacer after it.
            restartComposer.W(-1701182241)
            if (searchCafe.cafeMessage.length > 0) {
                val badgeBase = AppTypography.badge
                val badgeStyle = TextAppearance.a(badgeBase, Color.d, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214)
                // The same value feeds f_2.b for the clip shape and q_2.t for the padding, so
                // changing it changes both.
                val badgePadding = 6f
                val dimensionCompanion = Dimension.Companion
                val badgeModifier = androidx.compose.foundation.layout.q_2.t(androidx.compose.foundation.d0_2.d(androidx.compose.ui.draw.m_2.b(companion,
                        androidx.compose.foundation.shape.f_2.b(badgePadding)), AppColors.badgeBackground, shape), badgePadding, 3)
                x9_2.b(searchCafe.cafeMessage, badgeModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, restartComposer,
                        0, 0, 65532)
                VerticalSpacerSmall()
            }
            restartComposer.N()
            val titleStyle = AppTypography.title
            restartComposer.W(-1701161146)
            // This uses the same caching pattern as the cafe click, with its own W key, so a new
            // onNameClicked causes a new wrapper.
            val nameClickChanged = restartComposer.V(onNameClicked)
            var nameClick = restartComposer.g()
            if (nameClickChanged || nameClick === androidx.compose.runtime.o_2.b) {
                nameClick = ClickActionLambda(onNameClicked!!, 9)
                restartComposer.O(nameClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onNameClick = nameClick as Function0<Unit>
            restartComposer.N()
            val titleModifier = clickable(companion, false, onNameClick, restartComposer, 6, 3)
            x9_2.b(searchCafe.name, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 0,
                    0, 65532)
            val subtitleStyle = AppTypography.subtitle
            val subtitleColor = AppColors.subtitleText
            x9_2.b(searchCafe.address, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, restartComposer, 0, 0,
                    65530)
            val context = restartComposer.Z(AndroidCompositionLocals_androidKt.b_5) as Context
            val details = coil.util.k_2.R(searchCafe.openUntil, context)
            val captionStyle = AppTypography.caption
            x9_2.b(details, null, AppColors.captionText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, restartComposer, 0, 0,
                    65530)
            VerticalSpacer()
            val flowModifier = m2_2.d(companion, 1.0f)
            val dimensionCompanion = Dimension.Companion
            // The content lambda is created from searchCafe, so the flow row reads the cafe passed
            // to this call. 8f and 12f are the only spacing values set here.
            FlowKt.FlowRow_07r0xoM(flowModifier, null, null, 8f, null, 12f, null,
                    ComposableLambdas.remember(216818789, androidx.compose.foundation.text.d0_2(searchCafe, 27), restartComposer), restartComposer, 12782598,
                    86)
            // This T() pairs with the v() of the weighted column block. The HorizontalSpacer and
            // order button that follow come after that block, inside the row.
            restartComposer.T()
            HorizontalSpacer()
            val orderText = com.stripe.android.camera.framework.util.g_2.R(restartComposer, R.string.order)
            val buttonStyle = ButtonStyle.DeprecatedSmallButtonCta
            val orderModifier = s_2.c(m2_2.r(rowScope.a(companion, androidx.compose.ui.e_2.m), null, 3), false, SemanticsLambda(23))
            restartComposer.W(-1747685434)
            val orderClickChanged = restartComposer.V(onOrderClicked)
            var orderClick = restartComposer.g()
            if (orderClickChanged || orderClick === androidx.compose.runtime.o_2.b) {
                // onOrderClicked is non-null in the signature, so unlike the other two handlers it
                // needs no !!.
                orderClick = ClickActionLambda(onOrderClicked, 10)
                restartComposer.O(orderClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onOrderClick = orderClick as Function0<Unit>
            restartComposer.N()
            ButtonComposables.ButtonWithStyle(orderModifier, orderText, null, onOrderClick, false, false, buttonStyle, null, null,
                    null, false, null, restartComposer, 1597440, 0, 4004)
            // This T() pairs with the row block's v(). The following N() pairs with the
            // W(-1787779332) that opened this branch.
            restartComposer.T()
            restartComposer.N()
        }
        // The divider sits outside the disclaimer check, so it follows both the notice row and the
        // full result.
        com.adobe.marketing.mobile.internal.util.g_2.l(null, AppColors.divider.i(), restartComposer, 0, 1)
        restartComposer.T()
        // The stored lambda is variant 0 of CafeSearchComposableLambda carrying all six arguments.
        // Its invoke passes ChangedFlags.update(9) rather than this call's changed value.
        val scope = restartComposer.z()
        if (scope != null) {
            scope.d = CafeSearchComposableLambda(searchCafe, isSelected, onNameClicked, onCafeClicked, onOrderClicked, changed) as Function2<Composer, Int, Unit>
        }
    }
}
