package com.telneto.bread.payments

/** A payment in progress: [pendingRequest] is set while a request waits for its answer. */
class PaymentState {
    var pendingRequest: String? = null
}
