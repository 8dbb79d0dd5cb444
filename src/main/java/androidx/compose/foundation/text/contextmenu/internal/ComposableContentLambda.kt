/*
 * Replays a stored composable call. Each instance keeps a kind code, three captured values and an
 * Int of flags. When invoke is called with a Composer and an Int, it picks the target composable
 * by kind, casts the captured values back to that composable's parameter types and calls it. Most
 * kinds pass the stored flags through ComposeUtils.updateChangedFlags after setting their lowest
 * bit, while a few pass the stored Int as an ordinary argument and use a fixed flag value instead.
 * The constructors differ only in which slot receives which argument and whether kind is fixed, so
 * each constructor's slot order must match what its branch reads.
 */
package androidx.compose.foundation.text.contextmenu.internal

import actions.CartClickAction
import androidx.compose.foundation.layout.a0_2
import androidx.compose.foundation.text.contextmenu.provider.g_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.b_2
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.w_2
import app.orderui.ComposeUtils
import com.telneto.bread.com.telneto.bread.features.profile.views.ProfileViewAction
import com.telneto.bread.com.telneto.bread.features.profile.views.TerminateAccountViews
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.SheetActionLambda
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.RewardStoreSheets
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksKt
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.com.telneto.bread.views.scanning.PaymentCardsKt
import com.telneto.bread.com.telneto.bread.views.scanning.ScanCard
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.models.globalconfig.TerminateAccountData
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.common.models.points.Perk
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.cartButton.CartButtonKt
import com.telneto.bread.common.views.cartButton.CartButtonStateHolder
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanCards
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PaymentMethodUiData
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawersKt
import com.telneto.bread.features.cart.composables.CartItemComposables
import com.telneto.bread.features.cart.rewards.RewardsComponents
import com.telneto.bread.features.home.HomeActivityScopedAction
import com.telneto.bread.features.home.NavDrawer
import com.telneto.bread.features.home.NavDrawerItem
import com.telneto.bread.features.home.NavDrawerItemHandler
import com.telneto.bread.features.menu.combo.ComboClickHandler
import com.telneto.bread.features.search.MenuSearchViewModel
import com.telneto.bread.features.tierstatus.StatusDrawerTierUiData
import com.telneto.bread.network.models.DisplayInfo
import com.telneto.bread.views.composables.ComposeHelpersKt
import com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksScreenKt
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt
import displayitems.DisplayItemRows
import kotlin.jvm.internal.FunctionReferenceImpl
import lambdas.ComposableContent
import menudata.MenuState
import com.telneto.bread.order.SelectionResult

/**
 * Restart lambda shared by many composables: [kind] selects which composable is called again
 * with the captured [first], [second] and [third] values and the [changed] flags.
 */
class ComposableContentLambda : (Any?, Any?) -> Any? {

    /**
     * Branch selector for invoke: 0 to 28 name specific composables, and any other value,
     * including negatives, falls to the generic ComposableContent call at the end.
     */
    val kind: Int
    /**
     * The three captured slots have no fixed type; each branch casts them, so a mismatch between
     * what a constructor stored and what the branch expects shows up as a ClassCastException only
     * when invoke runs.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val changed: Int

    /**
     * General form that takes every slot in declaration order, with kind chosen freely by the
     * caller.
     */
    constructor(changed: Int, kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changed = changed
    }

    /**
     * Fixes kind 26, whose branch passes the stored changed value as ContentCard's second argument
     * instead of using it for the flags.
     */
    constructor(onPress: ComboClickHandler, changed: Int, firstImage: AsyncImageData, secondImage: AsyncImageData, unused: Int) {
        kind = 26
        first = onPress
        this.changed = changed
        second = firstImage
        third = secondImage
    }

    /**
     * Same slots as the general constructor, but with the Int arguments moved after the three
     * values.
     */
    constructor(first: Any?, second: Any?, third: Any?, unused: Int, changed: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changed = changed
    }

    /**
     * Puts the function into third, the slot that lambda-taking branches such as 6, 13 and 24 read
     * as their callback.
     */
    constructor(first: Any?, function: () -> Any?, second: Any?, changed: Int, kind: Int) {
        this.kind = kind
        this.first = first
        third = function
        this.second = second
        this.changed = changed
    }

    /**
     * Fixes kind 9, whose branch hands changed to AnnualPlanCard as a plain argument and uses a
     * constant flag value.
     */
    constructor(text: String, changed: Int, onClick: () -> Any?, id: String, unused: Int) {
        kind = 9
        first = text
        this.changed = changed
        // The click lambda must be a FunctionReferenceImpl, or this cast throws here at
        // construction rather than later in invoke.
        second = onClick as FunctionReferenceImpl
        third = id
    }

    /**
     * Fixes kind 21 and stores action in third, because branch 21 passes third as the composable's
     * first argument, ahead of the painter and the graphics value.
     */
    constructor(action: () -> Any?, painter: b_2, graphicsValue: s_2, changed: Int) {
        kind = 21
        third = action
        first = painter
        second = graphicsValue
        this.changed = changed
    }

    /**
     * p1 must be the Composer and p2 an Int. p2 is only cast, so a non-Int p2 throws a
     * ClassCastException, but its value never reaches the call, which takes its flags from the
     * stored changed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p2 as Int
                // changed or 1 sets the lowest bit before conversion, so a stored 6 becomes 7 and
                // a stored 7 stays 7; most branches below repeat this pattern.
                o_2.c(
                    first as MenuState?,
                    second as g_2?,
                    third as (() -> Unit)?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            1 -> {
                p2 as Int
                // Kind 1 reads third as a nullable ComposableContent, so a null content slot is
                // passed on as null rather than failing the cast.
                androidx.compose.foundation.text.selection.j_2.a(
                    first as androidx.compose.foundation.text.selection.t_2?,
                    second as androidx.compose.ui.h_2?,
                    third as ComposableContent?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            2 -> {
                p2 as Int
                androidx.compose.material.l_2.e(
                    first as SnackbarData?,
                    second as w_2?,
                    third as ((Any?, Any?, Any?) -> Unit)?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            3 -> {
                p2 as Int
                // Non-null casts like these throw if the captured value is null, whereas branches
                // with nullable casts, such as kind 0, let null through to the composable.
                TerminateAccountViews.TerminateAccountContent(
                    first as TerminateAccountData,
                    second as ProfileViewAction,
                    third as ProfileViewAction,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            4 -> {
                p2 as Int
                // Kind 4 reads only second and third, so whatever sits in first is ignored.
                RewardStoreSheets.rewardStoreSheet(
                    second as RewardStoreState,
                    third as ModalBottomSheetState,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            5 -> {
                p2 as Int
                HowItWorksKt.benefitsSection(
                    first as AsyncImageData,
                    second as AsyncImageData,
                    third as Perk.Content,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            6 -> {
                p2 as Int
                // Third is passed before second here, so the constructor that filled the slots
                // decides which lambda lands in which parameter.
                PaymentCardsKt.EditableCardDetails(
                    first as ScanCard,
                    third as (() -> Unit)?,
                    second as ((Any?) -> Unit)?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            7 -> {
                p2 as Int
                com.adobe.marketing.mobile.internal.util.i_2.E(
                    first as AsyncImageData,
                    second as String,
                    third as AsyncImageData,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            8 -> {
                p2 as Int
                // Like kind 4, kind 8 never reads first.
                CartButtonKt.CartButton(
                    second as CartButtonStateHolder.ViewState,
                    third as () -> Unit,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            9 -> {
                p2 as Int
                // The second slot is cast twice, and the cast to () -> Unit throws unless the
                // stored reference also implements that function type.
                AnnualPlanCards.AnnualPlanCard(
                    first as String,
                    changed,
                    (second as FunctionReferenceImpl) as () -> Unit,
                    third as String,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }

            10 -> {
                p2 as Int
                com.adobe.marketing.mobile.internal.util.i_2.s(
                    first as SelectionResult,
                    second as PaymentMethodUiData,
                    third as () -> Unit,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            11 -> {
                p2 as Int
                SubscriptionDrawersKt.SubscriptionDrawersHeader(
                    first as a0_2,
                    second as AsyncImageData,
                    third as SheetActionLambda,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            12 -> {
                p2 as Int
                CartItemComposables.ActionButtonWithCallback(
                    first as w_2?,
                    second as StringResource,
                    third as CartClickAction,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            13 -> {
                p2 as Int
                // first only needs to be a Number, and the callback in third goes ahead of the
                // String in second.
                CartItemComposables.QuantityControl(
                    first as Number,
                    third as (() -> Unit)?,
                    second as String,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            14 -> {
                p2 as Int
                CartItemComposables.ActionButton(
                    first as w_2?,
                    second as StringResource,
                    third as (Any?, Any?) -> Unit,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            15 -> {
                p2 as Int
                // The stored flags are passed as the defaults mask here
                RewardsComponents.LearnMoreLink(
                    first as w_2?,
                    second as Color?,
                    third as () -> Unit,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1),
                    changed
                )
            }

            16 -> {
                p2 as Int
                com.adobe.marketing.mobile.internal.util.i_2.y(
                    first as Prop65Disclaimer?,
                    second as ImageLoader,
                    third as () -> Unit,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            17 -> {
                p2 as Int
                NavDrawer.NavDrawerRow(
                    first as NavDrawerItem,
                    second as NavDrawerItemHandler,
                    third as HomeActivityScopedAction,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            18 -> {
                p2 as Int
                com.adobe.marketing.mobile.internal.util.g_2.D(
                    first as String,
                    second as String?,
                    third as ComposableContent,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            19 -> {
                p2 as Int
                coil.util.k_2.o(
                    first as ComposableContent,
                    second as MenuSearchViewModel,
                    third as (() -> Boolean)?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            20 -> {
                p2 as Int
                com.adobe.marketing.mobile.internal.util.g_2.I(
                    first as StatusDrawerTierUiData,
                    second as String?,
                    third as Modifier.Companion?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            21 -> {
                p2 as Int
                // The argument order third, first, second mirrors the kind 21 constructor, which
                // put the action into third.
                com.adobe.marketing.mobile.internal.util.h_2.h(
                    third as (() -> Unit)?,
                    first as b_2?,
                    second as s_2?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            22 -> {
                p2 as Int
                com.adobe.marketing.mobile.internal.util.i_2.D(
                    first as Modifier.Companion?,
                    second as n2_2?,
                    third as ((Any?) -> Unit)?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            23 -> {
                p2 as Int
                HowItWorksScreenKt.HowItWorksScreen(
                    first as Benefits.Content?,
                    second as List<*>?,
                    third as OnInfoTappedReference,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            24 -> {
                p2 as Int
                // HelpButtonRow takes the flags and the Composer first, then the String and the
                // two callbacks, with third ahead of second.
                RecoveryUiKt.HelpButtonRow(
                    ComposeUtils.updateChangedFlags(changed or 1),
                    p1 as Composer,
                    first as String?,
                    third as (() -> Unit)?,
                    second as (() -> Unit)?
                )
            }

            25 -> {
                p2 as Int
                // Flags are the fixed value 65, and the stored changed goes last, in the same
                // trailing position that kind 15 uses.
                com.stripe.android.camera.framework.util.g_2.h(
                    first as String,
                    second as List<*>,
                    third as w_2?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(65),
                    changed
                )
            }

            26 -> {
                p2 as Int
                // Uses the fixed flag value 4609 and passes the stored changed as the second
                // argument, matching the kind 26 constructor.
                ComposeHelpersKt.ContentCard(
                    first as ComboClickHandler,
                    changed,
                    second as AsyncImageData?,
                    third as AsyncImageData?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(4609)
                )
            }

            27 -> {
                p2 as Int
                RecoveryUiKt.ActionButton(
                    first as StringResource,
                    third as (() -> Unit)?,
                    second as Modifier.Companion?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            28 -> {
                p2 as Int
                // Kind 28 casts second to a non-null w_2, unlike kinds 12, 14 and 15, which read a
                // nullable w_2 from first.
                DisplayItemRows.renderItemRow(
                    first as DisplayInfo.Item,
                    second as w_2,
                    third as String?,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }

            else -> {
                // Any other kind calls first as a ComposableContent with second and third. Here
                // the lowest bit is set after updateChangedFlags rather than before, so a stored 6
                // yields updateChangedFlags(6) with bit 0 forced on.
                p2 as Int
                (first as ComposableContent).invoke(second, third, p1 as Composer, ComposeUtils.updateChangedFlags(changed) or 1)
            }
        }
        // Every branch returns Unit after its call, so callers get nothing back from invoke.
        return Unit
    }
}
