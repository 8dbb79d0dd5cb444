/*
 * Picks and publishes the subscription notice for the home screen. The init block fills every
 * injected field by hand from the app's Dagger component, then registers a
 * PaymentNavigationHandler built from this banner with the target service model.
 * buildBannerContent combines the 30-day redemption count from the summary builder with
 * getHourOfDay, which is the daysUntilDate result for the next renewal date. From these it chooses
 * one of three content sets in the program's bypassPaymentNotifications config. setNotification
 * pushes a chosen card to both ModalVisibility and the view-state manager.
 */
package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.features.profile.respositories.ProfileRepository as AccountProfileModel
import analytics2.AnalyticsTracker
import analytics2.SearchAnalytics
import analytics2.SubscriptionAnalytics
import com.telneto.bread.common.utils.DateHelper as LocalTimeHelper
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsSummaryBuilder
import com.telneto.bread.features.home.ViewStateManager
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.subscriptions.SubscriptionsModel
import app.di2.DaggerAppComponent
import javax.inject.Inject
import com.telneto.bread.payments.PaymentMethodsManager as PaymentMethodRepository
import com.telneto.bread.subscriptions.SubscriptionRepository as SubscriptionSummaryRepository
import app.cart.upsell.TargetFeatureFlags as TargetServiceModel

class SubscriptionNotificationBanner constructor(
    val navigationChannel: NavigationManager,
    val viewStateManager: ViewStateManager,
    val accountSummaryDataProvider: SubscriptionsSummaryBuilder
) {

    @Inject
    lateinit var subscriptionSummaryRepository: SubscriptionSummaryRepository
    @Inject
    lateinit var accountProfileModel: AccountProfileModel
    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var localTimeHelper: LocalTimeHelper
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var paymentMethodRepository: PaymentMethodRepository
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject
    lateinit var targetServiceModel: TargetServiceModel
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesHelper
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionAnalytics
    /** The expired-payment notice's analytics (its view and taps). */
    @Inject
    lateinit var subscriptionsPaymentExpiryAnalytics: SearchAnalytics

    var isSubscribed: Boolean = false

    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).apply {
            // This repository is built with its constructor rather than taken from the component.
            subscriptionSummaryRepository = SubscriptionSummaryRepository()
            this@SubscriptionNotificationBanner.globalConfigModel = globalConfigModelProvider.get()
            accountProfileModel = createProfileRepository.get()
            this@SubscriptionNotificationBanner.subscriptionsModel = subscriptionsModelProvider.get()
            localTimeHelper = createDateProvider()
            dateFormatter = DateFormatter()
            paymentMethodRepository = paymentsModelProvider.get()
            this@SubscriptionNotificationBanner.analyticsTracker = analyticsProvider.get()
            targetServiceModel = targetServiceModelProvider.get()
            this@SubscriptionNotificationBanner.sharedPreferencesUtil = sharedPreferencesUtil()
            this@SubscriptionNotificationBanner.imageLoader = imageLoaderProvider.get()
            // The analytics provider is queried again here rather than reusing the
            // analyticsTracker field.
            subscriptionsAnalytics = SubscriptionAnalytics(application, analyticsProvider.get(), telnetoAccountManagerProvider.get())
            subscriptionsPaymentExpiryAnalytics = SearchAnalytics(analyticsProvider.get())
        }

        // This runs last, so the handler receives a fully populated banner.
        targetServiceModel.withSubscriptionWebview(PaymentNavigationHandler(this, 0))

    }

    /**
     * The safe calls yield null when the program, its content or acquisition is absent, and every
     * field read from it in buildBannerContent then becomes null.
     */
    fun getBypassPaymentNotifications() =
        subscriptionsModel.getSubscriptionProgram()?.content?.acquisition?.bypassPaymentNotifications

    /**
     * daysUntilDate is called through the LocalTimeHelper type, not through the injected
     * localTimeHelper instance.
     */
    fun getHourOfDay() = LocalTimeHelper.daysUntilDate(
        subscriptionsModel.nextRenewalDate()
    )

    /**
     * Branches are checked in order. Example: a count of 2 with a value of 5 takes the first
     * branch, so the second only sees values below 5. A negative count, or a count of 1 or more
     * with a value over 30, gives null.
     */
    fun buildBannerContent(): MappedRedemptionContent? {
        // The count is read once, but getHourOfDay is recomputed in each branch that tests it.
        val currentMonthCount = getRedemptionCountLast30Days()

        return when {
            currentMonthCount >= 1 && getHourOfDay() in 5..30 -> {
                // Only this branch falls back to an empty string for ctaButtonText; the other two
                // pass null through.
                MappedRedemptionContent(
                    headline = getBypassPaymentNotifications()?.oneRedemption?.headline,
                    subCopy = getBypassPaymentNotifications()?.oneRedemption?.subCopy,
                    reminderCadenceDays = getBypassPaymentNotifications()?.oneRedemption?.reminderCadenceDays,
                    iconImageKey = getBypassPaymentNotifications()?.oneRedemption?.iconImageKey,
                    ctaButtonText = getBypassPaymentNotifications()?.oneRedemption?.ctaButtonText ?: ""
                )
            }

            // Negative values also land here, so a count of 1 with a value of -2 selects the
            // paid-renewal content.
            currentMonthCount >= 1 && getHourOfDay() <= 5 -> {
                MappedRedemptionContent(
                    headline = getBypassPaymentNotifications()?.oneRedemptionWithPaidRenewal?.headline,
                    subCopy = getBypassPaymentNotifications()?.oneRedemptionWithPaidRenewal?.subCopy,
                    reminderCadenceDays = getBypassPaymentNotifications()?.oneRedemptionWithPaidRenewal?.reminderCadenceDays,
                    iconImageKey = getBypassPaymentNotifications()?.oneRedemptionWithPaidRenewal?.iconImageKey,
                    ctaButtonText = getBypassPaymentNotifications()?.oneRedemptionWithPaidRenewal?.ctaButtonText
                )
            }

            // When the count is 0, getHourOfDay is never called because the && in the earlier
            // branches stops at the count test.
            currentMonthCount == 0 -> {
                MappedRedemptionContent(
                    headline = getBypassPaymentNotifications()?.noRedemption?.headline,
                    subCopy = getBypassPaymentNotifications()?.noRedemption?.subCopy,
                    reminderCadenceDays = getBypassPaymentNotifications()?.noRedemption?.reminderCadenceDays,
                    iconImageKey = getBypassPaymentNotifications()?.noRedemption?.iconImageKey,
                    ctaButtonText = getBypassPaymentNotifications()?.noRedemption?.ctaButtonText
                )
            }

            else -> null
        }
    }

    /**
     * Missing recurring revenue or count gives 0, which buildBannerContent treats as the
     * no-redemption case.
     */
    fun getRedemptionCountLast30Days() =
        accountSummaryDataProvider.recurringRevenue?.last30DayRedemptionCount?.toInt() ?: 0

    /**
     * The view-state manager is updated on both paths, so a null is passed through to clear its
     * notification.
     */
    fun setNotification(notification: HomeNotificationCardData?) {
        if (notification != null) {
            // The card is assigned before visibility turns on, so it is already in place when the
            // modal is shown.
            ModalVisibility.current = notification
            ModalVisibility.setVisible(true)
        } else {
            // Hiding leaves ModalVisibility.current holding the previous card.
            ModalVisibility.setVisible(false)
        }
        viewStateManager.updateNotification(notification)
    }

}
