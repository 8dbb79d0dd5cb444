// Stands in for the payment SDK's error reporter under the names the first commit uses (errors): an event
// reported with the exception and extra parameters.
package errors

import com.stripe.android.core.exception.StripeException

/** A kind of failure the SDK reports. */
interface FailureEvent

/** Reports failures. */
interface FailureReporter {
    fun report(event: FailureEvent, stripeException: StripeException?, additionalNonPiiParams: Map<String, String>)
}


/** The collection library's failure helpers. */
object CollectionErrors {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
