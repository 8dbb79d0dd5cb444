/*
 * Holds the collaborators and flags that PromoResponseHandler, AddPromoCodeReference and
 * ApplyPromoSuspendLambda read from it. The injected fields are assigned in init from the app
 * component rather than by an injector. Both managers are bound to viewModelScope, so their work
 * ends when the view model is cleared. The two flags are read once from the SavedStateHandle at
 * construction.
 */
package com.telneto.bread.feature__subscriptions.screens.addPromoCode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import app.messages.ErrorMessageIds
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.subscriptions.SubscriptionRepository as SubscriptionRepository2
import com.telneto.bread.subscriptions.SubscriptionsModel
import com.telneto.bread.subscriptions.usecase.CalculatePriceUseCase
import javax.inject.Inject

class AddSubscriptionsPromoViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var paymentErrorMessageMapper: ErrorMessageIds

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var calculatePriceUseCase: CalculatePriceUseCase

    @Inject
    lateinit var subscriptionsRepository: SubscriptionRepository2

    val dialogManager: NavigationManager = NavigationManager(viewModelScope)
    val loadingManager: NetworkManager = NetworkManager(viewModelScope)
    /**
     * A missing key yields false, which sends a promo submission down the price-recalculation path
     * in AddPromoCodeReference instead of applying it to the active subscription.
     */
    val applyToExistingSubscription: Boolean = savedStateHandle.get<Boolean>("apply_to_existing_subscription") ?: false
    val changeExistingPromo: Boolean = savedStateHandle.get<Boolean>("CHANGE_EXISTING_PROMO") ?: false

    init {
        // Members are filled in by hand from the app component.
        (ComponentHolder.getComponent() as DaggerAppComponent).also { appComponent ->
            paymentErrorMessageMapper = ErrorMessageIds()
            subscriptionsModel = appComponent.subscriptionsModelProvider.get()
            calculatePriceUseCase = appComponent.createSubscriptionUseCase()
            subscriptionsRepository = appComponent.createSubscriptionsModel()
        }
    }
}
