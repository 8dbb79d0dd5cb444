package app.webview.compat

import app.beacons.ActionHandler
import app.events.CaptchaSuccessEvent
import dispatch.DispatchRunnable
import io.radar.sdk.n_2
import io.radar.sdk.Radar

/** Tells the geocode handler [event] holds that the address lookup ended with [status], with no address. */
fun com.stripe.android.camera.framework.util.g_2.K(event: CaptchaSuccessEvent, status: n_2) {
    Radar.f().post { (event.target as ActionHandler).onComplete(status, null, false) }
}

/** Tells the geocode handler [event] holds that the address search ended with [status], with no addresses. */
fun com.stripe.android.camera.p_2.G(event: CaptchaSuccessEvent, status: n_2) {
    Radar.f().post(DispatchRunnable(event.target, 24, status, null))
}
