/*
 * Backs the drive-thru detection opt-in screen: it holds Compose state for the prompt, the
 * rationale dialog and the Bluetooth and location toggles, and turns toggle callbacks into runtime
 * permission requests made through permissionHelper's activity. Each toggle change is reported to
 * analytics with a detail string built from the current toggle state. refreshBluetoothState
 * re-reads the granted permissions and, once the opt-in conditions hold, starts the detector or
 * pushes fresh user properties to TrackingClient. permissionHelper must be assigned by the caller
 * before the toggles can request anything, and the model must be registered as a lifecycle
 * observer for onResume to refresh state.
 */
package com.telneto.bread.views.drivethrudetection

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cf.DriveThruLoyaltyAnalytics

import com.telneto.bread.TelnetoApp

import app.auth2.AuthManager as TelnetoAccountManager

import javax.inject.Inject

import l9.ConfirmCafeSharedViewModel

import ng.SingleLiveEvent

import p9.PermissionHelper

import qf.GlobalConfigModel

import rf.CartModel

import rh.TrackingClient

import app.di2.AppComponent

class DriveThruDetectionOptInViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver{

    @Inject
    lateinit var driveThruLoyaltyAnalytics: DriveThruLoyaltyAnalytics

    @Inject
    lateinit var onPremiseManager: ConfirmCafeSharedViewModel

    @Inject
    lateinit var accountManager: TelnetoAccountManager

    @Inject
    lateinit var globalConfig: GlobalConfigModel

    @Inject
    lateinit var cartModel: CartModel

    /**
     * True only when the SDK is strictly above R; isAndroid11 covers R itself, so the two flags
     * never both hold.
     */
    val isAndroid11OrLater = Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R
    val isAndroid11 = Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.R

    val timeoutMillis = 5000L

    /**
     * Compose state read by the screen; bluetoothEnabled and locationEnabled are rewritten only by
     * refreshBluetoothState.
     */
    val showPrompt = mutableStateOf(false)
    val showDialog = mutableStateOf(false)
    val bluetoothEnabled = mutableStateOf(false)
    val locationEnabled = mutableStateOf(false)
    private var backgroundPermissionInfo: String? = null

    private val dismissCount = SingleLiveEvent<Int>()
    private val enableCount = SingleLiveEvent<Int>()

    var permissionHelper: PermissionHelper? = null


    init {
        (TelnetoApp.getAppComponent() as AppComponent).also {
            driveThruLoyaltyAnalytics = it.driveThruLoyaltyAnalytics()
            onPremiseManager = it.confirmCafeSharedViewModelProvider.get()
            accountManager = it.telnetoAccountManagerProvider.get()
            globalConfig = it.globalConfigModelProvider.get()
            cartModel = it.cartModelProvider.get()
        }
    }

    /**
     * For example, above R with Bluetooth granted and location not, this returns "Bluetooth Toggle
     * On Location Toggle Off"; at R or below only the location part is sent.
     */
    fun communicationPreferenceDetail(): String {
        val bluetooth = if (bluetoothEnabled.value) "On" else "Off"
        val location = if (locationEnabled.value) "On" else "Off"
        return if (isAndroid11OrLater) "Bluetooth Toggle $bluetooth Location Toggle $location" else "Location Toggle $location"
    }

    /**
     * Closes the dialog after re-reading permissions, so a grant made while it was open is picked
     * up.
     */
    val refreshAction = {
        refreshBluetoothState()
        showDialog.value = false
    }

    val dismissAction = {
        showDialog.value = false
        incrementDismissCount()
    }

    /**
     * Only counts and logs; it requests no permission, so the analytics detail shows
     * bluetoothEnabled as last refreshed, not the value just chosen.
     */
    val bluetoothToggleListener = { enable: Boolean ->
        if (enable) {
            // With no value yet, the count starts from -1, so the first enable stores 0.
            enableCount.value = (enableCount.value ?: -1) + 1
        } else {
            incrementDismissCount()
        }
        driveThruLoyaltyAnalytics.analytics.trackAction(
            "Communication Preference Change",
            mapOf("cd.appUserCommunicationPreferenceChangeDetail" to communicationPreferenceDetail())
        )
    }

    /**
     * On R the flow goes through requestLocationPermission and its rationale dialog; other
     * versions pick the missing permissions inline. Nothing is requested while permissionHelper or
     * its activity is null.
     */
    val locationToggleListener = { enable: Boolean ->
        if (enable) {
            // Check permissions and request the missing location permissions
            if (isAndroid11) {
                requestLocationPermission()
            } else {
                permissionHelper?.let { helper ->
                    helper.activity?.let { activity ->

                        val fineLocationPermission = helper.hasFineLocationPermission()

                        // On Q with fine location held but background denied, only
                        // ACCESS_BACKGROUND_LOCATION is requested; with both held, the result is
                        // null.
                        val permissionsNeeded = when {
                            // Fine location not granted yet: ask for ACCESS_FINE_LOCATION, and on Android 10 also for ACCESS_BACKGROUND_LOCATION
                            !fineLocationPermission -> {
                                // Only Android 10 asks for background location in the same request
                                // as fine location. Other versions ask for fine and coarse location.
                                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                    arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                    )
                                } else {
                                    arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    )
                                }
                            }
                            // If user is on Android 10 or later and has ACCESS_FINE_LOCATION and not ACCESS_BACKGROUND_LOCATION, ask for ACCESS_BACKGROUND_LOCATION
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                                helper.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED -> arrayOf(
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            )
                            // don't request anything
                            else -> null
                        }

                        // The result comes back to the activity's onRequestPermissionsResult under
                        // MY_PERMISSIONS_REQUEST_LOCATION; state is refreshed later by onResume.
                        permissionsNeeded?.let {
                            ActivityCompat.requestPermissions(
                                activity,
                                it,
                                MY_PERMISSIONS_REQUEST_LOCATION
                            )
                        }
                    }
                }
            }
        } else {
            // Turning location off is counted as a dismissal without revoking anything.
            incrementDismissCount()
        }
        driveThruLoyaltyAnalytics.analytics.trackAction(
            "Communication Preference Change",
            mapOf("cd.appUserCommunicationPreferenceChangeDetail" to communicationPreferenceDetail())
        )
    }

    /**
     * There are three outcomes once fine location is held: show the rationale dialog, refresh
     * state, or request background location and count a dismissal. Without fine location, fine
     * and coarse are requested instead.
     */
    fun requestLocationPermission() {
        // Check if fine location is granted
        permissionHelper?.let { helper ->
            if (helper.hasFineLocationPermission()) {
                // The dialog appears only when the platform says a rationale should be shown. A
                // refusal without a rationale falls through to the request branch.
                if (!helper.hasBackgroundLocationPermission() && permissionHelper?.activity?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.ACCESS_BACKGROUND_LOCATION) } == true) {
                    // user is on Android 11 but hasn't granted background location, explain why that's needed
                    backgroundPermissionInfo = helper.backgroundPermissionLabel()
                    // refreshAction or dismissAction closes this dialog.
                    showDialog.value = true
                }
                else if (helper.hasBackgroundLocationPermission()) {
                    // user has all needed permissions. Refresh state and adjust settings
                    refreshBluetoothState()
                } else {
                    helper.activity?.let { activity ->
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                            MY_PERMISSIONS_REQUEST_LOCATION
                        )
                    }
                    // The request is asynchronous, so this counts a dismissal whether or not the
                    // user later grants it.
                    incrementDismissCount()
                }
            } else {
                // request fine & coarse location
                permissionHelper?.let {
                    it.activity?.let { activity ->
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            MY_PERMISSIONS_REQUEST_LOCATION
                        )
                    }
                }
            }
        }
    }

    fun refreshBluetoothState() {
        // Bluetooth counts as on only when BLUETOOTH_SCAN is granted to the application context.
        bluetoothEnabled.value =
            ContextCompat.checkSelfPermission(
                getApplication<Application>(),
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        // Location counts as on only with background location; a null permissionHelper yields
        // false.
        locationEnabled.value = permissionHelper?.hasBackgroundLocationPermission() == true

        // Above R both toggles must be on; at R or below location alone suffices. For example,
        // above R with location on and Bluetooth off, the detector is left untouched.
        if (locationEnabled.value && ((isAndroid11OrLater && bluetoothEnabled.value) || !isAndroid11OrLater)) {
            // optedIn
            onPremiseManager.detectorProvider.get().also {manager ->
                if (TrackingClient.isReady() && manager.enabled) {
                    // Falls back to the manager's default user when TrackingClient has no current
                    // user.
                    val user = TrackingClient.currentUser() ?: manager.defaultUser
                    user.properties = manager.buildUserProperties()
                    TrackingClient.updateUser(user)
                } else {
                    // Starts the detector when the client is not ready or the manager is not
                    // enabled.
                    manager.start()
                }
            }
        }
    }

    fun incrementDismissCount() {
        dismissCount.value = (dismissCount.value ?: -1) + 1
    }

    /**
     * Runs only if this model was added as an observer, and catches grants made in the system
     * dialog or settings while the screen was paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        refreshBluetoothState()
    }

    companion object {
        /**
         * Shared by every location request here, so results cannot be told apart by code.
         */
        private const val MY_PERMISSIONS_REQUEST_LOCATION = 111
    }
}
