@file:JvmName("ScanningScreenFile")

package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1

/**
 * The scan-and-earn screen of [viewModel]: its state as the screen shows it, the modal it shows, and the
 * pages its navigator asks for opened by the scanning activity.
 */
@Composable
fun ScanningScreen(viewModel: ScanAndEarnViewModel) {
    val activity = LocalContext.current as? ScanningActivity
    if (activity != null) {
        viewModel.navigator.setHandler { SwitchedFunction1(activity, 4)(it) }
    }
    h_2.F(viewModel.uiState.collectAsState().value, null, 0)
    // The access-code modal the view model shows through the app-wide modal controller.
    com.telneto.bread.common.composables.layout.modals.ModalRenderIfVisible()
}
