package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the requested view model through its constructor that takes the [application]. */
class ApplicationViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(Application::class.java).newInstance(application)
}
