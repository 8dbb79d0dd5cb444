package com.telneto.bread.features.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Once the search config is loaded: runs the view model's debounced search over what is typed. */
class SearchConfigUpdatedJob(private val viewModel: MenuSearchViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectQueries()
}
