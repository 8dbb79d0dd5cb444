/*
 * Wraps one of several calls as a no-argument function: invoke chooses a branch by action, casts
 * receiver to the type that branch expects and passes argument to it. Case 0 deletes a favorite
 * through the view model's network manager and passes a result handler built with action 2, which
 * calls loadRecents when it is invoked. Case 1 opens a menu category by ID.
 */
package com.telneto.bread.features.recentsandfavorites

import androidx.compose.ui.graphics.t1_2
import androidx.compose.ui.graphics.w_2
import com.braze.Braze
import com.braze.managers.k0_2
import com.braze.managers.y0_2
import com.braze.storage.v1_2
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.views.menu.viewmodels.MenuCategoryViewModel

// Deferred call selected by action index, applied to a receiver and a long argument
class RecentsAndFavoritesAction(
    val receiver: Any?,
    val argument: Long,
    val action: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // A receiver of the wrong type for its branch throws ClassCastException, and any action
        // outside 0 to 8 falls to the else branch.
        return when (action) {
            0 -> {
                val viewModel = receiver as RecentsAndFavoritesViewModel
                val params = ExecuteParams(
                    { viewModel.deleteFavorite(argument) },
                    RecentsAndFavoritesResultHandler(viewModel, 2),
                    { }
                )
                viewModel.networkManager.start(params)
                // Branches 0 and 1 return Unit explicitly, while the other branches return
                // whatever their call returns.
                Unit
            }
            1 -> {
                (receiver as MenuCategoryViewModel).navigateToCategoryById(argument, 0L)
                Unit
            }
            2 -> Braze.J0(receiver as Braze, argument)
            3 -> v1_2.a(receiver as Map.Entry<*, *>, argument)
            4 -> com.braze.triggers.managers.f_2.a(receiver as com.braze.triggers.actions.a_2, argument)
            5 -> com.braze.triggers.managers.h_2.b(receiver as com.braze.triggers.actions.g_2, argument)
            6 -> com.braze.triggers.managers.h_2.a(
                (receiver as com.braze.triggers.actions.h_2) as com.braze.triggers.actions.a_2,
                argument
            )
            7 -> k0_2.a(receiver as k0_2, argument)
            8 -> y0_2.b(receiver as String, argument)
            else -> ((receiver as w_2) as t1_2).b(argument)
        }
    }
}
