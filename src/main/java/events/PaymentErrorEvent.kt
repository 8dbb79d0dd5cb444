package events

import com.telneto.bread.common.models.ErrorResponse

/** Posted on the event bus when paying for the order failed, with the server's error if any. */
class PaymentErrorEvent(val errorResponse: ErrorResponse?)
