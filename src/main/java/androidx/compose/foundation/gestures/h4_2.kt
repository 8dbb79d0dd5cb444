/*
 * Packs one of thirty behaviours into a single two-argument function object, chosen by an integer
 * fixed at construction and fed by three captured values. Branch 0 treats p1 as an absolute float
 * position, sends only the change since the last call through the k5_2 and s2_2 objects, and
 * stores the progress in a shared Ref.FloatRef. Every other branch casts p1 to Composer and passes
 * the captured values, cast to that branch's types, together with a fixed changed-flag value, into
 * one composable call. The casts run only inside invoke, so a type that does not match the
 * captured values fails at call time, not at construction.
 */
package androidx.compose.foundation.gestures

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.w_2
import applier.ApplierErrors
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.SheetActionLambda
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.HideTierStatusDrawerFunction
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowToEarnComponents
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RecoveryComposables
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.NavBar
import com.telneto.bread.common.composables.layout.modals.AcceptModalReference
import com.telneto.bread.common.composables.layout.modals.CancelModalReference
import com.telneto.bread.common.composables.layout.modals.ModalComposables
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.ModalDescription
import com.telneto.bread.common.composables.layout.modals.WithLinkContent
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.common.views.OnboardingOverlay
import com.telneto.bread.common.views.OpenUriFailureAction
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.common.views.bottomNav.NavItemClickHandler
import com.telneto.bread.common.views.mixAndMatch.MixAndMatchSelections
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscribeDrawerState
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawers
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.UpdateDrawerState
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchCallback
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.LocationPermissionRequest
import com.telneto.bread.features.confirmcafe.ConfirmCafeComposables
import com.telneto.bread.features.confirmcafe.ConfirmCafeSharedViewModel
import com.telneto.bread.features.confirmcafe.ConfirmCafeViewModel
import com.telneto.bread.features.confirmcafe.LaterTimePickerViewModel
import com.telneto.bread.features.home.CardCtaTapReference
import com.telneto.bread.features.home.CardTapReference
import com.telneto.bread.features.home.rewards.OfferDetailsActivity
import com.telneto.bread.features.home.rewards.OfferDetailsState
import com.telneto.bread.features.home.rewards.OnBackPressedAction
import com.telneto.bread.features.menu.eldavo.landing.EldaVoPrimaryAction
import com.telneto.bread.features.menu.eldavo.landing.EldaVoSecondaryAction
import com.telneto.bread.features.menu.eldavo.landing.EldaVoUiState
import com.telneto.bread.features.payment.BackCtaTapReference
import com.telneto.bread.features.payment.PaymentViewState
import com.telneto.bread.features.pdp.retiredplacard.OpenSigninDrawerReference
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardViewModel
import com.telneto.bread.features.pdp.retiredplacard.ShowUpsellReference
import com.telneto.bread.features.pdp.upsell.UpsellComposables
import com.telneto.bread.features.profile.viewmodels.ProfilePreferencesViewModel
import com.telneto.bread.features.profile.views.BackPressedFunction
import com.telneto.bread.features.profile.views.UpdateStateFunction
import com.telneto.bread.order.model.GuestPotentialPointsData
import com.telneto.bread.views.changeorder.ChangeOrderCallback
import com.telneto.bread.views.changeorder.ChangeOrderComposables
import com.telneto.bread.views.changeorder.ChangeOrderFinisher
import com.telneto.bread.views.changeorder.ChangeOrderViewModel
import com.telneto.bread.views.mypanerapoints.HomePointsCardData
import com.telneto.bread.views.mypanerapoints.PointsCard
import content.ComposableContent
import flags.ComposeFlags
import homecard.HomeCardComposables
import app.cyrerix.join.JoinBanner
import kotlin.jvm.internal.Ref
import app.ui.text.StateUpdateLambda

/**
 * Shared two-argument callback; [type] selects which captured body runs.
 * Case 0 feeds fling deltas into scrolling, the other cases invoke composables
 * with the captured values.
 */
class h4_2 : Function2<Any?, Any?, Unit> {
    /**
     * Branch selector read by every invoke: 0 through 28 have their own bodies, and every other
     * value runs the last branch.
     */
    @JvmField
    val type: Int

    /**
     * Captured slots with no type of their own; the meaning of first, second and third changes
     * with type, and each branch casts them on every call.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(ignored: Int, type: Int, first: Any?, second: Any?, third: Any?) {
        // The leading Int parameter is not stored, so two instances that differ only in that
        // argument behave the same.
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes type at 24, whose branch casts first to ProfilePreferencesViewModel and the other two
     * slots to the back-press and update-state callbacks; state and changed are accepted but not
     * stored.
     */
    constructor(
        viewModel: ProfilePreferencesViewModel?,
        onBackPressed: BackPressedFunction?,
        onUpdateState: UpdateStateFunction?,
        state: androidx.compose.runtime.n2_2?,
        changed: Int
    ) {
        this.type = 24
        this.first = viewModel
        this.second = onBackPressed
        this.third = onUpdateState
    }

    /**
     * Fills the same fields as the first constructor, but the first captured value comes before
     * the type argument, so a call must follow this parameter order.
     */
    constructor(first: Any?, type: Int, second: Any?, third: Any?) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * p1 must be a Composer in every branch except 0. p2 is read only in branch 2, and the other
     * branches pass fixed flag constants instead.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Every branch but 0 needs p1 to be a Composer, and a cast that does not hold throws
        // before any composable is called. A cast to a non-null type also throws when the slot
        // holds null.
        when (type) {
            0 -> {
                val floatValue = p1 as Float
                // The FloatRef is shared state across calls: it holds the position already passed
                // on and is updated at the end of this branch, so it must outlive a single invoke.
                val lastValue = first as Ref.FloatRef
                // Only the step since the previous call is sent on. For example, with element 10
                // and p1 15 the delta is 5, not 15.
                val delta = floatValue - lastValue.element
                val scrollingLogic = second as k5_2
                val offset = scrollingLogic.j(scrollingLogic.f(delta))
                val source = androidx.compose.ui.input.nestedscroll.l_2.b
                // The offset from the k5_2 chain is passed with the l_2.b source to the s2_2
                // object, and its result goes back through i and f before it is added.
                val consumed = scrollingLogic.f(scrollingLogic.i((third as s2_2).b(source, offset)))
                // Adding the returned amount instead of setting element to p1 keeps any unconsumed
                // part in play. If the element is 10, p1 is 15 and the chain returns 3, the
                // element becomes 13, so a next p1 of 18 yields a delta of 5: the 2 left over plus
                // 3 new.
                lastValue.element += consumed
            }
            1 -> {
                val composer = p1 as Composer
                // This branch does not read p2 and passes the fixed constant 385 instead, as most
                // branches below do with their own numbers.
                val changedFlags = ComposeFlags.updateChangedFlags(385)
                val selectionState = second as androidx.compose.foundation.text.selection.c2_2?
                val content = third as ComposableContent?
                androidx.compose.foundation.text.d1_2.b(first as w_2?, selectionState, content, composer, changedFlags)
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs only when M returns true for the low bit of changed and a flag
                // that is false when the low two bits equal 2. For example, changed 2 gives (2 and
                // 3) == 2, so the flag is false, while changed 3 gives true. When M returns false
                // the else path calls D and emits nothing.
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    var rememberedValue = composer.g()
                    // A new StateUpdateLambda over the MutableState in second is created only when
                    // g returns the o_2.b marker. It is then stored with O, so later passes read
                    // the same instance back and do not build a new one each time.
                    if (rememberedValue === androidx.compose.runtime.o_2.b) {
                        rememberedValue = StateUpdateLambda(second as androidx.compose.runtime.MutableState?, 2)
                        composer.O(rememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onPlaced = rememberedValue as Function1<Any?, Unit>
                    // The remembered lambda is attached to the w_2 from first through o0_2.j, and
                    // the result becomes the modifier of the emitted node.
                    val placedModifier = androidx.compose.ui.layout.o0_2.j(first as w_2?, onPlaced)
                    // The measure policy is built with a fixed alignment value and true. It does
                    // not depend on the captured values, so every call of this branch uses the
                    // same kind of policy.
                    val measurePolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, true)
                    // The hash of E() and the map from I() are read before the node is opened and
                    // then written into it by the P calls below.
                    val compositeKeyHash = composer.E().hashCode()
                    val localMap = composer.I()
                    val modifier = androidx.compose.ui.q_2.c(composer, placedModifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    // Emitting the node needs y() to be non-null, so a null result stops this
                    // branch before v is called.
                    if (composer.y() == null) {
                        ApplierErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.v()
                    // A new node is created with the factory only when o() is true; otherwise K()
                    // is called and the existing node is kept, so the setter calls below cover
                    // both cases.
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    // Each P call hands one value to the node with the n_2 key that follows it.
                    // The measure policy, local map, key hash and modifier are all set after the
                    // node is opened, and K with n_2.j comes between the hash and the modifier.
                    android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(composer, compositeKeyHash, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(composer, modifier, androidx.compose.ui.node.n_2.d_4)
                    (third as ComposableContent).invoke(composer, 0)
                    // T is reached only on the path that called v, so each v is matched by one T.
                    composer.T()
                } else {
                    // Skip path: nothing is created or updated and the remembered lambda is not
                    // read.
                    composer.D()
                }
            }
            3 -> {
                val composer = p1 as Composer
                // first must be a non-null HomeCard, while the two tap callbacks may be null.
                val card = first as HomeCard
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                HomeCardComposables.HomeCardView(
                    card,
                    second as CardTapReference?,
                    third as CardCtaTapReference?,
                    composer,
                    changedFlags
                )
            }
            4 -> {
                val composer = p1 as Composer
                // The message must be non-null and the link action must be a non-null Function0,
                // but second is passed on as a nullable String.
                val message = first as String
                @Suppress("UNCHECKED_CAST")
                val linkAction = third as Function0<Unit>
                val changedFlags = ComposeFlags.updateChangedFlags(1)
                com.adobe.marketing.mobile.internal.util.h_2.v(message, second as String?, linkAction, composer, changedFlags)
            }
            5 -> {
                val composer = p1 as Composer
                val title = first as String
                val text = second as String
                val changedFlags = ComposeFlags.updateChangedFlags(513)
                HowToEarnComponents.HowToEarnRow(title, text, third as AsyncImageData?, composer, changedFlags)
            }
            6 -> {
                val composer = p1 as Composer
                val items = first as List<*>
                // The item content must be non-null, while the w_2 in second may be null.
                val itemContent = third as ComposableContent
                val changedFlags = ComposeFlags.updateChangedFlags(393)
                RecoveryComposables.RecoveryItems(items, second as w_2?, itemContent, composer, changedFlags)
            }
            7 -> {
                val composer = p1 as Composer
                val changedFlags = ComposeFlags.updateChangedFlags(385)
                // The suppression covers the unchecked Function0 and Function2 casts inside the
                // TopNavBar call; all three slots may be null here.
                @Suppress("UNCHECKED_CAST")
                NavBar.TopNavBar(
                    first as String?,
                    second as Function0<Unit>?,
                    third as Function2<Composer, Int, Unit>?,
                    composer,
                    changedFlags
                )
            }
            8 -> {
                val composer = p1 as Composer
                // first is a g0_2 scope value passed as the first argument of ModalLink, and the
                // Context in third is forwarded to it as is.
                val columnScope = first as androidx.compose.foundation.layout.g0_2
                val description = second as WithLinkContent
                val context = third as Context
                ModalComposables.ModalLink(
                    columnScope,
                    description,
                    context,
                    composer,
                    ComposeFlags.updateChangedFlags(583)
                )
            }
            9 -> {
                val composer = p1 as Composer
                val data = first as ModalData
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                ModalComposables.Modal(
                    data,
                    second as AcceptModalReference?,
                    third as CancelModalReference?,
                    composer,
                    changedFlags
                )
            }
            10 -> {
                val composer = p1 as Composer
                val columnScope = first as androidx.compose.foundation.layout.g0_2
                val description = second as ModalDescription.Text
                // second must be exactly ModalDescription.Text; any other description value fails
                // the cast here.
                val changedFlags = ComposeFlags.updateChangedFlags(7)
                @Suppress("UNCHECKED_CAST")
                ModalComposables.Description(columnScope, description, third as Function0<Unit>?, composer, changedFlags)
            }
            11 -> {
                val composer = p1 as Composer
                // Here first may be null while the other two slots must be non-null: second is
                // cast to OpenUriFailureAction and third to Function0.
                val onOpenUriFailure = second as OpenUriFailureAction
                @Suppress("UNCHECKED_CAST")
                val dismissAction = third as Function0<Unit>
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                com.adobe.marketing.mobile.internal.util.g_2.M(
                    first as OnboardingOverlay?,
                    onOpenUriFailure,
                    dismissAction,
                    composer,
                    changedFlags
                )
            }
            12 -> {
                val composer = p1 as Composer
                // first is an i2_2 scope value passed on as the receiver-like first argument of
                // h_2.u.
                val rowScope = first as androidx.compose.foundation.layout.i2_2
                val navItem = second as NavItem
                val onClick = third as NavItemClickHandler
                com.adobe.marketing.mobile.internal.util.h_2.u(
                    rowScope,
                    navItem,
                    onClick,
                    composer,
                    ComposeFlags.updateChangedFlags(71)
                )
            }
            13 -> {
                val composer = p1 as Composer
                // first is never read in this branch; only second and third reach
                // SelectionsSummary.
                val selections = second as List<*>
                val changedFlags = ComposeFlags.updateChangedFlags(449)
                MixAndMatchSelections.SelectionsSummary(
                    selections,
                    third as androidx.compose.foundation.layout.w1_2?,
                    composer,
                    changedFlags
                )
            }
            14 -> {
                val composer = p1 as Composer
                // The subscribe and update drawer branches take the same slot shape: state in
                // first, and close and secondary-CTA actions, both non-null, in second and third.
                val state = first as SubscribeDrawerState
                val onCloseClick = second as SheetActionLambda
                val onSecondaryCtaClick = third as SheetActionLambda
                SubscriptionDrawers.SubscribeDrawer(
                    state,
                    onCloseClick,
                    onSecondaryCtaClick,
                    composer,
                    ComposeFlags.updateChangedFlags(9)
                )
            }
            15 -> {
                val composer = p1 as Composer
                val state = first as UpdateDrawerState
                val onCloseClick = second as SheetActionLambda
                val onSecondaryCtaClick = third as SheetActionLambda
                com.adobe.marketing.mobile.internal.util.i_2.C(
                    state,
                    onCloseClick,
                    onSecondaryCtaClick,
                    composer,
                    ComposeFlags.updateChangedFlags(9)
                )
            }
            16 -> {
                val composer = p1 as Composer
                val viewState = first as CafeSearchViewState
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                com.adobe.marketing.mobile.internal.util.i_2.i(
                    viewState,
                    second as CafeSearchCallback?,
                    third as LocationPermissionRequest?,
                    composer,
                    changedFlags
                )
            }
            17 -> {
                val composer = p1 as Composer
                // All three view models must be non-null, and they are passed in this fixed order.
                val viewModel = first as ConfirmCafeViewModel
                val laterTimePickerViewModel = second as LaterTimePickerViewModel
                val confirmCafeSharedViewModel = third as ConfirmCafeSharedViewModel
                ConfirmCafeComposables.ConfirmCafeScreen(
                    viewModel,
                    laterTimePickerViewModel,
                    confirmCafeSharedViewModel,
                    composer,
                    ComposeFlags.updateChangedFlags(585)
                )
            }
            18 -> {
                val composer = p1 as Composer
                val activity = first as OfferDetailsActivity
                val state = second as OfferDetailsState
                val onBackPressed = third as OnBackPressedAction
                // Unlike the other branches, this one calls a member of the activity held in first
                // instead of a top-level composable.
                activity.OfferDetailsScreen(state, onBackPressed, composer, ComposeFlags.updateChangedFlags(513))
            }
            19 -> {
                val composer = p1 as Composer
                val viewState = first as EldaVoUiState
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                com.adobe.marketing.mobile.internal.util.g_2.j(
                    viewState,
                    second as EldaVoPrimaryAction?,
                    third as EldaVoSecondaryAction?,
                    composer,
                    changedFlags
                )
            }
            20 -> {
                val composer = p1 as Composer
                val viewState = first as PaymentViewState
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                val onBackCtaTap = third as BackCtaTapReference?
                com.adobe.marketing.mobile.internal.util.g_2.t(
                    viewState,
                    second as ComposableContent?,
                    onBackCtaTap,
                    composer,
                    changedFlags
                )
            }
            21 -> {
                val composer = p1 as Composer
                val changedFlags = ComposeFlags.updateChangedFlags(1)
                @Suppress("UNCHECKED_CAST")
                val firstAction = first as Function0<Unit>?
                @Suppress("UNCHECKED_CAST")
                val secondAction = second as Function0<Unit>?
                com.adobe.marketing.mobile.internal.util.h_2.G(
                    changedFlags,
                    composer,
                    third as String?,
                    firstAction,
                    secondAction
                )
            }
            22 -> {
                val composer = p1 as Composer
                val viewModel = first as RetiredPlacardViewModel
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                // The view model in first must be non-null, while both references may be null.
                coil.util.k_2.u(
                    viewModel,
                    second as ShowUpsellReference?,
                    third as OpenSigninDrawerReference?,
                    composer,
                    changedFlags
                )
            }
            23 -> {
                val composer = p1 as Composer
                val changedFlags = ComposeFlags.updateChangedFlags(65)
                val text = first as String?
                @Suppress("UNCHECKED_CAST")
                val action = third as Function0<Unit>?
                UpsellComposables.UpsellHeader(text, second as AsyncImageData?, action, composer, changedFlags)
            }
            24 -> {
                val composer = p1 as Composer
                val viewModel = first as ProfilePreferencesViewModel
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                // Matches the fields set by the constructor that fixes type 24, so instances built
                // that way always land here.
                com.adobe.marketing.mobile.internal.util.i_2.H(
                    viewModel,
                    second as BackPressedFunction?,
                    third as UpdateStateFunction?,
                    composer,
                    changedFlags
                )
            }
            25 -> {
                val composer = p1 as Composer
                val tiers = first as List<*>
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                com.adobe.marketing.mobile.internal.util.g_2.L(
                    tiers,
                    second as String?,
                    third as w_2?,
                    composer,
                    changedFlags
                )
            }
            26 -> {
                val composer = p1 as Composer
                val title = first as String
                val onCloseClick = second as HideTierStatusDrawerFunction
                val changedFlags = ComposeFlags.updateChangedFlags(1)
                com.adobe.marketing.mobile.internal.util.g_2.k(
                    title,
                    onCloseClick,
                    third as Modifier.Companion?,
                    composer,
                    changedFlags
                )
            }
            27 -> {
                val composer = p1 as Composer
                val viewModel = first as ChangeOrderViewModel
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                ChangeOrderComposables.ChangeOrderScreen(
                    viewModel,
                    second as ChangeOrderCallback?,
                    third as ChangeOrderFinisher?,
                    composer,
                    changedFlags
                )
            }
            28 -> {
                val composer = p1 as Composer
                val data = first as HomePointsCardData
                @Suppress("UNCHECKED_CAST")
                val onCtaClick = third as Function0<Unit>
                val changedFlags = ComposeFlags.updateChangedFlags(73)
                // The ModalData in second may be null, but the CTA action in third must be
                // non-null.
                PointsCard.PointsCardView(data, second as ModalData?, onCtaClick, composer, changedFlags)
            }
            else -> {
                // Reached for every type value not matched above, such as 29 or -1, so those
                // values need the GuestPotentialPointsData, Modifier.Companion and Function0 slot
                // shape.
                val composer = p1 as Composer
                val data = first as GuestPotentialPointsData
                @Suppress("UNCHECKED_CAST")
                val onJoinClick = third as Function0<Unit>
                val changedFlags = ComposeFlags.updateChangedFlags(9)
                JoinBanner.JoinBannerView(data, second as Modifier.Companion?, onJoinClick, composer, changedFlags)
            }
        }
    }
}
