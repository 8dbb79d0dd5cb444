package com.telneto.bread.com.telneto.bread.features.checkout

/** Reference to the controller's zip code change handler. */
internal fun zipCodeChangedReference(controller: CheckoutController): (String) -> Unit =
    controller::onZipCodeChanged
