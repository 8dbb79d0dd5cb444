/*
 * Shows the Compose café search screen and checks on each onStart that location can be used. If
 * location is off, it offers a modal that leads to the location settings. If no location
 * permission is granted, it requests fine and coarse permissions. User actions go to
 * CafeSearchViewModel through handle, and the view model's navigation manager gets this activity
 * as the screen to navigate from. Back closes an active address search before it leaves the
 * screen, and the activity is kept in SharedStateHolder from create to destroy.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalWindowInfo
import coil.util.O
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.composables.layout.SnackbarHost
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.extensions.StringResource
import app.payment3.SharedStateHolder
import com.telneto.bread.common.views.bottomNav.BottomNavLifecycleEffect
import com.telneto.bread.common.views.bottomNav.BreadTheme as BreadGlobalTheme

class CafeSearchActivity : BaseOmniActivity() {

    /**
     * This is set only by requestLocationPermissions, just before the permission request is
     * launched.
     */
    var awaitingLocationPermission: Boolean = false

    val viewModel: CafeSearchViewModel by viewModels()

    /**
     * The result callback is empty, so nothing is acted on at the moment the user answers the
     * permission dialog.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedStateHolder.INSTANCE.push(this)
        // The pages the view model navigates to (café details, confirm café) open from this screen.
        viewModel.navigationManager.register { this }

        animateViewEnterRight(findViewById(android.R.id.content))

        this.O { animateViewExitRight(findViewById(android.R.id.content)) }

        setContent {
            BreadGlobalTheme {
                Feature()
            }
        }
    }

    override fun onDestroy() {
        SharedStateHolder.INSTANCE.remove(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val locationService = this.viewModel.locationProvider

        // The branches exclude each other. With location off, only the settings modal appears even
        // if permissions are also missing, and the permission request waits for a later onStart
        // with location on.
        when {
            !locationService.isLocationEnabled() -> {
                // Accepting runs NavigateToLocationSettingsAction with the view model's navigation
                // manager, while the cancel action carries only a label.
                ModalController.show(
                    ModalData(
                        title = StringResource(R.string.locator_use_my_location),
                        description = PlainText(StringResource(R.string.locator_location_off_description)),
                        acceptButton = Action(
                            label = StringResource(com.telneto.bread.R.string.okay),
                            action = NavigateToLocationSettingsAction(viewModel.navigationManager)
                        ),
                        cancelButton = Action(StringResource(R.string.cancel))
                    )
                )
            }

            !viewModel.locationProvider.hasAnyLocationPermission() -> {
                val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                permissionLauncher.launch(permissions)
            }
        }

        // This check runs after the when, so it passes only if permission and location were both
        // already available at this start. A request just launched above has not been answered
        // yet.
        if (viewModel.locationProvider.hasAnyLocationPermission() && viewModel.locationProvider.isLocationEnabled()) {
            viewModel.viewState.run {
                // For example, if permission is granted but viewState still has
                // hasLocationPermissions false and no cafés, showAddressSearch is called.
                if (this.hasLocationPermissions.not() && this.cafes.isEmpty()) {
                    viewModel.showAddressSearch()
                }
            }
        }
    }

    // Opens the system location settings when location services are off.
    fun requestLocationPermissions() {
        // When location is on, this asks for fine and coarse permission and flags the wait; only
        // when location is off does it open the system settings.
        when {
            viewModel.locationProvider.isLocationEnabled() -> {
                awaitingLocationPermission = true
                val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                permissionLauncher.launch(permissions)
            }
            else -> {
                val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(settingsIntent)
            }
        }
    }

    @Composable
    private fun Feature() {
        Box {
            CafeSearchScreenView(
                onIntent = { viewModel.handle(it) },
                viewState = viewModel.viewState,
                onBack = {
                    // Closes the address search first, otherwise leaves the screen.
                    if (viewModel.viewState.isSearching.value) {
                        with(viewModel.viewState) {
                            // Clearing addresses together with isSearching drops stale results, so
                            // the next search starts empty.
                            isSearching.value = false
                            addresses.value = emptyList()
                        }
                    } else {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            )
            // The app's snackbars (a failed search's retry message) show while the screen is
            // resumed.
            val scaffoldState = rememberScaffoldState()
            BottomNavLifecycleEffect(LocalWindowInfo.current, LocalLifecycleOwner.current, LocalContext.current, scaffoldState)
            SnackbarHost(hostState = scaffoldState.snackbarHostState)
        }
    }
}
