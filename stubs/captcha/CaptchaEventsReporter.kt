// Stand-in for Stripe's captcha events reporter under the name the first commit uses: what the captcha service
// reports is sent through these. Stripe's servers can't be reached; nothing is sent.
package captcha

import analytics.AnalyticsEventReporter
import com.stripe.android.core.networking.p_2
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import errors.FailureReporter

/** Reports the captcha service's events. */
class CaptchaEventsReporter(
    val executor: p_2,
    val requestFactory: PaymentAnalyticsRequestFactory,
    val errorReporter: FailureReporter,
    val analyticsReporter: AnalyticsEventReporter,
)
