/*
 * A no-argument function object that, when invoked, posts a snackbar with the rewards loading
 * error text through the shared SnackbarManager instance.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource

class OnErrorReference(private val viewModel: RewardsCartViewModel) : () -> Unit {
    override fun invoke() {
        SnackbarManager.instance.sendSnackbar(
            SnackbarData2(
                StringResource(R.string.rewards_loading_error)
            )
        )
    }
}
