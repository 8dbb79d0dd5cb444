package com.telneto.bread.common.composables.layout

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

/**
 * A click handler that passes a click on to [onClick] only when at least [MIN_INTERVAL_MS] have
 * gone by since the last one it let through (kept in [lastClickTime]), so a double tap counts once.
 * [kind] tells the throttled handlers apart.
 */
class ThrottledClickAction(
    private val onClick: () -> Unit,
    private val lastClickTime: MutableLongState,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val now = SystemClock.uptimeMillis()
        if (now - lastClickTime.longValue < MIN_INTERVAL_MS) return
        lastClickTime.longValue = now
        onClick()
    }

    companion object {
        const val MIN_INTERVAL_MS = 500L
    }
}
