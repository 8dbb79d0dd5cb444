/*
 * Holds the bottom navigation's view state and turns tab taps into navigation commands. Each list
 * from the given item flow has its titles filled from the global config strings and then replaces
 * the items in one view state. That state's click handler checks the cart and emits a command on a
 * shared flow that the host activity collects. The first init block must fill the Dagger fields
 * before the collecting block reads globalConfig.
 */
package com.telneto.bread.common.views.bottomNav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import app.di3.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BaseTabNavigationViewModel(private val navItemFlow: StateFlow<List<NavItem>>) : ViewModel() {
    /**
     * There is no replay or buffer, so a command emitted while nothing collects it is dropped.
     */
    private val navCommands = MutableSharedFlow<NavigationCommand>()
    val navCommandFlow = navCommands.asSharedFlow()

    @Inject
    internal lateinit var cartModel: OrderCartManager

    @Inject
    internal lateinit var globalConfig: GlobalConfigModel

    init {
        (ComponentHolder.component as app.di2.DaggerAppComponent).let { dagger ->
            cartModel = dagger.cartModelProvider.get()
            globalConfig = dagger.globalConfigModelProvider.get()
        }
    }

    /**
     * This is declared before the second init block so that the collector, which can start at once
     * on the main dispatcher, finds it set.
     */
    private val mutableViewState: MutableStateFlow<ViewState> = MutableStateFlow(
        ViewState(
            navItems = listOf(),
            onClick = ::onClick,
            showBottomNav = true
        )
    )

    init {
        viewModelScope.launch {
            navItemFlow.collect { itemList ->
                itemList.forEach {
                    // Matches against enum constant names: an item named ORDER gets orderHeading,
                    // and other names keep their title.
                    when (it.name) {
                        GlobalConfig.BreadTab.REWARDS.name -> {
                            it.setTitle(globalConfig.getStrings().headers.rewardsLabel)
                        }

                        GlobalConfig.BreadTab.CARE.name -> {
                            it.setTitle(globalConfig.getStrings().headers.shopHeading)
                        }

                        GlobalConfig.BreadTab.ORDER.name -> {
                            it.setTitle(globalConfig.getStrings().headers.orderHeading)
                        }

                        GlobalConfig.BreadTab.HOME.name -> {
                            it.setTitle(globalConfig.getStrings().headers.homeHeading)
                        }
                    }
                }
                // The items were retitled in place above; distinct then drops items repeated by
                // equals.
                mutableViewState.value =
                    mutableViewState.value.copy(
                        navItems = itemList.distinct(),
                    )
            }
        }
    }

    private fun onClick(item: NavItem) {
        // The enabled item is the current screen's tab, so tapping it does nothing.
        if (item.enabled) return
        viewModelScope.launch {
            val destination =
                if (cartModel.hasCart) item.destinationWithCart else item.destination
            navCommands.emit(NavigationCommand(destination))
        }
    }

    /**
     * This is the same flow object as mutableViewState, so selectedTab follows writes made through
     * either.
     */
    val viewState: MutableStateFlow<ViewState> = mutableViewState

    /** The position of the current screen's tab (the one a tap leaves alone), -1 while none is. */
    val selectedTab: StateFlow<Int> = mutableViewState.map { state -> state.navItems.indexOfFirst { it.enabled } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, -1)
}
