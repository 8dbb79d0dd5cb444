/*
 * Hosts the Compose sign-up screen, which draws SignupScreenLayout from the uiState of a
 * SignupViewModel scoped to this activity.
 */
package com.telneto.bread.account.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.telneto.bread.account.models.SignupViewModel

class RegistrationActivity : BaseAccountActivity() {

    private val viewModel: SignupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes the layout each time uiState emits a new value.
            val uiState by viewModel.uiState.collectAsState()
            SignupScreenLayout(uiState)
        }
    }
}
