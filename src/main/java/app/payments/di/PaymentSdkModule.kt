/*
 * Dagger providers for the Stripe payment stack: the SDK configuration object, an instant-app
 * flag, the authentication component and an empty return-URL map. The authentication provider
 * gathers logging, coroutine contexts, analytics, the publishable key supplier and named flags,
 * and passes them all to a_2.a, whose result is exposed as h_2.
 */
package app.payments.di

import android.content.Context
import com.google.android.instantapps.InstantApps
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext

internal class PaymentSdkModule {
    @Provides
    @Singleton
    fun providePaymentConfiguration(context: Context): com.stripe.android.payments.b_2 {
        return com.stripe.android.payments.b_2.a(context)
    }
    @Provides
    @Named("isInstantApp")
     fun provideIsInstantApp(context: Context): Boolean {
        return InstantApps.isInstantApp(context)
    }
    @Provides
    @Singleton
    fun provideAuthenticationContext(
        context: Context,
        @Named("enableLogging") enableLogging: Boolean,
        workContext: CoroutineContext,
        @Named("uiContext") uiContext: CoroutineContext,
        threeDs1IntentReturnUrlMap: Map<String, String>,
        paymentAnalyticsRequestFactory: PaymentAnalyticsRequestFactory,
        @Named("publishableKey") publishableKeyProvider: () -> String,
        @Named("productUsage") productUsage: Set<String>,
        @Named("isInstantApp") isInstantApp: Boolean,
        @Named("INCLUDE_PAYMENT_SHEET_NEXT_ACTION_HANDLERS") includePaymentSheetNextActionHandlers: Boolean,
    ): com.stripe.android.payments.core.authentication.h_2 = com.stripe.android.payments.core.authentication.a_2.a(
        context,
        enableLogging,
        workContext,
        uiContext,
        threeDs1IntentReturnUrlMap,
        paymentAnalyticsRequestFactory,
        publishableKeyProvider,
        productUsage,
        isInstantApp,
        includePaymentSheetNextActionHandlers
    )
    @Provides
    @Singleton
    fun provideThreeDsReturnUrlMap(): MutableMap<String, String> = mutableMapOf()
}
