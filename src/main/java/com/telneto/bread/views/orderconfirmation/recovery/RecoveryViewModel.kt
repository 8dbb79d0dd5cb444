/*
 * Holds the cafe details for the help screen, read once from saved-state arguments in init. It
 * turns the screen's taps into analytics events and URIs handed to a NavigationManager tied to
 * viewModelScope.
 */
package com.telneto.bread.views.orderconfirmation.recovery

import app.analytics2.ProfileAnalyticsTracker
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.urlRedirects
import javax.inject.Inject

class RecoveryViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
    @Inject
    lateinit var recoveryAnalytics: ProfileAnalyticsTracker

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    val externalNavigator: NavigationManager

    val cafeAddress: String
    val cafePhoneNumber: String
    val cafeId: String
    val orderType: String

    init {
        // Injection happens first in init, so the lateinit analytics and config fields are set
        // before any handler or getAnalyticsContextData uses them.
        TelnetoApp.getAppComponent().inject(this)

        externalNavigator = NavigationManager(viewModelScope)

        // A missing argument becomes an empty string, so these fields and the URIs built from them
        // never hold null.
        cafeAddress = savedStateHandle["CAFE_ADDRESS"]?: ""
        cafePhoneNumber = savedStateHandle["CAFE_PHONE_NUMBER"]?: ""
        cafeId = savedStateHandle["CAFE_ID"]?: ""
        orderType = savedStateHandle["ORDER_TYPE"]?: ""
    }

    /**
     * Every event sent here uses this map, so cafe id, order type and page name stay the same
     * across view, phone and customer-care events.
     */
    fun getAnalyticsContextData() = mapOf(
        "cd.appCafeId" to cafeId,
        "cd.appOrderType" to orderType,
        "cd.pageName" to "Recovery Self-Serve Help"
    )

    fun onMapPressed() {
        // The address is URI-encoded so spaces and commas survive in the geo query.
        val intentUri = Uri.parse("geo:0,0?q=${Uri.encode(cafeAddress)}")
        externalNavigator.navigateToUri(intentUri, "com.google.android.apps.maps")
    }

    fun onPhonePressed() {
        val analyticsContextData = getAnalyticsContextData()
        recoveryAnalytics.analytics.sendEvent("Phone Call Initiated Button Tap", analyticsContextData)
        val intentUri = Uri.parse("tel:$cafePhoneNumber")
        externalNavigator.onPhoneNumber(intentUri)
    }

    fun onCustomerCareLinkTapped() {
        val analyticsContextData = getAnalyticsContextData()
        recoveryAnalytics.analytics.sendEvent("Customer Care Button Tap", analyticsContextData)

        // If no redirect URL is configured, the parse falls back to an empty string.
        val intentUri = Uri.parse(globalConfigModel.urlRedirects?.createRecoveryCase ?: "")
        externalNavigator.navigateToUri(intentUri, null)
    }

    companion object
}
