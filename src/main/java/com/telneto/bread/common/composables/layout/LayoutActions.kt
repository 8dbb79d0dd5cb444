package com.telneto.bread.common.composables.layout

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.stripe.android.PaymentConfiguration
import kotlin.jvm.functions.Function0

/**
 * An implementation of `Function0` whose behavior is selected by [type].
 *
 * @property context The Android `Context` used to start intents and read preferences.
 * @property type An integer flag that specifies the exact action to be performed when
 * the `invoke` operator is called.
 */
class LayoutActions (private val context: Context, private val type: Int) : Function0<Any> {
    /**
     * The result type depends on type. 2 and 3 return SharedPreferences, while 4 and every
     * unmatched value return the publishable key String. Callers must cast accordingly.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val privacyUrl = "https://www.bakery.example/en-us/company-information/privacy-policy.nohead.html"
                val privacyIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(privacyUrl)
                }
                context.startActivity(privacyIntent)
            }
            1 -> {
                val tofUrl = "https://www.bakery.example/en-us/company-information/terms-of-use.nohead.html"
                val tofIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(tofUrl)
                }
                context.startActivity(tofIntent)
            }
            2 -> {
                return context.getSharedPreferences(
                    "FraudDetectionDataStore", Context.MODE_PRIVATE
                )
            }
            // MODE_PRIVATE keeps this preferences file readable only by this app.
            3 -> {
                return context.getSharedPreferences(
                    "app_info", Context.MODE_PRIVATE
                )
            }
            4 -> {
                val stripeClient = PaymentConfiguration.getInstance(context)
                return stripeClient.publishableKey
            }
            5 -> {
                com.braze.managers.y_2.a(
                    context
                )
            }
            else -> {
                // Any type outside 0 to 5, including negatives, reaches this branch and returns
                // the same key as 4.
                val appApi = PaymentConfiguration.getInstance(context)
                return appApi.publishableKey
            }
        }
    }
}
