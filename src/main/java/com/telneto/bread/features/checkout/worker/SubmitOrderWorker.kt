/*
 * Runs order submission as background work: it reads the order key from the input data, hands it
 * to the repository and turns the outcome into a WorkManager result, retrying on I/O errors and
 * failing on other errors.
 */
package com.telneto.bread.features.checkout.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.features.checkout.CartRepository
import app.di2.DaggerAppComponent
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject

class SubmitOrderWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    @Inject
    lateinit var repository: CartRepository

    init {
        repository = (TelnetoApp.getAppComponent() as DaggerAppComponent)
            .checkoutViewModelProvider.get() as CartRepository
    }

    override suspend fun doWork(): Result {
        // getString returns null when the "zip" key is absent, and that null is passed on to
        // validateAndSubmit.
        val orderKey = inputData.getString("zip")
        return try {
            repository.validateAndSubmit(orderKey)
            Result.success()
        } catch (e: IOException) {
            Result.retry()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object
}
