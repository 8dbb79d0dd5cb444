// Stand-in for the 3-D Secure 2 SDK's error reporting (observability) under its shrunk name a_2: the holder the
// compiled code takes [a], its one instance.
package com.stripe.android.stripe3ds2.observability

class a_2 private constructor() {
    companion object {
        @JvmField val a = a_2()
    }
}
