/*
 * Suspends the caller until the view model's channel accepts the value.
 */
package com.telneto.bread.common.composables.managers

suspend fun BaseObservableViewModel.emitData(data: Any?) {
    channel.send(data)
}
