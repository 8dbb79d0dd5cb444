package com.telneto.bread.features.home.rewards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.menu.ComboNavigationHelper
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.repositories.RewardsRepository
import app.di2.DaggerAppComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel that also observes the screen lifecycle, so it can re-register its rewards observer on
 * each resume.
 */
class HomeRewardsViewModel(
    private val savedStateHandle: SavedStateHandle,
    val cartRewardsProvider: RewardsCartViewModel
) : ViewModel(), DefaultLifecycleObserver {

    @Inject
    lateinit var menuManager: ComboNavigationHelper

    @Inject
    lateinit var rewardsRepository: RewardsRepository

    @Inject
    lateinit var orderManager: OrderCartManager

    @Inject
    lateinit var globalConfig: GlobalConfigModel

    val scopeManager = NavigationManager(viewModelScope)

    // Application state that can change over time
    internal val challengeState = MutableStateFlow<RewardsSection>(RewardsSection.ContentState.INSTANCE)

    // Read-only view of the state for the UI
    val uiState = challengeState.asStateFlow()

    /** The offer's section as the screen shows it: [uiState], collected so that a change redraws it. */
    val section: RewardsSection
        @Composable get() = uiState.collectAsState().value

    // Events that are observed and handled by the UI
    internal val offerActivatedEvents = MutableSharedFlow<Boolean>()
    val eventFlow = offerActivatedEvents.asSharedFlow()

    /** The details screen's back: a dismissal the screen's navigation handler carries out. */
    val actions = object : OfferDetailsActions {
        override fun onBackPressed() = scopeManager.goBack()
    }

    init {
        // Fills the @Inject fields by hand; the cast throws ClassCastException if the app
        // component is any other type.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        menuManager = appComponent.createMenuUseCase()
        rewardsRepository = appComponent.rewardsRepositoryProvider.get()
        orderManager = appComponent.cartModel.get()
        globalConfig = appComponent.globalConfigModel.get()

        // Runs once per ViewModel instance, unlike the observer registered in onResume.
        cartRewardsProvider.eventChannelManager.onEvent { DispatchingCallback(this, 2)(it) }
    }

    // Looks up the reward whose offer id was passed in the saved state and loads it.
    fun openSelectedOffer() {
        // A missing key gives an empty id instead of null, so the lookup below still runs.
        val offerId = savedStateHandle.get<String>(OFFER_ID_KEY) ?: ""
        val rewards = cartRewardsProvider.selectRewards(RewardsModel.information?.rewards, true)
        // Only the first reward with a matching internalId is used; if none matches, null is
        // passed on.
        val selectedOffer = rewards.find { it.offerDetailsData?.internalId == offerId }
        viewModelScope.launch {
            LoadOfferStateJob(this@HomeRewardsViewModel, selectedOffer)(this)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Called on every resume: the rewards are loaded again and a new RewardsActionLambda opens
        // the selected offer once they are in.
        cartRewardsProvider.loadRewards { RewardsActionLambda(this, 0)() }
    }

    companion object {
        /**
         * Key under which the offer id must be stored in the SavedStateHandle.
         */
        const val OFFER_ID_KEY = "OFFER_ID_KEY"
    }
}
