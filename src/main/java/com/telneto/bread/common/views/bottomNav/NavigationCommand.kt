/*
 * Names the activity a tab tap opens, plus intent flags.
 */
package com.telneto.bread.common.views.bottomNav

import android.content.Intent

data class NavigationCommand(val destination: Class<*>, val flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
