/*
 * Adapts the controller's zip code handler into a plain string callback.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

private class ZipCodeChangedReference2(callback: CheckoutController) : (String) -> Unit {

    private val receiver = callback
    override fun invoke(newZipCode: String) =
        receiver.onZipCodeChanged(newZipCode)
}
