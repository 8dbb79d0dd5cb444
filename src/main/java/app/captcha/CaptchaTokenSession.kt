package app.captcha

import android.os.Handler

/** The captcha token last received and the handler its expiry is posted on. */
class CaptchaTokenSession(val handler: Handler, val token: String)
