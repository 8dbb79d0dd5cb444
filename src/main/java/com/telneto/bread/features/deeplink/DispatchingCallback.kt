/*
 * Routes one callback invocation to one of thirty branches, chosen by the selector fixed at
 * construction: selectors 0 through 28 each have a branch, and any other value falls into the last
 * one. Each branch casts the stored receiver and the incoming argument to the types it expects,
 * then forwards to view models, activities, navigation managers, snackbars or analytics. Most
 * branches return Unit. Selectors 10, 21 and 22 return a Boolean, and selector 27 returns null. No
 * state is kept between calls beyond the receiver and selector, so a receiver paired with the
 * wrong selector only fails at its cast, when the callback is first invoked.
 */
package com.telneto.bread.features.deeplink

import app.availability.AllergenConflictConfig
import app.availability.AllergenType
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import androidx.navigation.NavHostController
import paypal.model.g0_2
import paypal.model.h0_2
import paypal.model.i0_2
import paypal.model.r0_2
import paypal.model.s0_2
import paypal.model.t0_2
import com.braintreepayments.api.BrowserSwitchException
import com.braintreepayments.api.core.BraintreeException
import com.braze.models.cards.Card
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.UserPreference
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.startActivity
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.emitSignal
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.cart.addToCartHelper.AddToCartResult
import com.telneto.bread.features.cart.composables.CarouselLambda
import com.telneto.bread.features.cart.rewards.RewardItem
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda
import com.telneto.bread.features.home.HomeClickHandler
import com.telneto.bread.features.home.rewards.HomeRewardsViewModel
import com.telneto.bread.features.home.rewards.RewardsActionLambda
import com.telneto.bread.features.home.usecase.ReorderUseCase
import com.telneto.bread.features.menu.ClearMenuSearch
import com.telneto.bread.features.menu.MenuItemController
import com.telneto.bread.features.menu.combo.ComboAction
import com.telneto.bread.features.menu.combo.ComboClearSelectionAction
import com.telneto.bread.features.menu.combo.ComboDismissAction
import com.telneto.bread.features.menu.combo.ComboViewState
import com.telneto.bread.features.menu.eldavo.landing.EldaVoLandingActivity
import com.telneto.bread.features.menu.eldavo.landing.EldaVoLandingViewModel
import com.telneto.bread.features.menu.productgrid.ProductBadge
import com.telneto.bread.features.notificationInbox.NotificationInboxViewModel
import com.telneto.bread.features.order.incafeordering.InCafeOrderingLandingActivity
import com.telneto.bread.features.order.incafeordering.InCafeOrderingViewModel
import com.telneto.bread.features.payment.PayPalError
import com.telneto.bread.features.payment.PayPalLaunched
import com.telneto.bread.features.payment.PaymentMethodsActivity
import com.telneto.bread.features.payment.PaymentViewModel
import com.telneto.bread.features.payment.screens.deletecampuscard.RemoveCampusCardActivity
import com.telneto.bread.features.pdp.PlacardDetailsViewModel
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardActivity
import com.telneto.bread.features.pdp.upsell.PdpUpsellData
import com.telneto.bread.features.pdp.upsell.UpsellDrawerAction
import com.telneto.bread.features.pdp.upsell.UpsellDrawerFragment
import com.telneto.bread.features.pdp.upsell.UpsellHidden
import com.telneto.bread.features.pdp.upsell.UpsellLoading
import com.telneto.bread.features.pdp.upsell.UpsellState
import com.telneto.bread.features.pdp.upsell.UpsellVisible
import com.telneto.bread.features.profile.viewmodels.UserPreferencesViewState
import com.telneto.bread.features.resetpassword.ResetPasswordActivity
import com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordViewModel
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.features.startorder.StartOrderViewModel
import com.telneto.bread.fetchtasks.MenuReloadFetchTask
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag
import com.telneto.bread.views.DeliveryInitiationActivity
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.notifications.DeepLinkTapHandler
import app.events2.LabelState
import app.telvitor.SwitchError as f_2
import app.telvitor.PendingSwitch as g_2
import app.telvitor.SwitchState as h_2

/**
 * One instance stands for one callback: receiver is the object the chosen branch acts on, and
 * selector picks the branch. Both are read-only, so an instance keeps the same behaviour for its
 * whole life.
 */
class DispatchingCallback(
    val receiver: Any,
    val selector: Int
) : Function1<Any?, Any?> {

    /**
     * The type expected in p0 depends on selector. Casts to non-null types throw on a null or
     * mismatched argument, while the casts written with a trailing question mark let null through.
     */
    override fun invoke(p0: Any?): Any? {
        when (selector) {
            0 -> {
                // A null flag object makes the elvis yield false, so the handler's webview switch
                // is turned off when no flag value arrives.
                val subscriptionWebviewFeatureFlag = p0 as SubscriptionWebviewFeatureFlag?
                val deepLinkHandler = receiver as DeepLinkHandler
                deepLinkHandler.subscriptionWebviewEnabled =
                    subscriptionWebviewFeatureFlag?.isSubscriptionWebviewEnabled ?: false
                return Unit
            }
            1 -> {
                val snackbarResult = p0 as SnackbarResult
                val viewModel = receiver as DeepLinkViewModel
                // Subtypes are tested in order. Any result that is none of the three, such as a
                // shown or dismissed snackbar, falls through to navigateToPrimary.
                when {
                    snackbarResult is NavigateToState -> {
                        viewModel.navigationManager.navigateToPage(snackbarResult.data)
                    }
                    snackbarResult is DataListState -> {
                        viewModel.navigationManager.onItemsLoaded(snackbarResult.data)
                    }
                    snackbarResult is NavigationDataState -> {
                        viewModel.navigationManager.onNavigationData(snackbarResult.data)
                    }
                    else -> {
                        viewModel.navigationManager.navigateToPrimary()
                    }
                }
                return Unit
            }
            2 -> {
                val rewardItem = p0 as RewardItem
                val homeRewardsViewModel = receiver as HomeRewardsViewModel
                // The reward item is cast but not passed on; a RewardsActionLambda built with
                // selector 1 wraps the view model and is invoked at once with no arguments.
                RewardsActionLambda(homeRewardsViewModel, 1).invoke()
                return Unit
            }
            3 -> {
                val addToCartResult = p0 as AddToCartResult
                val reorderUseCase = receiver as ReorderUseCase
                // The safe call skips the invocation when no reorderCarousel callback is set.
                reorderUseCase.reorderCarousel?.invoke(addToCartResult)
                return Unit
            }
            4 -> {
                val searchTerm = p0 as List<*>?
                val menuItemController = receiver as MenuItemController
                // Sends the clear event only for a non-null, non-empty list. Trace for null:
                // isEmpty gives null, the elvis gives true, and the negation gives false, so
                // nothing is sent.
                if (!(searchTerm?.isEmpty() ?: true)) {
                    menuItemController.eventChannel.send(ClearMenuSearch.INSTANCE)
                }
                return Unit
            }
            5 -> {
                val action = p0 as ComboAction
                val navController = receiver as NavHostController
                // Actions are compared by identity with the two singletons. Dismiss goes to
                // "comboSummary" and clear-selection to "comboSelection", each with a
                // HomeClickHandler built from 5 or 6 as the second argument. Any other action does
                // nothing.
                if (action === ComboDismissAction.INSTANCE) {
                    navController.navigate("comboSummary", HomeClickHandler(5))
                } else if (action === ComboClearSelectionAction.INSTANCE) {
                    navController.navigate("comboSelection", HomeClickHandler(6))
                }
                return Unit
            }
            6 -> {
                val index = p0 as Int
                val comboViewState = receiver as ComboViewState
                // getOrNull guards the index: with three tabs, index 3 or -1 gives null and the
                // active tab stays as it was. A null entry at a valid index is skipped the same
                // way.
                if (comboViewState.tabs.getOrNull(index) != null) {
                    comboViewState.activeTabIndex.value = index
                }
                return Unit
            }
            7 -> {
                val snackbarResult = p0 as SnackbarResult
                val context = receiver as EldaVoLandingActivity
                when (snackbarResult) {
                    is NavigateToState -> {
                        // A single navigation target is started directly from the landing
                        // activity.
                        snackbarResult.data.startActivity(context)
                    }
                    is DataListState -> {
                        // For a list, every NavigationData becomes an intent on one task stack in
                        // list order. startActivities launches them together, so the last entry
                        // ends up on top and the earlier ones form its back stack. map is used
                        // only for its side effect.
                        val taskStackBuilder = TaskStackBuilder.create(context)
                        snackbarResult.data.map { navigationData ->
                            taskStackBuilder.addNextIntent((navigationData as NavigationData).getIntent(context))
                        }
                        taskStackBuilder.startActivities()
                    }
                    else -> {}
                }
                return Unit
            }
            8 -> {
                val snackbarResult = p0 as SnackbarResult
                (receiver as EldaVoLandingViewModel).stateHolder.navigate(snackbarResult as? NavigationState ?: return Unit)
                return Unit
            }
            9 -> {
                val snackbarResult = p0 as SnackbarResult
                val viewModel = receiver as NotificationInboxViewModel
                // Same dispatch as selector 1, but on the scoped manager and with no fallback:
                // unmatched results are ignored.
                if (snackbarResult is NavigateToState) {
                    viewModel.scopedManager.navigateToPage(snackbarResult.data)
                } else if (snackbarResult is DataListState) {
                    viewModel.scopedManager.onItemsLoaded(snackbarResult.data)
                } else if (snackbarResult is NavigationDataState) {
                    viewModel.scopedManager.onNavigationData(snackbarResult.data)
                }
                return Unit
            }
            10 -> {
                val card = p0 as Card
                val deepLinkTapHandler = receiver as DeepLinkTapHandler
                // A missing "messageId" extra is turned into the string "null" by toString instead
                // of throwing. This branch returns true rather than Unit.
                deepLinkTapHandler.invoke(card.url, card.extras["messageId"].toString())
                return true
            }
            11 -> {
                val result = p0 as SnackbarResult
                val context = receiver as InCafeOrderingLandingActivity
                // Only a dismissal acts (the snackbar's, or the screen's goBack). This screen is
                // finished first, then the menu category screen is started with fixed flags.
                if (result is SnackbarResult.DismissedResult || result is NavigationState.DismissedResult) {
                    context.finish()
                    // The flags value is used as a fixed number; changing it changes how the menu
                    // category screen joins the task.
                    context.startActivity(Intent(context, MenuCategoryActivity::class.java).setFlags(335544320))
                }
                return Unit
            }
            12 -> {
                (receiver as InCafeOrderingViewModel).stateManager.goBack()
                return Unit
            }
            13 -> {
                // Turns the view model's pending PayPal authorization request into exactly one
                // event on the repository's result channel. When no request is pending, nothing is
                // emitted.
                val activity = receiver as PaymentMethodsActivity
                val viewModel = activity.viewModel
                val payPalLaunchHelper = viewModel.payPalRepository
                // A null value means no request is pending, and the whole branch then emits
                // nothing.
                val authRequest = viewModel.payPalAuthRequest.value as i0_2?
                if (authRequest != null) {
                    // The h0_2 case tries a browser switch and maps its outcome. The g0_2 case
                    // goes straight to the generic retry error.
                    val event = when (authRequest) {
                        is h0_2 -> {
                            val params = authRequest.a
                            val telviTorClient = payPalLaunchHelper.payPalLauncher.a
                            // Opens the PayPal browser switch and reports the pending request or the failure
                            val pendingRequest: t0_2 = run launch@{
                                try {
                                    // A BrowserSwitchException from this first call ends the
                                    // launch with an error result that wraps the exception in a
                                    // BraintreeException with the manifest message.
                                    telviTorClient.a(activity, params.b)
                                } catch (e: BrowserSwitchException) {
                                    return@launch r0_2(
                                        BraintreeException(
                                            "AndroidManifest.xml is incorrectly configured or another app defines the same browser switch url as this app. See https://developer.paypal.com/braintree/docs/guides/client-sdk/setup/android/v4#browser-switch-setup for the correct configuration: " + e.message
                                        )
                                    )
                                }
                                // When the options are null, the launch ends with an error before
                                // the second call is made.
                                val options = params.b
                                    ?: return@launch r0_2(BraintreeException("TelviTorOptions is null"))
                                // Collapses the second call and the activity start into one
                                // SwitchState: SwitchError on any failure, PendingSwitch when the
                                // browser was started.
                                val switchResult: h_2 = run start@{
                                    try {
                                        telviTorClient.a(activity, options)
                                    } catch (e: BrowserSwitchException) {
                                        return@start f_2(e)
                                    }
                                    // A finishing host activity yields an error instead of
                                    // starting a browser that would have no screen to return to.
                                    if (activity.isFinishing) {
                                        f_2(BrowserSwitchException("Unable to start browser switch while host Activity is finishing."))
                                    } else {
                                        try {
                                            // The request is built from the options first, so that
                                            // its c() result can be carried in PendingSwitch once
                                            // the custom tab has started.
                                            val request = x.a_2(options.b, options.c, options.a, options.d, options.e)
                                            val customTabsIntent = telviTorClient.b.a.a()
                                            val intent = customTabsIntent.b as Intent
                                            // The custom tab intent is pointed at options.c and
                                            // started with the bundle taken from the same custom
                                            // tabs object.
                                            intent.data = options.c
                                            o3.a_2.startActivity(activity, intent, customTabsIntent.c as Bundle?)
                                            g_2(request.c())
                                        } catch (e: ActivityNotFoundException) {
                                            f_2(BrowserSwitchException("Unable to start browser switch without a web browser.", e))
                                        } catch (e: BrowserSwitchException) {
                                            f_2(BrowserSwitchException("Unable to start browser switch without a web browser.", e))
                                        }
                                    }
                                }
                                when (switchResult) {
                                    is f_2 -> r0_2(switchResult.error)
                                    is g_2 -> s0_2(switchResult.pendingRequest)
                                }
                            }
                            // Success keeps only pendingRequest.a in PayPalLaunched. Every failure
                            // becomes the same retry string resource, so the wrapped exception
                            // text is not part of the emitted event.
                            when (pendingRequest) {
                                is s0_2 -> PayPalLaunched(pendingRequest.a)
                                is r0_2 -> PayPalError(R.string.unexpected_error_with_retry)
                            }
                        }
                        is g0_2 -> PayPalError(R.string.unexpected_error_with_retry)
                    }
                    // tryEmit does not suspend, and its Boolean result is ignored.
                    payPalLaunchHelper.resultChannel.tryEmit(event)
                }
                return Unit
            }
            14 -> {
                val viewModel = receiver as PaymentViewModel
                // The payment flow is launched with no preselected card.
                val pendingSelection: PaymentCard? = null
                viewModel.launchPaymentFlow(paymentCard = pendingSelection)
                return Unit
            }
            15 -> {
                val unit1 = p0 as Unit
                val context = receiver as RemoveCampusCardActivity
                // The result code is set before the back dispatcher is invoked, so the code is in
                // place before the screen can finish and report its result.
                context.setResult(424234)
                context.onBackPressedDispatcher.d()
                return Unit
            }
            16 -> {
                val selectedAllergens = p0 as List<Nothing>
                val viewModel = receiver as PlacardDetailsViewModel
                val model = viewModel.placardDetailsModel
                // Clearing and then adding all replaces the selection wholesale, so the summary
                // below sees only the allergens from this call.
                model.selectableAllergens.clear()
                model.selectableAllergens.addAll(selectedAllergens)
                // The summary splits the conflicts into removable, non-removable and side names.
                // The chain below picks at most one modal configuration from them.
                val summary = model.collectAllergenSummary()
                val removableAllergens = summary.removableAllergens
                val nonRemovableAllergens = summary.nonRemovableAllergens
                // The summary names the side's allergens; the modal lists the selected allergens of those names.
                val sideAllergens = model.selectableAllergens.filter { it.isSelected && it.i18nName in summary.sideAllergens }
                val event = viewModel.cancelEvents
                // Removable-only conflicts give the customizable modal. Example: removable has one
                // item and non-removable is empty, so REMOVABLE_INGREDIENT is posted and the
                // customizable view is tracked.
                if (removableAllergens.isNotEmpty() && nonRemovableAllergens.isEmpty()) {
                    viewModel.analytics.trackAction("Allergen Conflict Modal View - Customizable")
                    event.setValue(
                        AllergenConflictConfig.factory.buildConfirmationConfig(
                            AllergenType.REMOVABLE_INGREDIENT,
                            removableAllergens,
                            nonRemovableAllergens
                        )
                    )
                } else if (removableAllergens.isEmpty() && nonRemovableAllergens.isNotEmpty()) {
                    viewModel.analytics.trackAction("Allergen Conflict Modal View - Non-Customizable")
                    event.setValue(
                        AllergenConflictConfig.factory.buildConfirmationConfig(
                            AllergenType.NONREMOVABLE_INGREDIENT,
                            removableAllergens,
                            nonRemovableAllergens
                        )
                    )
                } else if (removableAllergens.isNotEmpty() && nonRemovableAllergens.isNotEmpty()) {
                    viewModel.analytics.trackAction("Allergen Conflict Modal View - Customizable & Non-Customizable")
                    event.setValue(
                        AllergenConflictConfig.factory.buildConfirmationConfig(
                            AllergenType.MULTI_INGREDIENT,
                            removableAllergens,
                            nonRemovableAllergens
                        )
                    )
                } else if (sideAllergens.isNotEmpty() && removableAllergens.isEmpty() && nonRemovableAllergens.isEmpty()) {
                    event.setValue(
                        AllergenConflictConfig.factory.buildConfirmationConfig(
                            AllergenType.SIDE,
                            sideAllergens,
                            nonRemovableAllergens
                        )
                    )
                }
                // When side allergens coexist with other conflicts, the SIDE configuration is
                // stored in pendingRetryAction instead of being posted. Example: removable has one
                // item and side has one, so the customizable modal is shown and the side one
                // waits.
                if (sideAllergens.isNotEmpty() &&
                    (removableAllergens.isNotEmpty() || nonRemovableAllergens.isNotEmpty())
                ) {
                    viewModel.pendingRetryAction = AllergenConflictConfig.factory.buildConfirmationConfig(
                        AllergenType.SIDE,
                        sideAllergens,
                        nonRemovableAllergens
                    )
                }
                // The button data and the updated signal are emitted on every call, whether or not
                // a modal was posted.
                val buttonData = viewModel.buildAllergensButtonData()
                viewModel.allergensButtonLiveData.setValue(buttonData)
                emitSignal(viewModel.allergensUpdatedEvent)
                val model2 = viewModel.placardDetailsModel
                // The change signal fires only when the current selection differs from
                // the allergens loaded with the product (allAllergens) by list equality.
                if (model2.allAllergens != model2.selectableAllergens) {
                    emitSignal(viewModel.allergensChangedEvent)
                }
                return Unit
            }
            17 -> {
                val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
                val productBadge = receiver as ProductBadge
                // The text prefers accessibilityText, then displayText, and is empty when both are
                // null. It is passed with the semantics receiver to e0_2.g.
                val accessibilityText = productBadge.accessibilityText ?: productBadge.displayText ?: ""
                e0_2.g(semanticsPropertyReceiver, accessibilityText)
                return Unit
            }
            18 -> {
                val succeeded = p0 as Boolean?
                val context = receiver as RetiredPlacardActivity
                // Only an explicit false shows the error snackbar; true and null do nothing.
                if (succeeded == false) {
                    context.searchViewModel
                    SnackbarManager.showMessageRes(R.string.oops_error_message)
                }
                return Unit
            }
            19 -> {
                val upsellState = p0 as UpsellState
                val fragment = receiver as UpsellDrawerFragment
                when (upsellState) {
                    is UpsellHidden -> {
                        // Hiding stops refreshes before dismissing the drawer.
                        fragment.viewModel.shouldRefresh = false
                        fragment.dismiss()
                    }
                    is UpsellVisible -> {
                        // Showing the drawer turns refreshes on and posts a new LabelState through
                        // the enforcer provider.
                        fragment.viewModel.shouldRefresh = true
                        EnforcerProvider.getInstance().post(LabelState())
                    }
                    is UpsellLoading -> {
                        val vm = fragment.viewModel
                        // While loading, a non-empty item list sends a drawer view analytics
                        // event. A null or empty list navigates back to the primary destination
                        // instead.
                        val data = vm.presenter.selectedItemState.value as PdpUpsellData?
                        val items = data?.items
                        val presenter = vm.presenter
                        if (!items.isNullOrEmpty()) {
                            // The tracked ids come from presenter.upsellItems, not from the loaded
                            // data, and items without an id are dropped.
                            val itemIds = presenter.upsellItems.mapNotNull { addToCartState -> addToCartState.itemId }
                            val upsellAnalytics = vm.presenter.upsellAnalytics
                            val featureFlag = presenter.upsellDrawerDisplayHelper.upsellDrawerFeatureFlag
                            val programName = featureFlag?.programName ?: ""
                            // Each id becomes one product entry, and the entries are joined by
                            // commas. Example: ids 12 and 34 give ";12;;;;,;34;;;;". A null
                            // feature flag leaves the program name empty, so the event name
                            // becomes " Drawer View".
                            val products = itemIds.map { itemId -> ";$itemId;;;;" }
                            val contextData = mutableMapOf(
                                "cd.appDrawerName" to programName,
                                "&&.products" to TextUtils.join(",", products)
                            )
                            upsellAnalytics.analytics.sendEvent("$programName Drawer View", contextData)
                        } else {
                            presenter.navigationChannel.navigateToPrimary()
                        }
                    }
                }
                return Unit
            }
            20 -> {
                val telnetoException = p0 as TelnetoException?
                (receiver as UpsellDrawerAction).invoke()
                return Unit
            }
            21 -> {
                val viewState = p0 as UserPreferencesViewState
                val otherViewState = receiver as UserPreferencesViewState
                // Two view states count as equal when their codes are equal; no other field is
                // compared.
                return viewState.code == otherViewState.code
            }
            22 -> {
                val viewState = p0 as UserPreferencesViewState
                val viewStateCode = viewState.code
                val userPreferenceCode = (receiver as UserPreference).code
                // A null preference code gives false. Otherwise equals decides, so a null
                // view-state code against a non-null preference code is also false.
                return userPreferenceCode?.equals(viewStateCode) ?: false
            }
            23 -> {
                val snackbarResult = p0 as SnackbarResult
                val context = receiver as ResetPasswordActivity
                when {
                    // A shown result sets RESULT_OK (-1) and closes the screen immediately.
                    snackbarResult is SnackbarResult.ShownResult -> {
                        context.setResult(-1)
                        context.finish()
                    }
                    // Navigates onward while leaving this screen open.
                    snackbarResult is NavigateToState -> {
                        snackbarResult.data.startActivity(context)
                    }
                    // A dismissal sets RESULT_OK and hands control to the back dispatcher instead
                    // of calling finish. Other results do nothing.
                    snackbarResult is SnackbarResult.DismissedResult -> {
                        context.setResult(-1)
                        context.onBackPressedDispatcher.d()
                    }
                }
                return Unit
            }
            24 -> {
                val ignored = p0 as Void?
                val viewModel = receiver as ResetPasswordViewModel
                // The not-previously-used rule is marked as passed before the success snackbar is
                // queued and the screen goes back, so the message is already queued when the
                // navigation happens.
                viewModel.formState.markRuleResult(viewModel.notPreviouslyUsedFieldName, true)
                val stringRes = StringResource(R.string.success_password_changed)
                SnackbarManager.showMessageWithAction(stringRes, null)
                viewModel.navigationManager.goBack()
                return Unit
            }
            25 -> {
                val stockout = p0 as ScheduleAndStockout?
                val viewModel = receiver as SearchPlacardViewModel
                // A null stockout replaces and clears any previous value.
                viewModel.getPlacardDetailsModel().stockout = stockout
                return Unit
            }
            26 -> {
                val orderType = p0 as OrderType?
                val viewModel = receiver as StartOrderViewModel
                val savedStateHandle = viewModel.savedStateHandle
                // A saved cafe decides the route first: with a cafe, ConfirmCafe is opened
                // whatever the order type. Without one, RPU and DINEIN open cafe search and
                // DELIVERY opens delivery initiation. Anything else, including a null order type,
                // only fires the visibility signal.
                val cafe = savedStateHandle.get<Cafe>("com.telneto.bread.extra.CAFE")
                val scopedNavigationManager = viewModel.scopeManager
                // The entries are put into the map read from navigationArguments, and each
                // NavigationData below reads navigationArguments again for its serializable
                // extras.
                var arguments = viewModel.navigationArguments
                if (cafe != null) {
                    if (orderType != null) {
                        arguments.put("com.telneto.bread.order.extra.type", orderType)
                    }
                    val navData = NavigationData(
                        ConfirmCafe::class.java,
                        null, null, null,
                        mutableMapOf(
                            "COMBO_BUNDLE" to viewModel.comboBundle,
                            "com.telneto.bread.extra.CAFE" to
                                (savedStateHandle.get<Cafe>("com.telneto.bread.extra.CAFE") as Parcelable)
                        ),
                        viewModel.navigationArguments
                    )
                    scopedNavigationManager.navigateToPage(navData)
                } else if (orderType == OrderType.RPU || orderType == OrderType.DINEIN) {
                    if (orderType != null) {
                        arguments.put("com.telneto.bread.order.extra.type", orderType)
                        // Cafe search receives the order type's display name as title and a fixed
                        // resource string as body.
                        arguments.put("title", orderType.displayName)
                        arguments.put("body", TelnetoApp.getRes().getString(R.string.choose_a_cafe))
                    }
                    val navData = NavigationData(
                        CafeSearchActivity::class.java,
                        serializableExtras = viewModel.navigationArguments
                    )
                    scopedNavigationManager.navigateToPage(navData)
                } else if (orderType == OrderType.DELIVERY) {
                    if (orderType != null) {
                        arguments.put("com.telneto.bread.order.extra.type", orderType)
                    }
                    val navData = NavigationData(
                        DeliveryInitiationActivity::class.java,
                        null, null, null,
                        mutableMapOf("COMBO_BUNDLE" to viewModel.comboBundle),
                        viewModel.navigationArguments
                    )
                    scopedNavigationManager.navigateToPage(navData)
                } else {
                    viewModel.visibilityState.emitSignal()
                }
                return Unit
            }
            27 -> {
                val telnetoException = p0 as TelnetoException?
                (receiver as MenuReloadFetchTask<*>).onException(telnetoException)
                // This branch returns null rather than Unit, after passing the possibly null
                // exception to onException.
                return null
            }
            28 -> {
                val cafe = p0 as Cafe?
                val callback = receiver as ConfirmCafeLambda
                // The cafe is passed on unchanged, including null.
                callback.invoke(cafe)
                return Unit
            }
            else -> {
                // Reached by every selector outside 0 to 28: the nullable exception is forwarded
                // to the CarouselLambda receiver.
                val exception = p0 as TelnetoException?
                val callback = receiver as CarouselLambda
                callback.invoke(exception)
                return Unit
            }
        }
    }
}
