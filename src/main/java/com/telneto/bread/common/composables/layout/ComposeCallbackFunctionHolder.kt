/*
 * A no-argument click action that writes to a shared Compose state and runs a callback. The mode
 * chosen at construction decides what is written and whether the callback runs at all. The
 * two-argument constructor fixes mode 1, and the three-argument one accepts any mode.
 */
package com.telneto.bread.common.composables.layout

import android.os.SystemClock

class ComposeCallbackFunctionHolder private constructor(
	val mode: Int,
	val sharedState: androidx.compose.runtime.MutableState<Any?>,
	val callback: Function0<*>
) : () -> Unit {

	constructor(
		sharedState: androidx.compose.runtime.MutableState<Any?>,
		callback: Function0<*>
	) : this(1, sharedState, callback)

	constructor(
		callback: Function0<*>,
		sharedState: androidx.compose.runtime.MutableState<Any?>,
		mode: Int
	) : this(mode, sharedState, callback)

	override fun invoke() {
		when (mode) {

			0 -> {
				// Modes 0 and 1 write the state before invoking the callback, so the callback
				// already sees the new value.
				sharedState.value = AnimationState.RUNNING
				callback.invoke()
			}

			1 -> {
				sharedState.value = true
				callback.invoke()
			}

			else -> {
				// Ignores clicks that follow the last accepted one within 700 ms
				val uptimeMillis = SystemClock.uptimeMillis()
				// Any mode other than 0 or 1 needs sharedState to hold a Number, or the cast
				// throws. For example, if the last accepted click was at 10000, a click at 10500
				// is dropped, while one at 10700 runs and stores 10700.
				if (uptimeMillis - (sharedState.value as Number).toLong() >= 700L) {
					callback.invoke()
					sharedState.value = uptimeMillis
				}
			}
		}
	}
}
