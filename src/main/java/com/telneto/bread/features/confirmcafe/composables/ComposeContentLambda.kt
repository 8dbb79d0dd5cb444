/*
 * Wraps a call to one of more than twenty composables in a single `Function2<Composer, Int,
 * Unit>`, so that one class can stand in for many content lambdas. Each instance holds a case
 * number, two captured arguments and a changed-flags integer, all set once by a constructor.
 * `invoke` uses the case number to pick the target, casts the two arguments to that target's
 * parameter types, and passes the composer and recomputed flags where the target takes them. The
 * case number and the argument types must match, because the casts run only when the content is
 * invoked.
 */
package com.telneto.bread.features.confirmcafe.composables

import app.combo.AllergenList
import androidx.compose.foundation.pager.d_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter as b_2
import androidx.compose.ui.w_2
import app.extensions.ExtensionsProvider
import app.extensions.PendingPlanBannerData
import categorycard.CardData
import app.onboarding.NotificationOptInContent
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.account.views.emailsentconfirmation.BackPressedReference
import com.telneto.bread.account.views.emailsentconfirmation.EmailSentState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.MenuMerchCard
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.home.HomeActivityScopedAction
import com.telneto.bread.features.home.rewards.OfferSuccessState
import com.telneto.bread.features.home.rewards.RewardCardBody
import com.telneto.bread.features.menu.composables.sidesDrawer.ModalSheetContent
import com.telneto.bread.features.menu.composables.sidesDrawer.SideItemData
import com.telneto.bread.features.menu.productgrid.ProductGridCallback
import com.telneto.bread.features.orderdetails.UtensilsLabel
import com.telneto.bread.features.orderdetails.OrderDetailsState
import com.telneto.bread.features.resetpassword.ResetPasswordNavbar
import com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordState
import com.telneto.bread.network.models.DisplayInfo
import com.telneto.bread.views.composables.CancellationBanner
import com.telneto.bread.views.mypanerapoints.BenefitInfo
import com.telneto.bread.views.orderconfirmation.OrderConfirmationActivityAction
import com.telneto.bread.views.orderconfirmation.StarClickHandler
import com.stripe.android.camera.p_2
import composelambda.ComposableContent
import app.orderui.ComposeUtils
import app.orderconfirmation.ActionButton
import app.orderconfirmation.HeaderState
import app.orderconfirmation.HowToPickUpData
import app.orderconfirmation.Content as OrderConfirmationHeaderContent
import app.orderconfirmation.RatingScreen
import app.formbuilder.renderItemRow
import app.cyrerix.join.renderItemDetails
import account.SignInSignUpLinks
import app.calranex.CalraNexPager
import com.telneto.bread.common.models.points.CalraNex
import com.stripe.android.camera.framework.util.MenuMerchCardView
import java.io.Serializable

/**
 * Restartable content that re-invokes the composable chosen by [caseIndex]
 * with the captured arguments [arg0] and [arg1].
 */
class ComposeContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Chooses the branch in `invoke`; any value other than 0 through 21 falls through to
     * `SignInSignUpLinks`.
     */
    val caseIndex: Int
    /**
     * Which argument each branch reads from `arg0` and `arg1` differs by case: for 4 and 17 the
     * text is in `arg1` and the callback in `arg0`.
     */
    val arg1: Any?
    val arg0: Any?
    val changed: Int

    /**
     * Fixes case 17 (`ActionButton`), storing the text in `arg1` and the click callback in `arg0`,
     * the reverse of the parameter order.
     */
    constructor(changed: Int, text: String, onClick: Function0<Unit>) {
        caseIndex = 17
        this.arg1 = text
        this.arg0 = onClick
        this.changed = changed
    }

    /**
     * Stores the serializable value as the second argument; case 13 is one branch whose cast,
     * `Int?`, fits this slot.
     */
    constructor(arg0: Any?, changed: Int, serializable: Serializable?, mask: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.arg0 = arg0
        this.changed = changed
        this.arg1 = serializable
    }

    /**
     * General form: the caller supplies both arguments and the case number, so nothing checks here
     * that the types suit that case.
     */
    constructor(arg0: Any?, arg1: Any?, changed: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.arg0 = arg0
        this.arg1 = arg1
        this.changed = changed
    }

    /**
     * Fixes case 4 and keeps the same layout as case 17: the text goes in `arg1` and the grid
     * callback in `arg0`.
     */
    constructor(text: String, onClick: ProductGridCallback, changed: Int) {
        caseIndex = 4
        this.arg1 = text
        this.arg0 = onClick
        this.changed = changed
    }

    /**
     * Casts such as `List<SideItemData>?` or `() -> Unit` cannot check their type arguments at
     * runtime, so a list with the wrong element type fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, int: Int) {
        when (caseIndex) {
            // Sets the lowest bit before `updateChangedFlags`: for example, `changed` = 6 becomes
            // 7, and that value is then passed on.
            0 -> i_2.F(arg0 as b_2, arg1 as String, composer, ComposeUtils.updateChangedFlags(changed or 1))
            // Passes the flags first and the composer second, then casts `arg1` to
            // `compose.ComposableContent`, which is a different type from the imported
            // `composelambda.ComposableContent` used in case 21.
            1 -> (arg0 as HomeActivity).ComposeContent(ComposeUtils.updateChangedFlags(changed or 1), composer as androidx.compose.runtime.Composer, arg1 as compose.ComposableContent)
            2 -> RewardCardBody(arg0 as OfferSuccessState, arg1 as Modifier)
            3 -> ModalSheetContent(arg0 as List<SideItemData>?, arg1 as ModalBottomSheetState)
            4 -> i_2.B(arg1 as String, arg0 as ProductGridCallback, composer, ComposeUtils.updateChangedFlags(changed or 1))
            5 -> UtensilsLabel(arg0 as OrderDetailsState, arg1 as () -> Unit)
            6 -> NotificationOptInContent(arg0 as () -> Unit, arg1 as () -> Unit)
            7 -> i_2.m(arg0 as BackPressedReference, arg1 as EmailSentState, composer, ComposeUtils.updateChangedFlags(changed or 1))
            8 -> ResetPasswordNavbar(arg0 as ResetPasswordState, arg1 as () -> Unit)
            9 -> BenefitInfo(arg0 as Benefits.Info, arg1 as OnInfoTappedReference)
            10 -> p_2.h(arg0 as PendingPlanBannerData, arg1 as Modifier)
            11 -> CancellationBanner(arg0 as ExtensionsProvider, arg1 as Modifier)
            12 -> AllergenList(arg0 as List<String>, arg1 as StringResource)
            // Passes the raw `changed` value as a plain argument, not through
            // `updateChangedFlags`.
            13 -> renderItemRow(arg0 as StringResource, changed, arg1 as Int?)
            14 -> p_2.d(arg0 as CardData, arg1 as Function1<Any?, Unit>)
            15 -> MenuMerchCardView(arg0 as MenuMerchCard, arg1 as () -> Unit)
            16 -> renderItemDetails(arg0 as DisplayInfo.Item, arg1 as String)
            17 -> ActionButton(arg1 as String, arg0 as () -> Unit)
            // As in case 13, `changed` is passed unchanged between the two cast arguments.
            18 -> RatingScreen(arg0 as HowToPickUpData, changed, arg1 as StarClickHandler)
            19 -> OrderConfirmationHeaderContent(arg0 as HeaderState, arg1 as OrderConfirmationActivityAction)
            20 -> CalraNexPager(arg0 as List<CalraNex.Content>, arg1 as d_2)
            // Here the bit is set after `updateChangedFlags` rather than before it, so for
            // `changed` = 6 the result is `updateChangedFlags(6) or 1`, which can differ from
            // `updateChangedFlags(7)`.
            21 -> (arg0 as ComposableContent).invoke(arg1, composer, ComposeUtils.updateChangedFlags(changed) or 1)
            else -> SignInSignUpLinks(arg0 as HomeActivityScopedAction, arg1 as HomeActivityScopedAction)
        }
    }
}
