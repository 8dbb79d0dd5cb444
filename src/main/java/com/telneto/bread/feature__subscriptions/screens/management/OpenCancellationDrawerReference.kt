package com.telneto.bread.feature__subscriptions.screens.management

/** Opens the cancellation confirmation drawer (the management view model hands in its own). */
typealias OpenCancellationDrawerReference = () -> Unit
