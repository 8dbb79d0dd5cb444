// Stand-in for the payment library's core dependency modules under the names the first commit uses:
// CoreModule gives the context, the publishable-key supplier and the product-usage tags; ConfigModule.Holder
// is the configuration module's one instance.
package config

import android.app.Application
import android.content.Context
import com.stripe.android.PaymentConfiguration

/** The configuration module. */
class ConfigModule {
    /** Its one instance. */
    enum class Holder { INSTANCE }
}

/** Provides the payment client's context, key and tags. */
class CoreModule {
    fun provideContext(application: Application): Context = application

    /** Reads the key each time it is asked, so a key set later is seen. */
    fun provideKeySupplier(configuration: PaymentConfiguration): () -> String = { configuration.publishableKey }

    fun provideTags(): Set<String> = emptySet()

    companion object {
        @JvmField
        val INSTANCE = CoreModule()
    }
}
