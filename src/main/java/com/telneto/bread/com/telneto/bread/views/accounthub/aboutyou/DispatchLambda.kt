/*
 * Runs many small callbacks through one Function1, where caseIndex picks the behaviour and the two
 * captured values and the invoke argument are cast to whatever that branch expects. Branches fill
 * lazy lists, set accessibility semantics from resolved labels, turn NavigationEvent values into
 * activity starts, result launches, back presses or dismissals, and forward text, keyboard,
 * product and reward events to view models and handlers. The index must match the captured values,
 * because a mismatch fails at the first cast in that branch. Every branch that finishes returns
 * Unit, and several write shared static state such as SharedState, EldaVoCartOffer and
 * RewardModalState.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.b_2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.c1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder

import analytics2.ScreenTrackingOverrides
import billing.BillingSummaryData
import billing.ChargeItem
import coil.util.k_2
import com.braze.models.cards.Card
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.CarouselItemContent
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellContentType as ItemContentTypeLambda
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationItemsContent
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsListItemContent
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsScreenRouter
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksCallback
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationContentCardsProvider
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RecoveryItemKey
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.ModalHeader
import com.telneto.bread.common.composables.layout.modals.RewardModalState
import com.telneto.bread.common.composables.managers.Action
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationEvent
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.EldaVoCartOffer
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.startActivity
import com.telneto.bread.common.utils.SharedState
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.common.views.survey.SurveySubmitCoroutine
import com.telneto.bread.common.views.survey.SurveyViewModel
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PaymentMethodUiData
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingActivity
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionsManagementActivity
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawerData
import com.telneto.bread.feature__subscriptions.screens.registration.SubscriptionRegistrationViewModel
import com.telneto.bread.features.auth.twofactorauth.CancelFunction
import com.telneto.bread.features.auth.twofactorauth.ConfirmPhoneNumberRoute
import com.telneto.bread.features.auth.twofactorauth.DidEnableResultHandler
import com.telneto.bread.features.auth.twofactorauth.SubmitFunction
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthComposableRoute
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryState
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryViewState
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CompleteActivity
import com.telneto.bread.features.cart.CartViewModel
import com.telneto.bread.features.cart.NavigateForResult
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.bakeryUpsellDrawer.StateEventHandler
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks
import com.telneto.bread.features.cart.rewards.RewardsActionHandler
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import composable.ComposableBlock
import app.activityresult.ActivityLauncher
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.rewards.RewardChoice
import theme.AppColors
import app.model.TwoFactorAuthRoutes.CodeEntry as CodeEntryDestination
import app.model.TwoFactorAuthRoutes.verifyPhone as ConfirmPhoneDestination
import app.model.NavigationContext as TwoFactorNavigator

import kotlinx.coroutines.launch

/**
 * Holds a branch selector and two captured values whose required types change with caseIndex, so
 * each construction site must pair an index with the values its branch casts to. The fields are
 * JvmField, so Java callers read them directly without getters.
 */
class DispatchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?
) : Function1<Any?, Any?> {

    /**
     * obj is cast only in branches that use it. Branches 16, 22, 25 and the final one never touch
     * it, so any argument is accepted there.
     */
    override fun invoke(obj: Any?): Any? {
        // This is the shared fallback text that branches 2, 4 and 28 use when a link or label is
        // missing.
        val str: String = ""

        // Any index of 29 or more, or any negative index, falls through to the else branch and
        // runs the reward-claimed flow.
        when (caseIndex) {
            0 -> {
                // Builds a carousel with one lazy item per entry of paddedItems and no key
                // factory. The State object itself, not a value read from it, is handed to each
                // item's content.
                val scope = obj as LazyListScope
                val paddedItems = capturedFirst as List<*>
                val centerItemIndex = capturedSecond as State<*>
                val size = paddedItems.size
                val contentType = ItemContentTypeLambda(paddedItems, 4)
                val itemContent = CarouselItemContent(3, paddedItems, centerItemIndex)
                scope.items(size, null, contentType, ComposableBlock(2039820996, itemContent, true))
                return Unit
            }

            1 -> {
                val scope = obj as LazyListScope
                // Each section is a Pair, and router returns the pair's first value for use by the
                // key builder.
                val sections = capturedFirst as List<*>
                val rowStates = capturedSecond as List<*>
                val router = { section: Any? -> (section as Pair<*, *>).first }
                val size = sections.size
                val key = c1_2(9, router, sections)
                val contentType = ItemContentTypeLambda(sections, 5)
                @Suppress("UNCHECKED_CAST")
                val itemContent = PointsListItemContent(sections as List<Any>, rowStates, 0)
                // When key(index) returns null, the index is used as the key, so every row still
                // gets one. For example, index 2 with no key yields key 2. Keys must stay unique
                // within one LazyListScope.
                scope.items(size, { index -> key(index) ?: index }, contentType) { index -> itemContent(this, index) }
                return Unit
            }

            2 -> {
                val text = obj as String
                // Reads "ctaLink" from the card extras. When that entry is absent, the fallback
                // text is parsed as the link instead.
                val ctaLink = (capturedSecond as Card).extras["ctaLink"]
                val link = ctaLink ?: str
                val viewModel = capturedFirst as OrderConfirmationContentCardsProvider
                val uri = Uri.parse(link)
                val deepLinkParser = viewModel.deepLinkParser
                // The parsed link goes to handleDeepLink with two handlers: a lambda built from
                // UpsellDrawerCallbacks(25), and a HowItWorksCallback bound to the same provider.
                val deepLink = deepLinkParser.parseDeepLinkUri(uri)
                val callback = HowItWorksCallback(viewModel, 3)
                deepLinkParser.handleDeepLink(deepLink, { UpsellDrawerCallbacks(25)(it) }, callback)
                return Unit
            }

            3 -> {
                val scope = obj as LazyListScope
                val items = capturedFirst as List<*>
                val itemContent = capturedSecond as ComposableBlock
                val key = RecoveryItemKey
                val size = items.size
                val contentType = c1_2(11, key, items)
                val content = CustomizationItemsContent(items, 2, itemContent, items)
                // Creates one lazy item per element of items, with no key factory. The captured
                // composable block is handed to every item's content.
                scope.items(size, null, contentType, ComposableBlock(802480018, content, true))
                return Unit
            }

            4 -> {
                val receiver = obj as SemanticsPropertyReceiver
                val data = capturedFirst as ModalData
                val context = capturedSecond as Context
                val label = data.acceptButton.label
                // The accept label is resolved against the context only when it is non-null. A
                // null label falls back to the shared text.
                e0_2.g(receiver, if (label != null) k_2.R(label, context) else str)
                // role value 0 for the accept button
                e0_2.j(receiver, 0)
                return Unit
            }

            5 -> {
                val event = capturedFirst as SingleLiveEvent<*>
                @Suppress("UNCHECKED_CAST")
                val observer = capturedSecond as Observer<Any?>
                // compareAndSet atomically flips pending from true to false, so each time pending
                // is set the value reaches at most one observer. With two observers wrapped this
                // way, the first to run forwards obj and the second sees false and drops it.
                if (event.pending.compareAndSet(true, false)) {
                    observer.onChanged(obj)
                }
                return Unit
            }

            6 -> {
                val text = obj as String
                val surveyViewModel = capturedFirst as SurveyViewModel
                val application = capturedSecond as Application
                val resources = application.resources
                // Submission is launched in the survey view model's scope, so it is cancelled when
                // that view model is cleared. The coroutine receives the application resources and
                // the typed text.
                surveyViewModel.viewModelScope.launch(block = SurveySubmitCoroutine(resources, text, surveyViewModel, null))
                return Unit
            }

            7 -> {
                val receiver = obj as SemanticsPropertyReceiver
                val paymentMethod = capturedFirst as PaymentMethodUiData
                val context = capturedSecond as Context
                // The card label is resolved with the context and wrapped in an AnnotatedString
                // before being set on the receiver.
                e0_2.l(receiver, AnnotatedText(k_2.R(paymentMethod.cardLabel, context)))
                return Unit
            }

            8 -> {
                val event = obj as NavigationEvent
                val activity = capturedFirst as SubscriptionsLandingActivity
                val launcher = capturedSecond as ActivityLauncher
                // NavigateToState starts the activity directly, with no result. NavigateForResult
                // goes through the launcher. Any other event, including Back, does nothing in this
                // branch.
                if (event is NavigateToState) {
                    activity.startActivity(event.navigationData.getIntent(activity))
                } else if (event is NavigateForResult) {
                    launcher.launch(event.navigationData.getIntent(activity))
                }
                return Unit
            }

            9 -> {
                val event = obj as NavigationEvent
                val activity = capturedFirst as SubscriptionsManagementActivity
                @Suppress("UNCHECKED_CAST")
                val subscribeLauncher = capturedSecond as ManagedActivityResultLauncher<Intent, *>
                // Only result navigation and Back are handled here, and NavigateToState is
                // ignored.
                if (event is NavigateForResult) {
                    val intent = event.navigationData.getIntent(activity)
                    val navigationData = event.navigationData
                    val flags = navigationData.flags
                    // Flags are optional. When set, they are converted to Int and added to the
                    // flags the intent already carries, while null leaves the intent's flags
                    // unchanged.
                    if (flags != null) {
                        intent.addFlags(flags.toInt())
                    }
                    // The bundle extras are added after getIntent has built the intent, so a key
                    // present in both ends up with the bundle's value.
                    intent.putExtras(navigationData.getBundle(activity))
                    subscribeLauncher.launch(intent)
                } else if (event is NavigationEvent.Back) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                return Unit
            }

            10 -> {
                val event = obj as NavigationEvent
                val activityLauncher = capturedFirst as ActivityLauncher
                val activity = capturedSecond as SubscriptionsManagementActivity
                // Handles the same events as branch 8, plus Back. Here the launcher and the
                // activity sit in the opposite captured slots, so the argument order at
                // construction differs from branch 8.
                if (event is NavigateForResult) {
                    activityLauncher.launch(event.navigationData.getIntent(activity))
                } else if (event is NavigateToState) {
                    activity.startActivity(event.navigationData.getIntent(activity))
                } else if (event is NavigationEvent.Back) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                return Unit
            }

            11 -> {
                val event = obj as NavigationEvent
                val onDismiss = capturedFirst as Function0<*>
                val context = capturedSecond as Context
                // Back calls the dismiss callback rather than the activity's back dispatcher.
                // NavigateToState starts the target from the captured context, and any other event
                // is ignored.
                if (event is NavigationEvent.Back) {
                    onDismiss.invoke()
                } else if (event is NavigateToState) {
                    event.navigationData.startActivity(context)
                }
                return Unit
            }

            12 -> {
                val event = obj as NavigationEvent
                val onDismiss = capturedFirst as Function0<*>
                val context = capturedSecond as Context
                // For Back and NavigateToState this behaves like branch 11, and no other event
                // changes anything.
                if (event is NavigationEvent.Back) {
                    onDismiss.invoke()
                } else if (event is NavigateToState) {
                    event.navigationData.startActivity(context)
                } else {
                    val isIdle = event is NavigationEvent.Idle
                }
                return Unit
            }

            13 -> {
                val event = obj as NavigationEvent
                val onDismiss = capturedFirst as Function0<*>
                val context = capturedSecond as Context
                // Same handling as branch 11: Back dismisses, NavigateToState starts from the
                // context, and anything else is ignored.
                if (event is NavigationEvent.Back) {
                    onDismiss.invoke()
                } else if (event is NavigateToState) {
                    event.navigationData.startActivity(context)
                }
                return Unit
            }

            14 -> {
                val receiver = obj as SemanticsPropertyReceiver
                val data = capturedFirst as PostCancellationDrawerData
                val context = capturedSecond as Context
                // Unlike branch 4, the submit label is resolved without any null check or
                // fallback.
                e0_2.g(receiver, k_2.R(data.submitButton.label, context))
                return Unit
            }

            15 -> {
                val value = obj as TextFieldValue
                val data = capturedFirst as PostCancellationDrawerData
                @Suppress("UNCHECKED_CAST")
                val commentState = capturedSecond as MutableState<TextFieldValue>
                // The new field value is stored first, and the drawer's comment is then read back
                // from the stored state. This way both reflect the same input after each change.
                commentState.value = value
                data.comment.value = commentState.value.a.b
                return Unit
            }

            16 -> {
                val viewModel = capturedFirst as SubscriptionRegistrationViewModel
                val callback = capturedSecond as Function0<*>
                // The order is fixed: promo update, then plan reset, then the callback. The
                // callback therefore runs only after both view model calls have returned.
                viewModel.updateAutoAppliedPromo()
                viewModel.resetPlanState()
                callback.invoke()
                return Unit
            }

            17 -> {
                val builder = obj as NavGraphBuilder
                val activity = capturedFirst as TwoFactorAuthActivity
                val navigator = capturedSecond as TwoFactorNavigator
                val confirmRoute = ConfirmPhoneDestination.route
                val confirmContent = ConfirmPhoneNumberRoute(activity, navigator)
                // Registers the phone confirmation destination with no arguments, then the code
                // entry destination with its declared arguments. Both content blocks capture the
                // same activity and navigator.
                b_2.o(builder, confirmRoute, null, ComposableBlock(1367247041, confirmContent, true), 254)
                val codeEntryRoute = CodeEntryDestination.route
                val codeEntryArguments = CodeEntryDestination.arguments
                val codeEntryContent = TwoFactorAuthComposableRoute(activity, navigator)
                b_2.o(builder, codeEntryRoute, codeEntryArguments, ComposableBlock(320449322, codeEntryContent, true), 252)
                return Unit
            }

            18 -> {
                val event = obj as CodeEntryState
                // CompleteActivity passes its isEnabled flag to the result handler, and Empty
                // calls the cancel function. Any other CodeEntryState reaching this branch fails
                // with NoWhenBranchMatchedException.
                if (event is CompleteActivity) {
                    val enabled = event.isEnabled
                    (capturedFirst as DidEnableResultHandler).invoke(enabled)
                } else {
                    if (event !is CodeEntryState.Empty) {
                        throw NoWhenBranchMatchedException()
                    }
                    (capturedSecond as CancelFunction).invoke()
                }
                return Unit
            }

            19 -> {
                val receiver = obj as SemanticsPropertyReceiver
                val viewState = capturedFirst as CodeEntryViewState
                val context = capturedSecond as Context
                // The accessibility text comes from the view state's description, resolved against
                // the context.
                e0_2.g(receiver, k_2.R(viewState.accessibleDescription, context))
                return Unit
            }

            20 -> {
                val submit = capturedSecond as SubmitFunction
                obj as KeyboardActionScope
                // The controller may be null, and then only submit runs. When present, it is cast
                // to n4_2 and its a() is called, always before submit.
                val keyboardController = capturedFirst as SoftwareKeyboardController?
                if (keyboardController != null) {
                    (keyboardController as androidx.compose.ui.platform.n4_2).a()
                }
                submit.invoke()
                return Unit
            }

            21 -> {
                obj as KeyboardActionScope
                // Same steps as branch 20, except the follow-up is a plain Function0 taken from
                // capturedSecond.
                val keyboardController = capturedFirst as SoftwareKeyboardController?
                if (keyboardController != null) {
                    (keyboardController as androidx.compose.ui.platform.n4_2).a()
                }
                (capturedSecond as Function0<*>).invoke()
                return Unit
            }

            22 -> {
                val cartViewModel = capturedFirst as CartViewModel
                val readdAction = capturedSecond as Action
                // The order-updated message with the re-add action is shown from the class, not
                // the captured instance. The refresh follows it so the cart reflects the item.
                CartViewModel.showOrderUpdatedSnackbar(readdAction)
                cartViewModel.refreshCart()
                // A cart still updating its items counts as changed for the payment checks.
                if (cartViewModel.cartModel.isUpdatingItems) {
                    // The flag is only ever raised here, never cleared. A cart that is not
                    // updating leaves any earlier value of the flag in place.
                    SharedState.pendingFlag = true
                }
                return Unit
            }

            23 -> {
                obj as ProductGridItem
                // The argument is only type-checked. The handler receives the captured product,
                // not obj.
                val product = capturedSecond as ProductGridItem
                (capturedFirst as StateEventHandler).invoke(product)
                return Unit
            }

            24 -> {
                obj as ProductGridItem
                // Same as branch 23: obj must be a ProductGridItem, but the captured product is
                // what reaches the handler.
                val product = capturedSecond as ProductGridItem
                (capturedFirst as StateEventHandler).invoke(product)
                return Unit
            }

            25 -> {
                val viewModel = capturedFirst as BakeryUpsellViewModel
                // The loading indicator is hidden on every call. capturedSecond is cast only when
                // a feast offer exists, so a null feastOffer leaves selectedOfferItemId unchanged
                // and never touches that value.
                viewModel.loadingIndicator.hide()
                if (viewModel.feastOffer != null) {
                    EldaVoCartOffer.selectedOfferItemId = (capturedSecond as CartItem).itemId
                }
                return Unit
            }

            26 -> {
                val receiver = obj as SemanticsPropertyReceiver
                val data = capturedFirst as BillingSummaryData
                val context = capturedSecond as Context
                // Sets the accessibility text from the billing summary description, resolved with
                // the captured context.
                e0_2.g(receiver, k_2.R(data.description, context))
                return Unit
            }

            27 -> {
                val receiver = obj as SemanticsPropertyReceiver
                val charge = capturedFirst as ChargeItem
                val context = capturedSecond as Context
                // Sets the accessibility text from the charge description, resolved in the same
                // way as branch 26.
                e0_2.g(receiver, k_2.R(charge.description, context))
                return Unit
            }

            28 -> {
                obj as String
                val viewModel = capturedFirst as RewardsCartViewModel
                val reward = capturedSecond as Reward
                // Walks rewardContent, then item, then modalSecondaryCtaUrl. A null at any step
                // keeps the fallback text, and openRewardLink is called in every case.
                var link = str
                val rewardContent = reward.rewardContent
                if (rewardContent != null) {
                    val item = rewardContent.item
                    if (item != null) {
                        val modalSecondaryCtaUrl = item.modalSecondaryCtaUrl
                        if (modalSecondaryCtaUrl != null) {
                            link = modalSecondaryCtaUrl
                        }
                    }
                }
                viewModel.openRewardLink(link)
                return Unit
            }

            else -> {
                // Handles every caseIndex not matched above, and obj is never read here.
                val viewModel = capturedFirst as RewardsCartViewModel
                val rewardChoice = capturedSecond as RewardChoice
                val choiceName = rewardChoice.name
                val analytics = viewModel.analytics
                // The claimed choice's name is sent as the only attribute of the screen tracking
                // call.
                val attributes = mapOf("cd.appRewardClaimed" to choiceName)
                // The same screen name is used for the tracked screen and in the overrides, with
                // "Cart" as the screen section.
                analytics.trackScreen(
                    "Claimed Reward Success Modal",
                    ScreenTrackingOverrides("Claimed Reward Success Modal", attributes, "Cart")
                )
                // The success modal header is built from two string resources, a heart drawable
                // and three theme colours, passed in the order icon, background, then text colour.
                val title = StringResource(R.string.reward_choice_success_modal_title_capital)
                val body = StringResource(R.string.reward_choice_success_modal_body)
                val textColor = AppColors.textColor
                val backgroundColor = AppColors.backgroundColor
                val iconColor = AppColors.iconColor
                val modalHeader = ModalHeader(
                    title,
                    body,
                    R.drawable.ic_cyrerix_heart,
                    iconColor,
                    backgroundColor,
                    textColor
                )
                // info is assigned before visible is set to true, so anything reacting to
                // visibility already sees the new header.
                RewardModalState.info = modalHeader
                RewardModalState.visible.value = true
                // The follow-up action is posted last, after the tracking call and the modal state
                // are both in place.
                viewModel.postAction(RewardsActionHandler(viewModel, 7))
                return Unit
            }
        }
    }
}
