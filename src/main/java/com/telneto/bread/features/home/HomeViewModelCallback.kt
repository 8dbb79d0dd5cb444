/*
 * Routes asynchronous results into HomeViewModel, with the integer given at construction choosing
 * the handler for every value passed in. Each branch casts the value to the type it expects and
 * writes it into the view model, its home card helper, its home state or its navigation manager.
 * The recommendation flag branch builds a second instance for the recommendation branch and feeds
 * it cached or freshly loaded recommendations. Schedule data stored by the first branch reaches
 * the card helper only if it arrives before the flag.
 */
package com.telneto.bread.features.home

import androidx.compose.ui.graphics.Color
import app.cart.utils.CartHelper
import app.ui.typography.ColorParser
import com.braze.models.cards.Card
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.DayPart
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.common.models.home.HomeScreenCards
import com.telneto.bread.common.utils.DayPartUtils
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.featureflags.types.HomescreenRecommendationsFeatureFlag
import com.telneto.bread.views.EGiftCardSelectionActivity
import app.cart.upsell.ConfigLocation

/**
 * caseIndex never changes after construction, and any value other than 0 to 7 falls through to the
 * subscription flag branch.
 */
class HomeViewModelCallback(private val viewModel: HomeViewModel, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val scheduleAndStockout = value as ScheduleAndStockout?
                viewModel.scheduleAndStockout = scheduleAndStockout
            }
            1 -> {
                // Ignores the value and clears the stored schedule.
                viewModel.scheduleAndStockout = null
            }
            2 -> {
                val adobeTargetRecommendations = value as AdobeTargetRecommendations?
                if (adobeTargetRecommendations != null) {
                    with(viewModel.homeCardHelper) {
                        this.adobeTargetRecommendations = adobeTargetRecommendations
                        // Items with an empty id are dropped before the rest are parsed as Int for
                        // placardId; ids "12", "" and "40" yield two product cards.
                        val filterNot = adobeTargetRecommendations.adobeRecommendations.items.filter { it.id.isNotEmpty() }
                        val arrayList = ArrayList<HomeScreenCards.Card>(filterNot.size)
                        for (item in filterNot) {
                            arrayList.add(HomeScreenCards.Card(
                                name = item.name,
                                placardId = item.id.toInt(),
                                bodyColor = ColorParser.toHexString(Color.d),
                                cardType = HomeCard.Type.PRODUCT,
                                overlayRGBAColor = ColorParser.toHexString(Color.d)
                            ))
                        }
                        // Inside the with block the header title comes from the flag the flag
                        // branch stored on the helper, and is null if none was stored.
                        updateCards(HomeScreenCards(nodeCards = arrayList, header = HomeScreenCards.Header(ColorParser.toHexString(Color.b), homescreenRecommendationsFeatureFlag?.headerTitle)))
                        // After updateCards, the helper's card set takes the helper's visibleCards
                        // as its homeCards, so the state update below carries that list.
                        homeScreenCards?.let { homeScreenCards ->
                            homeScreenCards.homeCards = visibleCards
                        }
                        // The screen state is updated only when the helper holds a card set.
                        viewModel.homeCardHelper.homeScreenCards?.let { homeScreenCards ->
                            viewModel.homeState.updateHomeScreenCards(homeScreenCards)
                        }
                    }
                } else {
                    // Without recommendations the cards fall back to the view model's own refresh.
                    viewModel.refreshHomeCards()
                }
            }
            3 -> {
                // Three result kinds lead to navigation calls; any other SnackbarResult is
                // ignored.
                val snackbarResult = value as SnackbarResult
                when (snackbarResult) {
                    is NavigateToState -> viewModel.navigationManager.navigateToPage(snackbarResult.data)
                    is DataListState -> viewModel.navigationManager.onItemsLoaded(snackbarResult.data)
                    is NavigationDataState -> viewModel.navigationManager.onNavigationData(snackbarResult.data)
                    else -> {}
                }
            }
            4 -> {
                // Ignores the value; a missing or invalid gift card catalog shows an error message
                // instead of opening the selection screen.
                if (viewModel.eGiftCardRepository.catalog?.isValid() == true) {
                    viewModel.navigationManager.navigateToPage(NavigationData(EGiftCardSelectionActivity::class.java))
                } else {
                    SnackbarManager.showMessageRes(R.string.e_gift_cards_catalog_error)
                }
            }
            5 -> {
                val snackbarResult2 = value as SnackbarResult
                viewModel.navigationManager.navigate(snackbarResult2 as NavigationState)
            }
            6 -> {
                val homescreenRecommendationsFeatureFlag = value as HomescreenRecommendationsFeatureFlag?
                if (viewModel.scheduleAndStockout?.stockouts != null) {
                    viewModel.homeCardHelper.scheduleAndStockout = viewModel.scheduleAndStockout
                }
                // Results from both paths below go through the case 2 handler, which turns them
                // into product cards.
                val refreshHomeCardsAction = HomeViewModelCallback(viewModel, 2)
                // A null or disabled flag skips recommendations and refreshes the cards normally.
                if (homescreenRecommendationsFeatureFlag != null && homescreenRecommendationsFeatureFlag.isHomescreenRecommendationsEnabled) {
                    viewModel.homeCardHelper.homescreenRecommendationsFeatureFlag = homescreenRecommendationsFeatureFlag
                    val targetServiceModel = viewModel.targetServiceModel
                    val orderCartManager = viewModel.cartModel
                    val fulfillmentTime = CartHelper.getFulfillmentTime(orderCartManager)
                    // The day part follows the cart's fulfillment time when one is set, else the
                    // current time.
                    val dayPart = if (fulfillmentTime != null) {
                        val localTime = fulfillmentTime.toLocalTime()
                        DayPartUtils.dayPartFor(localTime)
                    } else {
                        DayPartUtils.currentDayPart()
                    }
                    // Reuse the cached recommendations when they were fetched for the same day part
                    if (targetServiceModel.locationPair?.first == dayPart) {
                        // A matching cached pair that holds null recommendations leads to no
                        // refresh.
                        targetServiceModel.locationPair?.second?.let { adobeTargetRecommendations ->
                            refreshHomeCardsAction.invoke(adobeTargetRecommendations)
                        }
                    } else {
                        // MORNING maps to the breakfast location and EVENING to dinner; every
                        // other day part uses lunch.
                        val configLocationFor: String? = when (dayPart) {
                            DayPart.MORNING -> ConfigLocation.HOMESCREEN_RECOMMENDATIONS_BREAKFAST.adornedName
                            DayPart.EVENING -> ConfigLocation.HOMESCREEN_RECOMMENDATIONS_DINNER.adornedName
                            else -> ConfigLocation.HOMESCREEN_RECOMMENDATIONS_LUNCH.adornedName
                        }
                        // The loaded recommendations are kept for their day part, then shown.
                        targetServiceModel.contentRetriever.loadContent(configLocationFor!!, AdobeTargetRecommendations::class.java) { loaded ->
                            targetServiceModel.locationPair = dayPart to loaded as AdobeTargetRecommendations?
                            refreshHomeCardsAction.invoke(loaded)
                        }
                    }
                } else {
                    viewModel.refreshHomeCards()
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Card>
                val currentState = viewModel.homeState.currentState()
                // Counts inbox cards not yet viewed; for three cards where two are inbox and one
                // of those is viewed, the count is 1.
                val unreadInboxCount = list.filter { card ->
                    card.extras["cardType"] == "inbox" && !card.viewed
                }.size
                // The whole list is stored alongside the count, not just the unread cards.
                viewModel.homeState.updateState(currentState.copy(numberOfNotifications = unreadInboxCount, notificationInboxCards = list))
            }
            else -> {
                // A null flag counts as disabled, so hasLoaded becomes false.
                val subscriptionWebviewFeatureFlag = value as SubscriptionWebviewFeatureFlag?
                viewModel.hasLoaded = subscriptionWebviewFeatureFlag?.isSubscriptionWebviewEnabled ?: false
            }
        }
    }
}
