/*
 * Handles the same deep-link ResultState stream in a reduced form. Ready switches loading on,
 * success opens Cart above a single-top Home, and ErrorResult goes to DeepLinkHandler.fallback.
 * Every other state is ignored without calling finish.
 */
package com.telneto.bread.features.deeplink

import android.content.Intent
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.home.HomeActivity

class DeepLinkStateHandlerLite(
    private val isLoading: (Boolean) -> Unit,
    private val finish: (SnackbarResult) -> Unit,
    private val handler: DeepLinkHandler
) : suspend (ResultState<Any?>) -> Unit {
    override suspend fun invoke(value: ResultState<Any?>) {
        when (value) {
            is ResultState.Ready -> isLoading(true)
            is SuccessResult<*> -> {
                val data = arrayOf(
                    NavigationData(HomeActivity::class.java, Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    NavigationData(CartActivity::class.java)
                )
                // As in DeepLinkStateHandler, the list order sets the task stack, so Cart is
                // launched on top of Home.
                finish(DataListState(data.toList()))
            }
            is ErrorResult -> DeepLinkHandler.fallback(1, handler, finish)
            else -> Unit
        }
    }
}
