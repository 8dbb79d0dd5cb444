/*
 * Builds the landing screen state once, at construction, from saved-state arguments, global config
 * and the login state. The landing data decides which order-type buttons exist, and each button
 * calls selectOrderType. That method runs startOrder through actionManager and navigates back on
 * success. Dependencies are filled in from the app component inside init, before any of them are
 * read.
 */
package com.telneto.bread.features.order.incafeordering

import analytics.AnalyticsTrackerHolder
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.deeplink.usecase.CartDependencies
import com.telneto.bread.features.deeplink.usecase.OrderTypeAvailability
import com.telneto.bread.network.utils.GlobalConfigModel
import app.di2.DaggerAppComponent as AppComponentImpl
import javax.inject.Inject

class InCafeOrderingViewModel(savedStateHandle: SavedStateHandle): ViewModel() {
    /**
     * Nullable; when absent, selectOrderType does nothing and the description gets an empty cafe
     * name.
     */
    val cafe: Cafe? = savedStateHandle["com.telneto.bread.extra.CAFE"]

    val actionManager = NetworkManager(viewModelScope)
    val stateManager = NavigationManager(viewModelScope)
    /**
     * Starts from the empty default state and is replaced once at the end of init.
     */
    val uiState = mutableStateOf(InCafeOrderingLandingViewState())

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var telnetoAccountManager: AuthManager
    @Inject
    lateinit var inCafeOrderingUseCase: CartDependencies
    @Inject
    lateinit var cafeRepository: AnalyticsTrackerHolder

    /**
     * Null landing data leaves both actions null, because each check compares against true.
     */
    init {
        val landingData: OrderTypeAvailability? = savedStateHandle["inCafeOrderingLandingData"]

        (TelnetoApp.getAppComponent() as AppComponentImpl).apply {
            this@InCafeOrderingViewModel.globalConfigModel = globalConfigModelProvider.get()
            this@InCafeOrderingViewModel.imageLoader = imageLoaderProvider.get()
            this@InCafeOrderingViewModel.telnetoAccountManager = authManagerProvider.get()
            // Built from two component values instead of being taken from a single provider.
            inCafeOrderingUseCase = CartDependencies(cartManager(), orderCartManagerProvider.get())
            cafeRepository = analyticsTrackerHolderProvider.get()
        }

        // Each field read from it falls back to an empty string when the config or the field is
        // null.
        val cafeReimagined = globalConfigModel.cafeReimagined
        uiState.value = InCafeOrderingLandingViewState(
            imageUrl = AsyncImageData(
                uri = imageLoader.buildImageUri(
                    key = cafeReimagined?.heroImageKey.orEmpty(),
                    uri = imageLoader.imageBaseUrl(),
                    ".png"
                ),
                ""
            ),
            toGoAction = if (landingData?.isRpuEnabled == true) {
                // The lambda captures this view model, so a tap starts the RPU order type.
                Action(cafeReimagined?.toGoCtaText.orEmpty()) { selectOrderType(OrderType.RPU) }
            } else {
                null
            },
            dineInAction = if (landingData?.isDineInEnabled == true) {
                Action(cafeReimagined?.dineInCtaText.orEmpty()) { selectOrderType(OrderType.DINEIN) }
            } else {
                null
            },
            subtitle = cafeReimagined?.welcomeMessage.orEmpty(),
            name = if (telnetoAccountManager.isLoggedIn()) telnetoAccountManager.accountStore.getFirstName().orEmpty() else "",
            cafeDescription = StringResource(
                string = cafeReimagined?.cafeMessage,
                args = arrayOf<Any>(cafe?.name.orEmpty())
            ),
            helpText = cafeReimagined?.instructionalCopy.orEmpty()
        )
    }

    /**
     * Entry point for both landing buttons; the request runs in viewModelScope through
     * actionManager.
     */
    fun selectOrderType(orderType: OrderType) {
        if (cafe == null) {
            return
        }
        actionManager.start(
            ExecuteParams(
                request = {
                    startOrder(orderType)
                },
                onSuccess = { stateManager.goBack() },
                onError = {}
            )
        )
    }
}
