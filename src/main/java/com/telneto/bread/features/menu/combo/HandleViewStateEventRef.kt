/*
 * Reacts to combo side effects. OnProductPress packs placard details into a Bundle and opens the
 * placard details screen. ComboBackAction commits the combo only after it passes the state's
 * item-data check and availability checks for both picks and any shown side. It then does one of
 * three things: resets state if no cart item can be built, updates or adds the item through the
 * network manager when a cart exists, or queues the item and opens start-order when there is no
 * cart.
 */
package com.telneto.bread.features.menu.combo

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.availability.SideItemSelector.Companion.availabilityFor
import app.location.CartItemSource
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.features.home.HomeClickHandler as Provider2
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import java.util.Collections
import com.telneto.bread.features.menu.combo.ComboSideEffect as ComboViewStateEvent

internal class HandleViewStateEventRef(private val receiver: ComboViewModel) :
  (ComboViewStateEvent) -> Unit {
  override fun invoke(event: ComboViewStateEvent) {
    when (event) {
      is OnProductPress -> {
        val product = event.product
        val productName = product.name
        val bundle =
          Bundle().apply {
            // The source is stored as the serializable enum YOU_PICK_TWO, and the booleans copy
            // the view model's current summary-replace and allergen flags.
            putSerializable("PLACARD_SOURCE", PlacardSource.YOU_PICK_TWO)
            putString("CATEGORY_NAME", receiver.categoryName)
            putLong("PLACARD_ID", product.placardId)
            putString("PLACARD_NAME", productName)
            putBoolean("FROM_COMBO_SUMMARY_REPLACE", receiver.fromComboSummaryReplace)
            putBoolean("PLACARD_SHOW_ALLERGEN", receiver.showAllergenPlacard)
          }
        receiver.navigationManager.onNavigate(bundle, PlacardDetailsActivity::class.java)
      }
      is ComboBackAction -> {
        if (receiver.comboState.hasComboItemData) {
          // Padding is assigned on the SnackbarManager object before the message, giving it side
          // insets of 8dp and a bottom inset of 64dp.
          SnackbarManager.paddingValues = PaddingValues(start = 8.dp, end = 8.dp, bottom = 64.dp)
          SnackbarManager.showMessage(
            StringResource(R.string.add_to_order_error_unavailable_items),
          )
        } else {
          val item = receiver.comboState.createComboCartItem()
          val showingSides = receiver.comboState.combo?.showSides() == true
          // With no side selected, id 0 is used and its availability is looked up like any other
          // id.
          val selectedSideItemId = receiver.sidesDrawerState?.selectedSide?.itemId ?: 0L
          val scheduleAndStockout = receiver.cartModelDataSource.scheduleAndStockout
          val selectedSideAvailability =
            selectedSideItemId.availabilityFor(scheduleAndStockout)
          // Blocks only when the combo shows sides, e.g. sides shown and the side's status is
          // anything but AVAILABLE.
          val scMissingOrUnavailableSide =
            showingSides && selectedSideAvailability != ProductAvailability.AVAILABLE
          // A null pick also blocks, because a null availability is not equal to AVAILABLE.
          if (
            receiver.comboState.comboItemOne?.availability != ProductAvailability.AVAILABLE ||
              receiver.comboState.comboItemTwo?.availability != ProductAvailability.AVAILABLE ||
              scMissingOrUnavailableSide
          ) {
            SnackbarManager.showMessageRes(R.string.replace_unavailable_items)
          } else {
            // No cart item could be built, so state returns to its initial value, a
            // clear-selection action is sent and cart observation restarts, with no network call.
            if (item == null) {
              receiver.comboState = receiver.createInitialState()
              receiver.navigationState.send(ComboClearSelectionAction.INSTANCE)
              receiver.observeCartState()
              return
            }

            if (receiver.cartModel.hasCart) {
              // Editing from cart summary with a sequence number updates the existing line, keyed
              // by receiver.cartItem's sequenceNum.
              if (receiver.fromCartSummary && receiver.sequenceNumber != null) {
                receiver.networkManager.start(
                  ExecuteParams(
                    {
                      receiver.accountManager.updateItem(
                        receiver.cartItem?.sequenceNum,
                        item,
                      )
                    },
                    { ComboViewModelCallback(receiver, 3)() },
                    Provider2(8),
                  )
                )

              } else {
                // Otherwise a one-item list is added to the current cart id, and the third
                // callback sets isAddItemFailed to a new AddItemFailedViewData.
                val newCart = CartItemList(mutableListOf<CartItem?>(item))

                receiver.networkManager.start(
                  ExecuteParams(
                    {
                      receiver.accountManager.addItems(
                        newCart,
                        CartItemSource.PRODUCT,
                        receiver.cartModel.cartId,
                        false,
                      )
                    },
                    { ComboViewModelCallback(receiver, 3)() },
                    { receiver.comboState.isAddItemFailed.value = AddItemFailedViewData() },
                  )
                )

              }
            }
            else {
              // With no cart, a new list holding only this item is assigned to pendingAddItems
              // before the user is sent to start an order.
              val pendingItemQueue = ArrayList<CartItem>().also { receiver.cartModel.pendingAddItems = it }
              pendingItemQueue.clear()
              pendingItemQueue.addAll(Collections.singletonList(item))

              receiver.navigationManager.navigateToPage(NavigationData(StartOrderActivity::class.java))
            }
          }
        }
      }
    }
  }
}
