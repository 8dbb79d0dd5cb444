// Stand-in for Stripe's passive challenge warmer (payments-core, com.stripe.android.challenge.warmer.activity: the
// screen that readies the captcha ahead of use) under the names the first commit uses: the screen, its view model,
// its arguments (f_2) and the builder of its component (a_2). No captcha service can be reached.
package com.stripe.android.challenge.warmer.activity

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.stripe.android.hcaptcha.x_2
import payments.ChallengeParams

/** The warmer screen. */
class PassiveChallengeWarmerActivity : Activity() {
    /** The factory of the screen's view model, set when its component injects it. */
    @JvmField
    var b: androidx.lifecycle.ViewModelProvider.Factory? = null

    companion object {
        val d: Companion get() = this
    }
}

/** The warmer's view model: the challenge [params] and the captcha service that readies them. */
class PassiveChallengeWarmerViewModel(val params: ChallengeParams, val captchaService: x_2) : ViewModel() {
    /** Thrown when the screen was started without its arguments. */
    class NoArgsException : IllegalStateException("No passive challenge warmer arguments")

    companion object {
        val f: Companion get() = this
    }
}

/** The screen's arguments: the challenge [a], the publishable key [b] and the product-usage tags [c]. */
class f_2(@JvmField val a: ChallengeParams, @JvmField val b: String, @JvmField val c: List<String>)

/** Builder of the warmer's component: context [a], key supplier [b], product-usage tags [c], challenge [d]. */
class a_2(private val kind: Int) {
    lateinit var a: Context
    lateinit var b: Function0<*>
    lateinit var c: Set<String>
    lateinit var d: ChallengeParams
}
