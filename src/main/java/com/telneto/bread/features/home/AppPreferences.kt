/*
 * Dispatches one of many no-argument behaviours chosen by an integer id, casting the captured
 * target to whatever type that id expects and acting on it. Most ids run a captured lambda, close
 * a screen, post an event or navigate, while a few return a value from the target. The secondary
 * constructor binds id 27, the menu-reload path.
 */
package com.telneto.bread.features.home

import android.content.Intent
import androidx.compose.runtime.State
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.features.home.reordercarousel.OnPastOrderTapReference
import com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel
import com.telneto.bread.features.menu.MenuScreenViewModel
import com.telneto.bread.features.menu.OpenMenuEvent
import com.telneto.bread.features.menu.managers.MenuLoadRequest
import com.telneto.bread.features.menu.managers.MenuManager
import com.telneto.bread.features.menu.managers.MenuManagerAction
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardActivity
import com.telneto.bread.features.profile.communicationpreferences.CommunicationPreferencesActivity
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesActivity
import com.telneto.bread.features.profile.viewmodels.ProfileViewModel
import com.telneto.bread.features.resetpassword.ResetPasswordActivity
import com.telneto.bread.features.tierstatus.StatusDrawerTierUiData as TierStatusData
import com.telneto.bread.fetchtasks.MenuReloadFetchTask
import com.telneto.bread.network.fetchtasks.SignInTask
import com.telneto.bread.network.fetchtasks.SynchronizedSignInTask
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.RestAdapterFactory
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.repository.OrderRepository
import com.telneto.bread.views.changeorder.ChangeOrderViewModel as ChangeOrderController
import events.MenuLoadedEvent as MenuReloadedEvent
import events.ProfileRefreshEvent
import listitem.SelectableItem
import java.util.concurrent.CountDownLatch

/**
 * A single no-argument callback whose behaviour is selected by [id]; [target] is the captured value it acts on.
 */
class SharedCallback(val target: Any, val id: Int) : () -> Any? {

    /**
     * Binds id 27, so invoking posts the menu-reloaded event and then calls onMenuAvailable on the
     * task; only the task is kept as the target.
     */
    constructor(task: MenuReloadFetchTask<*>, repository: OrderMenuRepository) : this(task, 27)

    /**
     * No branch checks its cast, so pairing an id with a target of another type throws
     * ClassCastException when invoked, not when constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (id) {
        // Reads a State holding a list and returns true when the list has at least one element; a
        // state holding an empty list yields false.
        0 -> ((target as State<*>).value as List<*>).isNotEmpty()
        // Ids 1 to 6, 8, 11 to 13 and 20 all just run the captured lambda and return its Unit.
        1 -> (target as () -> Unit).invoke()
        2 -> (target as () -> Unit).invoke()
        3 -> (target as () -> Unit).invoke()
        4 -> (target as () -> Unit).invoke()
        5 -> (target as () -> Unit).invoke()
        6 -> (target as () -> Unit).invoke()
        7 -> {
            val viewModel = target as ReorderCarouselViewModel
            // Acts only on the first past order in the current view state; when the list is empty
            // nothing is tapped.
            viewModel.carouselState.viewState.value.pastOrders.firstOrNull()?.let { OnPastOrderTapReference(viewModel)(it.orderId) }
            // Returns Unit whether or not an order was tapped.
            Unit
        }
        8 -> (target as () -> Unit).invoke()
        9 -> {
            (target as MenuScreenViewModel).eventHandler.handle(OpenMenuEvent)
            Unit
        }
        10 -> {
            val manager = target as MenuManager
            // Starts a menu load through the manager's own executor, pairing the request with the
            // manager's action id 2 and a HomeCallback with id 9.
            manager.requestExecutor.start(
                ExecuteParams(MenuLoadRequest(manager, null), MenuManagerAction(manager, 2), HomeCallback(9))
            )
            Unit
        }
        11 -> (target as () -> Unit).invoke()
        12 -> (target as () -> Unit).invoke()
        13 -> (target as () -> Unit).invoke()
        14 -> {
            val deleteCampusCard = target as () -> Unit
            // Nothing is deleted here: a confirmation modal is shown, and the delete lambda runs
            // only if the user presses the accept button; cancel carries no action.
            ModalController.show(
                ModalData(
                    title = k_2.I(R.string.remove_campus_card_modal_header),
                    description = PlainText(k_2.I(R.string.remove_campus_card_modal_description)),
                    acceptButton = Action(k_2.I(R.string.remove), action = deleteCampusCard),
                    cancelButton = Action(k_2.I(R.string.cancel))
                )
            )
            Unit
        }
        // Ids 15, 17 and 18 close their screen by routing through the activity's back dispatcher,
        // so any registered back callbacks still run.
        15 -> (target as RetiredPlacardActivity).onBackPressedDispatcher.onBackPressed()
        16 -> {
            val item = target as SelectableItem
            val listener = item.listener
            // Items without a listener are ignored and the call still returns Unit.
            if (listener != null) {
                listener.onItemSelected(item)
            }
            Unit
        }
        17 -> (target as CommunicationPreferencesActivity).onBackPressedDispatcher.onBackPressed()
        18 -> (target as SecurityPreferencesActivity).onBackPressedDispatcher.onBackPressed()
        19 -> {
            val viewModel = target as ProfileViewModel
            viewModel.loadUserDetails()
            // User details are reloaded before the refresh event is posted, so other subscribers
            // are notified after the reload has been started.
            EnforcerProvider.getInstance().post(ProfileRefreshEvent())
            Unit
        }
        20 -> (target as () -> Unit).invoke()
        21 -> {
            val activity = target as ResetPasswordActivity
            val viewModel = activity.viewModel
            val hasReturnDestination = viewModel.returnDestination != null
            val navigationManager = viewModel.navigationManager
            // With a stored return destination the user goes back there; otherwise sign-in opens
            // with CLEAR_TOP, which removes activities above an existing sign-in instance.
            if (hasReturnDestination) {
                navigationManager.goBack()
            } else {
                navigationManager.navigateToPage(
                    NavigationData(SignInActivityK::class.java, Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
            Unit
        }
        22 -> {
            (target as TierStatusData).onCtaClick?.invoke()
            Unit
        }
        // Ids 23, 25 and 26 return whatever the called member produces rather than Unit.
        23 -> SignInTask.deferredSignIn(target as SignInTask)
        // Releases one count, waking waiters once the latch reaches zero.
        24 -> (target as CountDownLatch).countDown()
        25 -> (target as GlobalConfigModel).config
        26 -> RestAdapterFactory.lazyAdapter(target as RestAdapterFactory)
        27 -> {
            // The event is posted before the task is told the menu is available; this branch
            // returns null, unlike the Unit of most others.
            EnforcerProvider.getInstance().post(MenuReloadedEvent())
            (target as MenuReloadFetchTask<*>).onMenuAvailable()
            null
        }
        28 -> {
            (target as OrderRepository).orderCache.isRefreshing = false
            Unit
        }
        else -> {
            (target as ChangeOrderController).navigationManager.goBack()
            Unit
        }
    }
}
