package com.telneto.bread.common.views

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telneto.bread.account.models.AccountViewModel

/**
 * The overlay shown once registration completes: the activity's [AccountViewModel] overlay as a
 * banner. The call to action and the text link open their URIs (when set); every action then tells
 * the view model's manager, whose listener closes the screen.
 */
@Composable
fun PostRegistrationScreen() {
    val viewModel = viewModel<AccountViewModel>()
    val overlay = viewModel.view
    val uriHandler = LocalUriHandler.current
    val open = { uri: Uri? ->
        uri?.takeIf { it != Uri.EMPTY }?.let { uriHandler.openUri(it.toString()) }
        viewModel.manager.goBack()
    }
    BannerContent(overlay, { open(overlay?.ctaUri) }, { open(overlay?.textLinkUri) }, { viewModel.manager.goBack() })
}
