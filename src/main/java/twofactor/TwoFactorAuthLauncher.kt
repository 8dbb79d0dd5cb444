package twofactor

import com.telneto.bread.common.composables.managers.EventChannelManager
import scope.AppCoroutineScope

/**
 * Starts the two-factor screens from a view model: the destination to open goes out through
 * [eventSink], which the screen collects.
 */
class TwoFactorAuthLauncher(scope: AppCoroutineScope) {
    val eventSink: Any = EventChannelManager<Any>(scope)
}
