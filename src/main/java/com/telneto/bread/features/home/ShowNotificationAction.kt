/*
 * Makes exactly one showNotification call on the modal coordinator per run, choosing in priority
 * order. A subscription renewal notice comes first, then a payment card expiry notice, then a
 * drive-thru promo when checkForDriveThruNotification is true, and otherwise null. The renewal and
 * expiry notices are gated by dates, and the drive-thru notice by flags, stored in shared
 * preferences. Each notice carries its texts, icon and a boolean, plus click, dismiss and tracking
 * objects built from the coordinator.
 */
package com.telneto.bread.features.home

import a9.UriImage
import ag.PaymentCardExpiry
import b9.DriveThruDismissClick
import b9.DriveThruPrimaryClick
import b9.DriveThruTracking
import b9.HomeNotification
import b9.PaymentExpiryDismissClick
import b9.PaymentExpiryPrimaryClick
import b9.PaymentExpiryTracking
import b9.RenewalNoticeDismissClick
import b9.RenewalNoticePrimaryClick
import b9.RenewalNoticeTracking
import com.telneto.bread.R
import com.telneto.bread.common.models.containsWalletCode
import com.telneto.bread.common.models.getDriveThruPromoWalletCode
import i9.UiText
import org.joda.time.DateTime

internal class ShowNotificationAction(private val model: HomeViewModel, private val checkForDriveThruNotification: Boolean) :
    () -> Unit {
    override fun invoke() {
        val renewalNoticeEnabled = model.modalCoordinator.userModel().isRenewalNoticeEnabled()

        val currentSubTiers = model.modalCoordinator.renewalNoticeContent()

        val nextRenewalDate = model.modalCoordinator.userModel().nextRenewalDate()
        val dateHelper = model.modalCoordinator.dateHelper()
        // The renewal date is cut to the start of its day. A renewal due today therefore does not
        // count as after the current time, except at exactly midnight.
        val nextRenewalDateTime = DateTime(
            dateHelper.parseDate(nextRenewalDate)
        ).withTimeAtStartOfDay()

        val isRenewalDateAfterCurrentTime = nextRenewalDateTime.isAfter(dateHelper.currentDateTime())

        val renewalPreferences = model.modalCoordinator.preferences()
        // A missing key reads as 0 millis, which means the renewal notice was never shown.
        val hasBeenShownCardDate =
            DateTime(renewalPreferences.sharedPreferences.getLong(renewalPreferences.renewalNoticeShownAtKey, 0L))
        // This is the earliest time the notice may reappear. For example, if it was last shown at
        // noon and reminderIntervalDays is 7, it may reappear from noon seven days later.
        val hasPassedRenewalNoticeDays = hasBeenShownCardDate.plusDays(currentSubTiers?.reminderIntervalDays ?: 0)

        // The renewal notice needs four things: renewal notices enabled, the notice never shown or
        // its interval passed, content present, and the renewal date after now. If any is false,
        // the expiry and drive-thru checks run instead.
        if (renewalNoticeEnabled && (hasBeenShownCardDate.millis == 0L || DateTime.now() >= hasPassedRenewalNoticeDays) && model.modalCoordinator.renewalNoticeContent() != null && isRenewalDateAfterCurrentTime) {
            // The boolean argument is true only when reminderWindowDays exceeds 1 and renewal is
            // at most 5 days away. The icon is null without an iconName; otherwise it is a PNG URI
            // at the default image size.
            model.modalCoordinator.showNotification(
                HomeNotification(
                    UiText(model.modalCoordinator.renewalNoticeContent()?.title ?: "", model.modalCoordinator.daysUntilRenewal()),
                    UiText(model.modalCoordinator.renewalNoticeContent()?.description ?: "", model.modalCoordinator.userModel().nextRenewalDate()),
                    UiText(model.modalCoordinator.renewalNoticeContent()?.action ?: ""),
                    null,
                    model.modalCoordinator.renewalNoticeContent()?.iconName?.let { notificationIconUrl ->
                        UriImage(
                            model.modalCoordinator.imageLoader.buildImageUri(
                                notificationIconUrl,
                                model.modalCoordinator.imageLoader.defaultImageSize(),
                                ".png"
                            ),
                            ""
                        )
                    },
                    model.modalCoordinator.reminderWindowDays() > 1 && model.modalCoordinator.daysUntilRenewal() <= 5,
                    RenewalNoticePrimaryClick(model.modalCoordinator),
                    RenewalNoticeDismissClick(model.modalCoordinator),
                    RenewalNoticeTracking(model.modalCoordinator.renewalAnalytics())
                )
            )
        } else {
            // Get default credit card
            val defaultCard =
                model.modalCoordinator.userModel().paymentMethods?.creditCards?.find {
                    // The first card flagged as default wins. With no cards or no default card,
                    // defaultCard is null and the expiry check is skipped.
                    it.isDefault
                }

            // Both values stay false unless the subscription, renewal date and default card checks
            // below pass.
            var isCardBeforeRenewal = false
            var shouldShowExpiryNotification = false

            // Validate expiration date, check if it is before the renewal date and check notification time has passed
            if (model.modalCoordinator.userModel().hasActiveSubscription() && model.modalCoordinator.userModel().subscriptionRenewalDate() != null && defaultCard != null) {
                val expiryPreferences = model.modalCoordinator.preferences()
                val expiryNotificationShownAt =
                    DateTime(expiryPreferences.sharedPreferences.getLong(expiryPreferences.paymentExpiryNoticeShownAtKey, 0L))

                // The reminder cadence plus 3 days. It is null when bypassPayment or its cadence
                // is null, and that null becomes a window of 0 days below.
                val renewalDays = model.modalCoordinator.userModel().bypassPayment()?.reminderCadenceDays?.plus(3)

                val dateTime = model.modalCoordinator.dateFormatter.toDateTime(model.modalCoordinator.userModel().subscriptionRenewalDate())

                val isWithinRenewalWindow = if (dateTime != null) {
                    // For example, a renewal on the 10th with a cadence of 7 checks whether the
                    // 13th falls within 10 days.
                    val renewalDateWithGracePeriod = dateTime.plusDays(3)
                    model.modalCoordinator.dateHelper().isWithinDays(renewalDateWithGracePeriod, renewalDays ?: 0)
                } else {
                    false
                }

                // The card counts as expiring before renewal when its expiration is on or before
                // the renewal date. A date that fails to parse yields false.
                isCardBeforeRenewal = model.modalCoordinator.dateFormatter.toDateTime(PaymentCardExpiry.expirationDate(defaultCard))
                    ?.let { dateTime != null && it.compareTo(dateTime) <= 0 } ?: false

                // Wait at least 8 hours between expiry notifications
                val hasExpiryNotificationTimePassed = expiryNotificationShownAt.plusHours(8)

                // A stored time of 0 millis, meaning never shown, skips the eight-hour wait.
                shouldShowExpiryNotification =
                    model.modalCoordinator.userModel().hasActiveSubscription() && isWithinRenewalWindow && (expiryNotificationShownAt.millis == 0L || DateTime.now() >= hasExpiryNotificationTimePassed) && isCardBeforeRenewal
            }

            when {
                // The expiry notice outranks the drive-thru notice, so when both qualify only the
                // expiry notice appears.
                shouldShowExpiryNotification -> {
                    model.modalCoordinator.showNotification(
                        HomeNotification(
                            UiText(R.string.payment_method_expiry_notification_header),
                            UiText(R.string.payment_method_expiry_notification_description),
                            UiText(R.string.payment_method_expiry_notification_action),
                            R.drawable.payment_expiry_notify_icon,
                            null,
                            true,
                            PaymentExpiryPrimaryClick(model.modalCoordinator),
                            PaymentExpiryDismissClick(model.modalCoordinator),
                            PaymentExpiryTracking(model.modalCoordinator.paymentExpiryAnalytics())
                        )
                    )
                }

                checkForDriveThruNotification -> {
                    // The drive-thru notice needs the promo wallet code among the stored point
                    // balances and no recorded dismissal. The dismissal flag reads as false when
                    // it is unset.
                    val hasPointWallet = model.modalCoordinator.preferences()
                        .pointBalances()
                        .containsWalletCode(model.modalCoordinator.globalConfigModel.globalConfig.getDriveThruPromoWalletCode())
                    val driveThruPreferences = model.modalCoordinator.preferences()
                    val hasDismissedDriveThruNotification =
                        driveThruPreferences.sharedPreferences.getBoolean(driveThruPreferences.driveThruNoticeDismissedKey, false)

                    if (hasPointWallet && !hasDismissedDriveThruNotification) {
                        model.modalCoordinator.showNotification(
                            HomeNotification(
                                UiText(R.string.drive_thru_notification_title),
                                UiText(R.string.drive_thru_notification_body),
                                UiText(R.string.drive_thru_notification_action),
                                R.drawable.pick_up_drive_thru,
                                null,
                                false,
                                DriveThruPrimaryClick(model.modalCoordinator),
                                DriveThruDismissClick(model.modalCoordinator),
                                DriveThruTracking(model.modalCoordinator.driveThruAnalytics())
                            )
                        )
                    } else {
                        // Passing null is the result whenever no notice qualifies.
                        model.modalCoordinator.showNotification(null)
                    }
                }

                else -> model.modalCoordinator.showNotification(null)
            }
        }
    }
}
