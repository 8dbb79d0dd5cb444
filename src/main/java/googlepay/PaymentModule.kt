/*
 * Declares Dagger bindings for payments. Four @Binds methods each map an implementation to the
 * type injected elsewhere as a singleton, and the companion builds the singleton PaymentsClient
 * from the bound m1_2 and the n0_2 configuration.
 */
package googlepay

import com.google.android.gms.wallet.PaymentsClient
import com.stripe.android.core.networking.g_2
import com.stripe.android.googlepaylauncher.h_2
import com.stripe.android.googlepaylauncher.i_2
import com.stripe.android.googlepaylauncher.l1_2
import com.stripe.android.googlepaylauncher.m1_2
import com.stripe.android.googlepaylauncher.n0_2
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import dagger.Binds
import dagger.Provides
import app.inject2.ConfigHolder
import inject.ConfigSource
import javax.inject.Singleton

abstract class PaymentModule {
    @Binds
    @Singleton
    abstract fun requestFactory(bindings: PaymentAnalyticsRequestFactory): g_2

    @Binds
    @Singleton
    abstract fun paymentDispatcher(bindings: ConfigSource): ConfigHolder

    @Binds
    @Singleton
    abstract fun googlePayLauncherFactory(bindings: h_2): l1_2

    @Binds
    @Singleton
    abstract fun paymentsClientFactory(bindings: i_2): m1_2

    companion object PaymentsClientModule {
        @Provides
        @Singleton
        fun providePaymentsClient(
            googlePayConfig: n0_2,
            paymentsClientFactory: m1_2
        ): PaymentsClient {
            // The cast holds because paymentsClientFactory above binds i_2 as m1_2. The call to a
            // receives the a field of googlePayConfig.
            return (paymentsClientFactory as i_2).a(googlePayConfig.a)
        }
    }
}
