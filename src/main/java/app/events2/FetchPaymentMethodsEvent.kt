package app.events2

import com.telneto.bread.common.models.UserPaymentMethods

/**
 * Posted on the event bus to ask for the stored payment methods to be fetched again; posted with
 * [paymentMethods] once they have been fetched.
 */
class FetchPaymentMethodsEvent(val paymentMethods: UserPaymentMethods? = null)
