/*
 * Hosts the order confirmation screen as Compose content built from the view model's UI state.
 * LiveData observers turn view model events into activity actions: starting intents, showing
 * snackbar messages, launching navigation for a result and finishing. The view model observes the
 * activity's lifecycle from onCreate until onDestroy. Completing login marks the order details as
 * signed in, and each resume sends one screen view with any pending analytics params.
 */
package com.telneto.bread.views.orderconfirmation

import analytics2.ScreenTrackingOverrides
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.getIntent
import coil.util.O
import com.telneto.bread.common.BaseLoginActivity
import kotlinx.coroutines.flow.update

class OrderConfirmationActivity : BaseLoginActivity() {

    val viewModel by viewModels<OrderConfirmationViewModel>()

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removed again in onDestroy, before super, so the view model stops receiving lifecycle
        // events from this instance.
        lifecycle.addObserver(viewModel)

        // The view model posts the call and directions intents here as well (the status screen starts them too).
        @Suppress("UNCHECKED_CAST")
        (viewModel.errorMessage as androidx.lifecycle.LiveData<Any?>).observe(this) {
            when (it) {
                is Intent -> startActivity(it)
                is com.telneto.bread.common.extensions.StringResource -> SnackbarManager.showMessage(it)
            }
        }

        viewModel.analyticsSession.observe(this) {
            // Any emission, whatever its value, ends the screen through finishWithResult.
            finishWithResult()
        }

        setContent {
            val state = viewModel.uiState.collectAsState().value
            // The rating page reads this as its rating: 0 (the survey of this order not yet answered) offers the
            // stars, 8 (answered) thanks.
            ContentLambda(state, viewModel.surveyButtonVisibility.observeAsState(0).value ?: 0, this)(null)
        }

        O(this) {
            finish()
        }

        // Registered in onCreate because result launchers must be registered before the activity
        // is started. Results go to the view model's backPressedCallback.
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                viewModel.backPressedCallback
            )

        viewModel.navigationEvents.observe(this) {
            // Null events are ignored; any other event is turned into an intent and launched for a
            // result.
            it?.let { data -> activityResultLauncher.launch(data.getIntent(this)) }
        }
    }

    override fun onDestroy() {
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun finishLoginFlow() {
        // Only isSignedIn changes. If orderDetailsState is null, it stays null.
        viewModel.uiState.update { state ->
            state.copy(orderDetailsState = state.orderDetailsState?.copy(isSignedIn = true))
        }
    }

    override fun onResume() {
        super.onResume()
        // Pending params are consumed so they are sent with one screen view only.
        val analyticsParams = viewModel.analyticsParams
        viewModel.analyticsParams = null
        analytics.trackScreen(
            pageName = javaClass.simpleName,
            override = ScreenTrackingOverrides(
                screenName = "Order_Confirmation",
                additionalContextData = analyticsParams?.mapValues { it.value.orEmpty() }
            )
        )
    }
}
