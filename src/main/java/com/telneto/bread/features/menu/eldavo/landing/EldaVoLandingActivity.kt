/*
 * Shows the landing screen. onCreate animates the entry, passes a mode-0 ActivityCallback to k_2.O
 * and routes state-holder callbacks to DispatchingCallback(this, 7). It then sets Compose content
 * whose back action is a mode-1 ActivityCallback. onResume refreshes screen tracking from the view
 * model's content.
 */
package com.telneto.bread.features.menu.eldavo.landing

import analytics2.ScreenTrackingOverrides
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import coil.util.k_2
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.features.deeplink.DispatchingCallback

class EldaVoLandingActivity : BaseOmniActivity() {
    companion object {
        const val REQUEST_MODE = 0
    }

    val viewModel: EldaVoLandingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animateViewEnterRight(findViewById(android.R.id.content))
        k_2.O(this, ActivityCallback(this, 0))

        viewModel.stateHolder.onCallback { DispatchingCallback(this, 7)(it) }

        setContent {
            ComposeScreen(viewModel.content?.tagId, viewModel.content?.pageTitle ?: "", ActivityCallback(this, 1))
        }
    }

    override fun onResume() {
        val content = viewModel.content
        // A null content gives the string "null" as the screen name. The overrides are set before
        // super.onResume, so they are in place when the base class's resume runs.
        screenTrackingOverrides = ScreenTrackingOverrides(content?.tagId.toString(),
            pageNameOverride = content?.pageTitle ?: "")
        super.onResume()
    }

    /** The landing page from the view model's state under [pageTitle]; [tagId] tags its root. */
    @Composable
    fun ComposeScreen(tagId: String?, pageTitle: String, onBack: ActivityCallback) {
        Column(modifier = Modifier.testTag(tagId.orEmpty())) {
            // The pageTitle argument replaces the state's own title, and a new DeeplinkFunction is
            // built on every recomposition.
            with(EldaVoLandingContent(viewModel.uiState.copy(pageTitle = pageTitle), onBack, DeeplinkFunction(viewModel))) { invoke() }
        }
    }
}
