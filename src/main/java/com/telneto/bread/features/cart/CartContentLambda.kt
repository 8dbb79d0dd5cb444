/*
 * Composes the cart screen body in a column scope: an optional timed offer dialog and info dialog,
 * a close nav bar titled from the view state, and a divider. A column node follows. It holds a
 * banner block whose visibility comes from state.isContentVisible, with enter and exit transitions
 * both built from animationOffset. Next comes one composable per entry in state.rows, picked by
 * the row's runtime type, and a bottom spacer ends the column. The banner inputs pass straight
 * into CartBannerContentLambda.
 */
package com.telneto.bread.features.cart

import android.content.Context
import androidx.compose.animation.d4
import androidx.compose.animation.f4_2
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.v3_2
import androidx.compose.ui.graphics.Color
import app.cart.ui.BakeryUpsell
import app.cart.ui.ComboItemRow
import app.cart.ui.Item2
import cartmodel.BannerRow
import app.cart.ui.CartUpsellData as CouponRow
import cartmodel.CtaRow
import app.cart.ui.Header as HeaderRow
import com.telneto.bread.common.models.CartItem as ItemRow
import app.cart.ui.EmptyCart as MessageRow
import cartmodel.NoticeRow
import app.cart.ui.EldaVoUpsell as OfferRow
import app.cart.ui.ToggleSetting as PointsRow
import cartmodel.RewardsRow
import app.cart.ui.CheckoutSummary as SummaryRow
import app.cart.ui.TimeOfferModalData
import app.cart.ui.Upsell as UpsellRow
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningOffsetLambda
import com.telneto.bread.common.composables.layout.BottomSpacer
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.CloseNavBar
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.composables.CartBakeryUpsell
import com.telneto.bread.features.cart.composables.CartBanner
import com.telneto.bread.features.cart.composables.CartComboRow
import com.telneto.bread.features.cart.composables.CartItem2Row
import com.telneto.bread.features.cart.composables.CartCta
import com.telneto.bread.features.cart.composables.CartItemRow
import com.telneto.bread.features.cart.composables.CartMessage
import com.telneto.bread.features.cart.composables.CartOffersSection
import com.telneto.bread.features.cart.composables.CartSummary
import com.telneto.bread.features.cart.composables.CartUpsell
import com.telneto.bread.features.cart.composables.PointsBoxSection
import com.telneto.bread.features.cart.timedoffer.TimedOfferDialog
import compose.ComposerChecks as ApplierErrors
import composelambda.ComposableLambdas
import app.learnmore.LearnMoreDialogData as InfoDialogData
import app.ui.layout2.InfoPopup as InfoDialog
import app.rewards.RewardsChoiceModalData
import theme.AppColors

/**
 * The two nullable dialog inputs decide whether their dialogs appear, and cartViewState supplies
 * the title, the visibility flag and the rows. animationOffset feeds both transitions, and promos
 * through callbacks are only forwarded to the banner lambda.
 */
class CartContentLambda(
    val timedOfferModal: TimeOfferModalData?,
    val infoDialogData: InfoDialogData?,
    val cartViewState: CartViewState,
    val context: Context,
    val onClose: CartCloseHandler,
    val animationOffset: Int,
    val promos: List<Any?>,
    val promoModals: RewardsChoiceModalData,
    val bannerTitle: StringResource,
    val cartList: List<StringResource>,
    val bannerSubtitle: StringResource,
    val callbacks: RewardClickAction,
    val openCtaClickReference: () -> Unit
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 must be a ColumnScope, p2 a Composer and p3 a Number holding the change flags; any other
     * type fails at the casts with ClassCastException. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as androidx.compose.foundation.layout.ColumnScope
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = (p3 as Number).toInt()
        // When bits 0xe of changed are clear, dirty gains 4 or 2 depending on composer.V(scope);
        // otherwise changed is kept. For example, changed 16 with V false gives 18, and 18 and
        // 0x5b is 18, so the skip test can pass. Changed 0 gives 2 or 4, never 18, so the body
        // runs.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.V(scope)) 4 else 2) else changed
        // Skips the whole body when nothing relevant changed
        if ((dirty and 0x5b) == 18 && composer.w()) {
            composer.D()
        } else {
            val modal = timedOfferModal
            val timedOffer = modal?.timedOfferData
            composer.W(1272203833)
            // The dialog needs both the modal and its timedOfferData, and it receives the timer's
            // value as read at this point.
            if (modal != null && timedOffer != null) {
                TimedOfferDialog(modal, timedOffer.timer.value)
            }
            composer.N()
            composer.W(1272208747)
            val dialogData = infoDialogData
            // The info dialog appears only when infoDialogData is non-null, and both dialogs are
            // emitted before the nav bar.
            if (dialogData != null) {
                InfoDialog(dialogData)
            }
            composer.N()
            val state = cartViewState
            // The title is the result of passing state.title and context to k_2.R; onClose is
            // forwarded to the nav bar.
            val title = coil.util.k_2.R(state.title, context)
            CloseNavBar(title, onClose, null, "cart", true, true, false, CafeColorStyle.White)
            g_2.l(null, AppColors.divider, composer, 0, 1)
            val scrollModifier = v3_2.b(
                androidx.compose.foundation.layout.ColumnScope.a(
                    scope,
                    androidx.compose.foundation.layout.m2_2.d(androidx.compose.ui.w_2.H0, 1.0f),
                    1.0f
                ),
                v3_2.a(composer),
                true
            )
            // Color.d and q1_2.a are layered over scrollModifier, which wraps the scope-derived
            // modifier using v3_2.b with v3_2.a(composer).
            val backgroundModifier = androidx.compose.foundation.d0_2.d(scrollModifier, Color.d, androidx.compose.ui.graphics.q1_2.a)
            val arrangement = androidx.compose.foundation.layout.l_2.d
            val policy: ColumnMeasurePolicy =
                androidx.compose.foundation.layout.e0_2.a(arrangement, androidx.compose.ui.e_2.n, composer, 0)
            val keyHash = composer.E().hashCode()
            val localMap = composer.I()
            val modifier = androidx.compose.ui.q_2.c(composer, backgroundModifier)
            val factory = androidx.compose.ui.node.n_2.b_5
            // Emits the scrolling column node
            if (composer.y() == null) {
                ApplierErrors.invalidApplier()
            }
            composer.v()
            if (composer.o()) {
                composer.A(factory)
            } else {
                composer.K()
            }
            // The policy, localMap, keyHash from composer.E() and the combined modifier are each
            // passed to b_2.P with their own n_2 value.
            android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4)
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
            android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
            android.support.v4.media.session.b_2.P(composer, modifier, androidx.compose.ui.node.n_2.d_4)
            val columnScope = androidx.compose.foundation.layout.g0_2.a
            val easing = androidx.compose.animation.core.e0_2.b
            // The enter spec and the exit spec are built from the same values 600, 0, easing and
            // 2.
            val enterSpec = androidx.compose.animation.core.x_2.r(600, 0, easing, 2)
            composer.W(1749180046)
            val offset = animationOffset
            val enterOffsetChanged = composer.j(offset)
            var enterOffset = composer.g()
            // The lambda is rebuilt only when composer.j(offset) is true or composer.g() returned
            // o_2.b; otherwise the stored ScanningOffsetLambda is reused, so an unchanged
            // animationOffset keeps the same instance.
            if (enterOffsetChanged || enterOffset === androidx.compose.runtime.o_2.b) {
                enterOffset = ScanningOffsetLambda(offset, 1)
                composer.O(enterOffset)
            }
            val enterFunction = enterOffset as (Int) -> Int
            composer.N()
            val enterOffsetFunction = androidx.compose.animation.e2_2(enterFunction)
            val enterData = d4(enterSpec, enterOffsetFunction)
            val enterTransitionData = f4_2(null, enterData, null, null, null, 125)
            val enterTransition = androidx.compose.animation.EnterTransition(enterTransitionData)
            val exitBase = androidx.compose.animation.k2_2.e(null, 3)
            val exitSpec = androidx.compose.animation.core.x_2.r(600, 0, easing, 2)
            composer.W(1749191118)
            val exitOffsetChanged = composer.j(offset)
            var exitOffset = composer.g()
            // This uses the same rebuild rule in its own group, so the exit side keeps a
            // ScanningOffsetLambda separate from the enter side, although both are built from
            // offset and 1.
            if (exitOffsetChanged || exitOffset === androidx.compose.runtime.o_2.b) {
                exitOffset = ScanningOffsetLambda(offset, 1)
                composer.O(exitOffset)
            }
            val exitFunction = exitOffset as (Int) -> Int
            composer.N()
            val exitOffsetFunction = androidx.compose.animation.h2_2(exitFunction)
            val exitData = d4(exitSpec, exitOffsetFunction)
            val exitTransitionData = f4_2(null, exitData, null, null, null, 125)
            // Only the exit transition is combined with exitBase through b; the enter transition
            // consists of the offset part alone.
            val exitTransition = exitBase.b(androidx.compose.animation.ExitTransition(exitTransitionData))
            // The banner lambda receives every banner input from the constructor and is wrapped by
            // rememberLambda with 1831767128.
            val content = ComposableLambdas.rememberLambda(
                1831767128,
                CartBannerContentLambda(promos, promoModals, bannerTitle, context, cartList, bannerSubtitle, callbacks),
                composer
            )
            // state.isContentVisible is passed alongside both transitions and the banner content;
            // 1572870 and 18 are fixed integer arguments.
            androidx.compose.animation.l0_2.d(
                columnScope,
                state.isContentVisible,
                null,
                enterTransition,
                exitTransition,
                null,
                content,
                composer,
                1572870,
                18
            )
            composer.W(1749218515)
            // Rows render in list order, and each takes the first branch whose type check matches,
            // so a row matching two types uses the earlier branch; the index is ignored.
            state.rows.forEachIndexed { _, row ->
                when (row) {
                    is HeaderRow -> {
                        composer.W(1441123091)
                        h_2.f(row, composer, 8)
                        composer.N()
                    }
                    is MessageRow -> {
                        composer.W(1441125458)
                        CartMessage(row, composer, StringResource.`$stable`)
                        composer.N()
                    }
                    is BannerRow -> {
                        composer.W(1441128062)
                        CartBanner(row, composer, 8)
                        composer.N()
                    }
                    is ItemRow -> {
                        composer.W(1441130609)
                        CartItemRow(row, false, false, composer, 8, 6)
                        composer.N()
                    }
                    is UpsellRow -> {
                        composer.W(1441132918)
                        CartUpsell(row, composer, 8)
                        composer.N()
                    }
                    is RewardsRow -> {
                        composer.W(1441135283)
                        val stableFlags = StringResource.`$stable`
                        i_2.j(row, composer, stableFlags or 8 or stableFlags)
                        composer.N()
                    }
                    is SummaryRow -> {
                        // Only summary rows draw a divider above their content.
                        composer.W(1725595277)
                        g_2.l(null, AppColors.divider, composer, 0, 1)
                        CartSummary(row, composer, 8)
                        composer.N()
                    }
                    is CouponRow -> {
                        composer.W(1441144289)
                        g_2.f(row, composer, 8)
                        composer.N()
                    }
                    is CtaRow -> {
                        composer.W(1441147083)
                        CartCta(row, openCtaClickReference, composer, 8)
                        composer.N()
                    }
                    is PointsRow -> {
                        composer.W(1441151285)
                        PointsBoxSection(row, composer, 0)
                        composer.N()
                    }
                    is NoticeRow -> {
                        composer.W(1441154401)
                        i_2.e(row, composer, 8)
                        composer.N()
                    }
                    is OfferRow -> {
                        composer.W(1441159222)
                        CartOffersSection(row, null, composer, StringResource.`$stable`, 2)
                        composer.N()
                    }
                    is Item2 -> {
                        // Item2, ComboItemRow and BakeryUpsell rows call their composable
                        // directly, without the composer.W and composer.N pair that the other
                        // branches use.
                        CartItem2Row(row, composer, 8)
                    }
                    is ComboItemRow -> {
                        CartComboRow(row, composer, 8)
                    }
                    is BakeryUpsell -> {
                        CartBakeryUpsell(row, composer, 8)
                    }
                    else -> {
                        composer.W(1726317949)
                        composer.N()
                    }
                }
            }
            composer.N()
            // The spacer, sized from h_2.S(composer), follows the last row and is emitted before
            // composer.T().
            BottomSpacer(h_2.S(composer), composer, 0)
            composer.T()
        }
        return Unit
    }
}
