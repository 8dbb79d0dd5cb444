package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

/** Runs once an unsubscribe went through (the confirmation view model hands in its own). */
typealias UnsubscribeSuccessHandler = () -> Unit
