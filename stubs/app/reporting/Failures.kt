// Stand-in for Stripe's error-reporter events under the names the code imports: the expected and the unexpected
// failures a Google Pay launcher reports (g_2.L).
package app.reporting

/** A failure Stripe expects to happen now and then. */
enum class ExpectedFailure { GOOGLE_PAY_FAILED }

/** A failure that points at a fault. */
enum class UnexpectedFailure { GOOGLE_PAY_MISSING_INTENT_DATA }
