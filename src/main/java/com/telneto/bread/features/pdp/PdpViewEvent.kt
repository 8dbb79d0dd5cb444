package com.telneto.bread.features.pdp

/** The product page's loading events: the spinner shows from [PDPViewLoadingEvent] to [PDPViewLoadingCompleteEvent]. */
sealed class PdpViewEvent

object PDPViewLoadingEvent : PdpViewEvent()

object PDPViewLoadingCompleteEvent : PdpViewEvent()
