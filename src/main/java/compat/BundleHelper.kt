package compat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** Reads typed parcelables from a [Bundle] with the call each Android version offers. */
object BundleHelper {
    /** The parcelable under [key] if it is a [clazz], else null (also for a null bundle). */
    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle?, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getParcelable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            clazz.cast(bundle?.getParcelable<Parcelable>(key)?.takeIf { clazz.isInstance(it) })
        }
}
