/*
 * Holds the email-sent confirmation screen's state and user actions. The state carries the
 * description resource and three callbacks bound to private methods. Starting an order posts an
 * event to the shared enforcer instance. Contacting support and opening email go out through the
 * navigation manager, which the activity subscribes to.
 */
package com.telneto.bread.account.views.emailsentconfirmation

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.ChooserIntentState
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.EnforcerProvider
import app.auth.BeginOrderEvent

class EmailSentConfirmationViewModel(savedStateHandle: SavedStateHandle?) : ViewModel() {
    val composeManager = NavigationManager(viewModelScope)
    /**
     * Empty when the handle is null or has no EXTRA_EMAIL entry.
     */
    val email: String = savedStateHandle?.get<String>("EXTRA_EMAIL") ?: ""
    val uiState = EmailSentState(
        description = StringResource(R.string.email_sent_description),
        startOrdering = this::beginOrdering,
        contactSupport = this::contactSupport,
        openEmail = this::openEmail
    )

    /**
     * Registration here is paired with unregistration in onCleared, so the instance does not stay
     * registered after the view model is cleared.
     */
    init {
        EnforcerProvider.getInstance().register(this)
    }

    override fun onCleared() {
        EnforcerProvider.getInstance().unregister(this)
    }

    private fun beginOrdering() {
        EnforcerProvider.getInstance().post(BeginOrderEvent())
    }

    private fun contactSupport() {
        val uri = Uri.parse("https://www.company.example/customercare")
        composeManager.navigateToUri(uri, null)
    }

    private fun openEmail() {
        val addresses = arrayOf(email)
        // SENDTO with a bare mailto: URI targets email apps, and the stored address is supplied as
        // a one-element EXTRA_EMAIL array.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, addresses)
        }
        composeManager.emit(ChooserIntentState(intent))
    }
}
