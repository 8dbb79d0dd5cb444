/*
 * Turns one two-argument function object into one of thirty calls, chosen by the integer kind
 * fixed at construction. For every kind except 13, target is cast to the type that branch expects
 * and passed on together with first cast to Composer and a ChangedFlags.updateChangedFlags value
 * built from a constant fixed per branch. Kind 13 ignores first and hands second to target, called
 * as a (String) -> Unit. The secondary constructor builds only that kind-13 form. A target whose
 * runtime type does not match its kind fails at the cast, and every path returns Unit.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.runtime.Composer
import app.cart.ui.BakeryUpsell
import app.cart.ui.CartItemEditData
import app.cart.ui.Header2
import app.cart.ui.Item2
import app.cart.ui.ToggleSetting
import app.changeorder.ViewState as ChangeOrderViewState
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsViewState
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.OrderRecoveryContent
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.OrderStatusSteps
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.SavingsViewState
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningState
import com.telneto.bread.common.views.cartButton.TelnetoCartButton
import com.telneto.bread.common.views.login.LoginScreen
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationModalBody
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationOfferDrawerData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationDrawerData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.ConfirmationContent
import com.telneto.bread.feature__subscriptions.screens.registration.views.BypassPaymentInfoCard
import com.telneto.bread.features.auth.twofactorauth.PopulateCodeFunction
import com.telneto.bread.features.cart.composables.CartItem
import com.telneto.bread.features.cart.composables.ComboItem
import com.telneto.bread.features.cart.composables.PointsBoxContent
import com.telneto.bread.features.cart.composables.showBakeryUpsell
import com.telneto.bread.features.confirmcafe.composables.ContactlessDineInData
import com.telneto.bread.features.confirmcafe.composables.DeliveryData
import com.telneto.bread.features.confirmcafe.composables.RapidPickUpData
import com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel
import com.telneto.bread.features.menu.combo.ComboContent
import com.telneto.bread.features.menu.combo.ComboViewState
import com.telneto.bread.features.menu.productgrid.ProductBadge
import com.telneto.bread.features.pdp.ActivityActionRunner
import com.telneto.bread.features.recentsandfavorites.RecentsFavoritesTab
import com.telneto.bread.features.search.MenuSearchViewState
import com.telneto.bread.features.search.composables.NoSearchResults
import com.telneto.bread.features.startorder.StartOrderHeader
import com.telneto.bread.features.startorder.StartOrderViewState
import com.telneto.bread.views.changeorder.ChangeOrderHeader
import com.telneto.bread.views.menu.viewmodels.MenuCategoryViewModel
import com.telneto.bread.views.menu.views.MenuLandingContent
import login.ActionCallback
import app.order.status.SealedVariant
import recompose.ChangedFlags
import app.paymentcard.BypassPaymentInfoCardData

// The second constructor argument is not used.
class ComposableLambdaDispatcher(
    val target: Any,
    ignored: Int,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Fixes kind 13, so invoke casts this PopulateCodeFunction to (String) -> Unit. If the
     * instance is not a one-argument function, that cast throws when invoke runs, not here.
     */
    constructor(populateVerificationCode: PopulateCodeFunction) : this(populateVerificationCode, 0, 13)

    /**
     * Branch 13 reads only second, and every other branch reads only first. On those other
     * branches a first that is null or not a Composer makes the cast fail before anything is
     * called.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Used as a statement, so each branch's own result is dropped. Kinds 0 to 28 each have
        // their own branch. Any other value, such as 29 or -1, falls to the else branch, which
        // renders MenuLandingContent with target cast to MenuCategoryViewModel.
        when (kind) {
            // The flags constant differs between branches (9 here, 1 for kind 1, 7 for kind 7), so
            // moving a target to another kind also changes the flags it is called with.
            0 -> TipSection(target as CheckoutItemCallbacks, first as Composer, ChangedFlags.updateChangedFlags(9))
            1 -> ZipCodeSection(target as ZipCodeState, first as Composer, ChangedFlags.updateChangedFlags(1))
            2 -> CheckoutContent(target as CheckoutDrawerState, first as Composer, ChangedFlags.updateChangedFlags(9))
            3 -> h_2.l(target as CustomizationsViewState, first as Composer, ChangedFlags.updateChangedFlags(9))
            4 -> OrderRecoveryContent(target as SavingsViewState, first as Composer, ChangedFlags.updateChangedFlags(9))
            5 -> OrderStatusSteps(target as SealedVariant, first as Composer, ChangedFlags.updateChangedFlags(1))
            6 -> h_2.F(target as ScanningState, first as Composer, ChangedFlags.updateChangedFlags(9))
            7 -> h_2.r(target as ActivityActionRunner, first as Composer, ChangedFlags.updateChangedFlags(7))
            // The only branch that calls a member on target (its Content) instead of passing
            // target as an argument.
            8 -> (target as TelnetoCartButton).Content(first as Composer, ChangedFlags.updateChangedFlags(1))
            9 -> LoginScreen(target as ActionCallback, first as Composer, ChangedFlags.updateChangedFlags(1))
            10 -> CancellationModalBody(target as CancellationOfferDrawerData, first as Composer, ChangedFlags.updateChangedFlags(9))
            11 -> ConfirmationContent(target as CancellationConfirmationDrawerData, first as Composer, ChangedFlags.updateChangedFlags(9))
            12 -> BypassPaymentInfoCard(target as BypassPaymentInfoCardData, first as Composer, ChangedFlags.updateChangedFlags(9))
            // second must be a non-null String here. A null or any other type makes the cast fail,
            // and first is never read.
            13 -> {
                // The first argument is the message, the second the verification code.
                val code = second as String
                // At runtime the cast checks only that target is a one-argument function, because
                // its String parameter type is erased. A function expecting another type would
                // fail only when called.
                @Suppress("UNCHECKED_CAST")
                val populateVerificationCode = target as (String) -> Unit
                populateVerificationCode(code)
            }
            14 -> showBakeryUpsell(target as BakeryUpsell, first as Composer, ChangedFlags.updateChangedFlags(1))
            15 -> ComboItem(target as CartItemEditData, first as Composer, ChangedFlags.updateChangedFlags(9))
            16 -> CartItem(target as Item2, first as Composer, ChangedFlags.updateChangedFlags(9))
            17 -> h_2.f(target as Header2, first as Composer, ChangedFlags.updateChangedFlags(9))
            18 -> PointsBoxContent(target as ToggleSetting, first as Composer, ChangedFlags.updateChangedFlags(9))
            19 -> g_2.h(target as ContactlessDineInData, first as Composer, ChangedFlags.updateChangedFlags(9))
            20 -> h_2.n(target as DeliveryData, first as Composer, ChangedFlags.updateChangedFlags(9))
            21 -> h_2.A(target as RapidPickUpData, first as Composer, ChangedFlags.updateChangedFlags(9))
            22 -> g_2.z(target as ReorderCarouselViewModel, first as Composer, ChangedFlags.updateChangedFlags(9))
            23 -> ComboContent(target as ComboViewState, first as Composer, ChangedFlags.updateChangedFlags(9))
            24 -> i_2.u(target as ProductBadge, first as Composer, ChangedFlags.updateChangedFlags(1))
            25 -> h_2.B(target as RecentsFavoritesTab, first as Composer, ChangedFlags.updateChangedFlags(1))
            26 -> NoSearchResults(target as MenuSearchViewState, first as Composer, ChangedFlags.updateChangedFlags(9))
            27 -> StartOrderHeader(target as StartOrderViewState, first as Composer, ChangedFlags.updateChangedFlags(1))
            28 -> ChangeOrderHeader(target as ChangeOrderViewState, first as Composer, ChangedFlags.updateChangedFlags(1))
            else -> MenuLandingContent(target as MenuCategoryViewModel, first as Composer, ChangedFlags.updateChangedFlags(9))
        }
        // Callers always get Unit back, whatever the branch rendered or invoked.
        return Unit
    }
}
