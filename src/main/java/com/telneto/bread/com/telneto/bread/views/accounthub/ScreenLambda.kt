/*
 * Renders one of fourteen Compose bodies from a single reusable lambda: kinds 0 to 12 each draw a
 * screen section, and any other kind draws an animated text line. Each call casts the receiver,
 * composer and flags, plus the three captured values, to the types its branch expects, so a caller
 * must pair each kind with matching captures. Kind 6 builds a second ScreenLambda with kind 5 for
 * the cafe search body, passing its own view state and column scope along. Most branches follow
 * the same order. They check the flags first, then open a layout node, emit their children, and
 * close the node with p.T().
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import android.content.Context
import androidx.compose.animation.core.x_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.o0_2
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.gestures.u_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.f2_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.i2_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.x9_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.k0_2
import androidx.compose.ui.w_2
import banner.Banners
import callbacks.StateCallbacks
import cardcontent.CardContentLambda
import cardcontent.CardContentState
import cards.CardComposables
import subscriptionpayment.PaymentStrings as ChargeInfo
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutCallbacks
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import com.telneto.bread.com.telneto.bread.features.profile.views.TerminateAccountViews
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.composables.layout.ButtonContentLambda2
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.CallbackAdapter
import com.telneto.bread.common.composables.layout.AsyncImageData as IconSource
import com.telneto.bread.views.composables.NavBarKt
import com.telneto.bread.common.composables.layout.OverlayLayout
import com.telneto.bread.common.composables.layout.RemoteImageKt
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchBannerContent
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchCallback
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchContentState
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchHeaderAction
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchHeaderContent
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchQueryChanged
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchContent
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.CafeSearchScreen
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.searchBar
import com.telneto.bread.features.cart.composables.CarouselLambda
import com.telneto.bread.features.cart.rewards.RewardsAndOffersState
import com.telneto.bread.features.home.CartRefreshAction
import com.telneto.bread.features.payment.BackCtaTapReference
import com.telneto.bread.features.payment.PaymentSelectionViewModel
import com.telneto.bread.features.profile.communicationpreferences.CommunicationPreferencesActivity
import com.telneto.bread.features.profile.communicationpreferences.CommunicationPreferencesViewState
import com.telneto.bread.order.model.PotentialPointsData
import com.telneto.bread.views.accounthub.AccountHubLazyProvider
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt
import composable.ComposableContent
import composable.LambdaFactory
import constraints.ConstraintHelpers
import items.IconItem
import paymentflow.PaymentFlowState as PaymentMode
import paymentlist.PaymentListKt
import app.orderui.ComposeUtils as StateHelpers
import androidx.compose.ui.text.TextStyle as TextStyling
import textfield.TextFields
import theme.Colors
import theme.Dimens
import theme.Fonts
import app.theme.TextStyles
import push.TextUnits as UnitHelpers
import promo2.PromoButton as PaymentBanner
import promo2.PromoLink as PaymentListOptions

/**
 * Composable body shared by several screens; [kind] selects which body is rendered.
 */
class ScreenLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The parameters are untyped, so each branch casts receiver to its scope type, composer to
     * Composer and flags to Number before use. If kind is paired with the wrong captured values,
     * the first failing cast throws ClassCastException before anything is drawn.
     */
    override fun invoke(receiver: Any?, composer: Any?, flags: Any?) {
        // Only 0 through 12 have their own branch. Every other value, negatives included, reaches
        // the fallback, which expects a RowScope receiver, a StringResource, a Context and a
        // TextStyle.
        when (kind) {
            0 -> {
                val scope = receiver as androidx.compose.foundation.lazy.c_2
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                // The whole body runs unless two things hold: flags masked with 81 equal exactly
                // 16, and p.w() returns true. Then only p.D() is called. For example, flags 16
                // gives 16 and 81 = 16, so the body may be skipped. Flags 17 gives 17, which never
                // matches, so the body always runs.
                if ((intValue and 81) == 16 && p.w()) {
                    p.D()
                } else {
                    // Kind 0 expects first as RewardsAndOffersScreenViewState, second as
                    // AccountHubLazyProvider and third as RewardsAndOffersState. Values from both
                    // states are passed to h_2.E by position, so the argument order has to match
                    // that function.
                    val state = first as RewardsAndOffersScreenViewState
                    val c1 = state.isPointsUser
                    val rewards = third as RewardsAndOffersState
                    val b3 = rewards.allRewardChoicesData
                    // The flags word is StringResource.`$stable` shifted left by 3 and OR'd with
                    // 0x200200. A `$stable` of 0 yields 0x200200, and 1 yields 0x200208.
                    val changedFlags = (StringResource.`$stable` shl 3) or 0x200200
                    val provider = second as AccountHubLazyProvider
                    com.adobe.marketing.mobile.internal.util.h_2.E(
                        c1,
                        state.rewardsDescription,
                        state.allRewards,
                        state.navigateToStartOrder,
                        provider,
                        state.navigateToMissedVisits,
                        b3,
                        rewards.visitThresholdAndCount,
                        p,
                        changedFlags
                    )
                }
            }

            // Kind 1 has no skip test and always builds its column. It expects first to be the
            // base modifier, second a PotentialPointsData and third a Context.
            1 -> {
                val scope = receiver as AnimatedVisibilityScope
                val p = composer as androidx.compose.runtime.Composer
                (flags as Number).toInt()
                // The measure policy comes from e_0_2.a with l_2.d and e_2.n. The column blocks in
                // kinds 4, 6, 9 and 10 use the same pair.
                val policy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, p, 0)
                val hashCode = p.E().hashCode()
                val localMap = p.I()
                val modifier = androidx.compose.ui.q_2.c(p, first as w_2)
                val composeUiNode = androidx.compose.ui.node.n_2.b_5
                // If p.y() returns null, reportInvalidApplier is called and a NullPointerException
                // follows, so nothing below this point runs.
                if (p.y() == null) {
                    StateHelpers.reportInvalidApplier()
                    throw NullPointerException()
                }
                // Each block opened after the p.y() check ends with a p.T() further down. Inside
                // the block, p.o() chooses between p.A with the node factory and p.K.
                p.v()
                if (p.o()) {
                    p.A(composeUiNode)
                } else {
                    p.K()
                }
                // These five calls hand the policy, the local map, the hash and the modifier to
                // the n_2 setters, with b_2.K for the hash check between them. The same sequence
                // repeats in every node block in this method.
                android.support.v4.media.session.b_2.P(p, policy, androidx.compose.ui.node.n_2.g_4)
                android.support.v4.media.session.b_2.P(p, localMap, androidx.compose.ui.node.n_2.f_3)
                android.support.v4.media.session.b_2.P(p, hashCode, androidx.compose.ui.node.n_2.i)
                android.support.v4.media.session.b_2.K(p, androidx.compose.ui.node.n_2.j)
                android.support.v4.media.session.b_2.P(p, modifier, androidx.compose.ui.node.n_2.d_4)
                // Every p.W(key) in this method is followed by a p.N() before the enclosing p.T().
                // Keep that pairing when adding or removing code inside such a group.
                p.W(1297561226)
                // The details are cast to a list of StringResource, and each one is resolved to
                // text with the Context before being drawn at 11sp. An empty list draws nothing
                // inside the group.
                for (detail in (second as PotentialPointsData).details as List<StringResource>) {
                    val s2 = coil.util.k_2.R(detail, third as Context)
                    val fontSize = UnitHelpers.toSp(11)
                    TerminateAccountViews.DetailText(s2, fontSize, androidx.compose.ui.e_2.l, p, 432, 0)
                }
                p.N()
                p.T()
            }

            // Kind 2 expects first as the overlay's ComposableContent, second as an n2_2 value and
            // third as the Function0 the button content wraps.
            2 -> {
                val scope = receiver as PaddingValues
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                if ((intValue and 81) == 16 && p.w()) {
                    p.D()
                } else {
                    // ButtonContentLambda2 with selector 0 wraps the third capture.
                    // LambdaFactory.create ties it to key 498280373 and the current composer.
                    val content = LambdaFactory.create(
                        498280373,
                        ButtonContentLambda2(
                            0,
                            third as Function0<*>
                        ),
                        p
                    )
                    // The overlay gets the captured content, the button lambda built above, the
                    // n2_2 value and a fixed false.
                    OverlayLayout(
                        first as ComposableContent,
                        content,
                        second as n2_2<*>,
                        false
                    )
                }
            }

            // Kind 3 draws a nav row title. first is the title String, second the CafeColorStyle,
            // and third an optional trailing composable.
            3 -> {
                val scope = receiver as RowScope
                val p = composer as androidx.compose.runtime.Composer
                var intValue = (flags as Number).toInt()
                // The bits under mask 14 are filled in only when the caller left them at zero. The
                // code ORs in 4 when p.V(scope) returns true, and 2 otherwise.
                if ((intValue and 14) == 0) {
                    intValue = intValue or if (p.V(scope)) 4 else 2
                }
                // Take flags 16 with p.V false: 16 | 2 = 18, and 18 and 91 = 18, so the body can
                // be skipped if p.w() is true. With p.V true the value becomes 20, and 20 and 91 =
                // 16, so the body runs.
                if ((intValue and 91) == 18 && p.w()) {
                    p.D()
                } else {
                    // Only the receiver bits under mask 14 are passed on to NavRowTitle as its
                    // flags.
                    val i3 = intValue and 14
                    val colorStyle = second as CafeColorStyle
                    val title = first as String
                    // The same title string goes to NavRowTitle as both its third and its fourth
                    // argument.
                    NavBarKt.NavRowTitle(
                        scope,
                        null,
                        title,
                        title,
                        colorStyle,
                        p,
                        i3
                    )
                    // When third is non-null it is invoked with the composer and 0, and unit
                    // records that it ran.
                    p.W(-301878454)
                    val function = third as Function2<Any?, Any?, Any?>?
                    val unit: Unit?
                    if (function == null) {
                        unit = null
                    } else {
                        function.invoke(p, 0)
                        unit = Unit
                    }
                    p.N()
                    // When there is no trailing composable, layout.w_2.a is called with
                    // m2_2.o(companion, 40f) in its place.
                    if (unit == null) {
                        val companion = w_2.H0
                        androidx.compose.foundation.layout.w_2.a(m2_2.o(companion, 40f), p, 6)
                    }
                }
            }

            // Kind 4 is the promo code form. first is the close callback, second the submit
            // callback taking the code, and third the SoftwareKeyboardController.
            4 -> {
                val scope = receiver as ColumnScope
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                // This applies the same receiver-bit fill and mask-91 test as kind 3, written as
                // one expression.
                if (((if ((intValue and 14) == 0) intValue or (if (p.V(scope)) 4 else 2) else intValue) and 91) == 18 && p.w()) {
                    p.D()
                } else {
                    p.W(-1223955230)
                    // The value from p.g() is compared by identity with o_2.b. Only on that match
                    // is a new state holding an empty string made and passed to p.O. Later passes
                    // reuse the stored state, so the typed code persists.
                    var textState = p.g()
                    val empty = androidx.compose.runtime.o_2.b
                    if (textState === empty) {
                        textState = StateHelpers.newState("")
                        p.O(textState)
                    }
                    val promoCode = textState as androidx.compose.runtime.MutableState<*>
                    p.N()
                    val colorStyle = CafeColorStyle.White
                    // The close bar has an empty title, the White color style and the first
                    // capture as its action.
                    NavBarKt.CloseNavBar(
                        "",
                        first as Function0<*>, null, null, false, false, false, colorStyle, p, 12582918, 124
                    )
                    val companion = w_2.H0
                    // The outer column takes weight 1.0f in the receiver scope and is padded by
                    // Dimens.screenPadding on all sides.
                    val weighted = ColumnScope.a(scope, companion, 1.0f)
                    val screenPadding = Dimens.screenPadding
                    val padded = androidx.compose.foundation.layout.q_2.s(weighted, screenPadding)
                    val arrangement = androidx.compose.foundation.layout.l_2.d
                    val horizontal = androidx.compose.ui.e_2.n
                    val policy = e0_2.a(arrangement, horizontal, p, 0)
                    val hashCode = p.E().hashCode()
                    val localMap = p.I()
                    val columnModifier = androidx.compose.ui.q_2.c(p, padded)
                    val composeUiNode = androidx.compose.ui.node.n_2.b_5
                    if (p.y() == null) {
                        StateHelpers.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    p.v()
                    if (p.o()) {
                        p.A(composeUiNode)
                    } else {
                        p.K()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(p, policy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(p, localMap, setLocalMap)
                    val setHash = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(p, hashCode, setHash)
                    val hashCheck = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(p, hashCheck)
                    val setModifier = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(p, columnModifier, setModifier)
                    val colScope = g0_2.a
                    // The same colScope.c(companion, 1.0f, true) element appears again after the
                    // inner column closes, so the inner column sits between two identical
                    // elements. Change both together.
                    androidx.compose.foundation.layout.w_2.a(colScope.c(companion, 1.0f, true), p, 0)
                    val innerPolicy = e0_2.a(arrangement, horizontal, p, 0)
                    val innerHashCode = p.E().hashCode()
                    val innerLocalMap = p.I()
                    val innerModifier = androidx.compose.ui.q_2.c(p, companion)
                    if (p.y() == null) {
                        StateHelpers.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    p.v()
                    if (p.o()) {
                        p.A(composeUiNode)
                    } else {
                        p.K()
                    }
                    android.support.v4.media.session.b_2.P(p, innerPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(p, innerLocalMap, setLocalMap)
                    // a_2.p does the hash set and the hash check in one call, in place of the
                    // separate b_2.P and b_2.K pair used for the outer column.
                    kotlin.collections.unsigned.a_2.p(innerHashCode, p, setHash, p, hashCheck)
                    android.support.v4.media.session.b_2.P(p, innerModifier, setModifier)
                    val s2 = com.stripe.android.camera.framework.util.g_2.R(p, R.string.enter_your_promo_code)
                    val fontFamily = Fonts.titleFont
                    val fontWeight = k0_2.q
                    val fontSize = UnitHelpers.toSp(20)
                    // The heading is drawn at 20sp with the title font, weight k0_2.q and the
                    // title text color.
                    x9_2.b(s2, null, Colors.titleText, fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, p, 199680, 0, 130962)
                    Spacers.addHeightSpacerMedium(p, 0)
                    val value = promoCode.value as String
                    val label = com.stripe.android.camera.framework.util.g_2.R(p, R.string.promo_code)
                    p.W(-56469308)
                    // The value-change callback is built only when the stored value is o_2.b. It
                    // captures nothing but promoCode, which is itself reused, so there is no
                    // reason to rebuild it.
                    var textState2 = p.g()
                    if (textState2 === empty) {
                        textState2 = StateCallbacks(promoCode, 12)
                        p.O(textState2)
                    }
                    val onValueChange = textState2 as Function1<*, *>
                    p.N()
                    p.W(-56465068)
                    val keyboardController = third as SoftwareKeyboardController
                    // The IME action callback is rebuilt when p.V reports the keyboard controller
                    // or the submit callback as changed, or when nothing is stored yet. A stale
                    // lambda would otherwise keep calling an old submit function.
                    val z2 = p.V(keyboardController)
                    val onSubmit = second as Function1<*, *>
                    val z3 = z2 or p.V(onSubmit)
                    var textState3 = p.g()
                    if (z3 || textState3 === empty) {
                        textState3 = u_2(keyboardController, 22, onSubmit, promoCode)
                        p.O(textState3)
                    }
                    val onDone = textState3 as Function1<*, *>
                    p.N()
                    val keyboardActions = KeyboardActions(onDone, null, 62)
                    TextFields.InputField(
                        value, label, null, null, onValueChange, keyboardActions, null, null, false, null, false, null,
                        androidx.compose.ui.text.input.ImeAction.j, null, false, null, false, null, p, 24576, 384,
                        520140
                    )
                    p.T()
                    androidx.compose.foundation.layout.w_2.a(colScope.c(companion, 1.0f, true), p, 0)
                    val buttonModifier = colScope.b(m2_2.s(companion, null, 3), androidx.compose.ui.e_2.o)
                    val buttonText = com.stripe.android.camera.framework.util.g_2.R(p, R.string.submit_code)
                    // The submit button is enabled only when the current code is non-empty. ""
                    // disables it, and "A" enables it.
                    val enabled = (promoCode.value as CharSequence).length > 0
                    val borderWidth = 0.5f
                    val border = d0_2.a(borderWidth, Colors.buttonBorder)
                    val buttonPadding = Dimens.buttonPaddingHorizontal
                    // The button padding alternates: horizontal padding on the left and right, and
                    // screenPadding on the top and bottom.
                    val contentPadding = androidx.compose.foundation.layout.w1_2(buttonPadding, screenPadding, buttonPadding, screenPadding)
                    p.W(-705504770)
                    val z5 = p.V(onSubmit)
                    var textState4 = p.g()
                    // The click callback is rebuilt only when p.V reports onSubmit as changed. It
                    // captures the same promoCode state the field writes to.
                    if (z5 || textState4 === empty) {
                        textState4 = CheckoutCallbacks(17, onSubmit, promoCode)
                        p.O(textState4)
                    }
                    val onClick = textState4 as Function0<*>
                    p.N()
                    ButtonComposables.BorderedButton(
                        buttonModifier, buttonText, null, null, 0L, contentPadding, null, null,
                        onClick, false, enabled, 0L, null, border, null, null, false, p, 805306368, 0, 121052
                    )
                    p.T()
                }
            }

            // Kind 5 receives a CafeSearchContentState. Kind 6 creates it with first as
            // SearchContent, second as the CafeSearchViewState and third as the column scope.
            5 -> {
                val state = receiver as CafeSearchContentState
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                if (((if ((intValue and 14) == 0) intValue or (if (p.V(state)) 4 else 2) else intValue) and 91) == 18 && p.w()) {
                    p.D()
                } else {
                    // Ordinal 0 uses only the first capture. Every other ordinal casts second to
                    // CafeSearchViewState before the inner when, so that capture must hold one.
                    val i3 = state.ordinal
                    when (i3) {
                        0 -> {
                            p.W(-44795548)
                            coil.util.k_2.n(first as SearchContent, p, 0)
                            p.N()
                        }
                        else -> {
                            val viewState = second as CafeSearchViewState
                            when (i3) {
                                1 -> {
                                    p.W(-278534082)
                                    com.adobe.marketing.mobile.internal.util.h_2.w(viewState, p, 8)
                                    p.N()
                                }
                                2 -> {
                                    p.W(-278530564)
                                    CafeSearchScreen(viewState)
                                    p.N()
                                }
                                3 -> {
                                    p.W(-278527137)
                                    com.adobe.marketing.mobile.internal.util.i_2.G(third as g0_2, viewState, p, 64)
                                    p.N()
                                }
                                else -> {
                                    // An ordinal above 3 closes its group and then throws
                                    // NoWhenBranchMatchedException. A new enum constant needs its
                                    // own branch here.
                                    p.W(-278542460)
                                    p.N()
                                    throw NoWhenBranchMatchedException()
                                }
                            }
                        }
                    }
                }
            }

            // Kind 6 is the cafe search header and body. first is the CafeSearchViewState, second
            // the nav callback and third the SearchContent passed on to kind 5.
            6 -> {
                val scope = receiver as ColumnScope
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                if ((intValue and 81) == 16 && p.w()) {
                    p.D()
                } else {
                    val viewState = first as CafeSearchViewState
                    val n1 = viewState.colorStyle
                    val s = com.stripe.android.camera.framework.util.g_2.R(p, viewState.placeholderId)
                    p.W(-152244252)
                    val e1 = viewState.isSearching
                    val booleanValue = e1.value as Boolean
                    val h1 = viewState.isCollapsed
                    val showSearchBar = viewState.showSearchBar
                    // The header action is dropped only when not searching and either not
                    // collapsed or the search bar is shown. For example, not searching, collapsed
                    // and search bar hidden does create the action.
                    val action = if (!booleanValue && (!(h1.value as Boolean) || showSearchBar)) null
                    else LambdaFactory.create(
                        1932857318,
                        CafeSearchHeaderAction(viewState, 0),
                        p
                    )
                    p.N()
                    val content = LambdaFactory.create(
                        -2061086487,
                        CafeSearchHeaderContent(viewState),
                        p
                    )
                    NavBarKt.TitleNavBar(
                        s, null, second as CafeSearchCallback, n1, true, action,
                        content, p, 1597440, 2
                    )
                    p.W(-152182734)
                    // The search field row appears only when showSearchBar is true and isSearching
                    // is false. It is never shown during an active search.
                    if (showSearchBar && !(e1.value as Boolean)) {
                        val background = d0_2.d(m2_2.d(w_2.H0, 1.0f), Colors.searchBackground, q1_2.a)
                        val horizontalPadding = Dimens.searchPaddingHorizontal
                        val modifier2 = androidx.compose.foundation.layout.q_2.w(
                            background,
                            horizontalPadding,
                            0.0f,
                            horizontalPadding,
                            Dimens.searchPaddingBottom,
                            2
                        )
                        val policy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, p, 0)
                        val hashCode = p.E().hashCode()
                        val localMap = p.I()
                        val columnModifier = androidx.compose.ui.q_2.c(p, modifier2)
                        val composeUiNode = androidx.compose.ui.node.n_2.b_5
                        if (p.y() == null) {
                            StateHelpers.reportInvalidApplier()
                            throw NullPointerException()
                        }
                        p.v()
                        if (p.o()) {
                            p.A(composeUiNode)
                        } else {
                            p.K()
                        }
                        android.support.v4.media.session.b_2.P(p, policy, androidx.compose.ui.node.n_2.g_4)
                        android.support.v4.media.session.b_2.P(p, localMap, androidx.compose.ui.node.n_2.f_3)
                        android.support.v4.media.session.b_2.P(p, hashCode, androidx.compose.ui.node.n_2.i)
                        android.support.v4.media.session.b_2.K(p, androidx.compose.ui.node.n_2.j)
                        android.support.v4.media.session.b_2.P(p, columnModifier, androidx.compose.ui.node.n_2.d_4)
                        // The field shows the current searchText and the nearby-cafes hint.
                        // CafeSearchQueryChanged receives edits, and the fourth argument invokes
                        // CallbackAdapter(21) with null.
                        searchBar(
                            viewState.searchText.value as String,
                            com.stripe.android.camera.framework.util.g_2.R(p, R.string.search_nearby_cafes),
                            CafeSearchQueryChanged(viewState),
                            { CallbackAdapter(21).invoke(null) },
                            null,
                            null,
                            true,
                            false,
                            false,
                            false
                        )
                        p.T()
                    }
                    p.N()
                    val fill = m2_2.d(w_2.H0, 1.0f)
                    val policy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, p, 0)
                    val hashCode = p.E().hashCode()
                    val localMap = p.I()
                    val modifier2 = androidx.compose.ui.q_2.c(p, fill)
                    val composeUiNode = androidx.compose.ui.node.n_2.b_5
                    if (p.y() == null) {
                        StateHelpers.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    p.v()
                    if (p.o()) {
                        p.A(composeUiNode)
                    } else {
                        p.K()
                    }
                    android.support.v4.media.session.b_2.P(p, policy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(p, localMap, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(p, hashCode, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(p, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(p, modifier2, androidx.compose.ui.node.n_2.d_4)
                    val colScope = g0_2.a
                    // The banner content is visible only while the view is neither searching nor
                    // collapsed.
                    androidx.compose.animation.l0_2.d(
                        colScope,
                        !(e1.value as Boolean) && !(h1.value as Boolean),
                        null,
                        null,
                        null,
                        null,
                        LambdaFactory.create(
                            -1650130069,
                            CafeSearchBannerContent(viewState, 1),
                            p
                        ),
                        p,
                        1572870,
                        30
                    )
                    // The body state is chosen in this order: SEARCH while searching, then RESULTS
                    // if any cafes exist, then NO_LOCATION_PERMISSION without permission, and
                    // NO_RESULTS otherwise. A nested kind-5 ScreenLambda draws it with this view
                    // state and column scope.
                    androidx.compose.animation.l0_2.i(
                        if (e1.value as Boolean) CafeSearchContentState.SEARCH
                        else if (!(viewState.cafes as Collection<*>).isEmpty()) CafeSearchContentState.RESULTS
                        else if (!viewState.hasLocationPermissions) CafeSearchContentState.NO_LOCATION_PERMISSION
                        else CafeSearchContentState.NO_RESULTS,
                        null,
                        null,
                        "",
                        LambdaFactory.create(
                            -1207527584,
                            ScreenLambda(third as SearchContent, 5, viewState, colScope),
                            p
                        ),
                        p,
                        27648,
                        6
                    )
                    p.T()
                }
            }

            // Kind 7 draws an icon. first is its image source, second supplies the aligned
            // modifier, and third is the IconItem whose tag names it.
            7 -> {
                val label = receiver as String
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                if ((intValue and 81) == 16 && p.w()) {
                    p.D()
                } else {
                    val companion = w_2.H0
                    val alignment = androidx.compose.ui.e_2.l
                    // The test tag is the item tag plus "_icon", so a tag of "rewards" becomes
                    // "rewards_icon".
                    val tagged = (second as i2_2).a(companion, alignment).withTestTag(
                        (third as IconItem).tag + "_icon"
                    )
                    val modifier = m2_2.l(tagged, 16f)
                    RemoteImageKt.renderImageOrFallback(
                        first as IconSource,
                        modifier, null, null, null, null, 0.0f, null, null, p, 8, 508
                    )
                }
            }

            // Kind 8 has no skip test. first is the LazyListState, second the items and third the
            // per-item callback, and CarouselLambda combines the last two.
            8 -> {
                val scope = receiver as AnimatedVisibilityScope
                val p = composer as androidx.compose.runtime.Composer
                (flags as Number).toInt()
                val w = m2_2.d(w_2.H0, 1.0f)
                val carousel = CarouselLambda(second as List<Any?>, third as (Any?) -> Unit)
                android.support.v4.media.session.b_2.d(w, first as LazyListState, null, null, null, null, false, null, carousel, p, 6, 508)
            }

            // Kind 9 is the payment selection screen driven by a PaymentSelectionViewModel, with
            // second as the back action and third as nav bar content.
            9 -> {
                val scope = receiver as ColumnScope
                val p = composer as androidx.compose.runtime.Composer
                var intValue = (flags as Number).toInt()
                if ((intValue and 14) == 0) {
                    intValue = intValue or if (p.V(scope)) 4 else 2
                }
                if ((intValue and 91) == 18 && p.w()) {
                    p.D()
                } else {
                    val viewModel = first as PaymentSelectionViewModel
                    NavBarKt.TitleNavBar(
                        com.stripe.android.camera.framework.util.g_2.R(p, viewModel.titleResId),
                        null,
                        second as BackCtaTapReference,
                        null,
                        false,
                        null,
                        third as ComposableContent,
                        p,
                        0,
                        58
                    )
                    // The expiry banner and the spacing above it are emitted only when
                    // expiryWarning is non-null.
                    val e1 = viewModel.expiryWarning
                    p.W(104337169)
                    if (e1 != null) {
                        val companion = w_2.H0
                        androidx.compose.foundation.layout.q_2.d(p, m2_2.e(companion, 10f))
                        Banners.PaymentBannerView(e1, 0.0f, p, PaymentBanner.stability, 2)
                    }
                    p.N()
                    p.W(104342271)
                    // The charge line needs three things: a subscription, non-null giftCardStrings
                    // and a non-null chargeText. If any is missing, nothing is drawn between the
                    // group calls.
                    if (viewModel.isSubscription) {
                        val chargeInfo: ChargeInfo? = viewModel.giftCardStrings
                        val chargeText: String? = if (chargeInfo != null) {
                            chargeInfo.chargeText
                        } else {
                            null
                        }
                        if (chargeText != null) {
                            val fill = m2_2.d(w_2.H0, 1.0f)
                            val padded = androidx.compose.foundation.layout.q_2.t(fill, 30f, 10f)
                            val policy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, p, 0)
                            val hashCode = p.E().hashCode()
                            val localMap = p.I()
                            val columnModifier = androidx.compose.ui.q_2.c(p, padded)
                            val composeUiNode = androidx.compose.ui.node.n_2.b_5
                            if (p.y() == null) {
                                StateHelpers.reportInvalidApplier()
                                throw NullPointerException()
                            }
                            p.v()
                            if (p.o()) {
                                p.A(composeUiNode)
                            } else {
                                p.K()
                            }
                            android.support.v4.media.session.b_2.P(p, policy, androidx.compose.ui.node.n_2.g_4)
                            android.support.v4.media.session.b_2.P(p, localMap, androidx.compose.ui.node.n_2.f_3)
                            android.support.v4.media.session.b_2.P(p, hashCode, androidx.compose.ui.node.n_2.i)
                            android.support.v4.media.session.b_2.K(p, androidx.compose.ui.node.n_2.j)
                            android.support.v4.media.session.b_2.P(p, columnModifier, androidx.compose.ui.node.n_2.d_4)
                            x9_2.b(
                                chargeText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, TextStyles.chargeTextStyle, p, 0, 0, 65534
                            )
                            p.T()
                        }
                    }
                    p.N()
                    val value = viewModel.paymentOptionsState.value as List<*>
                    val spacing = 10f
                    val padding = androidx.compose.foundation.layout.q_2.c(spacing, spacing, spacing, 0.0f, 8)
                    // In EDIT mode no extra bottom space is added. In every other mode 80 is added
                    // to the inset that h_2.S returns.
                    val bottomSpace = if (viewModel.state == PaymentMode.EDIT) 0.0f else 80.0f
                    val insets = com.adobe.marketing.mobile.internal.util.h_2.S(p) + androidx.compose.ui.unit.Dp(bottomSpace)
                    val banner = viewModel.expiryWarning
                    val listOptions = viewModel.lowBalanceWarning
                    // Take receiver bits of 4 with both stability values at 0: i3 = 4 | 64 = 68,
                    // and i4 is also 68.
                    val i3 = (intValue and 14) or 64 or (PaymentBanner.stability shl 15)
                    val i4 = (PaymentListOptions.stability shl 18) or i3
                    PaymentListKt.PaymentList(scope, value, padding, viewModel.state, insets, banner, listOptions, p, i4)
                }
            }

            // Kind 10 draws the campus card panel. first is the back action, second the nav bar
            // button action and third the card text.
            10 -> {
                val scope = receiver as ColumnScope
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                if ((intValue and 81) == 16 && p.w()) {
                    p.D()
                } else {
                    val companion = w_2.H0
                    val fill = m2_2.c(companion, 1.0f)
                    val policy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, p, 0)
                    val hashCode = p.E().hashCode()
                    val localMap = p.I()
                    val columnModifier = androidx.compose.ui.q_2.c(p, fill)
                    val composeUiNode = androidx.compose.ui.node.n_2.b_5
                    if (p.y() == null) {
                        StateHelpers.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    p.v()
                    if (p.o()) {
                        p.A(composeUiNode)
                    } else {
                        p.K()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(p, policy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(p, localMap, setLocalMap)
                    val setHash = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(p, hashCode, setHash)
                    val hashCheck = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(p, hashCheck)
                    val setModifier = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(p, columnModifier, setModifier)
                    val title = com.stripe.android.camera.framework.util.g_2.R(p, R.string.campus_card)
                    // ButtonContentLambda2 with selector 2 wraps the second capture for the nav
                    // bar action slot, while first becomes the back callback.
                    val action = LambdaFactory.create(-1283640358, ButtonContentLambda2(2, second as Function0<*>), p)
                    NavBarKt.BackNavBar(title, first as Function0<*>, action, p, 384, 0)
                    Spacers.addHeightSpacerMedium(p, 0)
                    val fillWidth = m2_2.d(companion, 1.0f)
                    val horizontalPadding = 20f
                    val rowModifier = androidx.compose.foundation.layout.q_2.w(fillWidth, horizontalPadding, 0.0f, horizontalPadding, 10f, 2)
                    val alignment = androidx.compose.ui.e_2.l
                    // The row uses l_2.b with vertical alignment e_2.l and flag value 48. Its node
                    // is closed by the first of the two p.T() calls below.
                    val rowPolicy = f2_2.a(androidx.compose.foundation.layout.l_2.b, alignment, p, 48)
                    val rowHashCode = p.E().hashCode()
                    val rowLocalMap = p.I()
                    val rowLayoutModifier = androidx.compose.ui.q_2.c(p, rowModifier)
                    if (p.y() == null) {
                        StateHelpers.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    p.v()
                    if (p.o()) {
                        p.A(composeUiNode)
                    } else {
                        p.K()
                    }
                    android.support.v4.media.session.b_2.P(p, rowPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(p, rowLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(rowHashCode, p, setHash, p, hashCheck)
                    android.support.v4.media.session.b_2.P(p, rowLayoutModifier, setModifier)
                    // The icon uses "campus card" as its content description, which accessibility
                    // services read aloud.
                    androidx.compose.foundation.i2_2.a(
                        RecoveryUiKt.painterFor(R.drawable.ico_campus_card, p, 0), "campus card", null, null, null, 0.0f, null, p,
                        androidx.compose.ui.graphics.painter.b_2.`$stable` or 0x30, 124
                    )
                    Spacers.addWidthSpacerMedium(p, 0)
                    x9_2.b(
                        third as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p, 0, 0, 131070
                    )
                    p.T()
                    // g_2.l is emitted after the row closes and inside the outer column, which the
                    // second p.T() then closes.
                    com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, p, 0, 3)
                    p.T()
                }
            }

            // Kind 11 hands drawing to the captured activity's ComposeScreen. second is the view
            // state and third the refresh action.
            11 -> {
                val scope = receiver as ColumnScope
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                if ((intValue and 81) == 16 && p.w()) {
                    p.D()
                } else {
                    val refreshAction = third as CartRefreshAction
                    (first as CommunicationPreferencesActivity).ComposeScreen(
                        second as CommunicationPreferencesViewState,
                        refreshAction
                    )
                }
            }

            // Kind 12 wraps card content. first is the CardContentState, and second and third are
            // the two callbacks passed on to CardContentLambda.
            12 -> {
                val scope = receiver as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                if (((if ((intValue and 14) == 0) intValue or (if (p.V(scope)) 4 else 2) else intValue) and 91) == 18 && p.w()) {
                    p.D()
                } else {
                    var fillHeight = false
                    // fillHeight turns true only when the scope's height constraint is positive. A
                    // value of 0 leaves it false.
                    if (ConstraintHelpers.heightConstraint((scope as androidx.compose.foundation.layout.d0_2).c) > 0) {
                        fillHeight = true
                    }
                    val shape = androidx.compose.foundation.shape.f_2.b(Dimens.cardCornerRadius)
                    val containerColor = Colors.cardContainer
                    val colors = androidx.compose.material3.f_2.a(containerColor, p)
                    val elevation = androidx.compose.material3.f_2.b(Dimens.cardElevation, 62)
                    val companion = w_2.H0
                    // The modifier is picked from the same fillHeight flag that CardContentLambda
                    // receives, so the card and its content agree on sizing.
                    val modifier = if (fillHeight) m2_2.c(companion, 1.0f) else m2_2.d(companion, 1.0f)
                    CardComposables.Card(
                        modifier, shape, colors, elevation, d0_2.a(1f, Colors.cardBorder),
                        LambdaFactory.create(
                            1767028114,
                            CardContentLambda(fillHeight, first as CardContentState, second as Function0<*>, third as Function0<*>),
                            p
                        ),
                        p,
                        196608,
                        0
                    )
                }
            }

            else -> {
                // The fallback resolves first, a StringResource, with the captured Context. It
                // draws the text with the captured style and an o0_2.a modifier built from x_2.r.
                val scope = receiver as RowScope
                val p = composer as androidx.compose.runtime.Composer
                val intValue = (flags as Number).toInt()
                if ((intValue and 81) == 16 && p.w()) {
                    p.D()
                } else {
                    x9_2.b(
                        coil.util.k_2.R(first as StringResource, second as Context),
                        o0_2.a(w_2.H0, x_2.r(600, 0, androidx.compose.animation.core.e0_2.a, 2), 2), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, third as TextStyling, p, 0, 0,
                        65532
                    )
                }
            }
        }
    }
}
