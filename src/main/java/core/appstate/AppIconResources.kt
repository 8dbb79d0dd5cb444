/*
 * Lazily reads the small icon resource id from the ADOBE_MOBILE_APP_STATE storage and caches it.
 */
package core.appstate

import android.content.SharedPreferences
import services.ServiceProvider

object AppIconResources {
    @Volatile
    private var smallIconResId = -1
    @Volatile
    private  var largeIconResId = -1
    fun getSmallIconResourceId(): Int {
        // While the cached value is -1, a missing entry or a stored -1 repeats the lookup on each
        // call.
        if (smallIconResId == -1) {
            ServiceProvider.Holder.instance.storage.get("ADOBE_MOBILE_APP_STATE")?.let {
                smallIconResId = (it.value as SharedPreferences).getInt(
                    "SMALL_ICON_RESOURCE_ID",
                    -1
                )
            }
        }
        return smallIconResId
    }
}
