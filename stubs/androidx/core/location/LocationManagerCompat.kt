// Stand-in for androidx.core.location (LocationManagerCompat).
package androidx.core.location

import android.location.LocationManager

/** Location manager calls on every API level. */
object LocationManagerCompat {
    @JvmStatic fun isLocationEnabled(manager: LocationManager): Boolean = manager.isLocationEnabled
}
