// Stand-in for hCaptcha's task listeners under their shrunk names (package rj): c_2 = the task (d = the listeners
// waiting on it), a_2 = a listener (j = told of a failure).
package rj

import com.stripe.hcaptcha.HCaptchaException

/** Waits for a captcha's outcome. */
open class a_2 {
    @JvmField var failure: HCaptchaException? = null

    fun j(exception: HCaptchaException) {
        failure = exception
    }
}

/** A captcha task and the listeners [d] waiting on it. */
open class c_2 {
    @JvmField val d: MutableList<a_2> = ArrayList()
}
