package com.telneto.bread.views.composables

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until the task completes and gives its result; null when it failed or was cancelled.
 */
suspend fun <T> Task<T>.awaitTask(): T? {
    if (isComplete) return if (isSuccessful) result else null
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { completed ->
            continuation.resume(if (completed.isSuccessful) completed.result else null)
        }
    }
}
