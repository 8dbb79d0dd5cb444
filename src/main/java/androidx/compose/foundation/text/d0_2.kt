/*
 * Renders the content for many screens, drawers and cards through one Function2. invoke casts its
 * first argument to Composer and its second to a Number of change flags. It then branches on kind
 * and casts target to whatever owner or data that branch expects. Kind 0 returns a resolved string
 * and every other branch returns Unit. Most branches run the same flags test, read state from
 * target's view models, register activity-result launchers and event handlers, and pass the
 * results to one screen composable. Kinds 16, 19, 21 and 23 to 28 go to private methods, and any
 * other kind outside 0 to 28 takes the bakery upsell branch.
 */
package androidx.compose.foundation.text

import app.activityresult.rememberLauncher
import app.ui.typography.AppDimens
import android.content.Context
import android.support.v4.media.session.b_2
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.f2_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.material.a5_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.e_2
import androidx.compose.ui.node.n_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.w_2
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.adobe.marketing.mobile.internal.util.SubscriptionRegistrationScreen
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.account.features.signin.SignInTopBar
import com.telneto.bread.account.features.signin.SignInUiState
import com.telneto.bread.account.models.PostRegistrationDismissAction
import com.telneto.bread.account.otp.OTPConfirmationActivity
import com.telneto.bread.account.otp.OnActivityResultReference as OtpResultCallback
import com.telneto.bread.account.views.emailsentconfirmation.BackPressedReference as EmailSentBackAction
import com.telneto.bread.account.views.emailsentconfirmation.EmailSentConfirmationActivity
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutItemCallbacks as CheckoutScreenHost
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsActivity
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda as ActivityResultEventHandler
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsOnboardingAction
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsOnboardingActivity
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1 as ActivityEventHandler
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningActivity
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningScreenKt
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningUiState
import com.telneto.bread.common.composables.layout.AsyncImageData as ImageData
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.composables.layout.ScreenScaffoldKt
import com.telneto.bread.common.composables.layout.SemanticsLambda
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.composables.layout.modals.DiscountFee as ModalListItem
import com.telneto.bread.common.extensions.StringResource as TextResource
import com.telneto.bread.common.models.EldaVoCartOffer
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.models.TextFieldState
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.views.LoginSession as LoginPromptState
import com.telneto.bread.common.views.OnboardingState as PointsOnboardingDetailsUI
import com.telneto.bread.common.views.BannerContent
import com.telneto.bread.common.views.PostRegistrationActivity
import com.telneto.bread.common.views.PostRegistrationPrimaryAction
import com.telneto.bread.common.views.bottomNav.AppCoreAppCompatActivity
import com.telneto.bread.common.views.login.AuthDrawerFragment as LoginPromptHost
import com.telneto.bread.common.views.login.LoginScreen
import com.telneto.bread.common.views.login.DismissReason as LoginPromptType
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanCardData
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PlanActionRowKt
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PlanCardManager
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanSummaryCardData as PriceSummaryData
import app.ui.layout2.PlanCard
import com.telneto.bread.feature__subscriptions.screens.addPromoCode.AddSubscriptionsPromoActivity
import com.telneto.bread.feature__subscriptions.screens.addPromoCode.PromoActivityAction as PromoCodeActivityAction
import com.telneto.bread.feature__subscriptions.screens.addPromoCode.AddPromoCodeReference as PromoCodeSubmitAction
import com.telneto.bread.feature__subscriptions.screens.confirmation.SubscriptionsConfirmationActivity
import com.telneto.bread.feature__subscriptions.screens.landing.BackPressedHandler as LandingBackAction
import com.telneto.bread.feature__subscriptions.screens.landing.ActivityResultHandler as LandingResultCallback
import com.telneto.bread.feature__subscriptions.screens.landing.LandingScreen
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingActivity
import com.telneto.bread.feature__subscriptions.screens.management.ManagementActionCallback as ManagementActivityAction
import com.telneto.bread.feature__subscriptions.screens.management.UpdateDrawerOpenReference as ManagementDrawerPrimaryAction
import com.telneto.bread.feature__subscriptions.screens.management.DrawerActivityResultReference as ManagementDrawerResultCallback
import com.telneto.bread.feature__subscriptions.screens.management.DrawerDismissReference as ManagementDrawerSecondaryAction
import com.telneto.bread.feature__subscriptions.screens.management.ActivityResultHandlerReference as ManagementResultCallback
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionsManagementActivity
import com.telneto.bread.feature__subscriptions.screens.management.F
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationDismissReference as CancellationBackAction
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationHandler as CancellationScreenHost
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationModal
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.SubscriptionBenefit as BenefitItem
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.Action as CancellationButtonData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.ConfirmationCallback as CancellationConfirmationAction
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationHandler as CancellationConfirmationHost
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.ConfirmationDialog
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.DismissFunction as CancellationModalAction
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationDrawerData as CancellationModalViewData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.DismissDrawerFunction as PostCancellationDrawerAction
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawer as PostCancellationDrawerHost
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawer
import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationPlanMapper
import com.telneto.bread.feature__subscriptions.screens.registration.views.ResultOrBackAction as RegistrationActivityAction
import com.telneto.bread.feature__subscriptions.screens.registration.views.CompleteHandler as RegistrationActivityCallback
import com.telneto.bread.feature__subscriptions.screens.registration.views.ActivityResultHandler as RegistrationPlanSelectAction
import com.telneto.bread.feature__subscriptions.screens.registration.views.StartSubscriptionPressHandler as RegistrationSubmitAction
import com.telneto.bread.feature__subscriptions.screens.registration.views.SubscriptionsRegistrationActivity
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.DismissReference as SubscriptionUpsellDrawerAction
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawer as SubscriptionUpsellDrawerHost
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawer
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthNavHost
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchCafe as CafeFeatureGroup
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivityAction
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchBackAction
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.cart.CartEventHandler as CartActivityAction
import com.telneto.bread.features.cart.CartActionLambda as CartActivityCallback
import com.telneto.bread.features.cart.OnSubscribeDrawerOpenReference as CartDrawerPrimaryAction
import com.telneto.bread.feature__subscriptions.screens.management.DrawerActivityResultReference as CartDrawerResultCallback
import com.telneto.bread.features.cart.HandleDrawerDismissReference as CartDrawerSecondaryAction
import com.telneto.bread.features.cart.OnBackPressedRef as CartItemAction
import com.telneto.bread.features.cart.ActivityResultHandler as CartLauncherHandler
import com.telneto.bread.features.cart.OnQuantitySelectionReference as CartPrimaryAction
import com.telneto.bread.features.cart.OpenCtaClickReference as CartRewardStoreAction
import com.telneto.bread.features.cart.CartScreenContent
import com.telneto.bread.features.cart.GetCartSummaryReference as CartSecondaryAction
import com.telneto.bread.features.cart.CollectCartFlowLambda as CartStartEffect
import com.telneto.bread.features.cart.CartLaunchLambda as CheckoutLaunchEffect
import com.telneto.bread.features.cart.CheckoutActivityResultRef as CheckoutResultCallback
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellAction
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellActivity
import com.telneto.bread.features.cart.bakeryUpsellDrawer.CompleteFunctionReference as BakeryUpsellCallback
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellModalAction
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel as CartRewardsViewModel
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt as Painters
import composeextensions.ComposeExtensions
import composelambda.ComposableLambdas
import app.orderui.ComposeUtils as StateUtils
import confirmation.ConfirmationCardData as ConfirmationData
import confirmation.Action as CtaActions
import app.subscriptions.confirmation.BackPressedReference as CloseConfirmationAction
import app.subscriptions.confirmation.CallToActionReference as ConfirmationCtaAction
import app.subscriptions.confirmation.ConfirmationLayoutData as OrderConfirmationData
import app.subscriptions.confirmation.ConfirmationLayout
import cartdrawer.OfferDrawerHeader
import cartdrawer.OfferQuantityData
import cartdrawer.l
import emptystate.EmptyBenefitsKt
import app.paymentcard.ByPassPaymentInfoCardData as InfoSectionData
import learnmore.LearnMoreModalState
import callbacks.ActionCallback as LoginPromptAction
import notice.NoticeData
import styledtext.StyledTextKt
import styledtext.TextStyleType
import app.extensions.PickYourPlanData as RegistrationHeader
import subscriptiondata.UpgradeMessage
import textalign.TextAlignment
import textblocks.NoticeTextKt
import theme.AppColors
import theme.AppFonts
import theme.Dimensions
import app.model.NavigationContext as TwoFactorNavigator
import app.ui.typography.AppTypography
import push.TextUnits
import java.math.BigDecimal
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.asStateFlow

/**
 * Composable content for several screens; [kind] selects the screen and [target] holds its owner or data.
 */
class d0_2(@JvmField val target: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 16 body; target must be a PriceSummaryData. It draws an outer full-width column holding
     * the title, the active plan card and a g_2.l call. An inner padded column then holds
     * subtotal, an optional discount row, taxes, a second g_2.l call, the total and an optional
     * caption. Values come from summary as they are; only the row labels are looked up from string
     * resources on each pass.
     */
    private fun composePriceSummaryContent(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        // o2 is read as change flags, and "and 0xb" keeps bits 0, 1 and 3. The body is skipped
        // only when that result is exactly 2 and composer.w() is true. For example, flags 2 and 6
        // both mask to 2 and may skip, while 3 masks to 3 and 10 masks to 10, so those always
        // compose. A non-Number o2 throws ClassCastException before any check. Every branch except
        // kind 0 opens with this same test.
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            val companion = w_2.H0
            val fillWidth = m2_2.d(companion, 1.0f)
            val top = l_2.d
            val start = e_2.n
            // policy is built from top (l_2.d) and start (e_2.n) with flags 0. The inner column
            // passes the same two values again, so both columns share these inputs.
            val policy = e0_2.a(top, start, composer, 0)
            // Each node in this class reads composer.E() and composer.I() afresh just before it is
            // opened. The inner column therefore gets its own hashCode1 and localMap1 instead of
            // these values.
            val hashCode = composer.E().hashCode()
            val localMap = composer.I()
            val modifier = androidx.compose.ui.q_2.c(composer, fillWidth)
            val factory = n_2.b_5
            // The null check on composer.y() and the StateUtils.invalidApplier() call sit ahead of
            // composer.v() and the node step. Every node opened in this class repeats this guard
            // in the same place, so a new node should copy the whole sequence unchanged.
            if (composer.y() == null) {
                StateUtils.invalidApplier()
            }
            composer.v()
            // composer.o() picks exactly one of composer.A(factory) and composer.K(). The b_2
            // calls that follow run on both paths, after this choice, so keep them after it.
            if (composer.o()) {
                composer.A(factory)
            } else {
                composer.K()
            }
            val setMeasurePolicy = n_2.g_4
            // Five calls feed the node in a fixed order: policy with n_2.g_4, localMap with
            // n_2.f_3, hashCode with n_2.i, then b_2.K with n_2.j, then the modifier with n_2.d_4.
            // The setters are kept in locals so that the inner column can pass the same ones.
            b_2.P(composer, policy, setMeasurePolicy)
            val setLocalMap = n_2.f_3
            b_2.P(composer, localMap, setLocalMap)
            val setHash = n_2.i
            b_2.P(composer, hashCode, setHash)
            val initNode = n_2.j
            b_2.K(composer, initNode)
            val setModifier = n_2.d_4
            b_2.P(composer, modifier, setModifier)
            // target is cast only after the outer node has been opened. A target of any other type
            // therefore throws ClassCastException partway through the pass.
            val summary = target as PriceSummaryData
            h_2.s(0, 1, composer, null, summary.title)
            PlanCard(summary.activePlanBlockData)
            g_2.l(null, 0L, composer, 0, 3)
            // Unlike kinds 2 and 15, the padding here is applied to the bare companion, not to the
            // m2_2.d(companion, 1.0f) result. The inner column's own modifier therefore carries no
            // 1.0f fill call.
            val padded = androidx.compose.foundation.layout.q_2.s(companion, Dimensions.contentPadding)
            val policy1 = e0_2.a(top, start, composer, 0)
            val hashCode1 = composer.E().hashCode()
            val localMap1 = composer.I()
            val modifier1 = androidx.compose.ui.q_2.c(composer, padded)
            if (composer.y() == null) {
                StateUtils.invalidApplier()
            }
            composer.v()
            if (composer.o()) {
                composer.A(factory)
            } else {
                composer.K()
            }
            b_2.P(composer, policy1, setMeasurePolicy)
            b_2.P(composer, localMap1, setLocalMap)
            // a_2.p gets hashCode1, composer, setHash, composer and initNode. These are the hash
            // value and the n_2 setter and init values that the outer column passed to b_2.P and
            // b_2.K separately. It sits between the local-map call and the modifier call, which
            // matches the outer order.
            kotlin.collections.unsigned.a_2.p(hashCode1, composer, setHash, composer, initNode)
            b_2.P(composer, modifier1, setModifier)
            // The subtotal and taxes rows pass false as the third argument with trailing 0 and 4.
            // The total row passes true with 384 and 0. Each label is looked up through a string
            // resource id together with the composer.
            g_2.o(com.stripe.android.camera.framework.util.g_2.R(composer, R.string.subtotal), summary.subtotal, false, composer, 0, 4)
            Spacers.addHeightSpacer(AppDimens.spacingExtraSmall.value, composer, 0)
            // composer.W with this fixed key and the composer.N after the if bracket the optional
            // discount row. Both run on every non-skipped pass whether or not the row is emitted,
            // so keep both calls outside the condition.
            composer.W(1094160198)
            // An empty discount (length 0) drops both the label and the value. The spacers on
            // either side still run, so with no discount two extra-small spacers sit next to each
            // other between subtotal and taxes.
            if (summary.discount.length > 0) {
                g_2.o(com.stripe.android.camera.framework.util.g_2.R(composer, R.string.discount), summary.discount, false, composer, 0, 4)
            }
            composer.N()
            Spacers.addHeightSpacer(AppDimens.spacingExtraSmall.value, composer, 0)
            g_2.o(com.stripe.android.camera.framework.util.g_2.R(composer, R.string.taxes), summary.taxes, false, composer, 0, 4)
            // Between taxes and total the order is a medium spacer, a g_2.l call and another
            // medium spacer. The total row follows, then one more medium spacer before the
            // caption.
            Spacers.addHeightSpacerMedium(composer, 0)
            g_2.l(null, 0L, composer, 0, 3)
            Spacers.addHeightSpacerMedium(composer, 0)
            g_2.o(com.stripe.android.camera.framework.util.g_2.R(composer, R.string.total), summary.total, true, composer, 384, 0)
            Spacers.addHeightSpacerMedium(composer, 0)
            val localContext = AndroidCompositionLocals_androidKt.b_5
            val context = composer.Z(localContext) as Context
            val disclaimer = summary.totalDescription
            // k_2.R turns totalDescription into text using the Context read from the composition
            // local. This result only decides whether the caption appears. The caption itself
            // resolves the description a second time, with a fresh read of the same local.
            val disclaimerText = k_2.R(disclaimer, context)
            composer.W(1094185521)
            // When the resolved description is empty, nothing is drawn under the total. Otherwise
            // captionText gets default arguments under mask 62.
            if (disclaimerText.length > 0) {
                ComposeExtensions.captionText(k_2.R(disclaimer, composer.Z(localContext) as Context), 0L, null, 0L, null, 0L, composer, 0, 62)
            }
            kotlin.collections.unsigned.a_2.s(composer)
        }
        return Unit
    }

    /**
     * Slot-backed memo used by the bakery branch. composer.g() returns the stored slot value, and
     * factory runs only when that value is the o_2.b marker; its result is then handed to
     * composer.O. On passes where the slot already holds something, that value is returned and
     * factory is not called. The cast to T is unchecked, so a slot of another type fails only
     * where the caller uses it.
     */
    private fun <T> rememberInSlot(composer: Composer, factory: () -> T): T {
        var value = composer.g()
        if (value === androidx.compose.runtime.o_2.b) {
            value = factory()
            composer.O(value)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Kind 19 body; target must be a SubscriptionsManagementActivity. It registers two
     * activity-result launchers, one answering to the subscriptions view model and one to the
     * drawer view model. It also obtains a coroutine scope and a hidden bottom-sheet state, and
     * wires back handling and three event streams. Finally it gathers fourteen values into a
     * single g_2.F call.
     */
    private fun composeSubscriptionsManagementContent(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            val result = StartActivityForResult()
            val activity = target as SubscriptionsManagementActivity
            val managementViewModel = activity.subscriptionsViewModel
            // The main launcher is made before the scope and the sheet, and the drawer launcher
            // after them. The handlers registered below capture both launchers, so these calls
            // must stay ahead of those registrations.
            val launcher = rememberLauncher(result, ManagementResultCallback(managementViewModel), composer, 8)
            // A new coroutine scope is built and handed to composer.O only when composer.g()
            // returns the o_2.b marker. Otherwise the returned value is cast to CoroutineScope and used as
            // it is.
            var scopeValue = composer.g()
            if (scopeValue === androidx.compose.runtime.o_2.b) {
                scopeValue = androidx.compose.runtime.k0_2.g(EmptyCoroutineContext, composer)
                composer.O(scopeValue)
            }
            val scope = scopeValue as kotlinx.coroutines.CoroutineScope
            // The sheet starts at ModalBottomSheetValue.Hidden with flags 3078 and 6. The same
            // sheetState object reaches the back handler's enabled test, the event-channel handler
            // and g_2.F, so all three act on one sheet.
            val sheetState = a5_2.c(ModalBottomSheetValue.Hidden, null, composer, 3078, 6)
            val result1 = StartActivityForResult()
            val drawerViewModelLazy = activity.drawerViewModelLazy
            // drawerViewModelLazy.value is read several times here. A Kotlin Lazy returns the same
            // instance once it is initialised, so drawerViewModel, drawerViewModel1 and
            // drawerViewModel2 are one object.
            val drawerViewModel = drawerViewModelLazy.value
            val drawerLauncher = rememberLauncher(result1, ManagementDrawerResultCallback(drawerViewModel), composer, 8)
            // Back handling is enabled only while sheetState.d() is false. When enabled, it runs
            // ManagementActivityAction with code 1, whereas the onBack passed to g_2.F uses the
            // same class with code 2.
            androidx.activity.compose.BackHandler(!sheetState.d(), ManagementActivityAction(activity, 1))
            // These three registrations run again on each pass that is not skipped. Drawer
            // navigation events go to the drawer launcher through handler code 9. View-model
            // events reach scope, activity and sheetState through gestures.u_2 with code 23.
            // View-model navigation events go to the main launcher through handler code 10.
            drawerViewModelLazy.value.navigationChannel.onCallback { ActivityResultEventHandler(9, activity, drawerLauncher)(it) }
            activity.subscriptionsViewModel.eventChannelManager.collect { androidx.compose.foundation.gestures.u_2(scope, 23, activity, sheetState)(it) }
            activity.subscriptionsViewModel.navigationManager.onCallback { ActivityResultEventHandler(10, launcher, activity)(it) }
            val screenData = activity.subscriptionsViewModel.layoutData
            // The state holders are read with .value during composition, so each value is a
            // snapshot taken when this pass runs.
            val plans = activity.subscriptionsViewModel.state.value
            val alertState = activity.subscriptionsViewModel.alertManager.alertState.value
            val planCard = activity.subscriptionsViewModel.annualPlanPaymentViewModel.uiState.value
            val banner = activity.subscriptionsViewModel.bannerManager.banner.value
            // noticeData wraps the expiry warning and is null when getExpiryWarning() returns
            // null, so in that case g_2.F gets no notice.
            val noticeText = activity.subscriptionsViewModel.annualPlanPaymentViewModel.getExpiryWarning()
            val noticeData = if (noticeText != null) NoticeData(noticeText) else null
            val learnMoreState = activity.subscriptionsViewModel.alertManager.learnMoreState.value
            val isLoading = activity.subscriptionsViewModel.isLoading
            val upgradeViewModel = activity.subscriptionsViewModel
            // There is no upgrade message unless an upgrade is pending. The sub-copy is null
            // without a next renewal date, and the headline is null without an available-tiers
            // component.
            val upgradeMessage = if (upgradeViewModel.subscriptionsModel.hasPendingUpgrade()) {
                val component = upgradeViewModel.subscriptionsModel.availableTiersComponent()
                val upgradeHeadline = component?.upgradeHeadline
                val upgradeDate = upgradeViewModel.subscriptionsModel.nextRenewal()?.renewalDate
                val upgradeSubCopy = if (upgradeDate != null) {
                    val dateFormatter = upgradeViewModel.dateFormatter
                    // The renewal date is formatted numerically with a two-digit year.
                    // availableTiersComponent() is called again for the sub-copy, so a null
                    // component gives a TextResource whose sub-copy is null but which still
                    // carries the formatted date.
                    val numericSubscriptionDateWithTwoDigitYear = dateFormatter.getNumericSubscriptionDateWithTwoDigitYear(upgradeDate)
                    val component1 = upgradeViewModel.subscriptionsModel.availableTiersComponent()
                    val subCopy = component1?.upgradeSubCopy
                    TextResource(subCopy, numericSubscriptionDateWithTwoDigitYear)
                } else {
                    null
                }
                // UpgradeMessage takes the sub-copy first and the headline second. Example: a
                // pending upgrade with a renewal date but no tiers component gives
                // UpgradeMessage(TextResource(null, date), null).
                UpgradeMessage(upgradeSubCopy, upgradeHeadline)
            } else {
                null
            }
            // Only the current value of the drawer state is kept; the State from collectAsState is
            // not passed on. g_2.F therefore sees drawerState as it was on this pass.
            val drawerState = StateUtils.collectAsState(drawerViewModelLazy.value.drawerPresenter.drawerState, composer, 8).value
            val drawerViewModel1 = drawerViewModelLazy.value
            val onDrawerPrimary = ManagementDrawerPrimaryAction(drawerViewModel1)
            val drawerViewModel2 = drawerViewModelLazy.value
            val onDrawerSecondary = ManagementDrawerSecondaryAction(drawerViewModel2)
            // onBack uses ManagementActivityAction code 2, which differs from the code 1 used by
            // the back handler above.
            val onBack = ManagementActivityAction(activity, 2)
            val stable = TextResource.`$stable`
            // Stability masks for g_2.F. With TextResource.$stable at 0 the first is 0x08009240,
            // and the second is ModalBottomSheetState.d shifted left 3 with bit 8 set.
            g_2.F(
                screenData, plans, alertState, planCard, banner, noticeData, upgradeMessage, onBack, learnMoreState, isLoading,
                drawerState, sheetState, onDrawerSecondary, onDrawerPrimary, composer,
                ((stable or 8) shl 24) or ((stable shl 15) or 0x9240 or (stable shl 18)),
                (ModalBottomSheetState.d shl 3) or 8
            )
        }
        return Unit
    }

    /**
     * Kind 21 body; target must be a CancellationConfirmationHost. It builds one
     * CancellationModalViewData for ConfirmationDialog from the drawer state holder of host's view
     * model. The data holds an image, a message, savings text, summary items, a benefits headline
     * and list, two buttons and three channels. A missing link in any nullable chain falls back to
     * an empty string, an empty list or a null text.
     */
    private fun composeCancellationConfirmationContent(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            val host = target as CancellationConfirmationHost
            val confirmationManager = host.viewModelLazy.value.drawerStateHolder
            val imageLoader = confirmationManager.imageLoader
            // imageKey is null when the selected term option, its descriptors or its drawer
            // section is absent. It is still passed to a_2.q with the literal "-app" to give
            // imageName, and the URI is built with the ".jpg" extension.
            val imageKey = confirmationManager.subscriptionsModel.selectedTermOption()?.descriptors?.drawerSection?.imageKey
            val imageName = android.support.v4.media.session.a_2.q(imageKey, "-app")
            val imageLoader1 = confirmationManager.imageLoader
            val uri = imageLoader.buildImageUri(imageName, imageLoader1.imageBaseUrl(), ".jpg")
            val image = ImageData(uri, "")
            val modal = confirmationManager.subscriptionsModel.managementContent()?.cancel?.modal
            val modalText = modal?.text
            // message is always built, even when modalText is null. ConfirmationDialog therefore
            // gets a TextResource around a possibly null text, never a missing message.
            val message = TextResource(modalText)
            val modal1 = confirmationManager.subscriptionsModel.managementContent()?.cancel?.modal
            val buttonText1 = modal1?.buttonText1 ?: ""
            // CancellationConfirmationAction codes 0 and 1 go with button1 and button2
            // respectively. Each button's text falls back to an empty string when the cancel modal
            // is missing.
            val onButton1 = CancellationConfirmationAction(confirmationManager, 0)
            val button1 = CancellationButtonData(buttonText1, onButton1)
            val modal2 = confirmationManager.subscriptionsModel.managementContent()?.cancel?.modal
            val buttonText2 = modal2?.buttonText2 ?: ""
            val onButton2 = CancellationConfirmationAction(confirmationManager, 1)
            val button2 = CancellationButtonData(buttonText2, onButton2)
            // managementContent() is called again for each of modal, modal1, modal2 and temptModal
            // rather than being read once.
            val temptModal = confirmationManager.subscriptionsModel.managementContent()?.cancel?.temptModal
            val savingsText = temptModal?.savingsText ?: ""
            // In an upgrade flow the summary is always an empty list, even when a cancellation
            // summary exists. Outside that flow, a missing summary or a missing items list also
            // gives an empty list.
            val summaryItems = if (confirmationManager.subscriptionsModel.isUpgradeFlow()) {
                emptyList()
            } else {
                confirmationManager.subscriptionsModel.cancellationSummary?.items ?: emptyList()
            }
            val confirmationSection = confirmationManager.subscriptionsModel.getSubscriptionProgram()?.content?.acquisition?.confirmationSection
            val benefitsHeadline = confirmationSection?.benefitsHeadline ?: ""
            val confirmationSection1 = confirmationManager.subscriptionsModel.getSubscriptionProgram()?.content?.acquisition?.confirmationSection
            val benefits = confirmationSection1?.benefits
            // Each benefit becomes one BenefitItem. A null name becomes an empty string, and the
            // icon is a ".png" URI only when iconImageKey is set. Example: two benefits, one with
            // an icon key and one without, give two items, the second with a null icon. If there
            // is no benefits list at all, the result is an empty list.
            val benefitItems = if (benefits != null) {
                benefits.map { benefit ->
                    val name = benefit.name
                    val benefitName = name ?: ""
                    val iconImageKey = benefit.iconImageKey
                    val icon = if (iconImageKey != null) {
                        val iconLoader = confirmationManager.imageLoader
                        val iconLoader1 = confirmationManager.imageLoader
                        val iconUri = iconLoader.buildImageUri(iconImageKey, iconLoader1.imageBaseUrl(), ".png")
                        ImageData(iconUri, "")
                    } else {
                        null
                    }
                    BenefitItem(benefitName, icon)
                }
            } else {
                emptyList()
            }
            // The state holder's navigation channel, event channel and dismissDrawer are passed
            // through as they are, after the two buttons in the view data.
            val modalManager = confirmationManager.navigationChannel
            val loadingManager = confirmationManager.eventChannel
            val eventHandler = confirmationManager.dismissDrawer
            // The drawer's small button runs its action (button2: unsubscribe), its main one dismisses (button1's text).
            ConfirmationDialog(
                CancellationModalViewData(
                    image, message, savingsText, summaryItems, benefitsHeadline, benefitItems, button2, button1,
                    modalManager, loadingManager, eventHandler
                ),
                CancellationModalAction(host)
            )
        }
        return Unit
    }

    /**
     * Kind 23 body; target must be a SubscriptionsRegistrationActivity. It reads the plan card and
     * summary state from the registration view model and builds the plan-picker header. It then
     * decides whether the summary shows, builds an optional info section and the call-to-action
     * text. All of this, fourteen values in total, goes to SubscriptionRegistrationScreen.
     */
    private fun composeSubscriptionRegistrationContent(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            val activity = target as SubscriptionsRegistrationActivity
            val planCard = activity.registrationViewModel.annualPlanModel.uiState.value
            val modalManager = activity.registrationViewModel.paymentStateManager
            val onSubmit = RegistrationSubmitAction(activity.registrationViewModel)
            val onPlanSelect = RegistrationPlanSelectAction(activity.registrationViewModel)
            val onActivityCallback = RegistrationActivityCallback(activity)
            val headerViewModel = activity.registrationViewModel
            // The header's first two fields are empty strings. Only the term option items carry
            // content; buildTermOptionItems builds them through a RegistrationPlanMapper over the
            // view model.
            val header = RegistrationHeader(
                "", "",
                headerViewModel.subscriptionsModel.buildTermOptionItems(RegistrationPlanMapper(headerViewModel))
            )
            val summary = activity.registrationViewModel.annualPlanState.summaryState.value
            val summaryViewModel = activity.registrationViewModel
            // With bypassPayment, the summary shows whenever a default card exists. Otherwise it
            // also needs either the plan card feature enabled or a selection. Example:
            // bypassPayment false, feature off, no selection and a default card present gives
            // false; the same case with a selection gives true.
            val showSummary = if (summaryViewModel.bypassPayment) {
                summaryViewModel.annualPlanModel.getDefaultCard() != null
            } else {
                val planCardManager = summaryViewModel.planCardManager
                (PlanCardManager.isFeatureEnabled() || planCardManager.hasSelection()) &&
                    summaryViewModel.annualPlanModel.getDefaultCard() != null
            }
            val registrationContent = activity.registrationViewModel.subscriptionsModel.registrationContent()
            val pageTitle = registrationContent?.pageTitle ?: ""
            val infoViewModel = activity.registrationViewModel
            // The info section exists only under bypassPayment, and only when bypassPayment()
            // returns one. In every other case infoSectionData is null.
            val infoSection = if (infoViewModel.bypassPayment) {
                infoViewModel.subscriptionsModel.bypassPayment()?.infoSection
            } else {
                null
            }
            // A missing title or description becomes an empty string. The image URI comes from
            // infoSection.imageKey with the ".jpg" extension.
            val infoSectionData = if (infoSection != null) {
                val imageLoader = infoViewModel.imageLoader
                val uri = imageLoader.buildImageUri(infoSection.imageKey, imageLoader.imageBaseUrl(), ".jpg")
                InfoSectionData(
                    infoSection.title ?: "",
                    infoSection.description ?: "",
                    ImageData(uri, "")
                )
            } else {
                null
            }
            val ctaViewModel = activity.registrationViewModel
            // Under bypassPayment, the text is the freeTrialCTAText of the first component whose
            // type is summary, or an empty string. Casting that component to Summary? throws
            // ClassCastException if a summary-typed component is of another class.
            val freeTrialCTAText = if (ctaViewModel.bypassPayment) {
                val components = ctaViewModel.subscriptionsModel.registrationContent()?.components
                val summaryComponent = if (components != null) {
                    components.firstOrNull {
                        it.type == SubscriptionTiersContent.ComponentType.summary
                    } as SubscriptionTiersContent.RegistrationContent.Summary?
                } else {
                    null
                }
                if (summaryComponent != null) {
                    summaryComponent.freeTrialCTAText ?: ""
                } else {
                    ""
                }
            } else {
                // Without bypassPayment, the text comes from the selected term option's
                // checkoutCTA. It uses buttonText when not subscribed and updateButtonText when
                // subscribed, and an empty string if the chosen one is missing.
                val checkoutCTA = ctaViewModel.subscriptionsModel.selectedTermOption()?.descriptors?.checkoutCTA
                val ctaText = if (!ctaViewModel.subscriptionsModel.isSubscribed()) {
                    checkoutCTA?.buttonText
                } else {
                    checkoutCTA?.updateButtonText
                }
                ctaText ?: ""
            }
            val tncKey = activity.registrationViewModel.subscriptionsModel.selectedTermOption()?.descriptors?.tncKey ?: ""
            // isProcessing is true while NetworkManager holds any pending request. It is read with
            // .value during this pass.
            val isProcessing = com.telneto.bread.common.composables.managers.NetworkManager.pendingRequests.value.isNotEmpty()
            // RegistrationActivityAction with code 1 is the back action, passed as the screen's
            // second argument.
            val onBack = RegistrationActivityAction(activity, 1)
            val flags = 0x240008 or (TextResource.`$stable` shl 21)
            SubscriptionRegistrationScreen(
                modalManager, onBack, onSubmit, onPlanSelect, onActivityCallback, planCard, header, summary, tncKey,
                freeTrialCTAText, showSummary, pageTitle, infoSectionData, isProcessing
            )
        }
        return Unit
    }

    /**
     * Kind 24 body; target must be a SubscriptionUpsellDrawerHost. The drawer gets host's view
     * model, read through its Lazy, and a dismiss action built around host.
     */
    private fun composeSubscriptionUpsellDrawerContent(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            val host = target as SubscriptionUpsellDrawerHost
            SubscriptionUpsellDrawer(
                host.viewModelLazy.value,
                SubscriptionUpsellDrawerAction(host)
            )
        }
        return Unit
    }

    /**
     * Kind 25 body; target must be a TwoFactorAuthActivity. A nav controller is obtained with an
     * empty navigator array and wrapped with the activity in TwoFactorNavigator. The controller,
     * activity and navigator then go into TwoFactorAuthNavHost, passed as a composable lambda with
     * key 967630468.
     */
    private fun composeTwoFactorAuthContent(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            val navController = ComposeExtensions.rememberNavController(emptyArray<androidx.navigation.t2_2>(), composer)
            val activity = target as TwoFactorAuthActivity
            val navigator = TwoFactorNavigator(navController, activity)
            // The first three arguments are null, the lambda is fourth, and the flags 3072 and 7
            // follow the composer.
            androidx.compose.material.l_2.f(
                null, null, null,
                ComposableLambdas.composableLambda(967630468, TwoFactorAuthNavHost(navController, activity, navigator), composer),
                composer,
                3072,
                7
            )
        }
        return Unit
    }

    /**
     * Kind 26 body; target must be a CafeSearchActivity. It registers the navigation handler with
     * code 22 on every non-skipped pass. It then passes the view state, a CafeSearchActivityAction
     * with code 1 and a back action to i_2.i with flags 8.
     */
    private fun composeCafeSearchContent(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            val activity = target as CafeSearchActivity
            activity.viewModel.navigationManager.onCallback { ActivityEventHandler(activity, 22)(it) }
            i_2.i(
                activity.viewModel.viewState,
                CafeSearchActivityAction(activity, 1),
                CafeSearchBackAction(activity),
                composer,
                8
            )
        }
        return Unit
    }

    /**
     * Kind 27 body; target must be a CafeFeatureGroup. Each entry of fulfillmentTypes becomes its
     * own row of icon, small spacer and label, and an empty list emits nothing. Each row opens a
     * node with the usual guard and closes it with composer.T() inside the loop, so every opening
     * has its closing in the same iteration.
     */
    private fun composeIconTextListFragment(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            for (feature in (target as CafeFeatureGroup).fulfillmentTypes) {
                val centerVertically = e_2.l
                val companion = w_2.H0
                // The row policy is built from l_2.b and e_2.l with flags 48. There is no
                // composer.W group around the loop.
                val policy = f2_2.a(l_2.b, centerVertically, composer, 48)
                val hashCode = composer.E().hashCode()
                val localMap = composer.I()
                val modifier = androidx.compose.ui.q_2.c(composer, companion)
                val factory = n_2.b_5
                if (composer.y() == null) {
                    StateUtils.invalidApplier()
                }
                composer.v()
                if (composer.o()) {
                    composer.A(factory)
                } else {
                    composer.K()
                }
                b_2.P(composer, policy, n_2.g_4)
                b_2.P(composer, localMap, n_2.f_3)
                b_2.P(composer, hashCode, n_2.i)
                b_2.K(composer, n_2.j)
                b_2.P(composer, modifier, n_2.d_4)
                // The icon painter comes from feature.iconId and is tinted with
                // AppColors.iconTint. Its mask is the painter class's $stable combined with 0x30.
                androidx.compose.material.c4_2.a(
                    Painters.painterFor(feature.iconId, composer, 0), null, null, AppColors.iconTint, composer,
                    androidx.compose.ui.graphics.painter.b_2.`$stable` or 0x30, 4
                )
                Spacers.addWidthSpacerSmall(composer, 0)
                // The label is looked up as a resource from feature.name and drawn with
                // AppTypography.rowLabel. Every other text argument is left at its default under
                // mask 65534.
                val label = com.stripe.android.camera.framework.util.g_2.R(composer, feature.name)
                x9_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.rowLabel, composer, 0, 0, 65534
                )
                composer.T()
            }
        }
        return Unit
    }

    /**
     * Kind 28 body; target must be a CartActivity. It sets up three activity-result launchers
     * (cart, drawer and checkout), a coroutine scope, two hidden bottom-sheet states, handlers for
     * six event sources and two one-time effects. It then derives the rewards title, subtitles and
     * action. Twenty-six values go to CartScreenContent, whose result is invoked at once.
     */
    private fun composeCartScreenContent(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.w()) {
            composer.D()
        } else {
            val result = StartActivityForResult()
            val activity = target as CartActivity
            // The cart launcher sends its results straight to the cart view model's
            // dismissCallback, with no extra wrapper.
            val launcher = rememberLauncher(result, activity.cartViewModel.dismissCallback, composer, 8)
            // This is the same slot pattern as rememberInSlot, written inline. A new scope from
            // k0_2.g is stored through composer.O only when composer.g() returns the o_2.b marker.
            var scopeValue = composer.g()
            if (scopeValue === androidx.compose.runtime.o_2.b) {
                scopeValue = androidx.compose.runtime.k0_2.g(EmptyCoroutineContext, composer)
                composer.O(scopeValue)
            }
            val scope = scopeValue as kotlinx.coroutines.CoroutineScope
            val hidden = ModalBottomSheetValue.Hidden
            // Two separate sheets are created, and both start at Hidden. sheetState (flags 3078
            // and 6) feeds the drawer navigation handler and CartScreenContent's tenth argument.
            // cartSheetState (flags 6 and 14) feeds the dialog manager's handler and the
            // seventeenth argument.
            val sheetState = a5_2.c(hidden, null, composer, 3078, 6)
            val result1 = StartActivityForResult()
            val drawerViewModelLazy = activity.drawerViewModelLazy
            val drawerViewModel = drawerViewModelLazy.value
            val drawerLauncher = rememberLauncher(result1, CartDrawerResultCallback(drawerViewModel), composer, 8)
            drawerViewModelLazy.value.navigationChannel
                .onCallback { androidx.compose.animation.core.a_2(7, activity, drawerLauncher, scope, sheetState)(it) }
            // The cart, rewards and reward store registrations run again on each non-skipped pass.
            // CartActivityAction codes 1, 2 and 3 separate rewards events, reward store events and
            // rewards navigation.
            activity.cartViewModel.navigationManager.onCallback { CartLauncherHandler(activity, launcher, 0)(it) }
            activity.rewardsViewModel.eventReference.invoke { CartActivityAction(activity, 1)(it) }
            // lazyOf wraps the reward store view model read once on this pass. Every later
            // rewardStoreViewModelLazy.value returns that same object.
            val rewardStoreViewModelLazy = lazyOf(activity.rewardStoreViewModel)
            rewardStoreViewModelLazy.value.eventManager.onEvent { CartActivityAction(activity, 2)(it) }
            activity.rewardsViewModel.navigationManager.onCallback { CartActivityAction(activity, 3)(it) }
            val result2 = StartActivityForResult()
            val checkoutViewModel = activity.checkoutViewModel
            val checkoutLauncher = rememberLauncher(result2, CheckoutResultCallback(checkoutViewModel), composer, 8)
            val unit = Unit
            // Both effects are keyed on the constant Unit, so they start when this content enters
            // composition and later passes do not relaunch them. CheckoutLaunchEffect captures the
            // checkout launcher, so that launcher must be created first.
            androidx.compose.runtime.LaunchedEffect(unit) { CheckoutLaunchEffect(activity, checkoutLauncher)() }
            androidx.compose.runtime.LaunchedEffect(unit) { CartStartEffect(activity).run() }
            // checkoutState and rewardStoreState are kept as State objects and read further down.
            // drawerContent, in contrast, is read with .value at once.
            val checkoutState = StateUtils.collectAsState(activity.checkoutViewModel.uiState, composer, 8)
            val rewardStoreState = StateUtils.collectAsState(rewardStoreViewModelLazy.value.uiStateFlow, composer, 8)
            val cartSheetState = a5_2.c(hidden, null, composer, 6, 14)
            activity.cartViewModel.dialogManager.onEvent { androidx.compose.material.q4_2(scope, cartSheetState, 1)(it) }
            val cartUiState = activity.cartViewModel.uiState
            val onItemAction = CartItemAction(activity)
            val cartViewModel = activity.cartViewModel
            val onPrimaryAction = CartPrimaryAction(cartViewModel)
            val cartViewModel1 = activity.cartViewModel
            val onSecondaryAction = CartSecondaryAction(cartViewModel1)
            val rewards = activity.rewardsViewModel.cartRewards
            val rewardsSummary = activity.rewardsViewModel.rewardsChoiceModal
            val drawerContent = StateUtils.collectAsState(drawerViewModelLazy.value.drawerPresenter.drawerContent, composer, 8).value
            val drawerViewModel1 = drawerViewModelLazy.value
            val onDrawerPrimary = CartDrawerPrimaryAction(drawerViewModel1)
            val drawerViewModel2 = drawerViewModelLazy.value
            val onDrawerSecondary = CartDrawerSecondaryAction(drawerViewModel2)
            val alertState = activity.cartViewModel.timedOfferHelper.timerState.value
            val learnMoreModalManager = activity.cartViewModel.subscriptionHelper
            val learnMoreState = learnMoreModalManager.learnMoreState.value
            val bakeryUpsell = activity.bakeryUpsellViewModelLazy.value
            val checkoutUiState = checkoutState.value
            val titleViewModel = activity.rewardsViewModel
            // Signed-in users get the plain title. Guests get the guest string formatted with the
            // number of cart rewards, so a guest with three rewards gets the argument 3.
            val rewardsTitle = if (titleViewModel.telnetoAccountManager.isLoggedIn()) {
                TextResource(R.string.my_rewards_and_offers)
            } else {
                TextResource(R.string.my_rewards_and_offers_guest, titleViewModel.cartRewards.size)
            }
            val subtitleViewModel = activity.rewardsViewModel
            // Subtitles are built only for signed-in users. The rewards count covers entries that
            // are not offers and whose discount code passes isRewardUsable. The offers count
            // covers offers that are not redeemed. The points line is added only when
            // isPointsAccount() returns true, not null. Example: two usable rewards, one redeemed
            // offer and one open offer give counts 2 and 1.
            val subtitles = buildList {
                if (subtitleViewModel.telnetoAccountManager.isLoggedIn()) {
                    val rewardCount = subtitleViewModel.cartRewards.count {
                        !it.isOffer && CartRewardsViewModel.isRewardUsable(it.discountCode)
                    }
                    add(TextResource(true, R.plurals.reward_subtitle, rewardCount, rewardCount))
                    val offerCount = subtitleViewModel.cartRewards.count { it.isOffer && !it.isRedeemed }
                    add(TextResource(true, R.plurals.offer_subtitle, offerCount, offerCount))
                    if (subtitleViewModel.telnetoAccountManager.isPointsAccount() == true) {
                        val points = subtitleViewModel.initialPointsBalance
                        add(TextResource(true, R.plurals.point_subtitle, points, points))
                    }
                }
            }
            // Guests always produce an empty list, which becomes null. Signed-in users always have
            // at least two entries, so their subtitles are never null.
            val rewardSubtitles = if (subtitles.isEmpty()) null else subtitles
            val actionViewModel = activity.rewardsViewModel
            val pointsDetail = RewardsModel.information?.pointsDetail
            // Without points details the threshold is 0, so any balance of zero or more gets the
            // claim text.
            val minPointsThreshold = pointsDetail?.minPointsThreshold ?: 0
            // The branches are checked in order. Guests get sign_in. Signed-in users whose
            // isPointsAccount() is not true, null included, get no action. For the rest, the
            // balance against the threshold picks claim_reward or explore_rewards. Example:
            // balance 40 with threshold 100 gives explore_rewards, and balance 100 gives
            // claim_reward.
            val rewardsAction = if (!actionViewModel.telnetoAccountManager.isLoggedIn()) {
                TextResource(R.string.sign_in)
            } else if (actionViewModel.telnetoAccountManager.isPointsAccount() != true) {
                null
            } else if (actionViewModel.initialPointsBalance >= minPointsThreshold) {
                TextResource(R.string.claim_reward)
            } else {
                TextResource(R.string.explore_rewards)
            }
            val rewardStoreViewModel = rewardStoreViewModelLazy.value
            val onRewardStoreAction = CartRewardStoreAction(rewardStoreViewModel)
            val rewardStoreUiState = rewardStoreState.value
            // selectedReward is the sheet event flow itself, not a value collected from it.
            val selectedReward = rewardStoreViewModelLazy.value.sheetEventFlow
            // These wrappers adapt the cart actions to lambdas. action4 passes its argument on to
            // CartActivityAction code 4. The three callbacks drop their CartAnalyticsEvent and
            // call CartActivityCallback codes 3, 4 and 2 with no arguments.
            val action4: (com.telneto.bread.features.cart.popContinueShoppingModal) -> Unit = { CartActivityAction(activity, 4)(it) }
            val callback3: (com.telneto.bread.features.cart.CartAnalyticsEvent) -> Unit = { CartActivityCallback(activity, 3)() }
            val callback4: (com.telneto.bread.features.cart.CartAnalyticsEvent) -> Unit = { CartActivityCallback(activity, 4)() }
            val action0 = CartActivityAction(activity, 0)
            val callback2: (com.telneto.bread.features.cart.CartAnalyticsEvent) -> Unit = { CartActivityCallback(activity, 2)() }
            val sheetStable = ModalBottomSheetState.d
            val flags2 = (sheetStable shl 18) or (0x8048200 or (LearnMoreModalState.stability shl 9))
            val textStable = TextResource.`$stable`
            // CartScreenContent gets all twenty-six values in this order, and whatever it returns
            // is invoked straight away with no arguments.
            CartScreenContent(
                cartUiState, onItemAction, onPrimaryAction, action4, callback3, onSecondaryAction, rewards, rewardsSummary,
                drawerContent, sheetState, onDrawerPrimary, onDrawerSecondary, alertState, learnMoreState, bakeryUpsell,
                checkoutUiState, cartSheetState, rewardsTitle, rewardSubtitles, rewardsAction, onRewardStoreAction,
                rewardStoreUiState, selectedReward, callback4, action0, callback2
            )()
        }
        return Unit
    }

    /**
     * Entry point of the Function2. o1 is cast to Composer and o2 to Number before kind is
     * examined, so every caller must pass both, even for kind 0.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        // Delegating branches pass the raw o1 and o2 on, and the private methods repeat both
        // casts.
        when (kind) {
            0 -> {
                // Kind 0 is the only branch without the flags test and the only one that returns a
                // value. It returns the string from target's resolvedString, between composer.W
                // with this key and composer.N.
                composer.W(-35972707)
                val s = (target as l2_2).resolvedString(composer, 0)
                composer.N()
                return s
            }
            // Kind 1: target must be a SubscriptionsConfirmationActivity. It builds the
            // confirmation layout from the program's orderConfirmation content and its first
            // component of type confirmation.
            1 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val activity = target as SubscriptionsConfirmationActivity
                    val detail = activity.subscriptionViewModel.getSubscriptionProgram()
                    val orderConfirmation = detail?.content?.orderConfirmation
                    val pageTitle = orderConfirmation?.pageTitle ?: ""
                    val onClose = CloseConfirmationAction(activity)
                    val detail1 = activity.subscriptionViewModel.getSubscriptionProgram()
                    val orderConfirmation1 = detail1?.content?.orderConfirmation
                    // getSubscriptionProgram() is called a second time instead of reusing detail.
                    // Only the first component whose type is confirmation is used; without one,
                    // title, totals and subtitle all fall back to empty strings.
                    val component = orderConfirmation1?.components?.firstOrNull {
                        it.type == SubscriptionTiersContent.ComponentType.confirmation
                    }
                    val title = component?.title ?: ""
                    // firstName() may be null, in which case an empty name fills the %s slot.
                    // Locale.ROOT keeps the case mapping independent of the device locale.
                    val firstName = activity.telnetoAccountManager.getCurrentUser().firstName
                    val upperFirstName = firstName?.uppercase(Locale.ROOT) ?: ""
                    // String.format uses the default locale. Example: a title of "Hi %s" with
                    // first name "abc" gives "Hi ABC". Extra arguments are ignored, so a title
                    // without a placeholder is shown as it is. A title with two %s placeholders
                    // throws MissingFormatArgumentException.
                    val confirmationTitle = String.format(title, upperFirstName)
                    // A cancelled-but-active subscription uses cancelledButActiveSubscriberTotal
                    // as the format; otherwise total is used. A missing format becomes an empty
                    // string.
                    val subscriptionTotal = if (activity.subscriptionViewModel.isCancelledButActive()) {
                        component?.cancelledButActiveSubscriberTotal
                    } else {
                        component?.total
                    }
                    val totalFormat = subscriptionTotal ?: ""
                    // A missing price response is formatted as BigDecimal.ZERO instead of leaving
                    // the price out.
                    val formattedPrice = PriceFormatter().formatWithDollar(
                        activity.subscriptionViewModel.priceResponse?.total ?: BigDecimal.ZERO
                    )
                    // The whole formatted line, dollar amount included, is uppercased with
                    // Locale.ROOT. Example: the format "Total %s" with the price "$9.99" gives
                    // "TOTAL $9.99".
                    val subscriptionTotalPrice = String.format(totalFormat, formattedPrice).uppercase(Locale.ROOT)
                    val subtitle = component?.subtitle ?: ""
                    // The button text comes from the default term option, not from the selected
                    // one.
                    val buttonText = activity.subscriptionViewModel.getDefaultTermOption()?.descriptors?.confirmationCTA?.buttonText ?: ""
                    val onConfirm = ConfirmationCtaAction(activity)
                    val ctaActions = CtaActions(buttonText, onConfirm)
                    val confirmationData = ConfirmationData(subscriptionTotalPrice, confirmationTitle, subtitle, ctaActions)
                    // alertState is read with .value from stateHolder.planState during this pass.
                    val alertState = activity.stateHolder.planState.value
                    ConfirmationLayout(OrderConfirmationData(pageTitle, onClose, confirmationData, alertState))
                }
                return Unit
            }
            // Kind 2: target must be a ConfirmationData. It draws a full-width outer column with
            // the card title. Inside is a padded full-width column with the title text, the
            // description and a primary button.
            2 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val companion = w_2.H0
                    val fillWidth = m2_2.d(companion, 1.0f)
                    val top = l_2.d
                    val policy = e0_2.a(top, e_2.n, composer, 0)
                    val hashCode = composer.E().hashCode()
                    val localMap = composer.I()
                    val modifier = androidx.compose.ui.q_2.c(composer, fillWidth)
                    val factory = n_2.b_5
                    if (composer.y() == null) {
                        StateUtils.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    val setMeasurePolicy = n_2.g_4
                    b_2.P(composer, policy, setMeasurePolicy)
                    val setLocalMap = n_2.f_3
                    b_2.P(composer, localMap, setLocalMap)
                    val setHash = n_2.i
                    b_2.P(composer, hashCode, setHash)
                    val initNode = n_2.j
                    b_2.K(composer, initNode)
                    val setModifier = n_2.d_4
                    b_2.P(composer, modifier, setModifier)
                    val confirmationData = target as ConfirmationData
                    h_2.s(0, 1, composer, null, confirmationData.cardTitle)
                    val padded = androidx.compose.foundation.layout.q_2.s(m2_2.d(companion, 1.0f), Dimensions.contentPadding)
                    // The inner column uses e_2.o with flags 48, while the outer one uses e_2.n
                    // with flags 0.
                    val policy1 = e0_2.a(top, e_2.o, composer, 48)
                    val hashCode1 = composer.E().hashCode()
                    val localMap1 = composer.I()
                    val modifier1 = androidx.compose.ui.q_2.c(composer, padded)
                    if (composer.y() == null) {
                        StateUtils.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    b_2.P(composer, policy1, setMeasurePolicy)
                    b_2.P(composer, localMap1, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(hashCode1, composer, setHash, composer, initNode)
                    b_2.P(composer, modifier1, setModifier)
                    val textAlign = TextAlignment.titleAlign
                    // Title and description both use TextAlignment.titleAlign. The description
                    // colour comes from AppColors.secondaryText.i().
                    ComposeExtensions.titleText(confirmationData.title, null, textAlign, composer, 0)
                    Spacers.addHeightSpacerMedium(composer, 0)
                    val subtitleColor = AppColors.secondaryText.i()
                    StateUtils.styledText(
                        null, confirmationData.description, textAlign, subtitleColor, null, null, null, 0L, 0L, null, 0, 0L,
                        composer, 0, 0, 8177
                    )
                    Spacers.addHeightSpacerMedium(composer, 0)
                    val ctaActions = confirmationData.actionButton
                    PrimaryButton(ctaActions.label, ctaActions.onClick)
                    // The two composer.T() calls close the inner column first and then the outer
                    // one, pairing with the two node openings above.
                    composer.T()
                    composer.T()
                }
                return Unit
            }
            // Kind 3: target must be a SignInActivityK. Navigation events are collected as state,
            // and the value is cast to SignInUiState for the top bar. Any other value type throws
            // ClassCastException.
            3 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val activity = target as SignInActivityK
                    val state = StateUtils.collectAsState(activity.viewModel.navigationEvents, composer, 8)
                    val launcher = rememberLauncher(
                        StartActivityForResult(),
                        androidx.compose.material.pullrefresh.f_2(activity, 11),
                        composer,
                        8
                    )
                    // setHandler is called again on each non-skipped pass with a new
                    // selection.o_2, built from code 22, the activity and the launcher.
                    activity.viewModel.navigationManager.setHandler(androidx.compose.foundation.text.input.internal.selection.o_2(22, activity, launcher))
                    SignInTopBar(state.value as SignInUiState)
                }
                return Unit
            }
            // Kind 4: target must be an OTPConfirmationActivity. The launcher reports to the OTP
            // view model, and the navigation handler (code 24) captures the activity and the
            // launcher.
            4 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val result = StartActivityForResult()
                    val activity = target as OTPConfirmationActivity
                    val viewModelLazy = activity.viewModelLazy
                    val otpViewModel = viewModelLazy.value
                    val launcher = rememberLauncher(result, OtpResultCallback(otpViewModel), composer, 8)
                    viewModelLazy.value.navigationManager
                        .setHandler(androidx.compose.foundation.text.input.internal.selection.o_2(24, activity, launcher))
                    val uiState = viewModelLazy.value.uiState
                    val fieldStable = TextFieldState.`$stable`
                    val textStable = TextResource.`$stable`
                    // The mask ORs TextResource.$stable in twice, which gives the same result as
                    // once. With both $stable values at 0 the mask is 0.
                    h_2.x(uiState, composer, fieldStable or textStable or textStable)
                }
                return Unit
            }
            // Kind 5: target must be an EmailSentConfirmationActivity. Back handling goes through
            // the activity's onBackPressedDispatcher. The mask is TextResource.$stable shifted
            // left by 3, so a value of 1 gives 8.
            5 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val activity = target as EmailSentConfirmationActivity
                    val onBackPressedDispatcher = activity.onBackPressedDispatcher
                    i_2.m(
                        EmailSentBackAction(onBackPressedDispatcher),
                        activity.viewModel.uiState,
                        composer,
                        TextResource.`$stable` shl 3
                    )
                }
                return Unit
            }
            // Kind 6: target must be a CheckoutScreenHost. Only the ninth argument is set, to a
            // pullrefresh.f_2 with code 17 built around the host. The other eight are null or
            // false under mask 511.
            6 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val checkoutHost = target as CheckoutScreenHost
                    b_2.d(
                        null, null, null, null, null, null, false, null,
                        androidx.compose.material.pullrefresh.f_2(checkoutHost, 17),
                        composer, 0, 511
                    )
                }
                return Unit
            }
            // Kind 7: target must be a CustomizationsActivity. Its content is a composable lambda
            // with key -585254183 wrapping contextmenu.internal.m_2 with code 8. The lambda is
            // handed to screenScaffold with flags 384 and 123.
            7 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val activity = target as CustomizationsActivity
                    ScreenScaffoldKt.screenScaffold(
                        null, 0L,
                        ComposableLambdas.composableLambda(
                            -585254183,
                            androidx.compose.foundation.text.contextmenu.internal.m_2(activity, 8),
                            composer
                        ),
                        null, null, null, false, composer, 384, 123
                    )
                }
                return Unit
            }
            // Kind 8: target must be a PointsOnboardingActivity. If navigator is null, nothing is
            // drawn. Otherwise PointsOnboardingAction codes 0, 1 and 2 are wrapped into details
            // and then read back by field.
            8 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val onboardingViewModel = (target as PointsOnboardingActivity).viewModelLazy.value
                    val onboardingContent = onboardingViewModel.navigator
                    val details = if (onboardingContent != null) {
                        val onPrimary = PointsOnboardingAction(onboardingViewModel, 0)
                        val onSecondary = PointsOnboardingAction(onboardingViewModel, 1)
                        val onDismiss = PointsOnboardingAction(onboardingViewModel, 2)
                        PointsOnboardingDetailsUI(onboardingContent, onPrimary, onSecondary, onDismiss)
                    } else {
                        null
                    }
                    if (details != null) {
                        val onSecondaryClick = details.textLinkAction
                        val onDismiss = details.dismissAction
                        val onPrimaryClick = details.ctaAction
                        // After the overlay, BannerContent gets ctaAction, textLinkAction and
                        // dismissAction, in that order.
                        BannerContent(details.overlay, onPrimaryClick, onSecondaryClick, onDismiss)
                    }
                }
                return Unit
            }
            9 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val activity = target as ScanningActivity
                    // The scanning events handler is registered on every non-skipped pass. The UI
                    // state flow is read through asStateFlow() before collection.
                    activity.viewModelLazy.value.navigator.setHandler { ActivityEventHandler(activity, 4)(it) }
                    val uiStateFlow = activity.viewModelLazy.value.uiState
                    // h_2.F receives the collected value, not the State, with flags 8.
                    h_2.F(
                        StateUtils.collectAsState(uiStateFlow.asStateFlow(), composer, 8).value,
                        composer,
                        8
                    )
                }
                return Unit
            }
            // Kind 10: target must be a ScanningUiState. Its fields go to scanningContent with the
            // flags 8 first and the composer second, and onClose comes before onItemClick.
            10 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val uiState = target as ScanningUiState
                    val items = uiState.items
                    val onItemClick = uiState.onItemClick
                    val onClose = uiState.onClose
                    ScanningScreenKt.scanningContent(8, composer, items, uiState.primaryContent, uiState.secondaryContent, onClose, onItemClick)
                }
                return Unit
            }
            // Kind 11: target must be an ArrayList of ModalListItem. The cast is unchecked, so an
            // element of another type fails only when its fields are read. The Context is read
            // once and reused for every row.
            11 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val context = composer.Z(AndroidCompositionLocals_androidKt.b_5) as Context
                    val companion = w_2.H0
                    val policy = e0_2.a(l_2.d, e_2.n, composer, 0)
                    val hashCode = composer.E().hashCode()
                    val localMap = composer.I()
                    val modifier = androidx.compose.ui.q_2.c(composer, companion)
                    val factory = n_2.b_5
                    if (composer.y() == null) {
                        StateUtils.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    b_2.P(composer, policy, n_2.g_4)
                    b_2.P(composer, localMap, n_2.f_3)
                    b_2.P(composer, hashCode, n_2.i)
                    b_2.K(composer, n_2.j)
                    b_2.P(composer, modifier, n_2.d_4)
                    // composer.W with this key wraps the whole loop and is closed by composer.N
                    // after it; the final composer.T then closes the column. An empty list leaves
                    // an empty column.
                    composer.W(1575691274)
                    @Suppress("UNCHECKED_CAST")
                    for (item in target as ArrayList<ModalListItem>) {
                        // Each row fills the width and has Dimensions.itemSpacing in the fourth
                        // padding slot with mask 7. The modifier is then passed through s_2.c with
                        // true and SemanticsLambda(1).
                        val rowModifier = androidx.compose.ui.semantics.s_2.c(
                            androidx.compose.foundation.layout.q_2.w(
                                m2_2.d(w_2.H0, 1.0f), 0.0f, 0.0f, 0.0f, Dimensions.itemSpacing, 7
                            ),
                            true,
                            SemanticsLambda(1)
                        )
                        val center = l_2.h
                        // The row policy uses l_2.h and e_2.l with flags 54. Each row opens its
                        // own node and closes it with composer.T at the end of its iteration.
                        val rowPolicy = f2_2.a(center, e_2.l, composer, 54)
                        val rowHashCode = composer.E().hashCode()
                        val rowLocalMap = composer.I()
                        val rowMaterialized = androidx.compose.ui.q_2.c(composer, rowModifier)
                        val rowFactory = n_2.b_5
                        if (composer.y() == null) {
                            StateUtils.invalidApplier()
                        }
                        composer.v()
                        if (composer.o()) {
                            composer.A(rowFactory)
                        } else {
                            composer.K()
                        }
                        b_2.P(composer, rowPolicy, n_2.g_4)
                        b_2.P(composer, rowLocalMap, n_2.f_3)
                        b_2.P(composer, rowHashCode, n_2.i)
                        b_2.K(composer, n_2.j)
                        b_2.P(composer, rowMaterialized, n_2.d_4)
                        val textStyle = AppTypography.overlayText
                        // Discount and price are resolved against the same Context and drawn with
                        // AppTypography.overlayText. Only the price sets a colour,
                        // AppColors.subtitleText, which comes with its first mask of 384.
                        androidx.compose.material3.o3_2.b(
                            k_2.R(item.discount, context), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            textStyle, composer, 0, 12582912, 131070
                        )
                        androidx.compose.material3.o3_2.b(
                            k_2.R(item.price, context), null, AppColors.subtitleText, 0L, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, textStyle, composer, 384, 12582912, 131066
                        )
                        composer.T()
                    }
                    composer.N()
                    composer.T()
                }
                return Unit
            }
            // Kind 12: target must be a PostRegistrationActivity. If view is null, nothing is
            // drawn.
            12 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val viewModelLazy = (target as PostRegistrationActivity).viewModelLazy
                    val postRegistrationViewModel = viewModelLazy.value
                    val bannerContent = postRegistrationViewModel.view
                    val details = if (bannerContent != null) {
                        val onPrimary = com.braze.ui.inappmessage.listeners.a_2(19)
                        val onSecondary = com.braze.ui.inappmessage.listeners.a_2(20)
                        val onDismiss = PostRegistrationDismissAction(postRegistrationViewModel)
                        PointsOnboardingDetailsUI(bannerContent, onPrimary, onSecondary, onDismiss)
                    } else {
                        null
                    }
                    // BannerContent gets a PostRegistrationPrimaryAction built here in place of
                    // details.ctaAction. textLinkAction and dismissAction are taken from details.
                    if (details != null) {
                        val postRegistrationViewModel1 = viewModelLazy.value
                        val primaryAction = PostRegistrationPrimaryAction(postRegistrationViewModel1)
                        val onDismiss = details.dismissAction
                        BannerContent(details.overlay, primaryAction, details.textLinkAction, onDismiss)
                    }
                }
                return Unit
            }
            // Kind 13: target must be an AppCoreAppCompatActivity. The selected tab is collected
            // as state. The lambda passed to bottomNavLayout with 70 captures the State object
            // itself, not its value.
            13 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val activity = target as AppCoreAppCompatActivity
                    val selectedTab = StateUtils.collectAsState(activity.viewModelLazy.value.selectedTab, composer, 8)
                    activity.bottomNavLayout(
                        70,
                        composer,
                        ComposableLambdas.composableLambda(
                            -381360870,
                            androidx.compose.material3.z0_2(12, activity, selectedTab),
                            composer
                        )
                    )
                }
                return Unit
            }
            // Kind 14 draws LoginScreen only while the shared LoginPromptState.loginType is
            // something other than NONE. target is cast only in that case, so while the type is
            // NONE it may be of any type.
            14 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    if (LoginPromptState.loginType != LoginPromptType.NONE) {
                        val host = target as LoginPromptHost
                        LoginScreen(LoginPromptAction(host, 28))
                    }
                }
                return Unit
            }
            // Kind 15: target must be an AnnualPlanCardData. It draws an outer full-width column
            // with the header. Inside is a padded column with optional notices or badges and an
            // optional payment card description. Next come the line items or an empty-benefits
            // block, two optional action rows and an optional footnote.
            15 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val companion = w_2.H0
                    val fillWidth = m2_2.d(companion, 1.0f)
                    val top = l_2.d
                    val start = e_2.n
                    val policy = e0_2.a(top, start, composer, 0)
                    val hashCode = composer.E().hashCode()
                    val localMap = composer.I()
                    val modifier = androidx.compose.ui.q_2.c(composer, fillWidth)
                    val factory = n_2.b_5
                    if (composer.y() == null) {
                        StateUtils.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    val setMeasurePolicy = n_2.g_4
                    b_2.P(composer, policy, setMeasurePolicy)
                    val setLocalMap = n_2.f_3
                    b_2.P(composer, localMap, setLocalMap)
                    val setHash = n_2.i
                    b_2.P(composer, hashCode, setHash)
                    val initNode = n_2.j
                    b_2.K(composer, initNode)
                    val setModifier = n_2.d_4
                    b_2.P(composer, modifier, setModifier)
                    val plan = target as AnnualPlanCardData
                    h_2.s(0, 1, composer, null, plan.header)
                    val padded = androidx.compose.foundation.layout.q_2.s(m2_2.d(companion, 1.0f), Dimensions.contentPadding)
                    val policy1 = e0_2.a(top, start, composer, 0)
                    val hashCode1 = composer.E().hashCode()
                    val localMap1 = composer.I()
                    val modifier1 = androidx.compose.ui.q_2.c(composer, padded)
                    if (composer.y() == null) {
                        StateUtils.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    b_2.P(composer, policy1, setMeasurePolicy)
                    b_2.P(composer, localMap1, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(hashCode1, composer, setHash, composer, initNode)
                    b_2.P(composer, modifier1, setModifier)
                    // Each optional section sits inside its own composer.W key and composer.N. The
                    // pair runs whether or not the section appears.
                    composer.W(621523911)
                    val upgradeNotice = plan.upgradeNotice
                    if (upgradeNotice != null) {
                        NoticeTextKt.noticeText(upgradeNotice, 0, composer, TextResource.`$stable` or 0x30, 0)
                        Spacers.addHeightSpacerMedium(composer, 0)
                    }
                    composer.N()
                    val statusNotice = plan.statusNotice
                    // The status notice takes precedence over badges: badges show only when there
                    // is no status notice and showBadges is true. Each of the three outcomes opens
                    // its own composer.W key, and the last opens and closes its key with nothing
                    // between. Example: a status notice with showBadges true shows only the
                    // notice.
                    if (statusNotice != null) {
                        composer.W(2087624802)
                        NoticeTextKt.noticeText(statusNotice, 0, composer, TextResource.`$stable` or 0x30, 0)
                        Spacers.addHeightSpacerMedium(composer, 0)
                        composer.N()
                    } else if (plan.showBadges) {
                        composer.W(2087853272)
                        // The badge row fills the width and gets Dimensions.itemSpacing in the
                        // second padding slot with mask 1. Its policy uses l_2.b and e_2.k.
                        val badgeRowModifier = androidx.compose.foundation.layout.q_2.u(
                            m2_2.d(companion, 1.0f), 0.0f, Dimensions.itemSpacing, 1
                        )
                        val rowPolicy = f2_2.a(l_2.b, e_2.k, composer, 0)
                        val hashCode2 = composer.E().hashCode()
                        val localMap2 = composer.I()
                        val modifier2 = androidx.compose.ui.q_2.c(composer, badgeRowModifier)
                        if (composer.y() == null) {
                            StateUtils.invalidApplier()
                        }
                        composer.v()
                        if (composer.o()) {
                            composer.A(factory)
                        } else {
                            composer.K()
                        }
                        b_2.P(composer, rowPolicy, setMeasurePolicy)
                        b_2.P(composer, localMap2, setLocalMap)
                        kotlin.collections.unsigned.a_2.p(hashCode2, composer, setHash, composer, initNode)
                        b_2.P(composer, modifier2, setModifier)
                        composer.W(210263063)
                        val badgeLabel = plan.badgeLabel
                        // Both badge labels are uppercased with Locale.ROOT and drawn at 10 sp.
                        // Either may be missing on its own, which leaves the row with one badge or
                        // none.
                        if (badgeLabel != null) {
                            val badgeText = badgeLabel.uppercase(Locale.ROOT)
                            val textColor = AppColors.badgeText
                            val fontSize = TextUnits.sp(10)
                            // The first badge uses AppColors.badgeText on a modifier built from
                            // m_2.b over f_2.b(4), AppColors.badgeBackground and q1_2.a. It has
                            // 6.0f in the first padding slot under mask 2.
                            ComposeExtensions.badgeText(
                                badgeText, textColor, fontSize,
                                androidx.compose.foundation.layout.q_2.u(
                                    androidx.compose.foundation.d0_2.d(
                                        androidx.compose.ui.draw.m_2.b(companion, androidx.compose.foundation.shape.f_2.b(4)),
                                        AppColors.badgeBackground,
                                        androidx.compose.ui.graphics.q1_2.a
                                    ),
                                    6.0f, 0.0f, 2
                                ),
                                0, composer, 384, 16
                            )
                        }
                        composer.N()
                        composer.W(210280715)
                        val secondaryBadgeLabel = plan.secondaryBadgeLabel
                        if (secondaryBadgeLabel != null) {
                            val badgeText = secondaryBadgeLabel.uppercase(Locale.ROOT)
                            val textColor = AppColors.highlightText
                            val fontSize = TextUnits.sp(10)
                            val fontFamily = AppFonts.badgeFont
                            val fontWeight = androidx.compose.ui.text.font.k0_2.n
                            val badgeModifier = androidx.compose.foundation.layout.q_2.u(companion, Dimensions.badgePadding, 0.0f, 2)
                            val textAlign = TextAlignment.badgeAlign
                            val letterSpacing = TextUnits.fractionalSp(0.5)
                            val lineHeight = TextUnits.sp(10)
                            // The second badge sets AppFonts.badgeFont, weight k0_2.n, letter
                            // spacing 0.5, a 10 sp line height and TextAlignment(textAlign) around
                            // TextAlignment.badgeAlign.
                            x9_2.b(
                                badgeText, badgeModifier, textColor, fontSize, null, fontWeight, fontFamily, letterSpacing, null,
                                TextAlignment(textAlign), lineHeight, 0, false, 0, 0, null, null, composer, 12782592, 6, 129296
                            )
                        }
                        composer.N()
                        // composer.T closes the badge row. A small spacer follows, then composer.N
                        // closes the group opened for the badges branch.
                        composer.T()
                        Spacers.addHeightSpacerSmall(composer, 0)
                        composer.N()
                    } else {
                        composer.W(2089334173)
                        composer.N()
                    }
                    composer.W(621588715)
                    val paymentCardDescription = plan.paymentCardDescription
                    if (paymentCardDescription != null) {
                        val textStyleType = TextStyleType.BODY
                        val textColor = AppColors.highlightText
                        // The description is drawn at 13 sp in AppColors.highlightText with
                        // TextStyleType.BODY. The literal "payment_card_description" is its second
                        // argument.
                        StyledTextKt.styledText(
                            null, "payment_card_description", paymentCardDescription, null, TextUnits.sp(13), textColor, 0L,
                            false, textStyleType, null, null, null, null, null, composer, 805330992, 0, 32201
                        )
                        Spacers.addHeightSpacerSmall(composer, 0)
                    }
                    composer.N()
                    Spacers.addHeightSpacerSmall(composer, 0)
                    val lineItems = plan.lineItems
                    val empty = lineItems.isEmpty()
                    val onLineItemClick = plan.onLineItemClick
                    // With line items, one g_2.l call comes first and another follows every item
                    // except the last. Example: three items give three calls, before the first
                    // item, after the first and after the second. With no items, emptyBenefits
                    // gets the same onLineItemClick.
                    if (!empty) {
                        composer.W(2089837489)
                        g_2.l(null, 0L, composer, 0, 3)
                        Spacers.addHeightSpacerSmall(composer, 0)
                        lineItems.forEachIndexed { index, lineItem ->
                            i_2.s(lineItem.label, lineItem, onLineItemClick, composer, TextResource.`$stable` shl 3)
                            composer.W(621616731)
                            // Each item's separator sits in its own composer.W group. The group is
                            // opened and closed whether or not the separator is drawn.
                            if (index != lineItems.lastIndex) {
                                g_2.l(null, 0L, composer, 0, 3)
                            }
                            composer.N()
                        }
                        composer.N()
                    } else {
                        composer.W(2090413531)
                        g_2.l(null, 0L, composer, 0, 3)
                        Spacers.addHeightSpacerSmall(composer, 0)
                        EmptyBenefitsKt.emptyBenefits(onLineItemClick, composer, 0)
                        composer.N()
                    }
                    Spacers.addHeightSpacer(AppDimens.spacingExtraSmall.value, composer, 0)
                    composer.W(621630135)
                    val primaryAction = plan.primaryAction
                    if (primaryAction != null) {
                        Spacers.addHeightSpacerSmall(composer, 0)
                        // The colour here is AppColors.highlightDivider when
                        // highlightPrimaryDivider is true, otherwise AppColors.defaultDivider,
                        // converted with .i(). This call uses mask 1, while the other g_2.l calls
                        // in this card use 3.
                        g_2.l(null, (if (plan.highlightPrimaryDivider) AppColors.highlightDivider else AppColors.defaultDivider).i(), composer, 0, 1)
                        Spacers.addHeightSpacerMedium(composer, 0)
                        val label = com.stripe.android.camera.framework.util.g_2.R(composer, primaryAction.labelRes)
                        val onClick = primaryAction.onClick
                        val testTag = primaryAction.testTag
                        // The label comes from labelRes; the value, click handler and testTag come
                        // straight from the action. The primary row follows a small spacer, the
                        // g_2.l call and a medium spacer. The secondary row follows a medium
                        // spacer, g_2.l and another medium spacer.
                        PlanActionRowKt.planActionRow(label, primaryAction.value, onClick, testTag, composer, 0)
                    }
                    composer.N()
                    composer.W(621644436)
                    val secondaryAction = plan.secondaryAction
                    if (secondaryAction != null) {
                        Spacers.addHeightSpacerMedium(composer, 0)
                        g_2.l(null, 0L, composer, 0, 3)
                        Spacers.addHeightSpacerMedium(composer, 0)
                        val label = com.stripe.android.camera.framework.util.g_2.R(composer, secondaryAction.labelRes)
                        val onClick = secondaryAction.onClick
                        val testTag = secondaryAction.testTag
                        PlanActionRowKt.planActionRow(label, secondaryAction.value, onClick, testTag, composer, 0)
                    }
                    composer.N()
                    composer.W(621657455)
                    val footnote = plan.footnote
                    if (footnote != null) {
                        // The footnote has Dimensions.footnoteTopPadding in the second padding
                        // slot with mask 13. It is drawn in AppColors.secondaryText with
                        // AppTypography.footnote.
                        val footnoteModifier = androidx.compose.foundation.layout.q_2.w(
                            w_2.H0, 0.0f, Dimensions.footnoteTopPadding, 0.0f, 0.0f, 13
                        )
                        val footnoteStyle = AppTypography.footnote
                        x9_2.b(
                            footnote, footnoteModifier, AppColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, footnoteStyle, composer, 0, 0, 65528
                        )
                    }
                    kotlin.collections.unsigned.a_2.s(composer)
                }
                return Unit
            }
            16 -> return composePriceSummaryContent(o1, o2)
            17 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    // Kind 17: target must be an AddSubscriptionsPromoActivity. k_2.m gets a
                    // submit action built on its view model and a PromoCodeActivityAction with
                    // code 1.
                    val activity = target as AddSubscriptionsPromoActivity
                    val promoViewModel = activity.viewModel
                    k_2.m(
                        PromoCodeSubmitAction(promoViewModel),
                        PromoCodeActivityAction(activity, 1),
                        composer,
                        0
                    )
                }
                return Unit
            }
            18 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val result = StartActivityForResult()
                    // Kind 18: target must be a SubscriptionsLandingActivity. The account callback
                    // (code 8, with the launcher) and the event handler (code 13) are registered
                    // again on each non-skipped pass. LandingScreen gets the landing state read
                    // with .value, true as its second argument and a back action on the
                    // dispatcher.
                    val activity = target as SubscriptionsLandingActivity
                    val landingViewModel = activity.subscriptionsViewModel
                    val launcher = rememberLauncher(result, LandingResultCallback(landingViewModel), composer, 8)
                    activity.subscriptionsViewModel.accountManager.onCallback { ActivityResultEventHandler(8, activity, launcher)(it) }
                    activity.subscriptionsViewModel.eventManager.onEvent { ActivityEventHandler(activity, 13)(it) }
                    val uiState = activity.subscriptionsViewModel.landingState.value
                    val onBackPressedDispatcher = activity.onBackPressedDispatcher
                    LandingScreen(
                        uiState, true,
                        onBack = LandingBackAction(onBackPressedDispatcher)
                    )
                }
                return Unit
            }
            19 -> return composeSubscriptionsManagementContent(o1, o2)
            20 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    // Kind 20: target must be a CancellationScreenHost. The modal shows only when
                    // the confirmation drawer's data is non-null. Its back lambda builds a new
                    // CancellationBackAction around host each time it runs.
                    val host = target as CancellationScreenHost
                    val screenData = host.viewModelLazy.value.confirmationDrawer.drawerData.value
                    if (screenData != null) {
                        CancellationModal(screenData) { CancellationBackAction(host)() }
                    }
                }
                return Unit
            }
            21 -> return composeCancellationConfirmationContent(o1, o2)
            22 -> {
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    // Kind 22: target must be a PostCancellationDrawerHost. The drawer shows only
                    // when its ui state value is non-null.
                    val host = target as PostCancellationDrawerHost
                    val drawerData = host.viewModel.drawerState.uiState.value
                    if (drawerData != null) {
                        PostCancellationDrawer(
                            drawerData,
                            PostCancellationDrawerAction(host)
                        )
                    }
                }
                return Unit
            }
            23 -> return composeSubscriptionRegistrationContent(o1, o2)
            24 -> return composeSubscriptionUpsellDrawerContent(o1, o2)
            25 -> return composeTwoFactorAuthContent(o1, o2)
            26 -> return composeCafeSearchContent(o1, o2)
            27 -> return composeIconTextListFragment(o1, o2)
            28 -> return composeCartScreenContent(o1, o2)
            else -> {
                // Any kind outside 0 to 28 lands here, and target must be a BakeryUpsellActivity.
                // It builds the drawer header from the feast offer and the shared
                // EldaVoCartOffer.currentOffer, and keeps a remembered selection state. Products,
                // actions, the header and the cart-offers flag then go to k_2.l.
                if ((changed and 0xb) == 2 && composer.w()) {
                    composer.D()
                } else {
                    val activity = target as BakeryUpsellActivity
                    val onClose = BakeryUpsellAction(activity, 1)
                    val onAdd = BakeryUpsellCallback(activity)
                    val products = activity.viewModel.upsellProducts
                    val modalManager = activity.viewModel.productGridController
                    val onModal = BakeryUpsellModalAction(modalManager)
                    val bakeryViewModel = activity.viewModel
                    val offer = bakeryViewModel.feastOffer
                    val drawerTitle = offer?.drawerTitle
                    // title and instructions are wrapped in TextResource even when the offer or
                    // those fields are null.
                    val title = TextResource(drawerTitle)
                    val instructions = offer?.instructions
                    val instructionsText = TextResource(instructions)
                    val currentOffer = EldaVoCartOffer.currentOffer
                    // Without a current offer, the available quantity is 0.
                    val availableQty = currentOffer?.cartAvailableQty ?: 0
                    val quantityData = OfferQuantityData(instructionsText, availableQty)
                    // The selection state starts as null and is kept in the slot table across passes.
                    val selectionState = rememberInSlot(composer) { StateUtils.mutableStateOf(null) }
                    // The header's fourth argument is null. selectionState is the same remembered
                    // object on every pass where the slot already holds it.
                    val header = OfferDrawerHeader(title, quantityData, selectionState, null)
                    val eldaVoHelper = activity.viewModel.cartOffersManager
                    val eldaVoActive = eldaVoHelper.shouldShowCartOffers()
                    val stable = TextResource.`$stable`
                    // The mask is ((stable or 8) shl 12) or 0x200. With stable at 0 that is 0x8000
                    // or 0x200, which gives 0x8200.
                    k_2.l(onClose, onAdd, products, onModal, header, eldaVoActive, composer, ((stable or 8) shl 12) or 0x200)
                }
                return Unit
            }
        }
    }
}
