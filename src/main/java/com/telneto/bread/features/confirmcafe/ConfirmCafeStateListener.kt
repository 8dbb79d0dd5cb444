/*
 * Holds two callbacks for the cafe confirmation flow. ConfirmCafeStateListener turns bottom sheet
 * changes into the shared view model's loading and error flags. ConfirmCafeResultHandler gets
 * whether the user confirmed. In both cases it first stores the pickup time. On decline it resets
 * the selection. On confirm it saves the cafe's minimum large-order lead time and then picks the
 * next screen from pending items, the previous location and the combo or reward state.
 */
package com.telneto.bread.features.confirmcafe

import android.content.Intent
import androidx.compose.material.BottomSheetValue
import androidx.lifecycle.viewModelScope
import com.telneto.bread.common.models.LeadTime
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.isCurbside
import com.telneto.bread.common.models.isDriveThru
import com.telneto.bread.common.models.isRPU
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.menu.combo.ComboActivity
import com.telneto.bread.features.cart.addToCartHelper.AddToCartHelper
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesViewModel
import com.telneto.bread.network.repositories.LeadTimeCallable
import com.telneto.bread.order.SharedReward
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.menu.views.MenuScreenType
import com.telneto.bread.views.mixandmatch.MixAndMatchActivity
import com.telneto.bread.common.utils.EventBusProvider as AppEventBus
import java.sql.SQLException
import kotlinx.coroutines.launch
import logging.AppLogger
import org.joda.time.DateTime
import app.cart.source.PreviousLocation
import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder

// Mirrors the bottom sheet's expansion into the shared view model; every change is accepted.
class ConfirmCafeStateListener(
    private val confirmCafeSharedViewModel: ConfirmCafeViewModel
) : (BottomSheetValue) -> Boolean {
    override fun invoke(value: BottomSheetValue): Boolean {
        // Collapsed gives false for both flags, and any other sheet value gives true for both.
        confirmCafeSharedViewModel.showLoading.value = value != BottomSheetValue.Collapsed
        // showError copies showLoading, so the two flags are equal after every call.
        confirmCafeSharedViewModel.showError.value = confirmCafeSharedViewModel.showLoading.value
        return true
    }
}

class ConfirmCafeResultHandler(
    private val viewModel: ConfirmCafeViewModel
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // Falls back to the current time when there is no pickup time. It is stored before the
        // confirmed check, so a decline also saves it.
        val time = viewModel.pickupTime?.time ?: DateTime()
        viewModel.orderManager.selectedPickupTime = viewModel.toPickupTime(time.toDate())
        if (!confirmed) {
            viewModel.setLoading(false)
            viewModel.resetCafeSelection()
            return
        }

        val orderManager = viewModel.cartModel
        // These non-null assertions run only on the confirmed path; a null cafeHours, orderType or
        // cafeId throws before any lead time or navigation work.
        val cafeHours = viewModel.cafeHours!!
        val type = viewModel.cartModel.orderType!!
        val cafeId = viewModel.cartModel.cafeId!!
        // Pickup-style fulfillment types share the RPU lead time.
        val leadTime: LeadTime? = if (!type.isRPU && !type.isCurbside && !type.isDriveThru) {
            // A type that is none of RPU, curbside or drive-thru looks up its own lead time;
            // curbside, for example, looks up RPU's instead.
            cafeHours.getMinLargeOrderLeadTimeForFulfillmentType(type)
        } else {
            cafeHours.getMinLargeOrderLeadTimeForFulfillmentType(OrderType.RPU)
        }
        if (leadTime != null) {
            val store = orderManager.leadTimeRepository
            try {
                // Runs LeadTimeCallable as one DAO batch. A SQLException is only logged, and
                // navigation below still happens.
                store.cafeMinLeadTimeDao.get().callBatchTasks(LeadTimeCallable(store, cafeId, leadTime))
            } catch (e: SQLException) {
                AppLogger.instance.error("Error clearing cafeLeadTimeDao: %s", e)
            }
        }

        // Pending add-to-cart items win over the previous location. Only one branch runs, and a
        // location other than CART, PRODUCT_GRID or UNKNOWN navigates nowhere.
        if (AddToCartHelper.pendingItems.isNotEmpty()) {
            val callback = ActionCallback(viewModel, 25)
            // The favorite is handled in a viewModelScope coroutine, so invoke returns before it
            // finishes and the work stops if the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.handleSelectedFavorite(callback)
            }
        } else if (viewModel.getPreviousLocation() == PreviousLocation.CART) {
            // The cart entry with the OPEN_CHECKOUT flag is appended after the menu entries, so
            // the cart opens above the menu.
            viewModel.startActivities(
                ConfirmCafeViewModel.buildNavigationData(MenuScreenType.MENU) +
                    NavigationData(
                        CartActivity::class.java,
                        extras = mutableMapOf("OPEN_CHECKOUT" to viewModel.openCheckout)
                    )
            )
        } else if (viewModel.getPreviousLocation() == PreviousLocation.PRODUCT_GRID) {
            AppEventBus.instance.post(33390)
        } else if (viewModel.getPreviousLocation() == PreviousLocation.UNKNOWN) {
            if (viewModel.fromCombo) {
                NavigatorHolder.getNavigator() as ActivityClassProvider
                // Builds a stack of home, then menu, then the combo or mix-and-match screen
                // carrying comboBundle. FLAG_ACTIVITY_CLEAR_TOP is set only on the home entry.
                val home = NavigationData(HomeActivity::class.java, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val menu = NavigationData(MenuCategoryActivity::class.java)
                val comboClass = if (viewModel.fromMixAndMatch) MixAndMatchActivity::class.java else ComboActivity::class.java
                viewModel.startActivities(
                    listOf(
                        home,
                        menu,
                        NavigationData(
                            comboClass,
                            parcelableExtras = mutableMapOf("COMBO_BUNDLE" to viewModel.comboBundle)
                        )
                    )
                )
            } else if (SharedReward.reward != null) {
                // With a shared reward, the handler posts event 4568 and also opens the menu.
                AppEventBus.instance.post(4568)
                viewModel.startActivities(ConfirmCafeViewModel.buildNavigationData(MenuScreenType.MENU))
            } else if (viewModel.cartModel.pendingCartItems.hasItems()) {
                // With pending cart items and no reward, the handler only posts event 4568 and
                // starts no activity.
                AppEventBus.instance.post(4568)
            } else {
                viewModel.startActivities(ConfirmCafeViewModel.buildNavigationData(MenuScreenType.MENU))
            }
        }
    }
}
