package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The phone step's wait before a code can be sent again: after [start], [secondsRemaining] counts
 * down once a second in [scope] until it reaches 0. A new start replaces the running count.
 */
class ResendTimer(private val scope: CoroutineScope) {
    val secondsRemaining = mutableStateOf(0L)
    private var countdown: Job? = null

    fun start(seconds: Any?) {
        countdown?.cancel()
        secondsRemaining.value = (seconds as? Number)?.toLong() ?: 0L
        countdown = scope.launch {
            while (secondsRemaining.value > 0) {
                delay(1000)
                secondsRemaining.value = secondsRemaining.value - 1
            }
        }
    }

    /** The seconds left as m:ss, e.g. 75 gives "1:15". */
    fun formattedTime(): String = "%d:%02d".format(secondsRemaining.value / 60, secondsRemaining.value % 60)
}

/** Where a code read from an SMS goes: the listener the phone step's screen sets last. */
class SmsCodeListener {
    var current: ((Any?) -> Unit)? = null
        private set

    fun setListener(listener: (Any?) -> Unit) {
        current = listener
    }
}
