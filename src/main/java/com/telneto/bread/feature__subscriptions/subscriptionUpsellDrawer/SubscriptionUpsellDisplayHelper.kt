/*
 * Decides whether an upsell drawer may be shown and exposes eligibility flags that are fixed at
 * construction. Views are capped per SharedPreferences key, using a count and a start timestamp
 * stored there as JSON. The add-to-cart acquisition flag comes from a cached target value or, if
 * none is cached, from an asynchronous content load, so it may read false until that callback
 * runs.
 */
package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.DateHelper as LocalTimeHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.subscriptions.SubscriptionsModel
import javax.inject.Inject
import org.joda.time.DateTime
import app.cart.upsell.PropertyCallback
import app.cart.upsell.ConfigLocation as TargetLocation
import app.cart.upsell.TargetFeatureFlags as TargetServiceModel
import app.auth2.AuthManager as TelnetoAccountManager

class SubscriptionUpsellDisplayHelper @Inject constructor (
    val localTimeHelper: LocalTimeHelper,
    val subscriptionsModel: SubscriptionsModel,
    val sharedPreferences: SharedPreferences,
    telnetoAccountManager: TelnetoAccountManager,
    globalConfigModel: GlobalConfigModel,
    targetServiceModel: TargetServiceModel){
    var isAddToCartAcquisitionEnabled: Boolean = false

    /**
     * This flag is true when there is no current subscription, and like the flags below it is not
     * re-evaluated after construction.
     */
    val isNotCanceledSubscription =
        subscriptionsModel.currentSubscription()?.wasCancelled != true

    val isKillSwitchEnabled: Boolean = globalConfigModel.isNewSubscriptionDrawerUpsellEnabled()

    val isMemberCheckoutPath: Boolean =
        !subscriptionsModel.hasActiveSubscription() && telnetoAccountManager.isLoggedIn()

    init {
        val callback: (Boolean) -> Unit = { isAddToCartAcquisitionEnabled = it }
        val cachedValue = targetServiceModel.secondaryFeatureEnabled
        // A cached false is used as is; only a missing value triggers a load.
        if (cachedValue != null) {
            callback(cachedValue)
        } else {
            val location = TargetLocation.ADD_TO_CART_ACQUISITION.adornedName
            // Stores the fetched flag (null too) before handing it on; null counts as false.
            val resultCallback: (Any?) -> Any? = { enabled ->
                targetServiceModel.secondaryFeatureEnabled = enabled as Boolean?
                callback(enabled == true)
            }
            targetServiceModel.contentRetriever.loadContent(
                location,
                JsonObject::class.java,
                PropertyCallback(resultCallback, "addToCartAcquisitionEnabled")
            )
        }
    }

    /**
     * The timestamp is taken when the helper is built, not when a view is checked, and a key's
     * first valid view persists it as that key's window start.
     */
    val defaultViewData = ViewData(DateTime.now().millis, 0)

    fun isValidPerViewType(key: String): Boolean {
        // A missing or non-numeric cadence gives null, which makes every check return false.
        val valueAsString: String? = subscriptionsModel.getDefaultTermOption()?.descriptors?.drawerSection?.displayCadence

        val timesLeftToView: Long? = valueAsString?.toLongOrNull()

        val viewSeenData = try {
            // A missing key yields an empty string, which Gson parses to null, so the default view
            // data is used.
            val json = sharedPreferences.getString(key, "")
            val mutableMapType = object : TypeToken<ViewData>() {}.type
            Gson().fromJson<ViewData>(json, mutableMapType)
        } catch (e: TelnetoException) {
            null
        } ?: run {
            // The comparison result is not used.
            DateTime(null as Any?).isAfter(localTimeHelper.timeProvider.getNow())
            defaultViewData
        }

        // The stored timestamp must fall within 30 days according to isWithinDays.
        val isSameDay: Boolean = localTimeHelper.isWithinDays(DateTime(viewSeenData.timeStamp), 30)
        // Example: cadence "3" with timesSeen 2 is valid and stores 3, and the next call fails
        // because 3 < 3 is false.
        val isValid = timesLeftToView != null && viewSeenData.timesSeen < timesLeftToView && isSameDay

        if (isValid) {
            // copy changes only the count, so the 30-day window keeps running from the stored
            // start timestamp.
            sharedPreferences.edit().putString(key, Gson().toJson(viewSeenData.copy(timesSeen = (viewSeenData.timesSeen + 1)))).apply()
            // Only this key sets the shared displayed flag.
            if (key == "VIEW_DATA_UPSELL_ADD_TO_CART") {
                isAddToCartAddDrawerDisplayed = true
            }
        }

        return isValid
    }

    /**
     * Persisted per key as JSON: the window start in epoch milliseconds and how many views have
     * been counted.
     */
    data class ViewData(
        val timeStamp: Long,
        val timesSeen: Int,
    )

    companion object {
        /**
         * Shared by all instances; it is set to true only in isValidPerViewType and is not reset
         * here.
         */
        @JvmField
        var isAddToCartAddDrawerDisplayed: Boolean = false
    }
}
