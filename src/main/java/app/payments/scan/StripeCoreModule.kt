/*
 * Declares Dagger providers for the payment networking pieces. The publishable-key lambda feeds
 * the interceptor inside the singleton g_2 client, a fixed logging flag feeds the singleton
 * logger, and an injected p_2 is exposed as d_2. Bindings marked @Singleton are created once per
 * component; the others are built anew on each request.
 */
package app.payments.scan

import android.app.Application
import logging.Logger
import app.logging.LoggerFactory
import app.plugin.ElapsedTimer
import app.plugin.ElapsedTimerContract
import app.plugin.PackageInfoProvider
import com.stripe.android.core.networking.d_2
import com.stripe.android.core.networking.g_2
import com.stripe.android.core.networking.p_2
import com.stripe.android.core.networking.y_2
import com.stripe.android.googlepaylauncher.g1_2
import com.stripe.android.networking.c_2
import com.stripe.android.x0_2
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

object StripeCoreModule {
    @Provides
    @Named("publishableKey")
    fun providePublishableKeyProvider(application: Application): () -> String =
        g1_2(application, 2)

    @Provides
    fun provideElapsedTimer(): ElapsedTimerContract = ElapsedTimer.DEFAULT

    @Provides
    @Singleton
    fun provideStripeClient(
        application: Application,
        @Named("publishableKey") publishableKeyProvider: () -> String
    ): g_2 {
        val packageManager = application.packageManager
        // orEmpty turns a null package name into an empty string before it reaches the g_2
        // constructor.
        val packageName = application.packageName.orEmpty()
        val packageVersion = PackageInfoProvider.PackageVersionName.getAppPackageInfo(
            context = application
        )

        // Receives the lambda bound under the "publishableKey" name.
        val interceptor =
            c_2(3, publishableKeyProvider)
        val networkInfoProvider = y_2(
            application
        )

        val backoffPolicy = x0_2(networkInfoProvider, 1)

        return g_2(
            packageManager,
            packageVersion,
            packageName,
            interceptor,
            backoffPolicy
        )
    }

    @Provides
    @Singleton
    fun provideLogger(@Named("enableLogging") enableLogging: Boolean): Logger {
        return LoggerFactory.create(enableLogging = enableLogging)
    }

    @Provides
    @Named("enableLogging")
    fun provideEnableLogging(): Boolean {
        // This binding always returns false, so provideLogger always calls LoggerFactory.create
        // with logging off.
        return false
    }

    @Provides
    @Singleton
    fun provideNetworkExecutor(executor: p_2): d_2 {
        // Returns the injected instance itself, so every request for d_2 gets that same p_2
        // object.
        return executor
    }
}
