/*
 * Runs one of twenty-nine lambda bodies, chosen by caseId (0 through 28), or a fallback body for
 * any other id, each applied to a single argument and a receiver captured at construction. Every
 * case casts p1 and capturedReceiver to the types that case expects, so pairing a caseId with a
 * receiver or argument of another type throws ClassCastException. Case 6 returns a String; every
 * other case ends by returning Unit. The bodies handle snackbar and navigation results,
 * feature-flag values, Compose semantics and lazy-list content, location updates, subscription
 * screens and cafe slot labels. An instance holds no state beyond its two constructor values, so
 * the same instance can be invoked repeatedly with the same behavior.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import android.location.Location
import android.os.Bundle

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.c1_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2

import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellCarouselLambda
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellItemLookup
import com.telneto.bread.com.telneto.bread.views.accounthub.ListItemsRenderer
import com.telneto.bread.views.orderconfirmation.OrderConfirmationViewModel
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningActivity
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.composables.layout.LayoutCallbacks
import com.telneto.bread.common.composables.managers.ActivityIntentState
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.TorsaDexAccountSummary
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.points.Perk
import com.telneto.bread.common.models.startActivity
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.views.PostRegistrationActivity
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.common.views.cartButton.CartButtonStateHolder
import com.telneto.bread.feature__subscriptions.screens.addPromoCode.AddSubscriptionsPromoActivity
import com.telneto.bread.feature__subscriptions.screens.landing.LandingFirstOption
import com.telneto.bread.feature__subscriptions.screens.landing.LandingOption
import com.telneto.bread.feature__subscriptions.screens.landing.LandingSecondOption
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingActivity
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsSummaryBuilder
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionManagementViewModel
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionsManagementActivity
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationViewModel
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.ConfirmationDrawerState
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.LoadSurveyLambda
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawer
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationViewModel
import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationFirstStep
import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationStep
import com.telneto.bread.feature__subscriptions.screens.registration.views.SubscriptionsRegistrationActivity
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDisplayHelper
import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.SubscriptionUpsellDrawerViewModel
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.cart.addToCartHelper.AddToCartCallback
import com.telneto.bread.features.cart.composables.QuantitySelectorData
import com.telneto.bread.features.cart.timedoffer.TimedOfferManager
import com.telneto.bread.features.confirmcafe.CafeSlotViewModel
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag

import analytics2.AnalyticsTracker
import app.cart.ui.CartUpsellData
import app.cart.ui.ToggleSetting

/**
 * Lambda bodies shared by several screens; [caseId] selects which one runs against [capturedReceiver].
 */
class SwitchedFunction1(
    val capturedReceiver: Any?,
    val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The when has no default arm in the cases themselves; any caseId outside 0 through 28,
        // including negative values, reaches the final else branch.
        return when (caseId) {
            0 -> {
                val result = p1 as SnackbarResult
                val activity = capturedReceiver as HowPointsWorkActivity
                when (result) {
                    is NavigateToState -> {
                        // A NavigateToState result builds its Intent from the result's data with
                        // this activity as context and starts it; the screen stays open
                        // underneath.
                        activity.startActivity(result.data.getIntent(activity))
                    }
                    is SnackbarResult.DismissedResult, NavigationState.DismissedResult -> {
                        // A dismissed result (also the screen's goBack) triggers back navigation.
                        // Any other result besides navigation is ignored.
                        activity.onBackPressedDispatcher.d()
                    }
                    else -> {}
                }
                Unit
            }
            1 -> {
                // A null flag counts as disabled, so loaded becomes false rather than keeping its
                // previous value.
                val flag = p1 as SubscriptionWebviewFeatureFlag?
                (capturedReceiver as HowItWorksViewModel).apply {
                    loaded = flag?.isSubscriptionWebviewEnabled ?: false
                }
                Unit
            }
            2 -> {
                val scope = p1 as LazyGridScope
                val content = capturedReceiver as Perk.Content
                val items = content.items
                val contentType = PerkItemContentType
                // The item count is read once here and passed to the grid interval below, so the
                // grid shows exactly as many cells as content.items held when this body ran.
                val size = items.size
                val itemType = c1_2(10, contentType, items)
                // The same items list goes both to the renderer and to the item-type helper above,
                // so both index the same list for each cell.
                val renderer = ListItemsRenderer(items, 2)
                val itemContent = r1.o_2(-1117249557, renderer, true)
                val intervalContent = scope as androidx.compose.foundation.lazy.grid.i_2
                val defaultSpan = androidx.compose.foundation.lazy.grid.i_2.c
                val interval = androidx.compose.foundation.lazy.grid.g_2(defaultSpan, itemType, itemContent)
                // Adds one interval covering all size items to the grid scope's interval list,
                // using the default span, the item-type helper and the item content built above.
                intervalContent.b.a(size, interval)
                Unit
            }
            3 -> {
                val result = p1 as SnackbarResult
                val viewModel = capturedReceiver as OrderConfirmationViewModel
                // The result must also be a NavigationState, or this cast throws; trySend does not
                // suspend, so a full or closed channel drops the event instead of blocking.
                viewModel.navigationManager.eventChannel.trySend(result as NavigationState)
                Unit
            }
            4 -> {
                val result = p1 as SnackbarResult
                (capturedReceiver as ScanningActivity).let { activity ->
                    when (result) {
                        is NavigateToState -> {
                            // Only NavigateToState is acted on here; a dismissal or any other
                            // result leaves the scanning screen as it is.
                            activity.startActivity(result.data.getIntent(activity))
                        }
                        else -> {}
                    }
                }
                Unit
            }
            5 -> {
                (capturedReceiver as AddToCartCallback).invoke(p1)
                Unit
            }
            6 -> {
                val match = p1 as MatchResult
                val args = capturedReceiver as Array<*>
                // Group 1 holds a 1-based placeholder number; for example, a match whose group 1
                // is "2" gives index 1, so the text becomes args[1].toString(). A missing group
                // gives 0 - 1 = -1.
                val index = (match.groupValues.getOrNull(1)?.toInt() ?: 0) - 1
                // An index below 0 or at or past args.size keeps the matched text unchanged, so a
                // placeholder with no argument stays visible in the output; a null argument
                // becomes an empty string.
                if (index in 0 until args.size) {
                    (args.getOrNull(index)?.toString() ?: "")
                } else {
                    match.value
                }
            }
            7 -> {
                val location = p1 as Location?
                val prefs = capturedReceiver as LocationProvider
                prefs.apply {
                    // A null location leaves both the stored location and its timestamp untouched,
                    // so the previous fix and its age survive a failed lookup.
                    if (location != null) {
                        latestLocation = location
                        // The timestamp is wall-clock time in milliseconds taken when the update
                        // arrives, not the time stored in the Location itself.
                        locationTimestamp = System.currentTimeMillis()
                    }
                }
                Unit
            }
            8 -> {
                val result = p1 as SnackbarResult
                (capturedReceiver as PostRegistrationActivity).let { activity ->
                    when (result) {
                        is NavigateToState -> {
                            // Unlike the other screens, this one starts the navigation data
                            // directly with the activity instead of building an Intent first.
                            result.data.startActivity(activity)
                        }
                        else -> {
                            // Any result other than NavigateToState, including a dismissal, closes
                            // this screen.
                            activity.finish()
                        }
                    }
                }
                Unit
            }
            9 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val navItem = capturedReceiver as NavItem
                receiver.apply {
                    // The label is the item's name followed by " button"; for an item named Menu
                    // it reads "Menu button".
                    e0_2.g(this, "${navItem.name} button")
                }
                Unit
            }
            10 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val state = capturedReceiver as CartButtonStateHolder.ViewState
                receiver.apply {
                    // The value passed is the item count as text, for example "3" when
                    // numberOfItems is 3.
                    e0_2.l(this, k2.i_2(state.numberOfItems.toString()))
                }
                Unit
            }
            11 -> {
                val result = p1 as SnackbarResult
                (capturedReceiver as AddSubscriptionsPromoActivity).let { activity ->
                    // The snackbar's dismissal or the screen's goBack (the navigation manager's DismissedResult).
                    if (result == SnackbarResult.DismissedResult.INSTANCE || result === NavigationState.DismissedResult) {
                        // The result code depends only on changeExistingPromo: 1231234 when it is
                        // true, 1231232 otherwise; the screen then finishes in both cases. Results
                        // other than the two dismissals leave the screen open.
                        if (activity.viewModel.changeExistingPromo) {
                            activity.setResult(1231234)
                        } else {
                            activity.setResult(1231232)
                        }
                        activity.finish()
                    }
                }
                Unit
            }
            12 -> {
                val summary = p1 as TorsaDexAccountSummary?
                (capturedReceiver as SubscriptionsSummaryBuilder).apply {
                    // A null summary clears recurringRevenue to null before the summary is
                    // rebuilt, so a missing account summary does not leave an older value in
                    // place.
                    recurringRevenue = summary?.recurringRevenue
                    // buildSipSummary runs after recurringRevenue is assigned, so the rebuilt
                    // upsell state always reflects the value just set.
                    subscriptionsModel.upsellState = buildSipSummary()
                }
                Unit
            }
            13 -> {
                val option = p1 as LandingOption
                (capturedReceiver as SubscriptionsLandingActivity).let { activity ->
                    when (option) {
                        is LandingFirstOption -> {
                            // The login drawer is fetched again for each field; the sign-in header
                            // and description fill signInEmail and signInPassword, the sign-up
                            // header fills signUpEmail, and signUpPassword is cleared.
                            val signInHeader = activity.subscriptionsViewModel.getSubscriptionLoginDrawer()?.signInHeader
                            val description = activity.subscriptionsViewModel.getSubscriptionLoginDrawer()?.description
                            activity.signInEmail = signInHeader
                            activity.signInPassword = description
                            activity.signUpEmail = activity.subscriptionsViewModel.getSubscriptionLoginDrawer()?.signUpHeader
                            activity.signUpPassword = null
                            activity.signInIntent = activity.subscriptionsViewModel.buildSignInNavigation().getIntent(activity)
                            activity.signUpIntent = activity.subscriptionsViewModel.buildSignUpNavigation().getIntent(activity)
                            // All the activity fields and the shared showPostRegistration flag are
                            // set before showSignInDrawer is called, so the drawer sees them when
                            // it opens.
                            BaseLoginActivity.showPostRegistration = false
                            activity.showSignInDrawer()
                        }
                        is LandingSecondOption -> {
                            val drawer = PostCancellationDrawer()
                            val fragmentManager = activity.supportFragmentManager
                            val onClose = LayoutCallbacks(15)
                            // Dismissing the drawer forwards its argument to the LayoutCallbacks
                            // instance created with 15.
                            drawer.onDismissListener = { onClose(it) }
                            // The drawer is shown with the activity's fragment manager and tagged
                            // with PostCancellationDrawer's class name.
                            coil.util.k_2.S(drawer, fragmentManager, PostCancellationDrawer::class.java.name)
                        }
                        else -> {
                            // Any LandingOption other than the first and second options throws
                            // here.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                Unit
            }
            14 -> {
                val refresh = p1 as Boolean
                (capturedReceiver as SubscriptionsManagementActivity).let { activity ->
                    if (refresh) {
                        val vm = activity.subscriptionsViewModel
                        // The plan card, annual payment and cancellation states are each built
                        // first and then assigned, so each state holder is written once with a
                        // complete value.
                        val planState = vm.subscriptionsManagementViewModel.buildCurrentPlanCardData()
                        vm.subscriptionsManagementViewModel.planState.value = planState
                        val paymentState = vm.annualPlanPaymentViewModel.buildUiState()
                        vm.annualPlanPaymentViewModel.uiState.value = paymentState
                        val cancelState = vm.cancellationConfirmationViewModel.buildState()
                        vm.cancellationConfirmationViewModel.state.value = cancelState
                    }
                    activity.confirmationHandler.dismiss()
                }
                Unit
            }
            15 -> {
                (capturedReceiver as SubscriptionManagementViewModel).let { vm ->
                    val cancelState = vm.cancellationConfirmationViewModel.buildState()
                    // The cancellation state is rebuilt before the plan card, and both are
                    // refreshed before any message is shown.
                    vm.cancellationConfirmationViewModel.state.value = cancelState
                    val planState = vm.subscriptionsManagementViewModel.buildCurrentPlanCardData()
                    vm.subscriptionsManagementViewModel.planState.value = planState
                    // Only the last promotion of the active subscription is read; a missing
                    // subscription, promotion list or start date gives null.
                    val promo = vm.subscriptionsModel.getActiveSubscription()?.promotions?.lastOrNull()?.startDate
                    if (!promo.isNullOrEmpty()) {
                        // With a non-empty start date, the formatted date fills the promo-applied
                        // message; a null or empty date falls back to the generic applied message
                        // without a date.
                        val date = vm.dateFormatter.getSubscriptionDate(promo)
                        SnackbarManager.showMessageWithAction(StringResource(R.string.tiers_promo_code_applied_successfully, date), null)
                    } else {
                        SnackbarManager.showMessageRes(R.string.applied_subscription_promo)
                    }
                }
                Unit
            }
            16 -> {
                (capturedReceiver as ConfirmationDrawerState).let { state ->
                    state.dismissDrawer()
                    // The drawer is dismissed before the success handling runs.
                    state.unsubscribeSuccess()
                }
                Unit
            }
            17 -> {
                val flag = p1 as SubscriptionWebviewFeatureFlag?
                (capturedReceiver as CancellationConfirmationViewModel).apply {
                    // A null flag counts as disabled, so cancellationPending becomes false.
                    cancellationPending = flag?.isSubscriptionWebviewEnabled ?: false
                }
                Unit
            }
            18 -> {
                val screen = p1 as String?
                (capturedReceiver as PostCancellationViewModel).let { vm ->
                    vm.networkManager.start(
                        ExecuteParams<Unit?>(
                            request = LoadSurveyLambda(vm, screen ?: ""),
                            onSuccess = { ActionCallback(vm, 4)() }
                        )
                    )
                }
                Unit
            }
            19 -> {
                val step = p1 as RegistrationStep
                (capturedReceiver as SubscriptionsRegistrationActivity).let { activity ->
                    when (step) {
                        // Only the first registration step is handled; any other RegistrationStep
                        // throws NoWhenBranchMatchedException.
                        RegistrationFirstStep.INSTANCE -> {
                            // The subscription program is looked up again for each field, and a
                            // null program, content or login drawer leaves the matching field
                            // null.
                            val signInHeader = activity.registrationViewModel.subscriptionsModel.getSubscriptionProgram()?.content?.loginDrawer?.signInHeader
                            val description = activity.registrationViewModel.subscriptionsModel.getSubscriptionProgram()?.content?.loginDrawer?.description
                            activity.signInEmail = signInHeader
                            activity.signInPassword = description
                            activity.signUpEmail = activity.registrationViewModel.subscriptionsModel.getSubscriptionProgram()?.content?.loginDrawer?.signUpHeader
                            activity.signUpPassword = null
                            // The activity is passed twice, and true is passed as the last
                            // argument; the helper decides whether a health check runs before
                            // continuing.
                            activity.authenticationHelper.showHealthCheckOrContinue(activity, activity, true)
                        }
                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                Unit
            }
            20 -> {
                val allow = p1 as Boolean
                (capturedReceiver as SubscriptionUpsellDisplayHelper).apply {
                    // Stores the incoming Boolean as is, with no null fallback, since p1 is cast
                    // to a non-null Boolean.
                    isAddToCartAcquisitionEnabled = allow
                }
                Unit
            }
            21 -> {
                val flag = p1 as SubscriptionWebviewFeatureFlag?
                (capturedReceiver as SubscriptionUpsellDrawerViewModel).apply {
                    // A null flag counts as disabled, so showDrawer becomes false.
                    showDrawer = flag?.isSubscriptionWebviewEnabled ?: false
                }
                Unit
            }
            22 -> {
                val result = p1 as SnackbarResult
                (capturedReceiver as CafeSearchActivity).let { activity ->
                    when (result) {
                        is NavigateToState -> {
                            // The saved COMBO_BUNDLE value is copied into the new Intent under the
                            // same key; when it is null, an empty Bundle is added instead, so the
                            // extra is always present.
                            activity.startActivity(result.data.getIntent(activity).putExtra("COMBO_BUNDLE",
                                activity.viewModel.savedStateHandle.a("COMBO_BUNDLE") as Bundle? ?: Bundle()))
                        }
                        is ActivityIntentState -> {
                            // An ActivityIntentState already carries a full Intent, which is
                            // started without the COMBO_BUNDLE extra.
                            activity.startActivity(result.intent)
                        }
                        else -> {}
                    }
                }
                Unit
            }
            23 -> {
                val selection = p1 as QuantitySelectorData?
                @Suppress("UNCHECKED_CAST")
                (capturedReceiver as (QuantitySelectorData?) -> Unit).invoke(selection)
                Unit
            }
            24 -> {
                val result = p1 as SnackbarResult
                @Suppress("UNCHECKED_CAST")
                (capturedReceiver as () -> Unit).let { callback ->
                    if (result is SnackbarResult.DismissedResult) {
                        // The captured callback runs only for a snackbar dismissal; a
                        // NavigationState dismissal or any other result is ignored.
                        callback()
                    }
                }
                Unit
            }
            25 -> {
                val scope = p1 as LazyListScope
                val content = capturedReceiver as CartUpsellData
                val items = content.items
                val size = items.size
                // The content-type lookup and the item content both receive the same items list,
                // so each index maps to the same upsell item in both.
                val contentType = BakeryUpsellItemLookup(items, 7)
                val itemContent = BakeryUpsellCarouselLambda(5, items, content)
                // Passes null as the key, so items are identified only by position; the count is
                // the list size read above.
                scope.items(size, null, contentType, r1.o_2(2039820996, itemContent, true))
                Unit
            }
            26 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val quantity = capturedReceiver as Number
                receiver.apply {
                    // For a quantity of 3 the description reads "Quantity 3" and the state value
                    // reads "3".
                    e0_2.g(this, "Quantity $quantity")
                    e0_2.l(this, k2.i_2(quantity.toString()))
                }
                Unit
            }
            27 -> {
                val isChecked = p1 as Boolean
                (capturedReceiver as ToggleSetting).apply {
                    // The toggle state is updated before onToggle runs, so the callback already
                    // sees the new value.
                    toggleState.value = isChecked
                    onToggle.invoke(isChecked)
                }
                Unit
            }
            28 -> {
                val rewards = p1 as RewardsInformation?
                (capturedReceiver as TimedOfferManager).let { manager ->
                    when (rewards) {
                        // A null rewards value does nothing, and no rewards are assigned.
                        null -> {}
                        else -> {
                            // Rewards are assigned even when no offer matches the newly added
                            // wallet code; only the analytics event and the redeem action depend
                            // on a match.
                            manager.assignRewards(rewards)
                            // Only the first reward whose promo code equals newlyAddedWalletCode
                            // is used; later duplicates are ignored, and a null rewards list skips
                            // the block.
                            rewards.rewards?.find { it.promoCode == rewards.newlyAddedWalletCode }?.let { offer ->
                                val analytics = manager.timedOfferModalAnalytics
                                val shouldAutoApply = offer.shouldAutoApply()
                                val name: String = offer.name
                                val promoCode: String = offer.promoCode
                                // The status attribute is "Auto Applied" when shouldAutoApply is
                                // true and "Manual Applied" otherwise, alongside the offer's name
                                // and promo code.
                                val attributes = mapOf(
                                    "cd.appRewardStatus" to if (shouldAutoApply) "Auto Applied" else "Manual Applied",
                                    "cd.appRewardName" to name,
                                    "cd.appRewardID" to promoCode
                                )
                                AnalyticsTracker.trackEvent("Coffee Attachment Timer Modal Redeem Now", attributes)
                                // The matched offer goes to the redeem callback after the event is
                                // tracked.
                                manager.addMissingItemToRedeemReward.invoke(offer)
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                // This branch runs for every caseId outside 0 through 28, and it expects p1 to be
                // a no-argument callback.
                @Suppress("UNCHECKED_CAST")
                val onComplete = p1 as () -> Unit
                (capturedReceiver as CafeSlotViewModel).let { vm ->
                    vm.dateLabels.value = vm.rangesForDates()?.let { slots ->
                        buildList {
                            // Every slot must have a slotDate. Each slot adds its short label to
                            // the options and stores its long form in dateLabelOverrides under that short
                            // label, so two slots with the same short label keep only the last
                            // long form.
                            slots.forEach { slot ->
                                val date = slot.slotDate!!
                                // false gives the short form used as both option text and map key;
                                // true gives the long form stored under that key.
                                val label = vm.formatDate(date, false)
                                add(label)
                                vm.dateLabelOverrides[label] = vm.formatDate(date, true)
                            }
                        }.toTypedArray()
                    } ?: arrayOf("")
                    // When rangesForDates returns null, dateLabels still holds one element, so
                    // selecting index 0 has an entry to point at. onComplete is handed on through
                    // the callback rather than called here.
                    vm.fetchSlotsForDate(0, onComplete)
                }
                Unit
            }
        }
    }
}
