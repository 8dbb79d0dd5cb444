// Stand-in for the 3-D Secure 2 SDK's authentication-request parameters factory under its shrunk name w0_2, as the
// key-exchange callback holds it.
package com.stripe.android.stripe3ds2.transaction

/** Makes an authentication request's parameters. */
open class w0_2
