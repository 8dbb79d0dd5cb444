/*
 * Maps the app's current location permissions to one LocationAuthorization value. The coarse and
 * fine grants are checked first. On Android 10 (Q) and later, the background permission then
 * decides between ALWAYS and WHEN_IN_USE.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object LocationPermissionChecker {

    fun getLocationAuthorization(context: Context): LocationAuthorization {
        val coarse = o3.a_2.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val fine = o3.a_2.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        return when {
            // With neither permission granted, the result is INDETERMINATE on every API level.
            !coarse && !fine -> LocationAuthorization.INDETERMINATE
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // Example: on Q or later, fine plus background gives AUTHORIZED_ALWAYS_FINE, and
                // fine without background gives AUTHORIZED_WHEN_IN_USE_FINE.
                if (o3.a_2.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    when {
                        fine -> LocationAuthorization.AUTHORIZED_ALWAYS_FINE
                        else -> LocationAuthorization.AUTHORIZED_ALWAYS_COARSE
                    }
                } else {
                    when {
                        fine -> LocationAuthorization.AUTHORIZED_WHEN_IN_USE_FINE
                        else -> LocationAuthorization.AUTHORIZED_WHEN_IN_USE_COARSE
                    }
                }
            }
            else -> {
                // Below Q there is no separate background permission, so any grant maps to an
                // ALWAYS value, with fine taking precedence over coarse.
                when {
                    fine -> LocationAuthorization.AUTHORIZED_ALWAYS_FINE
                    else -> LocationAuthorization.AUTHORIZED_ALWAYS_COARSE
                }
            }
        }
    }
}
