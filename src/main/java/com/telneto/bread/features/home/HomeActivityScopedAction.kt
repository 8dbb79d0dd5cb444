package com.telneto.bread.features.home

import kotlinx.coroutines.launch

class HomeActivityScopedAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val activity: HomeActivity,
    private val kind: Int,
) : () -> Unit {
    /**
     * Every kind launches a close of the side drawer in scope. Kinds 2 and 1 also start the health check
     * with false and true; it starts without waiting for the hide.
     */
    override fun invoke() {
        val activity = activity

        when (kind) {
            2 -> {
                scope.launch { activity.sheetState.close() }
                activity.authenticationHelper.showHealthCheckOrContinue(activity, activity, false)
            }

            1 -> {
                scope.launch { activity.sheetState.close() }
                activity.authenticationHelper.showHealthCheckOrContinue(activity, activity, true)
            }

            0 -> {
                scope.launch { activity.sheetState.close() }
            }

            else -> {
                scope.launch { activity.sheetState.close() }
            }
        }
    }
}
