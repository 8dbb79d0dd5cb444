/*
 * Enqueues a one-time submit-order job carrying the current zip code, then, when a lifecycle owner
 * exists, routes that job's status updates to the controller's observer.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.telneto.bread.features.checkout.worker.SubmitOrderWorker
import kotlinx.coroutines.CoroutineScope

internal class SubmitOrderEnqueueLambda(private val controller: CheckoutController) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A null zip code state puts a null "zip" value into the work input.
        val zip = controller.state.value.zipCodeState?.text
        val input = workDataOf(
            "zip" to zip,
        )
        val work = OneTimeWorkRequestBuilder<SubmitOrderWorker>().setInputData(input).build()
        WorkManager.getInstance(controller.context).enqueue(work)

        // Without a lifecycle owner the job still runs but no status is observed.
        controller.lifecycleOwner?.let { lifecycleOwner ->
            WorkManager.getInstance(controller.context).getWorkInfoByIdLiveData(
                work.id,
            ).observe(
                lifecycleOwner,
                controller.workInfoObserver,
            )
        }
    }
}
