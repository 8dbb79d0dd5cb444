/*
 * Turns the REQUEST_CODE extra of a finished activity's result into the next screen to open.
 * classForRequestCode maps the code to an activity class, and handleActivityResult starts that
 * class only when auto-launch is requested and the result is RESULT_OK.
 */
package com.telneto.bread.features.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesActivity

object DeepLinkRoutes {
    object Requests {
        const val DELETE_ACCOUNT = 11200
        const val LINK_LOYALTY_CARD = 11201
        const val UPDATE_MOBILE = 11202
    }

    fun classForRequestCode(code: Int?): Class<*>? = when (code) {
        // Resolved at call time through the navigator, which has to implement
        // ActivityClassProvider for this cast to succeed.
        Requests.DELETE_ACCOUNT -> (NavigatorHolder.navigator as ActivityClassProvider).communicationPreferencesActivity
        Requests.UPDATE_MOBILE -> SecurityPreferencesActivity::class.java
        Requests.LINK_LOYALTY_CARD -> com.telneto.bread.features.profile.views.MyInformationActivity::class.java
        else -> null
    }

    fun handleActivityResult(
        result: ActivityResult,
        context: Context,
        autoLaunchNext: Boolean
    ) {
        if (autoLaunchNext && result.resultCode == Activity.RESULT_OK) {
            // A missing extra reads as 0, which matches no code, so nothing starts. An extra of
            // 11202, for example, starts SecurityPreferencesActivity.
            val clazz = classForRequestCode(result.data?.getIntExtra("REQUEST_CODE", 0))
            if (clazz != null) {
                val intent = Intent(context, clazz)
                context.startActivity(intent)
            }
        }
    }
}
