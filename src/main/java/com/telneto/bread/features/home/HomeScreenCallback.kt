/*
 * A no-argument callback whose integer id, fixed at construction, picks one home screen action to
 * run on invoke: storing the data-sharing opt-in, refreshing home cards, choosing the payment
 * notification card, fetching subscriptions, fetching a summary, sending a rewards analytics
 * event, or handling the next pending order. Id 4 passes a new id 2 instance as the completion
 * callback of its fetch, so the notification choice runs after that fetch. Any id other than 0 to
 * 5 falls to the pending-order branch. All state is reached through the view model and its modal
 * manager.
 */
package com.telneto.bread.features.home

import analytics2.PendingOrderAnalytics
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.BypassNotificationViewTracker
import com.telneto.bread.common.composables.layout.modals.ExpiryNotificationViewTracker
import com.telneto.bread.common.composables.layout.modals.HomeNotificationCardData
import com.telneto.bread.common.composables.layout.modals.PaymentNotificationActions
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.DateHelper
import com.telneto.bread.features.confirmcafe.ConfirmCafeCallback
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesActivity
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.models.UsersDataSharingStatusModel
import com.telneto.bread.order.PendingOrderStore
import com.telneto.bread.views.orderconfirmation.OrderConfirmationActivity
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import org.joda.time.DateTime
import app.payment2.CardFormatter

class HomeScreenCallback(
    private val viewModel: HomeViewModel,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                // When the opt-in status is null, the stored preference defaults to opted in.
                viewModel.sharedPreferencesUtil.setUserOptedInForDataSharing(
                    UsersDataSharingStatusModel.hasUserOptedInForDatasharing ?: true
                )
                SecurityPreferencesActivity.isInitialized = true
            }
            1 -> {
                viewModel.refreshHomeCards()
            }
            2 -> {
                // Shows the bypass payment reminder when it is due, otherwise the card expiry notice if that applies.
                val modalManager = viewModel.modalManager
                val subscriptionsModel = modalManager.subscriptionsModel
                val bypassPaymentEnabled = subscriptionsModel.isBypassPaymentVisible()
                val buildBannerContent = modalManager.buildBannerContent()
                // Missing banner content gives a cadence of 0 days, but that case takes the expiry
                // path at the check below anyway.
                val reminderCadenceDays = buildBannerContent?.reminderCadenceDays ?: 0
                val dueDateStr = modalManager.subscriptionsModel.nextPaymentDate()
                val localTimeHelper = modalManager.localTimeHelper
                // The due date is parsed as MM/dd/yyyy and cut to midnight, so it counts as after
                // now only until that day begins.
                val dueDateMidnight =
                    DateTime(DateHelper.parseDate("MM/dd/yyyy", dueDateStr)).withTimeAtStartOfDay()
                val dueDateIsAfterNow = dueDateMidnight.isAfter(localTimeHelper.timeProvider.getNow())
                val sharedPreferences = modalManager.sharedPreferencesUtil.preferences
                // A stored 0 means the reminder was never seen.
                val seenMillis = sharedPreferences.getLong("LAST_SEEN_UPDATE_PAYMENT_METHOD_NOTIFICATION", 0L)
                val seenDateTime = DateTime(seenMillis)
                val reminderCondition =
                    seenDateTime.plusDays(reminderCadenceDays)
                // True only when a seen time was stored and now is before seen time plus cadence.
                // For example, cadence 7 and last seen 3 days ago gives true, which hides the
                // bypass banner; a stored 0 always gives false.
                val reminderAlreadyShown = seenDateTime.millis != 0L && DateTime.now()
                    .compareTo(reminderCondition) < 0
                
                // Any one of these four conditions sends control to the card expiry path instead
                // of the bypass banner.
                if (!bypassPaymentEnabled || reminderAlreadyShown || buildBannerContent == null || !dueDateIsAfterNow) {
                    val billingInfo = modalManager.subscriptionsModel.paymentMethods
                    // The first card flagged as default, or null when there are no payment methods
                    // or cards.
                    val defaultCard = billingInfo?.creditCards?.firstOrNull { it.isDefault() }
                    
                    // Without an active subscription, a renewal date or a default card, the
                    // current notification is cleared.
                    if (!modalManager.subscriptionsModel.hasActiveSubscription() || modalManager.subscriptionsModel.nextRenewalDate() == null || defaultCard == null) {
                        modalManager.setNotification(null)
                    } else {
                        val expirySeenDateTime = DateTime(
                            modalManager.sharedPreferencesUtil.preferences
                                .getLong(
                                    "HAS_SEEN_PAYMENT_METHOD_EXPIRY_NOTIFICATION",
                                    0L
                                )
                        )
                        val bypassPayment = modalManager.subscriptionsModel.bypassPayment()
                        // The window is the bypass cadence plus 3 days when bypass data exists,
                        // else 0. For example, a cadence of 7 gives 10.
                        val reminderWindowDays = if (bypassPayment != null) bypassPayment.reminderCadenceDays + 3 else 0
                        
                        val dueDate = modalManager.dateFormatter.toDateTime(modalManager.subscriptionsModel.nextRenewalDate())
                        val isExpiryImminentOrPast = if (dueDate != null) {
                            // Passes the renewal date shifted 3 days later, together with the
                            // window, to isWithinDays. A renewal date that fails to convert gives
                            // false.
                            modalManager.localTimeHelper.isWithinDays(dueDate.plusDays(3), reminderWindowDays)
                        } else false
                        
                        val cardExpiryDate = modalManager.dateFormatter.toDateTime(CardFormatter.expirationDate(defaultCard))
                        // Holds when the card's expiration date is on or before the renewal date.
                        val cardExpiryValidAligned = cardExpiryDate.compareTo(dueDate) <= 0
                        // The expiry notice may show again only if it was never seen or at least 8
                        // hours have passed. Seen 5 hours ago gives false; seen 9 hours ago gives
                        // true.
                        val expiryNotificationDue = expirySeenDateTime.millis == 0L || DateTime.now()
                            .compareTo(expirySeenDateTime.plusHours(8)) >= 0
                            
                        // All four conditions must hold, otherwise the notification is cleared.
                        if (!(modalManager.subscriptionsModel.hasActiveSubscription() && isExpiryImminentOrPast && expiryNotificationDue && cardExpiryValidAligned)) {
                            modalManager.setNotification(null)
                        } else {
                            val notification = HomeNotificationCardData(
                                StringResource(R.string.payment_method_expiry_notification_header),
                                StringResource(R.string.payment_method_expiry_notification_description),
                                StringResource(R.string.payment_method_expiry_notification_action),
                                R.drawable.payment_expiry_notify_icon,
                                null,
                                true,
                                PaymentNotificationActions(modalManager, 2),
                                PaymentNotificationActions(modalManager, 3),
                                ExpiryNotificationViewTracker(modalManager.subscriptionsPaymentExpiryAnalytics)
                            )
                            modalManager.setNotification(notification)
                        }
                    }
                } else {
                    // A null headline, sub-copy or button text becomes an empty string. The
                    // headline is formatted with the hour of day, and the sub-copy with the next
                    // payment date.
                    val title = StringResource(buildBannerContent.headline ?: "", modalManager.getHourOfDay())
                    val description = StringResource(buildBannerContent.subCopy ?: "", modalManager.subscriptionsModel.nextPaymentDate())
                    val actionCopy = StringResource(buildBannerContent.ctaButtonText ?: "")
                    val imageKey = buildBannerContent.iconImageKey
                    
                    // An image is built only when an icon key exists. Its URI comes from the key,
                    // the subscriptions coffee base URI and a ".png" suffix.
                    val imageData = imageKey?.let {
                        AsyncImageData(
                            modalManager.imageLoader.buildMenuImageUri(
                                it,
                                modalManager.imageLoader.subscriptionsCoffeeUri,
                                ".png"
                            ),
                            ""
                        )
                    }
                    
                    // Warning styling applies only with more than one redemption in the last 30
                    // days and an hour of 5 or less. For example, 2 redemptions at hour 4 gives
                    // true, and 1 redemption at any hour gives false.
                    val shouldShowTimeWarning = modalManager.getRedemptionCountLast30Days() > 1 && modalManager.getHourOfDay() <= 5
                    
                    val notification = HomeNotificationCardData(
                        title = title,
                        description = description,
                        link = actionCopy,
                        icon = null,
                        asyncImageData = imageData,
                        isWarning = shouldShowTimeWarning,
                        actionCallback = PaymentNotificationActions(modalManager, 0),
                        closeCallback = PaymentNotificationActions(modalManager, 1),
                        analyticsViewCallback = BypassNotificationViewTracker(modalManager.subscriptionsAnalytics)
                    )
                    modalManager.setNotification(notification)
                }
            }
            3 -> {
                // Fetches subscriptions with true as the first argument and
                // ConfirmCafeCallback(13) as the completion.
                viewModel.subscriptionsModel.fetchSubscriptions(true, ConfirmCafeCallback(13))
            }
            4 -> {
                // The id 2 callback runs once the subscription summary has loaded, and chooses
                // between the bypass banner and the expiry notice.
                viewModel.modalManager.accountSummaryDataProvider.fetchSipSummary(HomeScreenCallback(viewModel, 2))
            }
            5 -> {
                // Both counts stay "0" when rewards information is null.
                val rewardsInformation = RewardsModel.information
                var rewardPointsStr = "0"
                var rewardsAvailableStr = "0"
                
                if (rewardsInformation != null) {
                    // A missing points detail or balance also falls back to "0".
                    rewardPointsStr = rewardsInformation.pointsDetail?.currentPointsBalance?.toString() ?: "0"
                    // The available rewards count is the size of the rewards list, or 0 when the
                    // list is null.
                    val availableRewardsCount = rewardsInformation.rewards?.size ?: 0
                    rewardsAvailableStr = availableRewardsCount.toString()
                }
                
                val homeScreenAnalytics = viewModel.homeScreenAnalytics
                val availability = viewModel.telnetoAccountManager.session.getAccountType()
                // A null account type is sent as an empty string.
                val accountTypeStr = availability?.text ?: ""
                
                val extras = mapOf(
                    "cd.appRewardPoints" to rewardPointsStr,
                    "cd.appUserRewardsAvailable" to rewardsAvailableStr,
                    "cd.appUserAccountType" to accountTypeStr
                )
                // Sends the points view event with the three custom dimensions built above.
                homeScreenAnalytics.analyticsTracker.sendEvent("CyreRix Points View", extras)
            }
            else -> {
                // Nothing happens, including navigation, when no next order is found.
                val nextOrder = PendingOrderStore().findNextOrder()
                if (nextOrder != null) {
                    val targetOrder = PendingOrderStore().findNextOrder()
                    if (targetOrder != null) {
                        val currentOrder = PendingOrderStore().findNextOrder()
                        
                        // The arrival event and notify step run only for a curbside order that
                        // still allows a user-initiated notify.
                        if (currentOrder != null && currentOrder.isCurbsidePickUp() && currentOrder.allowUserInitiatedNotify) {
                            val pendingOrderAnalytics = viewModel.pendingOrderAnalytics
                            val analyticsParams = PendingOrderAnalytics.CurbsideType.HOME.contextData
                            pendingOrderAnalytics.analyticsTracker.sendEvent("I am Here Button Click", analyticsParams)
                            // Clearing the flag on targetOrder takes effect in storage only
                            // through the save below.
                            targetOrder.allowUserInitiatedNotify = false
                            
                            // The store is notified only when the order has no parking spots, and
                            // the order is then marked as notified.
                            if (!targetOrder.hasParkingSpots) {
                                PendingOrderStore().notifyOrderUser(targetOrder)
                                targetOrder.isNotified = true
                            }
                        }
                        
                        // Loads the stored map and puts the order under its id, replacing any
                        // earlier entry. The whole map is then saved, so the flag changes persist.
                        val storeInstance = PendingOrderStore()
                        val ordersMap = storeInstance.loadOrders()
                        ordersMap[targetOrder.id] = targetOrder
                        storeInstance.saveOrders(ordersMap)
                        
                        val nextOrderAgain = PendingOrderStore().findNextOrder()
                        // In-cafe pickup opens OrderConfirmationActivity. Any other case,
                        // including no order found on this lookup, opens OrderStatusActivity.
                        val activityClass = if (nextOrderAgain != null && nextOrderAgain.isInCafePickup()) {
                            OrderConfirmationActivity::class.java
                        } else {
                            OrderStatusActivity::class.java
                        }
                        
                        val navData = NavigationData(
                            destination = activityClass,
                            extras = mutableMapOf<String, Any?>("LAUNCHING_FROM_HOME_SCREEN" to true)
                        )
                        viewModel.navigationManager.navigate(navData)
                    }
                }
            }
        }
    }
}
