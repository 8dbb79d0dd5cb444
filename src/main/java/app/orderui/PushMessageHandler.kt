package app.orderui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.telneto.bread.R

/**
 * Shows a push message that is not Braze's as a notification: its "title" and "_msg", opening its
 * "deeplink" (in this app) when tapped. A message with neither title nor text shows nothing.
 */
class PushMessageHandler(private val context: Context, private val pushMessageData: Map<String, String>) {

    /** Shows the message as notification [id]. */
    fun show(id: Int) {
        val title = pushMessageData["title"]
        val message = pushMessageData["_msg"]
        if (title.isNullOrEmpty() && message.isNullOrEmpty()) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        builder.setSmallIcon(R.drawable.ic_alert_icon_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
        val deepLink = pushMessageData["deeplink"]
        if (!deepLink.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.packageName)
            builder.setContentIntent(
                PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        manager.notify(id, builder.build())
    }

    /** Handles a push message that reached the app: it is shown as notification [id]. */
    fun handle(id: Int) = show(id)

    private companion object {
        const val CHANNEL_ID = "telneto_push"
    }
}
