// Stand-in for the 3-D Secure 2 SDK's key pieces under the first commit's names: EphemeralKeyGenerator (the
// ephemeral key pair generator), KeyExchange (the Diffie-Hellman exchange, reporting errors to its reporter).
package security

import com.stripe.android.stripe3ds2.observability.a_2

/** Makes ephemeral key pairs. */
interface EphemeralKeyGenerator

/** The key exchange; errors go to [errorReporter]. */
class KeyExchange(@JvmField val errorReporter: a_2)
