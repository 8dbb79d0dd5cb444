/*
 * Hosts the Compose post-registration screen, passing an onboarding view from the launching intent
 * into a shared AccountViewModel.
 */
package com.telneto.bread.common.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.telneto.bread.account.models.AccountViewModel
import com.telneto.bread.common.BaseOmniActivity

class PostRegistrationActivity : BaseOmniActivity() {

    /**
     * Exposes the Lazy itself, while the private delegate below gives this class direct access to
     * the model.
     */
    val viewModelLazy = viewModels<AccountViewModel>()
    private val viewModel by viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is keyed by OnboardingOverlay's simple class name, and `view` becomes null if
        // the intent lacks it.
        viewModel.view = intent.getParcelableExtra(OnboardingOverlay::class.simpleName)
        // The manager callback closes the screen.
        viewModel.manager.onCallback {
            finish()
        }
        setContent {
            PostRegistrationScreen()
        }
        // The lambda passed here also finishes the activity.
        coil.util.k_2.O(this) {
            finish()
        }
    }
}
