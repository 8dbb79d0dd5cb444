/*
 * Activity base that turns a successful result for request code 3 into a light snackbar, showing
 * the SNACKBAR_SUCCESS string extra through a presenter that subclasses may set.
 */
package com.telneto.bread.views

import android.content.Intent
import app.client.core.presenter.SnackbarPresenter
import app.location.SnackbarStyle

abstract class BaseSubscriptionsManagementActivity : BaseActivity() {

    @JvmField
    var snackbarPresenter: SnackbarPresenter? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            3 -> {
                if (resultCode == RESULT_OK) {
                    // A missing intent, a missing extra or an unset presenter each skip the
                    // snackbar without error.
                    data?.let { intent ->
                        val message = intent.getStringExtra("SNACKBAR_SUCCESS")
                        message?.let { msg ->
                            snackbarPresenter?.showMessage(msg, SnackbarStyle.LIGHT)
                        }
                    }
                }
            }
        }
    }
}
