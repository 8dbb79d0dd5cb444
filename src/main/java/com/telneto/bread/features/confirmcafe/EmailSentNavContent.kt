package com.telneto.bread.features.confirmcafe

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.account.views.emailsentconfirmation.EmailSentState

/**
 * The email-sent screen's nav bar action: a button that goes on to start an order.
 */
@Composable
fun EmailSentNavContent(uiState: EmailSentState) {
    TextButton(onClick = uiState.startOrdering) {
        Text(stringResource(R.string.start_ordering))
    }
}
