// Stand-in for the location SDK's geocode callback under the name the first commit uses (app.beacons).
package app.beacons

import geo.CleansedAddress
import io.radar.sdk.n_2

/** Hears the outcome of a geocode request: its status, the addresses found and whether the address is a proxy. */
fun interface ActionHandler {
    fun onComplete(status: n_2, addresses: Array<CleansedAddress>?, proxy: Boolean)
}
