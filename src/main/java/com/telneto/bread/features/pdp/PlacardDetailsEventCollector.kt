/*
 * Routes each resource a flow emits onto the main dispatcher: a success runs the loaded handler
 * with the model and callback, while an error runs the failed handler without the callback.
 */
package com.telneto.bread.features.pdp

import helpers.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PlacardDetailsEventCollector(private val model: PlacardDetailsViewModel,
                             private val callback: () -> Unit) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Success<*> -> withContext(Dispatchers.Main, PlacardDetailsLoaded(model, value, callback, null))
            is Resource.Error<*> -> withContext(Dispatchers.Main, PlacardDetailsFailed(model, value, null))
            else -> Unit
        }
    }

}
