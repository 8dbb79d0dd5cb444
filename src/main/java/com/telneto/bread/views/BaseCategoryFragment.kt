/*
 * Gives category fragments their shared dependencies: onCreate fills the base fragment's
 * analytics, config, preferences and snackbar fields, plus the cart model, from the app component,
 * and showLoadingError relies on the snackbar helper set there.
 */
package com.telneto.bread.views

import android.os.Bundle
import android.view.View
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.order.CartModel
import analytics2.AnalyticsTracker
import app.location.SnackbarStyle
import com.telneto.bread.common.utils.SnackbarHelper
import app.di2.DaggerAppComponent as AppComponent
import javax.inject.Inject

open class BaseCategoryFragment : BaseOmniFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Inject lateinit var cartModel: CartModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = appComponent as AppComponent
        analytics = component.analyticsProvider.get()
        globalConfigModel = component.globalConfigModelProvider.get()
        handler = AnalyticsTracker()
        sharedPreferences = component.sharedPreferences
        snackbarHelper = SnackbarHelper()
        cartModel = component.cartModelProvider.get()
    }

    fun showLoadingError() {
        // Does nothing when the fragment has no view, such as before onCreateView or after
        // onDestroyView.
        view?.let {
            snackbarHelper.showSnackbar(it, resources, R.string.menu_loading_error, SnackbarStyle.DARK)
        }
    }
}
