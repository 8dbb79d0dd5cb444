/*
 * Backs the reorder carousel. Its dependencies are filled by hand from the app component, past
 * orders are loaded at construction, and sign-in and sign-out events keep the carousel in step.
 * Past orders live in the injected HomeScreenState, while carouselState holds what the carousel
 * shows. Requests and navigation run on viewModelScope, so they end when the model is cleared.
 */
package com.telneto.bread.features.home.reordercarousel

import app.events2.AddUpdateState as SignInEvent
import events.SignOutEvent
import analytics2.NavigationAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.features.home.CartRefreshAction
import com.telneto.bread.features.home.HomeScreenState
import com.telneto.bread.features.home.usecase.ReorderUseCase
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.order.usecase.PastOrdersUseCase
import app.di2.DaggerAppComponent
import eventbus.Subscribe as OnEvent
import dagger.internal.Preconditions as ProvidesChecks
import javax.inject.Inject

class ReorderCarouselViewModel : ViewModel() {
    val carouselState = ReorderCarouselViewModel2()
    val navigator = NavigationManager(viewModelScope)
    val launcher = NetworkManager(viewModelScope)

    @Inject
    lateinit var model: HomeScreenState

    @Inject
    lateinit var cartModel: CartViewModel2

    @Inject
    lateinit var homeScreenAnalytics: NavigationAnalytics

    @Inject
    lateinit var reorderUseCase: ReorderUseCase

    @Inject
    lateinit var fetchOrderHistoryUseCase: PastOrdersUseCase

    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).apply {
            model = homeScreenStateProvider.get()
            this@ReorderCarouselViewModel.cartModel = cartModelProvider.get()
            val navigationAnalytics = analyticsModule.provideSessionManager(analyticsTrackerProvider.get())
            // Throws if the analytics module returned null, before the field is assigned.
            ProvidesChecks.checkNotNullFromProvides(navigationAnalytics)
            homeScreenAnalytics = navigationAnalytics
            reorderUseCase = newReorderUseCase()
            fetchOrderHistoryUseCase = newFetchOrderHistoryUseCase()
        }
        // Registration lets the @OnEvent methods below receive sign-in and sign-out events.
        // onCleared undoes it.
        EnforcerProvider.getInstance().register(this)
        loadOrderHistory()
        // Gives the reorder use case a kind 1 handler, so ToCustomize results emit a customize
        // state through navigator.
        reorderUseCase.reorderCarousel = ReorderCarouselHandler(this, 1)
    }

    override fun onCleared() {
        EnforcerProvider.getInstance().unregister(this)
    }

    fun loadOrderHistory() {
        // Cached cards are reused without a request. An empty list triggers a quiet fetch, with no
        // spinner, whose kind 0 handler fills model.cards and model.drawers. CartRefreshAction
        // with 7 runs afterwards whether or not the fetch succeeds.
        if (model.cards.isEmpty()) launcher.start(
            ExecuteParams(
                request = { fetchOrderHistoryUseCase.loadPastOrders() }, onSuccess = ReorderCarouselHandler(
                    this, 0
                ),
                onFinally = CartRefreshAction(this, 7),
                showLoadingSpinner = false
            )
        )
        else carouselState.updatePastOrders(model.cards, model.drawers)
    }

    @OnEvent
    fun onSignIn(event: SignInEvent) {
        loadOrderHistory()
    }

    @OnEvent
    fun onSignOut(event: SignOutEvent) {
        // Clearing cards also means the next loadOrderHistory, such as on sign-in, fetches again.
        model.cards = emptyList()
        model.drawers = emptyList()
        carouselState.updatePastOrders(model.cards, model.drawers)
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and every request returns a new ReorderCarouselViewModel
            // under an unchecked cast.
            return ReorderCarouselViewModel() as T
        }
    }
}
