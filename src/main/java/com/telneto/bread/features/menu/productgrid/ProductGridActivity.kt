/*
 * Shows a category's products and drives the sign-in flow hosted on this screen. The companion's
 * setSignInState records where a sign-in started by setting flags on either the search or the menu
 * view model, then calls authenticate. finishLoginFlow and onDrawerDismissed later read those same
 * flags, checking the search flag first, so the flags must be set before authentication starts.
 * onCreate ties the menu view model to the activity lifecycle and plays the enter animation, and
 * onResume tracks the screen and may refetch data.
 */
package com.telneto.bread.features.menu.productgrid

import android.os.Bundle
import analytics2.ScreenTrackingOverrides
import androidx.activity.viewModels
import androidx.compose.runtime.internal.composableLambdaInstance
import coil.util.k_2
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel
import com.telneto.bread.features.confirmcafe.ComposeScreenLambda
import com.telneto.bread.features.menu.MenuItemController
import com.telneto.bread.features.pdp.upsell.UpsellDrawerFragment
import com.telneto.bread.features.search.MenuSearchViewModel
import com.telneto.bread.common.views.bottomNav.G
import com.telneto.bread.common.views.bottomNav.NavItem
import kotlinx.coroutines.flow.StateFlow

/*
	Main activity which displays all the products for a category
	This activity is responsible for sign in process.
*/

class ProductGridActivity : BaseLoginActivity() {

	val menuViewModel: ProductGridViewModel by viewModels()
	val searchViewModel: MenuSearchViewModel by viewModels()
	val subscriptionDrawersViewModel: SubscriptionDrawerViewModel by viewModels()

	val upsellHelper = UpsellDrawerFragment()


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registers the view model as an observer so it receives this activity's lifecycle events.
		lifecycle.addObserver(menuViewModel)

		animateViewEnterRight(findViewById(android.R.id.content))
		k_2.O(this, ProductGridCallback(this, 0))
	}


	override fun onResume() {
		super.onResume()

		analytics.trackScreen(
			"ProductGridActivity",
			ScreenTrackingOverrides(
				screenName = "Category_Landing",
				screenSection = "Menu"
			)
		)

		// Refetch only when category data is already loaded and the view did not come from
		// applying a reward. In that case it also needs either enhanced dynamic pricing turned on,
		// or a selected product or the TorsaDex tab together with a matching subscriber reward.
		if(!menuViewModel.isApplyRewardSource && menuViewModel.categoryData != null && (
		((menuViewModel.hasSelectedProduct() || menuViewModel.categoryTabHelper.isTorsaDex)
				&& menuViewModel.subscriberPricingHelper.findMatchingReward() != null)
				|| menuViewModel.globalConfigModel.isEnhancedDynamicPricingEnabled)){
			(menuViewModel).fetchData()
		}
	}

	override fun screenContent() = composableLambdaInstance(273230833, true, ComposeScreenLambda(this, 4))

	override fun getNavItems(): StateFlow<List<NavItem>> = G(this)

	//If the sign in process is associated to search feature
	//then continue search functionality. Else handle the
	//pending product action of the menu.
	override fun finishLoginFlow() {
		if(searchViewModel.pendingAccountAction){
			searchViewModel.processPendingProduct()
		} else if(menuViewModel.showLoading){
			// The flags are cleared only inside this block, so with no pending product,
			// hasPendingAction and showLoading keep their values.
			menuViewModel.productActions.pendingProduct?.let { product ->
				if(menuViewModel.hasPendingAction && !menuViewModel.telnetoAccountManager.isLoggedIn()){
					MenuItemController.resetLoadingState(product)
					SnackbarManager.showErrorMessage(
						menuViewModel.globalConfigModel.cyreRixExclusiveData?.snackbarText)
				} else {
					menuViewModel.productActions.addToCart(product, fromMenuSearch = false, addFinalize = ProductGridActionLambda(menuViewModel, 8))
				}
				menuViewModel.hasPendingAction = false
				menuViewModel.showLoading = false
			}
		} else {
			// For example, setSignInState(activity, false, false) leaves showLoading false, so
			// finishing the login lands here and refetches.
			menuViewModel.fetchData(
				ProductGridActionLambda(menuViewModel, 0),
				ProductGridActionLambda(menuViewModel, 1),
			)
		}
	}


	//Set search or action(feature specific) related flags before launching
	//authentication process.
	companion object{
		fun setSignInState(activity: ProductGridActivity, showDrawer: Boolean, isSearch: Boolean) {
			if(isSearch) {
				activity.searchViewModel.searchActive = showDrawer
				(activity.searchViewModel).pendingAccountAction = true
			} else {
				activity.menuViewModel.showLoading = showDrawer
				(activity.menuViewModel).hasPendingAction = true
			}

			// The drawer title and headline come from the global config's exclusive data and are
			// copied into signInEmail and signInPassword.
			if(showDrawer) {
				//SignIn Drawer is hosted in this activity.
				//Associated values are provided by the view model
				val signInDrawerData = activity.menuViewModel.globalConfigModel.cyreRixExclusiveData
				activity.signInEmail = signInDrawerData?.signInDrawerTitle
				activity.signInPassword = signInDrawerData?.headlineText
				showPostRegistration = false
			}
			authenticate(activity, true)
		}
	}

	override fun onDrawerDismissed() {
		if(searchViewModel.pendingAccountAction){
			searchViewModel.clearPendingProductIfLoggedOut()
		} else if(menuViewModel.showLoading) {
			// Only a logged-out user with a pending action is rolled back; if the user is logged
			// in, nothing is changed here.
			if(menuViewModel.hasPendingAction && !menuViewModel.telnetoAccountManager.isLoggedIn()){
				menuViewModel.productActions.pendingProduct?.let { MenuItemController.resetLoadingState(it) }
				// Every exclusive quick-add item is marked failed and no longer in progress, not
				// just the pending product.
				for(product in menuViewModel.quickAddController.exclusiveItems){
					product.isAddToCartInProgress.value = false
					product.isAddItemFailed.value = true
				}
				SnackbarManager.showErrorMessage(
					menuViewModel.globalConfigModel.cyreRixExclusiveData?.snackbarText)
				menuViewModel.hasPendingAction = false
				menuViewModel.productActions.pendingProduct = null
				menuViewModel.showLoading = false
			}
		}
	}
}
