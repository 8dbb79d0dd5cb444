// Stand-in for the payment library's intent model, com.stripe.android.model.StripeIntent: the type its
// next-action handlers work on, with the status and next-action kinds an intent state reports.
package com.stripe.android.model

/** A payment or setup intent of the payment library. */
interface StripeIntent {
    /** Where the intent stands. */
    enum class Status

    /** The kind of step the intent asks for next. */
    enum class NextActionType
}
