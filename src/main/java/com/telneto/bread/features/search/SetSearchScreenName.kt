/*
 * Suspend function object that assigns a screen name to MenuSearchViewModel, ignoring the scope it
 * receives.
 */
package com.telneto.bread.features.search

import kotlinx.coroutines.CoroutineScope

class SetSearchScreenName(
    private val viewModel: MenuSearchViewModel,
    private val screenName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.screenName = screenName
    }
}
