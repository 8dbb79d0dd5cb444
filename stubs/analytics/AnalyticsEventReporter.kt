// Stand-in for Stripe's analytics event reporter under the name the first commit uses: it sends analytics requests
// made by [requestFactory] through [executor]. Stripe's servers can't be reached; nothing is sent.
package analytics

import com.stripe.android.core.networking.p_2
import com.stripe.android.networking.PaymentAnalyticsRequestFactory

/** Reports analytics events. */
class AnalyticsEventReporter(val executor: p_2, val requestFactory: PaymentAnalyticsRequestFactory)
