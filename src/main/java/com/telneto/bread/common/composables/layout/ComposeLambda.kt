/*
 * Holds one recomposition target as an integer id plus two untyped arguments, and when the Compose
 * runtime invokes it with a Composer, it makes the matching composable call again. A constructor
 * fixes id, first and second once. invoke then switches on id, casts first and second back to the
 * types that branch's callee expects, and passes the composer along with a fixed value run through
 * updateChangedFlags. The arguments are held as Any?, so only the code that builds the object
 * keeps id and argument types in step. A mismatch shows up as a cast failure when invoke runs, not
 * when the object is built.
 */
package com.telneto.bread.common.composables.layout

import android.widget.NumberPicker
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import app.cart.ui.AddToCartState
import app.cart.ui.CheckoutSummary
import app.cart.ui.TimeOfferModalData
import app.changeorder.ViewState as ChangeOrderViewState
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.common.composables.layout.modals.ModalHeader
import com.telneto.bread.common.views.BodyTextWithLink
import com.telneto.bread.common.views.LinkedBodyText
import com.telneto.bread.common.views.bottomNav.ViewState
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLanding
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingLayoutData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationDismissReference
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationOfferDrawer
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationOfferDrawerData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationDrawerData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.ConfirmationDialog
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.DismissFunction
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.DismissDrawerFunction
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawerContent
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawerData
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.paymentMethodList
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawer
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawerViewModel
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchFilter
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.pickupMethodChip
import com.telneto.bread.features.cart.CartActionLambda
import com.telneto.bread.features.cart.composables.QuantitySelectorData
import com.telneto.bread.features.cart.composables.QuantitySelectorItem
import com.telneto.bread.features.cart.composables.renderCartSummary
import com.telneto.bread.features.cart.timedoffer.CountdownTimer
import com.telneto.bread.features.cart.timedoffer.TimedOfferDialog
import com.telneto.bread.features.cart.timedoffer.TimerModel
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeTimePicker
import com.telneto.bread.features.home.rewards.ActivationData
import com.telneto.bread.features.home.rewards.OfferActivationContent
import com.telneto.bread.features.home.rewards.RewardCardImage
import com.telneto.bread.features.menu.combo.ComboClickHandler
import com.telneto.bread.features.menu.managers.FavoritesManager
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardViewModel
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardViewState
import com.telneto.bread.features.pdp.upsell.DismissDrawerReference
import com.telneto.bread.features.pdp.upsell.PdpUpsellData
import com.telneto.bread.features.pdp.upsell.addItemButton
import com.telneto.bread.features.pdp.upsell.roundOutYourMeal
import com.telneto.bread.features.search.MenuSearchViewState
import com.telneto.bread.features.search.composables.SearchSuggestions
import com.telneto.bread.views.changeorder.ChangeOrderButtons
import com.stripe.android.camera.framework.util.g_2
import app.extensions.PickYourPlanData
import k2.o1_2
import r1.o_2
import recompose.updateChangedFlags

/**
 * Recomposition callback that calls one of several composables, chosen by [id],
 * again with the two captured arguments.
 */
class ComposeLambda : Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own branch, and any other value
     * falls to the PickYourPlanData call in else.
     */
    val id: Int
    /**
     * Untyped argument, like second below. Its real type depends on id and is recovered by a cast
     * in invoke, so it must match the type that branch expects.
     */
    val first: Any?
    val second: Any?

    constructor(scope: SelectionsScope?, selections: List<*>?, onBack: Function0<*>?, changed: Int) {
        // Fixed to 5 so that invoke routes to the branch that casts first to List and second to a
        // no-argument function, matching selections and onBack; scope and changed are not stored.
        id = 5
        first = selections
        // Branch 5 casts to the non-nullable () -> Unit, so a null onBack stored here throws when
        // invoke runs.
        second = onBack
    }

    /**
     * Builds the id 29 form: only pickYourPlanData and modifier are kept, and the two styles,
     * spacing and changed do not reach invoke.
     */
    constructor(
        pickYourPlanData: PickYourPlanData?,
        modifier: androidx.compose.ui.w_2?,
        primaryStyle: o1_2?,
        secondaryStyle: o1_2?,
        spacing: Float,
        changed: Int
    ) {
        // 29 has no explicit branch, so invoke sends it to else, which casts first to
        // PickYourPlanData and never reads second.
        id = 29
        first = pickYourPlanData
        second = modifier
    }

    /**
     * General form where the caller supplies id directly, so only the caller keeps first and
     * second matched to that id's casts; changed is not stored.
     */
    constructor(first: Any?, second: Any?, changed: Int, id: Int) {
        this.id = id
        this.first = first
        this.second = second
    }

    /**
     * The suppression covers casts such as List<*>, Function1<*, *> and () -> Unit, which at
     * runtime check only the raw class, not element or parameter types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // The flags passed in by the runtime are not read; each branch sends its own constant
        // through updateChangedFlags instead.
        when (id) {
            // first must be a non-null String, while second is cast to a nullable type, so a
            // missing font argument is allowed.
            0 -> titleRenderer(
                first as String,
                second as androidx.compose.ui.text.font.w_2?,
                composer,
                updateChangedFlags(1)
            )
            1 -> ModalHeader(first as String, second as AsyncImageData?, composer, updateChangedFlags(65))
            2 -> h_2.O(first as List<*>, second as o_2, composer, updateChangedFlags(57))
            3 -> LinkedBodyText(first as String, second as BodyTextWithLink, composer, updateChangedFlags(65))
            4 -> h_2.c(first as Function2<*, *, *>?, second as ViewState, composer, updateChangedFlags(65))
            // Target of the first secondary constructor; both casts are non-nullable, so null
            // selections or a null onBack throw here.
            5 -> i_2.p(first as List<*>, second as () -> Unit, composer, updateChangedFlags(65))
            6 -> SubscriptionsLanding(
                first as androidx.compose.ui.w_2,
                second as SubscriptionsLandingLayoutData,
                composer,
                updateChangedFlags(65)
            )
            // Branches 7 to 9 each pair a drawer data object with its own dismiss callback type,
            // and all six casts are non-nullable.
            7 -> CancellationOfferDrawer(
                first as CancellationOfferDrawerData,
                second as CancellationDismissReference,
                composer,
                updateChangedFlags(9)
            )
            8 -> ConfirmationDialog(
                first as CancellationConfirmationDrawerData,
                second as DismissFunction,
                composer,
                updateChangedFlags(9)
            )
            9 -> PostCancellationDrawerContent(
                first as PostCancellationDrawerData,
                second as DismissDrawerFunction,
                composer,
                updateChangedFlags(9)
            )
            10 -> paymentMethodList(first as List<*>, second as () -> Unit, composer, updateChangedFlags(9))
            // Only second is nullable, so a missing close callback is accepted but a null view
            // model throws.
            11 -> SubscriptionUpsellDrawer(
                first as SubscriptionUpsellDrawerViewModel,
                second as (() -> Unit)?,
                composer,
                updateChangedFlags(9)
            )
            12 -> pickupMethodChip(first as SearchFilter, second as ActionCallback?, composer, updateChangedFlags(9))
            13 -> i_2.G(first as g0_2, second as CafeSearchViewState, composer, updateChangedFlags(65))
            14 -> renderCartSummary(
                first as CheckoutSummary,
                second as CartActionLambda?,
                composer,
                updateChangedFlags(9)
            )
            15 -> QuantitySelectorItem(
                first as QuantitySelectorData,
                second as Function1<*, *>,
                composer,
                updateChangedFlags(9)
            )
            16 -> TimedOfferDialog(first as TimeOfferModalData, second as TimerModel, composer, updateChangedFlags(9))
            17 -> CountdownTimer(
                first as TimerModel,
                second as androidx.compose.ui.w_2?,
                composer,
                updateChangedFlags(1)
            )
            // Both casts are nullable, so either argument may be null without failing here.
            18 -> h_2.i(first as (() -> Unit)?, second as MutableState?, composer, updateChangedFlags(1))
            19 -> ConfirmCafeTimePicker(
                first as n2_2?,
                second as NumberPicker.OnValueChangeListener,
                composer,
                updateChangedFlags(65)
            )
            20 -> OfferActivationContent(first as ActivationData, second as () -> Unit, composer, updateChangedFlags(57))
            21 -> RewardCardImage(first as Modifier.Companion?, second as AsyncImageData, composer, updateChangedFlags(65))
            22 -> i_2.e0(first as LazyListState, second as Function1<*, *>, composer, updateChangedFlags(1))
            // Unlike the other branches, first is the receiver: FavoritesButton is called on the
            // captured FavoritesManager, with second as its argument.
            23 -> (first as FavoritesManager).FavoritesButton(
                second as ComboClickHandler,
                composer,
                updateChangedFlags(65)
            )
            // Along with branches 18 and 25, one of three branches where both casts are nullable,
            // so null arguments pass through to the callee.
            24 -> k_2.v(
                first as RetiredPlacardViewState?,
                second as RetiredPlacardViewModel?,
                composer,
                updateChangedFlags(73)
            )
            25 -> {
                // A null dismiss reference is accepted here and passed on as null, and a null
                // PdpUpsellData is passed on the same way.
                val onDismiss = second as DismissDrawerReference?
                roundOutYourMeal(first as PdpUpsellData?, onDismiss, composer, updateChangedFlags(9))
            }
            // Unlike branch 25, both casts here are non-nullable, so addItemButton needs a real
            // state and a real dismiss reference.
            26 -> addItemButton(first as AddToCartState, second as DismissDrawerReference, composer, updateChangedFlags(9))
            27 -> SearchSuggestions(first as MenuSearchViewState, second as FocusManager, composer, updateChangedFlags(73))
            // second is cast to the aliased change-order ViewState, not the bottom-navigation
            // ViewState used by branch 4.
            28 -> ChangeOrderButtons(first as () -> Unit, second as ChangeOrderViewState, composer, updateChangedFlags(1))
            else -> g_2.i(first as PickYourPlanData, composer, updateChangedFlags(9))
        }
    }
}
