/*
 * Turns mix-and-match choices into cart changes. resolveCartItem loads placard details for the
 * current cafe into a fresh SearchPlacardViewModel and classifies stock. Only on the in-stock path
 * does it build a CartItem with buildCartItem. addToCart, validateSelection and addComboToCart
 * each run their work inside networkManager.retryRequest and pass this instance to the helper that
 * does the request. For all three, a null result counts as failure. The two add methods post
 * BooleanWrapper(true) and LabelState through EnforcerProvider on success and show a retry
 * snackbar otherwise.
 */
package com.telneto.bread.views.mixandmatch

import app.auth.BooleanWrapper
import app.events2.LabelState
import app.availability.QuantityLimitCalculator
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.menu.productgrid.helper.ProductStockStatus
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.ComboV2
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.CartItemFactory
import scope.AppCoroutineScope

class MixAndMatchCartActions(
	val menuModel: OrderMenuRepository,
	private val currentCafeModel: CafeSelectionManager,
	val cartModel: OrderCartManager,
	val cartRepository: com.telneto.bread.features.cart.CartRepository,
	val comboRepository: com.telneto.bread.repositories.ComboItemsRepository,
	val schedulesAndQuantityRulesModel: OrderScheduleRepository,
	val navigationChannel: NavigationManager,
	private val scope: AppCoroutineScope,
	private val networkManager: NetworkManager,
	val quantityRulesHelper: QuantityLimitCalculator,
) {
	suspend fun resolveCartItem(selectedOpt: OptSet): AddToCartResult {
		// A new channel and view model are created on every call, so no placard state carries over
		// between selections.
		val channelManager = EventChannelManager<Any>(scope)
		val component = SearchPlacardViewModel(scope, networkManager, navigationChannel, channelManager)

		// This must complete before the stock checks below, which read the details it loads.
		component.refreshPlacardDetails(currentCafeModel.currentCafeId, selectedOpt.itemId)

		// Order matters: missing required components win, so OOS_REQUIRED is chosen even when
		// getAvailableComponents is also non-empty.
		val status = when {
			component.hasMissingComponents() -> ProductStockStatus.OOS_REQUIRED
			component.getAvailableComponents().isNotEmpty() -> ProductStockStatus.OOS_NON_REQUIRED
			else -> ProductStockStatus.GO
		}

		return when (status) {
			ProductStockStatus.OOS_REQUIRED -> AddToCartResult.OosRequiredResult.INSTANCE
			// The loaded view model goes back with the option set, so the caller can use the
			// components it found.
			ProductStockStatus.OOS_NON_REQUIRED -> OosNonRequired(component, selectedOpt)
			else -> {
				val cartItem = buildCartItem(component, selectedOpt)
				// buildCartItem can return null, and that case becomes FailureResult rather than
				// Success.
				when (cartItem) {
					null -> AddToCartResult.FailureResult.INSTANCE
					else -> Success(cartItem)
				}
			}
		}
	}

	fun buildCartItem(ingredientsHelper: SearchPlacardViewModel, optSet: OptSet): CartItem? {
		val composition = ingredientsHelper.getPlacardDetailsModel().orderSelection
		// With no order selection on the placard, the item comes from the option set alone.
		// Otherwise the selection's model, matched roots and composition are passed along with
		// fixed default arguments.
		return when (composition) {
			null -> CartItemFactory.fromOptSet(optSet)
			else -> CartItemFactory.fromOptSetWithRecipe(
				optSet,
				1,
				null,
				null,
				emptyList(),
				composition.model,
				composition.matchedRoots,
				composition.composition,
				null,
				emptyList<Any>(),
				0L,
			)
		}
	}

	suspend fun addToCart(item: CartItem): Boolean {
		// A null result is treated as failure, and the returned Boolean mirrors that.
		val result: Cart? = networkManager.retryRequest {
			AddComboToCart(item, this@MixAndMatchCartActions)()
		}

		if (result != null) {
			EnforcerProvider.getInstance().post(BooleanWrapper(true))
			EnforcerProvider.getInstance().post(LabelState())
		} else {
			SnackbarManager.instance.showMessageRes(R.string.generic_error_with_retry)
		}

		return result != null
	}

	suspend fun validateSelection(selection: MixAndMatchSelection): AddToCartResult {
		return networkManager.retryRequest {
			SelectionResolver(selection, this@MixAndMatchCartActions).resolve()
		} ?: AddToCartResult.FailureResult.INSTANCE
	}

	suspend fun addComboToCart(
		entreeCartItem: com.telneto.bread.common.models.CartItem,
		combo: ComboV2?,
		selectedSides: List<Long>,
	): Boolean {
		val result = networkManager.retryRequest {
			ComboSideItemSaver(entreeCartItem, this@MixAndMatchCartActions, combo, selectedSides).save()
		}
		// Success and failure are handled the same way as in addToCart.
		if (result != null) {
			EnforcerProvider.getInstance().post(BooleanWrapper(true))
			EnforcerProvider.getInstance().post(LabelState())
		} else {
			SnackbarManager.instance.showMessageRes(R.string.generic_error_with_retry)
		}
		return result != null
	}
}
