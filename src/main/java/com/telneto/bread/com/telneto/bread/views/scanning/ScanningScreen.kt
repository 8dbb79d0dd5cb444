package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

/**
 * The scan & earn screen of [viewModel]: its title and rewards header, the two toggles, and the
 * cards of the selected toggle, each with its access code action.
 */
@Composable
fun ScanningScreen(viewModel: ScanAndEarnViewModel) {
    val state = viewModel.uiState.collectAsState().value
    Column {
        Text(state.title.orEmpty())
        state.header?.let { header ->
            Text(header.title.orEmpty())
            Text(header.body.orEmpty())
        }
        Row {
            Text(state.toggleOneText.orEmpty(), Modifier.clickable { state.onToggleSelected(0) })
            Text(state.toggleTwoText.orEmpty(), Modifier.clickable { state.onToggleSelected(1) })
        }
        state.currentList.forEach { item ->
            Text(item.title.orEmpty())
            Text(item.accessCodeText.orEmpty(), Modifier.clickable { state.onAccessCodeTap(item.accessCode) })
        }
    }
}
