// Stand-in for hCaptcha's HCaptchaException: a captcha failure carrying its error code.
package com.stripe.hcaptcha

/** A captcha failed; hCaptchaError tells why. */
class HCaptchaException(val hCaptchaError: Any?, message: String? = null) : Exception(message ?: hCaptchaError?.toString())
