/*
 * Reports a push notification open through MobileCore only when both the message and delivery IDs
 * are present. Campaign data is sent first, then one tracking map whose shape depends on the
 * notification type.
 */
package push

import android.content.Context
import com.adobe.marketing.mobile.MobileCore
import com.telneto.bread.network.models.NotificationInfo
import javax.inject.Inject

class NotificationTracker
@Inject
constructor(
    context: Context,
) {

    companion object {
        /**
         * Reports a notification open
         */
        fun trackNotification(notificationInfo: NotificationInfo) {
            val messageId = notificationInfo.messageId
            val deliveryId = notificationInfo.deliveryId
            if (messageId != null && deliveryId != null) {
                // pass the other campaign data
                MobileCore.h("campaign data", notificationInfo.campaignData)

                // Types other than "m" send the message ID as hex with an action of "1" and return
                // early; "m" sends the raw IDs instead.
                if (notificationInfo.type != "m") {
                    // For example, a messageId that converts to 255 gives a broadlogId of "ff".
                    val ensightenLinkTrackingData = mutableMapOf(
                        "broadlogId" to Integer.toHexString(messageId.toInt()),
                        "deliveryId" to deliveryId
                    )

                    ensightenLinkTrackingData["action"] = "1"

                    // Send the event tracking data
                    MobileCore.h("tracking", ensightenLinkTrackingData)
                    return
                }

                MobileCore.h("tracking", mutableMapOf("_mId" to messageId, "_dId" to deliveryId))
            }
        }
    }
}
