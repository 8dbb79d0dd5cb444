package app.availability

import analytics2.GeofenceAnalytics
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.analytics7.OptStatusAnalytics
import app.cart.upsell.TargetFeatureFlags
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.PushNotificationPreference
import com.telneto.bread.subscriptions.SubscriptionManager
import push.PushTokenRegistrar

/** The owner of the app's lifecycle, holding what [AppLifecycleObserver] works with. */
interface LifecycleHost : LifecycleOwner {
    val globalConfigModel: GlobalConfigModel
    val lifecycleAnalytics: OptStatusAnalytics
    val notificationRegistrar: PushTokenRegistrar
    val pushNotificationPreference: PushNotificationPreference
    val subscriptionsModel: SubscriptionManager
    val context: Context
    val targetServiceModel: TargetFeatureFlags
    val scanningAnalytics: GeofenceAnalytics
}
