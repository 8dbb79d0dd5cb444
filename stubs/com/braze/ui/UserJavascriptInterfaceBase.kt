// Stands in for the user calls of Braze's in-app message JavaScript interface, as the compiled callbacks
// reach them (shrunk names): each applies one setting to the current BrazeUser.
package com.braze.ui

import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.enums.Month

object UserJavascriptInterfaceBase {
    /** Sets the date of birth; nothing is set while a part is missing. */
    @JvmStatic
    fun j(year: Int?, month: Month?, day: Int?, user: BrazeUser): Boolean =
        if (year == null || month == null || day == null) false else user.setDateOfBirth(year, month, day)

    /** Sets the location attribute [key]; nothing is set while a coordinate is missing. */
    @JvmStatic
    fun l(key: String, latitude: Double?, longitude: Double?, user: BrazeUser): Boolean =
        if (latitude == null || longitude == null) false else user.setLocationCustomAttribute(key, latitude, longitude)

    /** Sets the gender. */
    @JvmStatic
    fun C(gender: Gender, user: BrazeUser): Boolean = user.setGender(gender)
}
