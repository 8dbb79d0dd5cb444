// Stand-in for Stripe's payment error reporter: unexpected failures are written to the log and kept in [reports];
// nothing is sent.
package errorreporting

import android.content.Context
import com.stripe.android.core.exception.StripeException

/** The unexpected failures the payment code reports. */
enum class UnexpectedErrorEvent {
    PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND,
}

/** Which reporter set-up to use. */
enum class ErrorReporterDefaults {
    DEFAULT,
}

/** Reports an unexpected failure with its extra details. */
interface ErrorReporter {
    fun report(event: UnexpectedErrorEvent, exception: StripeException?, extra: Map<String, String>)
}

/** Makes the error reporter. */
object ErrorReporters {
    /** Every report, oldest first. */
    val reports = mutableListOf<Pair<UnexpectedErrorEvent, StripeException?>>()

    @JvmStatic
    fun create(defaults: ErrorReporterDefaults, context: Context?): ErrorReporter = object : ErrorReporter {
        override fun report(event: UnexpectedErrorEvent, exception: StripeException?, extra: Map<String, String>) {
            reports.add(event to exception)
            android.util.Log.w("StripeErrorReporter", "$event $extra", exception)
        }
    }
}
