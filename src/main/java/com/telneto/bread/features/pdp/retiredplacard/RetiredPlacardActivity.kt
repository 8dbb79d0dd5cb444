/*
 * Hosts the retired-placard screen and routes its sign-in results. The screen calls
 * openSigninDrawer, which marks a requester and then launches authentication. The requester is
 * either the search view model (pendingAccountAction) or this screen's view model (isSubscribed,
 * isRefreshing). When login finishes or the drawer closes, both callbacks check the search flag
 * first and return, so the placard logic runs only for non-search requests. That logic adds
 * menuManager.pendingProduct to the cart or, if the user is still signed out, resets its loading
 * state and shows the configured error snackbar.
 */
package com.telneto.bread.features.pdp.retiredplacard

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.features.menu.MenuItemController
import com.telneto.bread.features.search.MenuSearchViewModel

class RetiredPlacardActivity : BaseLoginActivity() {
    val viewModel: RetiredPlacardViewModel by viewModels()
    val searchViewModel: MenuSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animateViewEnterRight(findViewById(android.R.id.content))

        setContent {
            RetiredPlacardScreen(openSigninDrawer = ::openSigninDrawer)
        }

        // Back press only finishes this activity and adds no other back handling.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun finishLoginFlow() {
        // Check Search Logic
        if (searchViewModel.pendingAccountAction) {
            searchViewModel.processPendingProduct()
            return
        }

        // Add the pending product once the sign-in flow completes
        viewModel.takeIf { it.isSubscribed }?.let { vm ->
            vm.menuManager.pendingProduct?.let {
                // If the user is still signed out after a refreshing request, undo the item's
                // loading state and show the configured snackbar instead of adding to the cart.
                if (vm.isRefreshing) {
                    if (!vm.authManager.isLoggedIn()) {
                        MenuItemController.resetLoadingState(it)
                        SnackbarManager.showErrorMessage(vm.globalConfigModel.cyreRixExclusiveData?.snackbarText)
                    } else {
                        vm.menuManager.addToCart(it)
                    }
                } else {
                    vm.menuManager.addToCart(it)
                }
                // Cleared on either path, while isSubscribed and pendingProduct keep their values.
                vm.isRefreshing = false
            }
        }
    }

    override fun onDrawerDismissed() {
        // Check Search Logic
        if (searchViewModel.pendingAccountAction) {
            searchViewModel.clearPendingProductIfLoggedOut()
            return
        }

        // Revert the pending product's loading state when still signed out
        viewModel.takeIf { it.isSubscribed && it.isRefreshing }?.let { vm ->
            if (!vm.authManager.isLoggedIn()) {
                vm.menuManager.pendingProduct?.let {
                    MenuItemController.resetLoadingState(it)
                }
                SnackbarManager.showErrorMessage(vm.globalConfigModel.cyreRixExclusiveData?.snackbarText)
                vm.isRefreshing = false
                // Dropping the product and isSubscribed stops a later finishLoginFlow from adding
                // it to the cart.
                vm.menuManager.pendingProduct = null
                vm.isSubscribed = false
            }
        }
    }

    fun openSigninDrawer(
        isRefreshing: Boolean,
        isSearch: Boolean,
    ) {
        // Track which flow requested the sign-in
        if (isSearch) {
            searchViewModel.searchActive = isRefreshing
            searchViewModel.pendingAccountAction = true
        } else {
            // With isRefreshing false, isSubscribed is false, so both callbacks skip the placard
            // branch.
            viewModel.isSubscribed = isRefreshing
            viewModel.isRefreshing = true
        }

        // Set up and launch the sign-in drawer
        if (isRefreshing) {
            // Drawer texts come from the search view model's config even when the placard flow
            // made the request.
            val exclusiveData = searchViewModel.globalConfigModel.cyreRixExclusiveData
            signInEmail = exclusiveData?.signInDrawerTitle
            signInPassword = exclusiveData?.headlineText
            showPostRegistration = false
        }
        authenticate(this, true)
    }
}
