package com.telneto.bread.views.composables

import io.radar.sdk.b0_2
import io.radar.sdk.n_2

/** Hands a track call's [status] on to the track callback [radar], with nothing tracked. */
fun requestLocationUpdate(radar: b0_2, status: n_2) {
    radar.k(status, null, null, null, null)
}
