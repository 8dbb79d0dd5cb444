/*
 * Each branch casts result itself, so a non-null value of the wrong type throws
 * ClassCastException. Kind 0 stores the flag that NavigationCallback reads to pick subscription
 * destinations, while the other kinds report tracking-link outcomes through the view model.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Intent
import android.net.Uri
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag
import app.location.SnackbarStyle

/**
 * Handles results for [OrderConfirmationViewModel]; [kind] selects which result is expected:
 * 0 for the subscription webview flag, 1 for a tracking link, anything else for a tracking link error.
 */
class ResultFunction(
        private val viewModel: OrderConfirmationViewModel,
        private val kind: Int
) : (Any?) -> Unit {

        override fun invoke(result: Any?) {
                when (kind) {
                        0 -> {
                                // A null flag makes the safe call null, and null == true is false,
                                // so the view model stores false.
                                val flag = result as SubscriptionWebviewFeatureFlag?
                                viewModel.isSubscriptionWebviewEnabled = flag?.isSubscriptionWebviewEnabled == true
                        }
                        1 -> {
                                // A non-null URL is wrapped in an ACTION_VIEW intent and handed to
                                // k on errorMessage; a null URL shows the
                                // tracking_link_unavailable snackbar instead.
                                val url = result as String?
                                if (url != null) {
                                        viewModel.errorMessage.k(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } else {
                                        viewModel.snackbarMessage.k(
                                                Pair(SnackbarStyle.DARK, StringResource(R.string.tracking_link_unavailable))
                                        )
                                }
                        }
                        else -> {
                                // Ignores result entirely and always shows the same dark snackbar
                                // as a null URL.
                                viewModel.snackbarMessage.k(
                                        Pair(SnackbarStyle.DARK, StringResource(R.string.tracking_link_unavailable))
                                )
                        }
                }
        }
}
