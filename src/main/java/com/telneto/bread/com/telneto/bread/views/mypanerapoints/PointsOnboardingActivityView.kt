package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import com.telneto.bread.common.views.BannerContent

/**
 * The points onboarding screen: the overlay the activity was opened with, as a banner. The call to
 * action and the text link open their URIs (when set); every action then tells the view model's
 * compose manager, whose handler closes the screen.
 */
@Composable
fun PointsOnboardingActivityView(viewModel: CyreRixPointsViewModel) {
    val overlay = viewModel.navigator
    val uriHandler = LocalUriHandler.current
    val open = { uri: Uri? ->
        uri?.takeIf { it != Uri.EMPTY }?.let { uriHandler.openUri(it.toString()) }
        viewModel.composeManager.goBack()
    }
    BannerContent(overlay, { open(overlay?.ctaUri) }, { open(overlay?.textLinkUri) }, { viewModel.composeManager.goBack() })
}
