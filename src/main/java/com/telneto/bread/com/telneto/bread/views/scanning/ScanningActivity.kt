/*
 * Hosts ScanningScreen for the shared view model and manages screen brightness around it. On
 * resume it raises the window to full brightness for a logged-in user, and on pause it eases back
 * to the value captured in onCreate. Every change goes through the single brightnessAnimator
 * field. onStart copies an intent flag into the view model's refreshPending.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.views.bottomNav.BottomNavActivity
import com.telneto.bread.common.views.bottomNav.G
import com.telneto.bread.common.views.bottomNav.NavItem
import app.di2.DaggerAppComponent
import kotlinx.coroutines.flow.StateFlow

class ScanningActivity : BottomNavActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * viewModel delegates to this lazy, so both resolve to the same activity-scoped instance.
     */
    val viewModelLazy = viewModels<ScanAndEarnViewModel>()
    private val viewModel: ScanAndEarnViewModel by viewModelLazy

    // Brightness to restore when the screen is left; -1 until captured in onCreate
    @JvmField
    var originalBrightness = -1f

    @JvmField
    var brightnessAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The value is captured only while the field is still -1, so pause restores the window
        // value from before this activity changed it.
        if (originalBrightness == -1f) {
            originalBrightness = window.attributes.screenBrightness
        }

        lifecycle.addObserver(viewModel)
        (TelnetoApp.getAppComponent() as DaggerAppComponent).injectActivity(this)
        val rootView = findViewById<View>(android.R.id.content)
        animateViewEnterRight(rootView)

        // The callback finishes the activity only when the current UI state has isLoyaltyTab set.
        k_2.O(this) {
            if (viewModel.uiState.value.isLoyaltyTab) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the update listeners so a running animation no longer writes to this window.
        brightnessAnimator?.removeAllUpdateListeners()
        brightnessAnimator = null
    }

    override fun onPause() {
        super.onPause()
        animateBrightness(originalBrightness)
    }

    override fun onResume() {
        super.onResume()
        // Full brightness is applied only for a logged-in user; otherwise the window keeps its
        // current value.
        if (telnetoAccountManager.isLoggedIn()) {
            animateBrightness(1f)
        }
    }

    override fun onStart() {
        super.onStart()
        // Missing extras or a missing key both give false.
        val shouldScrollToPay =
            intent.extras?.getBoolean("START_ON_SCAN_TO_PAY_LOYALTY") ?: false
        viewModel.refreshPending = shouldScrollToPay
    }

    override fun getDefaultContent(): @Composable () -> Unit = {
        ScanningScreen(viewModel)
    }

    override fun getNavItems(): StateFlow<List<NavItem>> {
        return G(this)
    }

    /**
     * Animates the screen brightness from its current value to [desiredBrightness].
     */
    fun animateBrightness(desiredBrightness: Float) {
        val startBrightness = window.attributes.screenBrightness
        // Equal values start nothing and leave any running animation alone. For example, pausing
        // at 1 with an original value of 0.5 animates from 1 to 0.5 over 400 ms.
        if (startBrightness != desiredBrightness) {
            // The previous animator is cancelled first so that two animators never write the
            // window at once.
            brightnessAnimator?.cancel()
            brightnessAnimator = ValueAnimator.ofFloat(startBrightness, desiredBrightness)
            brightnessAnimator?.let {
                it.duration = 400
                it.addUpdateListener { animation ->
                    val brightness = animation.animatedValue as Float
                    val attributes = window.attributes
                    attributes?.screenBrightness = brightness
                    // Assigning the attributes back is what applies the new brightness.
                    window.attributes = attributes
                }
                it.start()
            }
        }
    }
}
