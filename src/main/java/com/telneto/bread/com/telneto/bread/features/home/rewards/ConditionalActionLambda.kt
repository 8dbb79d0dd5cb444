/*
 * A single (Any?) -> Unit callback whose behaviour is fixed by kind at construction: 0 draws a
 * dashed border, 1 reacts to a focus change, 2 reports a promo-code error, 3 restarts the payment
 * flow, 4 stores a data-sharing choice, and any other value applies search results. Each branch
 * casts target and the invoke argument to the types it needs, so a caller must pair kind with a
 * matching target and argument or invoke throws ClassCastException. flag is also fixed at
 * construction and acts as a switch that each branch reads in its own way.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.y1_2
import theme.AppColors
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.DataSharing
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.payment.PaymentViewModel
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesViewModel
import com.telneto.bread.features.search.MenuSearchViewModel
import com.telneto.bread.network.models.UsersDataSharingStatusModel
import states.StateLists

class ConditionalActionLambda(
    private val flag: Boolean,
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Takes the view model first and only reorders the arguments into the primary constructor, so
     * the view model becomes target.
     */
    constructor(viewModel: y1_2, flag: Boolean, kind: Int) : this(flag, viewModel, kind)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val drawScope = arg as DrawScope
                val density = target as Density
                // When flag is false the lambda draws nothing, so the border is simply absent.
                if (flag) {
                    // Stroke 2dp, dashes and gaps 8dp each, pattern shifted by 5dp, all converted
                    // with the target density; at density 2 that is 4px, 16px and 10px.
                    val strokeWidth = with(density) { 2.dp.toPx() }
                    val dashLength = with(density) { 8.dp.toPx() }
                    val dashPhase = with(density) { 5.dp.toPx() }
                    val dashEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, dashLength), dashPhase)
                    drawScope.drawRect(
                        color = AppColors.dashedBorder,
                        style = Stroke(
                            width = strokeWidth,
                            pathEffect = dashEffect,
                        ),
                    )
                }
            }

            1 -> {
                val focusState = arg as FocusState
                val onFocused = target as () -> Unit
                // Runs onFocused only when focus is gained and flag is false; losing focus, or any
                // focus change while flag is true, does nothing.
                if (focusState.isFocused && !flag) {
                    onFocused()
                }
            }

            2 -> {
                val exception = arg as TelnetoException?
                val viewModel = target as RewardsCartViewModel
                val errorKey = exception?.errorKey ?: ""
                // The analytics event is sent on every call, even when exception is null; flag
                // only decides whether the error is also shown to the user.
                viewModel.ltoAnalytics.analytics.sendEvent(
                    "Unsuccessful Promo Code Errors",
                    mapOf(
                        "cd.appCheckoutError" to "1",
                        "cd.appCheckoutErrorDetails" to errorKey,
                    ),
                )
                if (flag) {
                    viewModel.showRewardError(exception, null)
                }
            }

            3 -> {
                val viewModel = target as PaymentViewModel
                // The failure snackbar is optional, but launchPaymentFlow runs whatever flag is.
                if (flag) {
                    SnackbarManager.showMessageRes(R.string.subscriptions_update_card_failure)
                }
                viewModel.launchPaymentFlow()
            }

            4 -> {
                val dataSharing = arg as DataSharing?
                val viewModel = target as SecurityPreferencesViewModel
                // A null DataSharing leaves the stored preference, the shared status and the UI
                // untouched.
                if (dataSharing != null) {
                    // A null doNotShare counts as opted in; the same value goes to preferences and
                    // to UsersDataSharingStatusModel so the two stay in step.
                    viewModel.sharedPreferencesUtil.setUserOptedInForDataSharing(
                        !(dataSharing.doNotShare ?: false),
                    )
                    UsersDataSharingStatusModel.hasUserOptedInForDatasharing =
                        !(dataSharing.doNotShare ?: false)

                    // flag false opens the privacy modal; flag true instead clears
                    // shouldShowAlertMessage by copying the current uiState.
                    if (!flag) {
                        viewModel.showDataPrivacyModal()
                    } else {
                        viewModel.uiState.value = viewModel.uiState.value.copy(shouldShowAlertMessage = false)
                    }
                }
            }

            else -> {
                // A null list leaves all search state as it was.
                val items = arg as List<Any?>?
                val viewModel = target as MenuSearchViewModel
                if (items != null) {
                    // Every element must be a ProductGridItem or the map throws.
                    viewModel.resultsFlow.value = items.map { it as ProductGridItem }
                    val menuItemList = viewModel.resultsFlow
                    val noResults = menuItemList.value.isEmpty()
                    viewModel.searchState.noResultsFound.value = noResults

                    val searchState = viewModel.searchStateFlow
                    val copy = viewModel.searchState.copy(items = StateLists.toListState(menuItemList.value))
                    searchState.value = copy

                    // Gathers item ids from every past order card; a card with null items adds
                    // nothing, and repeated ids do not change the contains check below.
                    val pastOrders = viewModel.homeScreenState.cards
                    val cartItems = mutableListOf<CartItem>()
                    for (pastOrder in pastOrders) {
                        var orderItems = pastOrder.items
                        if (orderItems == null) {
                            orderItems = emptyList()
                        }
                        cartItems.addAll(orderItems)
                    }

                    val cartItemIds = mutableListOf<Long>()
                    for (cartItem in cartItems) {
                        cartItemIds.add(cartItem.itemId)
                    }

                    val filteredItems = mutableListOf<Any?>()
                    for (item in menuItemList.value) {
                        val menuItem = item as ProductGridItem
                        val optSets = menuItem.optSets
                        val optSetIds = mutableListOf<Long>()
                        for (optSet in optSets) {
                            optSetIds.add((optSet as OptSet).itemId)
                        }

                        // A product without option sets can never match a past order, so it is
                        // skipped.
                        if (optSetIds.isEmpty()) {
                            continue
                        }

                        // A product is kept if any of its option-set item ids appears among past
                        // order ids, e.g. ids [3, 7] against order ids [7] keeps it; break stops
                        // it being added twice.
                        for (id in optSetIds) {
                            if (cartItemIds.contains(id)) {
                                filteredItems.add(item)
                                break
                            }
                        }
                    }

                    val updatedSearchState =
                        viewModel.searchState.copy(previouslyOrdered = StateLists.toListState(filteredItems))
                    viewModel.searchStateFlow.value = updatedSearchState
                    // Search analytics fire only when flag is true and report the item count from
                    // searchState after the updates above.
                    if (flag) {
                        viewModel.menuSearchAnalytics.trackSearch(
                            resultCount = viewModel.searchState.items.value.size,
                            searchTerm = viewModel.searchState.searchText.value,
                            screenName = viewModel.screenName,
                        )
                    }
                }
            }
        }
    }
}
