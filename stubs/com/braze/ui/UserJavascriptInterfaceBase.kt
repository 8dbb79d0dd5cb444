// Stand-in for Braze's JavaScript interface of the user (com.braze.ui): its shrunk helpers set a user attribute
// once the user is at hand (j the date of birth, l a location attribute); a missing part sets nothing.
package com.braze.ui

import com.braze.BrazeUser
import com.braze.enums.Month

/** The user interface's shrunk helpers. */
object UserJavascriptInterfaceBase {
    /** Sets [user]'s date of birth; answers whether it was set. */
    @JvmStatic
    fun j(year: Int?, month: Month?, day: Int?, user: BrazeUser): Boolean =
        year != null && month != null && day != null && user.setDateOfBirth(year, month, day)

    /** Sets the location attribute [key] of [user]; answers whether it was set. */
    @JvmStatic
    fun l(key: String, latitude: Double?, longitude: Double?, user: BrazeUser): Boolean =
        latitude != null && longitude != null && user.setLocationCustomAttribute(key, latitude, longitude)
}
