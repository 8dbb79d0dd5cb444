// Stand-in for Stripe's passive (invisible) captcha challenge (payments-core, com.stripe.android.challenge) under the
// names the first commit uses: the screen, its view model, its arguments (k_2), the builder of its component (a_2),
// and the component's providers of the error reporter (n_2) and the configuration module (o_2). No captcha service
// can be reached: the view model only holds what it is made with.
package com.stripe.android.challenge

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.stripe.android.hcaptcha.x_2
import config.ConfigModule
import com.stripe.android.core.exception.StripeException
import errors.FailureEvent
import errors.FailureReporter
import payments.ChallengeParams

/** The passive challenge screen. */
class PassiveChallengeActivity : Activity() {
    /** The factory of the screen's view model, set when its component injects it. */
    @JvmField
    var b: androidx.lifecycle.ViewModelProvider.Factory? = null

    companion object {
        /** The companion, as the compiled code takes it. */
        val d: Companion get() = this
    }
}

/** The passive challenge's view model: the challenge [params] and the captcha service that runs them. */
class PassiveChallengeViewModel(val params: ChallengeParams, val captchaService: x_2) : ViewModel() {
    /** Thrown when the screen was started without its arguments. */
    class NoArgsException : IllegalStateException("No passive challenge arguments")

    companion object {
        val f: Companion get() = this
    }
}

/** The screen's arguments: the challenge [a], the publishable key [b] and the product-usage tags [c]. */
class k_2(@JvmField val a: ChallengeParams, @JvmField val b: String, @JvmField val c: List<String>)

/** Builder of the challenge's component: context [a], key supplier [b], product-usage tags [c], challenge [d]. */
class a_2(private val kind: Int) {
    lateinit var a: Context
    lateinit var b: Function0<*>
    lateinit var c: Set<String>
    lateinit var d: ChallengeParams
}

/** The component's error reporter provider; [a_2.a] is its one instance. */
class n_2 private constructor() : javax.inject.Provider<FailureReporter> {
    override fun get(): FailureReporter = object : FailureReporter {
        override fun report(event: FailureEvent, stripeException: StripeException?, additionalNonPiiParams: Map<String, String>) {
            android.util.Log.w("StripeErrorReporter", "$event $additionalNonPiiParams", stripeException)
        }
    }

    object a_2 {
        @JvmField val a = n_2()
    }
}

/** The component's configuration module provider; [a_2.a] is the module's one instance. */
class o_2 private constructor() {
    object a_2 {
        @JvmField val a: ConfigModule.Holder = ConfigModule.Holder.INSTANCE
    }
}
