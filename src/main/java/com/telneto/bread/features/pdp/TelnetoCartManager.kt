package com.telneto.bread.features.pdp

/**
 * The app-wide cart sync switch. The product page mirrors its view model's flag here, turning
 * syncing off while it adds to an order that is already open.
 */
class TelnetoCartManager private constructor() {
    @Volatile
    var isCartSyncEnabled: Boolean = true

    companion object {
        val instance = TelnetoCartManager()
    }
}
