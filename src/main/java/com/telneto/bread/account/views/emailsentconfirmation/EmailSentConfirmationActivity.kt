/*
 * Shows the email-sent confirmation screen with Compose, obtaining its view model through the
 * viewModels delegate. onCreate sets the content from a composable built for this activity. It
 * then registers a callback on the view model's navigation manager and attaches an action callback
 * for this activity.
 */
package com.telneto.bread.account.views.emailsentconfirmation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.text.d0_2
import androidx.compose.material.pullrefresh.f_2
import androidx.compose.runtime.currentComposer
import callbacks.ActionCallback
import coil.util.k_2
import com.telneto.bread.common.BaseOmniActivity

class EmailSentConfirmationActivity : BaseOmniActivity() {
    val viewModel: EmailSentConfirmationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenContent = d0_2(this, 5)
        setContent { screenContent(currentComposer, 0) }
        viewModel.composeManager.onCallback(f_2(this, 13)::invoke)
        k_2.O(this, ActionCallback(this, 5))
    }
}
