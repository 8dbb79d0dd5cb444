// Stand-in for the payment library's API repository and its analytics request factory under the names the
// first commit uses: h_2 = the repository (what it talks to the payment servers with), d_2 = the module giving
// its network configuration, e_2 = that configuration. The payment servers can't be reached; nothing here sends a request.
package com.stripe.android.networking

import android.content.Context
import kotlin.coroutines.CoroutineContext

/** Builds the analytics requests of the payment client for [context], its key and its product-usage tags. */
class PaymentAnalyticsRequestFactory(
    val context: Context,
    val publishableKeyProvider: () -> Any?,
    val productUsageTokens: Set<String>,
) : com.stripe.android.core.networking.g_2() {
    constructor(context: Context, publishableKey: String, productUsageTokens: Set<String>) :
        this(context, { publishableKey }, productUsageTokens)
}

/** The analytics events the payment client reports. */
enum class PaymentAnalyticsEvent {
    CardMetadataPublishableKeyAvailable,
    CardMetadataPublishableKeyUnavailable,
}

/** The payment client's network configuration (what [d_2] gives and [h_2] is made with). */
open class e_2

/** Gives the payment client's network configuration. */
fun interface d_2 {
    fun a(): e_2
}

/** The payment API repository, holding what its requests are made with. */
class h_2(
    val context: Context,
    val publishableKeyProvider: () -> String,
    val networkConfig: Any?,
    val workContext: CoroutineContext,
    val productUsageTokens: Set<String>,
    val analyticsRequestFactory: PaymentAnalyticsRequestFactory,
    val executor: Any?,
    val logger: Any?,
) {
    /** The analytics form: reports for [context] with the key from [publishableKeyProvider] and the product-usage tags. */
    constructor(context: Context, publishableKeyProvider: () -> String, productUsageTokens: Set<String>) : this(
        context, publishableKeyProvider, null, kotlinx.coroutines.Dispatchers.IO, productUsageTokens,
        PaymentAnalyticsRequestFactory(context, publishableKeyProvider, productUsageTokens), null, null,
    )

    companion object {
        /** The companion, as the compiled code takes it. */
        val l: Companion get() = this
    }
}
