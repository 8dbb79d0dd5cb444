/*
 * Hosts the in-cafe ordering landing screen. It makes the status bar transparent and, below
 * Android R, sets FLAG_LAYOUT_NO_LIMITS on the window. It then hooks the view model's state
 * manager up to a dispatching callback. Finally it renders the Compose screen from the view
 * model's current uiState, with back press as the close action.
 */
package com.telneto.bread.features.order.incafeordering

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.features.deeplink.DispatchingCallback

class InCafeOrderingLandingActivity : BaseOmniActivity() {
    /**
     * Obtained through viewModels(), so the same instance survives configuration changes such as
     * rotation.
     */
    val viewModel: InCafeOrderingViewModel by viewModels()

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.apply {
            statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                com.google.android.material.color.a_2.m(this)
            } else {
                setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                )
            }
        }

        viewModel.stateManager.onCallback(DispatchingCallback(this, 11)::invoke)
        // Reading uiState recomposes the screen each time it is given a new view state.
        setContent {
            InCafeOrderingLandingScreen(
                viewState = viewModel.uiState.value,
                onBack = ::onBackPressed,
            )
        }
    }
}
