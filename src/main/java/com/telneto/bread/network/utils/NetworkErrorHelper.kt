/*
 * Shows a dark snackbar carrying the app's network error text on a given view, using a
 * SnackbarHelper supplied by the app component.
 */
package com.telneto.bread.network.utils

import android.content.Context
import android.view.View
import app.injection.AppGlobals
import com.telneto.bread.R
import com.telneto.bread.common.utils.SnackbarHelper
import app.location.SnackbarStyle
import logging.Logger
import javax.inject.Inject

class NetworkErrorHelper @Inject constructor() {

    @Inject lateinit var snackbarHelper: SnackbarHelper

    init {
        Logger.tag("NetworkErrorHelper")
        // Fills snackbarHelper; displayNetworkErrorDialog relies on this having run at
        // construction.
        AppGlobals.appComponent.inject(this)
    }

    fun displayNetworkErrorDialog(
        view: View,
        context: Context?
    ) {
        // A null context shows nothing; the resources and the message string both come from the
        // context.
        context?.run {
            SnackbarHelper.showTextFor(
                snackbarHelper,
                view,
                resources,
                getString(R.string.network_error_message),
                SnackbarStyle.DARK
            )
        }
    }
}
