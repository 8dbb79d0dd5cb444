// Stand-in for the 3-D Secure 2 SDK's error reporter (observability) under its shrunk name a_2: made with the
// context, its configuration, the work context and the UI type; [a] is its companion, as the compiled code takes it.
// The SDK's servers can't be reached: nothing is reported.
package com.stripe.android.stripe3ds2.observability

import android.content.Context
import kotlin.coroutines.CoroutineContext

class a_2(val context: Context, val config: Any?, val workContext: CoroutineContext, val uiType: Any?) {
    companion object {
        val a: Companion get() = this
    }
}
