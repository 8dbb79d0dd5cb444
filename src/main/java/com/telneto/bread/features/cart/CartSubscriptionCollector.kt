/*
 * Turns each event from the subscription repository's event flow into a cart view model action: a
 * navigation request on the navigation channel, a dialog or screen state change, a cart reload, or
 * add and remove handling. Several branches set view model fields first and then call a handler,
 * so that handler can read the values from this event.
 */
package com.telneto.bread.features.cart

import android.util.Log

internal suspend fun CartViewModel.collectSubscriptions() {
    // Collect keeps running until the calling coroutine is cancelled, and it handles events one at
    // a time in arrival order.
    subscriptionRepository.eventFlow.collect { event: SubscriptionManagerNew.Event ->
        when (event) {
            is SubscriptionManagerNew.Event.OpenPLPForAddingMoreProducts -> {
                // If plcId is null, nothing is sent; trySend does not suspend, so a send the
                // channel refuses is dropped.
                cartInfo.plcId?.let { _navigationAction.trySend(NavigationAction.OpenPLPForAddingMoreProducts(it)) }
            }

            is SubscriptionManagerNew.Event.OpenPDPForAddingMoreProducts -> {
                val categoryName = event.categoryName.orEmpty()
                val productName = event.productName.orEmpty()
                val backStackPlc = event.backStackPlc.orEmpty()

                // Both names must be present, so "Soups" with a null product gives "", while
                // "Soups" and "Tomato" give "Soups Tomato".
                val plpName = if (categoryName.isEmpty() || productName.isEmpty()) "" else "$categoryName $productName"
                _navigationAction.trySend(NavigationAction.OpenPDPForAddingMoreProducts(plpName = plpName, backStackPlc = backStackPlc))
            }

            is SubscriptionManagerNew.Event.FromErrorDialogReload -> {
                // The flag is set before reloadCart runs so the reload can see it.
                isFromErrorMessageReload = true
                reloadCart()
            }

            is SubscriptionManagerNew.Event.NeedToReloadCart -> {
                // If either flag is set, this event only clears both flags and skips the reload.
                if (isPowerListClicked || isSingleDrawerOpenedFromMenu) {
                    isSingleDrawerOpenedFromMenu = false
                    isPowerListClicked = false
                } else {
                    if (accountExist) {
                        canNavigateToMenu = true
                    }
                    reloadCart()
                }
            }

            is SubscriptionManagerNew.Event.RefreshMealDate -> refreshMealDate()

            is SubscriptionManagerNew.Event.CartRemoveAction -> {
                isSweeptakesClicked = false
                val isDragon = event.isDragon
                mealTypeToRemove = isDragon
                Log.i("MyTag", "the remove drawer")
                orderTypeToRemove = event.orderType
                // When isDragon is true, only the remove targets are stored and no dialog opens.
                if (!isDragon) {
                    _dialogState.value = DialogState.RemoveCartItems
                }
            }

            is SubscriptionManagerNew.Event.GoToPromoCartAction -> updateScreenState(MutableUiStateDsl.OpenSigninScreen)

            is SubscriptionManagerNew.Event.RemoveCartItem -> {
                // These are the same fields CartRemoveAction sets, but removal goes straight to
                // handleItemRemove with no dialog, and isSweeptakesClicked is left as it is.
                mealTypeToRemove = event.isDragon
                Log.i("MyTag", "the remove drawer")
                orderTypeToRemove = event.orderType
                handleItemRemove(event.cartRemoveItem)
            }

            is SubscriptionManagerNew.Event.PrepareMealClickAction -> onPrepareScheduleMealClick()
            is SubscriptionManagerNew.Event.AddToCartAction -> {
                val displayMealToggle = event.displayMealToggle.orEmpty()
                val isDragon = event.isDragon
                // A null toggle is turned into an empty string first; both meal values are set
                // before onAddAllItemsToCartClick reads them.
                _mealTypeFlow.value = DisplayMealToggle.Companion.fromString(displayMealToggle)
                mealTypeToAdd = isDragon
                onAddAllItemsToCartClick()
            }

            is SubscriptionManagerNew.Event.PrepareEatOnlyAction -> handleInStoreScreenAction()
        }
    }
}
