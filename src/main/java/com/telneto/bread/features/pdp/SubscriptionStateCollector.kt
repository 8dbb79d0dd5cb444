/*
 * Forwards every schedule and stockout resource, whatever its state, to one update handler run on
 * the main dispatcher with the model, with no filtering by state.
 */
package com.telneto.bread.features.pdp

import com.telneto.bread.common.models.ScheduleAndStockout
import helpers.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SubscriptionStateCollector(private val model: PlacardDetailsViewModel) :
    FlowCollector<Resource<ScheduleAndStockout>> {

    override suspend fun emit(value: Resource<ScheduleAndStockout>) {
        withContext(Dispatchers.Main, ScheduleAndStockoutUpdate(value, model, null))
    }

}
