// Stand-in for Stripe's Google Pay launchers under their public and shrunk names: the two launcher activities
// (c = their error reporter, n()/o() = their view models), the results (q_2 of a payment: q_2.a_2.a canceled,
// s_2 failed; o0_2 of a payment method: o0_2.a_2.a canceled, s0_2 failed with a code), and the work that would
// confirm a payment (e0_2) or create a payment method (w0_2) from Google Pay's data. Stripe's servers can't be
// reached, so that work always ends in a failure; nothing is paid.
package com.stripe.android.googlepaylauncher

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.a1_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The result of a Google Pay payment. */
abstract class q_2 {
    /** Canceled. */
    class a_2 : q_2() {
        companion object { @JvmField val a = a_2() }
    }
}

/** The payment failed with [error]. */
class s_2(@JvmField val error: Throwable) : q_2()

/** The result of creating a payment method with Google Pay. */
abstract class o0_2 {
    /** Canceled. */
    class a_2 : o0_2() {
        companion object { @JvmField val a = a_2() }
    }
}

/** Creating the payment method failed with [error] ([code]: 1 internal, 2 developer, 3 network). */
class s0_2(@JvmField val code: Int, @JvmField val error: Throwable) : o0_2()

/** The payment launcher's model: [T] ends the flow with a result; [k] is the context its work runs in. */
open class PaymentLauncherViewModel : ViewModel() {
    @JvmField val k: CoroutineContext = Dispatchers.IO
    @JvmField val result = a1_2()
    fun T(value: q_2) { result.j(value) }
}

/** The payment-method launcher's model: [i] carries the result. */
open class PaymentMethodLauncherViewModel : ViewModel() {
    @JvmField val i = a1_2()
}

/** Hosts a Google Pay payment. */
open class GooglePayLauncherActivity : Activity() {
    /** The error reporter. */
    @JvmField val c: Lazy<Any?> = lazy { null }
    private val model = PaymentLauncherViewModel()
    fun n(): PaymentLauncherViewModel = model
}

/** Hosts the creation of a payment method with Google Pay. */
open class GooglePayPaymentMethodLauncherActivity : androidx.activity.ComponentActivity() {
    /** The error reporter. */
    @JvmField val c: Lazy<Any?> = lazy { null }
    private val model = PaymentMethodLauncherViewModel()
    fun o(): PaymentMethodLauncherViewModel = model
}

/** Would confirm the payment with [params] through [host]; Stripe is not reachable, so the payment fails. */
class e0_2(
    private val viewModel: PaymentLauncherViewModel,
    private val params: Any?,
    private val host: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.T(s_2(IllegalStateException("Stripe is not available")))
    }
}

/** Would create a payment method from [paymentData]; Stripe is not reachable, so it fails (code 3, network). */
class w0_2(
    private val activity: GooglePayPaymentMethodLauncherActivity,
    private val paymentData: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.o().i.j(s0_2(3, IllegalStateException("Stripe is not available")))
    }
}
