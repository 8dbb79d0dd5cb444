/*
 * Selects an option set on the fragment's view model by running SelectOptSetLambda on the IO
 * dispatcher, then rebinds the curator credit once that selection finishes.
 */
package com.telneto.bread.features.pdp

import com.telneto.bread.common.models.OptSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class ApplyOptSetLambda(private val fragment: PlacardDetailsFragment, private val optSet: OptSet, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.placardDetailsViewModel
        // The option set is applied off the main thread before the view is rebound
        withContext(Dispatchers.IO) { SelectOptSetLambda(viewModel, this@ApplyOptSetLambda.optSet)(this) }
        // This runs after withContext returns on the calling context, so the selection has already
        // completed.
        this.fragment.bindCuratorCredit()
    }
}
