// Stand-in for Stripe's hCaptcha module (com.stripe.android.hcaptcha) under the names the first commit uses: s_2 =
// the module (a = its instance; a() the events reporter, b() the captcha provider, c() the captcha service),
// t_2 = the captcha provider, x_2 = the captcha service. The captcha servers can't be reached: no token is made.
package com.stripe.android.hcaptcha

import analytics.AnalyticsEventReporter
import captcha.CaptchaEventsReporter
import com.stripe.android.core.networking.p_2
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import errors.FailureReporter

/** Gives the captcha provider. */
class t_2

/** Runs captcha challenges with [provider], telling [eventsReporter] what happened. */
class x_2(val provider: t_2, val eventsReporter: CaptchaEventsReporter)

/** The hCaptcha module. */
class s_2 private constructor() {
    fun a(
        executor: p_2,
        requestFactory: PaymentAnalyticsRequestFactory,
        errorReporter: FailureReporter,
        analyticsReporter: AnalyticsEventReporter,
    ): CaptchaEventsReporter = CaptchaEventsReporter(executor, requestFactory, errorReporter, analyticsReporter)

    fun b(): t_2 = t_2()

    fun c(provider: t_2, eventsReporter: CaptchaEventsReporter): x_2 = x_2(provider, eventsReporter)

    companion object {
        @JvmField val a = s_2()
    }
}
