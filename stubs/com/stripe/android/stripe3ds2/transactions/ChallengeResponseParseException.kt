// Stand-in for Stripe 3DS2's ChallengeResponseParseException: the failure to read a challenge response, which a
// decrypting cipher declares. Stripe's 3DS2 SDK is not on the build.
package com.stripe.android.stripe3ds2.transactions

/** A challenge response that could not be read. */
class ChallengeResponseParseException(message: String? = null) : Exception(message)
